/*
 * Posted work that moves the chat list to its bottom and reopens loading.
 */
package com.android.beikejinfu.ui;

class ScrollToBottomRunnable implements Runnable {
	final MyManagerChat chat;
	
	ScrollToBottomRunnable(MyManagerChat chat){
		this.chat = chat;
	}
	

	@Override
	public void run() {
		chat.innerListView.setSelection(chat.innerListView.getBottom());
		// Clearing loadingMore lets the scroll listener trigger older-page loads again.
		chat.loadingMore = false;
	}
	
}
