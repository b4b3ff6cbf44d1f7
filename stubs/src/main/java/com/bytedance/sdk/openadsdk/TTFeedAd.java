/*
 * Always a video-mode ad whose video is the plain ad view, with no images, logo or icon; the
 * download activity and listener are only stored, and show is reported once the container reaches
 * the screen.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.to.stub.ads.PlainAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for a Pangle (TT) feed ad that the host renders: a video-mode ad (5) whose video is the
 * plain ad view, so no image is fetched. After registerViewForInteraction the container reports
 * its show once on screen and its views report clicks.
 */
public class TTFeedAd extends TTNativeAd {
    static final int COLOR = 0xFFE53935;
    static final int IMAGE_MODE_VIDEO = 5;

    private final Context context;
    private View adView;
    private Activity downloadActivity;
    private TTAppDownloadListener downloadListener;

    TTFeedAd(Context context) {
        this.context = context;
    }

    public int getImageMode() {
        return IMAGE_MODE_VIDEO;
    }

    public List<TTImage> getImageList() {
        return Collections.emptyList();
    }

    public View getAdView() {
        if (adView == null) {
            adView = PlainAd.view(context, COLOR, getTitle());
        }
        return adView;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getButtonText() {
        return "Open";
    }

    public String getTitle() {
        return "Pangle feed";
    }

    public String getDescription() {
        return "A plain ad of the Pangle stand-in";
    }

    /** The ad has no icon image. */
    public TTImage getIcon() {
        return null;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews,
                                           final List<View> creativeViews,
                                           final TTNativeAd.AdInteractionListener listener) {
        List<View> views = new ArrayList<>(clickViews);
        for (View view : creativeViews) {
            if (!views.contains(view)) {
                views.add(view);
            }
        }
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (creativeViews.contains(v)) {
                        listener.onAdCreativeClick(v, TTFeedAd.this);
                    } else {
                        listener.onAdClicked(v, TTFeedAd.this);
                    }
                }
            });
        }
        PlainAd.whenShown(container, new Runnable() {
            @Override
            public void run() {
                listener.onAdShow(TTFeedAd.this);
            }
        });
    }

    public void setActivityForDownloadApp(Activity activity) {
        this.downloadActivity = activity;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }
}
