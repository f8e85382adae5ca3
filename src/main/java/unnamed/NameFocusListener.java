/*
 * Checks the trimmed name whenever the field's focus changes, but only shows a toast when focus
 * leaves, so entering an empty field stays silent.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.beikejinfu.RealNameActivity;

/**
 * Leaving the name field empty says that a name is needed.
 */
public class NameFocusListener implements View.OnFocusChangeListener {
	private final RealNameActivity activity;

	public NameFocusListener(RealNameActivity activity) {
		this.activity = activity;
	}

	/** What is wrong with the name, or null. */
	static String check(String name) {
		// name must be non-null; the caller trims first, so a name made only of spaces counts as
		// empty.
		return name.isEmpty() ? "请输入真实姓名" : null;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String error = check(((EditText) v).getText().toString().trim());
		if (!hasFocus && error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}
}
