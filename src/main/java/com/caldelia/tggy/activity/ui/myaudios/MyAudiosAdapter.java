/*
 * A list adapter for the user's audio clips that keeps a type-1 "add" entry at the end while not
 * in edit mode. Types 2, 4 and 5 share one item layout, but only type-2 rows get data bound in
 * convert. setEditMode removes or re-appends the trailing entry and then refreshes the whole list.
 */
package com.caldelia.tggy.activity.ui.myaudios;

import android.view.View;
import android.widget.ImageView;

import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.user.UserAudioResponse;

public final class MyAudiosAdapter extends SimpleTypeAdapter {
	
	MyAudiosAdapter() {
		addItemType(1, R.layout.my_audio_page_item_add);
		addItemType(2, R.layout.my_audio_male_item);
		addItemType(4, R.layout.my_audio_male_item);
		addItemType(5, R.layout.my_audio_male_item);
	}
	
	/**
	 * Read by convert to show or hide each row's delete view.
	 */
	private boolean editMode;
	
	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		// Entering edit mode drops the last item, which the non-edit branch keeps as the type-1
		// add entry.
		if (editMode) {
			if (getItemCount() > 0) {
				remove(getItemCount() - 1);
			}
			
		} else {
			if (getItemCount() > 0) {
				// The add entry is appended only when the last item is not already type 1, so
				// repeated calls with false do not duplicate it. An empty list gets exactly one.
				if ((getItemCount() > 0 && getItemViewType(getItemCount() - 1) != 1)) {
					addData(new DataEntity(1));
				}
			} else {
				addData(new DataEntity(1));
			}
			
		}
		notifyDataSetChanged();
	}
	
	@Override
	protected void convert(SimpleViewHolder helper, DataEntity item) {
		
		if (helper.getItemViewType() == 2) {
			UserAudioResponse.ItemAudio ta = (UserAudioResponse.ItemAudio) item.getData();
			helper.setGone(R.id.delete_view, !editMode);
			helper.setText(R.id.tvSeconds, ta.audio_duration + "s");
			ImageView ivStatus = helper.getView(R.id.iv_status);
			
			// Status 4 and status 5 each show their own drawable, and any other value hides the
			// icon.
			switch (ta.file_status) {
				case 4:
					ivStatus.setVisibility(View.VISIBLE);
					ivStatus.setImageResource(R.drawable.pic_wdyy_shz_n);
					break;
				case 5:
					ivStatus.setVisibility(View.VISIBLE);
					ivStatus.setImageResource(R.drawable.pic_wdyy_shsb_n);
					break;
				default:
					ivStatus.setVisibility(View.GONE);
					break;
			}
		}
	}
	
}
