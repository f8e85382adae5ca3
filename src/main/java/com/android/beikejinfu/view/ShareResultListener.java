package com.android.beikejinfu.view;

import com.umeng.socialize.UMShareListener;

/**
 * Share callback whose handlers all do nothing, so success, cancellation and errors are ignored.
 */
class ShareResultListener implements UMShareListener {
    final SharePopupWindow popup;

    ShareResultListener(SharePopupWindow sharepopupwindow)
    {
        super();
        popup = sharepopupwindow;
    }

    @Override
    public void onCancel(com.umeng.socialize.d.c_2 socializemedia)
    {
    }

    @Override
    public void onError(com.umeng.socialize.d.c_2 socializemedia, Throwable throwable)
    {
    }

    @Override
    public void onResult(com.umeng.socialize.d.c_2 socializemedia)
    {
    }
}
