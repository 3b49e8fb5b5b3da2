/*
 * Activity that gathers device identifiers (IMEI, OAID, device id), caches them in the "device"
 * preferences and exposes them to callers, along with config lookups and reward-video controls.
 * tryInit loads the cached ids, starts an OAID lookup when needed, and then either requests
 * permissions or proceeds to doInit. afterInit and the two OAID callbacks each mark one id as
 * settled and call tryInit3rdSDK, which acts only once both are settled. The values live in static
 * Constants fields shared with the helper classes. The reward-video methods delegate to the
 * XiaomiAdProcess built in onCreate.
 */
package com.bribevo.MiracleBlast.mxgzj;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.bribevo.protocol.WebActivity;
import com.lztechxiaomi.Sdk;
import com.lztechxiaomi.utility.AppConfig;
import com.snail.antifake.jni.EmulatorDetectUtil;
import com.unity.intergration.Constants;
import com.unity.intergration.DeviceUtil;
import com.unity.intergration.IntergrationInterface;
import com.unity.intergration.MiitHelper;
import com.unity.intergration.QuickUnityPlayerproxyActivity;
import com.unity.intergration.SdkUtil;
import com.unity.intergration.permission.XXPermissionUtils;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;

import java.util.Calendar;
import java.util.Date;

public class MainActivity extends QuickUnityPlayerproxyActivity implements MiitHelper.AppIdsUpdater {
    private static final String TAG = "MainActivity";
    /**
     * These flags mean the lookup has settled, not that a usable value exists: afterInit and
     * OnIdsFailed set them true even when the id is empty, and isDeviceIdReady needs both.
     */
    private boolean isOaidAvalid;
    private boolean isImeiAvalid;

    private Toast singletonToast;
    public Activity activity;

    /**
     * Set once by tryInit3rdSDK, and only read or written inside its UI-thread runnable.
     */
    private boolean has3rdSDKInited = false;

    /**
     * Assigned only in tryInit, so afterInit, setDeviceId and OnIdsAvalid need tryInit to have run
     * first or this is still null.
     */
    SharedPreferences sharedPreferences;

    private XiaomiAdProcess xiaomiAd;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        xiaomiAd = new XiaomiAdProcess();
        // act must be set before initData or loadVideo run, because both read act's application.
        xiaomiAd.act = this;

        activity = this;
        DeviceUtil.initActivity(this);
    }

    public void tryInit() {

        //权限检查
        sharedPreferences = this.getSharedPreferences("device", Context.MODE_PRIVATE);
        // Keys in the "device" file are d for device id, i for IMEI, o for OAID and t for the last
        // permission request in ms; a missing t defaults to 0, so the first run always requests
        // permissions.
        String deviceId = sharedPreferences.getString("d", "");
        String imeiID = sharedPreferences.getString("i", "");
        String oaid = sharedPreferences.getString("o", "");
        long lastCheckTime = sharedPreferences.getLong("t", 0);

        Date date = new Date(lastCheckTime);
        if (DeviceUtil.isImeiValid(imeiID)) {
            Constants.IMEI = imeiID;
            isImeiAvalid = true;

        }

        if (DeviceUtil.isOaidValid(oaid)) {
            Constants.OAID = oaid;
            isOaidAvalid = true;
        }
        // a stored device id counts for both IMEI and OAID
        if (DeviceUtil.isDeviceIdValid(deviceId)) {
            isImeiAvalid = true;
            isOaidAvalid = true;

            Constants.DEVICE_ID = deviceId;
        }
        // The lookup is asynchronous and finishes through OnIdsAvalid or OnIdsFailed, which set
        // isOaidAvalid.
        if (!isOaidAvalid)
            tryGetOaid();

        // ask for permissions again at most every two days
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The Calendar is lenient, so overflowing days roll into the next month: a last check on
        // Jan 30 at 10:00 gives Feb 1 at 10:00, and permissions are requested again only after
        // that moment.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + 2);
        if (new Date().after(calendar.getTime())) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // The new time is saved before requesting, so the next tryInit within two days goes
            // straight to doInit whatever the request's outcome.
            editor.putLong("t", new Date().getTime());
            editor.apply();
            this.requestPermissions();
        } else {
            this.doInit();
        }
    }

    @Override
    public void afterInit() {

        // IMEI is read only below Android 10 with READ_PHONE_STATE granted; otherwise it is
        // cleared to empty but still marked settled so startup is not blocked.
        if (XXPermissionUtils.isAndroid10() || ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
        {
            Constants.IMEI = "";
        } else {
            Constants.IMEI = DeviceUtil.getIMEI();

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("i", Constants.IMEI);
            editor.apply();
        }
        isImeiAvalid = true;
        tryInit3rdSDK();
    }

    public void ShowWebView(String url) {
        WebActivity.launch(this, url, true);
    }



    private void tryInit3rdSDK() {
        // Posting to the UI thread keeps the check and set of has3rdSDKInited on one thread even
        // when called from the OAID callbacks.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isDeviceIdReady()) {
                    return;
                }

                if (has3rdSDKInited) {
                    return;
                }
                // Later calls return at the check above, so this is reached at most once per
                // activity instance.
                has3rdSDKInited = true;
            }
        });
    }

    private void tryGetOaid() {
        new MiitHelper(this).getDeviceIds(this);
    }

    public boolean isEmulator() {
        //模拟器检测
        return EmulatorDetectUtil.isEmulator(this);
    }

    public void toast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    /**
     * One Toast is reused, so repeated calls update its text instead of creating a new toast each
     * time.
     */
    public void singletonToast(String str) {
        if (singletonToast == null) {
            singletonToast = Toast.makeText(this, str, Toast.LENGTH_SHORT);
        } else {
            singletonToast.setText(str);
        }
        singletonToast.show();
    }

    public boolean isDeviceIdReady() {
        return isOaidAvalid && isImeiAvalid;
    }

    public String getOAID() {
        return Constants.OAID;
    }

    public String getIMEI() {
        return Constants.IMEI;
    }

    public String getLocalId() {
        return Constants.LID;
    }

    public String getDeviceId_2() { return DeviceUtil.getDeviceId(); }

    /**
     * With isRoot true the prefix is prepended: prefix "X" and device id "abc" give "Xabc";
     * otherwise the plain id is returned.
     */
    public String getDeviceId(boolean isRoot) {
        String deviceId;
        if (isRoot) {
            deviceId = Constants.DEVICE_ID_PREFIX + DeviceUtil.getDeviceId();
        } else {
            deviceId = DeviceUtil.getDeviceId();
        }
        return deviceId;
    }

    public String getDeviceIdPrefix() {
        return Constants.DEVICE_ID_PREFIX;
    }

    /**
     * Saved under "d", so the next tryInit finds a valid device id and treats both IMEI and OAID
     * as settled.
     */
    public void setDeviceId(String deviceId) {
        Constants.DEVICE_ID = deviceId;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("d", Constants.DEVICE_ID);
        editor.apply();
        Log.i(" device id", (isEmulator() ? "模拟器:" : "手机:") + Constants.DEVICE_ID);
    }

    public String getStringFromXmlConfig(String key, String defaultVal) {
        return SdkUtil.getConfigString(getApplication(), key, defaultVal);
    }

    public int getIntFromXmlConfig(String key, int defaultVal) {
        return SdkUtil.getConfigInt(getApplication(), key, defaultVal);
    }

    public boolean getBoolFromXmlConfig(String key, boolean defaultVal) {
        return SdkUtil.getConfigBool(getApplication(), key, defaultVal);
    }

    @Override
    public void OnIdsAvalid(String oaid) {
        // An invalid OAID is stored as an empty string but still counts as settled, so readiness
        // does not wait for a usable value.
        if (!DeviceUtil.isOaidValid(oaid)) {
            oaid = "";
        }
        Constants.OAID = oaid;
        isOaidAvalid = true;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("o", Constants.OAID);
        editor.apply();
        tryInit3rdSDK();
        Log.i(" device id", "OnIdsAvalid Oaid:" + Constants.OAID);
    }

    @Override
    public void OnIdsFailed() {
        // A failed lookup still marks OAID as settled so tryInit3rdSDK can proceed without it.
        isOaidAvalid = true;
        tryInit3rdSDK();
        Log.i(" device id", "OnIdsFailed");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    public String getProductCode() {
        return AppConfig.getInstance().getConfigValue("product_code");
    }

    @Override
    public String getProductKey() {
        return AppConfig.getInstance().getConfigValue("product_key");
    }

    public String getTTChannel() {
        return "";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The SDK exit call runs after the default back handling, passing the stored activity.
        Sdk.getInstance().exit(activity);
    }


    ///////////////////xiaomivideo/////////////////////////////

    public void xiaomiInit(){

        // Both listener branches only log, so success or failure here does not gate the lines
        // below.
        MiMoNewSdk.init(getApplication(), "YOUR_XIAOMI_APP_ID", "奇幻消除", new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.i("dreamgarden SDKInit", "suceess");
            }

            @Override
            public void onFailed(int code) {
                Log.i("dreamgarden SDKInit", "failed: " + code);
            }
        });
        // The ad object is created and completion is signaled right after init is issued, without
        // waiting for the listener above.
        xiaomiAd.initData();

        // This either fires an init callback already stored by xiaomiInitCallback or records
        // completion so a later registration fires at once.
        xiaomiAd.SetXiaomiInitAdComplete();
    }

    /**
     * initCallback fires at once if ad init already finished; otherwise it is stored and fired by
     * SetXiaomiInitAdComplete, so either call order works. The other three are replaced on every
     * call and must be set before playVideo.
     */
    public void xiaomiInitCallback(
            IntergrationInterface initCallback,
            IntergrationInterface rewardCallback,
            IntergrationInterface closeCallback,
            IntergrationInterface loadErrorCallback
    ){
        if(xiaomiAd.processinitComplete)
        {
          initCallback.Callback(true, "", "");
        }
        else
        {
          xiaomiAd.waitinitComplete = true;
          xiaomiAd.xiaomiVideoInitializedCallback = initCallback;
        }
        xiaomiAd.xiaomiVideoRewardCallback = rewardCallback;
        xiaomiAd.xiaomiVideoCloseCallback = closeCallback;
        xiaomiAd.xiaomiVideoLoadErrorCallback = loadErrorCallback;
    }

    public void xiaomiShowVideo()
    {
        // playVideo returns silently when no ad is loaded, so callers should check
        // isXiaomiRewardedVideoReady first.
        xiaomiAd.playVideo();
    }


    public boolean isXiaomiRewardedVideoReady()
    {
        return xiaomiAd.isVideoReady();
    }

    public void loadXiaomiVideo()
    {
        // The first call also creates the ad object, since loadVideo runs initData when it has not
        // run yet.
        xiaomiAd.loadVideo();
    }
}
