// Stand-in: MSA OAID SDK; the device's OAID is the system property "oaid", unset: unsupported.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        // Reads the "oaid" system property, unlike the real SDK, which asks the device.
        String oaid = System.getProperty("oaid");
        listener.OnSupport(oaid != null, oaid == null ? null : () -> oaid);
        return 0;
    }
}
