// Stand-in: Xiaomi channel SDK (sign-in); keeps the app.
package com.lztechxiaomi;

import android.app.Application;

public class GameApplication extends Application {
    private static Application application;

    public static Application getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
    }
}
