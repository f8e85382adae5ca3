/*
 * Tests the total-assets pie chart. Its center text starts at the total, and tapping the first
 * slice shows that part's amount. Tapping the slice again restores the total. An account with no
 * assets hides the chart and shows an empty-state view. The tap point is worked out from the
 * Account the screen got in its intent, so it follows whatever amounts the server returned.
 */
package com.android.beikejinfu.ui.mine;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Account;
import com.android.beikejinfu.ui.homepage.MainActivity;
import com.android.beikejinfu.utils.StringUtils;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LTotalAssetsTest {

    private static LTotalAssetsActivity openTotalAssets() {
        MainActivity home = MineDriver.mineTab();
        MineDriver.mineView(home, R.id.ll_zzc).performClick();
        return (LTotalAssetsActivity) AppDriver.follow(home);
    }

    /**
     * PieChart keeps its center text in a private field, so it is read by reflection; the test
     * breaks if the library renames that field.
     */
    private static String centerText(PieChart chart) throws Exception {
        Field field = PieChart.class.getDeclaredField("centerText");
        field.setAccessible(true);
        return field.get(chart).toString();
    }

    /**
     * A down and an up at the same point and time, which the chart takes as a single tap there.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void thePieShowsTheTappedPartsAmount() throws Exception {
        MineDriver.busy();
        LTotalAssetsActivity assets = openTotalAssets();
        Account account = (Account) assets.getIntent().getSerializableExtra("account");
        PieChart chart = (PieChart) assets.findViewById(R.id.chart1);
        assertEquals("总资产(元) " + StringUtils.formatAmount(account.getTotalAssets()), centerText(chart));
        // Waits 1500 ms, then draws once into a bitmap so the chart has laid out its slices before
        // the tap is located.
        AppDriver.idle(1500);
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));

        // the middle of the first slice (usable money), which starts at 3 o'clock and runs clockwise
        double middle = Math.toRadians(account.getUsableMoney() / account.getTotalAssets() * 180);
        // The tap is placed at a quarter of the chart's smaller side from the center.
        float radius = Math.min(chart.getWidth(), chart.getHeight()) / 4f;
        float x = chart.getWidth() / 2f + radius * (float) Math.cos(middle);
        // The center's y is taken as the middle of the height left after a 20 dp strip, converted
        // to pixels through the display density.
        float y = (chart.getHeight() - 20 * assets.getResources().getDisplayMetrics().density) / 2f + radius * (float) Math.sin(middle);
        tap(chart, x, y);
        assertEquals("可用金额(元) " + StringUtils.formatAmount(account.getUsableMoney()), centerText(chart));
        // A second tap on the same slice deselects it, and the center goes back to the total.
        tap(chart, x, y);
        assertEquals("总资产(元) " + StringUtils.formatAmount(account.getTotalAssets()), centerText(chart));
    }

    @Test
    public void noAssetsShowTheEmptyState() {
        // fresh() is a new account that never topped up, which is what gives the empty state.
        MineDriver.fresh();
        LTotalAssetsActivity assets = openTotalAssets();
        assertEquals(View.VISIBLE, assets.findViewById(R.id.nomoney).getVisibility());
        assertEquals(View.GONE, assets.findViewById(R.id.chart1).getVisibility());
    }
}
