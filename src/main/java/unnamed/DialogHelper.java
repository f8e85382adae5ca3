/*
 * Static builders for AlertDialogs; each calls show() itself and returns the showing dialog
 * wherever the caller has to keep or dismiss it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.android.beikejinfu.R;

/**
 * The older version's dialogs: a message with an OK button, a loading dialog (shown when made,
 * dismissed by the screen once its data arrived) and a confirmation whose button calls the
 * screen's click listener.
 */
public class DialogHelper {

	public static void showMessage(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("确定", null).show();
	}

	public static void show(Context context, String message) {
		// Same behaviour as showMessage.
		showMessage(context, message);
	}

	public static AlertDialog createLoadingDialog(Activity activity) {
		// Not cancelable, so Back does not close it; the caller must keep the returned dialog and
		// dismiss it, as ActiveCenterHandler does.
		return new AlertDialog.Builder(activity).setMessage(R.string.adding).setCancelable(false).show();
	}

	public static AlertDialog create(Activity activity) {
		// Same as createLoadingDialog.
		return createLoadingDialog(activity);
	}

	public static AlertDialog showConfirmDialog(Activity activity, View.OnClickListener listener, String message) {
		// Uses the default OK label for the positive button.
		return showConfirmDialog(activity, listener, "确定", message);
	}

	public static AlertDialog showConfirmDialog(Activity activity, final View.OnClickListener listener, String button,
			String message) {
		return new AlertDialog.Builder(activity).setMessage(message).setNegativeButton("取消", null)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Turns the dialog callback into a View click by passing the dialog's
						// positive Button as the view; listener must be non-null, and the negative
						// button only closes the dialog.
						listener.onClick(((AlertDialog) dialog).getButton(which));
					}
				}).show();
	}
}
