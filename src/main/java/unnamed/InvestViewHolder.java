/*
 * Plain public fields with no logic of their own; whoever builds the row fills them in.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * The views of one red packet row (HongBaoAdapter2), kept as the row's tag.
 */
public class InvestViewHolder {
	public TextView titleText;
	public TextView numText;
	public TextView timeText;
	public CheckBox checkBox;
}
