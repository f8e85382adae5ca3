/*
 * Watches an amount field on the loan detail screen and writes the expected interest into a text
 * view after each edit.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.android.beikejinfu.LoanItemDetailActivity;

/**
 * Shows the interest the typed amount earns over the loan's period at its yearly rate: a period
 * in days (unit 1) counts 365 to the year, in months (unit 2) 12.
 */
public class AmountWatcher implements TextWatcher {
	private final LoanItemDetailActivity activity;
	private final EditText amountEdit;
	private final TextView interestText;

	public AmountWatcher(LoanItemDetailActivity activity, EditText amountEdit, TextView interestText) {
		this.activity = activity;
		this.amountEdit = amountEdit;
		this.interestText = interestText;
	}

	@Override
	public void afterTextChanged(Editable s) {
		double amount;
		try {
			// Reads the EditText it was given rather than the Editable passed in; text that does
			// not parse counts as 0, giving 0.00.
			amount = Double.parseDouble(amountEdit.getText().toString());
		} catch (NumberFormatException e) {
			amount = 0;
		}
		// Any unit other than 1 is treated as months.
		double periodsPerYear = LoanItemDetailActivity.getPeriodUnit(activity) == 1 ? 365 : 12;
		// Example: 10000 at rate 12 for 3 months gives 10000*12/100*3/12 = 300.00; for 30 days it
		// gives 1200*30/365, shown as 98.63.
		interestText.setText(String.format("%.2f", amount * LoanItemDetailActivity.getRate(activity) / 100
				* LoanItemDetailActivity.getPeriod(activity) / periodsPerYear));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
