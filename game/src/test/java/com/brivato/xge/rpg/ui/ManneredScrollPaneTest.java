/*
 * Tests ManneredScrollPane, which lays its items in a strip and shows a fixed number of them on
 * each page. Page turns come from turnTo, from the PageNext arrow or from horizontal drags. The
 * pane tells each PageUpdateListener the current page and the page count, and the helpers here
 * record those notices. drag and touch send synthetic touch events straight to the pane's first
 * listener.
 */
package com.brivato.xge.rpg.ui;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import org.junit.Test;

/** Paging of the item strips (generals, shop pages, mails): page count, arrows, drags. */
public class ManneredScrollPaneTest {

	/**
	 * One "current/total" entry for each notice the pane sends.
	 */
	private final Array<String> updates = new Array<String>();

	private ManneredScrollPane paneOf(int items, float itemWidth) {
		// Two items a page, 5 apart.
		ManneredScrollPane pane = new ManneredScrollPane(2, true, 5);
		pane.addPageListener(new PageUpdateListener() {
			@Override
			public void update(int currentPage, int pageSize, int totalPage) {
				updates.add(currentPage + "/" + totalPage);
			}
		});
		for (int i = 0; i < items; i++) {
			Actor item = new Actor();
			item.setSize(itemWidth, 20);
			pane.addActor(item);
		}
		return pane;
	}

	@Test
	public void pagesHoldPageSizeItemsAndTurnWithinThem() {
		ManneredScrollPane pane = paneOf(5, 10);
		// Five items at two a page need 3 pages; a page is 10 + 5 + 10 = 25 wide, and the pane is
		// as tall as its items.
		assertEquals(3, pane.getTotalPage());
		assertEquals(25, pane.getWidth(), 0);
		assertEquals(20, pane.getHeight(), 0);

		pane.turnTo(1);
		// act(1) lets the strip finish moving to the new page before its x is read.
		pane.getLineActors().act(1);
		// The third item (x 30) starts the second page.
		assertEquals(-30, pane.getLineActors().getX(), 0);
		// Page numbers out of range are clamped to 0..2.
		pane.turnTo(7);
		assertEquals(2, pane.getCurrentPage());
		pane.turnTo(-1);
		assertEquals(0, pane.getCurrentPage());
		// Notices come when the third and fifth items raise the page count to 2 and 3, and at each
		// of the three turns.
		assertEquals("[0/2, 0/3, 1/3, 2/3, 0/3]", updates.toString());

		pane.clear();
		assertEquals(0, pane.getSize());
		// An empty pane still counts one page.
		assertEquals(1, pane.getTotalPage());
	}

	@Test
	public void arrowsFollowThePage() {
		ManneredScrollPane pane = paneOf(3, 10);
		// Three items make two pages, so on page 1 the next arrow has no page to go to and changes
		// its drawable; back on page 0 the first drawable returns.
		PageNext next = new PageNext(new TextureRegion(), new TextureRegion());
		next.setPageOperateListener(pane);
		pane.addPageListener(next);
		Object enabled = next.getDrawable();
		pane.turnTo(1);
		assertEquals(false, enabled == next.getDrawable());
		pane.turnTo(0);
		assertEquals(enabled, next.getDrawable());
	}

	@Test
	public void longDragTurnsThePageShortDragSpringsBack() {
		// A page is 125 long, so a drag of 18 is less than a sixth of it.
		ManneredScrollPane pane = paneOf(5, 60);
		// Each page is 60 + 5 + 60 = 125 long. A drag of 18 is under a sixth of that and springs
		// back, a drag of 40 to the left turns forward, and a drag of 40 to the right turns back.
		drag(pane, 100, 82);
		assertEquals(0, pane.getCurrentPage());
		drag(pane, 100, 60);
		assertEquals(1, pane.getCurrentPage());
		drag(pane, 100, 140);
		assertEquals(0, pane.getCurrentPage());
	}

	private void drag(ManneredScrollPane pane, float fromX, float toX) {
		EventListener dragger = pane.getListeners().get(0);
		touch(pane, dragger, InputEvent.Type.touchDown, fromX);
		touch(pane, dragger, InputEvent.Type.touchDragged, toX);
		touch(pane, dragger, InputEvent.Type.touchUp, toX);
	}

	private void touch(ManneredScrollPane pane, EventListener listener, InputEvent.Type type, float x) {
		InputEvent event = new InputEvent();
		event.setType(type);
		event.setStageX(x);
		// y stays at 5, inside the 20-tall pane, so only x changes during the drag.
		event.setStageY(5);
		event.setTarget(pane);
		event.setListenerActor(pane);
		listener.handle(event);
	}
}
