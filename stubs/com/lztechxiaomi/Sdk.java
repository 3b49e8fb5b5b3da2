// Stand-in: Xiaomi channel SDK (sign-in).
package com.lztechxiaomi;

import android.app.Activity;
import android.util.Log;

public class Sdk {
    private static final Sdk INSTANCE = new Sdk();

    public static Sdk getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String productCode, String productKey) {
        Log.i("Sdk", "init " + productCode);
    }

    public void exit(Activity activity) {
        activity.finish();
    }
}
