package com.android.beikejinfu.umeng;

import com.umeng.socialize.media.an;

/**
 * 此类用于新浪微博。
 */
public class WBShareActivity extends an{

}
