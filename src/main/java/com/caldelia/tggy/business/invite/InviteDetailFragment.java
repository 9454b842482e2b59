/*
 * Shows one invite's detail: the invite itself in a DynamicItemView header, and below it a paged
 * list of the users who joined. The invite id arrives in position under the "name" key;
 * buildIntent writes it and the autowired injector reads it. onViewCreated sets up the title bar
 * and row clicks and then calls loadDetail; each successful response rebinds the header and the
 * join count. Header actions reach onItemAction as a numeric type: join, like, open the author's
 * page, or refresh and close. A failed detail load closes the activity.
 */
package com.caldelia.tggy.business.invite;

import com.business.router.ChatRequest;
import com.business.network.JsonUtils;
import com.business.network.RequestExecutor;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatParams;
import com.business.util.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleItem;
import com.business.router.PageRouter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.ProfileRefreshEvent;
import com.caldelia.tggy.activity.ui.fragment.dialog.DynamicBmDialog;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.wiget.DynamicItemView;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.broadcast.GetBroadcastDetailResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.util.CommonUtils;
import com.caldelia.tggy.app.FragmentNavigator;

import org.jetbrains.annotations.NotNull;

public final class InviteDetailFragment extends BasePagingRequestFragment<InviteData.JoinUsers, GetBroadcastDetailResponse,
        SimpleItem<InviteData.JoinUsers>, InviteDetailAdapter> implements DynamicItemView.OnItemActionListener, SimpleAdapter.OnItemClickListener2<InviteData.JoinUsers> {

    /**
     * Holds the invite id: buildIntent stores its id argument under this key, and loadDetail sends
     * it to getDetail.
     */
    @Autowired(name = "name")
    int position;

    @BindView(R.id.invite_item_view)
    DynamicItemView inviteItemView;

    @BindView(R.id.tv_add_count)
    TextView tvAddCount;

    public static Intent buildIntent(int id) {
        // "name" must match the @Autowired name on position for the id to be picked up.
        return new Intent().putExtra("fragment_class", InviteDetailFragment.class)
                .putExtra("name", id);
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    private void loadDetail() {
        // Resetting first makes getNextOffset request the first page, so this always reloads from
        // the start.
        resetOffset();
        requestWithLoading(2, eventBus.inviteApi.getDetail(getNextOffset(), position),
                new ResponseCallback<GetBroadcastDetailResponse>() {
                    @Override
                    public void onFailure(Throwable throwable, RequestError error) {
                        InviteDetailFragment.this.onError(throwable);
                        // Without a detail there is nothing to show, so the screen closes after
                        // the error is reported.
                        finishActivity();
                    }

                    @Override
                    public Class<GetBroadcastDetailResponse> getResponseClass() {
                        return GetBroadcastDetailResponse.class;
                    }

                    @Override
                    public void onSuccess(GetBroadcastDetailResponse response) {
                        onResponse(response);
                    }

                });
    }

    private void onBackClick(View view) {
        hostActivity.onBackPressed();
    }

    @Override
    public void onItemClick(@NotNull SimpleAdapter<InviteData.JoinUsers> adapter, @NotNull View view, int position) {
        // convertItem wraps each joined user in a SimpleItem, and getData unwraps it here.
        InviteData.JoinUsers item = adapter.getItem(position).getData();

        if (item == null) {
            return;
        }

        String target = item.uid;
        // A user tapping their own row gets a toast instead of navigating.
        if (target != null && target.equals(AccountManager.getInstance().getUid())) {
            ToastUtil.showMessage("\u4e0d\u80fd\u67e5\u770b\u81ea\u5df1\u7684\u7528\u6237\u8be6\u60c5");
            return;
        }

        // Uses the same route and target2 value as action type 3 to open the tapped user's detail
        // page.
        ChatRequest chatRequest = new ChatRequest("/yueniao/DetailActivity");
        chatRequest.target = item.uid;
        chatRequest.target2 = "6";
        PageRouter.open(chatRequest);
    }


    @Override
    public void onItemAction(int type, InviteData data) {
        // Type 2 is join. For the user's own invite it opens a detail screen for that
        // broadcast_id. For an author who is not of the opposite sex, or an invite already joined,
        // it shows a toast. Otherwise it sends action 2 to the server.
        if (type == 2) {
            if (data != null) {
                if (CommonUtils.isSameString(data.uid, AccountManager.getInstance().getUid())) {
                    FragmentNavigator.startFragment(this, InviteDetailFragment.buildIntent(data.broadcast_id));
                } else if (!Gender.isOppositeSex(data.sex)) {
                    ToastUtil.showMessageRes(R.string.not_baoming_same_sex_dynamic);
                } else if (Gender.isTrue(data.is_joined)) {
                    ToastUtil.showMessageRes(R.string.baominged);
                } else {
                    RequestExecutor.execute(
                            ApiClient.getInstance().broadcastApi.doAction(2, data.broadcast_id + ""),
                            new ResponseCallback<EmptyStringResponse>() {
                                @Override
                                public void onFailure(Throwable throwable, RequestError error) {
                                    ToastUtil.showMessageRes(R.string.baoming_failure);
                                }

                                @Override
                                public Class<EmptyStringResponse> getResponseClass() {
                                    return EmptyStringResponse.class;
                                }

                                @Override
                                public void onSuccess(EmptyStringResponse response) {
                                    // The shared InviteData is updated in place instead of
                                    // refetched; for example, join_num 4 becomes 5 before the
                                    // dialog gets the object.
                                    data.is_joined = 1;
                                    data.join_num = data.join_num + 1;
                                    DynamicBmDialog.show4(getFragmentManager(), InviteDetailFragment.this, data);
                                }
                            });
                }
            }
        } else if (type == 1) {
            // Type 1 is like: an invite already liked only shows a toast; otherwise action 1 is
            // sent.
            if (Gender.isTrue(data.is_supported)) {
                ToastUtil.showMessageRes(R.string.liked);
            } else {
                RequestExecutor.execute(
                        ApiClient.getInstance().broadcastApi.doAction(1, data.broadcast_id + ""),
                        new ResponseCallback<EmptyStringResponse>() {

                            @Override
                            public void onFailure(Throwable throwable, RequestError error) {
                                // 10010: the action needs VIP; the error body carries the offer
                                if (error.code == 10010) {
                                    PeerContactV2Response response = JsonUtils.fromJson(error.body, PeerContactV2Response.class);
                                    VipDialogHelper.show(getFragmentManager(), response.data, "15");
                                }
                            }

                            @Override
                            public Class<EmptyStringResponse> getResponseClass() {
                                return EmptyStringResponse.class;
                            }

                            @Override
                            public void onSuccess(EmptyStringResponse response) {
                                // As with joining, the like flag and count change locally on the
                                // same InviteData object before the adapter is told to redraw.
                                data.is_supported = 1;
                                data.support_num = data.support_num + 1;
                                adapter.notifyDataSetChanged();
                            }
                        });
            }
        } else if (type == 3) {
            // Type 3 opens the invite author's detail page.
            ChatRequest chatRequest = new ChatRequest("/yueniao/DetailActivity");
            chatRequest.target = data.uid;
            chatRequest.target2 = "6";
            PageRouter.open(chatRequest);
        } else if (type == 4) {
            // Type 4 posts a sticky ProfileRefreshEvent and then closes this screen.
            postStickyEvent(new ProfileRefreshEvent(1));
            finishActivity();
        }
    }

    @Override
    public String getStatPageName() {
        return "13";
    }

    @NonNull
    @Override
    protected SimpleItem<InviteData.JoinUsers> convertItem(@NonNull InviteData.JoinUsers model) {
        return new SimpleItem<>(model);
    }

    @Override
    protected void onResponse(@NonNull GetBroadcastDetailResponse response) {
        super.onResponse(response);
        // The header is rebound and set up again on every response. Turning off open operation and
        // hiding its baoming view keep the header from offering its own actions here.
        inviteItemView.bind(response.data, this);
        inviteItemView.setCallback(this);
        inviteItemView.setOpenOperation(false);
        inviteItemView.baoming.setVisibility(View.GONE);
        // The surrounding "" strings make join_num string concatenation; for example, 3 becomes
        // "3".
        tvAddCount.setText("" + response.data.join_num + "");
    }

    @Override
    protected int getEmptyLayoutId() {
        return R.layout.adapter_empty_view_dynai;
    }

    @Override
    public StatParams getStatListener() {
        // The stat key is "position", but the value is the invite id that this field holds.
        return StatParams.create().put("position", String.valueOf(position));
    }

    @NonNull
    @Override
    protected InviteDetailAdapter createAdapter() {
        return new InviteDetailAdapter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.invite_detail_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.setVisibility(View.VISIBLE);
        // The back icon hands off to the host activity's own back handling, and the centre title
        // is left empty.
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        title_bar.setCenterText("");
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        adapter.setOnItemClick(this);
        // Runs last, after the row click listener is in place.
        loadDetail();
    }
}
