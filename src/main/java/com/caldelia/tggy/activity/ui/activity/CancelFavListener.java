/*
 * Handles the reply to a remove-favorite request. On success it closes the fragment's current
 * cancel popup if there is one, then drops the entry at the stored position from the fragment's
 * list and notifies the adapter.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.business.util.ToastUtil;

import com.caldelia.tggy.net.response.EmptyStringResponse;

class CancelFavListener implements ResponseCallback<EmptyStringResponse> {
    final int position;
    final FavListFragment fragment;

    CancelFavListener(FavListFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public Class<EmptyStringResponse> getResponseClass() {
        return EmptyStringResponse.class;
    }

    @Override
    public void onSuccess(EmptyStringResponse response) {
        ToastUtil.show("取消关注成功");
        if (fragment.cancelPopup != null) fragment.cancelPopup.dismiss();
        fragment.favList.remove(position);
        // The removal notice is followed by a full refresh, so every visible row rebinds against
        // the shortened list.
        fragment.favAdapter.notifyItemRemoved(position);
        fragment.favAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable t, RequestError error) {

    }
}
