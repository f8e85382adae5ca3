/*
 * Shows the "mine" tab. At view creation it reads appContext.isLoggedIn() once and builds either
 * the signed-in header with account entries or the signed-out header with a login button,
 * inflating the matching child list into layout_inflater. When signed in, loadAccountData sends
 * account and user-info requests, whose callbacks write Account, UserInfo and the formatted amount
 * strings back into the package-private fields. refreshAmountVisibility then shows those strings
 * or placeholders according to the eye setting kept in prefs, which the eye button toggles.
 */
package com.android.beikejinfu.ui.homepage;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.R;
import com.android.beikejinfu.model.Account;
import com.android.beikejinfu.model.UserInfo;
import com.android.beikejinfu.utils.ActivityNavigator;
import com.android.beikejinfu.utils.SharedPerferenceUtils;
import com.android.beikejinfu.utils.StringUtils;

public class MineFragment extends Fragment implements View.OnClickListener {
	SharedPerferenceUtils prefs;
	AppContext appContext;
	TextView lifetimeIncomeView;
	TextView todayIncomeView;
	TextView assetView;
	TextView balanceView;
	private TextView userNameView;
	TextView messageView;
	private ImageView eyeView;
	ImageView headView;
	/**
	 * The same text that refreshAmountVisibility writes when amounts are hidden.
	 */
	private final String placeholder = "--  --  --";
	/**
	 * Formatted amounts set by AccountCallback; they stay null until the first account reply
	 * arrives.
	 */
	String lifetimeIncome;
	String todayIncome;
	String asset;
	String balance;
	Account account;
	UserInfo userInfo;
	/**
	 * A snapshot taken in onCreateView; a later sign-in is not read back into it.
	 */
	private boolean loggedIn= true;
	private Activity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = getActivity();
		LinearLayout linearLayout;
		final View v = inflater.inflate(R.layout.fragment_mine, container, false);
		prefs = new SharedPerferenceUtils(activity);
		appContext = (AppContext)getActivity().getApplicationContext();
		loggedIn = appContext.isLoggedIn();
		
		RelativeLayout layout_inflater = (RelativeLayout) v.findViewById(R.id.layout_inflater);
		RelativeLayout signedNot = (RelativeLayout) v.findViewById(R.id.signedin_not);
		RelativeLayout signedYes = (RelativeLayout) v.findViewById(R.id.signedin_yes);

		lifetimeIncomeView = (TextView) v.findViewById(R.id.ljsy);
		todayIncomeView = (TextView) v.findViewById(R.id.dssy);
		assetView = (TextView) v.findViewById(R.id.zzc);
		headView = (ImageView) v.findViewById(R.id.mine_head);
		eyeView = (ImageView) v.findViewById(R.id.mine_eye);
		v.findViewById(R.id.mine_settings).setOnClickListener(this);

		if (loggedIn) {
			signedNot.setVisibility(View.GONE);
			signedYes.setVisibility(View.VISIBLE);

			// Inflated with no parent, so the child layout's own root layout attributes are not
			// applied; it is added to layout_inflater at the end.
			linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_mine_child1, null);
			headView.setOnClickListener(this);
			linearLayout.findViewById(R.id.rl3).setOnClickListener(this);//我的资产
			linearLayout.findViewById(R.id.rl4).setOnClickListener(this);//我的投资
			linearLayout.findViewById(R.id.rl5).setOnClickListener(this);//我的转让
			linearLayout.findViewById(R.id.rl6).setOnClickListener(this);//交易记录
			linearLayout.findViewById(R.id.rl7).setOnClickListener(this);
			balanceView = (TextView) linearLayout.findViewById(R.id.usable_money);
			messageView = (TextView) v.findViewById(R.id.message);
			userNameView = (TextView) v.findViewById(R.id.userName);
			String name = prefs.getZuesU();
			try {
				// Keeps characters 0–2 and 7–10, so "abcdefghijk" becomes "abc****hijk"; a null
				// value or one shorter than eleven characters throws, and the catch shows all
				// stars instead.
				userNameView.setText(name.substring(0, 3) + "****" + name.substring(7, 11));
			} catch (Exception e) {
				userNameView.setText("***********");
			}
			v.findViewById(R.id.mine_message).setOnClickListener(this);
			View assetLayout = v.findViewById(R.id.ll_zzc);
			assetLayout.setOnClickListener(this);
			v.findViewById(R.id.ll_dssy).setOnClickListener(this);
			v.findViewById(R.id.ll_ljsy).setOnClickListener(this);
			
			eyeView.setVisibility(View.VISIBLE);
			eyeView.setOnClickListener(this);
			
			// The views above must already be found, because the account callback writes into
			// them.
			loadAccountData();
		} else {
			signedNot.setVisibility(View.VISIBLE);
			signedYes.setVisibility(View.GONE);
			View login = v.findViewById(R.id.login);
			login.setOnClickListener(this);

			linearLayout = (LinearLayout) inflater.inflate(R.layout.fragment_mine_child2, null);
			
			lifetimeIncomeView.setText(placeholder);
			todayIncomeView.setText(placeholder);
			assetView.setText(placeholder);
			eyeView.setVisibility(View.GONE);
		}
		
          
		// Clears any child list added before, so only the one chosen here shows.
		layout_inflater.removeAllViews();
		layout_inflater.addView(linearLayout);
		return v;
	}
	
	public void loadAccountData() {
		// Does nothing when signed out, or before the view is made (home opened at this tab), as
		// onCreateView loads it then.
		if(appContext != null && appContext.isLoggedIn()) {
			appContext.requestAccount(new AccountCallback(this));
			appContext.requestUserInfo(new UserInfoCallback(this));
		}
	}
	
	final void saveUserInfo() {
		// userInfo must be set before this runs; a status of "1" stores true and any other value
		// stores false.
		prefs.setLCSID(userInfo.getLcsId());
		prefs.setHasBindReal(userInfo.getRealStatus().equalsIgnoreCase("1") ? true : false);
		prefs.setHasBindYHK(userInfo.getBankStatus().equalsIgnoreCase("1") ? true : false);
	}
	
	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.rl3: //My Money
			// Entries that need the account do nothing until the account reply has arrived.
			if (account != null)
				ActivityNavigator.openMoney(activity, StringUtils.formatMoney(account.getUsableMoney()));
			break;
		case R.id.rl4: //My Investments
			ActivityNavigator.openMyInvest(activity);
			break;
		case R.id.rl5: //My Transfers
			ActivityNavigator.openMyTransfer(activity);
			break;
		case R.id.rl6: //Transactions
			ActivityNavigator.openTradingRecord(activity);
			break;
		case R.id.rl7:
			ActivityNavigator.openMyRedEnvelope(activity);
			break;
		case R.id.mine_settings: //Settings
			ActivityNavigator.openSystemSettings(activity);
			break;
		case R.id.mine_head:
			ActivityNavigator.openMineAccount(activity);
			break;
		case R.id.mine_eye:
			// Flips the stored eye setting, then redraws the amounts from it.
			if (prefs.getMineEye())
				prefs.setMineEye(false);
			else
				prefs.setMineEye(true);
			refreshAmountVisibility();
			break;
		case R.id.mine_message:
			ActivityNavigator.openMessages(activity);
			break;
		case R.id.login:
			ActivityNavigator.openLoginWithType(activity, 65683);
			break;
		case R.id.ll_zzc: //总资产
			if (account != null)
				ActivityNavigator.openTotalAssets(activity, account);
			break;
		case R.id.ll_dssy:
			if (account != null)
				ActivityNavigator.openLDSEarnings(activity, todayIncome);
			break;
		case R.id.ll_ljsy:
			if (account != null)
				ActivityNavigator.openLJEarnings(activity, lifetimeIncome);
			break;
		default:
			break;
		}
	}
	
	final void refreshAmountVisibility() {
		// Placeholders show when the eye setting is off or loggedIn was false at view creation;
		// otherwise the saved formatted strings show.
		if(!prefs.getMineEye() || !loggedIn) {
			lifetimeIncomeView.setText("--  --  --");
			todayIncomeView.setText("--  --  --");
			assetView.setText("--  --  --");
			balanceView.setText("--  --  --");
			eyeView.setImageResource(R.drawable.mine_eye_close);
		} else {
			lifetimeIncomeView.setText(lifetimeIncome);
			todayIncomeView.setText(todayIncome);
			assetView.setText(asset);
			balanceView.setText(balance);
			eyeView.setImageResource(R.drawable.mine_eye_open);
		}
	}
}
