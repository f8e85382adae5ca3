/*
 * Wraps one private SharedPreferences file, named after the package by default, with typed getters
 * and setters for fixed keys such as first launch, times, channel, token and binding flags. Each
 * setter writes through one shared Editor and calls apply, so writes are saved asynchronously. The
 * gesture password and the two zeus values are stored encrypted with AesCipher under a fixed seed
 * and decrypted on read. Failures are printed and a default is returned. The generic key methods
 * share the same namespace as the fixed keys.
 */
package com.android.beikejinfu.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPerferenceUtils {
    private SharedPreferences sharedPreferences;
    /**
     * Made once per instance and reused. Each setter applies right after its put, so nothing is
     * left pending between calls.
     */
    private SharedPreferences.Editor editor;
    /**
     * Default for the gesture flag in getIsGesturePassword.
     */
    public final static boolean DEFAULT_VALUE = false;
    private final static String IS_FIRSTIN = "isFirstIn";
    private final static String GESTURE_PASSWORD = "gesture_pwd";
    private final static String TOKEN = "token";
    private final static String CHANNEL = "CHANNEL";
    private final static String ZEUSU = "zeus_u";
    private final static String ZEUSP = "zeus_p";
    private final static String VersionCode = "VersionCode";
    //离开应用时间
    private static final String BACK_TIME = "BACK_TIME";
    private static final String HEAD_IMG = "HEAD_IMG";
    private static final String BLACK_TIME = "BLACK_TIME";
    //绑定银行卡
    private static final String HAS_YHK = "HAS_YHK";
    private static final String HAS_Real = "HAS_Real";
    private static final String LCSID = "LCSID";
    private static final String LCStalk = "LCStalk";
    private static final String MINE_EYE = "MineEye";



    public SharedPerferenceUtils(Context context) {
        sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Same layout as the default constructor but in a file the caller names, so values written
     * under one name are not seen under another.
     */
    public SharedPerferenceUtils(Context context, String name) {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Only ever stores false. getIsFirstIn defaults to true, so it reports a first launch until
     * this has been called once.
     */
    public void setIsFirstIn() {
        editor.putBoolean(IS_FIRSTIN, false).apply();
    }

    public boolean getIsFirstIn() {
        return sharedPreferences.getBoolean(IS_FIRSTIN, true);
    }

    public void setBackTime(long landingTime) {
        editor.putLong(BACK_TIME, landingTime).apply();
    }

    public long getBackTime() {
        return sharedPreferences.getLong(BACK_TIME, 0L);
    }

    public void setBlackTime(long landingTime) {
        editor.putLong(BLACK_TIME, landingTime).apply();
    }

    public long getBlackTime() {
        return sharedPreferences.getLong(BLACK_TIME, 0L);
    }

    public void setChannel(String value) {
        editor.putString(CHANNEL, value).apply();
    }

    public String getChannel() {
        // The default matches the "OFFICIAL" fallback in ChannelUtils.
        return sharedPreferences.getString(CHANNEL, "OFFICIAL");
    }

    public void setVersionCode(String value) {
        editor.putString(VersionCode, value).apply();
    }

    public String getVersionCode() {
        return sharedPreferences.getString(VersionCode, "0");
    }


    public void setLCSID(String value) {
        editor.putString(LCSID, value).apply();
    }

    public String getLCSID() {
        return sharedPreferences.getString(LCSID, "");
    }


    public void setLCStalk(String value) {
        editor.putString(LCStalk, value).apply();
    }

    public String getLCStalk() {
        return sharedPreferences.getString(LCStalk, "");
    }

    public void setHeadImg(String value) {
        editor.putString(HEAD_IMG, value).apply();
    }

    public String getHeadImg() {
        return sharedPreferences.getString(HEAD_IMG, "");
    }

    public void setHasBindYHK(boolean value) {
        editor.putBoolean(HAS_YHK, value).apply();
    }

    public boolean getHasBindYHK() {
        return sharedPreferences.getBoolean(HAS_YHK, false);
    }

    public void setHasBindReal(boolean value) {
        editor.putBoolean(HAS_Real, value).apply();
    }

    public boolean getHasBindReal() {
        return sharedPreferences.getBoolean(HAS_Real, false);
    }

    public String getGesturePassword() {

        // The stored default is not hex ciphertext: "000000" parses to three bytes, which is not a
        // whole AES block, so decrypt throws and the method returns "000000". Any other value that
        // fails to decrypt ends the same way.
        String value = "000000";
        try {
            value = AesCipher.decrypt("629926", sharedPreferences.getString(GESTURE_PASSWORD, "000000"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void setGesturePassword(String gGesturePassword) {
        try {
            String value = AesCipher.encrypt("629926", gGesturePassword);
            editor.putString(GESTURE_PASSWORD, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Also turns on the gesture flag through the boolean overload, so getIsGesturePassword
        // returns true after any call.
        setGesturePassword(true);
    }

    public String getZuesU() {

        // Returns "" when nothing is stored or the stored text fails to decrypt; getZuesP behaves
        // the same way.
        String value = "";
        try {
            value = AesCipher.decrypt("629926", sharedPreferences.getString(ZEUSU, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void setZuesU(String gsetZuesU) {
        try {
            String value = AesCipher.encrypt("629926", gsetZuesU);
            editor.putString(ZEUSU, value).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getZuesP() {

        String value = "";
        try {
            value = AesCipher.decrypt("629926", sharedPreferences.getString(ZEUSP, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public void setZuesP(String value) {
        try {
            editor.putString(ZEUSP, AesCipher.encrypt("629926", value)).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Keys here share the file with the fixed keys above, so passing "token" overwrites the value
     * getToken reads.
     */
    public void setCache(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getCache(String key) {
        return sharedPreferences.getString(key, "");
    }

    public void setGesturePassword(boolean gGesturePassword) {
        // Stored under the password key plus "_BOOL", an entry separate from the encrypted
        // password itself.
        editor.putBoolean(GESTURE_PASSWORD + "_BOOL", gGesturePassword).apply();
    }

    public Boolean getIsGesturePassword() {
        return sharedPreferences.getBoolean(GESTURE_PASSWORD + "_BOOL", DEFAULT_VALUE);
    }

    public void setToken(String value) {
        editor.putString(TOKEN, value).apply();
    }

    public String getToken() {
        return sharedPreferences.getString(TOKEN, "");
    }

    public void setMineEye(boolean value) {
        editor.putBoolean(MINE_EYE, value).apply();
    }

    public boolean getMineEye() {
        // Defaults to true, unlike the binding flags, which default to false.
        return sharedPreferences.getBoolean(MINE_EYE, true);
    }

    public void setPreferenceValues(String key, String value) {
        editor.putString(key, value).apply();
    }

    public String getPreferenceValues(String key) {
        // Same store as getCache, but a missing key gives null here and "" there.
        return sharedPreferences.getString(key, null);
    }
}
