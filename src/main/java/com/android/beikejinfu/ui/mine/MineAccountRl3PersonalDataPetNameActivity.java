/*
 * Nickname editor. On save it echoes the typed name in a toast and shows a saving dialog. It then
 * starts SaveNameThread, which waits and posts a message to PetNameHandler, an object built with
 * this activity.
 */
package com.android.beikejinfu.ui.mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.swipeback.BaseSwipeActivity;
import com.android.beikejinfu.utils.DialogUtils;
import com.android.beikejinfu.utils.ToastUtils;

public class MineAccountRl3PersonalDataPetNameActivity extends BaseSwipeActivity implements
		View.OnClickListener {

	Activity activity;
	EditText nameEdit;

	Dialog savingDialog, confirmDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_account_rl3personaldata_petname);
		activity = this;
		initViews();
	}

	private void initViews() {
		setTitleText("修改昵称");

		findViewById(R.id.save).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.petname);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.save:
			// Shows the entered text back to the user before the save dialog appears.
			ToastUtils.showToast(activity, nameEdit.getText().toString());
			savingDialog = DialogUtils.showBlackDialog(activity, "保存中...");
			// Message code 1 is the value passed on to the handler when the thread finishes.
			new SaveNameThread(1).start();
			break;
		default:
			break;

		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new PetNameHandler(this);

	class SaveNameThread extends Thread {

		int msgWhat;

		public SaveNameThread(int msgWhat) {
			this.msgWhat = msgWhat;
		}

		@Override
		public void run() {
			super.run();
			try {
				// Pauses 800 ms off the main thread; an interruption is printed and the message is
				// still sent.
				Thread.sleep(800);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			// The handler, built with this activity, receives the code given to the thread's
			// constructor.
			handler.sendEmptyMessage(msgWhat);
		}
	}

}
