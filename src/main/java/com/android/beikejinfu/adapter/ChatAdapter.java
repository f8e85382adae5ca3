/*
 * Shows a chat between the user and a financial planner, with one layout for the planner's
 * messages and another for the user's. Two view types keep the ListView from reusing a row of one
 * layout for a message of the other. Head images load through the shared ImageLoader with a single
 * set of options: cached in memory and on disk, drawn as circles, and falling back to the default
 * head.
 */
package com.android.beikejinfu.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.ChatMessage;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.List;

/**
 * 理财师聊天数据适配器：理财师的消息在左，自己的在右
 */
public class ChatAdapter extends BaseAdapter {

	private List<ChatMessage> items;
	private LayoutInflater inflater;
	/**
	 * Built once per adapter and reused for every head image.
	 */
	private DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.mine_head).showImageOnFail(R.drawable.mine_head)
			.cacheInMemory(true).cacheOnDisk(true).displayer(new CircleBitmapDisplayer()).build();

	public ChatAdapter(Activity activity, List<ChatMessage> items) {
		this.inflater = LayoutInflater.from(activity);// 实例化布局工具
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
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Planner messages are type 0 and the user's messages are type 1. This must agree with the
		// layout chosen in getView, or recycled rows would carry the wrong holder views.
		return items.get(position).isLcs() ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChatViewHolder viewHolder;
		ChatMessage message = items.get(position);
		if (convertView == null) {
			// Only reached for a new row; recycled rows already match the message's side through
			// getItemViewType.
			convertView = inflater.inflate(message.isLcs() ? R.layout.chat_left : R.layout.chat_right, null);
			viewHolder = new ChatViewHolder();
			viewHolder.headView = (ImageView) convertView.findViewById(R.id.head);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.content);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChatViewHolder) convertView.getTag();
		}
		viewHolder.contentView.setText(message.getContent());
		viewHolder.timeView.setText(message.getSendTime());
		if (message.isLcs()) {
			// only chat_left has a name
			viewHolder.nameView.setText(message.getLcsName());
			ImageLoader.getInstance().displayImage(message.getLcsHead(), viewHolder.headView, options);
		} else {
			// The user's own rows set no name.
			ImageLoader.getInstance().displayImage(message.getMyHead(), viewHolder.headView, options);
		}
		return convertView;
	}

	private class ChatViewHolder {
		private ImageView headView;
		private TextView nameView;
		private TextView contentView;
		private TextView timeView;
	}
}
