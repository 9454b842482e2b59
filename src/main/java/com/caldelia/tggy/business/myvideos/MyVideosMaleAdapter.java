/*
 * Grid adapter for video tiles keyed by integer types: 1 is the add tile, and 2, 4 and 5 share one
 * video layout. setDeleteHidden adds or drops the row at position 0, sets whether each tile's
 * delete control is hidden and redraws. convert loads the video cover from file_url; for types 4
 * and 5 it also shows a caption in its own colour and shows url_viewer_video, which type 2 hides.
 */
package com.caldelia.tggy.business.myvideos;

import android.graphics.Color;
import android.widget.ImageView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.net.model.user.UserVideoResponse.RootData.Data;
import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;

public final class MyVideosMaleAdapter extends SimpleTypeAdapter {

    MyVideosMaleAdapter() {
        addItemType(1, R.layout.my_images_page_item_add);
        addItemType(2, R.layout.my_videos_male_item);
        addItemType(4, R.layout.my_videos_male_item);
        addItemType(5, R.layout.my_videos_male_item);
    }

    /**
     * When true, each video tile's delete control is gone; setDeleteHidden redraws every row after
     * changing it.
     */
    private boolean deleteHidden;

    public void setDeleteHidden(boolean deleteHidden) {
        this.deleteHidden = deleteHidden;
        if (this.deleteHidden) {
            if (getItemCount() > 0) {
                remove(0);
            }
        } else {
            // Inserts a type 1 entity only when the list is empty or row 0 isn't already type 1,
            // so repeated calls add at most one.
            if (getItemCount() <= 0 || (getItemCount() > 0 && getItemViewType(0) != 1)) {
                addData(0, new DataEntity(1));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(SimpleViewHolder helper, DataEntity item) {
        // Any type other than 1, 2, 4 and 5 binds nothing.
        switch (helper.getItemViewType()) {
            case 1: {
                // 添加项
                break;
            }
            case 2: {
                // 已上传
                Data data = (Data) item.getData();
                helper.setGone(R.id.delete_view, deleteHidden);
                helper.setGone(R.id.desc, false);
                // Every video case sets url_viewer_video itself, because holders of the shared
                // layout are reused across types 2, 4 and 5.
                helper.setGone(R.id.url_viewer_video, true);
                ImageLoader2.loadVideoCover((ImageView) helper.getView(R.id.image_view), data.file_url);
                break;
            }
            case 4: {
                helper.setGone(R.id.url_viewer_video, false);
                // 审核中
                Data data = (Data) item.getData();
                helper.setGone(R.id.delete_view, deleteHidden);
                ImageLoader2.loadVideoCover((ImageView) helper.getView(R.id.image_view), data.file_url);
                helper.setText(R.id.desc, "审核中");
                helper.setBackgroundColor(R.id.desc, Color.parseColor("#A8A8A8"));
                break;
            }
            case 5: {
                helper.setGone(R.id.url_viewer_video, false);
                Data data = (Data) item.getData();
                helper.setGone(R.id.delete_view, deleteHidden);
                ImageLoader2.loadVideoCover((ImageView) helper.getView(R.id.image_view), data.file_url);
                helper.setText(R.id.desc, "不通过");
                helper.setBackgroundColor(R.id.desc, Color.parseColor("#FFC23F"));
                break;
            }
        }
    }
}
