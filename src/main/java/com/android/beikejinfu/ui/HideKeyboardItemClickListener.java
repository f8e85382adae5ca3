/*
 * Hides the soft keyboard whenever a row in the chat list is tapped.
 */
package com.android.beikejinfu.ui;

import android.view.View;
import android.widget.AdapterView;

class HideKeyboardItemClickListener implements AdapterView.OnItemClickListener {

	final MyManagerChat chat;
	
	HideKeyboardItemClickListener(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Uses the window token of the tapped row. A flags value of 0 asks for no special hide
		// behaviour.
		chat.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}	
}
