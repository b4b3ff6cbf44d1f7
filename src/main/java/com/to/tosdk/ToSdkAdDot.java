/*
 * Carries the fields of one ad tracking event, such as its request trace id, action code, source,
 * format, scene and config id, all held as strings. Instances are filled only through the nested
 * Builder, whose build() copies every current builder value into a fresh object, so one builder
 * can be reused and later setter calls do not change dots already built. The nested interfaces
 * hold the string codes meant for those fields, and adConfigId is the only value a caller can
 * still change after build().
 */
package com.to.tosdk;

/**
 * 广告打点实体类
 *
 * <pre>
 * 一、部分参数详细解释
 *
 * 1. 用户在聚合平台寻找指定广告的流程如下：
 *
 *     广告聚合平台-后台-广告机构
 *
 * 2. 用户在聚合平台设置具体策略的流程如下：
 *
 *     广告聚合平台-后台-广告场景-单次广告请求-广告位ID-开关
 *
 * 3. 聚合平台打点的组成层级参数如下：
 *
 *     广告机构（adAgency）-广告场景（adScene）-单次广告请求（adTraceId）
 *
 * {@link AdAction}
 * 广告事件
 *
 * {@link AdAgency}
 * 广告机构
 *
 * {@link AdPlatform}
 * 发起请求所在的平台（topon）
 *
 * {@link AdSource}
 * 广告源(admob/applovin/adcolony)。
 *
 * {@link AdType}
 * 10、开屏 11、信息流 12、Banner 13、插屏 14、激励视频 15、Draw视频流
 *
 * {@link ToSdkAdDot#adSourceAdId}
 * 使用topon自己的广告源ID(就是topon后台show一屏里面的topon_guid)
 *
 * {@link ToSdkAdDot#adTraceId}
 * 单次广告请求traceId。每次发起广告请求识别一个新id
 *
 * {@link ToSdkAdDot#adScene}
 * 针对广告的使用场景，做一个细粒度的划分，可以将一些广告加载放到一个特性场景中，例如:[开屏加载的打点adScene，微信转圈的打点adScene]
 *
 * 4.打点重复上报数据
 * {@link ToSdkAdDot#adSceneId}
 * {@link ToSdkAdDot#adConfigId}
 * </pre>
 */
public class ToSdkAdDot {

    // 单次广告请求traceId
    private String adTraceId;

    // 广告事件
    private String adAction;

    // 广告源
    private String adSource;

    // topon自己的广告源ID
    private String adSourceAdId;
    /**
     * Lets readers tell an adSourceAdId passed as null apart from one never supplied, because the
     * builder raises this flag on every adSourceAdId() call, whatever the argument.
     */
    private boolean isAdSourceAdIdSet; // 可能为 null，需要记录一下

    // 广告形式
    private String adType;

    // 广告类型
    private String adContentType;

    // 广告场景
    private String adScene;

    // 平台
    private String adPlatform;

    // 平台广告位
    private String adPlatformAdId;

    // 广告机构
    private String adAgency;

    // 唯一标识
    private String adSceneId;

    // 广告配置id
    private String adConfigId;

    /**
     * Each getter returns what the builder held at build() time, so any field whose setter was
     * never called reads as null.
     */
    public String getAdTraceId() {
        return adTraceId;
    }

    public String getAdAction() {
        return adAction;
    }

    public String getAdSource() {
        return adSource;
    }

    public String getAdSourceAdId() {
        return adSourceAdId;
    }

    /**
     * True for a dot built after any adSourceAdId() call, including adSourceAdId(null), and false
     * otherwise, even though getAdSourceAdId() returns null in both cases.
     */
    public boolean isAdSourceAdIdSet() {
        return isAdSourceAdIdSet;
    }

    public String getAdType() {
        return adType;
    }

    public String getAdContentType() {
        return adContentType;
    }

    public String getAdScene() {
        return adScene;
    }

    public String getAdPlatform() {
        return adPlatform;
    }

    public String getAdPlatformAdId() {
        return adPlatformAdId;
    }

    public String getAdAgency() {
        return adAgency;
    }

    public String getAdSceneId() {
        return adSceneId;
    }

    public String getAdConfigId() {
        return adConfigId;
    }

    /**
     * The only mutator on a built dot, so the config id can be attached or replaced after build()
     * while every other field stays as the builder left it.
     */
    public void setAdConfigId(String adConfigId) {
        this.adConfigId = adConfigId;
    }

    /**
     * Starts with all strings null and the flag false; setters can be chained in any order, and a
     * repeated call keeps only the last value.
     */
    public static class Builder {
        private String adTraceId;
        private String adAction;
        private String adSource;
        private String adSourceAdId;
        private boolean isAdSourceAdIdSet;
        private String adType;
        private String adContentType;
        private String adScene;
        private String adPlatform;
        private String adPlatformAdId;
        private String adAgency;
        private String adSceneId;

        private String adConfigId;

        /**
         * Copies the builder's current values field by field into a new dot; fields never set stay
         * null, and the builder itself is left as it was for further builds.
         */
        public ToSdkAdDot build() {
            ToSdkAdDot dot = new ToSdkAdDot();
            dot.adTraceId = this.adTraceId;
            dot.adAction = this.adAction;
            dot.adSource = this.adSource;
            dot.adSourceAdId = this.adSourceAdId;
            dot.isAdSourceAdIdSet = this.isAdSourceAdIdSet;
            dot.adType = this.adType;
            dot.adContentType = this.adContentType;
            dot.adScene = this.adScene;
            dot.adPlatform = this.adPlatform;
            dot.adPlatformAdId = this.adPlatformAdId;
            dot.adAgency = this.adAgency;
            dot.adSceneId = this.adSceneId;
            dot.adConfigId = this.adConfigId;
            return dot;
        }

        public Builder adTraceId(String adTraceId) {
            this.adTraceId = adTraceId;
            return this;
        }

        public Builder adAction(String adAction) {
            this.adAction = adAction;
            return this;
        }

        public Builder adSource(String adSource) {
            this.adSource = adSource;
            return this;
        }

        /**
         * Raises the flag even for a null id, so new Builder().adSourceAdId(null).build() yields
         * getAdSourceAdId() null together with isAdSourceAdIdSet() true.
         */
        public Builder adSourceAdId(String adSourceAdId) {
            this.adSourceAdId = adSourceAdId;
            isAdSourceAdIdSet = true;
            return this;
        }

        public Builder adType(String adType) {
            this.adType = adType;
            return this;
        }

        public Builder adContentType(String adContentType) {
            this.adContentType = adContentType;
            return this;
        }

        public Builder adScene(String adScene) {
            this.adScene = adScene;
            return this;
        }

        public Builder adPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
            return this;
        }
        public Builder adPlatformAdId(String adPlatformAdId) {
            this.adPlatformAdId = adPlatformAdId;
            return this;
        }

        public Builder adAgency(String adAgency) {
            this.adAgency = adAgency;
            return this;
        }

        public Builder adSceneId(String adSceneId) {
            this.adSceneId = adSceneId;
            return this;
        }

        public Builder adConfigId(String adConfigId) {
            this.adConfigId = adConfigId;
            return this;
        }
    }

    /**
     * Format codes for adType, kept as decimal strings from "10" to "15", so comparing them with a
     * dot's field needs string equality rather than numeric comparison.
     */
    public interface AdType {
        String SPLASH = "10"; //开屏
        String NATIVE = "11"; //信息流
        String BANNER = "12"; //banner
        String INTERSTITIAL = "13"; //插屏
        String REWARDED_VIDEO = "14"; //激励视频
        String DRAW_VIDEO = "15"; //Draw视频流
    }

    /**
     * Event codes for adAction; each constant is a distinct string that the dot carries unchanged.
     */
    public interface AdAction {
        String AD_REQUEST = "9000000038"; // 广告请求
        String AD_LOAD_SUCCEED = "9000000039"; // 广告请求成功
        String AD_LOAD_FAILED = "9000000040"; // 广告请求失败
        String AD_SHOW = "9000000041"; // 广告曝光
        String AD_CLICK = "9000000042"; // 广告点击
        String AD_CLOSE = "9000000043"; // 广告关闭
        String AD_DOWNLOAD_START = "9000000044"; // 开始下载
        String AD_DOWNLOAD_FINISH = "9000000045"; // 下载完成
        String AD_INSTALL_FINISH = "9000000046"; // 安装完成
        String AD_NO_MATCH_CONFIG = "9000000075"; //日志跟踪,Sdk没有对应广告配置场景
    }

    /**
     * The single agency code offered for adAgency.
     */
    public interface AdAgency {
        String TOSDK = "1";
    }

    /**
     * The single platform code offered for adPlatform.
     */
    public interface AdPlatform {
        String TOPON = "2";
    }

    /**
     * Source codes for adSource; every listed value is distinct and the sequence skips some
     * numbers, so a new code has to be checked against the whole list rather than only the largest
     * value.
     */
    public interface AdSource {
        // 注意修改的时候，id 勿重复
        String FACEBOOK = "1"; // Facebook Audience
        String ADMOB = "2"; // Admob
        String INMOBI = "3"; // Inmobi
        String FLURRY = "4"; // Flurry
        String APPLOVIN = "5"; // Applovin
        String MINTEGRAL = "6"; // Mintegral (formerly MobVista)
        String MOPUB = "7"; // MoPub
        String GDT = "8"; // 广点通 Tencent
        String CHARTBOOST = "9"; // Chartboost
        String TAPJOY = "10"; // Tapjoy
        String IRONSOURCE = "11"; // IronSource
        String UNITYADS = "12"; // Unity Ads
        String VUNGLE = "13"; // Vungle
        String ADCOLONY = "14"; //AdColony
        String TT = "15"; // TikTok(穿山甲)
        String UNIPLAY = "16"; // Uniplay
        String ONEWAY = "17"; // Oneway
        String JSY = "19"; // Wonder Brands Network (金山云)
        String APPNEXT = "21"; //	AppNext
        String BAIDU = "22"; // Baidu (百度)
        String NEND = "23"; // nend
        String MAIO = "24"; // Maio
        String STARTAPP = "25"; // StartApp
        String SUPERAWESOME = "26"; // Super Awesome
        String KS = "28"; // KS
        String SIGMOB = "29"; // SIGMOB
        String TOPON_PUSH = "35"; // TopOn Push
        String OGURY = "36"; // OGURY
    }

}
