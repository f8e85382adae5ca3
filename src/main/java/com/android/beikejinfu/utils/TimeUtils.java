/*
 * Converts the current time to epoch seconds and formats seconds as dates, times of day or Chinese
 * relative phrases, in the device's default time zone.
 */
package com.android.beikejinfu.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public class TimeUtils {

    public static long currentTimeSeconds(){
        long time=System.currentTimeMillis()/1000;
        return time;
    }

    public static String getYesterday(){
        Calendar cal=Calendar.getInstance();//使用日历类
        cal.add(Calendar.DATE,-1);//得到前一天
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    public static String getToday(){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date());
    }

    public static String formatTime(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Seconds are scaled to milliseconds and passed as a Long, which SimpleDateFormat formats
        // as a Date.
        return sdf.format(seconds*1000);
    }

    public static String formatDate(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(seconds*1000);
    }

    public static String getTimePart(long seconds) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formateDate =sdf.format(seconds*1000);
        // The pattern holds exactly one space, so the split leaves the "HH:mm:ss" part at index 1.
        String[] time=formateDate.split("\\s");
        if(time.length>1){
            return time[1];
        }
        return null;
    }

    public static String formatRelativeTime(long seconds) {
        long now=System.currentTimeMillis()/1000;
        long dur=now-seconds;
        // Months count as 30 days and years as 360, with integer division. 7200 seconds ago gives
        // "2小时前" and 45 days ago gives "1个月前". A future time gives a negative dur and falls
        // through to "刚刚".
        if(dur<60&&dur>=0) return "刚刚";//1分钟内，刚刚
        else if(dur>=60&&dur<3600) return dur/60+"分钟前";//1小时内，分钟前
        else if(dur>=3600&&dur<24*3600) return dur/3600+"小时前";//1天内，小时前
        else if(dur>=24*3600&&dur<30*24*3600) return dur/3600/24+"天前";//1个月内，天前
        else if(dur>=30*24*3600&&dur<12*30*24*3600) return dur/3600/24/30+"个月前";//1年内，月前
        else if(dur>=12*30*24*3600) return dur/3600/24/30/12+"年前";//大于1年，年前
        return "刚刚";
    }

    public static boolean isRecent(long seconds){//是否5分钟内
        long now=System.currentTimeMillis()/1000;
        long dur=now-seconds;
        // True only when the time is strictly between 0 and 300 seconds ago.
        if(dur<5*60&&dur>0) return true;
        return false;
    }

    public static String minutesSince(long seconds){//多少分钟前
        long now=System.currentTimeMillis()/1000;
        long dur=now-seconds;
        // Whole minutes by integer division, so 119 seconds gives "1"; a future time gives a
        // negative number.
        return dur/60+"";
    }
}
