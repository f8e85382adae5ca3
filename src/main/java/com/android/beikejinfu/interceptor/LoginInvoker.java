/*
 * A parcelable record of a page to open later: a class name and a bundle of extras, which invoke
 * turns into an explicit intent.
 */
package com.android.beikejinfu.interceptor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.android.beikejinfu.utils.ActivityNavigator;

/**
 * The page to open after login: its class name and extras.
 */
public class LoginInvoker implements Parcelable {

	private String className;
	private Bundle extras;

	public LoginInvoker(String className, Bundle extras) {
		this.className = className;
		this.extras = extras;
	}

	public void invoke(Activity from) {
		Intent intent = new Intent();
		// setClassName with a Context looks for the class inside the caller's own package, so
		// className must be a fully qualified class name.
		intent.setClassName(from, className);
		intent.putExtras(extras);
		from.startActivity(intent);
		ActivityNavigator.enterPage(from);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Written as the class name and then the bundle, and createFromParcel must read them in
		// that order.
		dest.writeString(className);
		dest.writeBundle(extras);
	}

	public static final Creator<LoginInvoker> CREATOR = new Creator<LoginInvoker>() {
		@Override
		public LoginInvoker createFromParcel(Parcel source) {
			// Passing this class's loader lets the bundle unpack any custom Parcelable values it
			// holds.
			return new LoginInvoker(source.readString(), source.readBundle(LoginInvoker.class.getClassLoader()));
		}

		@Override
		public LoginInvoker[] newArray(int size) {
			return new LoginInvoker[size];
		}
	};
}
