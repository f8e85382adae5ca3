package com.android.beikejinfu.umeng;

import com.umeng.socialize.media.WBShareCallBackActivity;

/**
 * 此类用于新浪微博。
 */
public class WBShareActivity extends WBShareCallBackActivity{

}
