package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.to.stub.ads.PlainAd;

/**
 * Stand-in for a GDT express ad view: render fills it with the plain ad (with a close word) and
 * reports it rendered, then exposed once it is on screen; a tap reports a click, the close word a
 * close.
 */
public class NativeExpressADView extends FrameLayout {
    static final int COLOR = 0xFF1E88E5;

    private final ADSize size;
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;
    private boolean destroyed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.size = size;
        this.listener = listener;
    }

    public void render() {
        if (getChildCount() == 0) {
            FrameLayout ad = PlainAd.view(getContext(), COLOR, "GDT native");
            ad.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed) listener.onADClicked(NativeExpressADView.this);
                }
            });
            PlainAd.corner(ad, "x", new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!destroyed) listener.onADClosed(NativeExpressADView.this);
                }
            });
            int width = size.width > 0 ? size.width : ViewGroup.LayoutParams.MATCH_PARENT;
            int height = size.height > 0 ? size.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            addView(ad, new LayoutParams(width, height));
        }
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                listener.onRenderSuccess(NativeExpressADView.this);
                PlainAd.whenShown(NativeExpressADView.this, new Runnable() {
                    @Override
                    public void run() {
                        if (!exposed && !destroyed) {
                            exposed = true;
                            listener.onADExposure(NativeExpressADView.this);
                        }
                    }
                });
            }
        });
    }

    public void destroy() {
        destroyed = true;
        removeAllViews();
    }
}
