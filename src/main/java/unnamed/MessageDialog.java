/*
 * Builds and shows a dialog that cannot be cancelled, so only its single positive button closes
 * it.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

/**
 * A message with a title and one button; the button calls the screen's click listener.
 */
public class MessageDialog {

	public static void show(Activity activity, String title, String message, String button,
			final View.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setCancelable(false)
				.setPositiveButton(button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// listener must be non-null; it receives the dialog's own positive button
						// as the clicked view.
						listener.onClick(((AlertDialog) dialog).getButton(which));
					}
				}).show();
	}
}
