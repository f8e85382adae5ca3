/*
 * Holds a TextWatcher that sets an eye icon's background by whether the watched text is empty;
 * only afterTextChanged acts, so the icon follows the text left by each edit.
 */
package com.android.beikejinfu.ui.helper;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import com.android.beikejinfu.R;

public class PasswordViewHelper {
	public static class EyeToggleWatcher implements TextWatcher {
		/**
		 * Supplied by the caller; the watcher only changes its background.
		 */
		private ImageView eyeIcon;
		public EyeToggleWatcher(ImageView eyeIcon) {
			this.eyeIcon = eyeIcon;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		@Override
		public void afterTextChanged(Editable s) {
			// The eye icon is open whenever the text is non-empty and closed once it is emptied.
			if (s.length() > 0) {
				eyeIcon.setBackgroundResource(R.drawable.account_eye);
			} else {
				eyeIcon.setBackgroundResource(R.drawable.account_eye_close);
			}
		}
	}
}
