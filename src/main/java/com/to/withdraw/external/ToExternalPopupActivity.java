package com.to.withdraw.external;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.to.withdraw.R;

/**
 * Out-of-app red-packet popup shown by ExternalPopupManager. Receive opens the app, which grants
 * the reward; close only closes the popup.
 */
public class ToExternalPopupActivity extends Activity {

    int rewardValue;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.to_activity_external_popup);
        rewardValue = getIntent().getIntExtra("extra_reward_value", 0);
        TextView contentText = findViewById(R.id.content_tv);
        contentText.setText(getString(R.string.to_external_popup_content, rewardValue));
        findViewById(R.id.receive_iv).setOnClickListener(new PopupLaunchClickListener(this));
        findViewById(R.id.close_iv).setOnClickListener(new PopupCloseClickListener(this));
    }

    /**
     * Class name of the app's launcher page, "" when the package has none.
     */
    String getLauncherActivityName(Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return "";
        }
        return launchIntent.getComponent().getClassName();
    }
}
