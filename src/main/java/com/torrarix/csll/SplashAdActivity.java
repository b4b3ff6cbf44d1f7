/*
 * Splash screen that hands its background and logo drawable ids to the base activity; when the
 * base calls onGoNext, it starts AppActivity.
 */
package com.torrarix.csll;

import android.content.Intent;
import android.os.Bundle;

import com.to.withdraw.activity.ToSplashAdActivity;

public class SplashAdActivity extends ToSplashAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onGoNext() {
        //跳转到主页
        Intent mainIntent = new Intent(SplashAdActivity.this, AppActivity.class);
        startActivity(mainIntent);
    }

    @Override
    public int getBgImgResId() {
        return R.drawable.img_splash_bg;
    }

    @Override
    public int getLogoResId() {
        return R.drawable.img_startup_logo;
    }
}
