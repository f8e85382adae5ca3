/*
 * Hides the chat's soft keyboard on every scroll state change of the message list.
 */
package com.android.beikejinfu.ui;

import android.widget.AbsListView;

class HideKeyboardScrollListener implements AbsListView.OnScrollListener {
	final MyManagerChat chat;
	
	HideKeyboardScrollListener(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Runs for each state change, including the return to idle, so the keyboard is hidden more
		// than once per gesture.
		chat.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		
	}
	
}
