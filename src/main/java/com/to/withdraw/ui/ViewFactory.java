package com.to.withdraw.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages of a CarouselView.
 */
public interface ViewFactory {

    int getCount();

    View getView(int position, Context context, ViewGroup parent);
}
