/*
 * Checks the ID card field whenever it loses focus, using check, which returns a message or null.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.android.beikejinfu.RealNameActivity;

/**
 * Leaving the ID card field with something that is no ID card number (15 digits, or 17 digits and
 * a digit or X) says so.
 */
public class IdFocusListener implements View.OnFocusChangeListener {
	private final RealNameActivity activity;

	public IdFocusListener(RealNameActivity activity) {
		this.activity = activity;
	}

	/** What is wrong with the ID card number, or null. */
	static String check(String id) {
		if (id.isEmpty()) {
			return "请输入身份证号";
		}
		// E.g. 17 digits followed by X pass, while 16 digits fail; the caller trims spaces first.
		return id.matches("\\d{15}|\\d{17}[\\dXx]") ? null : "身份证号格式不正确";
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String error = check(((EditText) v).getText().toString().trim());
		// check also runs when the field gains focus, but only losing focus can toast.
		if (!hasFocus && error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
		}
	}
}
