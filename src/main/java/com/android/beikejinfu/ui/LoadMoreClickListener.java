/*
 * A click on the bound view scrolls the chat to its bottom through scrollToBottom.
 */
package com.android.beikejinfu.ui;

import android.view.View;

class LoadMoreClickListener implements View.OnClickListener {
	final MyManagerChat chat;
	
	LoadMoreClickListener(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {
		chat.scrollToBottom();
	}	
}
