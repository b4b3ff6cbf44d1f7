/*
 * Full-screen lock screen shown over the keyguard. It shows the clock, date, weekday and battery,
 * offers phone, camera and settings shortcuts, loads a native ad into a view-stub slot, and
 * unlocks when the main panel is swiped right past a third of the screen width. onCreate builds
 * the views and starts the ad load. onResume refreshes the clock and registers one receiver for
 * time ticks and battery or power changes, which onDestroy unregisters. The loaded ad is held in
 * adController and receives the activity's pause, resume and destroy calls.
 */
package com.to.external.activity;

import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.to.adsdk.AdConfig;
import com.to.adsdk.AdManager;
import com.to.adsdk.nativead.BaseNativeAd;
import com.to.base.common.AnimUtil;
import com.to.base.common.PrefsUtil;
import com.to.base.common.ScreenInfo;
import com.to.base.common.StatusBarUtil;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;
import com.to.external.AdTriggerScene;
import com.to.external.AdType;
import com.to.external.ExternalAdManager;
import com.to.external.R;
import com.to.external.receiver.ScreenStateReceiver;
import com.to.tosdk.INoInternalSplashAd;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ToScreenLockActivity extends FragmentActivity implements View.OnTouchListener, View.OnClickListener,
        INoInternalSplashAd {

    /**
     * Full width in pixels of the battery fill icon at 100 percent, computed once when the class
     * loads; updateBattery scales it by the charge fraction.
     */
    private static final int batteryIconWidth = ScreenInfo.dp2px(74);

    FrameLayout rootLayout;
    RelativeLayout mainLayout;
    TextView timeText;
    TextView dateText;
    TextView weekText;
    ImageView batteryLevelIcon;
    TextView batteryLevelText;
    ImageView phoneIcon;
    ImageView photoIcon;
    ImageView settingIcon;
    RelativeLayout adLayout;
    ViewStub adStub;
    ImageView receiveButton;

    /**
     * Created on the first resume and then reused; null means no registration has happened yet.
     */
    private TimeBatteryReceiver receiver;

    /**
     * 屏幕手势按下坐标点
     */
    private float downTouchX;

    /**
     * 屏幕手势OnMove坐标点
     */
    private float lastTouchX;

    /**
     * Created on the first settings tap, then only hidden and shown.
     */
    private ToScreenLockSettingFragment settingFragment;

    /**
     * Picks the ad layout in loadAd and is sent as the extra value with the ad dot actions; loadAd
     * always sets it to 0.
     */
    int layoutStyle;

    /**
     * Scene string from the launching intent, used as the scene of every dot action this screen
     * and its ad listener report.
     */
    String rateScene;

    /**
     * The loaded native ad, set by LockAdLoadListener. It stays null until a load succeeds, which
     * is why each lifecycle method checks it.
     */
    BaseNativeAd adController;

    /**
     * Matches the clicked view by identity against the three shortcut icons and ignores any other
     * view.
     */
    public void onClick(View view) {
        if (view == phoneIcon) {
            callPhone();
        } else if (view == photoIcon) {
            openCamera();
        } else if (view == settingIcon) {
            showSettingFragment();
        }
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rateScene = getIntent().getStringExtra("extra_rate_scene");
        // Reports action 9000000048 as soon as the screen is created, before any ad loads.
        WithdrawApi.reportDotAction("", new DotActionParams.Builder().setActionId("9000000048")
                .setScene(rateScene).setSource(AdType.SCREEN_ON_NATIVE_AD.getName()).build(), null);
        // API 27 and later use the activity methods to show over the lock screen and wake the
        // display. Older versions set the matching window flags and also ask to dismiss the
        // keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        setContentView(R.layout.to_activity_screen_lock);
        StatusBarUtil.setStatusBarColor(this, 0, null);
        // Set before the views are built and cleared again in onDestroy.
        ExternalAdManager.topActivity = this;
        initViews();
        // Counts how many times the lock screen has been created and keeps the count in
        // preferences; a stored 4 becomes 5.
        int lockShow = PrefsUtil.getInt("lock_show_times", 0);
        lockShow += 1;
        PrefsUtil.put("lock_show_times", lockShow);
        // Adjusts the screen-on count for this ad type by -1 on every creation, whether or not the
        // ad loads.
        ExternalAdManager.getInstance().updateAdCounts(AdTriggerScene.SCREEN_ON.getName(), AdType.SCREEN_ON_NATIVE_AD, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared top-activity reference, then stops the broadcasts, the button
        // animation and the ad if one was loaded.
        ExternalAdManager.topActivity = null;
        unregisterTimeBatteryReceiver();
        if (receiveButton != null) {
            receiveButton.clearAnimation();
        }
        if (adController != null) {
            adController.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adController != null) {
            adController.onPause();
        }
    }

    public void onResume() {
        super.onResume();
        // Refreshes the clock at once, because ACTION_TIME_TICK fires only at the next minute
        // boundary.
        updateTime();
        // The null check inside the register method keeps repeated resumes from registering a
        // second receiver.
        registerTimeBatteryReceiver();
        if (adController != null) {
            adController.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open settings panel. Only when the panel is hidden does back leave
        // the lock screen.
        if (settingFragment != null && settingFragment.isVisible()) {
            FragmentTransaction transaction = getSupportFragmentManager()
                    .beginTransaction();
            transaction.hide(settingFragment);
            transaction.commit();
            return;
        }
        super.onBackPressed();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Swipe to unlock: only rightward drags past the touch-down point move and fade the panel.
        if (v == mainLayout) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Both anchors start at the finger, so the first move is measured from here.
                    downTouchX = event.getRawX();
                    lastTouchX = event.getRawX();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // distanceX is the step since the previous event, not the distance since
                    // touch-down.
                    float distanceX = event.getRawX() - lastTouchX;//distanceX为已经滑动的距离，负数为向左
                    lastTouchX = event.getRawX();
                    // lastTouchX is updated before this check, so a finger left of its start is
                    // still tracked while the panel stays put.
                    if (lastTouchX <= downTouchX) {
                        //未越过按下位置向右滑动，不处理
                        break;
                    }
                    mainLayout.setTranslationX(mainLayout.getTranslationX() + distanceX);
                    // Alpha falls with the total drag as a share of the screen width. On a 1080 px
                    // screen, a 270 px drag gives a coefficient of 0.25 and an alpha of 0.75.
                    float coefficient = (lastTouchX - downTouchX) / ScreenInfo.screenWidth;
                    mainLayout.setAlpha(1 - coefficient);
                    break;
                case MotionEvent.ACTION_UP:
                    // The decision uses the last move position. On a 1080 px wide screen the
                    // threshold is 360 px, so a release 400 px right of the start unlocks and one
                    // at 300 px snaps back.
                    if (lastTouchX - downTouchX > ScreenInfo.screenWidth / 3) {//向右滑动大于三分之一屏幕
                        unlockAndFinish();
                    } else {//平移回屏幕最左端
                        mainLayout.setTranslationX(0);
                        mainLayout.setAlpha(1);
                    }
                    break;
            }
        }
        // Always returns true, which keeps MOVE and UP events coming after DOWN.
        return true;
    }

    private void unlockAndFinish() {
        // Sets the unlock flag on ScreenStateReceiver before this screen closes.
        ScreenStateReceiver.isUnlocked = true;
        finish();
    }

    private void initViews() {
        rootLayout = findViewById(R.id.fl_root);
        mainLayout = findViewById(R.id.cl_main);
        adStub = findViewById(R.id.vs_ad);
        adLayout = findViewById(R.id.ad_lay);
        timeText = findViewById(R.id.tv_time);
        dateText = findViewById(R.id.tv_date);
        weekText = findViewById(R.id.tv_week);
        batteryLevelIcon = findViewById(R.id.iv_battery_level);
        batteryLevelText = findViewById(R.id.tv_battery_level);
        phoneIcon = findViewById(R.id.iv_phone);
        phoneIcon.setOnClickListener(this);
        photoIcon = findViewById(R.id.iv_photo);
        photoIcon.setOnClickListener(this);
        settingIcon = findViewById(R.id.iv_setting);
        settingIcon.setOnClickListener(this);
        StatusBarUtil.fitStatusBar(this, settingIcon);
        Drawable drawable;
        // If the system wallpaper cannot be read, the bundled default image is used instead, so
        // the root always gets a background.
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
            drawable = wallpaperManager.getDrawable();
        } catch (Exception err) {
            drawable = ContextCompat.getDrawable(this, R.drawable.to_img_default_wallpaper);
            err.printStackTrace();
        }
        rootLayout.setBackground(drawable);
        // Only the main panel reacts to swipes.
        mainLayout.setOnTouchListener(this);
        // The battery views start visible only when the launching intent says the phone is
        // charging; power broadcasts update this later.
        setBatteryVisible(getIntent().getBooleanExtra("extra_is_charge", false));
        loadAd();
    }

    private void loadAd() {
        // The style is fixed at 0 here, so the default branch runs. It picks layout 0 and a width
        // of the screen less 36 dp, in dp; a 360 dp screen gives 324.
        layoutStyle = 0;
        ReceiveClickListener contentListener = new ReceiveClickListener(this);
        // Ad width in dp passed to AdConfig: 300 unless the chosen style overrides it.
        int width = 300;
        switch (layoutStyle) {
            case 1:
                adStub.setLayoutResource(R.layout.to_external_lock_ad_1);
                break;
            case 2:
                adStub.setLayoutResource(R.layout.to_external_lock_ad_2);
                break;
            case 3:
                adStub.setLayoutResource(R.layout.to_external_lock_ad_3);
                width = 288;
                break;
            case 4:
                adStub.setLayoutResource(R.layout.to_external_lock_ad_4);
                break;
            default:
                adStub.setLayoutResource(R.layout.to_external_lock_ad_0);
                width = ScreenInfo.px2dp(ScreenInfo.screenWidth - ScreenInfo.dp2px(36));
                break;
        }
        // Inflating replaces the stub. The placeholder starts invisible, and LockAdViewListener
        // reveals it once an ad renders.
        View ad = adStub.inflate();
        ad.setVisibility(View.INVISIBLE);
        // Looked up again after the stub is inflated, so it reflects the hierarchy that now
        // includes the ad layout.
        adLayout = findViewById(R.id.ad_lay);
        // Only the width is given here; the height is passed as 0.
        AdConfig config = new AdConfig.AdConfigBuilder().setTag("YOUR_SCREEN_LOCK_AD_ID").setWidth(width).setHeight(0).build();
        // The listener gets the placeholder so that it can reveal it on render.
        AdManager.getInstance().loadNativeAd(this,  config, new LockAdLoadListener(this, ad));
        // The receive button and ad container are null-checked before use, and both share one
        // click listener.
        receiveButton = findViewById(R.id.btn_receive);
        if (receiveButton != null) {
            receiveButton.setOnClickListener(contentListener);
            AnimUtil.startAnimation(receiveButton);
        }
        View adContainer = findViewById(R.id.ad_container);
        if (adContainer != null) {
            adContainer.setOnClickListener(contentListener);
        }
    }

    private void callPhone() {
        // If no app handles the call-button intent, the error is only logged; the screen unlocks
        // either way.
        try {
            Intent intent = new Intent(Intent.ACTION_CALL_BUTTON);
            startActivity(intent);
        } catch (Exception err) {
            err.printStackTrace();
        }
        unlockAndFinish();
    }

    private void openCamera() {
        try {
            // Takes the first activity that handles image capture and launches that package's
            // launch intent, pointed at that activity. Any failure, such as no matching app, is
            // logged and the screen still unlocks.
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            final PackageManager pm = getApplicationContext().getPackageManager();
            final List<ResolveInfo> appList = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            Intent launchIntent = pm.getLaunchIntentForPackage(appList.get(0).activityInfo.packageName);
            launchIntent.setComponent(new ComponentName(appList.get(0).activityInfo.packageName, appList.get(0).activityInfo.name));
            startActivity(launchIntent);
        } catch (Exception err) {
            err.printStackTrace();
        }
        unlockAndFinish();
    }

    private void registerTimeBatteryReceiver() {
        if (receiver == null) {
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the
            // current battery state at once.
            filter.addAction(Intent.ACTION_BATTERY_CHANGED);
            filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
            filter.addAction(Intent.ACTION_POWER_CONNECTED);
            receiver = new TimeBatteryReceiver();
            registerReceiver(receiver, filter);
        }
    }

    private void unregisterTimeBatteryReceiver() {
        // Called only from onDestroy, and the field is left set afterwards.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    private void updateTime() {
        Calendar currentCal = Calendar.getInstance();
        // The time is in 24-hour HH:mm format, the date uses a month-day pattern with Chinese
        // characters, and the weekday is the short name in the default locale.
        timeText.setText(formatTime(ToScreenLockActivity.this, currentCal));
        dateText.setText(formatDate("MM月dd日", currentCal));
        weekText.setText(formatDate("EEE", currentCal));
    }

    /**
     * Routes the four registered broadcasts to the clock, the battery level and the battery
     * visibility. It is registered without a handler, so it runs on the main thread and can update
     * views directly.
     */
    private class TimeBatteryReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // A null or empty action is ignored, which also keeps the string switch from throwing
            // on null.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            switch (action) {
                case Intent.ACTION_TIME_TICK:
                    updateTime();
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    updateBattery(intent);
                    break;
                case Intent.ACTION_POWER_CONNECTED:
                    setBatteryVisible(true);
                    break;
                case Intent.ACTION_POWER_DISCONNECTED:
                    setBatteryVisible(false);
                    break;
                default:
                    break;
            }
        }
    }

    private void showSettingFragment() {
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        // The first call creates the fragment and adds it to the settings container; later calls
        // only show the existing one.
        if (settingFragment == null) {
            settingFragment = new ToScreenLockSettingFragment();
            transaction.add(R.id.fl_lock_setting_fragment, settingFragment);
        }
        transaction.show(settingFragment);
        transaction.commit();
    }

    private void setBatteryVisible(boolean visible) {
        // The three battery views are looked up by id on every call, and INVISIBLE keeps their
        // layout space.
        findViewById(R.id.iv_battery_level).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.iv_battery).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        findViewById(R.id.tv_battery_level).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public static String formatTime(Context context, Calendar calendar) {
        // Always 24-hour hours and minutes, for example 21:05.
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
        return dateFormat.format(calendar.getTime());
    }

    public static String formatDate(String format, Calendar calendar) {
        // Builds a new formatter on each call, using the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(calendar.getTime());
    }

    protected void updateBattery(Intent intent) {
        // With no extras the method returns early and the previous display stays.
        if (intent == null
                || intent.getExtras() == null) {
            return;
        }
        int level = intent.getExtras().getInt("level");
        int scale = intent.getExtras().getInt("scale");
        // Integer percent: level 45 of scale 100 gives 45, and level 7 of scale 8 gives 87.
        int percent = level * 100 / scale;

        ViewGroup.LayoutParams layoutParams = batteryLevelIcon.getLayoutParams();
        // The fill width scales the full icon width by the float fraction. With 74 dp at density
        // 3, which is 222 px, level 45 of 100 gives 99 px.
        layoutParams.width = (int) (batteryIconWidth * (level / (float) scale));
        batteryLevelIcon.setLayoutParams(layoutParams);

        batteryLevelText.setText(percent + "%");
    }

}
