/*
 * Shows adapter-supplied views one at a time as a ViewFlipper and animates between them with an
 * in/out animation pair. The constructor settles the animations. It keeps any pair the superclass
 * already set from the layout; otherwise it picks a pair from the mv_direction attribute.
 * setAdapter then replaces all children with one full-size view per adapter item, and the flipping
 * itself is left to the ViewFlipper API.
 */
package com.to.withdraw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ViewFlipper;

import com.to.withdraw.R;
import com.to.withdraw.ui.CarouselAdapter;

public class CarouselView extends ViewFlipper {

    /**
     * Slide direction chosen by mv_direction; the constructor maps the attribute by its position
     * in directions, not by the code argument.
     */
    public enum Direction {

        LEFT_TO_RIGHT(0),
        TOP_TO_BOTTOM(1),
        RIGHT_TO_LEFT(2),
        BOTTOM_TO_TOP(3);

        Direction(int code) {

        }
    }

    private final String tag = CarouselView.class.getSimpleName();
    private CarouselAdapter adapter;
    /**
     * Indexed by the raw mv_direction value, so that value must be 0 to 3.
     */
    private final Direction[] directions = new Direction[]{Direction.LEFT_TO_RIGHT, Direction.TOP_TO_BOTTOM, Direction.RIGHT_TO_LEFT, Direction.BOTTOM_TO_TOP};
    private Direction direction;

    public CarouselView(Context context) {
        this(context, null);
    }

    /**
     * Requires adapter to be set; it is called only from setAdapter, which rejects null.
     */
    private void refreshChildren() {
        // Clears the previous children so a second setAdapter does not stack items; an adapter
        // with a count of zero leaves the flipper empty.
        removeAllViews();
        int numItems = adapter.getCount();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < numItems; i++) {
            View view = adapter.getView(i, getContext(), this);
            addView(view, params);
        }
    }

    public void setAdapter(CarouselAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("CarouselView's adapter must not be null!");
        }
        this.adapter = adapter;
        refreshChildren();
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CarouselView);
        Animation in = getInAnimation();
        Animation out = getOutAnimation();
        // If either animation is missing, both are replaced by the pair for the configured
        // direction, so a single animation set by the superclass is overwritten as well.
        if (in == null || out == null) {
            // The default 0 selects LEFT_TO_RIGHT, which falls to the default branch: left-in with
            // right-out.
            int directionIndex = typedArray.getInt(R.styleable.CarouselView_mv_direction, 0);
            direction = directions[directionIndex];
            switch (direction) {
                case TOP_TO_BOTTOM:
                    in = AnimationUtils.loadAnimation(getContext(), R.anim.to_anim_top_in);
                    out = AnimationUtils.loadAnimation(getContext(), R.anim.to_anim_bottom_out);
                    break;
                case RIGHT_TO_LEFT:
                    in = AnimationUtils.loadAnimation(getContext(), R.anim.to_anim_right_in);
                    out = AnimationUtils.loadAnimation(getContext(), R.anim.to_anim_left_out);
                    break;
                case BOTTOM_TO_TOP:
                    in = AnimationUtils.loadAnimation(getContext(), R.anim.to_anim_bottom_in);
                    out = AnimationUtils.loadAnimation(getContext(), R.anim.to_anim_top_out);
                    break;
                default:
                    in = AnimationUtils.loadAnimation(getContext(), R.anim.to_anim_left_in);
                    out = AnimationUtils.loadAnimation(getContext(), R.anim.to_anim_right_out);
                    break;
            }
        }
        // Recycled only after the direction value has been read.
        typedArray.recycle();
        setInAnimation(in);
        setOutAnimation(out);
    }
}
