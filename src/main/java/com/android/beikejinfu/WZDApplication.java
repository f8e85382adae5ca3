/*
 * Application object that sets up process-wide state once at startup: paths under the app's files
 * directory, a cached and a four-thread fixed pool, a preference-backed config store and a
 * resource manager. For each of two config files it compares a stored format version with the
 * current one. When the stored one is lower, it deletes the file and records the new version, so a
 * file is cleared once per version bump. The getters hand the same store and pools to the rest of
 * the app.
 */
package com.android.beikejinfu;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConfigStore;
import unnamed.PreferenceConfigStore;
import unnamed.ResourceManager;
import unnamed.MoneyFormatter;
import unnamed.StringDecoder;

public class WZDApplication extends Application {
    private String filesPath;
    private String bannerPath;
    private String logoPath;
    private String iconPath;

    private ConfigStore configStore;
    private ResourceManager resourceManager;

    /**
     * Cached pool grows with demand; handed out by getCachedExecutor.
     */
    private ExecutorService cachedExecutor;
    /**
     * Fixed pool of four threads; tasks beyond four wait in its queue. Handed out by getExecutor.
     */
    private ExecutorService fixedExecutor;

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(StringDecoder.decode("Avery"), "Application start.");

        //  Initialize the files path.
        filesPath = getFilesDir().getAbsolutePath();
        bannerPath = filesPath + "/banner";
        logoPath = filesPath + "/logo";
        iconPath = filesPath + "/icon";

        //  Create the shared cached thread pool.
        cachedExecutor = Executors.newCachedThreadPool();
        //  Create the shared fixed thread pool.
        fixedExecutor = Executors.newFixedThreadPool(4);

        //  Create the configuration store container.
        configStore = new PreferenceConfigStore(this);
        resourceManager = new ResourceManager();

        //  Initialize the global config.
        int currentVersion = 1;
        // Worked case: a stored "0" gives 0, and 1 > 0, so global.cfg is deleted and "1" stored.
        // On the next start 1 > 1 fails and the file is kept.
        int lastVersion = MoneyFormatter.toInt(configStore.get("global_config_format_version"));
        if (currentVersion > lastVersion) {
            Log.d(StringDecoder.decode("Avery"), "Clear global configuration file.");
            //  Remove old file.
            File fileSysFile = new File(filesPath + "/" + "global.cfg");
            // File.delete returns false without throwing when the file is absent, and the result
            // is ignored, so a first run with no file is fine.
            fileSysFile.delete();
            //  Remember the version.
            configStore.put("global_config_format_version", String.valueOf(currentVersion));
        }

        //  Initialize the banner config.
        currentVersion = 1;
        // Same version check as above, tracked under its own key so the two files are cleared
        // independently.
        lastVersion = MoneyFormatter.toInt(configStore.get("banner_config_format_version"));
        if (currentVersion > lastVersion) {
            Log.d(StringDecoder.decode("Avery"), "Clear banner configuration file.");
            //  Remove old file.
            File fileSysFile = new File(filesPath + "/" + "banner.cfg");
            fileSysFile.delete();
            //  Remember the version.
            configStore.put("banner_config_format_version", String.valueOf(currentVersion));
        }

    }

    @Override
    public void onTerminate() {
        Log.d(StringDecoder.decode("Avery"), "Application finished.");
        super.onTerminate();
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public ExecutorService getCachedExecutor() {
        return cachedExecutor;
    }

    /**
     * getConfigStore, getConfig, getPreferenceStore and getUserConfig all return this one store
     * instance.
     */
    public ConfigStore getConfigStore() {
        return configStore;
    }

    public ConfigStore getConfig() {
        return configStore;
    }

    public ConfigStore getPreferenceStore() {
        return configStore;
    }

    public ConfigStore getUserConfig() {
        return configStore;
    }

    public ExecutorService getExecutor() {
        return fixedExecutor;
    }

    public boolean isLoggedIn() {
        // True only when the stored value is exactly "1"; "1".equals(null) is false, so an absent
        // value reads as logged out.
        return "1".equals(configStore.get("isLogin"));
    }

    public String getSessionId() {
        return configStore.get("jSessionId");
    }

}
