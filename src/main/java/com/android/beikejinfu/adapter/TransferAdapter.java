/*
 * Lists TenderRecord items in one of two modes chosen at construction. Mode 0 shows transferable
 * records with rate, surplus days and price, plus a button that opens transfer settings. Mode 1
 * shows records already listed, with tender and transfer money, plus a button that starts a
 * revoke. The click listeners reach back into this adapter's package-visible fields.
 */
package com.android.beikejinfu.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.TenderRecord;

import java.util.List;

public class TransferAdapter extends BaseAdapter {

	Context context;
	Activity activity;
	List<TenderRecord> items;
	/**
	 * getView handles only the values 0 and 1. With any other value, the row's fields are not set.
	 */
	private int mode = 0;
	private LayoutInflater inflater;
	/**
	 * The progress dialog that RevokeCallback sets and dismisses during a revoke request.
	 */
	Dialog dialog;
	AppContext app;
	
	public TransferAdapter(Context context, List<TenderRecord> items, int mode) {
		super();
		this.inflater = LayoutInflater.from(context);// 实例化布局工具
		this.context = context;
		// The context must be an Activity, or this cast throws ClassCastException. The application
		// object must also be an AppContext for the cast below.
		this.activity = (Activity) context;
		this.items = items;
		this.mode = mode;
		app=(AppContext) context.getApplicationContext();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransferViewHolder viewHolder;
		if (convertView == null) {

			convertView = inflater.inflate(
					R.layout.activity_mytransfer_child1_listview, null);
			viewHolder = new TransferViewHolder();
			viewHolder.tv1 = (TextView) convertView.findViewById(R.id.tv1);
			viewHolder.tv2 = (TextView) convertView.findViewById(R.id.tv2);
			viewHolder.tv3 = (TextView) convertView.findViewById(R.id.tv3);
			viewHolder.tv4 = (TextView) convertView.findViewById(R.id.tv4);
			viewHolder.tv5 = (TextView) convertView.findViewById(R.id.tv5);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TransferViewHolder) convertView.getTag();
		}
		final TenderRecord tenderRecord = items.get(position);
		if (mode == 1) {
			viewHolder.tv1.setText(tenderRecord.getBorrowName());
			viewHolder.tv2.setText(tenderRecord.getTenderMoney());
			viewHolder.tv3.setText(tenderRecord.getTransferMoney());
			viewHolder.tv4.setText(tenderRecord.getRate()+"");
			viewHolder.tv5.setText("撤销");
			// The position is captured here and used later to remove the item after a successful
			// revoke.
			viewHolder.tv5.setOnClickListener(new RevokeClickListener(this, tenderRecord, position));
		} else if (mode == 0) {
			viewHolder.tv1.setText(tenderRecord.getBorrowName());
			viewHolder.tv2.setText(tenderRecord.getRate()+"");
			viewHolder.tv3.setText(tenderRecord.getSurplusDays());
			viewHolder.tv4.setText(tenderRecord.getProductPrice()+"");
			viewHolder.tv5.setText("转让");
			viewHolder.tv5.setOnClickListener(new TransferClickListener(this, tenderRecord));
		}

		return convertView;
	}

	private class TransferViewHolder {
		private TextView tv1;
		private TextView tv2;
		private TextView tv3;
		private TextView tv4;
		private TextView tv5;
	}
	
	


}
