/*
 * Builds a LoginInvoker for the target page, then either runs it at once or hands it to the login
 * screen, depending on AppContext.isLoggedIn. launch starts from the activity given to the
 * constructor.
 */
package com.android.beikejinfu.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.ui.AccountLoginActivity;
import com.android.beikejinfu.utils.ActivityNavigator;

/**
 * Opens a page by class name when the user is logged in; otherwise opens login with a
 * LoginInvoker ("invoker") that opens the page once the login succeeds.
 */
public class LoginInterceptor {

	private AppContext appContext;
	private Activity activity;

	public LoginInterceptor(AppContext appContext, Activity activity) {
		this.appContext = appContext;
		this.activity = activity;
	}

	public void launch(String className) {
		Intent loginIntent = new Intent(activity, AccountLoginActivity.class);
		// launch always tags the login intent with params 1001 and sends the page no extras.
		loginIntent.putExtra("params", 1001);
		startWithLoginCheck(activity, className, new Bundle(), loginIntent);
	}

	public void startWithLoginCheck(Activity from, String className, Bundle extras, Intent loginIntent) {
		LoginInvoker invoker = new LoginInvoker(className, extras);
		if (appContext.isLoggedIn()) {
			invoker.invoke(from);
		} else {
			// The invoker travels as a Parcelable extra, so only its class name and extras survive
			// the trip.
			loginIntent.putExtra("invoker", invoker);
			from.startActivity(loginIntent);
			// Called right after startActivity on both paths, as LoginInvoker.invoke also does.
			ActivityNavigator.enterPage(from);
		}
	}

	public void startWithLogin(Activity from, String className, Bundle extras, Intent loginIntent) {
		startWithLoginCheck(from, className, extras, loginIntent);
	}
}
