/*
 * Shows one banner from a BaseBannerAd in a full-size FrameLayout added to the host's root view,
 * and shrinks the banner toward its bottom edge when it is taller than the wrapper's height.
 * show() attaches the container and wires the wrapper's events: a click loads a new banner that
 * replaces the old one, and a close destroys everything. View work runs on the main thread; show,
 * setVisibility and destroy post themselves there when called from elsewhere. mBannerContainer
 * exists only after showInternal has run, so setVisibility before that does nothing.
 */
package com.to.ad.banner;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.to.ad.ToAdInfo;
import com.to.adsdk.AdConfig;
import com.to.adsdk.banner.BaseBannerAd;
import com.to.base.common.TLog;
import com.to.base.common.ThreadUtil;

/**
 * banner广告
 */
public class ToBannerAd {

    private static final String TAG = "ToBannerAd";

    //真正轮播的Banner广告
    private BaseBannerAd mBannerAdWrap;

    /**
     * Once true, later destroy() calls return at once.
     */
    private boolean mHadDestroy;

    //Banner容器
    private FrameLayout mBannerContainer;

    /**
     * The wrapper's view at construction, added on the first show; refreshed banners arrive
     * through the refresh callback instead.
     */
    private View mBannerView;

    /**
     * bannerAdWrap must be non-null. Its current view is kept for the first show().
     */
    public ToBannerAd(BaseBannerAd bannerAdWrap) {
        this.mBannerAdWrap = bannerAdWrap;
        mBannerView = bannerAdWrap.getView();
    }

    /**
     * Runs on the main thread after showInternal has created mBannerContainer. isRefresh is true
     * on refresh, which clears the previous banner first; the first show adds without clearing.
     */
    private void addBannerView(View bannerView, boolean isRefresh) {
        if (bannerView == null) {
            return;
        }
        if (isRefresh) {
            mBannerContainer.removeAllViews();
        }
        // A height of 0 or less means the wrapper gave none, so the view wraps its content
        // instead; the width is passed as given.
        int viewHeight = mBannerAdWrap.getHeight();
        if (viewHeight <= 0) {
            viewHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(mBannerAdWrap.getWidth(), viewHeight);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER;
        mBannerContainer.addView(bannerView, lp);

        // The same wrapper height serves as the accepted height for the scaling below, and a value
        // of 0 or less disables scaling.
        final int acceptedViewHeight = mBannerAdWrap.getHeight();
        //广告视图高于可接受高度时，按比例缩小
        bannerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int bannerWidth = bannerView.getWidth();
                int bannerHeight = bannerView.getHeight();
                TLog.d("ToSdk", TAG, "BannerView size", bannerWidth, bannerHeight);

                // Until both sides exceed 1 pixel, the listener stays registered and waits for a
                // later layout pass.
                if (bannerWidth > 1 && bannerHeight > 1) {
                    // 获取到宽高后，需要删除这个 监听，不要造成循环回调
                    bannerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // 对去底部进行缩小处理
                    if (acceptedViewHeight > 0 && acceptedViewHeight < bannerHeight) {
                        // For example, an accepted height of 100 and a banner of 150 give a ratio
                        // of 0.667, and the pivot at bottom centre keeps the scaled banner on the
                        // container's bottom edge.
                        float ratio = 1.0f * acceptedViewHeight / bannerHeight;
                        TLog.d("ToSdk", TAG, "ratio", ratio);
                        bannerView.setPivotX((float) bannerWidth / 2);
                        bannerView.setPivotY(bannerHeight);
                        bannerView.setScaleX(ratio);
                        bannerView.setScaleY(ratio);
                    }
                }

            }
        });
    }


    /**
     * Destroys the wrapper, then detaches the container from its parent if it was attached.
     */
    private void destroyInternal() {
        if (mBannerAdWrap != null) {
            mBannerAdWrap.destroy();
        }

        if (mBannerContainer != null && null != mBannerContainer.getParent()) {
            ((ViewGroup) mBannerContainer.getParent()).removeView(mBannerContainer);
        }
    }

    /**
     * Asks the wrapper for a new ad. When its callback delivers a view, the view is swapped in
     * with isRefresh true so the old banner is removed first.
     */
    private void refreshBanner() {
        TLog.d("ToSdk", TAG, "refreshBanner");
        if (mBannerAdWrap == null) {
            return;
        }
        mBannerAdWrap.loadAd(new BaseBannerAd.RefreshCallback() {
            @Override
            public void onBannerRefresh(View bannerView) {
                addBannerView(bannerView, true);
            }
        });
    }

    /**
     * Creates a fresh container each time; the guard in show() stops a second show only while the
     * earlier container is still attached.
     */
    private void showInternal(ViewGroup rootLay) {
        mBannerContainer = new FrameLayout(rootLay.getContext());
        ViewGroup.LayoutParams containerLp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);
        rootLay.addView(mBannerContainer, containerLp);
        addBannerView(mBannerView, false);
    }

    /**
     * The flag is set before any work, so a second call, including one from onBannerClose, returns
     * at once. Off the main thread the work is posted to the main looper.
     */
    public void destroy() {
        if (mHadDestroy) return;
        mHadDestroy = true;

        if (ThreadUtil.isMainThread()) {
            destroyInternal();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    destroyInternal();
                }
            });
        }
    }

    /**
     * Delegates to the wrapper on each call rather than caching.
     */
    public ToAdInfo getLoadedAdInfo() {
        return mBannerAdWrap.getAdInfo();
    }

    /**
     * Off the main thread (the game calls from its GL thread) the change is posted to the main
     * looper, as destroy() does.
     */
    public void setVisibility(final int visible) {
        TLog.d("ToSdk", TAG, "setVisibility", visible);
        if (mBannerContainer != null) {
            if (ThreadUtil.isMainThread()) {
                mBannerContainer.setVisibility(visible);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mBannerContainer.setVisibility(visible);
                    }
                });
            }
        }
    }

    public void show(ViewGroup rootLay) {
        TLog.d("ToSdk", TAG, "show", rootLay);
        // A container that was destroyed or removed has no parent, so show() may run again and
        // build a new container.
        if (mBannerContainer != null && mBannerContainer.getParent() != null) {
            TLog.e("ToSdk", TAG, "show", "had shown");
            return;
        }
        if (mBannerAdWrap != null) {
            mBannerAdWrap.setEventListener(new BaseBannerAd.EventListener() {
                @Override
                public void onBannerClicked(ToAdInfo info) {
                    TLog.d("ToSdk", TAG, "onBannerClicked");
                    refreshBanner();
                }

                @Override
                public void onBannerClose() {
                    TLog.d("ToSdk", TAG, "onBannerClose");
                    destroy();
                }

                @Override
                public void onBannerShow(ToAdInfo adInfo) {
                    TLog.d("ToSdk", TAG, "onBannerShow");
                }
            });
        }

        // Off the main thread the work is posted to rootLay, so the container is not there yet
        // when show() returns.
        if (ThreadUtil.isMainThread()) {
            showInternal(rootLay);
        } else {
            rootLay.post(new Runnable() {
                @Override
                public void run() {
                    showInternal(rootLay);
                }
            });
        }
    }

    /**
     * Re-initialises the wrapper with the new config; clearOld is passed through unchanged.
     */
    public void updateAdInfo(AdConfig adConfigInfo, boolean clearOld) {
        mBannerAdWrap.init(adConfigInfo, clearOld);
    }

    public void updateBannerListener(ToBannerAdListener adListener) {
        mBannerAdWrap.setAdListener(adListener);
    }
}
