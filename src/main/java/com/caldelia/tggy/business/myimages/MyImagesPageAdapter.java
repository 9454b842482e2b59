/*
 * Grid adapter for one page of a user's images, registering one layout for the upload tile and a
 * shared layout for the four image states. setDeleteHidden toggles both the upload tile at
 * position 0 and each image's delete control, then redraws every row. convertMulti compares the
 * holder's view type with MyImagesPageType ordinals, loads the image URL and, for the non-plain
 * states, sets a caption with its own background colour.
 */
package com.caldelia.tggy.business.myimages;

import android.graphics.Color;
import android.widget.ImageView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.net.model.user.UserImgResponse;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class MyImagesPageAdapter extends SimpleAdapter<Object> {

    MyImagesPageAdapter() {
        addMultiItem(MyImagesPageType.UPLOAD, R.layout.my_images_page_item_add);
        addMultiItem(MyImagesPageType.BURN, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.NORMAL, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.CHECKING, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.CHECK_FAILED, R.layout.my_images_page_item);
    }

    /**
     * When true, delete controls are gone and no upload tile is kept at the front of the list.
     */
    private boolean deleteHidden;

    public void setDeleteHidden(boolean deleteHidden) {
        this.deleteHidden = deleteHidden;
        // Drops the item at position 0 when it is the upload tile, which the visible state keeps there.
        if (this.deleteHidden) {
            if (getItemCount() > 0 && getItemViewType(0) == MyImagesPageType.UPLOAD.ordinal()) {
                remove(0);
            }
        } else {
            // Adds the tile when the list is empty or row 0 is anything else, so repeated calls
            // with false never stack tiles. Example: rows [NORMAL, BURN] become [UPLOAD, NORMAL,
            // BURN], and calling again leaves them unchanged.
            if (getItemCount() <= 0 || (getItemCount() > 0 && getItemViewType(0) != MyImagesPageType.UPLOAD.ordinal())) {
                addData(0, new SimpleItem<>(Unit.INSTANCE, MyImagesPageType.UPLOAD));
            }
        }
        // A full redraw is needed because every row's delete control depends on deleteHidden, not
        // only the row that was inserted or removed.
        notifyDataSetChanged();
    }

    @Override
    protected void convertMulti(@NotNull SimpleViewHolder helper, @NotNull SimpleItem<Object> item) {
        super.convertMulti(helper, item);
        // The upload tile carries no image data and is shown with its layout as is.
        if (helper.getItemViewType() == MyImagesPageType.UPLOAD.ordinal()) {
            // 添加项
        }
        else if (helper.getItemViewType() == MyImagesPageType.NORMAL.ordinal()){
            // 已上传
            UserImgResponse.RootData.Data list = (UserImgResponse.RootData.Data) item.getData();
            // The payload cast just above assumes rows of this type hold a UserImgResponse data
            // object; any other payload throws ClassCastException.
            helper.setGone(R.id.delete_view, deleteHidden);
            helper.setGone(R.id.desc, false);
            ImageLoader2.loadImage((ImageView) helper.getView(R.id.image_view), list.img_url);
        }
        else if (helper.getItemViewType() == MyImagesPageType.BURN.ordinal()){
            // 阅后即焚
            UserImgResponse.RootData.Data list = (UserImgResponse.RootData.Data) item.getData();
            helper.setGone(R.id.delete_view, deleteHidden);
            ImageLoader2.loadImage((ImageView) helper.getView(R.id.image_view), list.img_url);
            // Each captioned state writes both its text and its background, so a reused holder of
            // the shared layout never keeps another state's caption.
            helper.setText(R.id.desc, "阅后即焚");
            helper.setBackgroundColor(R.id.desc, Color.parseColor("#FF6F26"));
        }else if (helper.getItemViewType() == MyImagesPageType.CHECKING.ordinal()){
            // 审核中
            UserImgResponse.RootData.Data list = (UserImgResponse.RootData.Data) item.getData();
            helper.setGone(R.id.delete_view, deleteHidden);
            ImageLoader2.loadImage((ImageView) helper.getView(R.id.image_view), list.img_url);
            helper.setText(R.id.desc, "审核中");
            helper.setBackgroundColor(R.id.desc, Color.parseColor("#A8A8A8"));
        }else if (helper.getItemViewType() == MyImagesPageType.CHECK_FAILED.ordinal()){
            // 未通过
            UserImgResponse.RootData.Data list = (UserImgResponse.RootData.Data) item.getData();
            helper.setGone(R.id.delete_view, deleteHidden);
            ImageLoader2.loadImage((ImageView) helper.getView(R.id.image_view), list.img_url);
            helper.setText(R.id.desc, "不通过");
            helper.setBackgroundColor(R.id.desc, Color.parseColor("#FFC23F"));
        }
    }
}
