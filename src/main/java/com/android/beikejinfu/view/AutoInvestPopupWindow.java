/*
 * Bottom-anchored popup with two number wheels: the first lists "0" to "24" and the second "1" to
 * "24", each built from a string list that is filled before its adapter is created. The cancel
 * button dismisses the popup through DismissClickListener. The confirm button and each wheel's
 * changing and scrolling listeners receive this popup together with the caller's OnPickListener.
 */
package com.android.beikejinfu.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.beikejinfu.R;
import com.android.beikejinfu.ui.AutoInvestSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;
import com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter;

import java.util.ArrayList;

/**
 * 自动投标界面的弹出框
 */
public class AutoInvestPopupWindow  extends PopupWindow {
    private TextView  cancelButton;
    View contentView;
    private WheelView firstWheel;
    private WheelView secondWheel;

    /**
     * Number of rows each wheel shows at once.
     */
    private final int visibleItemCount = 5;

    private ArrayList<String> firstItems = new ArrayList<String>();
    private ArrayList<String> secondItems = new ArrayList<String>();
    /**
     * Exclusive upper bound for the numbers in both lists, also passed to each ArrayWheelAdapter.
     */
    private final int itemLimit = 25;
    
    String startValue ="0";
    String endValue = "1";
    
    ArrayWheelAdapter firstAdapter;
    ArrayWheelAdapter secondAdapter;
    
	public AutoInvestPopupWindow(Context context, AttributeSet attrs) {
    		
	}

    public AutoInvestPopupWindow(final Activity context, final AutoInvestSettingsActivity.OnPickListener onPickListener){
        super(context);
        
        LayoutInflater inflater   = ( LayoutInflater )context. getSystemService(Context. LAYOUT_INFLATER_SERVICE );
        contentView      = inflater.inflate(R.layout.popupwindow_autoinvest, null);

        cancelButton = (TextView) contentView.findViewById(R.id.timelimit_cancel);
        cancelButton.setOnClickListener(new DismissClickListener(this));
        
        // Full width and content height; focusable so the popup takes focus while shown.
        setContentView(contentView);
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottomPopupWindow);
        // Semi-transparent black background with alpha 0xB0.
        setBackgroundDrawable(new ColorDrawable(0xB0000000));
        contentView.setOnTouchListener(new OutsideTouchListener(this));

        firstWheel = (WheelView)contentView.findViewById(R.id.wheel_month1);
        secondWheel = (WheelView)contentView.findViewById(R.id.wheel_month2);

        // The lists must be filled before the adapters below wrap them. populateItemsAfter(0)
        // starts the second wheel at "1", one above the first wheel's initial "0".
        populateItems();
        populateItemsAfter(0);
        
        contentView.findViewById(R.id.timelimit_ok).setOnClickListener(new PopupConfirmClickListener(this, onPickListener));

        firstAdapter = new ArrayWheelAdapter(context, firstItems,0,itemLimit,12);
        firstWheel.setVisibleItems(visibleItemCount);
        firstWheel.setViewAdapter(firstAdapter);
        firstWheel.setCurrentItem(0);

        secondAdapter = new ArrayWheelAdapter(context, secondItems,0,itemLimit,12);
        secondWheel.setVisibleItems(visibleItemCount);
        secondWheel.setViewAdapter(secondAdapter);
        secondWheel.setCurrentItem(0);

        // Listeners are added only after both wheels are set to item 0, so those initial
        // setCurrentItem calls reach none of them.
        firstWheel.addChangingListener(new MonthChangedListener(this, onPickListener));
        
        firstWheel.addScrollingListener(new MonthScrollStopListener(this, onPickListener));
        secondWheel.addChangingListener(new DayChangedListener(this, onPickListener));
        secondWheel.addScrollingListener(new DayScrollStopListener(this, onPickListener));
    }

    
    /**
     * Appends "0" to "24" to firstItems without clearing it first, so a second call would add
     * every entry again.
     */
    private void populateItems() {
        for (int i = 0; i < itemLimit; i++) {
            firstItems.add(i + "");
        }
    }

    /**
     * Appends the numbers above firstIndex up to 24 without clearing the list: firstIndex 0 gives
     * 24 items "1" to "24", and firstIndex 24 adds nothing.
     */
    private void populateItemsAfter(int firstIndex) {
        for (int i = firstIndex+1; i < itemLimit; i++) {
            secondItems.add(i + "");
        }
    }
}
