/*
 * A row of star actors, held in a LineActors, that shows only the first N stars. Optional centring
 * shifts the row within a 5-star, 22 px-per-star slot, and getWidth reports the width of the lit
 * stars only.
 */
package com.brivato.game.xmsg.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.brivato.xge.rpg.ui.LineActors;

public class StarLine extends Group {
	private int numberOnLight = 0;
	private boolean isCenter = false;
	private LineActors line = null;
	public StarLine(int count,int directionRight) {
		line = new LineActors(count, directionRight);
		super.addActor(line);
	}
	
	/**
	 * Children at index below star are shown and the rest are hidden; a star value above the child
	 * count shows them all.
	 */
	public void light(int star){
		numberOnLight = star;
		SnapshotArray<Actor> actors = line.getChildren();
		for(int index=0;index<actors.size;index++){
			if(index<star){
				actors.get(index).setVisible(true);
			}else{
				actors.get(index).setVisible(false);
			}
		}
		if(isCenter){
			// Example: star 3 gives x = 22*2*0.5 = 22, half of the two unlit stars' width. The
			// result only makes sense for up to 5 stars.
			int x = (int) ((22*(5-star))*0.5);
			line.setX(x);
		}
	}
	
	public void addActor (Actor actor) {
		line.addActor(actor);
	}
	
	public void setCenter(){
		isCenter = true;
	}

	public float getWidth () {
		// Counts lit stars only. Before light is called, numberOnLight is 0, so the result is
		// minus one space.
		return 22*numberOnLight + line.getSpace()*(numberOnLight-1);
	}
}
