// Stand-in for Xiaomi's ad SDK: a loaded reward video, which a player watches to its end (or
// skips, when StandInNetwork.skipVideo is set) and closes.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInNetwork;

/**
 * Shows no video, unlike the real SDK: it only posts shown, then complete and reward or skipped,
 * then closed, and never click or error.
 */
public class MMRewardVideoAd {
    private RewardVideoAdInteractionListener mListener;

    MMRewardVideoAd() {
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        mListener = listener;
    }

    public void showAd(Activity activity) {
        StandInNetwork.post(() -> mListener.onAdShown(this));
        if (StandInNetwork.skipVideo) {
            StandInNetwork.post(() -> mListener.onAdVideoSkipped(this));
        } else {
            StandInNetwork.post(() -> mListener.onAdVideoComplete(this));
            StandInNetwork.post(() -> mListener.onAdReward(this, new MMAdReward()));
        }
        StandInNetwork.post(() -> mListener.onAdClosed(this));
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdVideoSkipped(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);
    }
}
