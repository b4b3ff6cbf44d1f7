/*
 * Holds the SDK's startup settings as public fields: logging and test-server switches, app and
 * device identifiers, ids and secrets for several ad and analytics services, coin display and
 * exchange settings, agreement and privacy links and an ab-test string. The nested Builder gathers
 * values through chained setters, and build() copies all of them into a new config. Defaults
 * depend on the path taken: the Builder starts exchangeRate at 10000 and appKey at null, while a
 * directly constructed config has exchangeRate 0 and appKey empty.
 */
package com.to.tosdk;

import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToSdkConfig {

    /**
     * Source-retained IntDef only lets lint flag an actionType outside ACTION_API and ACTION_SDK;
     * at runtime any int is accepted and stored.
     */
    @IntDef({ToSdkConfig.ACTION_API, ToSdkConfig.ACTION_SDK})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {

    }

    /**
     * api埋点
     */
    public static final int ACTION_API = 1;

    /**
     * sdk 埋点
     */
    public static final int ACTION_SDK = 2;


    /**
     * 是否开启log日志打印
     */
    public boolean logEnable;

    /**
     * 是否使用测试服务器的接口请求
     */
    public boolean useTestServer;

    /**
     * app key
     */
    public String appKey = "";

    /**
     * 设备唯一标识id
     */
    public String deviceId;

    // toponsdk appid
    public String toponAppId;

    // toponsdk appkey
    public String toponAppKey;

    // 金币图标资源id
    public @DrawableRes
    int coinIconRes = -1;

    // 金币文字
    public String coinText;

    /**
     * 内置开屏广告启用/禁用
     */
    public boolean internalSplashAdEnable = true;

    /**
     * Left at 0 by build() unless actionType() is called, and 0 matches neither ACTION_API nor
     * ACTION_SDK.
     */
    @ActionType
    public int actionType;

    /**
     * This and the service ids and secrets below are stored exactly as given and stay null unless
     * their Builder setter was called.
     */
    public String jrttAppId;

    public String gdtUserActionSetId;

    public String gdtAppSecretKey;

    public String kshouAppId;

    public String kshouAppName;

    public String pddAppId;

    public String pddAppSecret;

    public String userAgreementUrl;

    public String privacyPolicyUr;

    /**
     * Holds a resource id, which is 0 unless appStatementDialogRes() is called.
     */
    public int appStatementDialogRes;

    // 金币兑换比例（Builder 默认: 1元：1万金币=10000）
    public float exchangeRate;

    // umeng appkey
    public String umengAppKey;

    // 自定义渠道标识
    public String customChannel;

    // abtest 配置字段
    public String abTestConfig;


    /**
     * Setters can be chained in any order; paired setters such as kshouAppIdAndAppName write the
     * same fields as the single ones, so the last call wins, e.g. kshouAppId("a") followed by
     * kshouAppIdAndAppName("b", "n") leaves the id "b".
     */
    public static class Builder {
        /**
         * Null by default, and build() copies it over the config's empty-string default, so a
         * built config has appKey null unless appKey() was called.
         */
        private String appKey;
        private boolean logEnable;
        private boolean useTestServer;
        private String deviceId;
        public String toponAppId;
        public String toponAppKey;
        /**
         * Matches the config's own -1 default, so a built config still reports -1 when coinIcon()
         * is never called.
         */
        private @DrawableRes int coinIconRes = -1;
        private @ToSdkConfig.ActionType int actionType;
        private String coinText;
        private boolean internalSplashAdEnable = true;
        private String jrttAppId;
        private String gdtUserActionSetId;
        private String gdtAppSecretKey;
        private String kshouAppId;
        private String kshouAppName;
        private String pddAppId;
        private String pddAppSecret;
        private String userAgreementUrl;
        private String privacyPolicyUr;
        private int appStatementDialogRes;
        /**
         * Builder-only default; a config created with new ToSdkConfig() instead starts with
         * exchangeRate 0.
         */
        private float exchangeRate = 10000;
        public String umengAppKey;
        private String customChannel;
        private String abTestConfig;

        // 内置开屏广告启用/禁用
        public Builder internalSplashAdEnable(boolean enable) {
            this.internalSplashAdEnable = enable;
            return this;
        }

        public Builder jrttAppId(String jrttAppId) {
            this.jrttAppId = jrttAppId;
            return this;
        }


        public Builder kshouAppId(String kshouAppId) {
            this.kshouAppId = kshouAppId;
            return this;
        }

        public Builder kshouAppName(String kshouAppName) {
            this.kshouAppName = kshouAppName;
            return this;
        }

        public Builder kshouAppIdAndAppName(String kshouAppId, String kshouAppName) {
            this.kshouAppId = kshouAppId;
            this.kshouAppName = kshouAppName;
            return this;
        }

        public Builder pddAppIdAndAppSecret(String pddAppId, String pddAppSecret) {
            this.pddAppId = pddAppId;
            this.pddAppSecret = pddAppSecret;
            return this;
        }

        public Builder gdtUserActionSetId(String gdtUserActionSetId) {
            this.gdtUserActionSetId = gdtUserActionSetId;
            return this;
        }

        public Builder gdtAppSecretKey(String gdtAppSecretKey) {
            this.gdtAppSecretKey = gdtAppSecretKey;
            return this;
        }

        public Builder gdtAppIdAndAppKey(String gdtUserActionSetId, String gdtAppSecretKey) {
            this.gdtUserActionSetId = gdtUserActionSetId;
            this.gdtAppSecretKey = gdtAppSecretKey;
            return this;
        }

        /**
         * The annotation is only a lint hint, so actionType(5) passes unchecked at runtime and 5
         * is stored as given.
         */
        public Builder actionType(@ToSdkConfig.ActionType int actionType) {
            this.actionType = actionType;
            return this;
        }

        public Builder coinIcon(@DrawableRes int resId) {
            coinIconRes = resId;
            return this;
        }

        public Builder coinText(String text) {
            coinText = text;
            return this;
        }

        /**
         * Sets both topon fields in one call, since the Builder has no separate setter for either.
         */
        public Builder toponAppIdAndAppKey(String appId, String appKey) {
            toponAppId = appId;
            toponAppKey = appKey;
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder logEnable(boolean enable) {
            this.logEnable = enable;
            return this;
        }

        public Builder useTestServer(boolean enable) {
            this.useTestServer = enable;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder userAgreementUrl(String url) {
            this.userAgreementUrl = url;
            return this;
        }

        public Builder privacyPolicyUr(String url) {
            this.privacyPolicyUr = url;
            return this;
        }

        public Builder appStatementDialogRes(int appStatementDialogRes) {
            this.appStatementDialogRes = appStatementDialogRes;
            return this;
        }

        // 最低1元兑换1金币
        public Builder exchangeRate(@FloatRange(from = 1, to = 10000) float exchangeRate) {
            // FloatRange from 1 to 10000 is only a lint check and nothing clamps the value, so
            // exchangeRate(0.5f) stores 0.5 and exchangeRate(20000) stores 20000.
            this.exchangeRate = exchangeRate;
            return this;
        }

        public Builder umengAppKey(String umengAppKey) {
            this.umengAppKey = umengAppKey;
            return this;
        }

        public Builder customChannel(String channel) {
            this.customChannel = channel;
            return this;
        }

        public Builder abTestConfig(String abTestConfig) {
            this.abTestConfig = abTestConfig;
            return this;
        }

        /**
         * Copies each builder field into a new config and does not reset the builder, so calling
         * build() again yields another config with the same values.
         */
        public ToSdkConfig build() {
            ToSdkConfig toSdkConfig = new ToSdkConfig();
            toSdkConfig.appKey = appKey;
            toSdkConfig.logEnable = logEnable;
            toSdkConfig.useTestServer = useTestServer;
            toSdkConfig.deviceId = deviceId;
            toSdkConfig.coinIconRes = coinIconRes;
            toSdkConfig.coinText = coinText;
            toSdkConfig.internalSplashAdEnable = internalSplashAdEnable;
            toSdkConfig.actionType = actionType;
            toSdkConfig.jrttAppId = jrttAppId;
            toSdkConfig.gdtUserActionSetId = gdtUserActionSetId;
            toSdkConfig.gdtAppSecretKey = gdtAppSecretKey;
            toSdkConfig.kshouAppId = kshouAppId;
            toSdkConfig.kshouAppName = kshouAppName;
            toSdkConfig.pddAppId = pddAppId;
            toSdkConfig.pddAppSecret = pddAppSecret;
            toSdkConfig.userAgreementUrl = userAgreementUrl;
            toSdkConfig.privacyPolicyUr = privacyPolicyUr;
            toSdkConfig.appStatementDialogRes = appStatementDialogRes;
            toSdkConfig.exchangeRate = exchangeRate;
            toSdkConfig.toponAppId = toponAppId;
            toSdkConfig.toponAppKey = toponAppKey;
            toSdkConfig.umengAppKey = umengAppKey;
            toSdkConfig.customChannel = customChannel;
            toSdkConfig.abTestConfig = abTestConfig;
            return toSdkConfig;
        }
    }
}
