// Replacement for an emulator check no registry serves: reads the Build values emulators show.
package com.snail.antifake.jni;

import android.content.Context;
import android.os.Build;

public class EmulatorDetectUtil {
    public static boolean isEmulator(Context context) {
        return Build.FINGERPRINT.startsWith("generic") || Build.HARDWARE.matches("goldfish|ranchu|vbox86")
                || Build.PRODUCT.matches("(.*_)?sdk(_.*)?") || Build.MODEL.contains("Emulator");
    }
}
