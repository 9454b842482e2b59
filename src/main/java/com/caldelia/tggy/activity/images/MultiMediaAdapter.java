/*
 * Grid adapter that keeps the chosen MediaItems in click order and enforces the pick rules. A
 * selection is either one video alone or up to six images, or maxCount images when maxCount is 1
 * to 5; in that case videos are refused outright. Taps on a tile and on its burn button share one
 * listener, which checks the rules, toggles selected and burn, reports the new count and redraws
 * every row. bindItem shows each tile's 1-based place in the selection, a play icon for videos and
 * the check state.
 */
package com.caldelia.tggy.activity.images;

import com.business.util.ToastUtils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.images.picture.MimeTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class MultiMediaAdapter extends BaseRecycleAdapter<MediaItem> {

    public interface SelectionListener {
        void onSelectionChanged(int currents);
    }

    /**
     * List order sets the numbers bindItem shows. It holds the same object instances as the
     * adapter data, so bindItem matches them by identity.
     */
    private final ArrayList<MediaItem> selectedItems = new ArrayList<>();
    private SelectionListener selectionListener;
    private int maxCount;

    public MultiMediaAdapter(List<MediaItem> data, SelectionListener selectionListener, int maxCount) {
        super(data);
        this.selectionListener = selectionListener;
        this.maxCount = maxCount;
    }
    private View.OnClickListener clickListener = v -> onItemClick(v);
    private void onItemClick(View view) {
        // bindItem stores the adapter position as the tag on both the tile and its burn button.
        int pos = (int) view.getTag();
        MediaItem imageItem = getItem(pos);
        boolean assign = MimeTypeUtils.isVideo(imageItem.mimeType);

        // A maxCount of 1 to 5 means images only. For example, with maxCount 3 a tap on a video
        // shows a toast and changes nothing.
        if (maxCount > 0 && maxCount < 6 && assign) {
            ToastUtils.show("当前仅支持选择图片");
            return;
        }

        // case1. 已经选择了视频，只能点视频
        MediaItem selectedVideo = null;

        {
            boolean hasVideo = false;
            // The rules below never let a second video in, so the first video found is the only
            // one.
            for (MediaItem item : selectedItems) {
                if (MimeTypeUtils.isVideo(item.mimeType)) {
                    selectedVideo = item;
                    hasVideo = true;
                    break;
                }
            }

            if (hasVideo) {
                // Identity check: tapping the already chosen video still goes through, so it can
                // be deselected or have burn toggled.
                if (imageItem != selectedVideo) {
                    ToastUtils.show("已选择视频，不能再选择其他视频或图片");
                    return;
                }
            }
            // case2. 已选择其他内容时，不能再选择视频
            else if (assign) {
                // With no video chosen, selectedItems holds only images, so a video is accepted
                // only when the list is empty.
                if (!selectedItems.isEmpty() && !selectedItems.contains(imageItem)) {
                    ToastUtils.show("一次只能选择一个视频或最多六张图片");
                    return;
                }
            }
            // case3. 选择图片不超过6张
            else {
                // maxCount不受限制时只能选6张
                int maxCountAfterLimitation = maxCount > 0 ? Math.min(maxCount, 6) : 6;
                // The cap only blocks new picks; deselecting is always allowed. Examples: maxCount
                // 0 gives a cap of 6, 10 gives 6 and 4 gives 4, so with 4 images chosen a fifth
                // unselected image is refused.
                if (!imageItem.selected) {
                    if (selectedItems.size() >= maxCountAfterLimitation) {
                        ToastUtils.show("最多可选择" + maxCountAfterLimitation + "张照片");
                        return;
                    }
                }
            }
        }

        // The burn button only toggles burn. Turning burn off leaves the item selected.
        if (view.getId() == R.id.burn) {
            //阅后即焚按钮切换
            imageItem.burn = !imageItem.burn;
            //选中阅后即焚隐含选中
            if (!imageItem.selected) {
                imageItem.selected = true;
                selectedItems.add(imageItem);
            }
        } else {
            imageItem.selected = !imageItem.selected;
            if (imageItem.selected) {
                // The contains check keeps an item from being added twice.
                if(!selectedItems.contains(imageItem)){
                    selectedItems.add(imageItem);
                }
            } else {
                //取消阅后即焚
                selectedItems.remove(imageItem);
                // Burn is reset so a deselected item never keeps the flag.
                imageItem.burn = false;
            }
        }

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItems.size());
        }
        // Every row is redrawn because removing one item shifts the numbers shown on the tiles
        // after it.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_multi_video;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        MediaItem imageItem = getItem(position);
        Glide.with(holder.itemView.getContext()).load(imageItem.path).into(((ImageView) holder.getView(R.id.image)));

        ((TextView) holder.getView(R.id.shuzi)).setText("");
        // Linear search by identity. A tile not in the list keeps the empty text set just above.
        for (int i = 0; i < selectedItems.size(); i++) {

            if (selectedItems.get(i) == imageItem) {

                ((TextView) holder.getView(R.id.shuzi)).setText(String.valueOf(i + 1));

            }

        }
        if (MimeTypeUtils.isVideo(imageItem.mimeType)) {
            holder.setChildVisibility(R.id.iv_play, View.VISIBLE);
        } else {
            holder.setChildVisibility(R.id.iv_play, View.GONE);
        }
        ((ImageView) holder.getView(R.id.selectImage)).setImageResource(imageItem.selected ?
                R.drawable.pic_xzzp_xz : R.drawable.pic_xzzp_wxz);


        holder.itemView.setOnClickListener(clickListener);
        holder.getView(R.id.burn).setOnClickListener(clickListener);
        // Tags are rewritten on every bind because recycled holders move to new positions.
        holder.itemView.setTag(position);
        holder.getView(R.id.burn).setTag(position);
    }

    public ArrayList<MediaItem> getSelectedItems() {
        // Every chosen item's selected flag becomes false, but the list keeps its items and is
        // returned directly rather than copied.
        for (MediaItem item : selectedItems) {
            item.selected = false;
        }
        return selectedItems;
    }
}
