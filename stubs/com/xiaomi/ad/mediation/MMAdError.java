// Stand-in: Xiaomi ad SDK.
package com.xiaomi.ad.mediation;

public class MMAdError {
    private final String text;

    public MMAdError(int errorCode, String errorMessage) {
        text = "MMAdError " + errorCode + ": " + errorMessage;
    }

    @Override
    public String toString() {
        return text;
    }
}
