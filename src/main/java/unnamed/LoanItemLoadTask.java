/*
 * Loads one page of the borrow list and appends it to a LoanItemListView. The constructor copies
 * the list's pageCount and onlyInvesting flag into the form, so later changes to them do not
 * affect a running task. onPostExecute clears the list's loading flag, creates the adapter the
 * first time, adds the parsed items and sets the footer. On any failure it steps pageCount back
 * and hides the footer.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.loanitemlist.LoanItemListView;
import com.android.beikejinfu.okhttp.request.OkHttpRequest;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the list's next page (pageCount) of loans, only those open for investing if the list
 * says so, and adds them to the list; the footer then says whether more follow.
 */
public class LoanItemLoadTask extends AsyncTask<Void, Void, String> {
	private final LoanItemListView listView;
	private final Map<String, String> params = new HashMap<String, String>();

	public LoanItemLoadTask(LoanItemListView listView) {
		this.listView = listView;
		params.put("page", String.valueOf(listView.pageCount));
		params.put("investing", listView.onlyInvesting ? "1" : "0");
	}

	@Override
	protected String doInBackground(Void... args) {
		try {
			return OkHttpRequest.postForm("https://www.lending.example/api/borrowList.html", params);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String body) {
		// Cleared first so the list can start the next load even when this one fails.
		listView.loading = false;
		try {
			JSONObject root = new JSONObject(body);
			LoanItem[] items = new Gson().fromJson(root.getJSONArray("dataList").toString(), LoanItem[].class);
			if (listView.getAdapter() == null) {
				listView.setAdapter(new LoanItemAdapter(listView.getContext()));
			}
			((LoanItemAdapter) ((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter()).addAll(Arrays.asList(items));
			if (root.getBoolean("more")) {
				listView.footerView.setVisibility(View.GONE);
			} else {
				listView.showNoMoreFooter();
			}
		} catch (Exception e) {
			// The page is asked for again at the next scroll to the end.
			listView.pageCount--;
			listView.footerView.setVisibility(View.GONE);
		}
	}

	/** A row per loan: name, rate, term and progress; the item id is the loan's id. */
	private static class LoanItemAdapter extends ArrayAdapter<LoanItem> {
		LoanItemAdapter(Context context) {
			super(context, R.layout.layout_loan_item);
		}

		@Override
		public long getItemId(int position) {
			// Item ids are the loan ids, so a click handler that receives the id gets the loan id
			// directly.
			return getItem(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are reused through convertView and only inflated when none is given.
			View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.layout_loan_item, null);
			// The progress text is a fraction from 0 to 1 scaled to a whole percent, so "0.456"
			// becomes 45.6 and then "46%". The rate simply gets a percent sign appended.
			LoanItem item = getItem(position);
			((TextView) view.findViewById(R.id.loan_item_name)).setText(item.getName());
			((TextView) view.findViewById(R.id.loan_item_rate)).setText(item.getRate() + "%");
			((TextView) view.findViewById(R.id.loan_item_term)).setText(item.getTerm());
			((TextView) view.findViewById(R.id.loan_item_progress)).setText(
					String.format("%.0f%%", Double.parseDouble(item.getProgress()) * 100));
			return view;
		}
	}
}
