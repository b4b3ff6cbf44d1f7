/*
 * Carries the caller's request for one ad: scene id and name, accepted view size and native ad
 * layout choices. Instances come only from Builder, which copies its fields in build(). Only
 * getters are exposed, so a built param does not change when the builder is reused.
 */
package com.to.ad;

import com.to.adsdk.R;

public class ToAdParam {
    public static final int NATIVE_AD_TYPE_2 = 2;
    public static final int NATIVE_AD_TYPE_3 = 3;
    public static final int NATIVE_AD_TYPE_4 = 4;

    /**
     * Both stay 0 unless Builder.acceptedViewSize is called.
     */
    private int acceptedViewWidth;
    private int acceptedViewHeight;
    private String adSceneId;
    private String adScene;

    /**
     * 0 means unset; getNativeAdLayoutId then picks a bundled layout from nativeAdRenderType.
     */
    private int nativeAdLayoutId;

    private int nativeAdRenderType;

    public int getAcceptedViewHeight() {
        return acceptedViewHeight;
    }

    public int getAcceptedViewWidth() {
        return acceptedViewWidth;
    }

    public String getAdScene() {
        return adScene;
    }

    public String getAdSceneId() {
        return adSceneId;
    }

    /**
     * An explicit layout id wins. Otherwise render type 2, 3 or 4 maps to the matching bundled
     * layout, and any other value, including the default 0, falls to layout 4. For example, id 0
     * with type 3 gives to_layout_native_ad_3, and type 7 gives to_layout_native_ad_4.
     */
    public int getNativeAdLayoutId() {
        int layoutId = nativeAdLayoutId;
        if (layoutId == 0) {
            switch (nativeAdRenderType) {
                case NATIVE_AD_TYPE_2:
                    layoutId = R.layout.to_layout_native_ad_2;
                    break;
                case NATIVE_AD_TYPE_3:
                    layoutId = R.layout.to_layout_native_ad_3;
                    break;
                case NATIVE_AD_TYPE_4:
                    layoutId = R.layout.to_layout_native_ad_4;
                    break;
                default:
                    layoutId = R.layout.to_layout_native_ad_4;
                    break;
            }
        }
        return layoutId;
    }

    /**
     * Every setter returns the builder for chaining; unset fields reach build() as null or 0.
     */
    public static class Builder {
        private String adSceneId;
        private String adScene;
        private int nativeAdLayoutId;
        private int nativeAdRenderType;
        private int acceptedViewWidth;
        private int acceptedViewHeight;

        public Builder acceptedViewSize(int width, int height) {
            this.acceptedViewWidth = width;
            this.acceptedViewHeight = height;
            return this;
        }

        public Builder adScene(String adScene) {
            this.adScene = adScene;
            return this;
        }

        public Builder adSceneId(String adSceneId) {
            this.adSceneId = adSceneId;
            return this;
        }

        public ToAdParam build() {
            ToAdParam adParam = new ToAdParam();
            adParam.adSceneId = this.adSceneId;
            adParam.adScene = this.adScene;
            adParam.nativeAdLayoutId = this.nativeAdLayoutId;
            adParam.nativeAdRenderType = this.nativeAdRenderType;
            adParam.acceptedViewWidth = this.acceptedViewWidth;
            adParam.acceptedViewHeight = this.acceptedViewHeight;
            return adParam;
        }

        public Builder nativeAdLayoutId(int nativeAdLayoutId) {
            this.nativeAdLayoutId = nativeAdLayoutId;
            return this;
        }

        public Builder nativeAdRenderType(int nativeAdRenderType) {
            this.nativeAdRenderType = nativeAdRenderType;
            return this;
        }
    }
}
