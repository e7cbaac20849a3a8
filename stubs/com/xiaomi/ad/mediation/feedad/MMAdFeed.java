// Stand-in for Xiaomi's ad SDK: the feed (native) ad loader.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandInNetwork;

import java.util.Collections;
import java.util.List;

/**
 * Ignores the context and config, unlike the real loader, which requests ads over the network.
 */
public class MMAdFeed {
    private final String mAdUnitId;

    public MMAdFeed(Context context, String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, final FeedAdListener listener) {
        StandInNetwork.answerLoad(
                () -> listener.onFeedAdLoaded(Collections.singletonList(new MMFeedAd(mAdUnitId))),
                listener::onFeedAdLoadError);
    }

    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> ads);
    }
}
