/*
 * Receives the share SDK's cancel, error and result callbacks for a SharePopupWindow's
 * ShareAction. Every callback body is empty, so no share outcome changes the popup or its caller.
 */
package com.android.beikejinfu.view;

import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener {
    final SharePopupWindow popup;

    ShareResultListener(SharePopupWindow sharepopupwindow)
    {
        super();
        popup = sharepopupwindow;
    }

    @Override
    public void onCancel(com.umeng.socialize.bean.SHARE_MEDIA socializemedia)
    {
    }

    @Override
    public void onError(com.umeng.socialize.bean.SHARE_MEDIA socializemedia, Throwable throwable)
    {
    }

    @Override
    public void onResult(com.umeng.socialize.bean.SHARE_MEDIA socializemedia)
    {
    }
}
