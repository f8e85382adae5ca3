// Stand-in for Umeng analytics' AnalyticsConfig: keeps nothing and sends nothing.
package com.umeng.analytics;

public class AnalyticsConfig {

    public static void setChannel(String channel) {
    }

    public static void enableEncrypt(boolean enable) {
    }
}
