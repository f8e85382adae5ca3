/*
 * Binds notices to the message list. Each row shows title, content, a relative send time and an
 * unread marker. getView recycles rows through a holder in the view's tag and sets every field on
 * each bind, including the marker's visibility, so reused rows don't keep stale state.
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
import com.android.beikejinfu.model.Notice;
import com.android.beikejinfu.utils.TimeUtils;

import java.sql.Timestamp;
import java.util.List;

/**
 * 消息列表数据适配器
 */
public class MessageAdapter extends BaseAdapter {
	private List<Notice> items;
	private LayoutInflater inflater;


	public MessageAdapter(Context context, List<Notice> items) {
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
		MessageViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.activity_mine_mymessage_listview, null);
			viewHolder = new MessageViewHolder();
			viewHolder.hasReadView = (ImageView) convertView.findViewById(R.id.message_hasread);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.message_time);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.title);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		Notice notice = items.get(position);
		
		//是否已读取
		if(notice.getStatus() !=0){
			viewHolder.hasReadView.setVisibility(View.GONE);
		}else{
			viewHolder.hasReadView.setVisibility(View.VISIBLE);
		}
		// getSendTime must be in the form Timestamp.valueOf accepts (yyyy-mm-dd hh:mm:ss[.f]), or
		// it throws IllegalArgumentException. The milliseconds are divided by 1000 so
		// formatRelativeTime gets seconds; for example 90,500 ms becomes 90 through integer
		// division.
		viewHolder.timeView.setText(TimeUtils.formatRelativeTime(Timestamp.valueOf(notice.getSendTime()).getTime() / 1000));
		viewHolder.titleView.setText(notice.getTitle());
		viewHolder.contentView.setText(notice.getContent());
		return convertView;
	}

	private class MessageViewHolder {
		private ImageView hasReadView;
		private TextView timeView;
		private TextView titleView;
		private TextView contentView;
	}
}
