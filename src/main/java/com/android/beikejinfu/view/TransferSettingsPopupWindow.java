/*
 * Bottom popup with two wheels for picking a month from 1 to 12 and a day. The constructor builds
 * the usual bottom sheet, fills months with 12 entries and days with 31, and gives each wheel an
 * ArrayWheelAdapter that shows five items starting at index 0. It then attaches a change listener
 * and a scroll listener to each wheel. The change listeners write selectedMonth and selectedDay,
 * and TransferMonthChangedListener resizes days through daysInMonth and loadDays. The confirm
 * button sends both values to the WheelSelectionListener. The package-private fields exist so
 * these listener classes can read and replace them.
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
import com.android.beikejinfu.ui.mine.MyTransferSettingsActivity;
import com.android.beikejinfu.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;

public class TransferSettingsPopupWindow extends PopupWindow
{
    /**
     * Shared with TransferMonthChangedListener, which clears and refills this list on every month
     * change.
     */
    ArrayList<String> days;
    private final int monthCount = 12;
    private final int visibleItemCount = 5;
    private ArrayList<String> months;
    View contentView;
    private TextView cancelButton;
    /**
     * Read by both month listeners to turn the wheel index into its month string.
     */
    com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter monthAdapter;
    private WheelView monthWheel;
    /**
     * Both start at "1" to match the wheels' initial index 0, since no change event has fired yet.
     */
    String selectedDay;
    String selectedMonth;
    WheelView dayWheel;
    /**
     * Replaced with a new adapter by TransferMonthChangedListener whenever the month changes.
     */
    com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter dayAdapter;

    public TransferSettingsPopupWindow(Context context, AttributeSet attributeset)
    {
        months = new ArrayList<>();
        days = new ArrayList<>();
        selectedMonth = "1";
        selectedDay = "1";
    }

    public TransferSettingsPopupWindow(Activity activity, MyTransferSettingsActivity.WheelSelectionListener wheelSelectionListener)
    {
        super(activity);
        months = new ArrayList<>();
        days = new ArrayList<>();
        selectedMonth = "1";
        selectedDay = "1";
        contentView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popupwindow_transfersettings, null);
        cancelButton = (TextView)contentView.findViewById(R.id.timelimit_cancel);
        cancelButton.setOnClickListener(new TransferCancelClickListener(this));
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottomPopupWindow);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        contentView.setOnTouchListener(new TransferTouchListener(this));
        monthWheel = (WheelView)contentView.findViewById(R.id.wheel_month);
        dayWheel = (WheelView)contentView.findViewById(R.id.wheel_day);
        // The lists must be filled before the adapters are created over them.
        loadMonths();
        loadDays(31);
        contentView.findViewById(R.id.timelimit_ok).setOnClickListener(new TransferConfirmClickListener(this, wheelSelectionListener));
        monthAdapter = new com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter(activity, months, 0, 12, 12);
        monthWheel.setVisibleItems(5);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(0);
        dayAdapter = new com.android.beikejinfu.view.wheel.adapter.ArrayWheelAdapter(activity, days, 0, 31, 12);
        dayWheel.setVisibleItems(5);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(0);
        // Listeners are attached after setCurrentItem(0), so setting the initial index sends them
        // no event.
        monthWheel.addChangingListener(new TransferMonthChangedListener(this, wheelSelectionListener, activity));
        monthWheel.addScrollingListener(new TransferMonthScrollStopListener(this, wheelSelectionListener));
        dayWheel.addChangingListener(new TransferDayChangedListener(this, wheelSelectionListener));
        dayWheel.addScrollingListener(new TransferDayScrollStopListener(this, wheelSelectionListener));
    }

    private void loadMonths()
    {
        // Produces the strings "1" through "12", which TransferMonthChangedListener parses back
        // with parseInt.
        for(int i = 1; i <= 12; i++)
            months.add((new StringBuilder(String.valueOf(i))).toString());

    }

    /**
     * Appends "1" through dayCount. Callers must clear days first, or the entries repeat.
     */
    final void loadDays(int dayCount)
    {
        for(int day = 1; day <= dayCount; day++)
            days.add((new StringBuilder(String.valueOf(day))).toString());

    }

    /**
     * Returns the last day of a 1-based month. It sets day 1 of that month and rolls DATE back by
     * one, which wraps to the month's last day without changing the month. For example, (2015, 2)
     * gives 28 and (2015, 4) gives 30.
     */
    public static int daysInMonth(int year, int month)
    {
        int monthDays = 1;
        Calendar mCal = Calendar.getInstance();
        mCal.set(Calendar.YEAR, year);
        // Calendar.MONTH is 0-based, hence month - 1.
        mCal.set(Calendar.MONTH, month - 1);
        mCal.set(Calendar.DATE, monthDays);
        mCal.roll(Calendar.DATE, -1);
        monthDays = mCal.get(Calendar.DATE);
        return monthDays;
    }


}
