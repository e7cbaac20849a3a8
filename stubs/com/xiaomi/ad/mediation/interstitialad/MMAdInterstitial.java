// Stand-in for Xiaomi's ad SDK: the interstitial loader.
package com.xiaomi.ad.mediation.interstitialad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInNetwork;

import java.util.Collections;
import java.util.List;

/**
 * Drops the ad unit id and config, which the real SDK requests ads with.
 */
public class MMAdInterstitial {
    public MMAdInterstitial(Context context, String adUnitId) {
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final InsertAdListener listener) {
        StandInNetwork.answerLoad(
                () -> listener.onInsertAdLoaded(Collections.singletonList(new MMInterstitialAd())),
                listener::onInsertAdLoadError);
    }

    public interface InsertAdListener {
        void onInsertAdLoadError(MMAdError error);

        void onInsertAdLoaded(List<MMInterstitialAd> ads);
    }
}
