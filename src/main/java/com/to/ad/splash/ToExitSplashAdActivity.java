/*
 * Full-screen page that requests a splash ad from AdManager, shows a circular countdown when the
 * ad has no skip view of its own, and then finishes and calls a one-shot exit callback. startSelf
 * stores the callback in a static field before launching. onCreate binds the views, requests the
 * ad and queues a three-second timeout. goNext is the single exit path, reached from handler
 * messages, ad callbacks and onResume, and it waits while the page is paused. Back and Home key
 * events are consumed.
 */
package com.to.ad.splash;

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
import android.widget.ImageView;

import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.R;
import com.to.adsdk.ads.AdView;
import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.view.ToSplashContainerLayout;
import com.to.base.common.ToHandler;
import com.to.base.common.ScreenInfo;
import com.to.base.common.TLog;
import com.to.base.ui.widget.CircleCountDownProgressbar;

public class ToExitSplashAdActivity extends AppCompatActivity implements ToHandler.HandlerCallback, SplashAdListener {

  private static final String TAG = "ToExitSplashAdActivity";
  private static final int AD_TIME_OUT = 3 * 1000;
  private static final int MSG_GO_NEXT = 1;
  private static final int MSG_LOAD_AD_ID = 2;
  private static final int MSG_TIME_OUT = 3;
  /**
   * Static because the launching Intent carries no callback; startSelf sets it and goNext clears
   * it after one onExit call.
   */
  private static ToExitSplashCallback sToExitSplashCallback;
  /**
   * Resource id for the placeholder image; 0 leaves the image view as the layout defines it.
   */
  public static int sBgImageResId;
  /**
   * Set by onAdClicked; it makes the next onResume end the page, even mid-countdown.
   */
  public boolean mAdClicked = false;
  /**
   * Set when the ad is actually shown, not when it is loaded; once true, the timeout message no
   * longer closes the page.
   */
  public boolean mAdLoaded = false;
  private ImageView mStartPageImgIv;
  private ToSplashContainerLayout mSplashContainer;
  private CircleCountDownProgressbar mCountdownView;

  /*Handler*/
  private final ToHandler mHandler = new ToHandler(this);

  /**
   * Records an exit requested while paused, so that onResume can carry it out.
   */
  private boolean mNeedGoMain = false;
  private boolean mIsOnPaused = false;
  /**
   * Written by onAdLoaded and read by onAdShown, so it relies on the loaded callback arriving
   * before the shown one.
   */
  private boolean mAdHasOwnSkipView;

  /**
   * A second call before the first page exits replaces the stored callback, so only the latest one
   * receives onExit.
   */
  public static void startSelf(Activity activity, ToExitSplashCallback toExitSplashCallback) {
    Intent intent = new Intent(activity, ToExitSplashAdActivity.class);
    sToExitSplashCallback = toExitSplashCallback;
    activity.startActivity(intent);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before setContentView, because window features cannot be requested after content is
    // added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
    setContentView(R.layout.to_activity_exit_splash);

    initViews();
    // Runs after initViews because loadSplashAd hands the countdown view and the container to
    // AdManager.
    checkToLoadSplashAd();

    //预设一个超时消息，广告未展示时直接结束页面
    Message message = new Message();
    message.what = MSG_TIME_OUT;
    // If no ad has been shown after 3000 ms, handleMsg exits; when exit comes earlier, goNext's
    // removeCallbacksAndMessages drops this message.
    mHandler.sendMessageDelayed(message, AD_TIME_OUT);
  }

  private void initViews() {
    mStartPageImgIv = findViewById(R.id.iv_start_page_img);
    mSplashContainer = findViewById(R.id.splash_container);
    mCountdownView = findViewById(R.id.count_down_view);
    if (sBgImageResId != 0) {
      mStartPageImgIv.setBackgroundResource(sBgImageResId);
      mStartPageImgIv.setVisibility(View.VISIBLE);
    }

  }

  private void checkToLoadSplashAd() {
    // The fixed scene id becomes the AdConfig tag, which the builder uses to look up the ad source
    // queue.
    loadSplashAd("72bc2114cfc3");
  }

  private void goNext() {
    // 页面暂停时先记下，等onResume时再结束
    if (mIsOnPaused) {
      mNeedGoMain = true;
      return;
    }

    // Clears the pending timeout and any queued MSG_GO_NEXT, so a late message cannot run goNext
    // again after finish.
    mHandler.removeCallbacksAndMessages(null);
    if (mCountdownView != null) {
      mCountdownView.stop();
    }
    finish();
    // goNext can run twice, for example from onAdCountdownFinished and then onAdDismissed; nulling
    // the callback keeps onExit to one call.
    if (sToExitSplashCallback != null) {
      sToExitSplashCallback.onExit();
      sToExitSplashCallback = null;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    mIsOnPaused = true;
  }

  @Override
  protected void onResume() {
    super.onResume();
    mIsOnPaused = false;
    // 暂停期间需要结束或广告被点击过时直接结束
    if (mNeedGoMain || mAdClicked) {
      goNext();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
      //禁用返回和HOME退出事件
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void loadSplashAd(String sceneId) {
    AdConfig adConfig = new AdConfig.AdConfigBuilder()
        .setTag(sceneId)
        .setWidth(ScreenInfo.screenWidth)
        .setHeight(ScreenInfo.screenHeight)
        .setScene("返回键退出-闪屏")
        .build();
    // The activity passes itself as the listener, so AdManager's results arrive at the callbacks
    // below.
    AdManager.getInstance().showSplash(this, adConfig, mCountdownView, mSplashContainer, this);
    TLog.d(TAG, "loadSplashAd", sceneId);
  }

  @Override
  public void handleMsg(Message msg) {
    switch (msg.what) {
      case MSG_GO_NEXT:
        TLog.d(TAG, "MSG_GO_NEXT", "goNext");
        goNext();
        break;
      case MSG_LOAD_AD_ID:
        checkToLoadSplashAd();
        break;
      case MSG_TIME_OUT:
        // Once onAdShown has run, the timeout is ignored, and the ad's countdown or dismissal ends
        // the page.
        if (!mAdLoaded) {
          TLog.d(TAG, "MSG_TIME_OUT", "goNext");
          goNext();
        }
        break;
    }
  }

  @Override
  public void onAdClicked(ToAdInfo adInfo) {
    // Exit is not triggered here; onResume acts on this flag when the user comes back to the page.
    mAdClicked = true;
  }

  @Override
  public void onAdCountdownFinished(ToAdInfo adInfo) {
    goNext();
  }

  @Override
  public void onAdDismissed(ToAdInfo adInfo) {
    goNext();
  }

  @Override
  public void onAdError(ToAdError error, ToAdInfo adInfo) {
    // Exit goes through the handler instead of calling goNext inside the SDK callback; goNext's
    // pause check still applies.
    Message msg = new Message();
    msg.what = MSG_GO_NEXT;
    mHandler.sendMessage(msg);

  }

  @Override
  public void onAdLoaded(AdView adView, ToAdInfo adInfo, boolean hasOwnSkipView) {
    mAdHasOwnSkipView = hasOwnSkipView;
  }

  @Override
  public void onAdRequest(ToAdInfo adInfo) {

  }

  @Override
  public void onAdShown(ToAdInfo adInfo) {
    mAdLoaded = true;
    // INVISIBLE hides the placeholder while keeping its layout space.
    mStartPageImgIv.setVisibility(View.INVISIBLE);
    // When the ad has its own skip view, that view handles skipping, so the circular countdown is
    // removed with GONE.
    if (!mAdHasOwnSkipView) {
      mCountdownView.setVisibility(View.VISIBLE);
      mCountdownView.start();
    } else {
      mCountdownView.setVisibility(View.GONE);
    }
  }

}
