/*
 * Keeps a page's grid items and its selection state together. Each item is a SimpleItem whose type
 * picks the layout, and setEditMode adds or removes the leading upload item. toggleSelect and
 * toggleSelectAll change a set of selected image data. After each change the whole list is
 * redrawn, and updateButtons sets the page's select-all and delete buttons from that set. Taps on
 * a tile's delete view reach the fragment only when it implements the listener interface.
 */
package com.caldelia.tggy.business.detail.myimages;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleItem;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.user.UserImgResponse;
import com.caldelia.tggy.util.ImageLoader;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Grid of one album page: an upload tile (only outside edit mode, always first) and the images,
 * each typed by a MyImagesPageType ordinal. In edit mode a tap selects an image; the "select all"
 * and "delete" buttons of the page follow the selection.
 */
public final class MyImagesPageAdapter extends SimpleAdapter<Object> {

    public interface OnImageClickListener {
        /**
         * The delete mark of a tile was tapped; isUpload is true for the upload tile.
         */
        void onImageClick(boolean isUpload, UserImgResponse.RootData.Data data);
    }

    /**
     * Either button may be null; updateButtons then skips it.
     */
    @Nullable
    private final ImageView selectButton;
    @Nullable
    private final ImageView removeButton;
    @Nullable
    private OnImageClickListener listener;

    /**
     * Keyed by the image data objects themselves, so membership follows their equals and hashCode,
     * and iteration keeps tap order.
     */
    private final Set<UserImgResponse.RootData.Data> selectedItems = new LinkedHashSet<>();

    private boolean editMode;

    /**
     * The fragment receives image clicks when it implements OnImageClickListener.
     */
    public MyImagesPageAdapter(@NonNull Fragment fragment, @Nullable ImageView selectButton, @Nullable ImageView removeButton) {
        this.selectButton = selectButton;
        this.removeButton = removeButton;
        if (fragment instanceof OnImageClickListener) {
            listener = (OnImageClickListener) fragment;
        }
        // All four image types share one layout; convertMulti tells them apart by the label it
        // shows.
        regItemType(MyImagesPageType.UPLOAD, R.layout.my_images_page_item_add);
        regItemType(MyImagesPageType.NORMAL, R.layout.my_images_page_item);
        regItemType(MyImagesPageType.BURN, R.layout.my_images_page_item);
        regItemType(MyImagesPageType.CHECKING, R.layout.my_images_page_item);
        regItemType(MyImagesPageType.CHECK_FAILED, R.layout.my_images_page_item);
        addChildClickViewIds(R.id.delete_view);
        // The upload tile carries kotlin.Unit as data, so the cast runs only for image items and
        // the upload tile passes null.
        setOnItemChildClickListener((adapter, view, position) -> {
            SimpleItem<Object> item = getItem(position);
            if (this.listener != null && item != null) {
                boolean isUpload = item.type == MyImagesPageType.UPLOAD;
                this.listener.onImageClick(isUpload, isUpload ? null : (UserImgResponse.RootData.Data) item.getData());
            }
        });
        // Called once here so that, with an empty selection, the delete button starts disabled and
        // half transparent and select-all starts unselected.
        updateButtons();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Entering edit mode takes the upload tile out; leaving it clears the selection and puts the
     * tile back in front.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            // The view type of position 0 is checked so that removal only ever hits the upload
            // tile, never an image.
            if (getItemCount() > 0 && getItemViewType(0) == MyImagesPageType.UPLOAD.ordinal()) {
                remove(0);
            }
        } else {
            selectedItems.clear();
            // The type check keeps a second upload tile from being added when edit mode is left
            // twice in a row; an empty page also gets the tile.
            if (getData().isEmpty() || getItemViewType(0) != MyImagesPageType.UPLOAD.ordinal()) {
                addData(0, new SimpleItem<>(kotlin.Unit.INSTANCE, MyImagesPageType.UPLOAD));
            }
        }
        notifyDataSetChanged();
        updateButtons();
    }

    public void toggleSelect(@Nullable UserImgResponse.RootData.Data data) {
        if (data == null) {
            return;
        }
        // remove returns false when the item was not selected, so one call both selects and
        // deselects.
        if (!selectedItems.remove(data)) {
            selectedItems.add(data);
        }
        notifyDataSetChanged();
        updateButtons();
    }

    /**
     * Selects every image, or clears the selection when every image is selected already.
     */
    public void toggleSelectAll() {
        Set<UserImgResponse.RootData.Data> all = new LinkedHashSet<>();
        for (SimpleItem<Object> item : getData()) {
            if (item.getData() instanceof UserImgResponse.RootData.Data) {
                all.add((UserImgResponse.RootData.Data) item.getData());
            }
        }
        // With no images, containsAll of an empty set would be true, so the guard sends that case
        // to the else branch, which adds nothing. With 3 images, 3 selected clears the selection
        // and 2 selected selects all 3.
        if (!all.isEmpty() && selectedItems.containsAll(all)) {
            selectedItems.clear();
        } else {
            selectedItems.addAll(all);
        }
        notifyDataSetChanged();
        updateButtons();
    }

    @NonNull
    public Set<UserImgResponse.RootData.Data> getSelectedItems() {
        // A copy, so a caller can iterate it while the selection keeps changing.
        return new LinkedHashSet<>(selectedItems);
    }

    private void updateButtons() {
        boolean any = !selectedItems.isEmpty();
        if (selectButton != null) {
            // Select-all shows as selected only when the selection size equals the number of image
            // items, e.g. 4 selected of 4.
            selectButton.setSelected(any && selectedItems.size() == countImages());
        }
        if (removeButton != null) {
            removeButton.setEnabled(any);
            // Half transparency marks the delete button as unusable while nothing is selected.
            removeButton.setAlpha(any ? 1f : 0.5f);
        }
    }

    private int countImages() {
        int count = 0;
        for (SimpleItem<Object> item : getData()) {
            // Only response data counts, so the upload tile is left out.
            if (item.getData() instanceof UserImgResponse.RootData.Data) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void convertMulti(SimpleViewHolder helper, SimpleItem<Object> item) {
        // The upload tile's layout has nothing to bind.
        if (item.type == MyImagesPageType.UPLOAD) {
            return;
        }
        UserImgResponse.RootData.Data data = (UserImgResponse.RootData.Data) item.getData();
        ImageView imageView = helper.getView(R.id.image_view);
        ImageLoader.load(imageView, data.img_url);
        boolean selected = selectedItems.contains(data);
        imageView.setSelected(selected);
        // In edit mode unselected images are dimmed to 0.6 so the chosen ones stand out; outside
        // edit mode every image is fully opaque.
        imageView.setAlpha(editMode && !selected ? 0.6f : 1f);
        // Outside edit mode each image has its own delete mark; in edit mode the bottom bar deletes.
        helper.setGone(R.id.delete_view, editMode);
        // Each status type shows the desc label with its own text and color; NORMAL hides the
        // label.
        if (item.type == MyImagesPageType.BURN) {
            helper.setGone(R.id.desc, false);
            helper.setText(R.id.desc, "阅后即焚");
            helper.setBackgroundColor(R.id.desc, Color.parseColor("#FF6F26"));
        } else if (item.type == MyImagesPageType.CHECKING) {
            helper.setGone(R.id.desc, false);
            helper.setText(R.id.desc, "审核中");
            helper.setBackgroundColor(R.id.desc, Color.parseColor("#A8A8A8"));
        } else if (item.type == MyImagesPageType.CHECK_FAILED) {
            helper.setGone(R.id.desc, false);
            helper.setText(R.id.desc, "不通过");
            helper.setBackgroundColor(R.id.desc, Color.parseColor("#FFC23F"));
        } else {
            helper.setGone(R.id.desc, true);
        }
    }
}
