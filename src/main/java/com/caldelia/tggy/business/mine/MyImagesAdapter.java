/*
 * Feeds a multi-type list of the user's own images. Each item's file_status and snap-chat flag
 * select a MyImagesPageType, and that type's ordinal is the view type. registerItemTypes must run
 * before binding so every type has a layout; every type except UPLOAD shares one cell layout.
 * convertMulti then loads the image into each cell and varies the label and the delete view by
 * type.
 */
package com.caldelia.tggy.business.mine;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.myimages.MyImagesPageType;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.net.model.user.UserIndexResponse;

import org.jetbrains.annotations.NotNull;

public class MyImagesAdapter extends SimpleAdapter<UserIndexResponse.Data.SelfImages> {
    /**
     * Passed to the delete view's gone state on every non-upload cell; it starts as false.
     */
    private boolean editable;

    @Override
    public int getItemViewType(int position) {
        // Status codes are checked in order: 4 gives CHECKING, 5 gives CHECK_FAILED, and any other
        // value falls back to BURN or NORMAL based on is_snap_chat. For example, file_status 4 on
        // a snap-chat image still yields CHECKING, because the status check wins.
        UserIndexResponse.Data.SelfImages item = getData().get(position).getData();
        MyImagesPageType type;
        if (item.file_status==4){
           type= MyImagesPageType.CHECKING;
        }else if (item.file_status==5){
            type= MyImagesPageType.CHECK_FAILED;
        }else {
            type= UserSession.isSnapChat(item.is_snap_chat) ? MyImagesPageType.BURN:MyImagesPageType.NORMAL;
        }
        // The ordinal is the view type, so registerItemTypes and convertMulti depend on the enum
        // keeping its order.
        return type.ordinal();
    }

    /**
     * Registers a layout for each enum constant. UPLOAD has its own add layout, and the other four
     * reuse one cell layout and differ only in what convertMulti sets.
     */
    public void registerItemTypes() {
        addMultiItem(MyImagesPageType.UPLOAD, R.layout.my_images_page_item_add);
        addMultiItem(MyImagesPageType.BURN, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.NORMAL, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.CHECKING, R.layout.my_images_page_item);
        addMultiItem(MyImagesPageType.CHECK_FAILED, R.layout.my_images_page_item);
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Inflates the layout through the adapter library's helper, using parent as the layout
        // context.
        return com.chad.library.adapter.base.util.AdapterUtilsKt.getItemView(parent, layoutResId);
    }

    @Override
    protected void convertMulti(@NotNull SimpleViewHolder helper, @NotNull SimpleItem<UserIndexResponse.Data.SelfImages> item) {
        super.convertMulti(helper, item);
        // Each branch compares the holder's view type with an ordinal, matching what
        // getItemViewType returned.
        if (helper.getItemViewType()==MyImagesPageType.UPLOAD.ordinal()){
            // the upload cell has nothing to bind
        }else if (helper.getItemViewType()==MyImagesPageType.NORMAL.ordinal()){
            UserIndexResponse.Data.SelfImages selfImg = item.getData();
            helper.setGone(R.id.delete_view, editable);
            // NORMAL is the only branch that hides the label. The other three set its text and
            // background colour per state.
            helper.setGone(R.id.desc,false);
            ImageLoader2.load((ImageView) helper.getView(R.id.image_view),selfImg.img_url);
        }else if (helper.getItemViewType()==MyImagesPageType.BURN.ordinal()){
            UserIndexResponse.Data.SelfImages selfImg = item.getData();
            helper.setGone(R.id.delete_view,editable);

            ImageLoader2.load((ImageView) helper.getView(R.id.image_view),selfImg.img_url);
            helper.setText(R.id.desc,"阅后即焚");
            helper.setBackgroundColor(R.id.desc,Color.parseColor("#FF6F26"));
        }else if (helper.getItemViewType()==MyImagesPageType.CHECKING.ordinal()){
            UserIndexResponse.Data.SelfImages selfImg = item.getData();
            helper.setGone(R.id.delete_view,editable);

            ImageLoader2.load((ImageView) helper.getView(R.id.image_view),selfImg.img_url);
            helper.setText(R.id.desc,"审核中");
            helper.setBackgroundColor(R.id.desc,Color.parseColor("#A8A8A8"));
        }else if (helper.getItemViewType()==MyImagesPageType.CHECK_FAILED.ordinal()){
            UserIndexResponse.Data.SelfImages selfImg = item.getData();
            helper.setGone(R.id.delete_view,editable);

            ImageLoader2.load((ImageView) helper.getView(R.id.image_view),selfImg.img_url);
            helper.setText(R.id.desc,"不通过");
            helper.setBackgroundColor(R.id.desc,Color.parseColor("#FFC23F"));
        }

    }

}
