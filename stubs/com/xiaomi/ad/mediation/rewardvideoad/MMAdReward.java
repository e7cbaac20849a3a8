// Stand-in for Xiaomi's ad SDK: the reward of a reward video, of which the app reads nothing.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
}
