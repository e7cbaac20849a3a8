/*
 * Hosts the Cocos2d-x game as its Android activity and offers public static entry points that show
 * and hide ads, vibrate, log in, open the policy page and exit. onCreate records the activity and
 * the screen metrics in static fields. login later runs initAdSdk, which sets initedAd and builds
 * the ad loaders and overlay views; until then every show method returns early or does nothing,
 * through that flag or a null check on a view it creates. Each ad load finishes in an SDK callback
 * that stores the loaded ad in a static field. Native ads then fetch their image on a worker
 * thread and hand it to a Handler that makes the overlay visible, while lifecycle events are
 * forwarded to SDKWrapper.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qdd.zgqq.mi.R;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.interstitialad.MMAdInterstitial;
import com.xiaomi.ad.mediation.interstitialad.MMInterstitialAd;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Nearly all state is static, so the static show and hide methods can reach the loaders, views and
 * loaded ads without an instance; the activity itself is reached through app and mAppActivity.
 */
public class AppActivity extends Cocos2dxActivity{
    private static MMAdFeed mmNativeFeed;
    private static MMFeedAd mmNativeAd;
    /**
     * Holds the native ad last loaded by showNativeAd; the worker thread started there reads it
     * again to get the image URL.
     */
    static MMFeedAd mNativeAd;
    /**
     * Loader and last loaded ad for the bottom native banner overlay, filled by initBannerView and
     * requestBannerNativeAd.
     */
    private static MMAdFeed mmBannerNativeFeed;
    private static MMFeedAd mmBannerNativeAd;
    /**
     * Loader and last loaded ad for the native interstitial overlay, filled by initNativeInterView
     * and showNativeInterAd.
     */
    private static MMAdFeed mmNativeInterFeed;
    private static MMFeedAd mmNativeInterAd;
    /**
     * mVideoAd is null whenever no reward video is ready: requestVideoAd clears it and its load
     * callback fills it, while mAdRewardVideo is the loader created once in initAdSdk.
     */
    private static MMRewardVideoAd mVideoAd;
    private static MMAdRewardVideo mAdRewardVideo;
    /**
     * Inner containers of the inflated overlays; the ad SDK's registerView receives the content
     * groups mAdContent, mNativeAdContent and mNativeInterContent.
     */
    private ViewGroup mAdViewContainer;
    private ViewGroup mNativeInterViewContainer;
    private ViewGroup mAdContent;
    private static ViewGroup mNativeAdContent;
    private static ViewGroup mNativeInterContent;
    static ImageView bannerNativeIcon;
    static View bannerNativeView;
    /**
     * Written by a worker thread in requestBannerNativeAd and read by bannerNativeHandler once the
     * download finishes.
     */
    static Bitmap bannerBitmap;
    TextView bannerNativeTitle;
    TextView bannerNativeDesc;
    //================================Banner广告
    private static MMAdBanner mAdBanner;
    /**
     * Created by initBannerView and null until then; showBannerAd and hideBannerAd use that null
     * as their readiness test.
     */
    static ViewGroup mbannerContainer;
    /**
     * The banner ad last loaded by showBannerAd.
     */
    private static MMBannerAd mBannerAd;

    //================================插屏全屏广告
    private static MMAdFullScreenInterstitial mmAdFullScreenInterstitial;
    /**
     * Set only by a successful full-screen interstitial load in requestInsterAd;
     * showFullScreenInterAd falls back to initIntersAd while it is null.
     */
    private static MMFullScreenInterstitialAd mmFullScreenInterstitialAd;
    //================================非插屏全屏广告
    private static MMAdInterstitial mIntersAd;
    /**
     * Set only by a successful interstitial load in requestInsterAd; showIntersAd falls back to
     * initIntersAd while it is null.
     */
    private static MMInterstitialAd mAd;
    /**
     * Load configs built in initIntersAd and initVideoAd and reused by every later reload of that
     * ad type.
     */
    private static MMAdConfig adConfig;
    private static MMAdConfig adVideoConfig;
    private static MMAdConfig adFullScreenConfig;

    /**
     * All three message codes are 0, but each handler receives messages only from its own download
     * thread, so the shared value never routes a message to the wrong overlay.
     */
    private static final int COMPLETED = 0;
    private static final int COMPLETEDBANNER = 0;
    private static final int COMPLETEDINTER = 0;
    /**
     * Each bitmap is written on a download thread and read by the matching handler; either stays
     * null if getHttpBitmap fails.
     */
    static Bitmap bitmap,interBitmap;
    static ImageView nativeImageView;
    static ImageView nativeInterImageView;
    static View nativeView;//原生广告
    static View nativeInterView;//原生插屏广告
    static TextView nativeInterTitle,nativeInterDesc,nativeInterClickBtnText;
    static ImageView nativeInterClickBtn;
    static ImageView nativeInterCloseBtn;

    // 原生广告的位置和大小，以屏幕尺寸的比例表示
    private static double mLeft;
    /**
     * With mLeft, these hold fractions of the screen: left and width are multiplied by
     * screenPXWidth, top and height by screenPXHeight plus screenBottomMargin in showNativeAd.
     */
    private static double mTop;
    private static double mWidth;
    private static double mHeight;

    /**
     * Both are set to the same instance in onCreate, and the static methods reach the activity,
     * its context and its GL thread through them.
     */
    public static AppActivity app;
    public static int gameStageWidth, gameStageHeight;
    public static int screenDPWidth,screenDPHeight;
    /**
     * Raw display size in pixels from getAndroiodScreenProperty; the DP pair holds the same size
     * divided by density.
     */
    public static int screenPXWidth,screenPXHeight;

    public static Activity mAppActivity;
    public static View mAppView;
    /**
     * Bound to the main looper at class load, so anything posted to it runs on the UI thread.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    public static String policyUrl = "https://www.policy-site.example/ossfile/PrivacyPolicy/policy.html";
    /**
     * dp转换成px
     */
    public static int dp2px(double dpValue ) {
      final float scale = app.getApplicationContext().getResources().getDisplayMetrics().density;
      return (int)(dpValue * scale + 0.5d);
    }

    /**
     * pxz转dp
     */
    public static int px2dip(double pxValue) {
        final float scale = app.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int)(pxValue / scale + 0.5);
    }

    /**
     * Extra pixels added to the screen height when native ad positions are computed; onCreate
     * fills both from the system bar sizes.
     */
    static int screenTopMargin = 0, screenBottomMargin = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An instance that is not the task root stops here, so it neither initializes SDKWrapper
        // nor sets any of the static fields below.
        if(!isTaskRoot()) //判断该Activity是不是任务空间的源Activity
             return;
        SDKWrapper.getInstance().init(this);//加载sdk
        // app is assigned before the margin calls because getBottomStatusHeight reads
        // app.getResources().
        app = this;
        mAppActivity = this;
        mAppView = this.getWindow().getDecorView();
         getAndroiodScreenProperty();//获得屏幕分辨率
         screenBottomMargin = getBottomStatusHeight(getApplicationContext());
         Log.d(Constants.LogTag, "screenBottomMargin: " + screenBottomMargin + "px");
         screenTopMargin = getStatusBarHeight(getResources());
         Log.d(Constants.LogTag, "screenTopMargin: " + screenTopMargin + "px");
        /** P 版本适配刘海屏**/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
             // On Android P and newer the window never extends into a display cutout, so no top
             // offset is needed and screenTopMargin is reset to 0.
             WindowManager.LayoutParams lp = getWindow().getAttributes();
             lp.layoutInDisplayCutoutMode =
                     WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
             getWindow().setAttributes(lp);
             screenTopMargin = 0;
        }else{
            // Below P the status bar height is folded into the bottom margin instead; with a 60 px
            // navigation bar and an 80 px status bar the margin becomes 140 px.
            screenBottomMargin += screenTopMargin;
        }
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // Requests an RGB 5-6-5 surface with no alpha, a 16-bit depth buffer and an 8-bit stencil
        // buffer.
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        SDKWrapper.getInstance().setGLSurfaceView(glSurfaceView,this);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        SDKWrapper.getInstance().onResume();
    }

    /**
     * Called from login, not from onCreate, so no ad loader or overlay exists before the user
     * agrees.
     */
    public void initAdSdk(){
        Log.e(Constants.LogTag, "initAdSdk==========================");
        MiMoNewSdk.init(getApplicationContext(), "YOUR_MIMO_APP_ID", getString(R.string.app_name), new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.e(Constants.LogTag, "initAdSdk success1========");
            }

            @Override
            public void onFailed(int errCode) {
                Log.e(Constants.LogTag, "initAdSdk fail:  "+errCode);
            }
        });
        // The flag is set right after init is requested, not in onSuccess, and before initVideoAd
        // and initIntersAd, which both return early without it.
        initedAd = true;
        // The reward loader must exist before initVideoAd, because the requestVideoAd call inside
        // it loads through mAdRewardVideo.
        mAdRewardVideo = new MMAdRewardVideo(getApplicationContext(), Constants.VIDEO_ID);
        mAdRewardVideo.onCreate();
        initVideoAd();

        initBannerView();
        initNativeView();
        initNativeInterView();
        initIntersAd();
    }

    /**
     * Builds the reward video config once and starts the first load; later loads reuse
     * adVideoConfig.
     */
    public static void initVideoAd(){
        if(!initedAd){
            return;
        }
        adVideoConfig = new MMAdConfig();
        adVideoConfig.supportDeeplink = true;
        adVideoConfig.imageHeight = 1920;
        adVideoConfig.imageWidth = 1080;
        adVideoConfig.viewHeight = 1920;
        adVideoConfig.viewWidth = 1080;
        adVideoConfig.rewardCount = 1;
        adVideoConfig.rewardName = "videoReward";
        adVideoConfig.userId = "test";
        adVideoConfig.setRewardVideoActivity(mAppActivity);
        requestVideoAd();
    }

    public static boolean initedAd = false;
    /**
     * Sets up two bottom overlays: the native banner view, hidden until an ad image arrives, and
     * an empty wrap-content frame added through addContentView, which becomes the container the
     * SDK banner is shown in.
     */
    public void initBannerView(){
        bannerNativeView = getLayoutInflater().inflate(R.layout.view_ad_list_item, null, false);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // The first child of the content frame is the layout that holds the game view, and views
        // added after it are drawn above it.
        ViewGroup container = (ViewGroup)((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        container.addView(bannerNativeView, layout);
        bannerNativeIcon = bannerNativeView.findViewById(R.id.view_icon);
        ImageView bannerNativeClose = bannerNativeView.findViewById(R.id.view_ad_close);
        bannerNativeClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "bannerNative onClose========");
                bannerNativeView.setVisibility(View.GONE);
            }
        });
        bannerNativeTitle = bannerNativeView.findViewById(R.id.view_title);
        bannerNativeDesc = bannerNativeView.findViewById(R.id.view_desc);
        bannerNativeView.setVisibility(View.GONE);

        mAdViewContainer = bannerNativeView.findViewById(R.id.view_ad_container);
        mAdContent = bannerNativeView.findViewById(R.id.view_ad_view);
        mmBannerNativeFeed = new MMAdFeed(getApplicationContext(), Constants.NATIVEBANNER_ID);
        mmBannerNativeFeed.onCreate();

        FrameLayout layout1 = new FrameLayout(getApplicationContext());
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams1.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        super.addContentView(layout1, layoutParams1);
        // 创建banner广告的容器
        mbannerContainer = layout1;
        mAdBanner = new MMAdBanner(getApplicationContext(), Constants.BANNER_ID);
        mAdBanner.onCreate();
    }

    /**
     * Clears any previous banner, resets bannerHide and loads a new banner; the first ad of the
     * result is shown in mbannerContainer.
     */
    public static void showBannerAd(){
        Log.e(Constants.LogTag, "showBannerAd==============" );

        if(mbannerContainer==null ){
            return;
        }
        // Cleared here so that only a hideBannerAd call made after this point can stop the coming
        // ad from showing.
        bannerHide = false;
        mbannerContainer.removeAllViews();
        MMAdConfig bannerConfig = new MMAdConfig();
        bannerConfig.imageWidth = 640;
        bannerConfig.imageHeight = 320;
        bannerConfig.viewWidth = 600;
        bannerConfig.viewHeight = 90;
        // 用于广告展示的容器和Activity
        bannerConfig.setBannerContainer(mbannerContainer);
        bannerConfig.setBannerActivity(mAppActivity);

        mAdBanner.load(bannerConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError mmAdError) {
                Log.e(Constants.LogTag, "banner load error: " + mmAdError.errorCode + ", " + mmAdError.errorMessage);
            }
            @Override
            public void onBannerAdLoaded(List<MMBannerAd> list) {
                if (list == null ||list.size() <= 0) {
                    Log.e(Constants.LogTag, "banner load fail: adList is null=========");
                    return;
                }
                Log.e(Constants.LogTag, "banner load success=========");
                mBannerAd = list.get(0);
                // If hideBannerAd ran while the load was pending, the ad is kept in mBannerAd but
                // not shown.
                if(mBannerAd!=null && !bannerHide){
                    mBannerAd.show(new MMBannerAd.AdBannerActionListener() {
                        @Override
                        public void onAdShow() {
                            Log.e(Constants.LogTag, "banner onShow=========");
                        }
                        @Override
                        public void onAdRenderFail(int i, String s) {
                            Log.e(Constants.LogTag, "banner render fail: "+i+", "+s);
                        }
                        @Override
                        public void onAdDismissed() {}
                        @Override
                        public void onAdClicked() {}
                    });
                }
            }
        });
    }
    private static boolean bannerHide = false;

    /**
     * Empties the container and sets bannerHide, so a banner whose load is still in flight also
     * stays hidden.
     */
    public static void hideBannerAd(){
        Log.e(Constants.LogTag, "hideBannerAd==============" );
        if(mbannerContainer != null){
            bannerHide = true;
            mbannerContainer.removeAllViews();
        }
    }
    public static void hideBannerNativeAd(){
        if(bannerNativeView!=null){
            Log.e(Constants.LogTag, "hideBannerNativeAd=======================");
            bannerNativeView.setVisibility(View.GONE);
        }
    }
    /**
     * Goes through app because requestBannerNativeAd is an instance method; the initedAd check
     * keeps it from running before the loader exists.
     */
    public static void showBannerNativeAd(){
        Log.e(Constants.LogTag, "showBannerNativeAd=======================");
        if(initedAd){
            app.requestBannerNativeAd();
        }
    }
    /**
     * Only hides the overlay; the registered ad is kept, and the next showNativeAd loads a new
     * one.
     */
    public static void hideNativeAd(){
        Log.e(Constants.LogTag, "hideNativeAd===========================");
        if(nativeView != null){
            nativeView.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates the positioned native ad overlay over the game, wires its close button to hide it
     * and creates its loader; the view stays GONE until nativeHandler shows it.
     */
    void initNativeView(){
        nativeView = getLayoutInflater().inflate(R.layout.view_ad_native, null, false);
        ViewGroup decoreViewContainer = (ViewGroup) ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams layoutParameter = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decoreViewContainer.addView(nativeView, layoutParameter);
        ImageView nativeCloseBtn = nativeView.findViewById(R.id.view_ad_close);
        nativeCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(Constants.LogTag, "nativeView onClose========");
                nativeView.setVisibility(View.GONE);//关闭后隐藏
            }
        });
        nativeImageView = nativeView.findViewById(R.id.view_icon);
        nativeView.setVisibility(View.GONE);
        mNativeAdContent = nativeView.findViewById(R.id.view_ad_view);
        mmNativeFeed = new MMAdFeed(getApplicationContext(), Constants.NATIVE_ID);
        mmNativeFeed.onCreate();
    }
    /**
     * Inflates the native interstitial overlay over the game; it is hidden with INVISIBLE rather
     * than GONE, both at start and on close.
     */
    public void initNativeInterView(){
        Log.d(Constants.LogTag, "initNativeInterView======================");
        nativeInterView = getLayoutInflater().inflate(R.layout.view_ad_inter, null, false);
        ViewGroup decoreViewContainer = (ViewGroup) ((FrameLayout) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        FrameLayout.LayoutParams layoutParameter = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        decoreViewContainer.addView(nativeInterView, layoutParameter);
        nativeInterImageView = nativeInterView.findViewById(R.id.view_icon);
        nativeInterCloseBtn = nativeInterView.findViewById(R.id.view_ad_close);
        nativeInterCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(Constants.LogTag, "nativeInterCloseBtn onClose========");
                nativeInterView.setVisibility(View.INVISIBLE);
            }
        });
        nativeInterTitle = nativeInterView.findViewById(R.id.view_title);
        nativeInterDesc = nativeInterView.findViewById(R.id.view_desc);
        nativeInterClickBtnText = nativeInterView.findViewById(R.id.view_btntext);
        nativeInterClickBtn = nativeInterView.findViewById(R.id.view_ad_click);
        mNativeInterViewContainer = nativeInterView.findViewById(R.id.view_ad_container);
        mNativeInterContent = nativeInterView.findViewById(R.id.view_ad_view);
        nativeInterView.setVisibility(View.INVISIBLE);
        // Setting a listener makes the container clickable, so taps on it are taken by the
        // container and never reach the views beneath it.
        mNativeInterViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {}
        });
        mmNativeInterFeed = new MMAdFeed(getApplicationContext(), Constants.NATIVEINTER_ID);
        mmNativeInterFeed.onCreate();
    }

    /**
     * Clears mVideoAd first, so showVideoAd treats the ad as missing until this load returns one;
     * a failed or empty load leaves it null.
     */
    public static void requestVideoAd(){
        mVideoAd = null;
        mAdRewardVideo.load(adVideoConfig, new MMAdRewardVideo.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoadError(MMAdError mmAdError) {
                Log.e(Constants.LogTag, "onRewardVideoAdLoadError: "+mmAdError.errorCode +", "+mmAdError.errorMessage);
            }
            @Override
            public void onRewardVideoAdLoaded(MMRewardVideoAd mmRewardVideoAd) {
                if (mmRewardVideoAd != null) {
                    Log.e(Constants.LogTag, "onRewardVideoAdLoaded=====");
                    // 成功加载到一条广告数据
                    mVideoAd = mmRewardVideoAd;
                } else {
                    Log.e(Constants.LogTag, "onRewardVideoAdError ad is null=====");
                }
            }
        });
    }

    /**
     * Plays the ready reward video, or, if none is ready, starts a new load and shows a toast.
     */
    public static void showVideoAd(){
        if(!initedAd){
            return;
        }
        Log.e(Constants.LogTag, "showVideoAd========" );
        if(mVideoAd != null){
            // Reset before each play, so a reward from an earlier video cannot carry over into
            // this one.
            videoComplete =false;
            mVideoAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
                @Override
                public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(Constants.LogTag, "rewardVideo onAdShown=======");
                }
                @Override
                public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError mmAdError) {
                    Log.e(Constants.LogTag, "rewardVideo show error: "+mmAdError.errorCode+", "+mmAdError.errorMessage);
                }
                @Override
                public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(Constants.LogTag, "rewardVideo onAdClicked=======");
                }
                @Override
                public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                    // 广告视频播放完成
                    Log.e(Constants.LogTag, "onAdVideoComplete=================" );
                    videoComplete =true;
                }
                @Override
                public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(Constants.LogTag, "onAdVideoSkipped=================" );
                }
                @Override
                public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                    Log.e(Constants.LogTag, "onAdClosed=================" );
                    // The next video starts loading as soon as this one closes, whether or not it
                    // was watched to the end.
                    requestVideoAd();
                    // The script callback fires only when onAdVideoComplete ran for this play; a
                    // skipped video closes with the flag still false, so no reward is sent.
                    if(videoComplete){
                        // Posted to the GL thread so the script is evaluated on the thread the
                        // game engine runs on rather than on the SDK callback thread.
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {
                                String jsCallStr = "rewardVideoCallBack(\"haha\");";
                                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
                            }
                        });
                    }
                }
                @Override
                public void onAdReward(MMRewardVideoAd mmRewardVideoAd,MMAdReward reward) {
                    Log.e(Constants.LogTag,"onAdReward=================");
                }
            });
            mVideoAd.showAd(mAppActivity);
        }else{
            requestVideoAd();
            showToast("暂无视频广告，请稍后...");
        }
    }
    static  boolean videoComplete = false;

    /**
     * Arguments are fractions of the screen; they are saved in the static fields because the load
     * callback, not this method, positions the view.
     */
    public static void showNativeAd(float left,float top,float width,float height){
        if(!initedAd){
            return;
        }
        Log.e(Constants.LogTag, "left: "+left+", top: "+top+", width: "+width+", height: "+height);
        mLeft = left;
        mTop = top;
        mWidth = width;
        mHeight = height;
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        mmNativeFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                Log.e(Constants.LogTag, "NativeAd load fail: "+mmAdError.errorCode+", "+mmAdError.errorMessage);
            }
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list == null || list.size() == 0) {
                    Log.e(Constants.LogTag, "NativeAd load fail: adList is null===========");
                    return;
                }
                Log.e(Constants.LogTag, "NativeAd loaded===============");
                mNativeAd = list.get(0);

                Log.e(Constants.LogTag, "adimg: "+mNativeAd.getImageList().get(0).getUrl());
                Log.e(Constants.LogTag, "adtitle: "+mNativeAd.getTitle());
                Log.e(Constants.LogTag, "addesc: "+mNativeAd.getDescription());
                // Size and margins are fractions times pixel size; with left 0.1, top 0.2, width
                // 0.8, height 0.3, a 1080 x 2200 px screen and a 140 px bottom margin, this gives
                // 864 x 702 px at left 108, top 468.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) (mWidth * screenPXWidth), (int) (mHeight * (screenPXHeight + screenBottomMargin)));
                layoutParams.leftMargin = (int) (mLeft * screenPXWidth);
                layoutParams.topMargin = (int) (mTop * (screenPXHeight + screenBottomMargin));
                AppActivity.nativeView.findViewById(R.id.view_ad_view).setLayoutParams(layoutParams);
                // The image is downloaded off the UI thread, and nativeHandler applies it and
                // makes the overlay visible.
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        bitmap = getHttpBitmap(mNativeAd.getImageList().get(0).getUrl());
                        Message msg = new Message();
                        msg.what = COMPLETED;
                        nativeHandler.sendMessage(msg);
                    }
                }).start();

                List<View> imageViews = new ArrayList<View>();
                imageViews.add(nativeImageView);

                List<View> creativeViews = new ArrayList<>();
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(0, 0);
                // Registers the ad with the SDK on mNativeAdContent, with the icon as the image
                // view, so that shows and clicks are reported to the listener below.
                mNativeAd.registerView(AppActivity.app.getApplicationContext(), mNativeAdContent, nativeImageView, imageViews, creativeViews, layout, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        Log.e(Constants.LogTag, "Native render fail: "+mmAdError.errorCode+", "+mmAdError.errorMessage);
                    }
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.e(Constants.LogTag, "Native onAdShown");
                    }
                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.e(Constants.LogTag, "Native onAdClicked");
                    }
                },null);
            }
        });
    }
    /**
     * Has no initedAd check of its own; showBannerNativeAd guards it, and mmBannerNativeFeed
     * exists only after initBannerView.
     */
    public void requestBannerNativeAd(){
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        mmBannerNativeFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                Log.e(Constants.LogTag, "bannerNativeAd load fail: "+mmAdError.errorCode+", "+mmAdError.errorMessage);
            }
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list == null || list.size() == 0) {
                    Log.e(Constants.LogTag, "bannerNativeAd load fail: adList is null===========");
                    return;
                }
                Log.e(Constants.LogTag, "bannerNativeAd loaded===============");
                mmBannerNativeAd = list.get(0);
                // Title and description are set at once, while the icon waits for the download
                // thread and bannerNativeHandler, which also makes the view visible.
                bannerNativeTitle.setText(mmBannerNativeAd.getTitle());
                bannerNativeDesc.setText(mmBannerNativeAd.getDescription());

                Log.e(Constants.LogTag, "adimg: "+mmBannerNativeAd.getImageList().get(0).getUrl());
                Log.e(Constants.LogTag, "adtitle: "+mmBannerNativeAd.getTitle());
                Log.e(Constants.LogTag, "addesc: "+mmBannerNativeAd.getDescription());
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        bannerBitmap = getHttpBitmap(mmBannerNativeAd.getImageList().get(0).getUrl());
                        Message msg = new Message();
                        msg.what = COMPLETEDBANNER;
                        bannerNativeHandler.sendMessage(msg);
                    }
                }).start();

                List<View> imageViews = new ArrayList<View>();
                imageViews.add(bannerNativeIcon);
                List<View> creativeViews = new ArrayList<View>();
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(0, 0);
                // Registers the ad with the SDK on mAdContent, using bannerNativeIcon as the image
                // view.
                mmBannerNativeAd.registerView(getApplicationContext(), mAdContent, bannerNativeIcon, imageViews, creativeViews, layout, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        Log.e(Constants.LogTag, "bannerNative render fail: "+mmAdError.errorCode+", "+mmAdError.errorMessage);
                    }
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.e(Constants.LogTag, "bannerNative onAdShown");
                    }
                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.e(Constants.LogTag, "bannerNative onAdClicked");
                    }
                },null);
            }
        });
    }

    /**
     * These handlers are built with the no-argument constructor when the class is initialized, so
     * they run on the looper of the thread that first loads the class.
     */
    private static Handler nativeHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPLETED:
                    // Sets the downloaded image (null if the download failed), stretches the icon
                    // to fill its parent and reveals the overlay.
                    AppActivity.nativeImageView.setImageBitmap(bitmap);

                    ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
                    AppActivity.nativeImageView.setLayoutParams(layoutParams);
                    AppActivity.nativeView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private static Handler bannerNativeHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPLETEDBANNER:
                    // Applies the downloaded icon and reveals the bottom banner overlay in a
                    // single step.
                    bannerNativeIcon.setImageBitmap(bannerBitmap);
                    bannerNativeView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    private static Handler nativeInterHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COMPLETED:
                    nativeInterImageView.setImageBitmap(interBitmap);
                    nativeInterView.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };
    /**
     * Blocking HTTP fetch that decodes the response body into a Bitmap; any exception is printed
     * and null is returned, and callers run it on a worker thread because Android rejects network
     * calls on the UI thread.
     */
    public static Bitmap getHttpBitmap(String url) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            myFileUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) myFileUrl
                    .openConnection();
            // A 6000 ms connect timeout, with caching turned off so each call fetches the image
            // again.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    /**
     * When closeAfterClicked is true the close button stops taking clicks, so the overlay can only
     * be dismissed by clicking the ad, which hides it in onAdClicked.
     */
    public static void showNativeInterAd( boolean closeAfterClicked ){
        if(!initedAd){
            return;
        }
        Log.e(Constants.LogTag, "showNativeInterAd========="+closeAfterClicked);
        nativeInterCloseBtn.setClickable(!closeAfterClicked);
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        adConfig.adCount = 1;
        mmNativeInterFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                Log.e(Constants.LogTag, "NativeInterAd load fail: "+mmAdError.errorCode+", "+mmAdError.errorMessage);
            }
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                if (list == null || list.size() == 0) {
                    Log.e(Constants.LogTag, "NativeInterAd load fail: adList is null===========");
                    return;
                }
                Log.e(Constants.LogTag, "NativeInterAd loaded===============");
                mmNativeInterAd = list.get(0);
                Log.e(Constants.LogTag, "adimg: "+mmNativeInterAd.getImageList().get(0).getUrl());
                Log.e(Constants.LogTag, "adtitle: "+mmNativeInterAd.getTitle());
                Log.e(Constants.LogTag, "addesc: "+mmNativeInterAd.getDescription());
                Log.e(Constants.LogTag, "clickBtnText: "+mmNativeInterAd.getCTAText());
                nativeInterTitle.setText(mmNativeInterAd.getDescription());
                nativeInterClickBtnText.setText(mmNativeInterAd.getCTAText());

                // Downloads the image off the UI thread; nativeInterHandler then sets it and makes
                // the overlay visible.
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        interBitmap = getHttpBitmap(mmNativeInterAd.getImageList().get(0).getUrl());
                        Message msg = new Message();
                        msg.what = COMPLETEDINTER;
                        nativeInterHandler.sendMessage(msg);
                    }
                }).start();

                List<View> imageViews = new ArrayList<View>();
                imageViews.add(nativeInterImageView);
                List<View> creativeViews = new ArrayList<View>();
                imageViews.add(nativeInterClickBtn);
                imageViews.add(nativeInterClickBtnText);
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(0, 0);
                // Registers the ad on mNativeInterContent with nativeInterClickBtn as its click
                // target, so onAdClicked below is reported when it is tapped.
                mmNativeInterAd.registerView(app.getApplicationContext(), mNativeInterContent, nativeInterClickBtn, imageViews, creativeViews, layout, new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError mmAdError) {
                        Log.e(Constants.LogTag, "NativeInterAd render fail: "+mmAdError.errorCode+", "+mmAdError.errorMessage);
                    }

                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.e(Constants.LogTag, "NativeInterAd onAdShown");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.e(Constants.LogTag, "NativeInterAd onAdClicked");
                        // Hides the overlay after a click; when closeAfterClicked disabled the
                        // close button, this is the only way it goes away.
                        nativeInterView.setVisibility(View.INVISIBLE);
                    }
                },null);
            }
        });
    }

    /**
     * Logs the message and shows it through TToast on the main activity.
     */
    public static void showToast(final String message) {
        Log.d(Constants.LogTag, message );
        TToast.show(mAppActivity, message);
    }

    @Override
    public void onBackPressed() {
        // Each lifecycle override forwards its event to SDKWrapper; here the wrapper runs before
        // the default back handling.
        SDKWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SDKWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        SDKWrapper.getInstance().onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SDKWrapper.getInstance().onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        SDKWrapper.getInstance().onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors the check in onCreate, so an instance that skipped SDKWrapper init also skips
        // its teardown.
        if(!isTaskRoot()) //判断该Activity是不是任务空间的源Activity
             return;
        SDKWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SDKWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The wrapper writes to the bundle before super saves state, and on restore it reads
        // before super runs.
        SDKWrapper.getInstance().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        SDKWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart() {
        // Unlike onResume and onPause, the wrapper is notified before super here, as it also is
        // for configuration changes.
        SDKWrapper.getInstance().onStart();
        super.onStart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        SDKWrapper.getInstance().onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
    }


    /**
     * Vibrates for 400 ms for a long shake and 50 ms otherwise.
     */
    public static void vibrate(boolean longShake){
        Vibrator vib = (Vibrator) mAppActivity.getSystemService(Service.VIBRATOR_SERVICE);
        int time = longShake?400:50;
        vib.vibrate(time);
    }

    /**
     * Reads the default display's metrics and stores pixel and dp sizes; dp is pixels divided by
     * density, truncated, so 1080 px at density 2.75 gives 392 dp.
     */
    public void getAndroiodScreenProperty() {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float density = dm.density;// 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = dm.densityDpi;// 屏幕密度dpi（120 / 160 / 240）
        int screenWidth = (int) (width / density);// 屏幕宽度(dp)
        int screenHeight = (int) (height / density);// 屏幕高度(dp)
        Log.d(Constants.LogTag, "屏幕宽度（像素）：" + width);
        Log.d(Constants.LogTag, "屏幕高度（像素）：" + height);
        Log.d(Constants.LogTag, "屏幕密度（0.75 / 1.0 / 1.5）：" + density);
        Log.d(Constants.LogTag, "屏幕密度dpi（120 / 160 / 240）：" + densityDpi);
        Log.d(Constants.LogTag, "屏幕宽度（dp）：" + screenWidth);
        Log.d(Constants.LogTag, "屏幕高度（dp）：" + screenHeight);
        screenDPWidth = screenWidth;
        screenDPHeight = screenHeight;
        screenPXWidth = width;
        screenPXHeight = height;
    }
    /**
     * 获取底部状态栏高度
     */
    public static int getBottomStatusHeight(Context context) {
        boolean checkNavigationBarShow = checkNavigationBarShow(context);
        // 虚拟导航栏高度
        int bottomStatusHeight = 0;
        if (checkNavigationBarShow) {
            int totalHeight = getDpi(context);//当前分辨率下的实际高度
            int contentHeight = getScreenHeight(context);//当前页面的高度
            // The gap between real and reported height includes the status bar, so it is
            // subtracted; with 2340 real, 2200 reported and an 80 px status bar the result is 140
            // - 80 = 60 px.
            if(totalHeight - contentHeight > getStatusBarHeight(app.getResources())){
                bottomStatusHeight = (totalHeight - contentHeight)-getStatusBarHeight(app.getResources());
            }
            Log.d(Constants.LogTag, "--显示虚拟导航了totalHeight: " + totalHeight);
            Log.d(Constants.LogTag, "--显示虚拟导航了contentHeight: " + contentHeight);
            Log.d(Constants.LogTag, "--显示虚拟导航了--");
        } else {
            Log.d(Constants.LogTag, "--没有虚拟导航 或者虚拟导航隐藏--");
        }
        return bottomStatusHeight;
    }
    /**
     * 获取当前屏幕的真实高度
     *
     * @param context 上下文
     *                * @return 屏幕真实高度
     */
    public static int getDpi(Context context) {
        int dpi = 0;
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressWarnings("rawtypes")
        Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressWarnings("unchecked")
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            dpi = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dpi;
    }

    /**
     * 获取当前屏幕高度
     * @return 当前屏幕高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取 statusBar 高度
     * @param resources Resources
     * @return statusBar 高度
     */
    public static int getStatusBarHeight(Resources resources) {
        int result = 0;
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        result = resources.getDimensionPixelSize(resourceId);
        Log.d(Constants.LogTag, "getStatusBarHeight: "+result);
        return result;
    }
    //判断虚拟按键是否显示
    public static boolean checkNavigationBarShow(@NonNull Context context) {
        boolean show = false;
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        //通过是否有虚拟键的配置
        if (id > 0) {
            show = resources.getBoolean(id);
        }
        // Any failure in this block is swallowed, leaving the value read from the resource.
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            int navigationBarIsMin = 0;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                navigationBarIsMin = Settings.System.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
            } else {
                navigationBarIsMin = Settings.Global.getInt(context.getContentResolver(), "navigationbar_is_min", 0);
            }
            // A property value of "1" or a navigationbar_is_min setting of 1 forces false; "0"
            // forces true; any other value keeps the resource result.
            if ("1".equals(navBarOverride) || 1 == navigationBarIsMin) {
                show = false;
            } else if ("0".equals(navBarOverride)) {
                show = true;
            }
        } catch (Exception e) {
        }
        return show;
    }

    /**
     * Kills the app's own process at once, so no further lifecycle callbacks run.
     */
    public static void exitApp(){
        android.os.Process.killProcess(android.os.Process.myPid());
    }
    /**
     * Runs once the user has accepted the agreement; ads and login start only from here.
     */
    public static void onUserAgreed(){
        Log.e(Constants.LogTag,"onUserAgreed========");
        login();
    }
    /**
     * Opens the policy page in whatever app handles a view intent for that URI.
     */
    public static void openPolicy(){
        Log.e(Constants.LogTag,"openPolicy========");
        Uri uri = Uri.parse(policyUrl);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(uri);
        mAppActivity.startActivity(intent);
    }
    /**
     * Reports agreement to the game-center SDK, then initializes ads, and starts the SDK login one
     * second later.
     */
    public static void login(){
        Log.e(Constants.LogTag,"login========");
        MiCommplatform.getInstance().onUserAgreed(mAppActivity);
        app.initAdSdk();
        // This handler uses the looper of the calling thread and, after the 1000 ms delay below,
        // runs the login request once.
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                MiCommplatform.getInstance().miLogin(mAppActivity,new OnLoginProcessListener() {
                    @Override
                    public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                        // The result code only selects a log message; no state changes on success
                        // or failure.
                        switch (i) {
                            case 0:
                                Log.e(Constants.LogTag, "登录成功=======");
                                break;
                            case -18006:
                                Log.e(Constants.LogTag, "登录操作正在进行中=======");
                                break;
                            case -12:
                                Log.e(Constants.LogTag, "取消登录=======");
                                break;
                            case -102:
                                Log.e(Constants.LogTag, "登陆失败1=======");
                                break;
                            default:
                                Log.e(Constants.LogTag, "登陆失败2=======");
                                break;
                        }

                    }
                });
                // Returning false lets the Handler's own handleMessage run as well, which does
                // nothing here.
                return false;
            }
        });
        mHandler.sendEmptyMessageDelayed(0,1000);
    }
    /**
     * Asks the game-center SDK to run its exit flow; the process is killed only when the SDK
     * reports 10001, and any other result keeps the game running.
     */
    public static void exitGame(){
        Log.e(Constants.LogTag, "exitGame========");
        MiCommplatform.getInstance().miAppExit(mAppActivity, new OnExitListner() {
            @Override
            public void onExit(int i) {
                if(i == 10001){
                    exitApp();
                }
            }
        });
    }


    /**
     * Shows the ready interstitial, or, if none has loaded, rebuilds the interstitial loaders and
     * requests new ads.
     */
    public static void showIntersAd() {
        Log.e(Constants.LogTag, "showIntersAd========");
        if(!initedAd){
            return;
        }
        if(mAd != null){
            mAd.show(new MMInterstitialAd.AdInsertActionListener() {
                @Override
                public void onAdRenderFail(int errorCode, String errorMessage) {
                    Log.e(Constants.LogTag, "IntersAd  onAdRenderFail: "+errorCode +", "+errorMessage);
                }

                @Override
                public void onAdShow() {
                    Log.e(Constants.LogTag, "IntersAd  onAdShow========");
                }

                @Override
                public void onAdDismissed() {
                    Log.e(Constants.LogTag, "IntersAd  onAdDismissed========");
                    // Reloads both interstitial kinds once this one is dismissed, so mAd is
                    // replaced by the next successful load.
                    requestInsterAd();
                }

                @Override
                public void onAdClicked() {
                    Log.e(Constants.LogTag, "IntersAd  onAdClicked========");
                }
            });
        }else{
            app.initIntersAd();
        }
    }
    /**
     * Shows the full-screen interstitial, falling back to initIntersAd when none is loaded;
     * closing, skipping or a render failure then leads to showIntersAd, so a regular interstitial
     * follows.
     */
    public static void showFullScreenInterAd(){
        Log.e(Constants.LogTag, "showFullScreenInterAd00000========" +initedAd);
        if(!initedAd){
            return;
        }
        Log.e(Constants.LogTag, "showFullScreenInterAd========");
        if(mmFullScreenInterstitialAd != null){
            mmFullScreenInterstitialAd.showAd(mAppActivity);
            mmFullScreenInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
                @Override
                public void onAdClicked(MMFullScreenInterstitialAd ad) {
                    Log.e(Constants.LogTag, "showFullScreenInterAd onAdClicked=============");
                }
                @Override
                public void onAdClosed(MMFullScreenInterstitialAd ad) {
                    Log.e(Constants.LogTag, "showFullScreenInterAd onAdClosed=============");
                    showIntersAd();
                }
                @Override
                public void onAdRenderFail(MMFullScreenInterstitialAd ad, int errorCode, String erorMessage) {
                    Log.e(Constants.LogTag, "showFullScreenInterAd onAdRenderFail: "+errorCode+", "+erorMessage);
                    showIntersAd();
                }
                @Override
                public void onAdShown(MMFullScreenInterstitialAd ad) {
                    Log.e(Constants.LogTag, "showFullScreenInterAd onAdShown=============");
                }
                @Override
                public void onAdVideoComplete(MMFullScreenInterstitialAd ad) {
                }
                @Override
                public void onAdVideoSkipped(MMFullScreenInterstitialAd ad) {
                    Log.e(Constants.LogTag, "showFullScreenInterAd onAdVideoSkipped=============");
                    showIntersAd();
                }
            });
        }else{
            app.initIntersAd();
        }
    }
    /**
     * Each call creates new loader objects and configs for both interstitial kinds before loading;
     * showIntersAd and showFullScreenInterAd call it again whenever they find no ad ready.
     */
    public void initIntersAd(){
        if(!initedAd){
            return;
        }
        Log.e(Constants.LogTag, "initIntersAd=========");
        mIntersAd = new MMAdInterstitial(getApplicationContext(), Constants.INTERSTIAL_ID);
        mIntersAd.onCreate();
        adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 450;
        adConfig.viewHeight = 300;
        adConfig.setInsertActivity(mAppActivity);
        // The full-screen config below asks for full-screen view size, while the regular
        // interstitial above uses a 450 x 300 view.
        mmAdFullScreenInterstitial = new MMAdFullScreenInterstitial(getApplicationContext(), Constants.VIDEO_INTERSTIAL_ID);
        mmAdFullScreenInterstitial.onCreate();

        adFullScreenConfig = new MMAdConfig();
        adFullScreenConfig.supportDeeplink = true;
        adFullScreenConfig.imageHeight = 1920;
        adFullScreenConfig.imageWidth = 1080;
        adFullScreenConfig.viewWidth = 1080;
        adFullScreenConfig.viewHeight = 1920;
        adFullScreenConfig.setInsertActivity(mAppActivity);
        requestInsterAd();
    }
    /**
     * Needs initIntersAd to have run, since it uses mIntersAd, adConfig and the full-screen loader
     * and config. Both loads run side by side, and unlike requestVideoAd the previous ads are
     * never cleared, only replaced on a successful load.
     */
    public static void requestInsterAd(){
        mIntersAd.load(adConfig, new MMAdInterstitial.InsertAdListener() {
            @Override
            public void onInsertAdLoadError(MMAdError mmAdError) {
                Log.e(Constants.LogTag, "onInsertAdLoadError: "+mmAdError.errorCode +", "+mmAdError.errorMessage);
            }

            @Override
            public void onInsertAdLoaded(List<MMInterstitialAd> list) {
                Log.e(Constants.LogTag, "onInsertAdLoaded========");
                if (list != null && list.size() > 0) {
                    mAd = list.get(0);
                }else {
                    Log.e(Constants.LogTag, "onInsertAdLoadError adList is null=====");
                }
            }
        });
        mmAdFullScreenInterstitial.load(adFullScreenConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
            @Override
            public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
                Log.e(Constants.LogTag, "onFullScreenInterstitialAdLoadError: "+mmAdError.errorCode +", "+mmAdError.errorMessage);
            }

            @Override
            public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd1) {
                Log.e(Constants.LogTag, "onFullScreenInterstitialAdLoaded========");
                if (mmFullScreenInterstitialAd1 != null) {
                    mmFullScreenInterstitialAd = mmFullScreenInterstitialAd1;
                }else {
                    Log.e(Constants.LogTag, "onFullScreenInterstitialAdLoaded adList is null=====");
                }
            }
        });
    }
}
