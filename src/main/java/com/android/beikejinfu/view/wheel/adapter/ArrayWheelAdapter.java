/*
 * Builds one centred TextView per string in the constructor and keeps them in list order, so
 * WheelView can add them as rows and getItem reads the string at the same index.
 */
package com.android.beikejinfu.view.wheel.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One TextView per item, made when the adapter is built: the item at current gets text size
 * maxTextSize, the others textSize.
 */
public class ArrayWheelAdapter {

	private final ArrayList<String> items;
	private final ArrayList<View> itemViews = new ArrayList<View>();

	public ArrayWheelAdapter(Context context, ArrayList<String> items, int current, int maxTextSize, int textSize) {
		this.items = items;
		for (int i = 0; i < items.size(); i++) {
			TextView view = new TextView(context);
			view.setGravity(Gravity.CENTER);
			view.setText(items.get(i));
			// current applies only here; an index outside the list gives every view textSize.
			view.setTextSize(i == current ? maxTextSize : textSize);
			itemViews.add(view);
		}
	}

	public Object getItem(int index) {
		return items.get(index);
	}

	public ArrayList<View> getItemViews() {
		return itemViews;
	}

}
