/*
 * Wraps one rewarded-video ad: initData creates the ad object for act's application, loadVideo
 * requests an ad whose load listener keeps it in mAd, and playVideo shows it while forwarding
 * reward, close and show-error events to the callback fields. act must be assigned before initData
 * or loadVideo, and the callback fields before playVideo, because the interaction listener calls
 * them directly. processinitComplete and waitinitComplete coordinate init signaling with
 * MainActivity's xiaomiInitCallback.
 */
package com.bribevo.MiracleBlast.mxgzj;

import android.app.Activity;
import android.util.Log;

import com.unity.intergration.IntergrationInterface;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class XiaomiAdProcess {

    private static final String TAG = "RewardVideoActivity";

    private MMAdRewardVideo rewardAd;

    private MMRewardVideoAd mAd;
    /**
     * m_isInitData lets loadVideo create the ad object lazily; m_isLoaded turns false on a load
     * error and again when playVideo starts a show.
     */
    private boolean m_isInitData;
    private boolean m_isLoaded;
    public boolean processinitComplete;
    public boolean waitinitComplete;

    public Activity act;

    public IntergrationInterface xiaomiVideoInitializedCallback;
    public IntergrationInterface xiaomiVideoRewardCallback;
    public IntergrationInterface xiaomiVideoCloseCallback;
    public IntergrationInterface xiaomiVideoLoadErrorCallback;


    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // A null ad is treated like a load failure, leaving mAd unchanged.
            if (ad != null) {
                mAd = ad;
                m_isLoaded = true;
                Log.i("dreamgarden", "激励广告加载成功.");
            } else {
                m_isLoaded = false;
                Log.i("dreamgarden", "激励广告加载失败.ad == null");
            }
        }
        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            m_isLoaded = false;
            Log.i("dreamgarden", "激励广告加载失败. :" + error.toString());
        }
    };

    public void SetXiaomiInitAdComplete(){
        // A waiting callback is fired directly; otherwise completion is recorded so a later
        // registration fires immediately.
        if(waitinitComplete)
        {
            xiaomiVideoInitializedCallback.Callback(true, "", "");
        }
        else
        {
            processinitComplete = true;
        }
    }

    public void initData(){
        rewardAd = new MMAdRewardVideo(act.getApplication(), "YOUR_REWARD_VIDEO_TAG_ID");
        // onCreate is called right after construction, before any load uses this object.
        rewardAd.onCreate();
        m_isInitData = true;

        Log.i("dreamgarden", "初始化视频广告.");
    }

    public void loadVideo()
    {
        if(!m_isInitData)
        {
            initData();
        }

        // Each request uses fixed 1080x1920 portrait sizes and a reward count of 5.
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink=true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        adConfig.rewardCount = 5;
        adConfig.rewardName = "金币";
        adConfig.userId = "test1234";

        adConfig.setRewardVideoActivity(act);

        // The result arrives later on mRewardVideoAdListener, so isVideoReady stays false until it
        // does.
        rewardAd.load(adConfig, mRewardVideoAdListener);

        Log.i("dreamgarden", "loadVideo complete.");
    }

    public boolean isVideoReady()
    {
        // Both are needed because mAd is cleared once an ad is shown and m_isLoaded is cleared as
        // soon as play starts.
        return (mAd != null && m_isLoaded);
    }

    public void playVideo()
    {
        if(mAd==null) return;

        mAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd ad) {
                // Clearing mAd after the ad is shown stops the same ad from being played twice;
                // another loadVideo is needed.
                mAd = null;
            }
            @Override
            public void onAdClicked(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdError(MMRewardVideoAd ad, MMAdError error) {
                xiaomiVideoLoadErrorCallback.Callback();
                Log.i("dreamgarden", "激励广告onRewardAdFailedToShow." + error.toString());
            }

            @Override
            public void onAdReward(MMRewardVideoAd ad, MMAdReward reward) {
                xiaomiVideoRewardCallback.Callback();
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd ad) {

            }

            @Override
            public void onAdClosed(MMRewardVideoAd ad) {
                xiaomiVideoCloseCallback.Callback();
            }
        });

        // Cleared before showing so isVideoReady reports false while this ad plays.
        m_isLoaded = false;
        mAd.showAd(act);
    }
}
