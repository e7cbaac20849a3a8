// Stand-in for Xiaomi's ad SDK: a loaded interstitial, which a player watches and dismisses.
package com.xiaomi.ad.mediation.interstitialad;

import com.xiaomi.ad.mediation.StandInNetwork;

public class MMInterstitialAd {
    MMInterstitialAd() {
    }

    public void show(final AdInsertActionListener listener) {
        StandInNetwork.post(listener::onAdShow);
        StandInNetwork.post(listener::onAdDismissed);
    }

    public interface AdInsertActionListener {
        void onAdRenderFail(int errorCode, String errorMessage);

        void onAdShow();

        void onAdDismissed();

        void onAdClicked();
    }
}
