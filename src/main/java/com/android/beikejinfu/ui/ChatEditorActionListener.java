/*
 * Connects the chat input's keyboard action to the chat screen, so that pressing the keyboard's
 * send action sends the typed message.
 */
package com.android.beikejinfu.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChatEditorActionListener implements TextView.OnEditorActionListener {
	final MyManagerChat chat;
	
	ChatEditorActionListener(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			chat.sendMessage();
		}
		// Returns false even after a send, so the editor's default handling of the action still
		// runs.
		return false;
	}	
}
