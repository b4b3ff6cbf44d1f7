/*
 * Runs one lottery screen whose configuration arrives as a parcelable intent extra written by
 * start. On creation it sends four requests (draw status, check-in config, prize list and draw
 * progress). Each request is answered through a callback object that holds this activity, and the
 * package-private fields are open to that package code. Tapping start either draws directly or,
 * when rewardVideoNeeded is set, shows the loaded reward video ad first. When the turntable stops,
 * the screen reloads prizes and progress and shows a dialog for the prize at the selected index.
 */
package com.to.withdraw.activity;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.ad.ToAdManager;
import com.to.ad.ToAdParam;
import com.to.ad.rewardvideo.ToRewardVideoAd2;
import com.to.base.activity.ToWebViewActivity;
import com.to.base.common.ClickUtils;
import com.to.base.common.ImageLoader;
import com.to.base.common.MachineUtils;
import com.to.base.common.StatusBarUtil;
import com.to.base.common.ToastUtils;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.LotteryConfig;
import com.to.base.network2.LotteryData;
import com.to.base.network2.PrizeItem;
import com.to.base.network2.WithdrawApi;
import com.to.withdraw.R;
import com.to.withdraw.dialog.ToLotteryPrizeDialog;
import com.to.withdraw.widget.RotateListener;
import com.to.withdraw.widget.TurnTableView;

import java.util.List;

/**
 * 抽奖活动。
 */
public class ToLotteryActivity extends AppCompatActivity implements
    RotateListener, View.OnClickListener {

    // 广告位
    ToRewardVideoAd2 rewardVideoAd;
    /**
     * When true, a start tap shows the reward video instead of drawing at once; it starts false,
     * and this class itself never changes it.
     */
    boolean rewardVideoNeeded = false;
    /**
     * Picks the ad scene id and label used by loadRewardVideo: the normal draw when true, the
     * extra draw when false.
     */
    boolean normalLottery = true;   // 普通/额外抽奖

    ImageView headImage;
    TurnTableView turnTableView;
    TextView leftTimesText;
    TextView startText;
    View startButton;
    ImageView prizeImage;
    TextView prizeProgressText;

    LotteryConfig config;
    LotteryData lotteryData;
    /**
     * onRotateEnd indexes this list with the turntable's selected position, so its order must
     * match the positions the turntable reports.
     */
    List<PrizeItem> prizes;
    /**
     * Event id reported on each start tap that gets past the network, spin and data checks; null
     * or empty skips the report.
     */
    String clickEventId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every request below needs the config's activity id, so without a config the screen
        // closes before any layout is set.
        config = getIntent().getParcelableExtra("extra_activity_config");
        if (config == null) {
            finish();
            return;
        }
        setContentView(R.layout.to_activity_lottery);
        StatusBarUtil.adjustTopPadding(this, 0, findViewById(R.id.iv_back));
        headImage = findViewById(R.id.iv_head_pic);
        StatusBarUtil.adjustTopPadding(this, headImage);

        ImageLoader imageLoader = new ImageLoader();
        // A cached bitmap is set directly; otherwise the loader fetches the head image into the
        // view.
        Bitmap headBitmap = ImageLoader.getBitmapFromCache(config.getHeadImageUrl());
        if (headBitmap != null) {
            headImage.setImageBitmap(headBitmap);
        } else {
            imageLoader.loadImage(headImage, config.getHeadImageUrl());
        }
        turnTableView = findViewById(R.id.turntable_view);
        turnTableView.setRotateListener(this);
        startText = findViewById(R.id.tv_start);
        startButton = findViewById(R.id.btn_start);
        leftTimesText = findViewById(R.id.tv_left_times);
        prizeImage = findViewById(R.id.iv_prize_pic);
        new ImageLoader().loadImage(prizeImage, config.getPrizeImageUrl());
        prizeProgressText = findViewById(R.id.tv_prize_progress);

        TextView rightsReserved = findViewById(R.id.tv_rights_reserved);
        // Missing or empty rights text falls back to the built-in string resource.
        if (TextUtils.isEmpty(config.getRightsText())) {
            rightsReserved.setText(R.string.to_wd_lottery_all_rights_reserved);
        } else {
            rightsReserved.setText(config.getRightsText());
        }

        findViewById(R.id.iv_rule).setOnClickListener(this);
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.tv_fill_in_address).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

        // Each of these requests reports back through its own callback object holding this
        // activity.
        loadLotteryStatus();
        loadCheckInStatus();
        loadPrizes();
        refreshProgress();
        // Reports a page-open event with a fixed event id and no callback.
        WithdrawApi.reportDotAction("", new DotActionParams.Builder().setEventId("9000000068").build(), null);
    }

    /**
     * The checks run in this order: no network shows a toast, and a spinning wheel or draw status
     * not yet loaded ignores the tap. After that comes either the ad path or a plain draw.
     */
    private void onStartClick() {
        if (!MachineUtils.isNetworkAvailable(this)) {
            ToastUtils.show(R.string.to_wd_network_error);
            return;
        }
        if (turnTableView.isSpinning() || lotteryData == null)
            return;
        if (rewardVideoNeeded) {
            if (this.rewardVideoAd != null) {
                showRewardVideo();
            } else {
                ToastUtils.show("奖励未准备好，请稍后重试！");
            }
        } else {
            drawLottery(false);
        }
        // The click event is reported even when the ad was not ready and nothing was drawn.
        if (!TextUtils.isEmpty(clickEventId)) {
            WithdrawApi.reportDotAction("", new DotActionParams.Builder().setEventId(clickEventId).build(), null);
        }
    }

    final void loadLotteryStatus() {
        WithdrawApi.fetchLotteryStatus(config.getActivityId(), new LotteryStatusCallback(this));
    }

    private void loadCheckInStatus() {
        WithdrawApi.fetchCheckInConfig(config.getActivityId(), new CheckInStatusCallback(this));
    }

    final void loadRewardVideo() {
        // Each lottery kind maps to its own ad scene id and label.
        ToAdParam param = new ToAdParam.Builder()
            .adSceneId(normalLottery ? "318f600c142d" : "8051e5598a43")
            .adScene(normalLottery ? "普通抽奖" : "额外抽奖")
            .build();
        // The load result comes back through RewardVideoLoadCallback, which receives this
        // activity.
        ToAdManager.getInstance().loadRewardVideoAd(this, param, new RewardVideoLoadCallback(this));
    }

    final void loadWinners() {
        WithdrawApi.fetchWinners(config.getActivityId(), new WinnersCallback(this));
    }

    final void loadPrizes() {
        WithdrawApi.fetchPrizes(config.getActivityId(), new LoadPrizesCallback(this));
    }

    private void openRule() {
        if (TextUtils.isEmpty(config.getRuleUrl())) {
            return;
        }
        ToWebViewActivity.open(this, config.getRuleUrl(), null);
    }

    public static void start(Activity activity, LotteryConfig config) {
        if (activity == null || config == null) return;
        Intent intent = new Intent(activity, ToLotteryActivity.class);
        intent.putExtra("extra_activity_config", config);
        activity.startActivity(intent);
    }

    public void refreshProgress() {
        WithdrawApi.fetchDrawProgress(config.getActivityId(), new RefreshProgressCallback(this));
    }

    private void showRewardVideo() {
        if (rewardVideoAd != null) {
            rewardVideoAd.show(this);
        }
    }

    /**
     * rewardVideo is passed through to drawPrize to mark whether this draw follows a reward video;
     * the plain path in onStartClick passes false.
     */
    final void drawLottery(boolean rewardVideo) {
        WithdrawApi.drawPrize(config.getActivityId(), rewardVideo, new DrawLotteryCallback(this));
    }

    @Override
    public void onRotateUpdate(ValueAnimator animation) {
        // do nothing
    }

    @Override
    public void onRotateEnd(int selectedPosition, String prizeName) {
        loadPrizes();
        refreshProgress();
        PrizeItem selected = prizes.get(selectedPosition);
        ToLotteryPrizeDialog.show(getSupportFragmentManager(), selected);
    }

    public LotteryConfig getConfig() {
        return config;
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtils judges too fast are dropped before any branch runs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (R.id.iv_rule == id) {
            openRule();
        } else if (R.id.btn_start == id) {
            onStartClick();
        } else if (R.id.tv_fill_in_address == id) {
            // The address entry only shows a toast here.
            ToastUtils.show("碎片未集齐!");
        } else if (R.id.iv_back == id || R.id.iv_close == id) {
            finish();
        }
    }
}
