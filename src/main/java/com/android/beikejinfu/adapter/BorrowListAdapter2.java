/*
 * Binds transfer products to list rows with the same holder pattern as the product list, and adds
 * the transfer rate, the value and the transfer amount. The type icon follows
 * BorrowListAdapter.setTypeIcon, so flags 1 to 3 show an icon and any other flag hides it.
 */
package com.android.beikejinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.TransferProduct;

import java.util.List;

/**
 * 转让产品列表数据适配器
 */
public class BorrowListAdapter2 extends BaseAdapter {

	/**
	 * Held by reference, and the adapter reads the caller's list on every call.
	 */
	private List<TransferProduct> items;
	private LayoutInflater inflater;

	public BorrowListAdapter2(Context context, List<TransferProduct> items) {
		this.inflater = LayoutInflater.from(context);// 实例化布局工具
		this.items = items;
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferViewHolder viewHolder;
		if (convertView == null) {
			// With a null parent, the layout's root params are not applied.
			convertView = inflater.inflate(R.layout.fragment_child2_listview, null);
			viewHolder = new TransferViewHolder();
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.object_title);
			viewHolder.rateView = (TextView) convertView.findViewById(R.id.object_rate);
			viewHolder.rateDecimalView = (TextView) convertView.findViewById(R.id.object_percent);
			viewHolder.transferRateView = (TextView) convertView.findViewById(R.id.object_percent_and);
			viewHolder.timesView = (TextView) convertView.findViewById(R.id.object_time);
			viewHolder.minView = (TextView) convertView.findViewById(R.id.min);
			viewHolder.valueView = (TextView) convertView.findViewById(R.id.value);
			viewHolder.transferMoneyView = (TextView) convertView.findViewById(R.id.transfer_money);
			viewHolder.typeView = (ImageView) convertView.findViewById(R.id.object_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TransferViewHolder) convertView.getTag();
		}
		// Each bind sets every view, so a recycled row carries nothing over from an earlier
		// position.
		TransferProduct product = items.get(position);
		viewHolder.titleView.setText(product.getTitle());
		// The integer and decimal parts of the rate come from separate getters and fill separate
		// views.
		viewHolder.rateView.setText(product.getRateInt());
		viewHolder.rateDecimalView.setText(product.getRateDecimal());
		viewHolder.transferRateView.setText(product.getTransferRate());
		viewHolder.timesView.setText(product.getTimes());
		viewHolder.minView.setText(product.getMin());
		// String.valueOf turns the value and the transfer money into text; an int passed straight
		// to setText would be read as a string resource id.
		viewHolder.valueView.setText(String.valueOf(product.getValue()));
		viewHolder.transferMoneyView.setText(String.valueOf(product.getTransferMoney()));
		// Uses showflag here, while the product list passes its recommend type.
		BorrowListAdapter.setTypeIcon(viewHolder.typeView, product.getShowflag());
		return convertView;
	}

	private class TransferViewHolder {
		private TextView titleView;
		private TextView rateView;
		private TextView rateDecimalView;
		private TextView transferRateView;
		private TextView timesView;
		private TextView minView;
		private TextView valueView;
		private TextView transferMoneyView;
		private ImageView typeView;
	}
}
