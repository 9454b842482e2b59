/*
 * Shows a list of InviteData posts in a RecyclerView, each drawn by a DetailDynamicItemView, and
 * sends every action from those views through one shared callback into handleAction. Each row is
 * bound together with the item before it (null for the first row) and a flag that marks the last
 * row. Action types 1 and 2 call interactApi and, on success, update the item's flags and counters
 * in place before redrawing. Type 3 routes to a user detail page. Type 4 deletes the post after a
 * confirm dialog and asks the host fragment to reload. The host fragment supplies the fragment
 * manager for dialogs and is the origin for navigation.
 */
package com.caldelia.tggy.activity.ui.adapter;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.base.RootFragment;
import com.business.router.Router;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.ui.fragment.detail.BaseDetailFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.wiget.DetailDynamicItemView;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.invite.InviteDetailFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.CommonUtils;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;

import com.business.router.ChatRequest;
import com.business.network.JsonParser;
import com.business.network.RequestExecutor;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;
import com.business.stats.StatsAgent;
import com.business.stats.StatsParams;
import com.business.util.ToastUtil;

import java.util.List;

public class DynamicDetailAdapter extends BaseRecycleAdapter<Object> {

    /**
     * Host fragment: its fragment manager shows the VIP and confirm dialogs, it is the start point
     * for navigation, and after a delete it is reloaded if it is a BaseDetailFragment.
     */
    private RootFragment fragment;

    public DynamicDetailAdapter(RootFragment fragment, List<Object> list) {
        super(list);
        this.fragment = fragment;
    }

    @Override
    protected int getItemLayoutId(int i) {
        return R.layout.item_detail_item_dynamic;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder commonViewHolder, int i) {
        // The list is typed as Object, but every item is cast to InviteData here and for the
        // previous row, so it must hold only InviteData.
        InviteData item = (InviteData) getItem(i);
        InviteData parentItem = null;
        // Row 0 has no predecessor, so the view gets a null parent item.
        if (i > 0) {
            parentItem = (InviteData) getItem(i - 1);
        }
        DetailDynamicItemView itemView = (DetailDynamicItemView) commonViewHolder.itemView;
        itemView.setCallback(callback);
        // The last-row flag is true only when i equals items.size() - 1; for a list of 3 items,
        // that is row 2.
        itemView.bindData(item, parentItem, i == items.size() - 1);
    }

    /**
     * One callback instance serves every row; the view passes back an action type and its own
     * InviteData.
     */
    private DetailDynamicItemView.Callback callback = (type, data) -> {
        handleAction(type, data);
    };

    private void handleAction(int type, InviteData data) {
        // Type 1: if the item is already flagged as supported, only a toast is shown; otherwise
        // interact is sent with action 1 and the broadcast id as a string.
        if (type == 1) {
            // 点赞
            if (Gender.isYes(data.is_supported)) {
                ToastUtil.showRes(R.string.liked);
            } else {
                RequestExecutor.execute(ApiClient.getInstance().interactApi.interact(
                        1, "" + data.broadcast_id), new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        // The item is updated locally instead of being refetched; a support_num of
                        // 4 becomes 5 and the flag becomes 1.
                        data.is_supported = 1;
                        data.support_num = data.support_num + 1;
                        // The adapter does not track the position here, so the whole list is
                        // redrawn.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e, RequestError error) {
                        // Only error code 10010 is handled: its body is parsed as
                        // PeerContactV2Response and its data goes to the VIP dialog with source
                        // "15". Every other error is dropped silently.
                        if (error.code == 10010) {
                            PeerContactV2Response response = JsonParser.parse(error.body, PeerContactV2Response.class);
                            VipDialogHelper.show(fragment.getFragmentManager(), response.data, "15");
                        }
                    }

                });
            }
        } else if (type == 2) {
            // This null check covers only type 2; types 3 and 4 read data directly.
            if (data == null) {
                return;
            }
            // 邀约请求
            if (CommonUtils.equalsText(data.uid, AccountManager.getInstance().getUserId())) {
                FragmentNavigator.start(fragment, InviteDetailFragment.buildIntent(data.broadcast_id));
            } else {
                // A post whose sex is not the opposite of the current user's stops here with a
                // toast, before any request is sent.
                if (!Gender.isOppositeSex(data.sex)) {
                    ToastUtil.showRes(R.string.not_baoming_same_sex_dynamic);
                    return;
                }

                // 已报名
                if (Gender.isYes(data.is_joined)) {
                    ToastUtil.showRes(R.string.baominged);
                } else {
                    RequestExecutor.execute(ApiClient.getInstance().interactApi.interact(
                            2, "" + data.broadcast_id), new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onSuccess(EmptyStringResponse response) {
                            // This mirrors the type 1 success path: is_joined is set to 1 and
                            // join_num goes up by one, so 7 becomes 8.
                            data.is_joined = 1;
                            data.join_num = data.join_num + 1;
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e, RequestError error) {
                        }

                    });
                }
            }
        } else if (type == 3) {
            // 打开用户详情页
            ChatRequest request = new ChatRequest("/yueniao/DetailActivity");
            // Type 3 navigates by route path, passing the post owner's uid and source "6".
            request.uid = data.uid;
            request.source = "6";
            Router.navigate(request);
        } else if (type == 4) {
            // 删除动态
            CommonDialog.showCancel(fragment.getFragmentManager(), new CommonDialog.ActionListener() {
                @Override
                public void next() {
                    // The stats event is logged before the delete request is sent, so it is
                    // recorded even if the deletion fails.
                    StatsAgent.getInstance().onEvent("1012", StatsParams.create().put("position", String.valueOf(data.broadcast_id)));
                    // The delete call needs both the broadcast id and the post's city id.
                    RequestExecutor.execute(ApiClient.getInstance().broadcastApi.deleteBroadcast(data.broadcast_id, data.city_id), new ResponseCallback<EmptyStringResponse>() {
                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onSuccess(EmptyStringResponse response) {
                            ToastUtil.showText("删除成功");
                            // The list is refreshed only by reloading a BaseDetailFragment host;
                            // with any other host, the deleted post stays visible.
                            if (fragment instanceof BaseDetailFragment) {
                                ((BaseDetailFragment) fragment).loadDynamics();
                            }
                        }

                        @Override
                        public void onError(Throwable e, RequestError error) {

                        }

                    });
                }

                @Override
                public void close() {

                }
            }, "确认删除此动态？", "确定");
        }
    }
}
