/*
 * Inflates the red-packet card, reads the trigger scene from the intent and, once the ad slot has
 * a width, passes that width to loadRedAd, which asks AdManager for a native ad tagged with the
 * scene id and trigger scene. Fields are package-private so the helper listener objects built with
 * this activity can reach them. onResume and onPause forward to adController only after one is
 * set. onDestroy clears the queued countdownTask, both view animations and the ad.
 */
package com.to.external.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.nativead.BaseNativeAd;
import com.to.base.common.ScreenInfo;
import com.to.base.common.TextUtil;
import com.to.external.R;

/**
 * Out-of-app red-packet page: a native ad in a red-packet card with a pulsing receive button and
 * a turning light. The close button appears when the countdown after render ends.
 */
public class ToExternalRedAdActivity extends Activity {

    private static final String AD_SCENE_ID = "YOUR_EXTERNAL_RED_AD_ID";

    TextView countdownView;
    View closeButton;
    /**
     * Starting value of the countdown; onCreate formats it into the countdown text.
     */
    int countdownSeconds = 5;
    /**
     * Built with this activity; onDestroy removes it from countdownView, so it is expected to be
     * queued on that view.
     */
    Runnable countdownTask = new CountdownRunnable(this);
    /**
     * Stays null until an ad is assigned, which is why every lifecycle method checks it first.
     */
    BaseNativeAd adController;
    View rootView;
    ViewGroup adLayout;
    View rlContent;
    View receiveButton;
    View lightView;
    String triggerScene;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_external_red_ad);
        triggerScene = getIntent().getStringExtra("extra_trigger_scene");
        rlContent = findViewById(R.id.rl_content);
        adLayout = findViewById(R.id.ad_lay);
        receiveButton = findViewById(R.id.btn_receive);
        lightView = findViewById(R.id.iv_light);
        countdownView = findViewById(R.id.tv_countdown);
        // The resource string is filled with countdownSeconds first and then parsed as HTML, so
        // markup in the string is rendered rather than shown as text.
        countdownView.setText(TextUtil.fromHtml(String.format(getString(R.string.to_get_time_limit), countdownSeconds)));
        closeButton = findViewById(R.id.iv_close);
        closeButton.setOnClickListener(new CloseClickListener(this));
        rlContent.setOnClickListener(new NoOpClickListener(this));
        // The ad is requested once the slot has its laid-out width.
        adLayout.getViewTreeObserver().addOnGlobalLayoutListener(new WidthLayoutListener(this));
    }

    void loadRedAd(int widthPx) {
        // The slot width comes in as pixels and is converted to dp before it goes into the config.
        AdConfig config = new AdConfig.AdConfigBuilder().setTag(AD_SCENE_ID).setScene(triggerScene)
                .setWidth(ScreenInfo.px2dp(widthPx)).setHeight(0).build();
        AdManager.getInstance().loadNativeAd(this, config, new RedAdLoadListener(this));
    }

    void startLightAnimation() {
        // The pivots at 0.5 of the view's own size turn it around its center.
        RotateAnimation animation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 3000 ms. The linear interpolator keeps the speed even, and the
        // infinite repeat keeps it turning until onDestroy clears it.
        animation.setDuration(3000);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        lightView.startAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Null when no ad has arrived yet.
        if (adController != null) {
            adController.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adController != null) {
            adController.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending countdownTask so it cannot run against a destroyed page.
        countdownView.removeCallbacks(countdownTask);
        // Both animations are cleared here because the light's animation repeats forever and never
        // stops on its own.
        receiveButton.clearAnimation();
        lightView.clearAnimation();
        if (adController != null) {
            adController.destroy();
        }
    }
}
