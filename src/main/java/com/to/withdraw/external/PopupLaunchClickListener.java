/*
 * Handles the popup's launch tap. After dropping rapid repeat taps, it reports a dot action with
 * an empty user id. It then resolves the host app's launcher activity by class name and starts it
 * with extras that flag an external reward and carry the popup's reward value. Finally it closes
 * the popup.
 */
package com.to.withdraw.external;

import android.content.Intent;
import android.view.View;

import com.to.base.common.ClickUtils;
import com.to.base.network2.DotActionParams;
import com.to.base.network2.WithdrawApi;

class PopupLaunchClickListener implements View.OnClickListener {
    final ToExternalPopupActivity activity;

    PopupLaunchClickListener(ToExternalPopupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A repeated tap that comes too fast returns here, before anything is reported or
        // launched.
        if (ClickUtils.isFastClick()) {
            return;
        }
        DotActionParams params = new DotActionParams.Builder()
                .actionId("9000000079")
                .build();
        WithdrawApi.reportDotAction("", params, null);

        // 拉起宿主app
        String launcherActivityName = activity.getLauncherActivityName(activity);
        try {
            Class<?> launcherActivityClazz = Class.forName(launcherActivityName);
            Intent intent = new Intent(activity, launcherActivityClazz);
            intent.putExtra("extra_is_from_external_reward", true);
            intent.putExtra("extra_reward_value", activity.rewardValue);
            activity.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        activity.finish();
    }
}
