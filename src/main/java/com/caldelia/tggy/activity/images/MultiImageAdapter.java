/*
 * Shows images in a grid for picking and keeps an ordered list of the chosen ones; each chosen
 * cell displays its 1-based place in that order. A tap on the cell toggles selection, while a tap
 * on the burn icon flips the burn flag and also selects an unselected image. One shared listener
 * handles both taps: it finds the item from the position stored in the view's tag, applies the
 * maxSelect limit, reports the new count and redraws every cell. Because the list keeps click
 * order, removing an image shifts the numbers of the images chosen after it.
 */
package com.caldelia.tggy.activity.images;

import com.business.util.ToastUtil;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiImageAdapter extends BaseRecycleAdapter<Image> {
    private boolean showBurn;
    /**
     * Holds the images in the order they were selected. contains and remove here work by identity,
     * since Image does not override equals.
     */
    private final ArrayList<Image> selectedImages = new ArrayList<>();
    private int maxSelect;

    public interface OnSelectionChangeListener {
        void onSelectionChanged(int count);
    }

    private OnSelectionChangeListener selectionListener;

    /**
     * One listener instance serves every cell and every burn icon; the view's id and tag tell the
     * taps apart.
     */
    private View.OnClickListener clickListener = this::onItemClick;

    private void onItemClick(View v) {
        Image item = getItem((Integer) v.getTag());
        // The limit applies only when adding. With maxSelect 3 and three images chosen, tapping a
        // chosen image still deselects it, and tapping burn on a chosen image still flips the
        // mark.
        if (!item.selected && selectedImages.size() >= maxSelect) {
            ToastUtil.show("最多可选择" + maxSelect + "张照片");
            return;
        }

        // Toggling burn on an unselected image also selects it
        if (v.getId() == R.id.burn) {
            item.burn = !item.burn;
            if (!item.selected) {
                item.selected = true;
                selectedImages.add(item);
            }
        } else {
            // A plain cell tap leaves burn alone, so deselecting keeps the image's burn mark.
            item.selected = !item.selected;
            if (item.selected) {
                selectedImages.add(item);
            } else {
                selectedImages.remove(item);
            }
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedImages.size());
        }
        // Every cell is redrawn because a removal changes the numbers shown on other chosen cells,
        // not just on the tapped one.
        notifyDataSetChanged();
    }

    public MultiImageAdapter(List<Image> list, boolean showBurn, OnSelectionChangeListener listener, int maxCount) {
        super(list);
        this.showBurn = showBurn;
        selectionListener = listener;
        maxSelect = maxCount;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_multi_image;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        Image image = getItem(position);
        ImageLoader.display((ImageView) holder.getView(R.id.image), new File(image.path));
        TextView shuzi = (TextView) holder.getView(R.id.shuzi);
        // Holders are reused, so the number is cleared before the search; otherwise an unselected
        // cell could show a stale number.
        shuzi.setText("");
        // Linear search by reference: with the selection [A, B], binding B stops at index 1 and
        // shows "2", while an unchosen image runs off the end and stays blank.
        int index = 0;
        while (true) {
            if (selectedImages.size() > index) {
                Image itemData = selectedImages.get(index);
                if (itemData == image) {
                    shuzi.setText(String.valueOf(index + 1));
                    break;
                }
            } else {
                break;
            }
            index++;
        }
        holder.getView(R.id.burn).setVisibility((showBurn ? View.VISIBLE : View.GONE));
        ((ImageView) holder.getView(R.id.selectImage)).setImageResource(image.selected ? R.drawable.pic_xzzp_xz : R.drawable.pic_xzzp_wxz);
        ((ImageView) holder.getView(R.id.burn)).setImageResource(image.burn ? R.drawable.pic_xzzp_yhjf : R.drawable.pic_xzzp_yhjf2);

        holder.itemView.setOnClickListener(clickListener);
        holder.getView(R.id.burn).setOnClickListener(clickListener);
        // Tags hold the bind-time position, which onItemClick reads back as an Integer; the full
        // redraw after each tap keeps these tags current.
        holder.itemView.setTag(position);
        holder.getView(R.id.burn).setTag(position);
    }

    /**
     * Resets the selected flag on each chosen image, keeping its burn mark, then returns the
     * adapter's own list, not a copy.
     */
    public ArrayList<Image> getSelectedImages() {
        for (Image image : selectedImages) {
            image.selected = false;
        }
        return selectedImages;
    }
}
