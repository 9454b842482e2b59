/*
 * Shows the user's blacklist in a paged list and lets the user remove an entry. onViewCreated sets
 * up the title bar, registers this fragment for the adapter's child clicks and starts the first
 * load, and each response goes to the base class's onResponse. Tapping a row's remove button logs
 * a stats event and asks for confirmation in a dialog. On confirmation it sends the removal
 * request and then reloads the whole list.
 */
package com.caldelia.tggy.business.main.mine.blacklist;

import com.business.network.ResponseCallback;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;
import com.business.util.ToastUtil;
import com.business.network.RequestError;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleItem;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.ShowBlacklistResponse;

public final class BlacklistFragment extends BasePagingRequestFragment<ShowBlacklistResponse.RootData.ItemData, ShowBlacklistResponse, SimpleItem<ShowBlacklistResponse.RootData.ItemData>, BlacklistAdapter> implements SimpleAdapter.OnItemChildClickListener2<ShowBlacklistResponse.RootData.ItemData> {

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @NonNull
    @Override
    protected SimpleItem<ShowBlacklistResponse.RootData.ItemData> convertItem(@NonNull ShowBlacklistResponse.RootData.ItemData itemData) {
        // Each response item is wrapped as-is in a SimpleItem, with no filtering.
        return new SimpleItem<>(itemData);
    }

    @NonNull
    @Override
    protected BlacklistAdapter createAdapter() {
        return new BlacklistAdapter();
    }

    private BlacklistAdapter adapter2;

    private void loadBlacklist() {
        // Every call issues the same blacklist request, so a reload after a removal fetches the
        // list again rather than editing the adapter in place.
        requestWithLoading(1, eventBus.userApi.blacklistRequest(), new ResponseCallback<ShowBlacklistResponse>() {
            @Override
            public Class<ShowBlacklistResponse> getResponseClass() {
                return ShowBlacklistResponse.class;
            }

            @Override
            public void onSuccess(ShowBlacklistResponse response) {
                onResponse(response);
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {

            }
        });
    }

    @Override
    public void onItemChildClick(SimpleAdapter<ShowBlacklistResponse.RootData.ItemData> adapter, View view, int position) {
        final ShowBlacklistResponse.RootData.ItemData itemData;
        int id = view.getId();
        // Only the remove button is handled, and clicks on other child views of the row return
        // here.
        if (id != R.id.tv_remove) return;
        // itemData is final so that the dialog and request callbacks below can capture it after
        // this method returns.
        itemData = adapter.getItem(position).getData();
        // A row without data is ignored, so no event is logged and no dialog is shown.
        if (itemData == null) return;
        // The event records the removed user's uid under the key "position", not the row index.
        StatsAgent.getInstance().onEvent("1031", EventParams.create()
                .put("position", itemData.uid));
        // Nothing is sent until the user confirms, and close does nothing, so dismissing the
        // dialog leaves the list unchanged.
        CommonDialog.showCancel(getFragmentManager(), new CommonDialog.ActionListener() {
            @Override
            public void next() {
                requestWithLoading(1, eventBus.userApi.removeFromBlacklist(itemData.uid), new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        ToastUtil.show("移出成功");
                        // The list is refreshed only after the server accepts the removal.
                        loadBlacklist();
                    }

                    @Override
                    public void onError(Throwable throwable, RequestError error) {

                    }
                });
            }

            @Override
            public void close() {
            }
        }, "是否移出黑名单？", "移出");
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftImage(R.drawable.title_bar_back_black, this::onBackClick);
        // Registering this fragment here connects the adapter's tv_remove clicks to
        // onItemChildClick.
        adapter.setOnItemChildClick(this);
        title_bar.setCenterText("黑名单");
        loadBlacklist();
    }
    private void onBackClick(View view) {
        hostActivity.onBackPressed();
    }

    @Override
    public String getStatPageName() {
        return "34";
    }

    @Override
    protected int getContentLayoutRes() {
        // This layout must contain recycler_view, because the binding looks it up as a required
        // view.
        return R.layout.blacklist_fragment;
    }
}
