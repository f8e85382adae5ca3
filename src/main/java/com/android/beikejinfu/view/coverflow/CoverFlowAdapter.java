/*
 * Builds every card at once for CoverFlowView with no recycling: each getView inflates a new card,
 * tags it and starts an asynchronous image load into its head view.
 */
package com.android.beikejinfu.view.coverflow;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Member;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * One card per financial manager, showing the head image. The card's tag is its
 * CoverFlowViewHolder, and the head view's tag is the manager's id.
 */
public class CoverFlowAdapter {

	private final List<Member> members;
	private final Activity activity;

	public CoverFlowAdapter(List<Member> members, Activity activity) {
		this.members = members;
		this.activity = activity;
	}

	public int getCount() {
		return members.size();
	}

	public View getView(int position, ViewGroup parent) {
		// Inflated against parent but not attached, so the card keeps the layout's width and
		// height params, which CoverFlowView reads.
		View card = activity.getLayoutInflater().inflate(R.layout.activity_mymanager_list, parent, false);
		CoverFlowViewHolder holder = new CoverFlowViewHolder();
		holder.view = card.findViewById(R.id.head);
		holder.view.setTag(members.get(position).getId());
		// The view with id head is cast to ImageView, so the layout must make it one.
		ImageLoader.getInstance().displayImage(members.get(position).getHead(), (ImageView) holder.view);
		card.setTag(holder);
		return card;
	}

	public static class CoverFlowViewHolder {
		public View view;
	}

}
