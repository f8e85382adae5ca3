/*
 * Shows the account's total assets as a pie chart in four parts: usable money, pending principal,
 * pending profit and frozen money, each as a share of the total. The Account comes from the
 * intent's "account" extra. A total that formats to zero hides the chart and shows a no-money
 * layout, so the division by the total never runs. Selecting a slice swaps the center text to that
 * category's name and amount, and clearing the selection restores the total.
 */
package com.android.beikejinfu.ui.mine;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Account;
import com.android.beikejinfu.ui.swipeback.SwipeBackActivity;
import com.android.beikejinfu.utils.StringUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;

public class LTotalAssetsActivity extends SwipeBackActivity implements
		com.github.mikephil.charting.listener.OnChartValueSelectedListener {
	private PieChart pieChart;
	private Typeface typeface;
	private Account account;
	private RelativeLayout noMoneyLayout;
	/**
	 * Formatted total, used in the center text and compared against the zero strings.
	 */
	private String totalAmount = "0.00";
	/**
	 * Per-slice shares and formatted amounts, indexed like categoryNames (0 usable, 1 pending
	 * principal, 2 pending profit, 3 frozen); filled only when the chart is built.
	 */
	private float[] percentages;
	private String[] amountTexts;
	/**
	 * This order must match the entry x-indexes in loadChartData and the order of the four colors.
	 */
	protected String[] categoryNames = new String[] { "可用金额", "待收本金", "待收收益",
			"冻结金额" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mine_totalassets);

		account = (Account) getIntent().getSerializableExtra("account");
		// Needs the "account" extra; without it account is null and this call fails.
		totalAmount = StringUtils.formatAmount(account.getTotalAssets());

		setTitleText("总资产");

		pieChart = (PieChart) findViewById(R.id.chart1);
		// Only the exact strings "0", "0.0" and "0.00" take the empty path; any other value goes
		// to the chart, which divides each part by getTotalAssets.
		if (totalAmount.equalsIgnoreCase("0")
				|| totalAmount.equalsIgnoreCase("0.0")
				|| totalAmount.equalsIgnoreCase("0.00")) {
			noMoneyLayout = (RelativeLayout) findViewById(R.id.nomoney);
			noMoneyLayout.setVisibility(View.VISIBLE);
			pieChart.setVisibility(View.GONE);
		} else {
			setupChart();
		}
	}

	private void setupChart() {
		pieChart.setUsePercentValues(true);
		pieChart.setDescription("");
		pieChart.setExtraOffsets(20, 10, 20, 10);
		pieChart.setDragDecelerationFrictionCoef(0.95f);
		typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
		pieChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(),
				"OpenSans-Light.ttf"));
		// Label length 6 covers "总资产(元)", so the space at index 6 separates the label from the
		// amount.
		pieChart.setCenterText(buildCenterText("总资产(元) " + totalAmount, 6));
		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColorTransparent(true);
		pieChart.setTransparentCircleColor(Color.WHITE);
		pieChart.setTransparentCircleAlpha(110);
		pieChart.setHoleRadius(38f);
		pieChart.setTransparentCircleRadius(41f);
		pieChart.setDrawCenterText(true);
		pieChart.setRotationAngle(0);
		pieChart.setRotationEnabled(true);
		pieChart.setHighlightPerTapEnabled(true);
		pieChart.setOnChartValueSelectedListener(this);

		// Both arrays are sized to the four categories before loadChartData fills them.
		percentages = new float[4];
		amountTexts = new String[4];
		loadChartData(4, 100);

		pieChart.animateY(1400, com.github.mikephil.charting.animation.Easing.EasingOption.EaseInOutQuad);

		com.github.mikephil.charting.components.Legend legend = pieChart.getLegend();
		legend.setPosition(com.github.mikephil.charting.components.Legend.LegendPosition.BELOW_CHART_CENTER);
		legend.setXEntrySpace(10f);
		legend.setYEntrySpace(10f);

		legend.setTextColor(160);
	}

	private void loadChartData(int count, float range) {
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		float value;
		amountTexts[0] = StringUtils.formatAmount(account.getUsableMoney());
		// Each share is part divided by total; e.g., usable 250 of a total of 1000 gives 0.25, and
		// with percent values on it is drawn as a percent of the slice sum.
		value = (float) (account.getUsableMoney() / account.getTotalAssets());
		yVals1.add(new Entry(value, 0));
		percentages[0] = value;
		amountTexts[1] = StringUtils.formatAmount(account.getWaitPrincipal());
		value = (float) (account.getWaitPrincipal() / account.getTotalAssets());
		yVals1.add(new Entry(value, 1));
		percentages[1] = value;
		amountTexts[2] = StringUtils.formatAmount(account.getWaitProfit());
		value = (float) (account.getWaitProfit() / account.getTotalAssets());
		yVals1.add(new Entry(value, 2));
		percentages[2] = value;
		amountTexts[3] = StringUtils.formatAmount(account.getFrozenMoney());
		value = (float) (account.getFrozenMoney() / account.getTotalAssets());
		yVals1.add(new Entry(value, 3));
		percentages[3] = value;

		ArrayList<String> xVals = new ArrayList<String>();

		// count must not exceed the four entries in categoryNames.
		for (int i = 0; i < count; i++) {
			xVals.add(categoryNames[i]);
		}

		com.github.mikephil.charting.data.PieDataSet dataSet1 = new com.github.mikephil.charting.data.PieDataSet(
				yVals1, "");
		dataSet1.setSliceSpace(1f);
		dataSet1.setSelectionShift(8f);

		// Colors apply to slices in entry order, so pie_1 colors usable money and pie_4 colors
		// frozen money.
		ArrayList<Integer> colors = new ArrayList<Integer>();

		colors.add(getResources().getColor(R.color.pie_1));
		colors.add(getResources().getColor(R.color.pie_2));
		colors.add(getResources().getColor(R.color.pie_3));
		colors.add(getResources().getColor(R.color.pie_4));

		dataSet1.setColors(colors);

		com.github.mikephil.charting.data.PieData data = new com.github.mikephil.charting.data.PieData(
				xVals, dataSet1);
		data.setValueFormatter(new com.github.mikephil.charting.formatter.PercentFormatter());
		data.setValueTextSize(11f);
		data.setValueTextColor(Color.WHITE);
		data.setValueTypeface(typeface);
		pieChart.setData(data);

		// Clears any slice highlight left from before the new data was set.
		pieChart.highlightValues((com.github.mikephil.charting.highlight.Highlight[]) null);

		// Flips the slice-label setting relative to whatever it currently is.
		pieChart.setDrawSliceText(!pieChart.isDrawSliceTextEnabled());
		pieChart.invalidate();
	}

	/**
	 * Characters from 0 to labelLength get 1.1x size and gray. Characters from labelLength + 1 to
	 * the end get 1.8x size and dark gray. The character at labelLength, the separating space,
	 * gets neither style, so source must be longer than labelLength.
	 */
	private SpannableString buildCenterText(String source, int labelLength) {
		SpannableString spannableString = new SpannableString(source);
		spannableString.setSpan(new RelativeSizeSpan(1.1f), 0, labelLength, 0);
		spannableString.setSpan(
				new ForegroundColorSpan(Color.parseColor("#A4A4A4")), 0,
				labelLength, 0);

		spannableString.setSpan(new StyleSpan(Typeface.NORMAL), labelLength + 1,
				spannableString.length(), 0);
		spannableString.setSpan(
				new ForegroundColorSpan(Color.parseColor("#55555E")),

				labelLength + 1, spannableString.length(), 0);

		spannableString.setSpan(new RelativeSizeSpan(1.8f), labelLength + 1,
				spannableString.length(), 0);

		return spannableString;
	}

	// Nothing selected: show the total again
	@Override
	public void onNothingSelected() {
		pieChart.setCenterText(buildCenterText("总资产(元) " + totalAmount, 6));
		pieChart.notifyDataSetChanged();
	}

	// A slice was selected: show its category and amount
	@Override
	public void onValueSelected(Entry e, int dataSetIndex,
			com.github.mikephil.charting.highlight.Highlight dataSetId) {
		// e.getXIndex() indexes both categoryNames and amountTexts, so it must be from 0 to 3.
		if (e != null) {
			// Label length is the name plus 3 for "(元)"; e.g., "待收本金" has 4 characters, so indexes
			// 0 to 6 get the label style, the space sits at 7, and the amount starts at 8.
			pieChart.setCenterText(buildCenterText(categoryNames[e.getXIndex()]
					+ "(元) " + amountTexts[e.getXIndex()],
					categoryNames[e.getXIndex()].length() + 3));
			pieChart.notifyDataSetChanged();
		}
	}
}
