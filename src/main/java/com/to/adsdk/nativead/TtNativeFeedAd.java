/*
 * Builds and shows a self-rendered feed ad from a TTFeedAd. The first show inflates layoutId and
 * fills its image area according to the ad's image mode. bindAdView then sets the text and icon,
 * registers click views, and attaches the download and dislike handlers. The finished view is
 * cached in adView and handed to the listener on every show. The helper listeners read adView,
 * adListener, downloadStarted and textToDownloadListener directly.
 */
package com.to.adsdk.nativead;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.to.adsdk.AdConfig;
import com.to.adsdk.NativeDecorateLayout;
import com.to.adsdk.R;
import com.to.base.common.ImageLoader;
import com.to.base.common.TLog;
import com.to.tosdk.ToSdkAdDot;
import com.to.tosdk.ToSdkDotHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class TtNativeFeedAd extends BaseNativeAd {

    /**
     * The activity given at construction, not the one passed to show, is used to inflate layouts
     * and create the icon view.
     */
    private Activity activity;
    private TTFeedAd ttFeedAd;
    NativeAdListener adListener;
    View adView;
    /**
     * Maps each action button to the download listener last attached to it. Weak keys let a
     * discarded button be collected, and FeedDownloadTextListener checks this map to ignore
     * updates from listeners that have been replaced.
     */
    Map<TextView, TTAppDownloadListener> textToDownloadListener = new WeakHashMap<>();
    boolean downloadStarted;

    public TtNativeFeedAd(AdConfig adData, Activity activity, TTFeedAd ttFeedAd) {
        super(adData);
        this.activity = activity;
        this.ttFeedAd = ttFeedAd;
    }

    /**
     * Inflates a layout for the ad's image mode and starts loading its pictures; modes other than
     * 2, 3, 4, 5, 15 and 16 return null.
     */
    private View createImageView() {
        View imageLayout = null;
        TLog.d("ToSdk", "TTNativeFeedAdWrap ImageMode", ttFeedAd.getImageMode());
        switch (ttFeedAd.getImageMode()) {
            case 2:
            case 3:
            case 16:
                // 单图
                imageLayout = LayoutInflater.from(activity).inflate(R.layout.to_tt_native_ad_single_pic, null);
                // Only the first image is used. The decoration is scheduled by
                // DecorateImageCallback once that image loads, so a missing or invalid image
                // leaves it unscheduled from this branch.
                if (ttFeedAd.getImageList() != null && !ttFeedAd.getImageList().isEmpty()) {
                    TTImage image = ttFeedAd.getImageList().get(0);
                    if (image != null && image.isValid()) {
                        ImageView adImage = imageLayout.findViewById(R.id.img_iv);
                        adImage.setAdjustViewBounds(true);
                        ImageLoader imageLoader = new ImageLoader();
                        imageLoader.loadImageWithListener(adImage, image.getImageUrl(), new DecorateImageCallback(this));
                    }
                }
                break;
            case 4:
                // 三图
                imageLayout = LayoutInflater.from(activity).inflate(R.layout.to_tt_native_ad_group_pic, null);
                // The pictures load only when at least three images exist; with two, the group
                // layout is returned with no pictures loaded.
                if (ttFeedAd.getImageList() != null && ttFeedAd.getImageList().size() >= 3) {
                    TTImage adImage01 = ttFeedAd.getImageList().get(0);
                    TTImage adImage02 = ttFeedAd.getImageList().get(1);
                    TTImage adImage03 = ttFeedAd.getImageList().get(2);
                    ImageView pic1 = imageLayout.findViewById(R.id.img1_iv);
                    ImageView pic2 = imageLayout.findViewById(R.id.img2_iv);
                    ImageView pic3 = imageLayout.findViewById(R.id.img3_iv);
                    if (adImage01 != null && adImage01.isValid()) {
                        ImageLoader imageLoader = new ImageLoader();
                        imageLoader.loadImage(pic1, adImage01.getImageUrl());
                    }
                    if (adImage02 != null && adImage02.isValid()) {
                        ImageLoader imageLoader = new ImageLoader();
                        imageLoader.loadImage(pic2, adImage02.getImageUrl());
                    }
                    if (adImage03 != null && adImage03.isValid()) {
                        ImageLoader imageLoader = new ImageLoader();
                        imageLoader.loadImage(pic3, adImage03.getImageUrl());
                    }
                }
                break;
            case 5:
            case 15:
                // 视频
                imageLayout = LayoutInflater.from(activity).inflate(R.layout.to_tt_native_ad_video, null);
                if (imageLayout != null) {
                    ViewGroup videoContent = imageLayout.findViewById(R.id.video_lay);
                    View adView = ttFeedAd.getAdView();
                    // Android will not add a view that already has a parent, so the SDK's video
                    // view is moved in only while detached; otherwise the slot keeps its inflated
                    // contents.
                    if (adView != null && adView.getParent() == null) {
                        videoContent.removeAllViews();
                        videoContent.addView(adView);
                    }
                    // this.adView is the container inflated in show just before this call, so for
                    // video the decoration is scheduled right away rather than after an image
                    // load.
                    View viewToCover = this.adView;
                    if (viewToCover != null) {
                        NativeDecorateLayout layDecorate = viewToCover.findViewById(R.id.lay_decorate);
                        if (layDecorate != null) {
                            layDecorate.scheduleShow();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return imageLayout;
    }

    @Override
    public void show(Activity activity, NativeAdListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.adListener = listener;
        // The view is built only once; later shows go straight to notifying the listener with the
        // cached view.
        if (adView == null) {
            adView = LayoutInflater.from(this.activity).inflate(layoutId, null);

            // adView is assigned above, before createImageView runs, because the video branch
            // reads it to schedule the decoration.
            ViewGroup imageContainer = adView.findViewById(R.id.native_ad_content_image_area);
            ImageView adLogo = adView.findViewById(R.id.native_ad_logo);
            adLogo.setImageBitmap(ttFeedAd.getAdLogo());
            // An image mode with no layout of its own leaves the image area empty.
            View imageView = createImageView();
            if (imageView != null) {
                imageContainer.addView(imageView);
            }

            bindAdView(adView);
        }
        this.adListener.onAdRendered(adView, layoutId);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    private void bindAdView(View adContainer) {
        TextView titleView = adContainer.findViewById(R.id.native_ad_title);
        TextView descView = adContainer.findViewById(R.id.native_ad_desc);
        TextView actionBtn = adContainer.findViewById(R.id.native_ad_install_btn);
        actionBtn.setText(ttFeedAd.getButtonText());
        // The action button goes in both the click list and the creative list; the image area goes
        // only in the click list.
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(actionBtn);
        View clickArea = adContainer.findViewById(R.id.native_ad_content_image_area);
        clickViewList.add(clickArea);

        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(actionBtn);
        ttFeedAd.registerViewForInteraction((ViewGroup) adContainer, clickViewList,
                creativeViewList, new TtFeedInteractionListener(this, adContainer));

        titleView.setText(ttFeedAd.getTitle());
        descView.setText(ttFeedAd.getDescription());
        TTImage iconImg = ttFeedAd.getIcon();
        ViewGroup imageArea = adContainer.findViewById(R.id.native_ad_image);
        // The icon is added only when it is valid and the layout has a native_ad_image container.
        if (iconImg != null && iconImg.isValid() && imageArea != null) {
            ImageView img = new ImageView(activity);
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.loadImage(img, iconImg.getImageUrl());
            imageArea.addView(img, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The interaction type replaces the SDK's button text with "Call now" for type 5 and "View
        // details" for types 2 and 3. For type 4 the download listener rewrites the text as the
        // download progresses.
        switch (ttFeedAd.getInteractionType()) {
            case 4:
                ttFeedAd.setActivityForDownloadApp(activity);
                bindDownloadButton();
                break;
            case 5:
                actionBtn.setText("立即拨打");
                break;
            case 2:
            case 3:
                actionBtn.setText("查看详情");
                break;
            default:
                break;
        }
        // The dislike button is optional in the layout; without it, no dislike handling is
        // attached.
        DislikeClickListener dislikeClickListener = new DislikeClickListener(this, adContainer);
        View dislikeView = adContainer.findViewById(R.id.btn_dislike);
        if (dislikeView != null) {
            dislikeView.setOnClickListener(dislikeClickListener);
        }
    }

    /**
     * Does nothing until show has built adView. Each call attaches a new FeedDownloadTextListener
     * and replaces the map entry for the button, so any earlier listener stops changing the text.
     */
    public void bindDownloadButton() {
        if (adView == null) {
            return;
        }
        TextView actionBtn = adView.findViewById(R.id.native_ad_install_btn);
        TTAppDownloadListener downloadListener = new FeedDownloadTextListener(this, actionBtn);
        ttFeedAd.setDownloadListener(downloadListener);
        textToDownloadListener.put(actionBtn, downloadListener);
    }

    /**
     * Sends an event dot with this ad's trace, placement, tag and scene, using the same fixed type
     * and source codes as TtNativeExpressAd.
     */
    void reportAction(String action) {
        ToSdkAdDot adDot = new ToSdkAdDot.Builder()
                .adTraceId(getTraceId())
                .adAction(action)
                .adType("11")
                .adSource("15")
                .adSourceAdId(getSourceAdId())
                .adSceneId(getSceneId())
                .adScene(getScene())
                .build();
        ToSdkDotHelper.adDot(adDot);
    }

    @Override
    public void destroy() {
    }

}
