package com.to.withdraw.external;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.interstitial.ToInterstitialAd;
import com.to.base.session.SessionManager;
import com.to.withdraw.R;
import com.to.withdraw.ToWithdrawManager;

/**
 * Result of the out-of-app popup's reward, opened by the launch splash for a result. It grants
 * the reward, shows the user's cash and a native ad, shows an interstitial once it has loaded,
 * and then goes back to the splash, which goes on to the game.
 */
public class ToExternalRewardResultActivity extends Activity {

    private static final String NATIVE_AD_SCENE_ID = "YOUR_EXTERNAL_REWARD_NATIVE_AD_ID";
    private static final String INTERSTITIAL_AD_SCENE_ID = "YOUR_EXTERNAL_REWARD_INTERSTITIAL_AD_ID";

    ToInterstitialAd interstitialAd;
    long startTime;
    ViewGroup adContainer;
    boolean interstitialDisplayed;

    public static void start(Activity activity, int rewardValue, int requestCode) {
        Intent intent = new Intent(activity, ToExternalRewardResultActivity.class);
        intent.putExtra("extra_reward_value", rewardValue);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_external_reward_result);
        startTime = System.currentTimeMillis();
        int rewardValue = getIntent().getIntExtra("extra_reward_value", 0);
        ToWithdrawManager.getInstance().getCoinsReward(rewardValue, new ResultCoinsRewardCallback(this));
        TextView rmbText = findViewById(R.id.my_rmb_tv);
        rmbText.setText(getString(R.string.to_external_reward_result_rmb,
                String.format("%.2f", SessionManager.getInstance().getCashBalance())));
        adContainer = findViewById(R.id.ad_lay);
        findViewById(R.id.fl_action).setOnClickListener(new ResultActionClickListener(this));
        ToAdManager.getInstance().loadNativeAd(this, new ToAdParam.Builder().adSceneId(NATIVE_AD_SCENE_ID)
                .adScene("external_reward_result")
                .nativeAdLayoutId(R.layout.to_layout_native_ad_external_reward_result).build(),
                new ResultNativeAdListener(this));
        ToAdManager.getInstance().loadInterstitialAd(this, new ToAdParam.Builder().adSceneId(INTERSTITIAL_AD_SCENE_ID)
                .adScene("external_reward_result").build(), new ResultInterstitialListener(this));
    }

    /**
     * Shows the loaded interstitial once; otherwise, unless one is up, returns to the splash.
     */
    void goNext() {
        if (interstitialAd != null) {
            ToInterstitialAd ad = interstitialAd;
            interstitialAd = null;
            interstitialDisplayed = ad.show(this);
            return;
        }
        if (interstitialDisplayed || isFinishing()) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
