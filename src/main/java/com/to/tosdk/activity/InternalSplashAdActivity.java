/*
 * Shows a full-screen splash ad over the app and closes itself when the ad flow ends. onCreate
 * requests the ad from AdManager, passing this activity as the SplashAdListener, and posts a
 * 3-second timeout. The listener callbacks and the ToHandler messages all lead into goNext, which
 * finishes the activity. A close that arrives while paused is held in pendingFinish until onResume
 * runs goNext again, and a click also forces a close on return. onAdShown records the show time in
 * SplashAdHelper.lastShowTime, which SplashActivityLifecycle reads to space out later splashes.
 */
package com.to.tosdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.to.action.ToActionManager;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.ads.AdView;
import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.view.ToSplashContainerLayout;
import com.to.base.common.ScreenInfo;
import com.to.base.common.TLog;
import com.to.base.common.ToHandler;
import com.to.base.ui.widget.CircleCountDownProgressbar;
import com.to.tosdk.R;
import com.to.tosdk.helper.SplashAdHelper;

/**
 * 开屏广告页
 * 持有ToSplashContainerLayout, 在其中展示开屏广告
 */
public class InternalSplashAdActivity extends AppCompatActivity implements ToHandler.HandlerCallback, SplashAdListener {

    private static final String TAG = "InternalSplashAdActivity";

    private static final int MSG_GO_NEXT = 1;
    private static final int MSG_AD_REQ = 2;
    private static final int MSG_TIME_OUT = 3;

    /**
     * Messages posted here come back to handleMsg through the HandlerCallback interface this
     * activity implements.
     */
    private final ToHandler mHandler = new ToHandler(this);

    /**
     * Set by onAdClicked; onResume then closes the page, so coming back from whatever the click
     * opened lands in the app rather than on the splash.
     */
    public boolean clicked = false;

    /**
     * pause状态下需要关闭时，延后到onResume再关闭
     */
    private boolean pendingFinish = false;
    /**
     * Activity生命周期内是否处于pause状态
     */
    private boolean paused = false;

    /**
     * 是否已经回调过onAdShown
     */
    public boolean adShown = false;
    private ToSplashContainerLayout splashContainer;

    private boolean isSkipped;

    private CircleCountDownProgressbar countDownView;

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InternalSplashAdActivity.class);
        activity.startActivity(intent);
    }


    private void goNext() {
        // While paused, closing is put off: pendingFinish makes onResume call goNext again.
        if (paused) {
            pendingFinish = true;
            return;
        }
        if (isSkipped) {
            return;
        }
        // Drops the pending 3-second timeout and any queued MSG_GO_NEXT, so neither can reach
        // goNext again after finish.
        mHandler.removeCallbacksAndMessages(null);
        if (countDownView != null) {
            countDownView.stop();
        }
        finish();
    }

    private boolean countdownFinished;
    /**
     * Stays false unless onAdLoaded reports a cached ad; onAdShown reads it to decide whether to
     * show the countdown view.
     */
    private boolean isCachedAd;

    private void initViews() {
        splashContainer = findViewById(R.id.splash_container);
        countDownView = findViewById(R.id.count_down_view);

    }

    /**
     * ToHandler回调，处理handleMessage
     */
    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_TIME_OUT:
                // The timeout closes the page only if no ad has been shown by then; once onAdShown
                // has run, the ad's own dismiss or countdown callbacks end it.
                if (!adShown) {
                    TLog.d(TAG, "MSG_TIME_OUT", "goNext");
                    goNext();
                }
                break;
            case MSG_GO_NEXT:
                TLog.d(TAG, "MSG_GO_NEXT", "goNext");
                goNext();
                break;
            case MSG_AD_REQ:
                requestSplashAd();
                break;
            default:
                break;
        }
    }


    /*
     * SplashAd监听方法
     */

    @Override
    public void onAdRequest(ToAdInfo toAdInfo) {

    }

    @Override
    public void onAdLoaded(AdView adView, ToAdInfo toAdInfo, boolean isCached) {
        isCachedAd = isCached;
    }

    @Override
    public void onAdShown(ToAdInfo toAdInfo) {
        adShown = true;

        // A fresh, non-cached ad gets the countdown view shown and started here; for a cached ad
        // the view is hidden.
        if (!isCachedAd) {
            countDownView.setVisibility(View.VISIBLE);
            countDownView.start();
        } else {
            countDownView.setVisibility(View.GONE);
        }
        //更新开屏广告展示时间
        SplashAdHelper.lastShowTime = System.currentTimeMillis();
    }

    @Override
    public void onAdError(ToAdError toAdError, ToAdInfo toAdInfo) {
        // The error is posted as a message rather than handled by a direct goNext call, so the
        // close runs later from handleMsg, after this callback returns.
        Message msg = new Message();
        msg.what = MSG_GO_NEXT;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onAdClicked(ToAdInfo toAdInfo) {
        clicked = true;
    }

    @Override
    public void onAdDismissed(ToAdInfo toAdInfo) {
        goNext();
    }

    @Override
    public void onAdCountdownFinished(ToAdInfo toAdInfo) {
        countdownFinished = true;
        goNext();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.to_activity_internal_splash);

        initViews();
        // The ad request starts before the timeout is posted; if no onAdShown arrives within 3000
        // ms, MSG_TIME_OUT closes the page.
        requestSplashAd();
        //超时判断，超时仍未展示广告则关闭页面
        Message message = new Message();
        message.what = MSG_TIME_OUT;
        mHandler.sendMessageDelayed(message, 3000);
        ToActionManager.getInstance().onEventStartApp();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and home presses are consumed, so a key press cannot leave the splash before the ad
        // flow ends.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;//back、home键无效
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // On the first resume both flags are false and nothing happens; after a deferred close or
        // an ad click, coming back here finishes the page.
        if (pendingFinish || clicked) {
            goNext();
        }
    }

    /*
     * splash逻辑
     */
    private void requestSplashAd() {
        loadSplashAd("YOUR_SPLASH_AD_TAG");
    }

    private void loadSplashAd(String tag) {
        // The ad is sized to the full screen from ScreenInfo, and the scene label marks it as the
        // switch-back splash.
        AdConfig adConfig = new AdConfig.AdConfigBuilder()
                .setTag(tag)
                .setWidth(ScreenInfo.screenWidth)
                .setHeight(ScreenInfo.screenHeight)
                .setScene("切换闪屏")
                .build();
        // The countdown view and container go to AdManager, which renders the ad inside
        // splashContainer and reports back through this activity's listener methods.
        AdManager.getInstance().showSplash(this, adConfig, countDownView, splashContainer, this);
        TLog.d(TAG, "loadSplashAd", tag);
    }



}
