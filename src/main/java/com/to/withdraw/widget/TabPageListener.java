/*
 * Keeps the tab header in step with the pager.
 */
package com.to.withdraw.widget;

import android.support.v4.view.ViewPager;

class TabPageListener extends ViewPager.SimpleOnPageChangeListener {

    final TabLayout tabLayout;

    TabPageListener(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The indicator moves one tab width per page: with a width of 1000 and two tabs, position
        // 0 with offset 0.5 gives 250 px.
        tabLayout.indicator.setTranslationX((position + positionOffset) * tabLayout.getMeasuredWidth() / tabLayout.tabs.size());
    }

    @Override
    public void onPageSelected(int position) {
        tabLayout.selectTab(position);
    }
}
