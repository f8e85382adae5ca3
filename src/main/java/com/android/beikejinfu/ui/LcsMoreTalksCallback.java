/*
 * Handles an older page of chat history. It puts the older messages in front of those already in
 * the chat, updates the list, and ends the pull-to-refresh state.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.ChatMessage;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import java.util.List;

import org.json.JSONException;

class LcsMoreTalksCallback extends ResultCallback {

	final MyManagerChat chat;

	LcsMoreTalksCallback(MyManagerChat chat) {
		this.chat = chat;
	}

	@Override
	public void onResponse(Object response) {
		handleMoreTalksResponse((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleMoreTalksResponse(ApiResponse response) {
		Logger.e("getLcsTalks:" + response.toString());
		if (response.getCode() == 0) {
			try {
				List<ChatMessage> lcsMessages = ChatMessage.listFromJson(response.getList());
				// Index 0 puts the older messages above the existing ones, so the list stays in
				// time order.
				chat.messages.addAll(0, lcsMessages);
				chat.chatAdapter.notifyDataSetChanged();
				// A short page means the server has nothing older. For example, with pageSize 20
				// and 7 messages returned, noMore becomes true.
				if (lcsMessages.size() < chat.pageSize) {
					chat.noMore = true;
				}
				// A zero delay still posts the scroll to the view's queue, so it runs after the
				// adapter change has been handled.
				chat.inputView.postDelayed(new ScrollToLastRunnable(this), 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onAfter() {
		super.onAfter();
		chat.listView.onRefreshComplete();
		chat.loadingMore = false;
	}	
}
