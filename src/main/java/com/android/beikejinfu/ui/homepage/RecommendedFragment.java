/*
 * Shows the home page's featured product. On view creation it wires the buy and history listeners
 * and requests the product through AppContext. IndexBorrowCallback stores the reply in
 * borrowProduct and calls bindProduct, which fills the labels and uses status and start time to
 * decide whether canBuy is set. BuyClickListener checks canBuy before opening details. A product
 * that has not started yet gets a countdown that enables buying once its start time arrives.
 */
package com.android.beikejinfu.ui.homepage;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.FinancialProductIndex;
import com.android.beikejinfu.utils.StringUtils;
import com.android.beikejinfu.view.RoundProgressBarMainActivity;

import java.util.Date;

public class RecommendedFragment extends Fragment {
	private RoundProgressBarMainActivity progressBar;
	private TextView buyButton;
	private TextView rateLabel;
	private TextView rateExtraLabel;
	private TextView buyCountLabel;
	private RelativeLayout historyLayout;
	private TextView minMoneyLabel;
	private TextView timesLabel;
	private TextView titleLabel;
	private static final int FULL_PROGRESS = 100;
	private int progress = 0;
	FinancialProductIndex borrowProduct;
	private AppContext appContext;
	/**
	 * Read by BuyClickListener; bindProduct clears it on every bind, and it is set again only by
	 * the buyable status branches or by the countdown finishing.
	 */
	boolean canBuy = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_recommended,
				container, false);
		appContext = (AppContext) getActivity().getApplicationContext();
		initViews(view);
		return view;
	}

	private void initViews(View view) {
		progressBar = (RoundProgressBarMainActivity) view
				.findViewById(R.id.mainRoundProgressBar);
		buyButton = (TextView) view
				.findViewById(R.id.recommended_tobuy);
		rateLabel = (TextView) view.findViewById(R.id.rate1);
		rateExtraLabel = (TextView) view
				.findViewById(R.id.rate2);
		buyCountLabel = (TextView) view.findViewById(R.id.buynum);
		historyLayout = (RelativeLayout) view
				.findViewById(R.id.tzHistory);
		minMoneyLabel = (TextView) view.findViewById(R.id.min_money);
		timesLabel = (TextView) view.findViewById(R.id.times);
		titleLabel = (TextView) view.findViewById(R.id.title);
		buyButton
				.setOnClickListener(new BuyClickListener(this));
		historyLayout
				.setOnClickListener(new HistoryClickListener(this));
		// Runs after the listeners are attached, so they are already in place when the reply binds
		// the product.
		loadBorrowProduct();
	}

	public void loadBorrowProduct() {
		appContext.getIndexBorrow(new IndexBorrowCallback(
				this));
	}

	void bindProduct(FinancialProductIndex product) {
		if (product != null) {
			canBuy = false;
			progress = product.getProgress();
			progressBar.setProgress(progress);

			rateLabel.setText(product.getRate1());
			// When StringUtils reports one decimal place for the two rate strings joined together,
			// a "0" is appended to rate2 so it shows two digits.
			if (StringUtils.getDecimalPlaces(product.getRate1()
					+ product.getRate2()) == 1) {
				rateExtraLabel.setText(product.getRate2() + "0");
			} else {
				rateExtraLabel.setText(product.getRate2());
			}
			buyCountLabel.setText(product.getBuyNum());
			minMoneyLabel.setText(product.getMin());
			timesLabel.setText(product.getTimes());
			titleLabel.setText(product.getTitle());
			// The status text is only a default; the branches below may overwrite it.
			buyButton.setText(product.getStatusText());

			// Status 2, or status 1 once started, makes the product buyable. Status 1 before its
			// start shows the start time on a gray button. Any other status gets a gray button and
			// stays unbuyable.
			if (product.getStatus() == 2) {
				canBuy = true;
				buyButton.setText("立即抢购");
			} else if (product.getStatus() == 1 && product.isStarted()) {
				canBuy = true;
				buyButton.setText("立即抢购");
			} else if (product.getStatus() == 1 && !product.isStarted()) {
				buyButton.setText(product.getStartTime() + " 开始");
				buyButton.setBackgroundResource(R.drawable.gray_btn);
				Date startTime = product.parseDate(product
						.getStartTime());
				Date now = new Date();
				long start = startTime.getTime();
				long millis = now.getTime();
				// Length and tick interval are both the remaining milliseconds, so only onFinish
				// matters; e.g., a start 60,000 ms away gives a single 60-second wait.
				new BuyCountDownTimer((start - millis), (start - millis))
						.start();
			} else {
				buyButton.setBackgroundResource(R.drawable.gray_btn);
			}
			// The sold-out check runs last, so its text and gray background override every status
			// branch above.
			if (product.getProgress() >= FULL_PROGRESS) {
				buyButton.setText("售罄");
				buyButton.setBackgroundResource(R.drawable.gray_btn);
			}
		}
	}

	/**
	 * Enables buying when the countdown ends; onTick is empty because the interval equals the
	 * whole duration.
	 */
	class BuyCountDownTimer extends CountDownTimer {
		public BuyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			canBuy = true;
			buyButton.setText("立即抢购");
		}

		@Override
		public void onTick(long millisUntilFinished) {
		}
	}
}
