/*
 * Describes a release offered by the server: fromJson reads the version name, numeric version
 * code, force flag, comments and download URL from one JSON object. All five keys are required,
 * and a missing one throws JSONException.
 */
package com.android.beikejinfu.model;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {

    private String versionName;

    /**
     * Read with getInt, so a numeric string is also accepted; a non-numeric value throws.
     */
    private int versionCode;

    /**
     * Held as an int, not a boolean; no code here decides what its values mean.
     */
    private int force;

    private String comments;

    private String downloadUrl;

    public static VersionInfo fromJson(JSONObject jsonObject) throws JSONException {
        VersionInfo versionInfo = new VersionInfo();
        versionInfo.setVersionName(jsonObject.getString("versionname"));
        versionInfo.setVersionCode(jsonObject.getInt("versioncode"));
        versionInfo.setForce(jsonObject.getInt("force"));
        versionInfo.setComments(jsonObject.getString("comments"));
        versionInfo.setDownloadUrl(jsonObject.getString("downloadurl"));
        return versionInfo;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
