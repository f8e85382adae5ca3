/*
 * Uses one layout resource for every row and limits each title's width with setMaxEms.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.domain.Notice;

import java.util.ArrayList;

/**
 * Rows of the notice and activity lists: each notice's title, at most ems characters wide.
 */
public class NoticeListAdapter extends ArrayAdapter<Notice> {
	private final int resource;
	private final int ems;

	public NoticeListAdapter(Context context, int resource, ArrayList<Notice> notices, int ems) {
		// The list passed in backs the adapter directly, so changes made to it show after
		// notifyDataSetChanged.
		super(context, resource, notices);
		this.resource = resource;
		this.ems = ems;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reused rows are filled again; new ones are inflated without a parent.
		View view = convertView != null ? convertView : View.inflate(getContext(), resource, null);
		TextView title = (TextView) view.findViewById(R.id.list_item_title);
		title.setMaxEms(ems);
		title.setText(getItem(position).getTitle());
		return view;
	}
}
