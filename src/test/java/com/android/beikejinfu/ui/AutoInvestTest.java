/*
 * Drives the auto-invest settings screen under Robolectric and checks its save rules. The first
 * test opens settings from the auto-invest page and saves with fields missing, so the validation
 * dialogs appear one after another. It then types a rate, picks a period on two wheels in a popup,
 * and checks that a full save starts the auto-invest page again and finishes settings. The second
 * test starts settings directly and shows that an end wheel before the start wheel leaves the
 * period label unchanged.
 */
package com.android.beikejinfu.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.beikejinfu.AppDriver;
import com.android.beikejinfu.R;
import com.android.beikejinfu.view.wheel.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AutoInvestTest {

    /**
     * Reads tv2 of the most recent dialog. Each check must come right after the click that opened
     * its dialog; otherwise an older dialog's text is read.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv2)).getText().toString();
    }

    @Test
    public void setsARateAndAPeriodOnTheWheelsAndReturns() {
        AutoInvestActivity autoInvest = AppDriver.start(AutoInvestActivity.class, new Intent());
        autoInvest.findViewById(R.id.auto_invest_settings).performClick();
        // The click only asks for the next activity; AppDriver.follow starts it so the test can
        // hold the settings screen.
        AutoInvestSettingsActivity settings = (AutoInvestSettingsActivity) AppDriver.follow(autoInvest);

        settings.findViewById(R.id.save_settings).performClick();
        // With nothing filled in, the first failing check concerns the rate.
        assertEquals("年化利率不能为空", dialogText());
        settings.findViewById(R.id.rl4).performClick();
        ((EditText) settings.findViewById(R.id.year_rate)).setText("8");
        // Once a rate is typed, saving stops at the next check, the period.
        settings.findViewById(R.id.save_settings).performClick();
        assertEquals("请设置产品期限", dialogText());

        settings.findViewById(R.id.rl3).performClick();
        // The period picker is a PopupWindow rather than an activity, so it is found as the latest
        // popup the application showed.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.wheel_month1)).setCurrentItem(3);
        ((WheelView) picker.getContentView().findViewById(R.id.wheel_month2)).setCurrentItem(5);
        // Here start item 3 and end item 5 come back as the two ends of the label asserted below.
        picker.getContentView().findViewById(R.id.timelimit_ok).performClick();
        assertEquals("3-6个月", settings.limitView.getText().toString());

        settings.findViewById(R.id.save_settings).performClick();
        // Only a complete save gets past both checks, restarting AutoInvestActivity and finishing
        // settings.
        assertEquals(AutoInvestActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aPeriodThatEndsBeforeItStartsIsNotTaken() {
        // Started on its own, without the auto-invest page behind it, since only the picker is
        // under test.
        AutoInvestSettingsActivity settings = AppDriver.start(AutoInvestSettingsActivity.class, new Intent());
        settings.findViewById(R.id.rl3).performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((WheelView) picker.getContentView().findViewById(R.id.wheel_month1)).setCurrentItem(9);
        ((WheelView) picker.getContentView().findViewById(R.id.wheel_month2)).setCurrentItem(2);
        // Start 9 with end 2 ends before it starts, so confirming leaves the label at its initial
        // placeholder.
        picker.getContentView().findViewById(R.id.timelimit_ok).performClick();
        assertEquals("请选择", settings.limitView.getText().toString());
    }
}
