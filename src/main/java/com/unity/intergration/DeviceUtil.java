/*
 * Holds the app's device identifiers. initApplication stores the Application and reads the local
 * id under "l" in the "device" preferences, or makes and saves a random one if none is there;
 * getDeviceId then returns the first valid id from Constants. initApplication must run before
 * getIMEI.
 */
package com.unity.intergration;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import java.util.UUID;

public class DeviceUtil {
    private static Application application;
    private static Activity activity;

    public static void initApplication(Application app) {
        application = app;
        SharedPreferences sharedPreferences = app.getSharedPreferences("device", Context.MODE_PRIVATE);
        Constants.LID = sharedPreferences.getString("l", "");
        if (Constants.LID.isEmpty()) {
            Constants.LID = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("l", Constants.LID).apply();
        }
    }

    public static void initActivity(Activity act) {
        activity = act;
    }

    public static boolean isImeiValid(String imei) {
        return isDeviceIdValid(imei);
    }

    public static boolean isOaidValid(String oaid) {
        return isDeviceIdValid(oaid);
    }

    /** not empty, not all zeros */
    public static boolean isDeviceIdValid(String deviceId) {
        // Only a string made entirely of zeros and dashes fails, so "" and "0000-00" are rejected
        // while "0a" passes.
        return deviceId != null && !deviceId.matches("[0-]*");
    }

    public static String getIMEI() {
        TelephonyManager telephonyManager = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
        // The platform throws SecurityException here when READ_PHONE_STATE is not granted.
        return telephonyManager.getDeviceId();
    }

    /**
     * The order is DEVICE_ID, then IMEI, then OAID, then LID, which is returned without a check;
     * e.g. IMEI "000" with OAID "O1" gives "O1".
     */
    public static String getDeviceId() {
        if (isDeviceIdValid(Constants.DEVICE_ID)) {
            return Constants.DEVICE_ID;
        }
        if (isImeiValid(Constants.IMEI)) {
            return Constants.IMEI;
        }
        if (isOaidValid(Constants.OAID)) {
            return Constants.OAID;
        }
        return Constants.LID;
    }
}
