/*
 * Splits a URL string at '?' into a lowercased path and a map of query parameters, using plain
 * string splitting without percent-decoding.
 */
package com.android.beikejinfu.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlParser {
    // 检索URL路径
    public static String extractPath(String url) {
        url = url.trim();
        url = url.toLowerCase();
        //取得?以前部分
        String str[] = url.split("[?]");
        if (url.length() > 0 && str[0] != null) {
            url = str[0];
        } else {
            url = null;
        }
        return url;
    }

    // 得到url中?后的请求参数部分,并返回
    private static String extractQuery(String url) {
        url = url.trim();
        //取?以后部分
        String str[] = url.split("[?]");
        if (url.length() > 1 && str.length > 1 && str[1] != null) {
            url = str[1];
        } else {
            url = null;
        }
        return url;
    }

    // 解析URL查询参数
    public static Map<String, String> parseQueryParams(String url) {
        Map<String, String> params = new HashMap<String, String>();
        // 取?后部分
        url = extractQuery(url);
        if (url != null) {
            //以“&”来划分请求参数
            String paramPair[] = url.split("[&]");
            for (String item : paramPair) {
                String param[] = item.split("[=]"); //然后再以=划分
                // A later duplicate key overwrites an earlier one; "a=1=2" stores "1", and a bare
                // "b" stores an empty string.
                if (param.length > 1) {
                    //如果有值，把他添加到参数表中
                    params.put(param[0], param[1]);
                } else {
                    //没有值时存入空串
                    if (!"".equals(param[0])) {
                        params.put(param[0], "");
                    }
                }
            }
        }
        return params;
    }
}
