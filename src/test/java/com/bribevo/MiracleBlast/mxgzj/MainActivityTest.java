/*
 * Robolectric tests of the game activity's Java bridge. They cover device-id resolution and its
 * storage in the "device" preferences, the READ_PHONE_STATE request, the emulator check, toasts,
 * web pages, manifest config and the rewarded-video flow driven through the stub SDKs. Each test
 * starts from a freshly launched activity with the static ids cleared and no "oaid" property,
 * which the stub OAID SDK reads as unsupported. Callbacks are recorded as strings in calls.
 */
package com.bribevo.MiracleBlast.mxgzj;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.Toast;

import com.bribevo.protocol.ResUtils;
import com.bribevo.protocol.WebActivity;
import com.unity.intergration.Constants;
import com.unity.intergration.DeviceUtil;
import com.unity.intergration.IntergrationInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    /**
     * Each callback adds its name followed by its three arguments joined without separators; the
     * bare Callback adds only the name.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // The static ids in Constants outlive a test in the same JVM, so they are reset before the
        // activity is built.
        Constants.IMEI = Constants.OAID = Constants.DEVICE_ID = "";
        System.clearProperty("oaid");
        // setup() runs onCreate, onStart and onResume, so whatever the activity does on launch has
        // already happened.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("device", Context.MODE_PRIVATE);
    }

    private void answer(int result) {
        // Sends a single result, so callers must use it only after exactly one permission has been
        // asked for.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{result});
    }

    private IntergrationInterface callback(String name) {
        return new IntergrationInterface() {
            public void Callback(boolean success, String message, String data) {
                calls.add(name + success + message + data);
            }

            public void Callback() {
                calls.add(name);
            }
        };
    }

    @Test
    public void launchMakesTheLocalIdOnceAndKeepsIt() {
        assertTrue(activity.getApplication() instanceof AppApplication);
        String localId = activity.getLocalId();
        assertFalse(localId.isEmpty());
        DeviceUtil.initApplication(activity.getApplication());
        assertEquals(localId, activity.getLocalId());
    }

    @Test
    public void tryInitAsksPermissionThenIsReadyWithTheOaid() {
        System.setProperty("oaid", "OAID-1");
        activity.tryInit();
        assertFalse(activity.isDeviceIdReady());
        answer(PERMISSION_DENIED);
        assertTrue(activity.isDeviceIdReady());
        assertEquals("OAID-1", activity.getOAID());
        assertEquals("OAID-1", prefs().getString("o", null));
    }

    @Test
    public void permissionIsAskedAtMostEveryTwoDays() {
        activity.tryInit();
        answer(PERMISSION_DENIED);
        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        next.tryInit();
        assertNull(shadowOf(next).getLastRequestedPermission());
        assertTrue(next.isDeviceIdReady());
        // 3 * 24 * 3600 * 1000L = 259,200,000 ms; the long factor makes the whole product long.
        prefs().edit().putLong("t", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L).commit();
        next = Robolectric.buildActivity(MainActivity.class).setup().get();
        next.tryInit();
        assertNotNull(shadowOf(next).getLastRequestedPermission());
    }

    @Test
    public void storedDeviceIdSkipsTheOaidLookup() {
        prefs().edit().putString("d", "D1").commit();
        System.setProperty("oaid", "OAID-1");
        activity.tryInit();
        assertEquals("", activity.getOAID());
        assertEquals("D1", activity.getDeviceId(false));
    }

    @Test
    public void oaidAnswersCountAsResolved() {
        activity.tryInit();
        answer(PERMISSION_DENIED);
        assertTrue(activity.isDeviceIdReady());
        assertFalse(prefs().contains("o"));
        activity.OnIdsAvalid("00000000-0000-0000-0000-000000000000");
        assertEquals("", activity.getOAID());
        assertEquals("", prefs().getString("o", null));
    }

    @Test
    public void imeiIsReadBeforeAndroid10WhenGranted() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("860000000000001");
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.P);
        activity.tryInit();
        answer(PERMISSION_GRANTED);
        assertEquals("860000000000001", activity.getIMEI());
        assertEquals("860000000000001", prefs().getString("i", null));
    }

    @Test
    public void deviceIdFallsBackFromStoredToImeiToOaidToLocalId() {
        activity.tryInit();
        answer(PERMISSION_DENIED);
        assertEquals(activity.getLocalId(), activity.getDeviceId_2());
        Constants.IMEI = "000000";
        Constants.OAID = "O1";
        assertEquals("O1", activity.getDeviceId(false));
        Constants.IMEI = "I1";
        assertEquals("I1", activity.getDeviceId(false));
        activity.setDeviceId("A1B2");
        assertEquals("A1B2", prefs().getString("d", null));
        assertEquals(activity.getDeviceIdPrefix() + "A1B2", activity.getDeviceId(true));
    }

    @Test
    public void emulatorIsToldByItsBuildValues() {
        assertFalse(activity.isEmulator());
        ShadowBuild.setHardware("ranchu");
        assertTrue(activity.isEmulator());
    }

    @Test
    public void singletonToastReusesOneToast() {
        activity.toast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        activity.singletonToast("one");
        Toast toast = ShadowToast.getLatestToast();
        activity.singletonToast("two");
        assertSame(toast, ShadowToast.getLatestToast());
        assertEquals("two", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void showWebViewLoadsTheUrlInWebActivity() {
        activity.ShowWebView("https://example.org/terms");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        WebView webView = web.findViewById(ResUtils.getId("protocol_web_view", "id"));
        assertEquals("https://example.org/terms", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void xmlConfigGivesTheValueOrTheDefault() {
        Bundle metaData = shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        metaData.putInt("count", 3);
        metaData.putBoolean("flag", true);
        assertEquals("YOUR_PRODUCT_CODE", activity.getStringFromXmlConfig("product_code", "none"));
        assertEquals("none", activity.getStringFromXmlConfig("missing", "none"));
        assertEquals(3, activity.getIntFromXmlConfig("count", 7));
        assertEquals(7, activity.getIntFromXmlConfig("missing", 7));
        assertTrue(activity.getBoolFromXmlConfig("flag", false));
        assertFalse(activity.getBoolFromXmlConfig("missing", false));
    }

    @Test
    public void channelSdkInitGoesOnToAfterInit() {
        assertEquals("YOUR_PRODUCT_CODE", activity.getProductCode());
        assertEquals("YOUR_PRODUCT_KEY", activity.getProductKey());
        assertEquals("", activity.getTTChannel());
        activity.OnIdsFailed();
        assertFalse(activity.isDeviceIdReady());
        activity.doInit();
        assertTrue(activity.isDeviceIdReady());
    }

    @Test
    public void backKeyExits() {
        // Back must end in the activity finishing.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rewardedVideoLoadsShowsOnceAndRewards() {
        activity.xiaomiInitCallback(callback("init"), callback("reward"), callback("close"), callback("error"));
        activity.xiaomiInit();
        assertFalse(activity.isXiaomiRewardedVideoReady());
        activity.loadXiaomiVideo();
        assertTrue(activity.isXiaomiRewardedVideoReady());
        activity.xiaomiShowVideo();
        assertFalse(activity.isXiaomiRewardedVideoReady());
        activity.xiaomiShowVideo();
        assertEquals(Arrays.asList("inittrue", "reward", "close"), calls);
    }

    @Test
    public void initCallbackFiresOnceWhenInitCameFirst() {
        activity.xiaomiInit();
        activity.xiaomiInitCallback(callback("init"), null, null, null);
        assertEquals(Arrays.asList("inittrue"), calls);
    }

    @Test
    public void failedShowCallsTheErrorCallback() {
        activity.xiaomiInitCallback(null, null, null, callback("error"));
        activity.loadXiaomiVideo();
        activity.finish();
        activity.xiaomiShowVideo();
        assertEquals(Arrays.asList("error"), calls);
    }
}
