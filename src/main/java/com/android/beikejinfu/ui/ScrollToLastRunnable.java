/*
 * Posted after older messages are prepended. It keeps the view near where the user was.
 */
package com.android.beikejinfu.ui;

class ScrollToLastRunnable implements Runnable {
	final LcsMoreTalksCallback owner;
	
	ScrollToLastRunnable(LcsMoreTalksCallback owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		// Moves to position pageSize. With pageSize 20 and a full page added, that is the message
		// that sat at the top before.
		owner.chat.innerListView.setSelection(owner.chat.pageSize);
		owner.chat.loadingMore = false;
	}	
}
