// Stand-in for Xiaomi's ad SDK: its start, which succeeds.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.StandInNetwork;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

/**
 * Always reports success; the real SDK can call onFailed.
 */
public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        StandInNetwork.post(listener::onSuccess);
    }
}
