package com.to.withdraw.activity.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.to.withdraw.activity.main.coins.WithdrawCoinsFragment;

/**
 * The two pages of the withdraw home page, in the order of the tabs: coins (0) and cash (1).
 */
class WithdrawPagerAdapter extends FragmentPagerAdapter {

    WithdrawPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return WithdrawCoinsFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 2;
    }
}
