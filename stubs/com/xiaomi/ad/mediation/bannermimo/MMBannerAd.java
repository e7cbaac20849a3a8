// Stand-in for Xiaomi's ad SDK: a loaded banner, shown as a plain strip that names its ad unit.
package com.xiaomi.ad.mediation.bannermimo;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInNetwork;

public class MMBannerAd {
    private final MMAdConfig mConfig;
    private final String mAdUnitId;

    MMBannerAd(MMAdConfig config, String adUnitId) {
        mConfig = config;
        mAdUnitId = adUnitId;
    }

    /** Puts the banner into the config's banner container, then reports it shown. */
    public void show(final AdBannerActionListener listener) {
        ViewGroup container = mConfig.getBannerContainer();
        TextView banner = new TextView(container.getContext());
        banner.setText("banner " + mAdUnitId);
        banner.setTextColor(Color.WHITE);
        banner.setBackgroundColor(0xFF1565C0);
        banner.setPadding(24, 16, 24, 16);
        container.addView(banner);
        // Never fails here, unlike the SDK, which can call onAdRenderFail.
        StandInNetwork.post(listener::onAdShow);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdRenderFail(int code, String message);

        void onAdDismissed();

        void onAdClicked();
    }
}
