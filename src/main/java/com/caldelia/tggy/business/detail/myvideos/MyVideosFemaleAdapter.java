/*
 * Binds the female user's video grid: an upload tile plus video tiles, with each tile kind mapped
 * to a layout in the constructor. For a video tile, convert loads the cover from file_url and
 * shows the delete mark only in edit mode. It shows a status label only for videos still checking
 * or refused. setEditMode flips a flag that convert reads, then rebinds every row.
 */
package com.caldelia.tggy.business.detail.myvideos;

import android.graphics.Color;
import android.widget.ImageView;

import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.user.UserVideoResponse;
import com.caldelia.tggy.util.ImageLoader;

/**
 * The videos of MyVideosFemaleFragment: the upload tile and the uploaded, checking and refused
 * videos (MyVideosFemaleItemType). In edit mode each video shows its delete mark.
 */
public final class MyVideosFemaleAdapter extends SimpleTypeAdapter implements LoadMoreModule {

    /**
     * Read by convert as each row binds, so changing it alone leaves visible rows as they were;
     * that is why setEditMode refreshes the whole list.
     */
    private boolean editMode;

    MyVideosFemaleAdapter() {
        addItemType(MyVideosFemaleItemType.UPLOAD, R.layout.my_images_page_item_add);
        addItemType(MyVideosFemaleItemType.VIDEO, R.layout.my_videos_male_item);
        addItemType(MyVideosFemaleItemType.CHECKING, R.layout.my_videos_male_item);
        addItemType(MyVideosFemaleItemType.CHECK_FAILED, R.layout.my_videos_male_item);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(SimpleViewHolder helper, DataEntity item) {
        // The upload tile carries no video data, so it skips all binding.
        if (helper.getItemViewType() == MyVideosFemaleItemType.UPLOAD) {
            return;
        }
        UserVideoResponse.RootData.Data data = item.getData();
        helper.setGone(R.id.delete_view, !editMode);
        ImageLoader.loadVideoCover((ImageView) helper.getView(R.id.image_view), data.file_url);
        // Every branch sets the label's visibility, because a recycled holder keeps the previous
        // row's state; without the default hide, a plain video could show a stale status label.
        switch (helper.getItemViewType()) {
            case MyVideosFemaleItemType.CHECKING:
                helper.setGone(R.id.desc, false);
                helper.setText(R.id.desc, "审核中");
                helper.setBackgroundColor(R.id.desc, Color.parseColor("#A8A8A8"));
                break;
            case MyVideosFemaleItemType.CHECK_FAILED:
                helper.setGone(R.id.desc, false);
                helper.setText(R.id.desc, "不通过");
                helper.setBackgroundColor(R.id.desc, Color.parseColor("#FFC23F"));
                break;
            default:
                helper.setGone(R.id.desc, true);
                break;
        }
    }
}
