/*
 * Holds the statement and red packet configs fetched from the server in static fields. From them
 * it decides whether to show the app statement dialog, whether to pop a red packet and whether the
 * red packet interval has passed. loadConfigs starts three asynchronous fetches whose callbacks
 * fill the fields later, so the fields stay null until those responses arrive.
 */
package com.to.withdraw.helper;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.to.base.common.SharedPrefs;
import com.to.base.common.TLog;
import com.to.base.common.ToastUtils;
import com.to.base.network2.AppStatementConfig;
import com.to.base.network2.RedPacketConfig;
import com.to.base.network2.WithdrawApi;
import com.to.withdraw.R;
import com.to.withdraw.dialog.ToAppStatementDialog;

import java.util.Random;

public class WithdrawHelper {
    public static AppStatementConfig statementConfig;
    public static RedPacketConfig redPacketConfig;

    public static void loadConfigs() {
        // 接口获取应用声明内容
        loadStatementConfig();
        // 加载红包弹出策略
        loadRedPacketConfig();
        // 加载toast配置
        loadToastConfig();
    }

    /**
     * With no config yet, a fetch is started and true is returned. Otherwise the next show count,
     * shown times plus one, picks the first to fifth pop flag, where 1 means pop. From the sixth
     * show on, a random number from 1 to 100 is compared with the pop rate: a rate of 30 pops when
     * r is 1 to 30.
     */
    public static boolean shouldShowRedPacket() {
        if (redPacketConfig == null) {
            loadRedPacketConfig();
            return true;
        }
        boolean pop = false;
        int redPacketTimes = redPacketConfig.getShowTimes() + 1;
        switch (redPacketTimes) {
            case 1:
                pop = redPacketConfig.getFirstPop() == 1;
                break;
            case 2:
                pop = redPacketConfig.getSecondPop() == 1;
                break;
            case 3:
                pop = redPacketConfig.getThirdPop() == 1;
                break;
            case 4:
                pop = redPacketConfig.getFourthPop() == 1;
                break;
            case 5:
                pop = redPacketConfig.getFifthPop() == 1;
                break;
            default:
                Random random = new Random();
                int r = random.nextInt(100) + 1;
                TLog.d("ToSdk", "ToWithdrawManager", "random = " + r, "interval = " + redPacketConfig.getPopRate());
                pop = r <= redPacketConfig.getPopRate();
                break;
        }
        return pop;
    }

    private static void loadStatementConfig() {
        WithdrawApi.fetchAgreementConfig(new StatementConfigCallback());
    }

    private static void loadToastConfig() {
        WithdrawApi.fetchToastConfig(new ToastMessageCallback());
    }

    private static void loadRedPacketConfig() {
        WithdrawApi.fetchAdsRedpacketConfig(new RedPacketConfigCallback());
    }

    public static boolean showAppStatementIfNeeded(FragmentManager fragmentManager) {
        boolean show = false;
        // The preference is set as soon as the config asks to show, even when the fragment manager
        // is null. So the dialog is attempted at most once while that preference stays set, and
        // may never appear.
        if (statementConfig != null && statementConfig.shouldShow() && !SharedPrefs.forName("sp_name_withdraw").getBoolean("sp_key_has_check_show_app_statement")) {
            SharedPrefs.forName("sp_name_withdraw")
                    .applyBoolean("sp_key_has_check_show_app_statement", true);
            if (fragmentManager != null) {
                ToAppStatementDialog.show(fragmentManager);
                show = true;
            }
        }
        return show;
    }

    /**
     * 红包领取间隔
     */
    public static boolean checkRedPacketInterval(Context context){
        long lastRedPacketTime = SharedPrefs.forName("sp_name_withdraw").getLong("sp_key_last_red_packet_time");
        // A stored -1 means no red packet time is recorded, and the check passes. Example: a last
        // time 100 s ago with a 300 s interval fails, and the toast shows 200 as the remaining
        // seconds.
        long interval = lastRedPacketTime == -1 ? 0 : (System.currentTimeMillis() - lastRedPacketTime) / 1000;
        long redPacketInterval = redPacketConfig != null ? redPacketConfig.getInterval() : 0;
        if (lastRedPacketTime != -1 && interval < redPacketInterval) {
            ToastUtils.show(redPacketConfig != null ? String.format(redPacketConfig.getIntervalToast(), String.valueOf(redPacketInterval - interval)) : context.getString(R.string.to_wd_red_packet_interval_toast, String.valueOf(redPacketInterval - interval)));
            return false;
        }
        return true;
    }
}
