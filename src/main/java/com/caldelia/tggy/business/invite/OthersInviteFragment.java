/*
 * Shows a paged list of another user's broadcast entries, optionally starting from a given
 * broadcast id. newIntent packs the user id and broadcast id into an Intent, and readArguments
 * unpacks them, requiring the user id. onViewCreated sets up the title bar and a list divider,
 * then calls startRequest. The paging base class then calls createRequest with the current page
 * index and size. After the first successful load, onDataLoaded clears broadcastId, so later
 * requests go out without it.
 */
package com.caldelia.tggy.business.invite;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.activity.ui.fragment.home.MainFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.model.broadcast.GetBroadcastSelfPeerResponse;
import com.caldelia.tggy.view.DividerItemDecoration;

import io.reactivex.Observable;

/**
 * ta的动态
 */
public final class OthersInviteFragment extends BasePagingRequestFragment2<GetBroadcastSelfPeerResponse> {


    private static final String UID_KEY = "uid";
    /**
     * The user whose entries are fetched; readArguments sets it from the mandatory extra.
     */
    private String userId;
    /**
     * Optional starting id; it is sent only until the first load succeeds.
     */
    private String broadcastId;
    private DividerItemDecoration itemDecoration;


    /**
     * Opens MainFragment with its tab argument set to 1.
     */
    @OnClick({R.id.add_view})
    void add_view() {
        FragmentNavigator.INSTANCE.navigate(this, MainFragment.createIntentForTab(1));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> hostActivity.onBackPressed());
        title_bar.setCenterText("TA 的动态");

        // The decoration is created once per fragment instance and reused if the view is created
        // again.
        if (itemDecoration == null) {
            // The divider thickness is 6dp, converted to pixels for the host activity's density.
            itemDecoration = new DividerItemDecoration(this.hostActivity, 1, DensityUtils.dip2px(this.hostActivity, 6.0F), getResources().getColor(R.color.color_E9EBED));
        }
        // Removing the decoration first keeps at most one copy attached if onViewCreated runs
        // again on the same list.
        recycler_view.removeItemDecoration(itemDecoration);
        recycler_view.addItemDecoration(itemDecoration);
        startRequest();
    }

    /**
     * broadcast_id may be null; readArguments then reads null, and the request is sent without a
     * starting id.
     */
    public static Intent newIntent(@NonNull String user_id, @Nullable String broadcast_id) {
        return new Intent()
                .putExtra("fragment_class", OthersInviteFragment.class)
                .putExtra(UID_KEY, user_id)
                .putExtra("broadcast_id", broadcast_id);
    }

    @Override
    protected Observable<GetBroadcastSelfPeerResponse> createRequest(@NonNull BaseFragment2.LoadParams params) {
        return api.broadcast.getSelfPeer(getPageIndex(), getPageSize(), userId, broadcastId);
    }

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle extras) {
        super.readArguments(intent, extras);
        // requireExtras lists the keys that must be present; only the user id is mandatory.
        requireExtras(intent, new String[]{UID_KEY});

        userId = intent.getStringExtra(UID_KEY);
        broadcastId = intent.getStringExtra("broadcast_id");
    }

    @Override
    protected void onDataLoaded(@NonNull GetBroadcastSelfPeerResponse data, @NonNull BaseFragment2.LoadParams params) throws Exception {
        super.onDataLoaded(data, params);
        // This runs after the base handling, so only the response just processed was requested
        // with the id; any later page or refresh passes null.
        broadcastId = null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_others_invite;
    }
}
