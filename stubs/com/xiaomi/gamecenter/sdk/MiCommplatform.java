// Stand-in for Xiaomi's game center (sign-in and exit), which is not rebuilt here: a player who
// signs in and confirms the exit dialog. Its answers come later, on the main looper.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public class MiCommplatform {
    private static final String TAG = "MiCommplatform";
    private static final MiCommplatform mInstance = new MiCommplatform();

    /** The code miAppExit answers: 10001, the player confirmed. A test may set another. */
    public int exitCode = 10001;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static MiCommplatform getInstance() {
        return mInstance;
    }

    public void onUserAgreed(Activity activity) {
        Log.d(TAG, "onUserAgreed");
    }

    public void miLogin(Activity activity, final OnLoginProcessListener listener) {
        mHandler.post(() -> listener.finishLoginProcess(0, new MiAccountInfo()));
    }

    public void miAppExit(Activity activity, final OnExitListner listener) {
        final int code = exitCode;
        mHandler.post(() -> listener.onExit(code));
    }
}
