/*
 * True on Android 10 (API 29, Q) and later.
 */
package com.unity.intergration.permission;

import android.os.Build;

public class XXPermissionUtils {
    public static boolean isAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
