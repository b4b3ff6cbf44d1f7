/*
 * Backs a screenshot picker row of up to three pictures; while fewer than three are held, an extra
 * add tile sits after them. Picture paths live in one list that addPicture and the delete button
 * change. Each change is followed by notify calls that keep the RecyclerView's item count and the
 * position-based left margin in step. Taps on the add and delete icons go to the registered
 * listener; with none set, taps do nothing.
 */
package com.to.withdraw.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.to.base.common.ClickUtils;
import com.to.base.common.ImageLoader;
import com.to.base.common.ScreenInfo;
import com.to.withdraw.R;

import java.util.ArrayList;
import java.util.List;

public class ScreenCaptureAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<String> pictures;
    private ScreenCaptureListener listener;

    public ScreenCaptureAdapter(Context context, List<String> pictures) {
        this.context = context;
        // A null list becomes a new empty list, so later size and add calls never see null.
        this.pictures = (pictures == null) ? new ArrayList<String>() : pictures;
    }

    @Override
    public int getItemCount() {
        // Example: 0 pictures give 1 item (the add tile), 2 give 3 items, and 3 give 3 items with
        // no add tile.
        return (pictures.size() < 3) ? (pictures.size() + 1) : pictures.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ScreenCaptureViewHolder captureViewHolder = (ScreenCaptureViewHolder) holder;
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) captureViewHolder.itemView.getLayoutParams();
        // Only the first item has no left margin and the others get 4dp, which is why items that
        // change position must be rebound.
        layoutParams.leftMargin = (position == 0) ? 0 : ScreenInfo.dp2px(4);
        captureViewHolder.itemView.setLayoutParams(layoutParams);
        captureViewHolder.bind(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ScreenCaptureViewHolder(LayoutInflater.from(
                context).inflate(R.layout.to_recycler_item_screen_capture, parent, false));
    }

    public int getPictureCount() {
        return pictures.size();
    }

    public void setListener(ScreenCaptureListener listener) {
        this.listener = listener;
    }

    public void addPicture(String path) {
        pictures.add(path);
        // The third picture takes the add tile's place, so the item count stays three.
        if (pictures.size() < 3) {
            notifyItemInserted(pictures.size() - 1);
        }
        // 检查图片数量，是否需要删除相应加号
        if (pictures.size() == 1 || pictures.size() == 3) {
            // After the first picture, the add tile moves to position 1 and is rebound to gain its
            // 4dp margin. After the third, position 2 is rebound so the former add tile shows the
            // picture.
            notifyItemChanged(Math.min(pictures.size(), 2));
        }
    }

    public interface ScreenCaptureListener {
        void onAddClick();
        void onDeleteClick(String path);
    }

    class ScreenCaptureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView screenshotView;
        ImageView addView;
        ImageView deleteView;

        public ScreenCaptureViewHolder(@NonNull View itemView) {
            super(itemView);

            screenshotView = itemView.findViewById(R.id.iv_screen_capture);
            addView = itemView.findViewById(R.id.iv_add);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }

        public void bind(int position) {
            // The slot just past the last picture is the add tile; a picture with an empty path is
            // also shown as an add tile.
            String screenCaptureImg = (position == pictures.size()) ? null : pictures.get(position);
            // Listeners are set on every bind because view holders are reused for both picture
            // tiles and the add tile.
            addView.setOnClickListener(this);
            deleteView.setOnClickListener(this);

            if (TextUtils.isEmpty(screenCaptureImg)) {
                screenshotView.setVisibility(View.INVISIBLE);
                addView.setVisibility(View.VISIBLE);
                deleteView.setVisibility(View.INVISIBLE);
            } else {
                new ImageLoader().loadImage(screenshotView, screenCaptureImg);
                screenshotView.setVisibility(View.VISIBLE);
                addView.setVisibility(View.INVISIBLE);
                deleteView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            if (ClickUtils.isFastClick()) {
                return;
            }
            if (listener == null) {
                return;
            }
            int id = v.getId();
            if (R.id.iv_add == id) {
                listener.onAddClick();
            } else if (R.id.iv_delete == id) {
                // 刷新列表
                int position = getAdapterPosition();
                // Skips the add tile's position, which has no picture to remove.
                if (position >= pictures.size()) {
                    return;
                }
                // Example: with three pictures, deleting index 1 removes it and the add tile is
                // then inserted at 2, leaving two pictures plus the add tile.
                String deletedPicture = pictures.remove(position);
                notifyItemRemoved(position);
                // With the third picture gone, the add tile comes back at the end.
                if (pictures.size() == 2) {
                    notifyItemInserted(2);
                }
                if (pictures.isEmpty()) {
                    // When the last picture goes, the add tile shifts to position 0 and is rebound
                    // so its left margin drops to 0.
                    notifyItemChanged(0);
                }
                // The listener gets the removed path only after the list and the RecyclerView have
                // been updated.
                listener.onDeleteClick(deletedPicture);
            }
        }
    }
}
