/*
 * Reads typed values from the manifest's application meta-data. Each getter returns its default
 * when the key is missing or holds another type, because the Bundle getters behave that way.
 */
package com.unity.intergration;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the XML config: the application's meta-data in the manifest. */
public class SdkUtil {
    public static String getConfigString(Context context, String key, String defaultVal) {
        return getMetaData(context).getString(key, defaultVal);
    }

    public static int getConfigInt(Context context, String key, int defaultVal) {
        return getMetaData(context).getInt(key, defaultVal);
    }

    public static boolean getConfigBool(Context context, String key, boolean defaultVal) {
        return getMetaData(context).getBoolean(key, defaultVal);
    }

    /**
     * A manifest with no meta-data (null) and a NameNotFoundException both give Bundle.EMPTY, so
     * the getters always have a Bundle to query and fall back to their defaults.
     */
    private static Bundle getMetaData(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return metaData != null ? metaData : Bundle.EMPTY;
        } catch (PackageManager.NameNotFoundException e) {
            return Bundle.EMPTY;
        }
    }
}
