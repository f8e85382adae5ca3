/*
 * check stores the installed version code in prefs, then calls ApiClient.checkVersion with the
 * stored channel. The callback compares the server's first listed entry with that code and decides
 * which of the three constants reaches the handler. getVersion separately returns the version
 * name, or an empty string when the package is not found.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.android.beikejinfu.AppContext;
import com.android.beikejinfu.api.ApiClient;
import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.VersionInfo;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.squareup.okhttp.Request;

/**
 * The older version's update check: asks the server for its newest version (the server's one
 * version check) and tells the screen's handler: NEW_VERSION with the VersionInfo, LATEST, or
 * FAILED.
 */
public class UpdateChecker {
	public static final int LATEST = 0;
	public static final int NEW_VERSION = 1;
	public static final int FAILED = 2;

	private final Activity activity;
	private final Handler handler;

	public UpdateChecker(Activity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	public void check() {
		AppContext app = (AppContext) activity.getApplicationContext();
		// Final so the anonymous callback can compare against it.
		final int versionCode = app.getAppPackageInfo().versionCode;
		app.getPrefs().setVersionCode(String.valueOf(versionCode));
		ApiClient.checkVersion(app, app.getPrefs().getChannel(), new ResultCallback<ApiResponse>() {
			@Override
			public void onError(Request request, Exception e) {
				handler.sendEmptyMessage(FAILED);
			}

			@Override
			public void onResponse(ApiResponse response) {
				try {
					VersionInfo info = VersionInfo.fromJson(response.getList().getJSONObject(0));
					// The comparison is strictly greater. Installed 12 against server 13 sends
					// NEW_VERSION, and server 12 sends LATEST; info travels with both.
					handler.obtainMessage(info.getVersionCode() > versionCode ? NEW_VERSION : LATEST, info)
							.sendToTarget();
				} catch (Exception e) {
					// An empty list or a malformed entry reports FAILED, the same as a network
					// error.
					handler.sendEmptyMessage(FAILED);
				}
			}
		});
	}

	public static String getVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
