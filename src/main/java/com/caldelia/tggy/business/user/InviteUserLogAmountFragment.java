/*
 * Lists the user's invite-income log (log type 2) and lets the user open an invitee's profile.
 * loadData turns each returned entry into a type-1 DataEntity row in the adapter and also stores
 * it in items, so a tapped row can be looked up by position. A null response, an empty list or an
 * error hides the header and shows the empty view instead. A tap on a male invitee first requests
 * a permission check and shows an AccessDialogFragment. The result of that dialog comes back
 * through onAccessResult, which opens UserFragment. Any other invitee is opened directly.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.access.AccessDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;
import com.caldelia.tggy.net.model.user.InviteUserLogResponse;
import com.caldelia.tggy.view.DividerItemDecoration;
import com.business.adapter.DataEntity;

import java.util.ArrayList;
import java.util.List;

public class InviteUserLogAmountFragment extends BaseFragment implements AccessDialogFragment.ResultListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.top)
    RelativeLayout top;

    /**
     * Created with the fragment so that both the load callback and the RecyclerView share this one
     * adapter instance.
     */
    private UserLogVipAdapter adapter = new UserLogVipAdapter();
    private static final String HOMEPAGE_RESPONSE_KEY = "get_homepage_response";
    /**
     * Entries are added in the same order as the adapter rows, so the position of a clicked row
     * indexes this list.
     */
    public List<InviteUserLogResponse.ItemData> items = new ArrayList<>();
    /**
     * The dialog tag, which must match the "user" case in onAccessResult for the result to be
     * handled.
     */
    private static final String USER_TYPE = "user";

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_inviteuser_log;
    }

    private void loadData() {
        request(api.user.getInviteUserLog(2), 0, response -> {
            if (response != null) {
                List<InviteUserLogResponse.ItemData> temp = response.data;
                // temp and response.data are the same list, so this covers a null list or an empty
                // one.
                if (temp == null || response.data == null || response.data.isEmpty()) {
                    top.setVisibility(View.GONE);
                    adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
                    return;
                }
                // Clears earlier entries before refilling, so the list matches this load's rows.
                items.clear();
                for (InviteUserLogResponse.ItemData data : response.data) {
                    adapter.addData(new DataEntity(1, data));
                    items.add(data);
                }
                adapter.notifyDataSetChanged();
            } else {
                top.setVisibility(View.GONE);
                adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
            }
        }, error -> {
            // A failed request ends in the same empty state as an empty result.
            top.setVisibility(View.GONE);
            adapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
        }, null, null);
    }

    private void initTitleBar() {
        title_bar.setCenterText("邀请好友收入明细");
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> {
            // Back closes the whole host activity rather than just popping this fragment.
            getActivity().finish();
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        loadData();

        // The adapter is attached after loadData is started. This works because the adapter
        // already exists as a field and rows can be added to it at any time.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InviteUserLogResponse.ItemData itemData = items.get(position);
                if (itemData == null) {
                    return;
                }
                // peer_uid is null-checked first so that equals is never called on null. A user
                // tapping their own entry gets a toast instead of a profile.
                if (itemData.peer_uid != null && itemData.peer_uid.equals(AccountManager.getCurrent().getUid())) {
                    ToastHelper.Toaster.show(context, "不能查看自己的用户详情");
                    return;
                }
                if (UserSession.isMale(itemData.sex)) {
                    // Male invitees need a permission check before their profile opens. The
                    // response is handed to the access dialog.
                    request(api.user.getPermission(1, itemData.peer_uid, null), 1, response -> {
                        Bundle bundle = new Bundle();
                        // The tapped entry travels inside the bundle given to the dialog, and
                        // onAccessResult reads it back under the same key.
                        bundle.putSerializable(HOMEPAGE_RESPONSE_KEY, itemData);
                        AccessDialogFragment.Builder builder = AccessDialogFragment.Builder.create(USER_TYPE, response).setId(itemData.peer_uid);
                        builder.setDelayHint(true).show(getChildFragmentManager(), bundle);
                    }, null, null, null);
                } else {
                    // The profile opens directly here, with no permission response attached
                    // (null).
                    FragmentNavigator.Navigator.navigate(InviteUserLogAmountFragment.this, UserFragment.a(itemData.peer_uid, null));
                }
            }
        });
    }

    @Override
    public void onAccessResult(@NonNull String tag, @NonNull GetPermissionResponse response, @NonNull Bundle data) {
        // Only the "user" tag set by USER_TYPE is handled. Any other tag is ignored.
        switch (tag) {
            case "user":
                InviteUserLogResponse.ItemData itemData = (InviteUserLogResponse.ItemData) data.getSerializable(HOMEPAGE_RESPONSE_KEY);
                if (itemData != null) {
                    // The profile opens with the permission response the dialog returned.
                    FragmentNavigator.Navigator.navigate(this, UserFragment.a(itemData.peer_uid, response));
                }
                break;
        }
    }
}
