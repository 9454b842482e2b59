/*
 * A multi-type list adapter for the user's audio clips. Type 1 is the add tile, and types 2, 4 and
 * 5 share one audio item layout. setEditMode adds or removes the add tile at position 0 and
 * redraws the list, and convert uses editMode to set the delete view on each audio row.
 */
package com.caldelia.tggy.business.myaudios;

import android.view.View;
import android.widget.ImageView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.net.model.user.UserAudioResponse;
import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;

/**
 * 我的音频适配器
 */

public final class MyAudiosAdapter extends SimpleTypeAdapter {
    /**
     * Read by convert for every bound row and changed only through setEditMode.
     */
    private boolean editMode;

    MyAudiosAdapter() {
        addItemType(1, R.layout.my_audio_page_item_add);
        addItemType(2, R.layout.my_audio_male_item);
        addItemType(4, R.layout.my_audio_male_item);
        addItemType(5, R.layout.my_audio_male_item);
    }

    public void setEditMode(boolean status) {
        this.editMode = status;
        // Entering edit mode removes whatever item sits at position 0, which the callers expect to
        // be the add tile.
        if(editMode) {
            if (getItemCount() > 0) {
                remove(0);
            }
        } else {
            // Leaving edit mode inserts an add tile at position 0 when the list is empty or its
            // first item is not type 1, so repeated calls never add a second tile.
            if (getItemCount() <= 0
                    || (getItemCount() > 0 && getItemViewType(0) != 1)) {

                addData(0, new DataEntity(1));
            }
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(SimpleViewHolder holder, DataEntity item) {
        // Only type 2 rows are filled in here. Types 4 and 5 use the same layout but are left
        // exactly as inflated.
        switch (holder.getItemViewType()) {
            case 1:
                // do nothing
                break;
            case 2:
                UserAudioResponse.ItemAudio audio = (UserAudioResponse.ItemAudio) item.getData();
                holder.setGone(R.id.delete_view, editMode);
                holder.setText(R.id.tvSeconds, (audio.audio_duration  + "s"));
                ImageView statusIcon = holder.getView(R.id.iv_status);
                // file_status 4 and 5 each show their own drawable; any other value hides the
                // icon.
                if (audio.file_status == 4) {
                    // 审核中
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.audio_in_check);
                } else if (audio.file_status == 5) {
                    // 审核不通过
                    statusIcon.setVisibility(View.VISIBLE);
                    statusIcon.setImageResource(R.drawable.audio_check_falure);
                }   else {
                    statusIcon.setVisibility(View.GONE);
                }
                break;
        }
    }
}
