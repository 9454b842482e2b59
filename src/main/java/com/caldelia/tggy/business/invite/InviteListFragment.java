/*
 * Lists the signed-in account's own broadcasts page by page. The paged base fragment supplies the
 * adapter and the paging, and this screen adds the back button and the request.
 */
package com.caldelia.tggy.business.invite;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.model.broadcast.GetBroadcastSelfPeerResponse;

import io.reactivex.Observable;

/**
 * The account's own broadcasts, opened from MineFragment. Its rows (InviteItemView) see this host
 * and show the owner's view.
 */
public final class InviteListFragment extends BasePagingRequestFragment2<GetBroadcastSelfPeerResponse> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (title_bar != null) {
            title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> hostActivity.onBackPressed());
        }
        // Starts the first load; without it the list stays empty until the user refreshes.
        refresh();
    }

    @Override
    protected Observable<GetBroadcastSelfPeerResponse> createRequest(@NonNull LoadParams params) {
        // Asks for the page by the current account's uid, using the page index and size kept by
        // the base fragment.
        return api.broadcast.getSelfPeer(getPageIndex(), getPageSize(), AccountManager.getInstance().getUid(), null);
    }
}
