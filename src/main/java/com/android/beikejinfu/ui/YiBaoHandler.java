/*
 * Handles messages for the YiBao screen. Only what 10086 is acted on, by logging a line; other
 * values are ignored.
 */
package com.android.beikejinfu.ui;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.utils.Logger;

class YiBaoHandler extends Handler {

	final YiBao yiBao;

	YiBaoHandler(YiBao activity) {
		this.yiBao = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 10086:
			Logger.info("--------------androidCallback---------handler--------");
			break;
		}
	}

}
