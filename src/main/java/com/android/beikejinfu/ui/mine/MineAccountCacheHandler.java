/*
 * Updates the settings screen in steps while the cache is cleared. Message 1 closes the clearing
 * dialog, shows a success dialog, refreshes the cache-size text and starts a ClearCacheThread with
 * argument 2. Message 2 closes the success dialog, so it relies on an earlier message 1 having set
 * confirmDialog.
 */
package com.android.beikejinfu.ui.mine;

import android.os.Handler;
import android.os.Message;

import com.android.beikejinfu.utils.CacheUtils;
import com.android.beikejinfu.utils.DialogUtils;

class MineAccountCacheHandler extends Handler {
    final MineAccountRl10SystemSettingsActivity activity;

    MineAccountCacheHandler(MineAccountRl10SystemSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 1) {
            activity.clearCacheDialog.dismiss();
            activity.confirmDialog = DialogUtils.showBlackDialog(activity.activity,
                    "已成功清理缓存");
            try {
                // If getCacheSize throws, the exception is printed and the old cache-size text
                // stays.
                activity.cacheText.setText(CacheUtils.getCacheSize(activity.activity));
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.new ClearCacheThread(2).start();
        } else if (message.what == 2) {
            activity.confirmDialog.dismiss();
        }
    }
}
