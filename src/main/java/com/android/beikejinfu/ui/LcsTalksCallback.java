/*
 * Loads the first page of chat history. It replaces the chat's message list and adapter, binds the
 * adapter to the list, scrolls to the newest message and caches the messages in preferences.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.adapter.ChatAdapter;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.ChatMessage;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class LcsTalksCallback extends ResultCallback {

	final MyManagerChat chat;

	LcsTalksCallback(MyManagerChat chat) {
		this.chat = chat;
	}

	@Override
	public void onResponse(Object response) {
		handleTalksResponse((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleTalksResponse(ApiResponse response) {
		Logger.e("getLcsTalks:" + response.toString());
		// A non-zero code, or a JSON error thrown before the list is assigned, leaves the earlier
		// messages, adapter and flags in place.
		if (response.getCode() == 0) {
			try {
				// Replaces the list instead of adding to it, so a reload starts again from this
				// page only.
				chat.messages = ChatMessage.listFromJson(response.getList());
				chat.chatAdapter = new ChatAdapter(chat.activity, chat.messages);
				chat.initialized = true;
				// With pageSize 20 and 12 messages returned, noMore is set and older pages are not
				// requested.
				if (chat.messages.size() < chat.pageSize) {
					chat.noMore = true;
				}
				// The adapter must be set before scrollToBottom, so the scroll has rows to move
				// to.
				chat.innerListView.setAdapter(chat.chatAdapter);
				chat.scrollToBottom();
				// scroll to bottom
				chat.preferences.setLCStalk(new com.google.gson.Gson().toJson(chat.messages));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
