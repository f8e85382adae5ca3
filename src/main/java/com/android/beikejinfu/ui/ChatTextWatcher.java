/*
 * Swaps the chat's add button for the send button while the input holds text, and swaps them back
 * once it is empty.
 */
package com.android.beikejinfu.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ChatTextWatcher implements TextWatcher {
	final MyManagerChat chat;
	
	ChatTextWatcher(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The two branches always show one button and hide the other. For example, typing "a"
		// shows send, and deleting it brings back add.
		if (s.length() > 0) {
			chat.sendButton.setVisibility(View.VISIBLE);
			chat.addButton.setVisibility(View.GONE);
		} else {
			chat.addButton.setVisibility(View.VISIBLE);
			chat.sendButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}
	
}
