/*
 * Told by a ManneredScrollPane when its page changes: the zero-based current page, the number of
 * items a page holds and the number of pages.
 */
package com.brivato.xge.rpg.ui;

public interface PageUpdateListener {

	void update(int currentPage, int pageSize, int totalPage);
}
