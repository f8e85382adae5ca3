package com.android.beikejinfu.ui;

import android.widget.AbsListView;

class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final MyManagerChat chat;
	
	LoadMoreScrollListener(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		chat.isSending = true;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (chat.isSending && !chat.hasMore) {
			if (firstVisibleItem == 0) {
				chat.isSending = false;
				chat.loadMore();
			}
		}
	}

}
