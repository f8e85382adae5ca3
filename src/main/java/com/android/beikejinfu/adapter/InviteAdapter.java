/*
 * Lists the friends the user has invited. Each row shows the friend's phone, whether they have
 * verified their real name and whether they have invested. Rows are recycled through a holder kept
 * in the view's tag.
 */
package com.android.beikejinfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.UserStatus;

import java.util.List;

/**
 * 已邀请好友列表数据适配器
 */
public class InviteAdapter extends BaseAdapter {

	/**
	 * The caller's list, held by reference.
	 */
	private List<UserStatus> items;
	private LayoutInflater inflater;

	public InviteAdapter(Context context, List<UserStatus> items) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteViewHolder viewHolder;
		if (convertView == null) {
			// No parent is given, so the row layout's root layout params are not applied.
			convertView = inflater.inflate(R.layout.activity_mine_account_rl11invitefriends_listview, null);
			viewHolder = new InviteViewHolder();
			viewHolder.phoneView = (TextView) convertView.findViewById(R.id.phone);
			viewHolder.realView = (TextView) convertView.findViewById(R.id.isReal);
			viewHolder.tenderView = (TextView) convertView.findViewById(R.id.isTender);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (InviteViewHolder) convertView.getTag();
		}
		// Every bind sets all three views, so a recycled row keeps nothing from an earlier friend.
		UserStatus status = items.get(position);
		viewHolder.phoneView.setText(status.getPhone());
		// 1 means done, as realstatus "1" does for the user's own account
		viewHolder.realView.setText(status.getRealStatus() == 1 ? "已认证" : "未认证");
		// Only 1 counts as invested; 0 or any other value shows "未投资".
		viewHolder.tenderView.setText(status.getIsTender() == 1 ? "已投资" : "未投资");
		return convertView;
	}

	private class InviteViewHolder {
		private TextView phoneView;
		private TextView realView;
		private TextView tenderView;
	}
}
