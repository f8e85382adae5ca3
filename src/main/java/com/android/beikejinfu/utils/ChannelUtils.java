/*
 * Finds the install channel by scanning the app's own APK for a META-INF entry whose name carries
 * it, and caches the answer in a static field for the whole process.
 */
package com.android.beikejinfu.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    private static String channel = null;

    public static String getChannel(Context context) {
        if (channel != null) {
            return channel;
        }
        ApplicationInfo appinfo = context.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The first matching entry wins and its prefix is stripped, so
                // "META-INF/channel_foo" yields "foo".
                if (entryName.contains("META-INF/channel_")) {
                    channel = entryName.replace("META-INF/channel_", "");
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // No match, or an I/O error, falls back to "OFFICIAL". That fallback is cached too, so
        // later calls never rescan.
        if (channel == null || channel.length() <= 0) {
            channel = "OFFICIAL";
        }
        return channel;
    }
}
