/*
 * Runs the launch splash screen, optionally shows a splash ad, and then hands off to the
 * subclass's next page exactly once. onCreate picks a layout and starts a load-check poll on a
 * one-thread scheduler. onResume starts the splash, which requests the ad after the permission
 * check. The ad callbacks set flags and call showAdIfReady, which reveals the ad or schedules a
 * go-next after an error. Timeout, countdown end, dismissal and statement-dialog close all funnel
 * into goNextOnUiThread → doGoNext → tryExternalGoNext → goNextPage. goNextPage shuts the
 * scheduler down and finishes the activity.
 */
package com.to.withdraw.activity;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.to.action.ToActionManager;
import com.to.ad.ToAdError;
import com.to.ad.ToAdInfo;
import com.to.ad.splash.ToExitSplashAdActivity;
import com.to.adsdk.ads.AdView;
import com.to.adsdk.listener.SplashAdListener;
import com.to.adsdk.view.ToSplashContainerLayout;
import com.to.base.common.SharedPrefs;
import com.to.base.common.TLog;
import com.to.base.common.ThreadUtil;
import com.to.base.core.ActionStatusManager;
import com.to.base.core.WxConfig;
import com.to.base.network2.ActionItem;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.base.thread.ThreadFactoryBuilder;
import com.to.base.ui.widget.CircleCountDownProgressbar;
import com.to.external.ExternalAdManager;
import com.to.tosdk.INoInternalSplashAd;
import com.to.withdraw.R;
import com.to.withdraw.ToLaunchSplashListener;
import com.to.withdraw.dialog.ToAppStatementDialog;
import com.to.withdraw.external.ToExternalRewardResultActivity;
import com.to.withdraw.helper.RewardVideoPreloader;
import com.to.withdraw.helper.WallPaperScheduler;
import com.to.withdraw.helper.WithdrawHelper;
import com.to.withdraw.helper.WithdrawWidgetManager;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Subclasses customise the flow through the empty hooks below (onStartSplash, onRequestSplash,
 * onBeforeGoNext, onPausedGoNext, onPermissionsGranted), and through canGoNext and the no-ad
 * settings; onGoNext decides where the user lands.
 */
public abstract class ToSplashAdActivity extends AppCompatActivity implements SplashAdListener, ToLaunchSplashListener, INoInternalSplashAd, ToAppStatementDialog.StatementCallback {
    /**
     * One worker thread runs every delayed task (load checks, timeout, go-next), so these tasks
     * never overlap each other but do run off the main thread.
     */
    private ScheduledExecutorService scheduler = new ScheduledThreadPoolExecutor(1,
            new ThreadFactoryBuilder().setNameFormat("splash-pool-%d").build());
    /**
     * Set when doGoNext arrives while the activity is paused; onResume sees it and replays the
     * go-next.
     */
    private boolean pendingGoNext = false;
    public boolean adClicked = false;
    public boolean adLoaded = false;
    private boolean adShown = false;
    private boolean adError = false;
    private boolean adRequestSent = false;
    private boolean paused = false;
    /**
     * Becomes true once, inside requestAd's lock, and from then on loadAdIfReady stops polling and
     * showAdIfReady switches to its reveal branch.
     */
    private boolean requestLoaded = false;
    private long startTime;
    /**
     * Guards goNextPage so that the timeout, countdown and dismissal paths can all fire without
     * running the hand-off twice.
     */
    private boolean goNextDone = false;
    boolean hasSplashAd;
    ToSplashContainerLayout splashContainer;
    CircleCountDownProgressbar countDownView;
    private ImageView logoImage;
    private ImageView startPageImage;
    private boolean isFirstEnter;
    private boolean isFromExternalReward;
    private int rewardValue;
    private boolean started;
    /**
     * Marks that the external wallpaper step has already been tried, so the next go-next goes
     * straight to goNextPage.
     */
    private boolean checkingNext;
    /**
     * True while the external wallpaper flow is pending; onResume clears it so a later doGoNext
     * can move on.
     */
    boolean waitingExternal = false;
    boolean needUserStatement = false;
    private boolean skipCountDown;
    /**
     * The statement dialog is offered at most once per activity; hasFragmentShowing then blocks
     * go-next until onDismissed clears it.
     */
    private boolean fragmentChecked;
    private boolean hasFragmentShowing;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        this.startTime = System.currentTimeMillis();
        TLog.d("ToSdk", "ToSplashAdActivity", "onCreate", this.startTime);
        setFullScreenUi();
        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SplashUiVisibilityListener(this));
        super.onCreate(savedInstanceState);
        this.isFromExternalReward = this.getIntent().getBooleanExtra("extra_is_from_external_reward", false);
        this.rewardValue = this.getIntent().getIntExtra("extra_reward_value", 0);
        // A non-root instance launched from the launcher with MAIN means the app's task already
        // exists, so finishing here returns the user to it instead of starting a second splash.
        if (!this.isTaskRoot() && !this.isFromExternalReward) {
            Intent intent = this.getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                this.finish();
                TLog.d("ToSdk", "ToSplashAdActivity", "not isTaskRoot finish");
                return;
            }
        }

        // The external reward path skips the splash entirely; its result comes back through
        // onActivityResult with request code 31417, which calls goNextPage.
        if (this.isFromExternalReward) {
            this.startExternalRewardResult();
        } else {
            this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            SharedPrefs sp = SharedPrefs.forName("sp_name_withdraw");
            // Reads the flag and then writes false right away, so only the very first launch sees
            // true; showWidgetIfNeeded relies on this.
            this.isFirstEnter = sp.getBooleanOrDefault("sp_key_is_first_enter_app", true);
            sp.commitBoolean("sp_key_is_first_enter_app", false);
            // The no-ad layout is used only when both conditions hold; for example, isNoSplashAd()
            // true with layout id 0 still takes the ad layout and sets hasSplashAd true.
            if (this.isNoSplashAd() && this.getNoAdLayoutResId() != 0) {
                this.hasSplashAd = false;
                this.setContentView(this.getNoAdLayoutResId());
            } else {
                this.hasSplashAd = true;
                this.setContentView(R.layout.to_activity_launch_splash);
                this.initViews();
            }

            if (this.hasSplashAd) {
                // Polling starts at once, before onResume and before any permission result, so it
                // may run ahead of requestSplashAd.
                this.scheduleLoadCheck(0L);
            }

            this.showWidgetIfNeeded();
        }
    }

    private void startSplash() {
        // onResume calls this on every resume, so the flag limits the work to the first resume.
        if (this.started) {
            return;
        }
        this.started = true;
        this.onStartSplash();
        // Uses request code 31416; when this returns false, requestSplashAd is reached instead
        // through onRequestPermissionsResult with the same code.
        if (WxConfig.checkPermissions(this, 31416)) {
            this.requestSplashAd();
        }
    }

    private void showWidgetIfNeeded() {
        // The widget prompt is never offered on the first launch, because isFirstEnter is true
        // only then.
        if (!this.isFirstEnter && WithdrawWidgetManager.getInstance().shouldShowSplashScene()) {
            WithdrawWidgetManager.getInstance().requestPinWidget(this, "1");
            SharedPrefs.forName("sp_name_withdraw").applyBoolean("sp_key_widget_has_splash_showed", true);
        }

    }

    public void onStartSplash() {
    }

    private void initViews() {
        this.startPageImage = this.findViewById(R.id.iv_start_page_img);
        this.splashContainer = this.findViewById(R.id.splash_container);
        this.countDownView = this.findViewById(R.id.count_down_view);
        this.logoImage = this.findViewById(R.id.logo_iv);
        this.logoImage.setImageResource(this.getLogoResId());
        // Zero means no background; otherwise the id is also stored statically for
        // ToExitSplashAdActivity.
        if (this.getBgImgResId() != 0) {
            this.startPageImage.setVisibility(View.VISIBLE);
            this.startPageImage.setBackgroundResource(this.getBgImgResId());
            ToExitSplashAdActivity.sBgImageResId = this.getBgImgResId();
        }
    }

    private void requestSplashAd() {
        // The reported action id depends only on whether coarse location is granted.
        String actionId = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ? "9000000084" : "9000000083";
        WithdrawApi.reportDotAction("", new DotActionParams.Builder().setActionId(actionId).build(), null);
        this.onRequestSplash();
        // Must be set before showAdIfReady, because the waiting statuses in loadAdIfReady only
        // pass once a request has been sent.
        this.adRequestSent = true;
        // With an ad the deadline is 7000 ms; without one, the subclass's getNoAdTimeOutInterval
        // applies, which defaults to 7000.
        this.scheduleTimeout(this.hasSplashAd ? 7000L : (long)this.getNoAdTimeOutInterval());
        ToActionManager.getInstance().initialize();
        this.showAdIfReady();
    }

    public void onRequestSplash() {
    }

    final void loadAdIfReady() {
        if (!this.hasSplashAd) {
            return;
        }

        if (this.requestLoaded) {
            return;
        }

        LinkedList<ActionItem> statusList = ActionStatusManager.getInstance().getActionList("5d538f9ad6d1");
        // The ad may load right away unless the first action is in one of the waiting states,
        // in which case it waits until the splash request has been sent.
        boolean canLoadAd = false;
        // A null or empty list, or a null first item, all leave canLoadAd false, so the check
        // repeats every 200 ms until the list fills; the polling ends once the scheduler is shut
        // down.
        if (statusList != null && !statusList.isEmpty()) {
            ActionItem actionStatus = statusList.get(0);
            if (actionStatus == null) {
                canLoadAd = false;
            } else if ("1".equals(actionStatus.getStatus()) || "4".equals(actionStatus.getStatus()) || "5".equals(actionStatus.getStatus()) || "3".equals(actionStatus.getStatus())) {
                canLoadAd = this.adRequestSent;
            } else {
                canLoadAd = true;
            }
        }

        TLog.d("ToSdk", "ToSplashAdActivity", "isCanLoadAd", canLoadAd);
        if (canLoadAd) {
            this.requestAd("5d538f9ad6d1");
        } else {
            this.scheduleLoadCheck(200L);
        }

    }

    /**
     * Before the load request, this starts loading. After the request, with an ad layout, it
     * reveals a shown ad or schedules go-next 800 ms after an error. If neither the shown nor the
     * error flag is set, it does nothing and waits for the next callback.
     */
    private void showAdIfReady() {
        TLog.d("ToSdk", "ToSplashAdActivity", "checkToStartShowAd mRequestLoaded", this.requestLoaded);
        if (!this.requestLoaded) {
            this.loadAdIfReady();
        } else if (this.adRequestSent && this.hasSplashAd) {
            if (this.adShown) {
                this.startPageImage.setVisibility(View.GONE);
                // skipCountDown comes from onAdLoaded; when true, the ring stays hidden and the
                // countdown never starts.
                if (!this.skipCountDown) {
                    this.countDownView.setVisibility(View.VISIBLE);
                    this.countDownView.start();
                } else {
                    this.countDownView.setVisibility(View.GONE);
                }

                // The container fades from invisible to opaque over 250 ms once the ad is shown.
                this.splashContainer.setAlpha(0.0F);
                this.splashContainer.animate().alpha(1.0F).setDuration(250L);
            } else if (this.adError) {
                this.scheduleGoNext(800L);
            }
        }
    }

    private void scheduleTimeout(long delayInMills) {
        // goNextPage and onDestroy shut the scheduler down, so late callbacks schedule nothing
        // after that point.
        if (this.scheduler.isShutdown()) {
            return;
        }

        SplashTimeoutRunnable runnable = new SplashTimeoutRunnable(this);
        // A zero or negative interval, possible only through getNoAdTimeOutInterval, runs the
        // timeout on the main thread instead of through the scheduler.
        if (delayInMills <= 0L) {
            this.runOnUiThread(runnable);
        } else {
            this.scheduler.schedule(runnable, delayInMills, TimeUnit.MILLISECONDS);
        }

    }

    private void scheduleGoNext(long delayInMills) {
        if (this.scheduler.isShutdown()) {
            return;
        }

        this.scheduler.schedule(new GoNextRunnable(this), delayInMills, TimeUnit.MILLISECONDS);
    }

    private void scheduleLoadCheck(long delayInMills) {
        if (this.scheduler.isShutdown()) {
            return;
        }

        this.scheduler.schedule(new CheckLoadSplashAdRunnable(this), delayInMills, TimeUnit.MILLISECONDS);
    }

    private void requestAd(String positionId) {
        // Locking on the activity stops two concurrent callers from both passing the requestLoaded
        // check; the load itself is posted to the main thread.
        synchronized(this) {
            if (this.requestLoaded) {
                return;
            }

            this.requestLoaded = true;
            this.runOnUiThread(new LoadSplashAdRunnable(this, positionId));
        }
    }

    private void tryExternalGoNext() {
        // When canGoNext returns false, the external wallpaper step is skipped and the hand-off
        // happens at once.
        if (!this.canGoNext()) {
            this.goNextPage();
        } else if (!this.waitingExternal) {
            if (this.checkingNext) {
                this.goNextPage();
            } else {
                this.checkingNext = true;
                // A true result means the external flow took over, so the splash waits; when the
                // user returns, onResume clears waitingExternal, and the next go-next finds
                // checkingNext set and proceeds.
                boolean result = ExternalAdManager.getInstance().initLiveWallPaper(this, new SplashWallPaperCallback(this, this));
                TLog.d("ToSdk", "ToSplashAdActivity", "checkGoNext", "result:" + result);
                if (result) {
                    this.waitingExternal = true;
                } else {
                    this.goNextPage();
                }

            }
        }
    }

    /**
     * Runs once. It calls onBeforeGoNext, then stops scheduled work and the countdown, then calls
     * onGoNext unless that is skipped, and finishes last.
     */
    final void goNextPage() {
        if (!this.goNextDone) {
            this.onBeforeGoNext();
            if (this.needUserStatement) {
                WallPaperScheduler.scheduleWallPaperCheck();
            }

            TLog.d("ToSdk", "ToSplashAdActivity", "onGoNext", this.pendingGoNext, this.adClicked);
            this.goNextDone = true;
            ToActionManager.getInstance().initialize();
            if (this.scheduler != null) {
                // Drops pending timeout, load-check and go-next tasks so they cannot fire after
                // leaving.
                this.scheduler.shutdownNow();
            }

            RewardVideoPreloader.preloadOnStart();
            if (this.countDownView != null) {
                this.countDownView.stop();
            }

            // For an external reward launched into a task that already holds other activities,
            // onGoNext is skipped and finishing alone returns to the previous screen.
            boolean isSkipOnGoNext = this.isFromExternalReward && this.getTaskActivityCount() > 1;
            TLog.d("ToSdk", "ToSplashAdActivity", "isSkipOnGoNext", isSkipOnGoNext);
            if (!isSkipOnGoNext) {
                this.onGoNext();
            }

            this.finish();
        }
    }

    public void onBeforeGoNext() {
    }

    public void onFinishSplash() {
    }

    /**
     * Counts the activities in the app's first task; below API 23 it reads the top running task
     * instead, and it reports 0 when that list is null or empty.
     */
    private int getTaskActivityCount() {
        ActivityManager activityManager = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
        int taskActivityNum = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<ActivityManager.AppTask> taskList = activityManager.getAppTasks();
            ActivityManager.AppTask appTask = taskList.get(0);
            taskActivityNum = appTask.getTaskInfo().numActivities;
        } else {
            List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(1);
            if (taskInfoList != null && !taskInfoList.isEmpty()) {
                ActivityManager.RunningTaskInfo taskInfo = taskInfoList.get(0);
                taskActivityNum = taskInfo != null ? taskInfo.numActivities : 0;
            } else {
                taskActivityNum = 0;
            }
        }

        TLog.d("ToSdk", "ToSplashAdActivity", "getTaskActivitiesNum", Build.VERSION.SDK_INT, taskActivityNum);
        return taskActivityNum;
    }

    protected boolean canGoNext() {
        return true;
    }

    /**
     * Ad callbacks and the dialog callback may arrive off the main thread; this routes them to
     * doGoNext on the main thread.
     */
    final void goNextOnUiThread() {
        if (ThreadUtil.isMainThread()) {
            this.doGoNext();
        } else {
            this.runOnUiThread(new SplashStepRunnable(this));
        }

    }

    final void doGoNext() {
        TLog.d("ToSdk", "ToSplashAdActivity", "goNext");
        // While paused, the go-next is deferred; onResume replays it through pendingGoNext.
        if (this.paused) {
            this.onPausedGoNext();
            this.pendingGoNext = true;
        } else {
            if (!this.fragmentChecked) {
                this.fragmentChecked = true;
                this.hasFragmentShowing = WithdrawHelper.showAppStatementIfNeeded(this.getSupportFragmentManager());
            }

            if (this.hasFragmentShowing) {
                return;
            }

            this.tryExternalGoNext();
        }

    }

    public void onPausedGoNext() {
    }

    @Override
    public void onShown() {
    }

    @Override
    public void onDismissed() {
        // Closing the statement dialog resumes the go-next that doGoNext stopped.
        this.hasFragmentShowing = false;
        this.goNextOnUiThread();
    }

    final void setFullScreenUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.getWindow().getDecorView().setSystemUiVisibility(5894);
        }

    }

    private void startExternalRewardResult() {
        ToExternalRewardResultActivity.start(this, this.rewardValue, 31417);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        TLog.d("ToSdk", "ToSplashAdActivity", "onActivityResult", requestCode);
        // 31417 is the code used by startExternalRewardResult, so returning from that screen ends
        // the splash.
        if (requestCode == 31417) {
            this.goNextPage();
        }

    }

    @Override
    public void onAdRequest(ToAdInfo toAdInfo) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdRequest", toAdInfo);
    }

    @Override
    public void onAdLoaded(AdView adView, ToAdInfo toAdInfo, boolean needSkipCountDown) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdLoaded");
        this.adLoaded = true;
        this.skipCountDown = needSkipCountDown;
    }

    @Override
    public void onAdShown(ToAdInfo toAdInfo) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdShown");
        this.adShown = true;
        this.showAdIfReady();
    }

    @Override
    public void onAdClicked(ToAdInfo toAdInfo) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdClicked");
        this.adClicked = true;
    }

    @Override
    public void onAdCountdownFinished(ToAdInfo toAdInfo) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdTimeOver", this.adClicked);
        // After a click the user has left for the ad; onResume sees adClicked and moves on then.
        if (!this.adClicked) {
            this.goNextOnUiThread();
        }

    }

    @Override
    public void onAdError(ToAdError toAdError, ToAdInfo toAdInfo) {
        this.adError = true;
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdError");
        this.showAdIfReady();
    }

    @Override
    public void onAdDismissed(ToAdInfo toAdInfo) {
        TLog.d("ToSdk", "ToSplashAdActivity", "onAdDismissed");
        if (!this.adClicked) {
            this.goNextOnUiThread();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch(keyCode) {
        // Home and back are consumed so they cannot leave the splash.
        case KeyEvent.KEYCODE_HOME:
        case KeyEvent.KEYCODE_BACK:
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.paused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending load-check, timeout and go-next tasks must not outlive the page.
        this.scheduler.shutdownNow();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        TLog.d("ToSdk", "ToSplashAdActivity", "onRequestPermissionsResult", requestCode);
        // The permission dialog paused the activity, so paused is cleared here; requestSplashAd
        // runs whether or not the permissions were granted.
        if (requestCode == 31416) {
            this.paused = false;
            this.onPermissionsGranted(permissions, grantResults);
            this.requestSplashAd();
        }
    }

    public void onPermissionsGranted(@NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    @Override
    public boolean isNoSplashAd() {
        return false;
    }

    @Override
    public int getNoAdLayoutResId() {
        return 0;
    }

    @Override
    public int getNoAdTimeOutInterval() {
        return 7000;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.paused = false;
        // Clearing waitingExternal on return lets the next go-next take the checkingNext branch.
        this.waitingExternal = false;
        TLog.d("ToSdk", "ToSplashAdActivity", "onResume", this.isFromExternalReward, this.pendingGoNext, this.adClicked);
        if (!this.isFromExternalReward) {
            this.startSplash();
            // This covers two cases: returning after an ad click, and a go-next that was deferred
            // while the activity was paused.
            if (this.pendingGoNext || this.adClicked) {
                this.goNextOnUiThread();
            }
        }

    }
}
