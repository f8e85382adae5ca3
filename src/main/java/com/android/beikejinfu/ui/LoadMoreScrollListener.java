/*
 * Loads older chat messages when the user scrolls the list back to its first item.
 */
package com.android.beikejinfu.ui;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final MyManagerChat chat;
	
	LoadMoreScrollListener(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any scroll state change arms the flag, so scroll callbacks that come without a state
		// change cannot trigger a load.
		chat.userScrolled = true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (chat.userScrolled && !chat.loadingMore) {
			if (firstVisibleItem == 0) {
				// The flag is cleared before loadMore, so one gesture loads at most one page.
				// loadingMore also blocks new loads while a request is running.
				chat.userScrolled = false;
				chat.loadMore();
			}
		}
	}

}
