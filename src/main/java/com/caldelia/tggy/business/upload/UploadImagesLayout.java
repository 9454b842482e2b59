/*
 * Shows up to three picked image paths as thumbnails, with an add tile. The paths live in
 * imagePaths in slot order. addImage and removeImage change that list, and then updateViews
 * refreshes thumbnail visibility, loads the images, shows or hides the add tile and reports the
 * list to the listener. Taps on the add tile or on a thumbnail go to the listener with a fixed
 * slot index. The caller sets the public listener field, and every call checks it for null.
 */
package com.caldelia.tggy.business.upload;

import com.business.util.DensityUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.util.CollectionUtil;
import com.caldelia.tggy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class UploadImagesLayout extends LinearLayout {
    /**
     * Callbacks for the hosting screen. onImagesChanged receives the layout's own internal list,
     * not a copy.
     */
    public interface UploadImagesListener {
        void onAddClick();

        void onImageClick(int index);

        void onImagesChanged(@NonNull List<String> paths);
    }

    public UploadImagesLayout(Context context) {
        this(context, null);
    }

    public UploadImagesLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadImagesLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because binding looks up
     * the inflated children by id.
     */
    public UploadImagesLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflate(getContext(), R.layout.upload_images_layout, this);
        ButterKnife.bind(this);
    }

    /**
     * Each index is a slot: path 0 goes to image_view_1, and so on.
     */
    private final List<String> imagePaths = new ArrayList<>();

    @BindView(R.id.add_view)
    View add_view;

    /**
     * The list order must match slot order, because updateViews pairs image_views.get(i) with
     * imagePaths[i].
     */
    @BindViews({R.id.image_view_1, R.id.image_view_2, R.id.image_view_3})
    List<ImageView> image_views;

    public UploadImagesListener listener;


    /**
     * For each of the three slots, a null path from getOrNull hides the view, and otherwise the
     * view is shown and loaded at 81dp square. For example, with two paths, slots 0 and 1 show,
     * slot 2 is gone, and the add tile stays visible because 2 < 3.
     */
    private void updateViews() {
        final int last = image_views.size();
        for (int i = 0; i < last; i++) {
            final ImageView v = image_views.get(i);
            final String p = CollectionUtil.getOrNull(imagePaths, i);
            if (p == null) {
                v.setVisibility(GONE);
                continue;
            }
            v.setVisibility(VISIBLE);
            final int size = DensityUtil.dp2px(81.0F);
            ImageLoader.load(v, p, 0, size, size);
        }
        // The add tile is hidden once three or more paths are held.
        add_view.setVisibility(imagePaths.size() < 3 ? VISIBLE : GONE);
        if (listener != null) {
            listener.onImagesChanged(imagePaths);
        }
    }

    /**
     * A null path is ignored. There is no cap, so a fourth path is kept in the list but has no
     * slot to show in.
     */
    public void addImage(@Nullable String path) {
        if (path == null) {
            return;
        }
        imagePaths.add(path);
        updateViews();
    }

    /**
     * ArrayList.remove(int) throws for an index outside the list, and the remaining paths shift
     * down one slot.
     */
    public void removeImage(int index) {
        imagePaths.remove(index);
        updateViews();
    }


    @OnClick(R.id.add_view)
    void add_view() {
        if (listener != null) {
            listener.onAddClick();
        }
    }

    /**
     * Each thumbnail reports its fixed slot index: 0 here, 1 and 2 for the next two.
     */
    @OnClick(R.id.image_view_1)
    void image_view_1() {
        if (listener != null) {
            listener.onImageClick(0);
        }
    }

    @OnClick(R.id.image_view_2)
    void image_view_2() {
        if (listener != null) {
            listener.onImageClick(1);
        }
    }

    @OnClick(R.id.image_view_3)
    void image_view_3() {
        if (listener != null) {
            listener.onImageClick(2);
        }
    }


}
