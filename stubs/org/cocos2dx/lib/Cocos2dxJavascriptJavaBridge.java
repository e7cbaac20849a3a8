// Stand-in for the Cocos engine's bridge into the game's JavaScript: there is no JS VM, so the
// script is logged instead of run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.d(TAG, "evalString: " + script);
    }
}
