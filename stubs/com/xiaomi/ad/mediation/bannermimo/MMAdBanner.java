// Stand-in for Xiaomi's ad SDK: the banner loader.
package com.xiaomi.ad.mediation.bannermimo;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInNetwork;

import java.util.Collections;
import java.util.List;

public class MMAdBanner {
    private final String mAdUnitId;

    public MMAdBanner(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final BannerAdListener listener) {
        StandInNetwork.answerLoad(
                () -> listener.onBannerAdLoaded(Collections.singletonList(new MMBannerAd(config, mAdUnitId))),
                listener::onBannerAdLoadError);
    }

    public interface BannerAdListener {
        void onBannerAdLoadError(MMAdError error);

        void onBannerAdLoaded(List<MMBannerAd> ads);
    }
}
