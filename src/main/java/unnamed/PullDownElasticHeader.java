/*
 * Inflates the header layout into itself and keeps its state label; setState swaps the label's
 * text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.beikejinfu.R;

/**
 * The header PullDownScrollView pulls out above its content: it says what letting go will do.
 */
public class PullDownElasticHeader extends LinearLayout {
	private TextView stateText;

	public PullDownElasticHeader(Context context) {
		super(context);
		// Passing this as the root attaches the inflated views as children of this layout, which
		// lets findViewById below find the label.
		LayoutInflater.from(context).inflate(R.layout.pull_down_header, this);
		stateText = (TextView) findViewById(R.id.pull_down_state);
	}

	/**
	 * Takes a string resource id, not text.
	 */
	public void setState(int labelResId) {
		stateText.setText(labelResId);
	}
}
