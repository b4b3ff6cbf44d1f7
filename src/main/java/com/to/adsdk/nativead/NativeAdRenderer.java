/*
 * Renders a native ad into a layout that is inflated once and then reused. createView supplies the
 * root view and falls back to the built-in layout when a custom one lacks the required ids.
 * renderAdView clears the previous content and then fills the view. Express ads show only their
 * media view, while self-rendered ads get an icon, main media or image, texts, a source label, a
 * logo and a close handler.
 */
package com.to.adsdk.nativead;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.to.adsdk.NativeDecorateLayout;
import com.to.adsdk.R;
import com.to.base.common.ImageLoader;
import com.to.base.common.TLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc  : 原生广告渲染
 * </pre>
 */
public class NativeAdRenderer implements ATNativeAdRenderer<CustomNativeAd> {
    Context context;
    /**
     * Read directly by CloseClickListener when the dislike button is clicked; it may stay null.
     */
    CloseListener closeListener;
    int layoutId;
    //宽度
    int width;
    int networkType;
    View rootView;
    /**
     * Rebuilt on each self-rendered call with the call-to-action view and the media container;
     * express renders leave the previous list in place.
     */
    List<View> clickViews = new ArrayList<>();

    public NativeAdRenderer(Context context, int layoutId, int width) {
        this.context = context;
        // A layout id of 0 selects the built-in item layout; a non-zero id is checked for the
        // required views only later, in createView.
        this.layoutId = layoutId != 0 ? layoutId : R.layout.to_at_native_ad_item;
        this.width = width;
    }

    @Override
    public void renderAdView(final View view, final CustomNativeAd nativeAd) {
        // Every lookup here except the close button is used without a null check, so the layout
        // must contain all of them; these are the seven ids that isLayoutValid checks.
        final TextView mTitleView = view.findViewById(R.id.native_ad_title);
        final TextView mDescView = view.findViewById(R.id.native_ad_desc);
        final TextView mCtaView = view.findViewById(R.id.native_ad_install_btn);
        final TextView mFrom = view.findViewById(R.id.native_ad_from);
        final ViewGroup mMediaView = view.findViewById(R.id.native_ad_content_image_area);
        final ViewGroup mAdIconView = view.findViewById(R.id.native_ad_image);
        final ImageView mLogoView = view.findViewById(R.id.native_ad_logo);
        final View mCloseView = view.findViewById(R.id.btn_dislike);
        //先设置为空
        mTitleView.setText("");
        mDescView.setText("");
        mCtaView.setText("");
        mFrom.setText("");
        mTitleView.setText("");
        //移除原来的视图
        mMediaView.removeAllViews();
        mAdIconView.removeAllViews();
        mLogoView.setImageDrawable(null);
        // The media view is requested with the container's current width, which is 0 before the
        // container has been laid out.
        View mMainView = nativeAd.getAdMediaView(mMediaView, mMediaView.getWidth());
        if (nativeAd.isNativeExpress()) {
            mTitleView.setVisibility(View.GONE);
            mDescView.setVisibility(View.GONE);
            mCtaView.setVisibility(View.GONE);
            mLogoView.setVisibility(View.GONE);
            mAdIconView.setVisibility(View.GONE);
            // A media view still attached elsewhere from an earlier render must be detached first,
            // because addView throws for a view that already has a parent.
            if (mMainView.getParent() != null) {
                ((ViewGroup) mMainView.getParent()).removeView(mMainView);
            }
            mMediaView.addView(mMainView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mDescView.setVisibility(View.VISIBLE);
            mCtaView.setVisibility(View.VISIBLE);
            mLogoView.setVisibility(View.VISIBLE);
            mAdIconView.setVisibility(View.VISIBLE);
            View iconView = nativeAd.getAdIconView();
            ImageView imageView = new ImageView(context);
            // Without a network-provided icon view, a new ImageView is added and filled from the
            // icon URL.
            if (iconView == null) {
                mAdIconView.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                new ImageLoader().loadImage(imageView, nativeAd.getIconImageUrl());
            } else {
                mAdIconView.addView(iconView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            // A media view is wrapped in the inflated video layout and the decoration is scheduled
            // at once; without one, a plain image is loaded and the decoration waits for
            // AdImageLoadCallback's success.
            if (mMainView != null) {
                View video = LayoutInflater.from(context).inflate(R.layout.to_tt_native_ad_video, null);
                ViewGroup videoLayout = video.findViewById(R.id.video_lay);
                videoLayout.addView(mMainView);
                mMediaView.addView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                NativeDecorateLayout layout = view.findViewById(R.id.lay_decorate);
                if (layout != null) layout.scheduleShow();
            } else {
                ImageView mAdImage = new ImageView(context);
                new ImageLoader().loadImageWithListener(mAdImage, nativeAd.getMainImageUrl(), new AdImageLoadCallback(this, view));
                mAdImage.setAdjustViewBounds(true);
                ViewGroup.LayoutParams imageLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                mAdImage.setLayoutParams(imageLp);
                mMediaView.addView(mAdImage, imageLp);
            }
            mTitleView.setText(nativeAd.getTitle());
            mDescView.setText(nativeAd.getDescriptionText());
            mCtaView.setText(nativeAd.getCallToActionText());
            //广告来源 操作没有默认隐藏
            if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {
                mFrom.setText(nativeAd.getAdFrom() != null ? nativeAd.getAdFrom() : "");
                mFrom.setVisibility(View.VISIBLE);
            } else {
                mFrom.setVisibility(View.GONE);
            }
            // The close handler is attached only in the self-rendered branch; express renders
            // leave any earlier listener on the button.
            CloseClickListener listener = new CloseClickListener(this, view, nativeAd);
            if (mCloseView != null) mCloseView.setOnClickListener(listener);
            mLogoView.setImageBitmap(nativeAd.getAdLogo());
            // The ad-choice icon, when given, takes the logo's place, not the icon's.
            if (!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())) {
                new ImageLoader().loadImage(mLogoView, nativeAd.getAdChoiceIconUrl());
            }
            clickViews.clear();
            clickViews.add(mCtaView);
            clickViews.add(mMediaView);

        }
    }

    @Override
    public View createView(final Context context, int networkType) {
        // rootView is inflated only once per renderer, and later calls reuse it.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(layoutId, null);
            boolean layoutValid = isLayoutValid(rootView);
            // A custom layout missing any required id is replaced by the built-in item layout,
            // which is not checked again.
            if (!layoutValid) {
                TLog.d("ToSdk", "自定义TopOn原生广告布局不合法！ 布局Id不合法或布局不包含规定的控件Id!");
                rootView = LayoutInflater.from(context).inflate(R.layout.to_at_native_ad_item, null);
            }
        }
        // networkType is updated on every call, and the reused root is then detached from any
        // earlier parent so the caller can attach it again.
        this.networkType = networkType;
        //从原来的父布局中移除
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    public List<View> getClickViews() {
        return clickViews;
    }

    /**
     * The dislike button is not required here, because renderAdView tolerates its absence.
     */
    private boolean isLayoutValid(View view) {
        return view != null
                && view.findViewById(R.id.native_ad_title) != null
                && view.findViewById(R.id.native_ad_desc) != null
                && view.findViewById(R.id.native_ad_install_btn) != null
                && view.findViewById(R.id.native_ad_from) != null
                && view.findViewById(R.id.native_ad_content_image_area) != null
                && view.findViewById(R.id.native_ad_image) != null
                && view.findViewById(R.id.native_ad_logo) != null;
    }

    public void setCloseListener(CloseListener listener) {
        this.closeListener = listener;
    }

    /**
     * Called by CloseClickListener after the ad view has been removed.
     */
    public interface CloseListener {
        void onAdClose();
    }
}
