/*
 * Recomputes the invest button's caption after every edit of the amount field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.android.beikejinfu.InvestActivity;

/**
 * As the amount is typed, shows what the balance pays: the amount less the red packets picked.
 */
public class AmountTextWatcher implements TextWatcher {
	private final InvestActivity activity;

	public AmountTextWatcher(InvestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		double amount;
		try {
			amount = Double.parseDouble(s.toString());
		} catch (NumberFormatException e) {
			// Text that does not parse, such as an empty field, counts as 0; e.g. typing 1000
			// while getAmount returns 50 shows 950 formatted by MoneyFormatter.
			amount = 0;
		}
		InvestActivity.getInvestButton(activity).setText(
				"实付金额：" + MoneyFormatter.format(amount - InvestActivity.getAmount(activity)) + "元");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
