/*
 * Keeps the tab strip of MyInvestViewPagerActivity in step with its ViewPager. On page selection
 * every tab label is reset to the plain color and the chosen one is highlighted. The activity is
 * notified through onPageSelected, and the cursor view slides under the new tab. Only pages 0 and
 * 1 have slide animations, and currentIndex records where the cursor came from.
 */
package com.android.beikejinfu.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.android.beikejinfu.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final MyInvestViewPagerActivity activity;

    TabPageChangeListener(MyInvestViewPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        Animation animation = null;
        // With cursorOffset 10 and cursorWidth 40, one is 20 and two is 60, the x position where
        // the slide to page 1 ends and the slide back to page 0 starts.
        int one = activity.cursorOffset * 2; //两个相邻页面的偏移量
        int two = one + activity.cursorWidth;

        for(TextView tv : activity.tabs){
            tv.setTextColor(activity.getResources().getColor(R.color.b0_main_text3));
        }
        activity.tabs[position].setTextColor(activity.getResources().getColor(R.color.money));

        activity.onPageSelected(position);

        switch (position) {
            case 0:
                if (activity.currentIndex == 1) {
                    animation = new TranslateAnimation(two, 0, 0, 0);
                }
                break;
            case 1:
                if (activity.currentIndex == 0) {
                    animation = new TranslateAnimation(activity.cursorOffset, two, 0, 0);
                }
                break;
        }
        // currentIndex is updated after the switch, because each case above compares against the
        // page the cursor is leaving.
        activity.currentIndex = position;
        animation.setFillAfter(true);
        animation.setDuration(300);
        activity.cursor.startAnimation(animation);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
