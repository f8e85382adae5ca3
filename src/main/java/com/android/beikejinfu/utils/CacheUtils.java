/*
 * Deletes the app's stored data one location at a time, and measures and formats the size of the
 * cache folders. Each clear method resolves one directory and passes it to deleteFiles, which
 * empties the directory but keeps it. clearAll and clearAppData run those steps in a fixed order.
 * getDirSize sums file lengths recursively, formatSize turns a byte count into a unit string, and
 * getCacheSize combines both for the internal cache and, when storage is mounted, the external
 * cache. deleteRecursive is a separate walker that can also remove the starting directory.
 */
package com.android.beikejinfu.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * 清除APP缓存数据工具类。
 * <p/>
 * /data/data/package_name/cache                    内部缓存。
 * /data/data/package_name/databases                数据库缓存。
 * /data/data/package_name/shared_prefs             SharedPreferences缓存。
 * /data/data/package_name/files                    内部配置文件。
 * /mnt/sdcard/android/data/package_name           外部缓存。
 */
@SuppressLint("SdCardPath")
public class CacheUtils {

    /**
     * 清除内部数据。
     *
     * @param context
     */
    public static void clearCache(Context context) {
        //  删除内部缓存。
        deleteFiles(context.getCacheDir());
    }

    /**
     * 清除内部数据库。
     *
     * @param context
     */
    public static void clearDatabases(Context context) {
        //  删除内部数据库。
        deleteFiles(new File("/data/data/" + context.getPackageName() + "/databases"));
    }

    /**
     * 清除SharedPreferences。
     *
     * @param context
     */
    public static void clearSharedPrefs(Context context) {
        //  删除SharedPreferences。
        deleteFiles(new File("/data/data/" + context.getPackageName() + "/shared_prefs"));
    }

    /**
     * 清除指定名称的数据库。
     *
     * @param context
     * @param name
     */
    public static void clearDatabase(Context context, String name) {
        // Goes through the Context API for one named database, unlike clearDatabases, which
        // empties the whole folder under a fixed /data/data path.
        context.deleteDatabase(name);
    }

    /**
     * 清除配置文件。
     *
     * @param context
     */
    public static void clearFiles(Context context) {
        //  删除配置文件。
        deleteFiles(context.getFilesDir());
    }

    /**
     * 清除外部缓存。
     *
     * @param context
     */
    public static void clearExternalCache(Context context) {
        // The external cache is touched only when storage is mounted read-write; otherwise the
        // call does nothing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //  删除外部储存缓存。
            deleteFiles(context.getExternalCacheDir());

        }
    }

    /**
     * 清除指定路径。
     *
     * @param absolutePath
     */
    public static void clearDir(String absolutePath) {
        deleteFiles(new File(absolutePath));
    }

    /**
     * 清除所有相关数据。
     *
     * @param context
     * @param absolutePaths
     */
    public static void clearAll(Context context, String... absolutePaths) {
        // Each step empties one location and leaves its folder in place; extra paths are emptied
        // after the app locations.
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);
        // A call with no extra paths passes an empty array, which skips the loop; the null check
        // covers an explicit null.
        if (absolutePaths != null) {
            for (String path : absolutePaths) {
                clearDir(path);

            }
        }
    }

    /**
     * 清除所有相关数据。
     *
     * @param context
     */
    public static void clearAppData(Context context) {
        clearCache(context);
        clearExternalCache(context);
        clearDatabases(context);
        clearSharedPrefs(context);
        clearFiles(context);
    }

    //  清除指定文件夹中的所有文件。
    private static void deleteFiles(File file) {
        // Anything that is not an existing directory, null included, is ignored. Children are
        // emptied before their own delete because File.delete fails on a non-empty directory. The
        // given directory itself is never deleted.
        if (file != null && file.exists() && file.isDirectory()) {
            for (File item : file.listFiles()) {
                deleteFiles(item);
                item.delete();
            }
        }
    }

    public static long getDirSize(File dir) throws Exception {
        long size = 0;
        try {
            // A null dir or a non-directory makes listFiles or the length read throw. The catch
            // then returns the size summed so far, which is 0 in that case.
            File[] files = dir.listFiles();
            for (int i = 0; i < files.length; i++) {
                // 如果下面还有文件
                if (files[i].isDirectory()) {
                    size = size + getDirSize(files[i]);
                } else {
                    size = size + files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static void deleteRecursive(String path, boolean deleteSelf) {
        if (TextUtils.isEmpty(path)){
            return;
        }
        try {
            File file = new File(path);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteRecursive(files[i].getAbsolutePath(), true);
                }
            }
            if (deleteSelf) {
                if (!file.isDirectory()) {
                    file.delete();
                } else {
                    // 检查目录是否为空
                    File[] fileList = file.listFiles();
                    // Children were deleted first so the directory can go here; if any child could
                    // not be deleted, the directory is kept.
                    if (fileList.length == 0) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String formatSize(double size) {
        String sizeString = "";
        // Each branch divides by 1024 once more and keeps two decimals rounded half up (setScale
        // mode 4). 1536 gives "1.50KB". 1048576 reaches exactly 1 on the MB step and gives
        // "1.00MB". 512 stays in bytes as "512.0Byte" because size is a double.
        if (size / 1024 < 1) {
            sizeString = size + "Byte";
        } else {
            size = size / 1024;
            if (size / 1024 < 1) {
                BigDecimal b = new BigDecimal(Double.toString(size));
                sizeString = b.setScale(2, 4).toPlainString() + "KB";
            } else {
                size = size / 1024;
                if (size / 1024 < 1) {
                    BigDecimal b = new BigDecimal(Double.toString(size));
                    sizeString = b.setScale(2, 4).toPlainString() + "MB";
                } else {
                    size = size / 1024;
                    if (size / 1024 < 1) {
                        BigDecimal b = new BigDecimal(Double.toString(size));
                        sizeString = b.setScale(2, 4).toPlainString() + "GB";
                    } else {
                        BigDecimal b = new BigDecimal(size / 1024);
                        sizeString = b.setScale(2, 4).toPlainString() + "TB";
                    }
                }
            }
        }

        return sizeString;
    }

    public static String getFormattedSize(File dir) throws Exception {
        return formatSize(getDirSize(dir));
    }

    /**
     *  计算内部缓存与外部缓存的总大小。
     **/
    public static String getCacheSize(Context context) throws Exception {
        long size = getDirSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            size += getDirSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }
}
