/*
 * Base for the game activity. It asks for READ_PHONE_STATE and, whatever the answer, initialises
 * the channel SDK with the subclass's product code and key, then runs the subclass's afterInit.
 */
package com.unity.intergration;

import android.Manifest;

import com.lztechxiaomi.Sdk;
import com.unity3d.player.UnityPlayerActivity;

public abstract class QuickUnityPlayerproxyActivity extends UnityPlayerActivity {
    private static final int PERMISSION_REQUEST_CODE = 1;

    public void requestPermissions() {
        requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code is not checked, so a result for any permission request leads to doInit.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // granted or denied, init goes on
        doInit();
    }

    public void doInit() {
        Sdk.getInstance().init(this, getProductCode(), getProductKey());
        afterInit();
    }

    public abstract void afterInit();

    public abstract String getProductCode();

    public abstract String getProductKey();
}
