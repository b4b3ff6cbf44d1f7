/*
 * Draws a rounded track and, over it, a rounded fill that grows from the left in proportion to
 * currentPercent. The constructor reads colours, heights, corner radii and the margin from the
 * view's XML attributes; setCurrentPercent clamps and stores the fraction and asks for a redraw;
 * onDraw lays both shapes out around the vertical centre of the view.
 */
package com.to.withdraw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.to.withdraw.R;

/**
 * A rounded bar (bg) with a rounded fill (progress) from the left. Both are centred vertically;
 * bp_margin is the gap between the bar's edge and the fill.
 */
public class ProgressView extends View {
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One RectF serves both shapes and is set again before each drawRoundRect, so onDraw allocates
     * nothing per frame.
     */
    private final RectF rect = new RectF();
    private float bgHeight;
    private float bgRoundConner;
    private float margin;
    /**
     * 0 (unset) means the fill takes the track height minus twice the margin.
     */
    private float progressHeight;
    private float progressRoundConner;
    private float currentPercent;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attrs null, as from the one-argument constructor, every getter below returns its
        // default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressView);
        bgPaint.setColor(typedArray.getColor(R.styleable.ProgressView_bg_color, 0xffe0e0e0));
        progressPaint.setColor(typedArray.getColor(R.styleable.ProgressView_progress_color, 0xffff7a1a));
        // A height of 0 (unset) means the view's own height.
        bgHeight = typedArray.getDimension(R.styleable.ProgressView_bg_height, 0);
        bgRoundConner = typedArray.getDimension(R.styleable.ProgressView_bg_round_conner, 0);
        margin = typedArray.getDimension(R.styleable.ProgressView_bp_margin, 0);
        progressHeight = typedArray.getDimension(R.styleable.ProgressView_progress_height, 0);
        progressRoundConner = typedArray.getDimension(R.styleable.ProgressView_progress_round_conner, 0);
        // The TypedArray goes back to the pool here and must not be read afterwards.
        typedArray.recycle();
    }

    /**
     * percent is a fraction; callers pass balance / 100 unclamped, so it is kept within 0..1.
     */
    public void setCurrentPercent(float percent) {
        currentPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        // A set bg_height is capped at the view height: bg_height 40 in a 30 px view gives 30, and
        // unset also gives 30.
        float bh = bgHeight > 0 ? Math.min(bgHeight, height) : height;
        rect.set(0, (height - bh) / 2, width, (height + bh) / 2);
        canvas.drawRoundRect(rect, bgRoundConner, bgRoundConner, bgPaint);

        // A set progress_height is capped at the view height, not at the track; unset it is bh
        // minus both margins, e.g. bh 30, margin 4 gives 22, and a margin over half of bh gives a
        // height of 0 or less.
        float ph = progressHeight > 0 ? Math.min(progressHeight, height) : bh - 2 * margin;
        // The fill spans the track's inner width: width 200, margin 4 and 0.5 give 96 px, drawn
        // from x 4 to x 100.
        float fill = (width - 2 * margin) * currentPercent;
        // At 0 percent, or with no height left, only the track is drawn.
        if (fill > 0 && ph > 0) {
            rect.set(margin, (height - ph) / 2, margin + fill, (height + ph) / 2);
            canvas.drawRoundRect(rect, progressRoundConner, progressRoundConner, progressPaint);
        }
    }
}
