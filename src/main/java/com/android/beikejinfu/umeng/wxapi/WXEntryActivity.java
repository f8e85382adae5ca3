package com.android.beikejinfu.umeng.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 此类用于微信。
 */
public class WXEntryActivity extends WXCallbackActivity {
}
