/*
 * A prize wheel whose container rotates to land on one of six 60° sectors. init inflates the
 * layout, collects the sectors in order and posts SectorPivotTask to fan them out, and
 * setPrizeConfig fills them from a six-item list. spinTo computes a cumulative target angle and
 * starts an ObjectAnimator on the container. It notifies the RotateListener through
 * RotateUpdateListener and RotateEndListener.
 */
package com.to.withdraw.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.to.base.common.ImageLoader;
import com.to.base.network2.PrizeItem;
import com.to.withdraw.R;

import java.util.ArrayList;
import java.util.List;

public class TurnTableView extends FrameLayout {
    ViewGroup sector1, sector2, sector3, sector4, sector5, sector6;
    ImageView background;
    ImageView wheel;
    /**
     * Read by the update and end listeners at callback time.
     */
    RotateListener rotateListener;
    View container;
    private ObjectAnimator animator;
    /**
     * Sector order here is the index used by setPrizeConfig and spinTo.
     */
    private List<ViewGroup> sectors = new ArrayList<>();
    /**
     * Milliseconds of animation per 60° step; it stays 0 unless set by setVarTime or the vartime
     * attribute.
     */
    private int varTime;
    /**
     * The sector the previous spin landed on, used to make the next target relative to it.
     */
    private int lastIndex;
    private int minTimes = 5;//指针至少转的圈数
    private float sectorAngle = 60f;//每份扇形角度
    private float currentAngle = 0f;//当前指标旋转的角度

    public TurnTableView(@NonNull Context context) {
        this(context, null);
    }

    public void setMinTimes(int times) {
        minTimes = times;
    }

    public void setPrizeConfig(List<PrizeItem> prizeList) {
        // Any list other than exactly six prizes is ignored, and the sectors stay as they were.
        if (prizeList == null || prizeList.size() != 6) {
            return;
        }
        for (int i = 0; i < prizeList.size(); i++) {
            PrizeItem item = prizeList.get(i);
            ViewGroup sector = sectors.get(i);
            ImageView icon = sector.findViewById(R.id.iv_sector);
            TextView name = sector.findViewById(R.id.tv_name);
            TextView amount = sector.findViewById(R.id.tv_amount);
            ImageLoader imageLoader = new ImageLoader();
            imageLoader.loadImage(icon, item.getImageUrl());
            // Type 2 shows only the name; the icon image is still loaded but hidden, along with
            // the amount.
            if (item.getType() == 2) {
                name.setText(item.getName());
                icon.setVisibility(INVISIBLE);
                amount.setVisibility(INVISIBLE);
            } else {
                name.setText(item.getName());
                icon.setVisibility(VISIBLE);
                amount.setVisibility(VISIBLE);
                amount.setText("x" + item.getAmount());
            }
        }
    }

    public void setRotateListener(RotateListener listener) {
        this.rotateListener = listener;
    }

    public void setVarTime(int time) {
        this.varTime = time;
    }

    public TurnTableView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        View root = LayoutInflater.from(context).inflate(R.layout.to_layout_turntable, this);
        // The attribute defaults of 120 ms and 3 turns apply only when attrs exist; an instance
        // created from code alone keeps varTime 0 and minTimes 5.
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TurnTableView);
            varTime = array.getInteger(R.styleable.TurnTableView_vartime, 120);
            minTimes = array.getInteger(R.styleable.TurnTableView_minTimes, 3);
            array.recycle();
        }
        container = root.findViewById(R.id.cl_turntable);
        background = root.findViewById(R.id.turntable_bg);
        wheel = findViewById(R.id.iv_turntable);
        sector1 = findViewById(R.id.ll_sector_1);
        sector2 = findViewById(R.id.ll_sector_2);
        sector3 = findViewById(R.id.ll_sector_3);
        sector4 = findViewById(R.id.ll_sector_4);
        sector5 = findViewById(R.id.ll_sector_5);
        sector6 = findViewById(R.id.ll_sector_6);
        sectors.add(sector1);
        sectors.add(sector2);
        sectors.add(sector3);
        sectors.add(sector4);
        sectors.add(sector5);
        sectors.add(sector6);
        wheel.post(new SectorPivotTask(this));
    }


    public TurnTableView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    public void spinTo(int sectorIndex) {
        // Adds minTimes full turns plus the move from the last sector to the new one. With
        // minTimes 3, spinning from 0 to sector 2 gives 1080 + 120 = 1200; then spinning to sector
        // 4 gives 1080 + 240 + 1200 - 120 = 2400.
        float targetAngle = minTimes * 360 + sectorIndex * sectorAngle + currentAngle - (lastIndex == 0 ? 0 : sectorAngle * lastIndex);
        targetAngle = (int) targetAngle;
        // Duration scales with the number of 60° steps: 1200° is 20 steps, which is 2400 ms at
        // varTime 120.
        int times = (int) ((targetAngle - currentAngle) / sectorAngle);
        animator = ObjectAnimator.ofFloat(container, "rotation", currentAngle, targetAngle);
        // State advances before the animation starts, so a spinTo called during a running spin
        // begins from this target, not the on-screen angle; check isSpinning first.
        currentAngle = targetAngle;
        lastIndex = sectorIndex;
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(times * varTime);
        animator.addUpdateListener(new RotateUpdateListener(this));
        animator.addListener(new RotateEndListener(this, sectorIndex));
        animator.start();
    }


    public boolean isSpinning() {
        if (animator != null) {
            return animator.isRunning();
        }
        return false;
    }
}
