/*
 * Shows a grid of local media entries, each with a thumbnail that Glide loads from the file path,
 * a selection icon and, for selected entries, a 1-based number giving the order of selection.
 * Tapping a cell toggles it into an ordered selection list capped at maxCount, reports the new
 * count to the listener and redraws every cell. The play icon opens a viewer on that one path.
 * bindItem stores each cell's position as its view tag, and onItemClick reads that tag back to
 * find the item. takeSelectedImages clears the flags and returns the adapter's own list.
 */
package com.caldelia.tggy.activity.images;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.detail.urlviewer.UrlData;
import com.caldelia.tggy.business.detail.urlviewer.UrlViewerFragment;
import com.caldelia.tggy.app.ActivityLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MultiVideoAdapter extends BaseRecycleAdapter<Image> {
    /**
     * Kept in the order items were selected, and an entry's index plus one is the number shown on
     * its cell. It holds the same Image objects as the adapter data, which bindItem matches by
     * identity.
     */
    private final ArrayList<Image> selectedImages = new ArrayList<>();
    /**
     * One listener is shared by all cells, and it tells cells apart only by the position stored in
     * the view tag.
     */
    private View.OnClickListener onItemClickListener = this::onItemClick;
    private SelectionListener selectionListener;

    private int maxCount;
    private Activity activity;

    public MultiVideoAdapter(List<Image> data, SelectionListener selectionListener, int maxCount, Activity activity) {
        super(data);
        this.selectionListener = selectionListener;
        this.maxCount = maxCount;
        this.activity = activity;
    }

    /**
     * The viewer gets a list with a single entry, so it can show only this file.
     */
    private List<UrlData> buildUrlList(Image image) {
        List<UrlData> list = new ArrayList<>();
        list.add(new UrlData(0, 3, image.path, 0, null, true, false));
        return list;
    }

    private void previewVideo(Image image, View itemView) {
        List<UrlData> urlDatas = buildUrlList(image);
        ActivityLauncher.start(activity, UrlViewerFragment.newIntent(urlDatas, 0, "3"));
    }

    private void onItemClick(View view) {
        int position = (int) view.getTag();
        Image image = getItem(position);
        // New selections are refused once the list is full, but deselecting is always allowed. For
        // example, with maxCount 9 and 9 selected, tapping an unselected cell does nothing and the
        // listener is not called.
        if (!image.selected && this.selectedImages.size() >= maxCount) {
            return;
        }
        image.selected = !image.selected;
        if (image.selected) {
            this.selectedImages.add(image);
        } else {
            this.selectedImages.remove(image);
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(this.selectedImages.size());
        }
        // Every cell is redrawn because a removal shifts the numbers of all later selections. For
        // example, deselecting #2 out of 3 turns #3 into #2.
        this.notifyDataSetChanged();
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder viewHolder, int position) {
        Image image = getItem(position);
        ImageView iv = (ImageView) viewHolder.getView(R.id.image);
        Glide.with(viewHolder.itemView.getContext()).load(new File(image.path)).into(iv);
        ((TextView) viewHolder.getView(R.id.shuzi)).setText("");
        for (int i = 0; i < selectedImages.size(); i++) {
            Image image2 = selectedImages.get(i);
            if (image2 == image) {
                ((TextView) viewHolder.getView(R.id.shuzi)).setText(String.valueOf((i + 1)));
            }
        }
        ((ImageView) (viewHolder.getView(R.id.selectImage))).setImageResource(image.selected ? R.drawable.pic_xzzp_xz : R.drawable.pic_xzzp_wxz);
        viewHolder.itemView.setOnClickListener(onItemClickListener);
        // 视频播放按钮点击事件
        viewHolder.getView(R.id.iv_play).setOnClickListener((View v) -> {
            previewVideo(image, v);
        });
        // Without this tag, the cast in onItemClick has no position to read.
        viewHolder.itemView.setTag(position);
    }

    /**
     * The flags are reset, but the list keeps its entries and is the same instance the adapter
     * goes on using, so changes the caller makes to it affect later toggles.
     */
    public ArrayList<Image> takeSelectedImages() {
        for (Image image : selectedImages) {
            image.selected = false;
        }
        return this.selectedImages;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.item_multi_video;
    }

    public interface SelectionListener {
        void onSelectionChanged(int numberOfSelected);
    }
}
