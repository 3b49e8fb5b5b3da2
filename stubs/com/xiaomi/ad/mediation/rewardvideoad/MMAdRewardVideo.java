// Stand-in: Xiaomi ad SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private boolean created;

    public MMAdRewardVideo(Context context, String tagId) {
    }

    public void onCreate() {
        created = true;
    }

    /**
     * Always succeeds after onCreate and ignores config; the Xiaomi SDK fetches ads over the
     * network.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        if (created) {
            listener.onRewardVideoAdLoaded(new MMRewardVideoAd());
        } else {
            listener.onRewardVideoAdLoadError(new MMAdError(-1, "onCreate not called"));
        }
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}
