// Stand-in for Xiaomi's ad SDK: a loaded feed (native) ad, whose texts name its ad unit and whose
// image the stand-in network serves.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.StandInNetwork;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    private final String mAdUnitId;

    MMFeedAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getTitle() {
        return "title " + mAdUnitId;
    }

    public String getDescription() {
        return "description " + mAdUnitId;
    }

    public String getCTAText() {
        return "open " + mAdUnitId;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(new MMAdImage(StandInNetwork.imageUrl()));
    }

    /**
     * Reports the ad shown, and a click on each tap of one of the click views. The video listener
     * is left null by the app.
     */
    public void registerView(Context context, ViewGroup container, View customView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams adLogoParams,
                             final FeedAdInteractionListener listener, Object videoListener) {
        // Only click views are used; the SDK also uses creative views and logo params.
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(this));
        }
        StandInNetwork.post(() -> listener.onAdShown(this));
    }

    public interface FeedAdInteractionListener {
        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);
    }
}
