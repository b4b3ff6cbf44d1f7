/*
 * Supplies carousel item views by inflating the item layout and putting the text at each position
 * into its tv_content view.
 */
package com.to.withdraw.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.to.withdraw.R;

import java.util.List;

public class CarouselAdapter implements ViewFactory {
    
    private List<String> texts;
    /**
     * Must contain a TextView with id tv_content, which getView fills.
     */
    private int layoutId;   // 使用的item布局
    
    public CarouselAdapter(List<String> texts) {
        this(texts, R.layout.to_item_carousel_view);
    }

    public CarouselAdapter(List<String> texts, int layoutId) {
        this.texts = texts;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return texts.size();
    }

    @Override
    public View getView(int position, Context context, ViewGroup parent) {
        // The view is inflated with no parent and gets a new holder on every call, so views are
        // not reused and the root's XML layout parameters are not applied.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        CarouselViewHolder carouselViewHolder = new CarouselViewHolder(view);
        carouselViewHolder.textView.setText(texts.get(position));
        return view;
    }

    class CarouselViewHolder {

        TextView textView;

        CarouselViewHolder(View itemView) {
            textView = itemView.findViewById(R.id.tv_content);
        }
    }
}
