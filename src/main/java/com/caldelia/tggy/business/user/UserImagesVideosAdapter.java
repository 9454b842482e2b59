package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.business.adapter.DataEntity;
import com.business.util.DensityUtil;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.model.homepage.PeerImgVideoResponse;
import com.caldelia.tggy.util.ImageLoader;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * Grid of a user's photos and videos on UserFragment. The item type is the file_type of the
 * entry (UserImagesVideosItemType).
 */
final class UserImagesVideosAdapter extends BaseMultiItemQuickAdapter<DataEntity, BaseViewHolder> {

    UserImagesVideosAdapter() {
        super(null);
        addItemType(UserImagesVideosItemType.IMAGE, R.layout.other_photo_item_view);
        addItemType(UserImagesVideosItemType.BURN, R.layout.other_photo_item_view);
        addItemType(UserImagesVideosItemType.BURNT, R.layout.other_photo_item_view);
        addItemType(UserImagesVideosItemType.VIDEO, R.layout.other_photo_item_view);
        addItemType(UserImagesVideosItemType.PAID_VIDEO, R.layout.other_photo_item_view);
        addItemType(UserImagesVideosItemType.PAID_VIDEO_PAID, R.layout.other_photo_item_view);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DataEntity entity) {
        PeerImgVideoResponse.RootData.Data data = entity.getData();
        ImageView image = holder.getView(R.id.image);
        int width = DensityUtil.dp2px(173);
        int height = DensityUtil.dp2px(230);
        View operation = holder.getView(R.id.operation);
        View destroyed = holder.getView(R.id.photo_destoy);
        View blurred = holder.getView(R.id.blurn);
        View play = holder.getView(R.id.playview);
        holder.getView(R.id.benren).setVisibility(View.GONE);
        switch (entity.getItemType()) {
            case UserImagesVideosItemType.BURN:
                operation.setVisibility(View.VISIBLE);
                destroyed.setVisibility(View.GONE);
                blurred.setVisibility(View.VISIBLE);
                play.setVisibility(View.GONE);
                ImageLoader.loadBlurred(image, data.file_url, width, height);
                break;
            case UserImagesVideosItemType.BURNT:
                operation.setVisibility(View.VISIBLE);
                destroyed.setVisibility(View.VISIBLE);
                blurred.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
                ImageLoader.loadBlurred(image, data.file_url, width, height);
                break;
            case UserImagesVideosItemType.VIDEO:
            case UserImagesVideosItemType.PAID_VIDEO:
            case UserImagesVideosItemType.PAID_VIDEO_PAID:
                operation.setVisibility(View.VISIBLE);
                destroyed.setVisibility(View.GONE);
                blurred.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
                ImageLoader.loadVideoThumbnail(image, data.file_url);
                break;
            default:
                operation.setVisibility(View.GONE);
                ImageLoader.loadImage(image, data.file_url, 0, width, height);
                break;
        }
    }
}
