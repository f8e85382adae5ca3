/*
 * Handles the server's reply to a version check and decides which dialog the checker shows. When
 * the reply code is 0, the first list entry is parsed into version info. A higher version code
 * than the installed one stores the download address and notes on the checker and opens the update
 * dialog. showErrors marks a check the user asked for: only then is the checking dialog closed,
 * the up-to-date notice shown, and failures reported.
 */
package com.android.beikejinfu.update;

import com.android.beikejinfu.model.ApiResponse;
import com.android.beikejinfu.model.VersionInfo;
import com.android.beikejinfu.okhttp.callback.ResultCallback;
import com.android.beikejinfu.utils.Logger;
import com.squareup.okhttp.Request;

import org.json.JSONException;

class VersionCheckCallback extends ResultCallback {

	final UpdateChecker manager;
    private final boolean showErrors;

    VersionCheckCallback(UpdateChecker manager, boolean showErrors) {
		this.manager = manager;
        this.showErrors = showErrors;
    }

	@Override
	public void onResponse(Object response) {
		ApiResponse apiResp = (ApiResponse) response;
		handleVersionResponse(apiResp);
	}

	@Override
	public void onError(Request request, Exception e) {
		e.printStackTrace();
		// Network failures are reported only for user-started checks, and the checking dialog is
		// left as it is on this path.
		if (showErrors) {
			// Server error dialog
			UpdateChecker.showDialog(manager, 1);
		}
	}

    public void handleVersionResponse(ApiResponse response) {
        // A checking dialog that exists but is no longer showing means the user closed it, so the
        // reply is dropped; with no dialog at all the reply is handled.
        if (manager.checkingDialog != null && !manager.checkingDialog.isShowing()) {
            // The user decided to cancel anyway before response received
            return;
        }
        if (showErrors && manager.checkingDialog != null) {
            manager.checkingDialog.dismiss();
            manager.checkingDialog = null;
        }

        try {
            Logger.e("checkVersion:" + response.toString());
            if (response.getCode() == 0) {
                // Store the new version info into VersionInfo
                manager.versionInfo = VersionInfo.fromJson(response.getList().getJSONObject(0));
                if (manager.versionInfo != null) {
                    /* Compare with the current version code */
                    Logger.e("checkVersion----:" +manager.currentVersionCode+"--"+manager.versionInfo.getVersionCode());
                    // For example, installed code 12 and server code 13 offers the update, while
                    // 13 and 13 counts as up to date.
                    if (manager.currentVersionCode < manager.versionInfo.getVersionCode()) {
                        manager.downloadUrl = manager.versionInfo.getDownloadUrl();
                        manager.comments = manager.versionInfo.getComments();
                        manager.showUpdateDialog(manager.versionInfo.getForce());
                    } else if (showErrors) {
                        // This version is up to date
                        UpdateChecker.showDialog(manager, 0);
                    }
                }
            } else {
                if (showErrors) {
                    // The server's own message text is shown for any nonzero reply code.
                    UpdateChecker.showErrorDialog(manager, response.getMsg());
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
