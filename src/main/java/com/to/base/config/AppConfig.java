/*
 * Holds remote app settings: withdrawal URLs and prompt texts, level, balance, sign-in and
 * activity prompts, and the internal splash ad switch and interval. Instances come from parse,
 * which maps each snake_case key of one JSON object onto the matching field, so a new setting
 * needs both a field and a line there. Fields are public and mutable, and a missing text key
 * leaves an empty string rather than null.
 */
package com.to.base.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局配置
 */

public class AppConfig {

    /**
     * 提现规则
     */
    public String withdrawRulesUrl;

    /**
     * 用户协议
     */
    public String userAgreementUrl;

    /**
     * 隐私政策
     */
    public String privatePolicyUrl;

    /**
     * 内部启动广告开关
     */
    public boolean internalSplashAdSwitch;

    /**
     * 内部启动广告播放间隔
     */
    public int internalSplashAdInterval = 60;

    /**
     * 提现转账提示
     */
    public String withdrawTransferTips;

    /**
     * 提现已失效提示
     */
    public String withdrawGoneMsg;

    /**
     * 提现签到提示
     */
    public String withdrawSignInMsg;

    /**
     * 当前等级文案
     */
    public String currentLevelText;

    /**
     * 目标等级文案
     */
    public String targetLevelText;

    /**
     * 去玩游戏
     */
    public String goPlayGameText;

    /**
     * 等级不足标题
     */
    public String levelNotEnoughTitle;

    /**
     * 等级不足副标题
     */
    public String levelNotEnoughSubTitle;

    /**
     * 等级不足文案
     */
    public String levelNotEnoughText;

    /**
     * 等级不足按钮文字
     */
    public String levelNotEnoughBtn;

    /**
     * 余额不足标题
     */
    public String balanceNotEnoughTitle;

    /**
     * 余额不足副标题
     */
    public String balanceNotEnoughSubTitle;

    /**
     * 余额不足文案
     */
    public String balanceNotEnoughText;

    /**
     * 余额不足按钮文字
     */
    public String balanceNotEnoughBtn;

    /**
     * 签到不足标题
     */
    public String signInNotEnoughTitle;

    /**
     * 签到不足副标题
     */
    public String signInNotEnoughSubTitle;

    /**
     * 签到不足文案
     */
    public String signInNotEnoughText;

    /**
     * 签到不足按钮文字
     */
    public String signInNotEnoughBtn;

    /**
     * 现金奖励轮播文案
     */
    public String cashRewardCarouselText;

    /**
     * 现金奖励提示文案
     */
    public String cashRewardTips;

    /**
     * 当前活跃度
     */
    public String currentActiveText;

    /**
     * 目标活跃度
     */
    public String targetActiveText;

    /**
     * 活跃度不足标题
     */
    public String activeNotEnoughTitle;

    /**
     * 活跃度不足副标题
     */
    public String activeNotEnoughSubTitle;

    /**
     * 活跃度不足提示
     */
    public String activeNotEnoughText;


    /**
     * 活跃度不足按钮文字
     */
    public String activeNotEnoughBtn;

    /**
     * 提现小插件场景值
     */
    public String withdrawAppWidgetScene;

    /**
     * Returns null for empty input or text that is not a JSON object; otherwise returns a filled
     * config even if most keys are absent.
     */
    public static AppConfig parse(String result) {
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        // Created before parsing so the field initializer for the splash interval supplies the
        // default read below.
        AppConfig config = new AppConfig();
        try {
            // The only step here that can throw; every later read uses opt methods, which do not
            // throw for missing keys or wrong types.
            JSONObject json = new JSONObject(result);
            // A missing URL key gives an empty string, which callers can test with
            // TextUtils.isEmpty.
            config.withdrawRulesUrl = json.optString("withdraw_rules_url");
            config.userAgreementUrl = json.optString("user_agreement_url");
            config.privatePolicyUrl = json.optString("private_policy_url");
            // Only a value that reads as 1 turns the switch on: {"internal_splash_ad_switch":1}
            // gives true, while 0, 2 or a missing key give false.
            config.internalSplashAdSwitch = json.optInt("internal_splash_ad_switch") == 1;
            // Falls back to the 60 already in the field when the key is missing or not a number,
            // so parsing {} keeps an interval of 60.
            config.internalSplashAdInterval = json.optInt("internal_splash_ad_interval", config.internalSplashAdInterval);
            config.withdrawTransferTips = json.optString("withdraw_transfer_tips");
            config.withdrawGoneMsg = json.optString("withdraw_gone_msg");
            config.withdrawSignInMsg = json.optString("withdraw_sign_in_msg");
            config.currentLevelText = json.optString("current_level_text");
            config.targetLevelText = json.optString("target_level_text");
            config.goPlayGameText = json.optString("go_play_game_text");
            config.levelNotEnoughTitle = json.optString("level_not_enough_title");
            config.levelNotEnoughSubTitle = json.optString("level_not_enough_sub_title");
            config.levelNotEnoughText = json.optString("level_not_enough_text");
            config.levelNotEnoughBtn = json.optString("level_not_enough_btn");
            config.balanceNotEnoughTitle = json.optString("balance_not_enough_title");
            config.balanceNotEnoughSubTitle = json.optString("balance_not_enough_sub_title");
            config.balanceNotEnoughText = json.optString("balance_not_enough_text");
            config.balanceNotEnoughBtn = json.optString("balance_not_enough_btn");
            config.signInNotEnoughTitle = json.optString("sign_in_not_enough_title");
            config.signInNotEnoughSubTitle = json.optString("sign_in_not_enough_sub_title");
            config.signInNotEnoughText = json.optString("sign_in_not_enough_text");
            config.signInNotEnoughBtn = json.optString("sign_in_not_enough_btn");

            // Text keys are read as strings; a numeric or boolean value is turned into its string
            // form by optString.
            config.cashRewardCarouselText = json.optString("cash_reward_carousel_text");
            config.cashRewardTips = json.optString("cash_reward_tips");

            config.currentActiveText = json.optString("current_active_text");
            config.targetActiveText = json.optString("target_active_text");
            config.activeNotEnoughTitle = json.optString("active_not_enough_title");
            config.activeNotEnoughSubTitle = json.optString("active_not_enough_sub_title");
            config.activeNotEnoughText = json.optString("active_not_enough_text");
            config.activeNotEnoughBtn = json.optString("active_not_enough_btn");
            config.withdrawAppWidgetScene = json.optString("withdraw_app_widget_scene");

        } catch (JSONException e) {
            // Invalid JSON prints the stack trace and discards the partly built config, so callers
            // get the same null as for empty input.
            e.printStackTrace();
            return null;
        }
        return config;
    }
}
