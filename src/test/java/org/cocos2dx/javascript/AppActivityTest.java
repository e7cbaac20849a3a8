/*
 * Robolectric tests of AppActivity's static bridge methods, its lifecycle and its layout. In these
 * tests the ad loaders answer through StandInNetwork, which posts to the main looper, so nothing
 * shows until the looper runs. launch resets the statics that would otherwise carry over from
 * earlier tests, then sets up a fresh activity. settle, await and tap advance the paused looper.
 * The evidence is the log lines counted by logged, together with view visibility and toasts.
 * RecordingPlugin and contextListing let a test point SDKWrapper at a known plug-in and read back
 * which lifecycle calls reached it.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Process;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qdd.zgqq.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandInNetwork;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    /** A plug-in that records the calls SDKWrapper hands it; it has no onStart. */
    public static class RecordingPlugin {
        /**
         * Static because SDKWrapper builds its own instance by reflection. The test reads the list
         * through the class, and launch clears it.
         */
        static final List<String> calls = new ArrayList<>();

        /**
         * Each signature must match SDKWrapper's types exactly to be reached. With no onStart or
         * onResume here, those calls leave no entry.
         */
        public void setGLSurfaceView(GLSurfaceView view, Context context) {
            calls.add("setGLSurfaceView");
        }

        public void onPause() {
            calls.add("onPause");
        }

        public void onStop() {
            calls.add("onStop");
        }

        public void onRestart() {
            calls.add("onRestart");
        }

        public void onDestroy() {
            calls.add("onDestroy");
        }
    }

    @Before
    public void launch() throws ReflectiveOperationException {
        // Statics outlive an activity here as in a process: these start as a new process has them.
        AppActivity.initedAd = false;
        // Cleared so that the container made on consent in one test is not reused in the next.
        AppActivity.mbannerContainer = null;
        // These two fields are private, hence the reflection. Setting null on a static field
        // ignores the target object.
        for (String name : new String[]{"mAd", "mmFullScreenInterstitialAd"}) {
            Field field = AppActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        StandInNetwork.noFill = false;
        StandInNetwork.skipVideo = false;
        // The exit code under which exitGame is expected to end the process, as
        // exitEndsTheProcessOnlyWhenConfirmed checks.
        MiCommplatform.getInstance().exitCode = 10001;
        RecordingPlugin.calls.clear();
        // setup drives create, start, resume and visible, so every test begins with a running
        // activity.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    private static void settle() {
        // Two seconds on the looper's clock run every answer already posted. They also run delayed
        // work due within that time, such as the login about a second after consent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Lets the main looper run until the condition holds, for answers that an image download sends. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 100 rounds of 20 ms real time plus 100 ms of looper time. The sleep lets the
        // download thread work, and the idle delivers what it posts.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Fails the test if the condition is still false after the last round.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Consent followed by a settle, so every loader's first answer has already arrived when a test
     * goes on.
     */
    private static void agree() {
        AppActivity.onUserAgreed();
        settle();
    }

    private static int logged(String tag, String text) {
        int count = 0;
        // Counts substring matches. logged("oaded") therefore catches every message containing
        // "Loaded".
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) {
                count++;
            }
        }
        return count;
    }

    private static int logged(String text) {
        return logged(Constants.LogTag, text);
    }

    /** A tap, which reaches a click listener only while the view is clickable. */
    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Both events fall at (1, 1) inside the view. A view normally posts its click on the up
        // event, so the idle below is needed to run the listener.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Assumes the image view holds a BitmapDrawable. Tests expect width 64, the width that
     * getHttpBitmap reads from StandInNetwork's image.
     */
    private static int bitmapWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    private Context contextListing(Class<?> plugin) throws Exception {
        // Only the asset lookup is replaced. The ContextWrapper hands every other call to the
        // activity.
        AssetManager assets = mock(AssetManager.class);
        String json = "{\"serviceClassPath\": [\"" + plugin.getName() + "\"]}";
        // The same stream is returned on every open, so after one read it is spent, and each such
        // context serves a single init.
        when(assets.open("project.json")).thenReturn(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
        return new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    @Test
    public void launchLaysOutTheGameAndReadsTheScreen() {
        // The content view's first child is the game's layout, and the GL view is the first child
        // of that layout.
        ViewGroup game = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(game.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertSame(activity, AppActivity.app);
        // Robolectric's default device is 320 by 470 dp at mdpi, so pixels and dp match here.
        assertEquals(320, AppActivity.screenPXWidth);
        assertEquals(470, AppActivity.screenPXHeight);
        assertEquals(320, AppActivity.screenDPWidth);
        assertEquals(0, AppActivity.screenTopMargin);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
    }

    @Test
    public void secondLaunchOutsideTheTaskRootSetsNothingUp() throws Exception {
        SDKWrapper.getInstance().init(contextListing(RecordingPlugin.class));
        ActivityController<AppActivity> second = Robolectric.buildActivity(AppActivity.class);
        // Marks the second activity as not the task root before setup, which the test expects to
        // skip its set-up.
        shadowOf(second.get()).setIsTaskRoot(false);
        second.setup().pause().stop().destroy();
        assertSame(activity, AppActivity.app);
        assertTrue(RecordingPlugin.calls.contains("onStop"));
        // The second activity's stop is expected to reach the plug-ins, but not its destroy.
        assertFalse(RecordingPlugin.calls.contains("onDestroy"));
    }

    @Test
    public void lifecycleReachesThePluginsThatProjectJsonLists() throws Exception {
        // Replaces the plug-ins after launch. The activity already set its GL view, so init hands
        // it over, and that is the first entry.
        SDKWrapper.getInstance().init(contextListing(RecordingPlugin.class));
        // Restart also starts and resumes the activity, but RecordingPlugin has neither method, so
        // only onRestart appears between the two pause and stop pairs.
        controller.pause().stop().restart().pause().stop().destroy();
        assertEquals(Arrays.asList("setGLSurfaceView", "onPause", "onStop", "onRestart", "onPause", "onStop", "onDestroy"),
                RecordingPlugin.calls);
    }

    @Test
    public void showCallsBeforeConsentDoNothing() {
        AppActivity.showVideoAd();
        AppActivity.showNativeAd(0.1f, 0.1f, 0.5f, 0.5f);
        AppActivity.showNativeInterAd(false);
        AppActivity.showBannerNativeAd();
        AppActivity.showIntersAd();
        AppActivity.showFullScreenInterAd();
        AppActivity.showBannerAd();
        settle();
        assertNull(ShadowToast.getLatestToast());
        // A count of zero means no loader answered, so no load was started before consent.
        assertEquals(0, logged("oaded"));
    }

    @Test
    public void consentInitsTheAdsThenLogsInASecondLater() {
        AppActivity.onUserAgreed();
        assertTrue(AppActivity.initedAd);
        // Consent puts the banner container straight into the content view, with no looper run.
        assertSame(AppActivity.app.findViewById(android.R.id.content), AppActivity.mbannerContainer.getParent());
        assertEquals(View.GONE, AppActivity.bannerNativeView.getVisibility());
        assertEquals(View.GONE, AppActivity.nativeView.getVisibility());
        assertEquals(View.INVISIBLE, AppActivity.nativeInterView.getVisibility());
        // After 900 ms each loader has answered once, but the login has not run. After 200 ms more
        // it has, which places it between 0.9 and 1.1 s after consent.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(1, logged("onRewardVideoAdLoaded"));
        assertEquals(1, logged("onInsertAdLoaded"));
        assertEquals(1, logged("onFullScreenInterstitialAdLoaded"));
        assertEquals(0, logged("登录成功"));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, logged("登录成功"));
    }

    @Test
    public void openPolicyViewsThePolicyUrl() {
        AppActivity.openPolicy();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(AppActivity.policyUrl), intent.getData());
    }

    @Test
    public void bannerShowsOneAtATimeAndHides() {
        agree();
        AppActivity.showBannerAd();
        settle();
        // A second banner arriving while one shows must replace it, leaving one child.
        AppActivity.showBannerAd();
        settle();
        assertEquals(1, AppActivity.mbannerContainer.getChildCount());
        AppActivity.hideBannerAd();
        assertEquals(0, AppActivity.mbannerContainer.getChildCount());
    }

    @Test
    public void bannerArrivingAfterHideIsNotShown() {
        agree();
        AppActivity.showBannerAd();
        // The hide comes before the posted answer, so a banner that arrives afterwards must not be
        // added.
        AppActivity.hideBannerAd();
        settle();
        assertEquals(0, AppActivity.mbannerContainer.getChildCount());
    }

    @Test
    public void nativeBannerShowsTheAdAndHides() throws InterruptedException {
        agree();
        AppActivity.showBannerNativeAd();
        View view = AppActivity.bannerNativeView;
        await(() -> view.getVisibility() == View.VISIBLE);
        // Title and description carry the ad unit id, as StandInNetwork's ads fill them in.
        assertEquals("title " + Constants.NATIVEBANNER_ID, ((TextView) view.findViewById(R.id.view_title)).getText().toString());
        assertEquals("description " + Constants.NATIVEBANNER_ID, ((TextView) view.findViewById(R.id.view_desc)).getText().toString());
        assertEquals(64, bitmapWidth(AppActivity.bannerNativeIcon));
        view.findViewById(R.id.view_ad_close).performClick();
        assertEquals(View.GONE, view.getVisibility());
        // Shown again by hand, so that hideBannerNativeAd is checked on its own and not only after
        // the close click.
        view.setVisibility(View.VISIBLE);
        AppActivity.hideBannerNativeAd();
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void nativeAdIsPlacedByScreenFractionsAndHides() throws InterruptedException {
        agree();
        AppActivity.screenBottomMargin = 30;
        // The fractions are left, top, width and height. Width is 0.5 × 320 = 160 and left is 0.1
        // × 320 = 32. Height is 0.25 × (470 + 30) = 125 and top is 0.2 × 500 = 100.
        AppActivity.showNativeAd(0.1f, 0.2f, 0.5f, 0.25f);
        await(() -> AppActivity.nativeView.getVisibility() == View.VISIBLE);
        RelativeLayout.LayoutParams box = (RelativeLayout.LayoutParams) AppActivity.nativeView.findViewById(R.id.view_ad_view).getLayoutParams();
        // Width and left on the pixel width 320; height and top on the pixel height 470 plus the margin 30.
        assertEquals(160, box.width);
        assertEquals(32, box.leftMargin);
        assertEquals(125, box.height);
        assertEquals(100, box.topMargin);
        assertEquals(64, bitmapWidth(AppActivity.nativeImageView));
        AppActivity.nativeView.findViewById(R.id.view_ad_close).performClick();
        assertEquals(View.GONE, AppActivity.nativeView.getVisibility());
        AppActivity.nativeView.setVisibility(View.VISIBLE);
        AppActivity.hideNativeAd();
        assertEquals(View.GONE, AppActivity.nativeView.getVisibility());
    }

    @Test
    public void nativeInterCloseAnswersOnlyWhenNotClosedByClick() throws InterruptedException {
        agree();
        // false: the close button hides the view straight away.
        AppActivity.showNativeInterAd(false);
        await(() -> AppActivity.nativeInterView.getVisibility() == View.VISIBLE);
        assertEquals("description " + Constants.NATIVEINTER_ID, AppActivity.nativeInterTitle.getText().toString());
        assertEquals("open " + Constants.NATIVEINTER_ID, AppActivity.nativeInterClickBtnText.getText().toString());
        assertEquals(64, bitmapWidth(AppActivity.nativeInterImageView));
        tap(AppActivity.nativeInterCloseBtn);
        assertEquals(View.INVISIBLE, AppActivity.nativeInterView.getVisibility());

        AppActivity.showNativeInterAd(true);
        await(() -> AppActivity.nativeInterView.getVisibility() == View.VISIBLE);
        // With true the close tap leaves the ad shown, and only a tap on its click button hides
        // it.
        tap(AppActivity.nativeInterCloseBtn);
        assertEquals(View.VISIBLE, AppActivity.nativeInterView.getVisibility());
        tap(AppActivity.nativeInterClickBtn);
        assertEquals(View.INVISIBLE, AppActivity.nativeInterView.getVisibility());
    }

    @Test
    public void interstitialShowsAndLoadsTheNextWhenDismissed() {
        agree();
        AppActivity.showIntersAd();
        settle();
        assertEquals(1, logged("IntersAd  onAdShow"));
        assertEquals(1, logged("IntersAd  onAdDismissed"));
        // Two loads: the one on consent and the one started after the shown ad was dismissed.
        assertEquals(2, logged("onInsertAdLoaded"));
    }

    @Test
    public void fullScreenInterstitialFallsBackToThePlainOneWhenClosed() {
        agree();
        AppActivity.showFullScreenInterAd();
        settle();
        assertEquals(1, logged("showFullScreenInterAd onAdClosed"));
        // Closing the full-screen ad leads to the plain interstitial being shown.
        assertEquals(1, logged("IntersAd  onAdShow"));
    }

    @Test
    public void interstitialsWithNoneLoadedRebuildTheLoaders() {
        StandInNetwork.noFill = true;
        agree();
        // With no fill, consent builds the loaders once. Each show that finds no ad then builds
        // them again: 1 + 2 = 3.
        assertEquals(1, logged("initIntersAd="));
        AppActivity.showIntersAd();
        AppActivity.showFullScreenInterAd();
        assertEquals(3, logged("initIntersAd="));
    }

    @Test
    public void interstitialLoadedWithNoAdsKeepsNoneAndRebuildsTheLoaders() throws ReflectiveOperationException {
        StandInNetwork.noFill = true;
        agree();
        Field loader = AppActivity.class.getDeclaredField("mIntersAd");
        loader.setAccessible(true);
        // A loader that answers with an empty list, to check that such an answer counts as no ad
        // loaded.
        loader.set(null, new MMAdInterstitial(activity, Constants.INTERSTIAL_ID) {
            @Override
            public void load(MMAdConfig config, InsertAdListener listener) {
                listener.onInsertAdLoaded(new ArrayList<>());
            }
        });
        AppActivity.requestInsterAd();
        settle();
        AppActivity.showIntersAd();
        // The show finds no ad, so it builds the loaders once more: 1 on consent + 1 = 2.
        assertEquals(2, logged("initIntersAd="));
    }

    @Test
    public void rewardVideoPlayedToTheEndRewardsTheGame() {
        agree();
        AppActivity.showVideoAd();
        settle();
        // The reward goes to the game as a script call logged under the bridge's tag.
        assertEquals(1, logged(Cocos2dxJavascriptJavaBridge.TAG, "rewardVideoCallBack(\"haha\");"));
        // The second load follows the finished video.
        assertEquals(2, logged("onRewardVideoAdLoaded"));
    }

    @Test
    public void skippedVideoGivesNoReward() {
        StandInNetwork.skipVideo = true;
        agree();
        AppActivity.showVideoAd();
        settle();
        assertEquals(1, logged("onAdVideoSkipped"));
        assertEquals(0, logged(Cocos2dxJavascriptJavaBridge.TAG, "rewardVideoCallBack"));
    }

    @Test
    public void noVideoLoadedToastsAndLoadsOne() {
        StandInNetwork.noFill = true;
        agree();
        AppActivity.showVideoAd();
        // The toast appears at once, before any looper run.
        assertEquals("暂无视频广告，请稍后...", ShadowToast.getTextOfLatestToast());
        settle();
        // Two errors: the load on consent and the one the failed show starts.
        assertEquals(2, logged("onRewardVideoAdLoadError"));
    }

    @Test
    public void exitEndsTheProcessOnlyWhenConfirmed() {
        // Any code other than 10001 is expected to leave the process running.
        MiCommplatform.getInstance().exitCode = 10002;
        AppActivity.exitGame();
        settle();
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        MiCommplatform.getInstance().exitCode = 10001;
        AppActivity.exitGame();
        settle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void vibrateIsLongOrShort() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        AppActivity.vibrate(true);
        assertEquals(400, shadowOf(vibrator).getMilliseconds());
        AppActivity.vibrate(false);
        assertEquals(50, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void showToastShowsTheMessage() {
        AppActivity.showToast("hello");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void unitsRoundToTheNearestOnTheHostScreen() {
        // xxhdpi is density 3: 10.5 × 3 = 31.5 rounds to 32, and 32 / 3 ≈ 10.67 rounds to 11.
        assertEquals(32, AppActivity.dp2px(10.5));
        assertEquals(11, AppActivity.px2dip(32));
        assertFalse(AppActivity.checkNavigationBarShow(activity));
        assertEquals(0, AppActivity.getBottomStatusHeight(activity));
    }

    @Test
    public void httpBitmapIsNullForABadUrlOrARefusedConnection() throws Exception {
        assertEquals(64, AppActivity.getHttpBitmap(StandInNetwork.imageUrl()).getWidth());
        assertNull(AppActivity.getHttpBitmap("not a url"));
        int closedPort;
        // Port 0 takes a free port, and closing the socket frees it again, so a connection to that
        // port is normally refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        assertNull(AppActivity.getHttpBitmap("http://127.0.0.1:" + closedPort + "/ad.png"));
    }
}
