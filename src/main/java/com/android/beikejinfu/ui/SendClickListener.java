/*
 * Send button listener. It calls the same sendMessage as the keyboard send action.
 */
package com.android.beikejinfu.ui;

import android.view.View;

class SendClickListener implements View.OnClickListener {
	final MyManagerChat chat;
	
	SendClickListener(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {
		chat.sendMessage();
	}	
}
