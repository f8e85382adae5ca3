/*
 * Keeps the tab row of the transfer ViewPager screen in step with the selected page. On each
 * selection it greys every tab title, colours the selected one, forwards the position to the
 * activity, then slides the cursor view from the previous tab's position to the new one. The x
 * offsets come from the activity's cursorOffset and cursorWidth, and currentIndex records the tab
 * the cursor last moved to, which the next selection uses as its starting point.
 */
package com.android.beikejinfu.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.android.beikejinfu.R;

class TransferPageChangeListener implements ViewPager.OnPageChangeListener {

    final MyTransferViewPagerActivity transferActivity;

    TransferPageChangeListener(MyTransferViewPagerActivity transferActivity) {
        this.transferActivity = transferActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // One tab step is the cursor width plus its margin on both sides; e.g. with cursorOffset
        // 20 and cursorWidth 100, one is 140 and two is 280.
        int one = transferActivity.cursorOffset * 2 + transferActivity.cursorWidth;// 页卡1 -> 页卡2
        // 偏移量
        int two = one * 2;// 页卡1 -> 页卡3 偏移量

        // All tabs are reset first, so only the selected tab keeps the highlight colour however
        // many pages there are.
        for (TextView tabView : transferActivity.tabViews) {
            tabView.setTextColor(transferActivity.getResources().getColor(R.color.b0_main_text3));
        }

        transferActivity.tabViews[position].setTextColor(transferActivity.getResources().getColor(
                R.color.money));

        transferActivity.onPageSelected(position);

        Animation animation = null;
        switch (position) {
            case 0:
                // The start x depends on the tab being left; e.g. moving from tab 2 to tab 0 with
                // two at 280 slides the cursor from 280 back to 0.
                if (transferActivity.currentIndex == 1) {
                    animation = new TranslateAnimation(one, 0, 0, 0);
                } else if (transferActivity.currentIndex == 2) {
                    animation = new TranslateAnimation(two, 0, 0, 0);
                }
                break;
            case 1:
                if (transferActivity.currentIndex == 0) {
                    animation = new TranslateAnimation(transferActivity.cursorOffset, one, 0, 0);
                } else if (transferActivity.currentIndex == 2) {
                    animation = new TranslateAnimation(two, one, 0, 0);
                }
                break;
            case 2:
                if (transferActivity.currentIndex == 0) {
                    animation = new TranslateAnimation(transferActivity.cursorOffset, two, 0, 0);
                } else if (transferActivity.currentIndex == 1) {
                    animation = new TranslateAnimation(one, two, 0, 0);
                }
                break;

            default:
                break;
        }
        // Updated only after the switch, because each case reads the old value to pick where the
        // cursor starts.
        transferActivity.currentIndex = position;
        animation.setFillAfter(true);// True:图片停在动画结束位置
        animation.setDuration(300);
        transferActivity.cursorView.startAnimation(animation);
    }
}
