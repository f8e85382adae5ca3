/*
 * Shows a three-page swipeable introduction and then opens MainActivity. GuidePagerAdapter is
 * built with the pager, the page count and this activity as both the page factory and the
 * indicator factory, and init must be called after it is built. The last page carries a start
 * button whose listener is bound to this activity. openMain finishes the guide so the back key
 * does not return to it. markNotFirstIn stores isFirstIn as false in first_pref, and onStop does
 * the same when a scheduler is present.
 */
package com.android.beikejinfu;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.beikejinfu.main.MainActivity;

import java.util.concurrent.ScheduledExecutorService;

import unnamed.GuideImageProvider;
import unnamed.GuideViewProvider;
import unnamed.GuidePagerAdapter;
import unnamed.StringDecoder;
import unnamed.GuideHandler;
import unnamed.GuideStartListener;

public class GuideActivity extends Activity implements GuideImageProvider, GuideViewProvider {
    private ViewPager viewPager;
    public GuidePagerAdapter guideAdapter;
    private ScheduledExecutorService scheduler;
    private int currentPage;
    /**
     * Bound to this activity. The handler and other helpers can reach the pager and the current
     * page through the static accessors.
     */
    private Handler handler = new GuideHandler(this);

    /**
     * This array sets the page count and order; its last entry gets the end layout with the start
     * button.
     */
    private static int[] guideImages = new int[] { 
    	R.drawable.guide_01, 
    	R.drawable.guide_02, 
    	R.drawable.guide_03 
    };

    public static ViewPager getViewPager(GuideActivity activity) {
        return activity.viewPager;
    }

    public static void setCurrentPage(GuideActivity activity, int currentPage) {
        activity.currentPage = currentPage;
    }

    public static int getCurrentPage(GuideActivity activity) {
        return activity.currentPage;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(StringDecoder.decode("Tester"), "This is guide activity.");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guide);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager_guide);
        this.guideAdapter = new GuidePagerAdapter(this.viewPager, guideImages.length, this,
                (LinearLayout) findViewById(R.id.layout_indicators), this);
        this.guideAdapter.init();
    }

    @Override
    protected void onStart() {
        getSharedPreferences("first_pref", MODE_PRIVATE).getBoolean("isFirstIn", true);
        super.onStart();
    }

    @Override
    protected void onStop() {
        if (this.scheduler != null) {
            saveFirstInFlag();
        }
        super.onStop();
    }

    @Override
    public ImageView createIndicator(int position) {
        ImageView indicator = new ImageView(this);
        indicator.setImageResource(R.drawable.indicator_n);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(layoutParams);
        indicator.setClickable(true);
        indicator.setPadding(15, 15, 15, 15);
        return indicator;
    }

    @Override
    public View createPage(int position) {
        LayoutInflater lf = LayoutInflater.from(this);
        View view;
        if (position < guideImages.length - 1) {
            view = lf.inflate(R.layout.guide_page, null);
        } else {
            view = lf.inflate(R.layout.guide_page_end, null);
            view.findViewById(R.id.start_button).setOnClickListener(new GuideStartListener(this));
        }
        ((ImageView) view.findViewById(R.id.guide_page_image)).setImageResource(guideImages[position]);
        return view;
    }

    public static void openMain(GuideActivity activity) {
        activity.startMainActivity();
    }

    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the guide from the back stack once MainActivity has started.
        finish();
    }

    public static void markNotFirstIn(GuideActivity activity) {
        activity.saveFirstInFlag();
    }

    private void saveFirstInFlag() {
        SharedPreferences.Editor edit = getSharedPreferences("first_pref", MODE_PRIVATE).edit();
        edit.putBoolean("isFirstIn", false);
        // commit writes synchronously, so the flag is stored before the activity goes away.
        edit.commit();
    }
}
