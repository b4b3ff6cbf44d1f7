/*
 * FrameLayout that can replace its children with a square colored view spinning around the
 * layout's center. scheduleShow posts a LayoutRunnable for this layout after one second.
 * onDetachedFromWindow stops the animation.
 */
package com.to.adsdk;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

public class NativeDecorateLayout extends FrameLayout {

  private boolean decorateEnabled = true;
  private View rotatingView;

  public NativeDecorateLayout(@NonNull Context context) {
    this(context, null);
  }


  public NativeDecorateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public NativeDecorateLayout(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  final void showRotatingDecoration() {
    if (!decorateEnabled) {
      return;
    }
    // Removes the earlier decoration and any other children, so repeated calls do not stack views.
    removeAllViews();

    int right = getWidth() / 2;
    int bottom = getHeight() / 2;
    // Half the layout's diagonal. For example, 1080x1920 gives right 540, bottom 960 and distance
    // sqrt(291600+921600), which truncates to 1101. A layout that has not been measured yet gives
    // 0, and the square has zero size.
    int distance = (int) Math.sqrt(right * right + bottom * bottom);
    rotatingView = new View(getContext());
    rotatingView.setBackgroundResource(R.drawable.to_ad_img_color);
    LayoutParams rotatingLayoutParams = new LayoutParams(distance, distance);
    rotatingLayoutParams.width = distance;
    rotatingLayoutParams.height = distance;
    rotatingLayoutParams.leftMargin = right;
    // Places the square's bottom-left corner on the layout's center; with the example numbers,
    // topMargin is 960-1101 = -141.
    rotatingLayoutParams.topMargin = bottom - distance;
    addView(rotatingView, rotatingLayoutParams);

    // The pivot (0,1 relative to the view) is the bottom-left corner, which is the layout's
    // center. A side equal to half the diagonal lets the sweep reach every corner.
    RotateAnimation colorRotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
        0, Animation.RELATIVE_TO_SELF, 1);
    // 1.5 seconds per turn, and the linear interpolator keeps the speed constant.
    colorRotateAnimation.setDuration(1500);
    colorRotateAnimation.setInterpolator(new LinearInterpolator());
    // INFINITE repeats forever; only clearAnimation in onDetachedFromWindow stops it.
    colorRotateAnimation.setRepeatCount(Animation.INFINITE);
    rotatingView.startAnimation(colorRotateAnimation);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Null when showRotatingDecoration never ran.
    if (rotatingView != null) {
      rotatingView.clearAnimation();
    }
  }

  public void scheduleShow() {
    postDelayed(new LayoutRunnable(this), 1000);
  }
}
