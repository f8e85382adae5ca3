/*
 * Click listener for the chat screen whose click handler does nothing.
 */
package com.android.beikejinfu.ui;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
	final MyManagerChat chat;
	
	EmptyClickListener(MyManagerChat chat){
		this.chat = chat;
	}

	@Override
	public void onClick(View v) {

	}	
}
