// Stand-in: Xiaomi channel SDK; reads the manifest meta-data.
package com.lztechxiaomi.utility;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lztechxiaomi.GameApplication;

public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    public String getConfigValue(String key) {
        Application app = GameApplication.getApplication();
        try {
            return app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
