package com.android.beikejinfu.umeng.wxapi;

import com.umeng.socialize.ab.b.a_2;

/**
 * 此类用于微信。
 */
public class WXEntryActivity extends a_2 {
}
