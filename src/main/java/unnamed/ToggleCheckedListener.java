/*
 * Acts on the red packet at the activity's selected index, not on the button passed in. The index
 * must therefore be set before the check changes.
 */
package unnamed;

import android.widget.CompoundButton;

import com.android.beikejinfu.InvestActivity;
import com.android.beikejinfu.domain.HongBao;

/**
 * Picks or drops the red packet of the row tapped last: its id joins the ids sent with the
 * investment, its value what the red packets pay, and the amount the balance pays is shown again.
 */
public class ToggleCheckedListener implements CompoundButton.OnCheckedChangeListener {
	private final InvestActivity activity;

	public ToggleCheckedListener(InvestActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		HongBao hongBao = (HongBao) InvestActivity.getHongBaoList(activity).get(InvestActivity.getSelectedIndex(activity));
		// hbnum must parse as a double, or NumberFormatException leaves the listener before any
		// state changes.
		double value = Double.parseDouble(hongBao.getHbnum());
		if (isChecked) {
			InvestActivity.getItemNames(activity).add(hongBao.getHbid());
			InvestActivity.setAmount(activity, InvestActivity.getAmount(activity) + value);
		} else {
			InvestActivity.getItemNames(activity).remove(hongBao.getHbid());
			InvestActivity.setAmount(activity, InvestActivity.getAmount(activity) - value);
		}
		// Example: an input of 1000 with packets worth 20 and 10 checked gives an amount of 30, so
		// the button shows the formatted 970.
		InvestActivity.getInvestButton(activity).setText("实付金额："
				+ MoneyFormatter.format(InvestActivity.getInputAmount(activity) - InvestActivity.getAmount(activity)) + "元");
	}
}
