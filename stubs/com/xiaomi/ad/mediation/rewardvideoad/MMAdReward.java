// Stand-in: Xiaomi ad SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
