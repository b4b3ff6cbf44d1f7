/*
 * Builds one carousel line, "name 抽中了 prizeName", for each winner in the reply. It hides the
 * lottery page's winner strip when the list is empty, and shows the strip with the lines
 * otherwise.
 */
package com.to.withdraw.activity;

import android.view.View;

import com.to.base.network2.HttpCallback2;
import com.to.withdraw.R;
import com.to.withdraw.ui.CarouselAdapter;
import com.to.withdraw.widget.CarouselView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The latest winners ({@code {list:[{name, prizeName, time}]}}) in the carousel; the strip is
 * hidden while there are none.
 */
class WinnersCallback implements HttpCallback2<String> {

    final ToLotteryActivity activity;

    WinnersCallback(ToLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        List<String> texts = new ArrayList<>();
        try {
            // A missing list gives null, the loop runs zero times, and the strip is hidden.
            JSONArray list = new JSONObject(result).optJSONArray("list");
            for (int i = 0; list != null && i < list.length(); i++) {
                // getJSONObject throws if an entry is not an object. The lines built before that
                // entry are still shown.
                JSONObject winner = list.getJSONObject(i);
                texts.add(winner.optString("name") + " 抽中了 " + winner.optString("prizeName"));
            }
        } catch (JSONException e) {
            // shown as no winners
        }
        View strip = activity.findViewById(R.id.ll_carousel);
        if (texts.isEmpty()) {
            strip.setVisibility(View.GONE);
            return;
        }
        strip.setVisibility(View.VISIBLE);
        CarouselView carousel = activity.findViewById(R.id.carousel_view);
        carousel.setAdapter(new CarouselAdapter(texts, R.layout.to_item_carousel_view2));
        // Flipping starts only with two or more lines, so a single winner stays still.
        if (texts.size() > 1) {
            carousel.startFlipping();
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // keeps what is shown
    }
}
