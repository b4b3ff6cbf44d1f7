package com.to.withdraw2.activity.main;

import android.support.v7.widget.GridLayoutManager;

/**
 * Four spans: days one to six take one cell each, the seventh day (the big card) takes two, so
 * the week fills two rows.
 */
class CardSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final CardContentFragment fragment;

    CardSpanSizeLookup(CardContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        return position == CardContentFragment.DAY_LABELS.length - 1 ? 2 : 1;
    }
}
