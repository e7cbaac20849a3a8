package org.cocos2dx.javascript;

import android.content.Context;
import android.widget.Toast;

public class TToast {
    /** Shows the message in a short toast. */
    public static void show(Context context, String message) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
