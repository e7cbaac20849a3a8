// Stand-in for the Cocos engine's activity: it lays out the game view and has no GL thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The game's layout: a frame holding the GL view, set as the content view.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(onCreateView(), new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(frameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /** There is no GL thread here: the runnable runs at once on the calling thread. */
    public void runOnGLThread(Runnable runnable) {
        // Cocos instead queues it on the GL thread.
        runnable.run();
    }
}
