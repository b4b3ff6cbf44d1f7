package com.to.withdraw.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A vertical step line of the apply-done page: grey track, filled from the top down to the
 * current fraction (0..1). startAnim fills it to a target and then reports the end.
 */
public class AnimLineView extends View {
    private static final long DURATION_MS = 600;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public AnimLineView(Context context) {
        this(context, null);
    }

    public AnimLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(0xffe5e5e5);
        linePaint.setColor(0xff07c160);
    }

    /**
     * Fills the line from where it is to target (clamped to 0..1); listener hears the animation's
     * start and end.
     */
    public void startAnim(float target, Animator.AnimatorListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(progress, Math.max(0f, Math.min(1f, target)));
        animator.setDuration(DURATION_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        canvas.drawRect(0, 0, width, height * progress, linePaint);
    }
}
