/*
 * Shared, mutable device identifiers filled in at run time; an empty string means not known yet.
 */
package com.unity.intergration;

public class Constants {
    public static String IMEI = "";
    public static String OAID = "";
    public static String DEVICE_ID = "";
    public static String LID = "";
    public static final String DEVICE_ID_PREFIX = "r_";
}
