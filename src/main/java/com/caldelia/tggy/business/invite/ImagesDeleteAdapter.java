/*
 * Adapts a list of image strings for display and adds a special UPLOAD_TAG entry that acts as an
 * "add image" button. Every change (the constructor, addItem, addItems, removeItem) goes through
 * updateUploadTag and then redraws the whole list, so the add entry stays last and drops out once
 * six real images are present. bindItem shows either the add icon or the loaded image, and in
 * editable mode a close button. Both views share one click listener, which tells them apart by
 * view id and reads each view's tag. getImages returns a copy without the add entry.
 */
package com.caldelia.tggy.business.invite;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagesDeleteAdapter extends BaseRecycleAdapter<String> {
    private static final String UPLOAD_TAG = "upload";

    public interface ImageActionListener {
        void onAddClick();

        void remove(String image);
    }

    private final boolean editable;
    private ImageActionListener listener;

    public ImagesDeleteAdapter(boolean editable, ImageActionListener listenerr) {
        super(new ArrayList<>());
        this.editable = editable;
        this.listener = listenerr;
        updateUploadTag();
    }


    /**
     * One listener serves every row; each row's data reaches it through the view tags set in
     * bindItem, not through captured variables.
     */
    private View.OnClickListener clickListener = v -> onItemClick(v);

    private void onItemClick(View v) {
        if (listener == null) {
            return;
        }

        // The close view's tag holds the image string, and the image view's tag holds a Boolean;
        // bindItem sets both.
        if (v.getId() == R.id.tag_close) {
            String data = (String) v.getTag();
            listener.remove(data);
        } else if (v.getId() == R.id.image) {
            // The tag is true only on the add entry, so a tap on a real image does nothing.
            if ((Boolean) v.getTag()) {
                listener.onAddClick();
            }
        }
    }

    // Keeps the add-image placeholder as the last entry while fewer than 6 items are present
    private void updateUploadTag() {
        // Removing first keeps the tag at the end after appends. Example: with 5 real images, the
        // remove leaves 5, and 5 < 6 adds the tag back (6 rows); with 6 images, no tag is added.
        items.remove(UPLOAD_TAG);
        if (items.size() < 6) {
            items.add(UPLOAD_TAG);
        }
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        String data = getItem(position);
        if (TextUtils.equals(data, UPLOAD_TAG)) {
            ((ImageView) holder.getView(R.id.image)).setImageResource(R.drawable.pic_me_upload_n);
        } else {
            ImageLoader.loadImage(((ImageView) holder.getView(R.id.image)), data, false);
        }
        // The add entry never shows a close button, even in editable mode.
        holder.getView(R.id.tag_close).setVisibility(editable && !TextUtils.equals(data, UPLOAD_TAG) ? View.VISIBLE : View.GONE);
        if (editable) {
            // The close view's tag and listener are set only when editable; otherwise the view is
            // GONE and never clicked.
            holder.getView(R.id.tag_close).setOnClickListener(clickListener);
            holder.getView(R.id.tag_close).setTag(data);
        }
        holder.getView(R.id.image).setOnClickListener(clickListener);
        holder.getView(R.id.image).setTag(TextUtils.equals(data, UPLOAD_TAG));
    }

    public void removeItem(String img) {
        items.remove(img);
        updateUploadTag();
        notifyDataSetChanged();
    }

    public void addItem(String img) {
        items.add(img);
        updateUploadTag();
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<String> imgs) {
        items.addAll(imgs);
        updateUploadTag();
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        // Works on a copy so that removing the tag leaves the adapter's own list untouched.
        ArrayList<String> img = new ArrayList<>(items);
        img.remove(UPLOAD_TAG);
        return img;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.upload_image_delete;
    }
}
