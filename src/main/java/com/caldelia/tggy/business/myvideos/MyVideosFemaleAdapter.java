/*
 * Binds each video entry to the shared video item layout, loading its cover from the entry's file
 * URL and picking a status label from the row's view type. The edit flag lives in the adapter, not
 * in the items, and convert reads it on every bind, so setEditMode redraws all rows to show or
 * hide their delete marks together.
 */
package com.caldelia.tggy.business.myvideos;

import android.graphics.Color;
import android.widget.ImageView;

import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.net.model.user.UserVideoResponse.RootData.Data;

/**
 * The videos of MyVideosFemaleFragment: type 2 uploaded, 4 in review, 5 refused, all in the video
 * item layout. In edit mode each video shows its delete mark.
 */
public final class MyVideosFemaleAdapter extends SimpleTypeAdapter {

    private boolean editMode;

    /**
     * All three types share one layout, so the switch in convert is the only place where they
     * differ.
     */
    MyVideosFemaleAdapter() {
        addItemType(2, R.layout.my_videos_male_item);
        addItemType(4, R.layout.my_videos_male_item);
        addItemType(5, R.layout.my_videos_male_item);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // The delete mark is set only in convert, so every row must be rebound for a new mode to
        // show.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(SimpleViewHolder helper, DataEntity item) {
        Data data = item.getData();
        // Gone is the inverse of edit mode: editMode false gives gone true and hides the mark, and
        // editMode true shows it.
        helper.setGone(R.id.delete_view, !editMode);
        ImageLoader2.loadVideoCover((ImageView) helper.getView(R.id.image_view), data.file_url);
        switch (helper.getItemViewType()) {
            case 4:
                helper.setGone(R.id.desc, false);
                helper.setText(R.id.desc, "审核中");
                helper.setBackgroundColor(R.id.desc, Color.parseColor("#A8A8A8"));
                break;
            case 5:
                helper.setGone(R.id.desc, false);
                helper.setText(R.id.desc, "不通过");
                helper.setBackgroundColor(R.id.desc, Color.parseColor("#FFC23F"));
                break;
            // Type 2, the only other registered type, hides the label, so an uploaded video shows
            // just its cover.
            default:
                helper.setGone(R.id.desc, true);
                break;
        }
    }
}
