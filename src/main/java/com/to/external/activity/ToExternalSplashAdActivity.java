/*
 * Builds a full-screen AdConfig and hands the container, the countdown view and a SplashAdListener
 * to AdManager.showSplash. Every way out goes through closeAd. It is reached from a MSG_CLOSE
 * delivered to handleMsg and from onResume after a click. closeAd drops all queued handler
 * messages, stops the countdown view and finishes only when the activity is not already finishing,
 * so a second call does nothing harmful.
 */
package com.to.external.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.base.common.ScreenInfo;
import com.to.base.common.ToHandler;
import com.to.base.ui.widget.CircleCountDownProgressbar;
import com.to.external.R;

/**
 * Out-of-app splash ad page. It closes when the ad is dismissed or its countdown ends, two seconds
 * after a load error, and when the user comes back after clicking the ad.
 */
public class ToExternalSplashAdActivity extends Activity implements ToHandler.HandlerCallback {

    private static final String AD_SCENE_ID = "YOUR_EXTERNAL_SPLASH_AD_ID";
    /**
     * The message code handleMsg turns into closeAd.
     */
    static final int MSG_CLOSE = 2000;

    /**
     * Created with this activity as its HandlerCallback, so the messages it delivers arrive in
     * handleMsg.
     */
    final ToHandler mHandler = new ToHandler(this);
    boolean isCachedAd;
    /**
     * Read in onResume to close the page on return.
     */
    boolean adClicked;
    CircleCountDownProgressbar countDownView;
    String triggerScene;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_internal_splash);
        triggerScene = getIntent().getStringExtra("extra_trigger_scene");
        countDownView = findViewById(R.id.count_down_view);
        ViewGroup container = findViewById(R.id.splash_container);
        AdConfig config = new AdConfig.AdConfigBuilder().setTag(AD_SCENE_ID).setScene(triggerScene)
                .setWidth(ScreenInfo.screenWidth).setHeight(ScreenInfo.screenHeight).build();
        AdManager.getInstance().showSplash(this, config, countDownView, container, new SplashAdListener(this));
    }

    @Override
    public void handleMsg(Message msg) {
        if (msg.what == MSG_CLOSE) {
            closeAd();
        }
    }

    void closeAd() {
        // A null token removes every pending message and callback. This keeps a delayed MSG_CLOSE
        // from firing after the page has already closed.
        mHandler.removeCallbacksAndMessages(null);
        countDownView.stop();
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from the page a click opened.
        if (adClicked) {
            closeAd();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears queued messages again, in case the activity is destroyed without passing through
        // closeAd.
        mHandler.removeCallbacksAndMessages(null);
    }
}
