/*
 * Bridges a Cocos2d-x JavaScript game to an ad SDK, a cash and coin reward SDK, and analytics,
 * through one activity and a set of static methods the script side can call. onCreate stores the
 * activity and its frame layout in static fields, builds an ad parameter set for each ad slot and
 * preloads it. Later static calls load ads, attach ad views to that frame layout, and track the
 * shown ad in static fields so a repeat call is ignored. Results return to the game as JavaScript
 * strings that callJS queues on the GL thread, calling functions on window['ToSDK']. Nearly every
 * static method dereferences curActivity, so onCreate must have run first.
 */
package com.torrarix.csll;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.to.action.ToActionManager;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.banner.ToBannerAd;
import com.to.ad.banner.ToBannerAdListener;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.ad.interstitial.ToInterstitialListener;
import com.to.ad.nativead.ToNativeAdListener;
import com.to.ad.nativead.ToNativeAdWrap;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.ad.rewardvideo.ToRewardVideoListener;
import com.to.withdraw.ToCashBalanceCallback;
import com.to.withdraw.ToCashRewardCallback;
import com.to.withdraw.ToCheckInCallback;
import com.to.withdraw.ToCoinsBalanceCallback;
import com.to.withdraw.ToCoinsConsumeCallback;
import com.to.withdraw.ToCoinsRewardCallback;
import com.to.withdraw.ToCustomValueCallback;
import com.to.withdraw.ToUserActiveCallback;
import com.to.withdraw.ToUserActiveInfo;
import com.to.withdraw.ToUserInfo;
import com.to.withdraw.ToUserInfoCallback;
import com.to.withdraw.ToWithdrawCallback;
import com.to.withdraw.ToWithdrawManager;
import com.to.withdraw.ToWxLoginSuccessCallback;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Every ad and bridge member is static, so the script side can reach them without an instance. The
 * fields keep whichever activity instance ran initToAD most recently.
 */
public class AppActivity extends Cocos2dxActivity {

    /**
     * Style-3 native ad wrap while its view is on screen; non-null makes
     * createInformationStreamVideo return at once, and it is the only wrap the lifecycle methods
     * forward to.
     */
    private static ToNativeAdWrap mToNativeAdWrap;
    /**
     * Wrap for the full-screen native ad built from threeSecStreamVideoToAdParam; set on render,
     * cleared when the ad closes.
     */
    private static ToNativeAdWrap threeToNativeAdWrap;
    /**
     * Style-4 native ad wrap while shown; it guards createInformationStreamVideoStyleFour the same
     * way mToNativeAdWrap guards the style-3 call.
     */
    private static ToNativeAdWrap mToNativeStyleFourAdWarp;
    /**
     * Loaded banner; once set, createBannerAd only makes it visible again, and it returns to null
     * when the SDK reports the banner destroyed.
     */
    private static ToBannerAd mToBannerAd;
    /**
     * Context handed to every SDK call and the target of every runOnUiThread and runOnGLThread
     * post; stays null until initToAD runs.
     */
    private static AppActivity curActivity;
    /**
     * Container the banner and native ad views are added to; copied from the inherited layout so
     * static code can reach it.
     */
    private static FrameLayout frameLayout;

    /**
     * Built once each by the init methods in initToAD and reused by every later preload and load
     * of that slot; the reward video load builds its own parameters instead.
     */
    private static ToAdParam rewardVideoToAdParam, streamViedToAdParam, bannerAdParam, interstitialToAdParam, interstitialToAdImgParam,
            threeSecStreamVideoToAdParam, streamVideoSyleFourToAdParam;

    /**
     * True from the start of a reward video load until it fails, fails to play, or closes.
     */
    private static boolean isLoadRewardVideo = false;
    /**
     * Whether the current reward video played to its end; reset on each new load and reported to
     * the game when the video closes.
     */
    private static boolean rewardVideoEnd = false;

    private static final String rewardVideoAdSceneID = "YOUR_REWARD_VIDEO_AD_SCENE_ID";
    private static final String bannerAdSceneID = "YOUR_BANNER_AD_SCENE_ID";
    private static final String interstAdSceneID = "YOUR_INTERSTITIAL_AD_SCENE_ID";
    private static final String interstImgAdSceneID = "YOUR_INTERSTITIAL_IMG_AD_SCENE_ID";
    private static final String informationAdSceneID = "YOUR_INFORMATION_AD_SCENE_ID";

    /**
     * Base setup comes first, then the active event, then initToAD, which copies the inherited
     * mFrameLayout and sets curActivity before any ad slot is built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //上报活跃事件
        ToActionManager.getInstance().onEventActive();
        initToAD();
    }

    /**
     * Exposed as a static method so the script bridge can call it; the duration goes to
     * Cocos2dxHelper unchanged.
     */
    public static void vibrate(float duration) {
        Cocos2dxHelper.vibrate(duration);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        // The chooser asks for a 5-6-5 RGB surface with no alpha, a 16-bit depth buffer and an
        // 8-bit stencil buffer.
        Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
        // create stencil buffer
        glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return glSurfaceView;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards a focus change of true right after resume, then resumes the style-3 native ad,
        // as the notes above initBannerAd require for native ads.
        onWindowFocusChanged(true);
        // Only the style-3 wrap is forwarded; the style-4 and full-screen wraps get no resume or
        // pause calls.
        if (mToNativeAdWrap != null) {
            mToNativeAdWrap.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume call so the style-3 native ad sees each pause and resume in
        // order.
        if (mToNativeAdWrap != null) {
            mToNativeAdWrap.onPause();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When this activity is not the task root, the method returns here and the style-3 native
        // ad wrap is left as it is.
        if (!isTaskRoot()) {
            return;
        }
        if (mToNativeAdWrap != null) {
            mToNativeAdWrap.onDestroy();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**--------------------toAD--------------------*/

    private void initToAD() {
        // Set first: each init call below passes curActivity to the SDK, and a null here would
        // reach every preload.
        curActivity = this;
        // Static copy of the engine's layout, used later by static methods to add ad views.
        frameLayout = mFrameLayout;
        // Each init builds one slot's parameters and starts a preload, so the first show request
        // can be served from cache.
        initBannerAd();
        initInterstitialAd();
        initInterstitialImgAd();
        initRewardViedToAdParam();
        initStreamViedToAdParam();
        initStreamViedStyleFourToAdParam();
        init3sStreamVideo();
        // The register event goes out only after all slots have begun preloading, and on every
        // onCreate.
        ToActionManager.getInstance().onEventRegister();
    }
    /**
     * Gives the game one entry point for running script; callers build a complete statement, such
     * as a window['ToSDK'] call with its arguments.
     */
    public static void callJS(final String code){
        // Null or empty code returns without posting anything.
        if (code == null || "".equals(code) || code.length() == 0) {
            return;
        }
        // Evaluation is queued on the engine's GL thread, so SDK callbacks on other threads can
        // use this; it needs curActivity to be set.
        AppActivity.curActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(code);
            }
        });
    }

    // Escapes a value for use inside a quoted JS string literal
    private static String escapeJS(String value) {
        // Null becomes the four letters null; callers wrap the result in quotes, so the game
        // receives the string 'null', not a null value.
        if (value == null) {
            return "null";
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example a\b' becomes a\\b\'.
        return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Returns {width, height} with height at the 6.4 to 1 ratio of the 640 by 100 design size; a
     * 1080-pixel-wide screen gives 1080 / 6.4 = 168.75, cut to 168.
     */
    private int[] getWidthHeight() {
        DisplayMetrics metrics = curActivity
                .getResources()
                .getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = (int) (width/6.4f);
        return new int[]{width, height};
    }
    /**
     * 注意事项：
     * 需要在activity中的 onResume() 和 onPause() 中调用原生广告对应的方法；
     * 开放给设计的尺寸为 640 * 100
     */

    /***-----banner广告---***/

    private void initBannerAd(){
        // The accepted size spans the full screen width at banner height; getWidthHeight is called
        // twice and both calls read the same metrics.
        bannerAdParam = new ToAdParam.Builder()
                .adSceneId(bannerAdSceneID)
                .adScene("自定义场景")
                .acceptedViewSize(getWidthHeight()[0], getWidthHeight()[1])
                .build();
        // Preload without a listener only warms the cache; createBannerAd does the load that shows
        // it.
        ToAdManager.getInstance().preloadBannerAd(curActivity, bannerAdParam, null);
    }


    /**
     * 创建banner广告
     */
    public static void createBannerAd(String data) {
        // On the first call, or after the banner was destroyed, loads a banner on the UI thread
        // and shows it in frameLayout; otherwise it only makes the kept banner visible again.
        Log.d("banner加载", "开始");
        // The null check happens before the load is posted, and mToBannerAd is set only when the
        // load finishes.
        if (mToBannerAd == null){
            curActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToAdManager.getInstance().loadBannerAd(curActivity, bannerAdParam, new ToBannerAdListener() {
                        @Override
                        public void onBannerLoaded(ToBannerAd toBannerAd, ToAdInfo toAdInfo, boolean isTimeout) {
                            Log.d("banner加载", "完成");
                            // Stored so later calls toggle visibility on this banner instead of
                            // loading a new one.
                            mToBannerAd = toBannerAd;
                            mToBannerAd.show(frameLayout);
                        }

                        @Override
                        public void onBannerDestroy(ToAdInfo toAdInfo) {
                            // Clearing the banner lets the next createBannerAd load again, and the
                            // preload readies that load ahead of time.
                            mToBannerAd = null;
                            ToAdManager.getInstance().preloadBannerAd(curActivity, bannerAdParam, null);
                        }

                        @Override
                        public void onBannerShow(ToAdInfo toAdInfo) {

                        }
                    });
                }
            });

        }else {
            // Undoes hideBannerAd, which only made the banner invisible.
            mToBannerAd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏banner广告
     */
    public static void hideBannerAd(String data){
        // Hides without removing: the banner stays in frameLayout and keeps its layout space; with
        // no banner loaded it does nothing. The native ad creators call it with null.
        Log.d("banner", "关闭");
        if (mToBannerAd == null) {
            return;
        }
        // INVISIBLE, not GONE, so the view keeps its measured place for when createBannerAd shows
        // it again.
        mToBannerAd.setVisibility(View.INVISIBLE);
    }

    /**--------------插屏广告------------**/
    private void initInterstitialAd() {
        // Prepares the video interstitial slot: parameters under interstAdSceneID with scene game,
        // then a preload with no listener.
        Log.d("initInterstitialAd", "initInterstitialAd");
        interstitialToAdParam = new ToAdParam.Builder()
                .adSceneId(interstAdSceneID)
                .adScene("game")
                .build();
        ToAdManager.getInstance().preloadInterstitialAd(curActivity, interstitialToAdParam, null);
    }

    /**
     * Each call starts a new load; nothing tracks an interstitial in flight, and the ad is shown
     * as soon as onInterstitialAdLoaded fires.
     */
    public static void createInterstitialAd() {
        Log.d("createInterstitialAd", "createInterstitialAd");
        // Every callback logs and forwards to the base listener; only onInterstitialAdLoaded does
        // more, and the game gets no script callback from this listener.
        ToAdManager.getInstance().loadInterstitialAd(curActivity, interstitialToAdParam, new ToInterstitialListener() {
            @Override
            public void onInterstitialAdClicked(ToAdInfo info) {
                Log.d("createInterstitialAd", "onInterstitialAdClicked");
                super.onInterstitialAdClicked(info);
            }

            @Override
            public void onInterstitialAdClose(ToAdInfo info) {
                Log.d("createInterstitialAd", "onInterstitialAdClose");
                super.onInterstitialAdClose(info);
            }

            @Override
            public void onInterstitialAdFailed(ToAdError error, ToAdInfo info) {
                Log.d("createInterstitialAd", "onInterstitialAdFailed err: " + error.getErrorCode() + " msg: " + error.getErrorMsg());
                super.onInterstitialAdFailed(error, info);
            }

            @Override
            public void onInterstitialAdLoaded(ToInterstitialAd toInterstitialAd, ToAdInfo info, boolean isTimeout) {
                Log.d("createInterstitialAd", "onInterstitialAdLoaded");
                super.onInterstitialAdLoaded(toInterstitialAd, info, isTimeout);
                // Showing on load is what makes a create call display the ad; if the load fails,
                // nothing is shown and only the failure is logged.
                toInterstitialAd.show(curActivity);
            }

            @Override
            public void onInterstitialAdRequest(ToAdInfo info) {
                Log.d("createInterstitialAd", "onInterstitialAdRequest");
                super.onInterstitialAdRequest(info);
            }

            @Override
            public void onInterstitialAdShow(ToAdInfo info) {
                Log.d("createInterstitialAd", "onInterstitialAdShow");
                super.onInterstitialAdShow(info);
            }

            @Override
            public void onInterstitialAdVideoEnd(ToAdInfo info) {
                Log.d("createInterstitialAd", "onInterstitialAdVideoEnd");
                super.onInterstitialAdVideoEnd(info);
            }

            @Override
            public void onInterstitialAdVideoError(ToAdInfo info, ToAdError error) {
                Log.d("createInterstitialAd", "onInterstitialAdVideoError err: " + error.getErrorCode() + " msg: " + error.getErrorMsg());
                super.onInterstitialAdVideoError(info, error);
            }

            @Override
            public void onInterstitialAdVideoStart(ToAdInfo info) {
                Log.d("createInterstitialAd", "onInterstitialAdVideoStart");
                super.onInterstitialAdVideoStart(info);
            }
        });
    }


    /**
     * Same as initInterstitialAd but for the image interstitial slot, interstImgAdSceneID, with
     * its own parameters.
     */
    private void initInterstitialImgAd() {
        Log.d("initInterstitialAd", "initInterstitialAd");
        interstitialToAdImgParam = new ToAdParam.Builder()
                .adSceneId(interstImgAdSceneID)
                .adScene("game")
                .build();
        ToAdManager.getInstance().preloadInterstitialAd(curActivity, interstitialToAdImgParam, null);
    }

    /**
     * Mirrors createInterstitialAd with interstitialToAdImgParam; the ad shows when loaded, and
     * the callbacks only log under this method's tag.
     */
    public static void createInterstitialImgAd() {
        Log.d("createInterstitialImgAd", "createInterstitialAd");
        ToAdManager.getInstance().loadInterstitialAd(curActivity, interstitialToAdImgParam, new ToInterstitialListener() {
            @Override
            public void onInterstitialAdClicked(ToAdInfo info) {
                Log.d("createInterstitialImgAd", "onInterstitialAdClicked");
                super.onInterstitialAdClicked(info);
            }

            @Override
            public void onInterstitialAdClose(ToAdInfo info) {
                Log.d("createInterstitialImgAd", "onInterstitialAdClose");
                super.onInterstitialAdClose(info);
            }

            @Override
            public void onInterstitialAdFailed(ToAdError error, ToAdInfo info) {
                Log.d("createInterstitialImgAd", "onInterstitialAdFailed err: " + error.getErrorCode() + " msg: " + error.getErrorMsg());
                super.onInterstitialAdFailed(error, info);
            }

            @Override
            public void onInterstitialAdLoaded(ToInterstitialAd toInterstitialAd, ToAdInfo info, boolean isTimeout) {
                Log.d("createInterstitialImgAd", "onInterstitialAdLoaded");
                super.onInterstitialAdLoaded(toInterstitialAd, info, isTimeout);
                toInterstitialAd.show(curActivity);
            }

            @Override
            public void onInterstitialAdRequest(ToAdInfo info) {
                Log.d("createInterstitialImgAd", "onInterstitialAdRequest");
                super.onInterstitialAdRequest(info);
            }

            @Override
            public void onInterstitialAdShow(ToAdInfo info) {
                Log.d("createInterstitialImgAd", "onInterstitialAdShow");
                super.onInterstitialAdShow(info);
            }

            @Override
            public void onInterstitialAdVideoEnd(ToAdInfo info) {
                Log.d("createInterstitialImgAd", "onInterstitialAdVideoEnd");
                super.onInterstitialAdVideoEnd(info);
            }

            @Override
            public void onInterstitialAdVideoError(ToAdInfo info, ToAdError error) {
                Log.d("createInterstitialImgAd", "onInterstitialAdVideoError err: " + error.getErrorCode() + " msg: " + error.getErrorMsg());
                super.onInterstitialAdVideoError(info, error);
            }

            @Override
            public void onInterstitialAdVideoStart(ToAdInfo info) {
                Log.d("createInterstitialImgAd", "onInterstitialAdVideoStart");
                super.onInterstitialAdVideoStart(info);
            }
        });
    }

    /***
     * 预加载激励视频广告
     */
    private void initRewardViedToAdParam() {
        // The preload uses scene preload, while createRewardedVideoAd later loads the same scene
        // id with scene game.
        Log.d("initRewardViedToAdParam", "initRewardViedToAdParam");
        rewardVideoToAdParam = new ToAdParam.Builder()
                .adSceneId(rewardVideoAdSceneID)
                .adScene("preload")
                .build();
        preLoadRewardVideo();
        // The guard starts cleared so the first createRewardedVideoAd call can load.
        isLoadRewardVideo = false;
    }

    /**
     * Shared by init and the close handler so a new reward video is cached after each one is
     * closed.
     */
    private static void preLoadRewardVideo() {
        ToAdManager.getInstance().preloadRewardVideoAd(curActivity, rewardVideoToAdParam, null);
    }

    /*** 激励视频广告 ***/
    public static void createRewardedVideoAd() {
        // Loads a reward video and shows it when loaded; the game hears of failure, click and
        // close, and on close whether the video played to the end.
        Log.d("createRewardedVideoAd", "adSceneId: ");
        // This guard stops a second load from starting while one is in flight. It is cleared on
        // load failure, on play failure and on close.
        if (isLoadRewardVideo) {
            Log.d("createRewardedVideoAd", "rewardedVideo is loading!!");
            return;
        }
        // Fresh parameters on each call, differing from the preload parameters only in the scene
        // name.
        ToAdParam adParam = new ToAdParam.Builder().adSceneId(rewardVideoAdSceneID)
                .adScene("game")
                .build();
        // Reset before loading so a value left over from the last video is never reported for this
        // one.
        rewardVideoEnd = false;
        isLoadRewardVideo = true;
        ToAdManager.getInstance().loadRewardVideoAd(curActivity, adParam, new ToRewardVideoListener() {

            @Override
            public void onRewardedVideoAdFailed(ToAdError toAdError, ToAdInfo toAdInfo) {
                super.onRewardedVideoAdFailed(toAdError, toAdInfo);
                Log.e("createInterstitialAd", "onInterstitialAdVideoError code: " + toAdError.getErrorCode() + " msg:" + toAdError.getErrorMsg());
                // The game is told of a failed load, and the guard is cleared, but no new preload
                // is started here.
                AppActivity.callJS("window['ToSDK'].rewardedVideoAdFailedCB();");
                isLoadRewardVideo = false;
            }

            @Override
            public void onRewardedVideoAdClosed(ToAdInfo toAdInfo) {
                //关闭视频后返回
                super.onRewardedVideoAdClosed(toAdInfo);
                Log.d("onRewardedVideoAdClosed", "onRewardedVideoAdClosed");
                // The flag goes into quotes, so the game receives the string 'true' or 'false',
                // not a boolean: after a full play the call is
                // window['ToSDK'].rewardedVideoAdCB('true');.
                callJS("window['ToSDK'].rewardedVideoAdCB('" + rewardVideoEnd + "');");
                //重新预加载
                preLoadRewardVideo();
                isLoadRewardVideo = false;
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ToAdInfo toAdInfo) {
                super.onRewardedVideoAdPlayEnd(toAdInfo);
                Log.d("RewardedVideoAdPlayEnd", "RewardedVideoAdPlayEnd");
                // Set here and read in the close handler, so a video closed before its end reports
                // 'false'.
                rewardVideoEnd = true;
                // Each fully played reward video reports one unit of activity to the reward SDK.
                reportUserActiveValue(1);
            }

            @Override
            public void onRewardedVideoAdLoaded(ToRewardVideoAd2 toRewardVideoAd2, ToAdInfo toAdInfo, boolean fromCache) {
                super.onRewardedVideoAdLoaded(toRewardVideoAd2, toAdInfo, fromCache);
                Log.d("RewardedVideoAdLoaded", "RewardedVideoAdLoaded");
                // Showing at once on load is what makes a create call display the video.
                toRewardVideoAd2.show(curActivity);
            }

            @Override
            public void onRewardedVideoAdPlayFailed(ToAdInfo toAdInfo, ToAdError toAdError) {
                super.onRewardedVideoAdPlayFailed(toAdInfo, toAdError);
                Log.d("RewardVideoAdPlayFailed", "RewardVideoAdPlayFailed");
                // Same game callback as a failed load, so the game handles both failures one way.
                callJS("window['ToSDK'].rewardedVideoAdFailedCB();");
                isLoadRewardVideo = false;
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ToAdInfo toAdInfo) {
                super.onRewardedVideoAdPlayClicked(toAdInfo);
                // Clicks reach the game, but the loading guard and the end flag stay unchanged.
                callJS("window['ToSDK'].rewardedVideoAdClickCB();");
            }
        });
    }

    /**
     * *********信息流*************
     */

    private void initStreamViedToAdParam() {
        // Builds the style-3 native slot under informationAdSceneID; the style-4 and full-screen
        // slots share that scene id and differ in render type.
        Log.d("initStreamViedToAdParam", "initStreamViedToAdParam");
        streamViedToAdParam = new ToAdParam.Builder()
                .adSceneId(informationAdSceneID)
                .adScene("game")
                .nativeAdRenderType(ToAdParam.NATIVE_AD_TYPE_3)
                .build();
        preLoadStreamVideo();
    }


    /**
     * Called at init, after close, and after every hide, so the slot is refilled each time its ad
     * leaves the screen.
     */
    private static void preLoadStreamVideo() {
        ToAdManager.getInstance().preloadNativeAd(curActivity, streamViedToAdParam);
    }

    /**
     * 创建信息流广告
     */
    public static void createInformationStreamVideo() {
        // Hides the banner, then loads a style-3 native ad on the UI thread and docks its view at
        // the bottom of frameLayout; closing it tells the game.
        Log.d("111", "2222");
        // A native ad still on screen makes this a no-op; the wrap is only set in onViewRender.
        if (mToNativeAdWrap != null) {
            return;
        }
        // The banner is made invisible, not removed, and stays hidden after the native ad closes
        // until createBannerAd runs again.
        hideBannerAd(null);
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToAdManager.getInstance().loadNativeAd(curActivity, streamViedToAdParam, new ToNativeAdListener(){
                    @Override
                    public void onError(ToAdError toAdError) {
                        // A load error is only logged; the game gets no callback from this
                        // listener for it.
                        Log.d("信息流加载失败", "iiiiiiii");
                    }

                    @Override
                    public void onViewRender(ToNativeAdWrap toNativeAdWrap, View view) {
                        mToNativeAdWrap = toNativeAdWrap;
                        // Full width with wrapped height, pinned to the bottom of the frame.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        frameLayout.addView(view, params);
                    }

                    @Override
                    public void onAdClicked(View view) {
                        Log.d("InformationStreamVideo", "点击信息流广告");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (mToNativeAdWrap != null){
                            // Removes the view and clears the wrap so a later create call can run,
                            // then refills the cache and notifies the game.
                            mToNativeAdWrap.removeAdView();
                            mToNativeAdWrap = null;
                        }
                        preLoadStreamVideo();
                        callJS("window['ToSDK'].informationStreamVideoCB();");

                    }
                });
            }
        });
    }

    /**
     * 关闭信息流广告
     */
    public static void hideInformationStreamVideo() {
        // Removes the style-3 native ad if shown and preloads again; unlike a close by the user,
        // the game is not called back.
        Log.d("InformationStreamVideo", "hideInformationStreamVideo");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToNativeAdWrap != null){
                    mToNativeAdWrap.removeAdView();
                    mToNativeAdWrap = null;
                }
                // The preload runs even when no ad was on screen.
                preLoadStreamVideo();
            }
        });
    }

    /*****样式4的视频信息流******/
    private void initStreamViedStyleFourToAdParam() {
        // Style-4 counterpart of initStreamViedToAdParam: same scene id and scene, render type 4,
        // its own parameter field.
        Log.d("Style4ToAdParam", "initStreamViedStyle4ToAdParam");
        streamVideoSyleFourToAdParam = new ToAdParam.Builder()
                .adSceneId(informationAdSceneID)
                .adScene("game")
                .nativeAdRenderType(ToAdParam.NATIVE_AD_TYPE_4)
                .build();
        preLoadStreamVideoStyleFour();
    }


    /**
     * Refills the style-4 slot; called at init, on close and on hide.
     */
    private static void preLoadStreamVideoStyleFour() {
        ToAdManager.getInstance().preloadNativeAd(curActivity, streamVideoSyleFourToAdParam);
    }

    /**
     * 创建信息流广告
     */
    public static void createInformationStreamVideoStyleFour() {
        // Same flow as createInformationStreamVideo but for style 4, with its own wrap, its own
        // bottom view, and informationStreamVideoStyleFourCB on close.
        Log.d("111", "2222");
        // Guards only against a style-4 ad on screen; a style-3 ad already shown does not block
        // it.
        if (mToNativeStyleFourAdWarp != null) {
            return;
        }
        hideBannerAd(null);
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToAdManager.getInstance().loadNativeAd(curActivity, streamVideoSyleFourToAdParam, new ToNativeAdListener(){
                    @Override
                    public void onError(ToAdError toAdError) {
                        // As in style 3, a load error is only logged and the game is not told.
                        Log.d("信息流加载失败", "iiiiiiii");
                    }

                    @Override
                    public void onViewRender(ToNativeAdWrap toNativeAdWrap, View view) {
                        mToNativeStyleFourAdWarp = toNativeAdWrap;
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        frameLayout.addView(view, params);
                    }

                    @Override
                    public void onAdClicked(View view) {
                        Log.d("InformationStreamVideo", "点击信息流广告");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        // Clears the style-4 wrap so the next create call is not blocked, then
                        // refills and notifies the game.
                        if (mToNativeStyleFourAdWarp != null){
                            mToNativeStyleFourAdWarp.removeAdView();
                            mToNativeStyleFourAdWarp = null;
                        }
                        preLoadStreamVideoStyleFour();
                        callJS("window['ToSDK'].informationStreamVideoStyleFourCB();");

                    }
                });
            }
        });
    }

    /**
     * 关闭信息流广告
     */
    public static void hideInformationStreamVideoStyleFour() {
        // Removes the style-4 ad if shown and preloads again, with no callback to the game.
        Log.d("StreamVideoStyle4", "hideInformationStreamVideo");
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mToNativeStyleFourAdWarp !=  null){
                    mToNativeStyleFourAdWarp.removeAdView();
                    mToNativeStyleFourAdWarp = null;
                }
                preLoadStreamVideoStyleFour();
            }
        });
    }

    /*****3sStreamVideo******/
    private void init3sStreamVideo() {
        // Builds the render type 2 slot under informationAdSceneID and preloads it.
        Log.d("init 3s stream video", "---");
        threeSecStreamVideoToAdParam = new ToAdParam.Builder()
                .adSceneId(informationAdSceneID)
                .adScene("game")
                .nativeAdRenderType(ToAdParam.NATIVE_AD_TYPE_2)
                .build();
        preLoad3sStreamVideo();
    }


    /**
     * Refills the type-2 slot after its ad closes.
     */
    private static void preLoad3sStreamVideo() {
        ToAdManager.getInstance().preloadNativeAd(curActivity, threeSecStreamVideoToAdParam);
    }

    /**
     * 创建3s信息流广告
     */
    public static void createThreeSecInformationStreamVideo() {
        // Unlike the other native ads, this one leaves the banner as it is, tells the game when
        // loading fails, and fills the whole frame.
        if (threeToNativeAdWrap != null) {
            return;
        }
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToAdManager.getInstance().loadNativeAd(curActivity, threeSecStreamVideoToAdParam, new ToNativeAdListener(){
                    @Override
                    public void onError(ToAdError toAdError) {
                        Log.d("3s信息流加载失败", "iiiiiiii");
                        // The game callback here lets it go on without the ad.
                        callJS("window['ToSDK'].threeSecInformationStreamVideoFaillCB();");
                    }

                    @Override
                    public void onViewRender(ToNativeAdWrap toNativeAdWrap, View view) {
                        threeToNativeAdWrap = toNativeAdWrap;
                        // Both dimensions are MATCH_PARENT, so the view covers the game and the
                        // bottom gravity has no room to move it.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        params.gravity = Gravity.BOTTOM;
                        frameLayout.addView(view, params);
                    }

                    @Override
                    public void onAdClicked(View view) {
                        Log.d("InformationStreamVideo", "点击3s信息流广告");
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        if (threeToNativeAdWrap != null){
                            // Closing is the only way this ad is removed; no hide method exists
                            // for it.
                            threeToNativeAdWrap.removeAdView();
                            threeToNativeAdWrap = null;
                        }
                        preLoad3sStreamVideo();
                        callJS("window['ToSDK'].threeSecinformationStreamVideoCB();");

                    }
                });
            }
        });
    }


    /*******************************提现sdk***************************************/

    //获取用户信息
    public static void getUserSDKInfo(){
        // Reads the user profile and passes it to the game as eight arguments: number id and user
        // id in double quotes, then new user, checked in today, check-in days, bound flag, then
        // escaped name and image URL in single quotes.
        Log.d("getUserSDKInfo", "获取用户信息");
        ToWithdrawManager.getInstance().getToUserInfo(new ToUserInfoCallback(){
            @Override
            public void onGetUserInfoSuccess(ToUserInfo toUserInfo) {
                Log.d("getUserSDKInfo", "获取用户信息成功");
                String uid = toUserInfo.getUserId() + "";
                // For example, number id 12, user id 34, three check-in days and name Ann give
                // getUserSDKInfoSuccessCB("12","34",true,false,3,true,'Ann','...').
                callJS("window['ToSDK'].getUserSDKInfoSuccessCB(" + '"' + toUserInfo.getUserNumId()+ '"' + "," + '"' + uid + '"' + "," + toUserInfo.isNewUser() + "," + toUserInfo.isTodayCheckIn() + "," + toUserInfo.getCheckInDays() + ","
                        + toUserInfo.isBindingWX() + ",'" + escapeJS(toUserInfo.getUserName()) + "','" + escapeJS(toUserInfo.getUserImgUrl()) + "')");
            }

            @Override
            public void onGetUserInfoFailed(String errorMsg) {
                Log.d("getUserSDKInfo", "获取用户信息失败");
                callJS("window['ToSDK'].getUserSDKInfoFailCB('" + escapeJS(errorMsg) + "')");
            }
        });
    }
    //签到
    public static void doCheckIn(float count) {
        // Sends the check-in reward amount; on success the game gets the day count and reward as
        // bare numbers.
        ToWithdrawManager.getInstance().doCheckIn( count,new ToCheckInCallback() {
            @Override
            public void onCheckInSuccess(int days, float reward) {
                // Float concatenation uses Java formatting, so a reward of 0.5 prints as 0.5 and a
                // reward of 10,000,000 as 1.0E7, both still valid script numbers.
                callJS("window['ToSDK'].doCheckInSuccessCB(" + days + "," + reward + ")");
            }

            @Override
            public void onCheckInFailed(String errorMsg) {
                callJS("window['ToSDK'].doCheckInFailCB('" + escapeJS(errorMsg) + "')");
            }
        });
    }
   //上传金币数量
    public static void uploadUserDiamond(float count) {
        // Adds count coins through getCoinsReward; on success the game gets the new balance, on
        // failure the escaped error text.
        ToWithdrawManager.getInstance().getCoinsReward(count, new ToCoinsRewardCallback() {
            @Override
            public void onCoinsRewardSuccess(float balance) {
                Log.d("uploadUserDiamond", "上传成功:" + balance);
                callJS("window['ToSDK'].uploadDiamondSuccessCB(" + balance + ")");
            }

            @Override
            public void onCoinsRewardFailed(String errorMsg) {
                Log.d("uploadUserDiamond", "上传失败" + errorMsg);
                callJS("window['ToSDK'].uploadDiamondFailCB('" + escapeJS(errorMsg) + "')");
            }
        });

    }
    //消费金币
    public static void consumeUserDiamond(float count) {
        // Spends count coins; on success the game gets the amount the SDK reports back, on failure
        // the escaped error.
        ToWithdrawManager.getInstance().consumeCoins(count, new ToCoinsConsumeCallback() {
            @Override
            public void onCoinsConsumeSuccess(float amount) {
                callJS("window['ToSDK'].consumeUserDiamondSuccessCB(" + amount + ")");
            }

            @Override
            public void onCoinsConsumeFailed(String errorMsg) {
                callJS("window['ToSDK'].consumeUserDiamondFailCB('" + escapeJS(errorMsg) + "')");
            }
        });

    }
    //获取用户金币数量
    public static void getUserDiamond(final String controllerName) {
        // Fetches the coin balance and echoes controllerName back with it, so the game can route
        // each reply to the caller that asked.
        ToWithdrawManager.getInstance().getCoinsBalance(new ToCoinsBalanceCallback() {
            @Override
            public void onGetCoinsBalanceSuccess(float balance) {
                Log.d("zzg", "onGetCoinsBalanceSuccess"+balance);
                callJS("window['ToSDK'].getDiamondSuccessCB(" + balance + ",'" + escapeJS(controllerName) + "')");
            }

            @Override
            public void onGetCoinsBalanceFailed(String errorMsg) {
                Log.d("zzg", "onGetCoinsBalanceFailed");
                callJS("window['ToSDK'].getDiamondFailCB('" + escapeJS(errorMsg) + "')");
            }
        });

    }
    //显示提现限额红包
    public static void showCashRewardM(String str) {
        // Expects max amount and max withdraw count as one comma-separated string; "0.3,2" gives
        // 0.3 and 2.
        Log.d("showCashRewardWithMax", str);
        // The parse runs on the calling thread before anything is posted, so a string without a
        // comma, or with non-numbers, throws to the caller and nothing is shown.
        String[] data = str.split(",");
        final float maxAmount = Float.parseFloat(data[0]);
        int maxWithdrawCount = Integer.parseInt(data[1]);
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Availability is checked on the UI thread just before showing; when it is false
                // only a log line is written and the game gets no callback.
                if (ToWithdrawManager.getInstance().isCashRewardAvailable()) {
                    ToWithdrawManager.getInstance().showCashRewardWithMax(curActivity, maxAmount, maxWithdrawCount, new ToCashRewardCallback() {
                        @Override
                        public void onCashRewardSuccess(float totalBalance, float addBalance) {
                            Log.d("showCashReward", "限额红包领取成功");
                            callJS("window['ToSDK'].onCashRewardSuccessCB(" + totalBalance + "," + addBalance + ")");

                        }
                        @Override
                        public void onCashRewardFailed(String errorMsg) {
                            callJS("window['ToSDK'].onCashRewardFailCB('" + escapeJS(errorMsg) + "')");
                        }
                        @Override
                        public void onCashRewardCancel() {
                            callJS("window['ToSDK'].onCashRewardCancelCB()");
                        }
                        // 监听视频播放完成
                        @Override
                        public void onRewardedVideoAdPlayEnd(ToAdInfo adInfo) {
                            // A video watched during the cash reward flow counts one unit of
                            // activity, like a full reward video.
                            reportUserActiveValue(1);
                        }
                        //监听视频播放关闭回调
                        @Override
                        public void onRewardedVideoAdClosed(ToAdInfo adInfo) {

                        }
                    });
                } else {
                    Log.d("不满足红包现金", "发放条件");
                }
            }
        });

    }
    //显示现金红包
    public static void showCashReward(final float maxAmount) {
        // Like showCashRewardM but with only a maximum amount and no withdraw count limit; the
        // game gets the same success, fail and cancel callbacks.
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When no cash reward is available, only a log line is written and the game is not
                // told.
                if (ToWithdrawManager.getInstance().isCashRewardAvailable()) {
                    ToWithdrawManager.getInstance().showCashReward(curActivity, maxAmount, new ToCashRewardCallback() {
                        @Override
                        public void onCashRewardSuccess(float totalBalance, float addBalance) {
                            Log.d("showCashReward", "现金红包领取成功");
                            callJS("window['ToSDK'].onCashRewardSuccessCB(" + totalBalance + "," + addBalance + ")");

                        }
                        @Override
                        public void onCashRewardFailed(String errorMsg) {
                            callJS("window['ToSDK'].onCashRewardFailCB('" + escapeJS(errorMsg) + "')");
                        }
                        @Override
                        public void onCashRewardCancel() {
                            callJS("window['ToSDK'].onCashRewardCancelCB()");
                        }

                        // 监听视频播放完成
                        @Override
                        public void onRewardedVideoAdPlayEnd(ToAdInfo adInfo) {
                            reportUserActiveValue(1);
                        }
                        //监听视频播放关闭回调
                        @Override
                        public void onRewardedVideoAdClosed(ToAdInfo adInfo) {

                        }
                    });
                } else {
                    Log.d("不满足红包现金", "发放条件");
                }
            }
        });


    }
    //显示现金余额
    public static void showCashBalance() {
        // Opens the balance page on the UI thread; of its callbacks, only the go-to-check-in
        // request reaches the game.
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToWithdrawManager.getInstance().showCashBalance(curActivity, new ToWithdrawCallback() {
                    @Override
                    public void onWithdrawApplySuccess(float amount, int availableWithdrawCount) {
                        Log.d("zzg", "onWithdrawApplySuccess 提现成功" );
                    }
                    @Override
                    public void onWithdrawApplyFailed(String errorMessage) {
                        Log.d("zzg", "onWithdrawApplySuccess 提现失败"+errorMessage);
                    }
                    @Override
                    public void onGoCheckIn() {
                        Log.d("zzg", "onWithdrawApplySuccess onGoCheckIn");
                        callJS("window['ToSDK'].goCheckIn();");
                    }
                });
            }
        });
    }
    //获取现金余额
    public static void getCashBalance() {
        // Fetches the cash balance and reports it, or the escaped error, to the game.
        ToWithdrawManager.getInstance().getCashBalance(new ToCashBalanceCallback() {
            @Override
            public void onGetCashBalanceSuccess(float balance) {
                callJS("window['ToSDK'].onGetCashBalanceSuccessCB(" + balance + ")");
            }

            @Override
            public void onGetCashBalanceFailed(String errorMessage) {
                callJS("window['ToSDK'].onGetCashBalanceFailCB('" + escapeJS(errorMessage) + "')");
            }
        });

    }
    //注册微信登陆回调
    public static void registerWxLoginCallback() {
        // Registers a listener that forwards the escaped name and image URL to the game on each
        // login it reports; the listener stays after the call returns.
        Log.d("registerWxLoginCallback", "注册微信登陆回调");
        ToWithdrawManager.getInstance().registerWxLoginCallback(new ToWxLoginSuccessCallback() {
            @Override
            public void onWxLogin(ToUserInfo result) {
                Log.d("weixindengluhuidiao", "....");
                callJS("window['ToSDK'].registerWxLoginSuccessCB('" + escapeJS(result.getUserName()) + "','" + escapeJS(result.getUserImgUrl()) + "')");
            }
        });
    }
    //显示彩金
    public static void showLotteryPage() {
        // Posted to the UI thread because it opens a page.
        curActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToWithdrawManager.getInstance().showLotteryPage(curActivity);
            }
        });
    }
    //显示提现页
    public static void showWithdrawPage(int rewardCount) {
        // Opens the withdraw page with rewardCount; the game is told of a successful apply with
        // amount and remaining withdraw count, of a failure, and of a check-in request.
        ToWithdrawManager.getInstance().showWithdrawPage(curActivity, rewardCount, new ToWithdrawCallback() {
            @Override
            public void onWithdrawApplySuccess(float amount, int availableWithdrawCount) {
                Log.d("showWithdrawPage", "onWithdrawApplySuccess");
                callJS("window['ToSDK'].withdrawApplySuccessCB(" + amount + "," + availableWithdrawCount + ")");
            }

            @Override
            public void onWithdrawApplyFailed(String errorMessage) {
                Log.d("showWithdrawPage", "onWithdrawApplyFailed: ");
                // The failure callback is named onWithdrawApplyFailed on the script side, unlike
                // the ...FailCB names used elsewhere.
                callJS("window['ToSDK'].onWithdrawApplyFailed('" + escapeJS(errorMessage) + "');");
            }

            @Override
            public void onGoCheckIn() {
                callJS("window['ToSDK'].goCheckIn();");
            }

            @Override
            public void onWithdrawPageClosed() {

            }


        });

    }
    //上传用户信息
    public static void uploadUserInfo(String nick, String url) {
        // Stores nick and url through setCustomContent; both callbacks are empty, so the game
        // never learns the result.
        ToWithdrawManager.getInstance().setCustomContent(nick, url, new ToCustomValueCallback<String>(){
            @Override
            public void onCustomValueSuccess(String value) {

            }
            @Override
            public void onCustomValueFailed(String errorMsg) {

            }
        });

    }
    //获取用户信息
    public static void getUserInfo() {
        // Like getUserSDKInfo but with single-quoted ids first, name and image URL next, and the
        // cash-reward and first-withdraw flags added: ten arguments in all.
        Log.d("getUserInfo", "获取用户信息");
        ToWithdrawManager.getInstance().getToUserInfo(new ToUserInfoCallback(){
            @Override
            public void onGetUserInfoSuccess(ToUserInfo toUserInfo) {
                Log.d("getUserInfo", "获取用户信息成功");
                String uid = toUserInfo.getUserId() + "";
                callJS("window['ToSDK'].getUserInfoSuccessCB('" + toUserInfo.getUserNumId() + "','" + uid + "','" + escapeJS(toUserInfo.getUserName()) + "','" + escapeJS(toUserInfo.getUserImgUrl()) + "',"
                        + toUserInfo.isNewUser() + "," + toUserInfo.isBindingWX() + "," + toUserInfo.hasGotNewUserCashReward() + "," + toUserInfo.isTodayCheckIn() + "," + toUserInfo.getCheckInDays()
                + "," + toUserInfo.isNewUserWithdraw() + ")");
            }
            @Override
            public void onGetUserInfoFailed(String errorMsg) {
                Log.d("getUserInfo", "获取用户信息失败");
                callJS("window['ToSDK'].getUserInfoFailCB('" + escapeJS(errorMsg) + "')");
            }
        });
    }
    //活跃度接口
    public static void reportUserActiveValue(int activeValue) {
        // Reports activeValue with empty callbacks, so success and failure are both ignored; the
        // reward flows in this class always pass 1.
        ToWithdrawManager.getInstance().reportUserActiveValue(activeValue, new ToUserActiveCallback(){
            @Override
            public void onUserActiveSuccess(ToUserActiveInfo toUserActiveInfo) {

            }
            @Override
            public void onUserActiveFailed(int code, String errorMsg) {

            }
        });
    }
    //自定义字段设置接口
    public static void setCustomContent(final String nick, String url){
        // Same SDK call as uploadUserInfo, but logs the outcome.
        ToWithdrawManager.getInstance().setCustomContent(nick, url, new ToCustomValueCallback<String>(){
            @Override
            public void onCustomValueSuccess(String value) {
                Log.d("zzg", "onCustomValueSuccess" + value);
            }
            @Override
            public void onCustomValueFailed(String errorMsg) {
                Log.d("zzg", "onCustomValueFailed" + errorMsg);
            }
        });
    }
    //自定义字段获取接口
    public static void getCustomContent(String url) {
        // Reads the custom value for url and passes it escaped to the game; a failure is only
        // logged, so the game gets no reply.
        ToWithdrawManager.getInstance().getCustomContent(url, new ToCustomValueCallback<String>(){
            @Override
            public void onCustomValueSuccess(String value) {
                Log.d("zzg", "onCustomValueSuccess" + value);
                callJS("window['ToSDK'].getCustomContentCb('" + escapeJS(value) + "')");
            }
            @Override
            public void onCustomValueFailed(String errorMsg) {
                Log.d("zzg", "onCustomValueFailed" + errorMsg);
            }
        });
    }

    //友盟的接口
    public static void UmengOnEventObject(String eid, String label) {
        // Sends only the event id to analytics; the label is accepted but not forwarded.
        Log.d("UMLog", "UmengOnEventObject" + eid);
        MobclickAgent.onEvent(curActivity, eid);
    }

    /**
     * The params string is passed unchanged as the level name to start.
     */
    public static void UMGameStartLevel(String params){
        Log.d("UMLog", "UMGameStartLevel" + params);
        UMGameAgent.startLevel(params);

    }
}
