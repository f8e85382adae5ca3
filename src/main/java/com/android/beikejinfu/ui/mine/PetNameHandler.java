/*
 * Drives the nickname save as a two-step message sequence. Message 1 closes the saving dialog,
 * shows a saved notice and starts SaveNameThread(2). Message 2 closes that notice, returns the
 * edited nickname under "result" with result code 101, and finishes the screen. Other message
 * codes are ignored.
 */
package com.android.beikejinfu.ui.mine;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.utils.DialogUtils;

/** 昵称编辑的Handler */
class PetNameHandler extends Handler {

	final MineAccountRl3PersonalDataPetNameActivity activity;

	PetNameHandler(MineAccountRl3PersonalDataPetNameActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			activity.savingDialog.dismiss();
			activity.confirmDialog = DialogUtils.showBlackDialog(
					activity.activity, "资料已保存");
			activity.new SaveNameThread(2).start();
		} else if (msg.what == 2) {
			activity.confirmDialog.dismiss();
			Intent intent = new Intent();
			intent.putExtra("result", activity.nameEdit.getText().toString());
			activity.setResult(101, intent);
			activity.activity.finish();
		}
	}
}
