/*
 * Handles the server's reply after a chat message is sent to the adviser, caching the chat locally
 * and trimming the list.
 */
package com.android.beikejinfu.ui;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

class TalkToLcsCallback extends ResultCallback {

	final MyManagerChat chat;

	TalkToLcsCallback(MyManagerChat chat) {
		this.chat = chat;
	}

	@Override
	public void onResponse(Object response) {
		handleTalkResponse((ApiResponse) response);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
	}

	public void handleTalkResponse(ApiResponse response) {
		Logger.e("talkToLcs:" + response.toString());
		if (response.getCode() == 0) {
			// 发送成功后更新缓存，并移除本地消息列表中的第一条数据
			chat.preferences.setLCStalk(new com.google.gson.Gson().toJson(chat.messages));
			// The cache is written before the removal, so the saved JSON still holds the entry at
			// index 0, while the in-memory list drops it.
			chat.messages.remove(0);
		}
	}
}
