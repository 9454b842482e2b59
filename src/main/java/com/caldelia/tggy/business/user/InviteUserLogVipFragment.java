/*
 * Lists the user's membership-reward log (log type 3) in a read-only list. loadData wraps each
 * returned entry in a type-1 DataEntity row and refreshes the adapter. A null response, an empty
 * list or a request error hides the header and shows the empty view. It shares the layout and
 * adapter type with the invite-income screen but keeps no copy of the entries and handles no row
 * taps.
 */
package com.caldelia.tggy.business.user;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.net.model.user.InviteUserLogResponse;
import com.caldelia.tggy.view.DividerItemDecoration;
import com.business.adapter.DataEntity;

import java.util.List;

public class InviteUserLogVipFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.top)
    RelativeLayout top;

    /**
     * Exists from construction, so the load callback can add rows whether or not the RecyclerView
     * has been attached yet.
     */
    private UserLogVipAdapter adapter = new UserLogVipAdapter();

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_inviteuser_log;
    }

    private void loadData() {
        request(api.user.getInviteUserLog(3), 0, response -> {
            if (response != null) {
                List<InviteUserLogResponse.ItemData> temp = response.data;
                // temp and response.data are the same list, so this catches a null list as well as
                // an empty one.
                if (temp == null || response.data == null || response.data.isEmpty()) {
                    top.setVisibility(View.GONE);
                    adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
                    return;
                }

                // No list is cleared first, so each call of loadData appends to the rows already
                // shown.
                for (InviteUserLogResponse.ItemData data : response.data) {
                    adapter.addData(new DataEntity(1, data));
                }
                adapter.notifyDataSetChanged();
            } else {
                top.setVisibility(View.GONE);
                adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
            }
        }, error -> {
            // The error path gives the same empty state as an empty result.
            top.setVisibility(View.GONE);
            adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
        }, null, null);
    }

    private void initTitleBar() {
        title_bar.setCenterText("获得会员明细");
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> {
            // Back finishes the host activity.
            getActivity().finish();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        loadData();

        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);



    }

}
