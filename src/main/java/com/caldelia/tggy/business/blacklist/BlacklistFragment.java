/*
 * Blacklist screen that loads the current blacklist from the server into a RecyclerView and lets
 * the user remove an entry after confirming in a message dialog. Tapping a row puts the entry into
 * a bundle and shows the dialog. The dialog's ok callback reads the entry back and calls the
 * remove API; on success it shows a toast and reloads the list. createObservable() supplies the
 * load request, and onDataLoaded() puts its result into the adapter.
 */
package com.caldelia.tggy.business.blacklist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.ShowBlacklistResponse;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public final class BlacklistFragment extends BaseFragment2<ShowBlacklistResponse>
        implements MessageDialogFragment.ButtonListener, SimpleAdapter.SimpleOnItemClickListener<ShowBlacklistResponse.Data> {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private BlacklistAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.blacklist_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black,
                v -> activity.onBackPressed());
        title_bar.setCenterText("黑名单");

        recycler_view.setLayoutManager(new LinearLayoutManager(context));
        adapter = new BlacklistAdapter();
        adapter.setSimpleOnItemClickListener(this);
        // When the server list is empty, adapter_empty_view shows instead of rows.
        adapter.setEmptyView(R.layout.adapter_empty_view);
        recycler_view.setAdapter(adapter);

        loadData();
    }

    @Override
    protected Observable<ShowBlacklistResponse> createObservable(@NonNull LoadParams loadParams) {
        return api.user.showBlacklist();
    }

    @Override
    protected void onDataLoaded(@NonNull ShowBlacklistResponse response, @NonNull LoadParams loadParams) throws Exception {
        super.onDataLoaded(response, loadParams);

        // Each entry is wrapped as a SimpleItem and the whole list replaces the adapter's data, so
        // a reload does not append.
        adapter.setNewData(SimpleItem.Companion.wrap(response.data));
    }

    @Override
    public void onItemClick(@NotNull SimpleAdapter<ShowBlacklistResponse.Data> helper, @NotNull View view, int position) {
        // A row without data does nothing.
        ShowBlacklistResponse.Data uid = helper.getItem(position).getData();
        if (uid == null) {
            return;
        }

        Bundle bundle = new Bundle();
        // The key "data" must match the key that onOk reads back.
        bundle.putSerializable("data", uid);
        // "blacklist" is the where tag; the callbacks below do not check it.
        MessageDialogFragment.Builder.create("blacklist", "是否移除黑名单？").show(getChildFragmentManager(), bundle);
    }

    @Override
    public boolean onOk(@NonNull String where, @NonNull Bundle bundle) {
        // The entry arrives through the dialog's bundle, not through a field. If it is missing,
        // the method returns true without sending a request.
        ShowBlacklistResponse.Data uid = (ShowBlacklistResponse.Data)bundle.getSerializable("data");
        if (uid == null) {
            return true;
        }

        // Removal goes by uid. On success the list is fetched again, so the removed row
        // disappears; failures are dropped without a message.
        request(api.user.removeFromBlacklist(uid.uid), 1, response -> {
            ToastHelper.toaster.show(context, "移除成功");

            loadData();
        }, e -> {}, () -> {}, d -> {});


        return true;
    }

    @Override
    public boolean onCancel(@NonNull String where, @NonNull Bundle bundle) {
        // Cancel and the third button do nothing beyond returning true.
        return true;
    }

    @Override
    public boolean onThird(@NonNull String where, @NonNull Bundle bundle) {
        return true;
    }
}
