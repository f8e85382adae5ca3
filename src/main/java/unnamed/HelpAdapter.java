/*
 * List adapter that binds each Help item's title into the row layout, limiting the title's width
 * with setMaxEms.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.Help;
import com.android.beikejinfu.help.HelpActivity;

import java.util.ArrayList;

/**
 * Rows of the help list: each topic's title, at most ems characters wide.
 */
public class HelpAdapter extends ArrayAdapter<Help> {
	private final int resource;
	private final int ems;

	public HelpAdapter(HelpActivity activity, int resource, ArrayList<Help> helps, int ems) {
		super(activity, resource, helps);
		this.resource = resource;
		this.ems = ems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; a new one is inflated from resource without a parent.
		View view = convertView != null ? convertView : View.inflate(getContext(), resource, null);
		TextView title = (TextView) view.findViewById(R.id.list_item_title);
		// Set on every bind, so recycled rows also get the limit.
		title.setMaxEms(ems);
		title.setText(getItem(position).getTitle());
		return view;
	}
}
