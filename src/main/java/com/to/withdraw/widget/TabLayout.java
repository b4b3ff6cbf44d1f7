/*
 * A two-tab header bound to a ViewPager: tapping a tab moves the pager, and TabPageListener feeds
 * pager scrolling back to slide the indicator and update the tabs' selected state. setupViewPager
 * must run before any tab is clicked, because onClick calls the pager directly.
 */
package com.to.withdraw.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.to.withdraw.R;

import java.util.ArrayList;
import java.util.List;

public class TabLayout extends FrameLayout implements View.OnClickListener {
    View indicator;
    /**
     * List order is the page index: the coins tab is page 0 and the cash tab is page 1.
     */
    List<View> tabs = new ArrayList<>();
    private ViewPager viewPager;

    private OnTabClickListener listener;

    @Override
    public void onClick(View view) {
        // The page index comes from the tab's position in tabs; setCurrentItem then triggers
        // onPageSelected, which updates the selected state.
        int index = tabs.indexOf(view);
        viewPager.setCurrentItem(index);
        if (listener != null) {
            listener.onTabClick(index);
        }
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public void setupViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new TabPageListener(this));
        selectTab(0);
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.to_layout_withdraw_tab, this);
        initViews();
    }

    private void initViews() {
        indicator = findViewById(R.id.v_indicator);

        tabs.add(findViewById(R.id.ll_mine_coins));
        tabs.add(findViewById(R.id.ll_mine_cash));

        for (View view : tabs) {
            view.setOnClickListener(this);
        }
    }

    /**
     * Marks only the tab at pos as selected; a pos outside the list clears every tab.
     */
    final void selectTab(int pos) {
        for (View view : tabs) {
            view.setSelected(tabs.indexOf(view) == pos);
        }
    }
}
