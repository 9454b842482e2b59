/*
 * Feeds the dynamic (broadcast) list, which mixes one kind of banner row with ordinary broadcast
 * rows in a single Object list. getItemViewType picks the row kind, getItemLayoutId picks its
 * layout, and bindItem either sets up a looping image banner or binds a DynamicItemView. Row
 * actions come back through one shared listener into onItemAction, which sends like or join
 * requests, opens chat, or reloads the host fragment. Successful requests change the InviteData in
 * place and refresh the whole list. Banner taps go through onBannerClick, which logs an event and
 * then navigates by link type or path.
 */
package com.caldelia.tggy.activity.ui.adapter;

import com.business.network.JsonUtil;
import com.business.network.RequestHelper;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;
import com.business.app.AppContextHolder;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.router.ChatRequest;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.router.Router;
import com.business.base.RootFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.dialog.DynamicBmDialog;
import com.caldelia.tggy.activity.ui.fragment.home.DynamicFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.wiget.DynamicItemView;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.invite.InviteDetailFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.UserUtil;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.broadcast.GetBroadcastResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class DynamicAdapter extends BaseRecycleAdapter<Object> {
    private RootFragment fragment;
    /**
     * Copied to each DynamicItemView at bind time, so a change shows only on rows bound
     * afterwards.
     */
    private boolean showChat;

    /**
     * One method-reference instance, shared by every row view and by the join dialog, so all of
     * their actions reach onItemAction.
     */
    private DynamicItemView.OnItemActionListener itemCallback = this::onItemAction;

    public DynamicAdapter(RootFragment fragment, List<Object> list) {
        super(list);
        this.fragment = fragment;
    }

    /**
     * type 1 likes, type 2 joins, type 3 opens a chat detail page for the broadcast's user, and
     * type 4 asks a DynamicFragment host to reload; any other type is ignored.
     */
    private void onItemAction(int type, InviteData data) {
        if (type == 1) {
            // An already-liked broadcast only shows a toast; no request is sent.
            if (Gender.isEnabled(data.is_supported)) {
                ToastUtil.showToast(R.string.liked);
            } else {
                RequestHelper.execute(ApiClient.getInstance().api.requestInteract(1, data.broadcast_id + ""), new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onFailure(Throwable t, RequestError error) {
                        // Only the error code 10010 is handled. Its body is parsed as a
                        // PeerContactV2Response, whose data opens the VIP dialog with source "15".
                        // Other failures are silent.
                        if (error.code == 10010) {
                            PeerContactV2Response response = JsonUtil.fromJson(error.body, PeerContactV2Response.class);
                            VipDialogHelper.show(fragment.getFragmentManager(), response.data, "15");
                        }
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        // The like is recorded locally, marking it as liked and incrementing the
                        // count, so the list reflects it without a reload.
                        data.is_supported = 1;
                        data.support_num++;
                        notifyDataSetChanged();
                        ToastUtil.showMessage("已赞，可在「我的-我赞过」查看这条内容～");
                    }
                });
            }
        } else if (type == 2) {
            // Joining stops on a null item; the checks below run in order, and the first match
            // ends the action.
            if (data == null) {
                return;
            }
            // Tapping join on one's own broadcast opens its invite detail page instead of sending
            // a request.
            if (UserUtil.isSameUser(data.uid, AccountManager.getInstance().getUid())) {
                FragmentNavigator.navigateTo(fragment, InviteDetailFragment.buildIntent(data.broadcast_id));
                return;
            } else if (!Gender.isAllowed(data.sex)) {
                ToastUtil.showToast(R.string.not_baoming_same_sex_dynamic);
                return;
            } else if (Gender.isEnabled(data.is_joined)) {
                ToastUtil.showToast(R.string.baominged);
                return;
            }

            RequestHelper.execute(ApiClient.getInstance().api.requestInteract(2, data.broadcast_id + ""), new ResponseCallback<EmptyStringResponse>(){
                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onFailure(Throwable t, RequestError error) {
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                    data.is_joined = 1;
                    data.join_num++;
                    notifyDataSetChanged();
                    // The dialog gets the same itemCallback, so actions taken in it come back
                    // here.
                    DynamicBmDialog.show4(fragment.getFragmentManager(), itemCallback, data);
                }
            });
        } else if (type == 3) {
            ChatRequest chatRequest = new ChatRequest("/yueniao/DetailActivity");
            chatRequest.userId = data.uid;
            // The chat request carries the broadcast owner's uid and the fixed type "6".
            chatRequest.type = "6";
            Router.navigate(chatRequest);
        } else if (type == 4) {
            // The reload is skipped when the host is any other RootFragment.
            if (fragment instanceof DynamicFragment) {
                ((DynamicFragment) fragment).loadBroadcasts(true);
            }
        }
    }

    private void onBannerClick(GetBroadcastResponse.RootData.TopItem item, int position) {
        // The event is logged before any navigation, with the link URL as "position", even when no
        // branch below matches.
        StatsAgent.getInstance().onEvent("1013", EventParams.create().put("position", item.link_url));
        // External links open in a web view with their title. All other links are matched by exact
        // path, and an unmatched path does nothing.
        if (item.link_type.equals("outer")) {
            FragmentNavigator.navigateTo(fragment, WebViewFragment.newInstance(item.link_url, item.title));
        } else if (item.link_url.equals("user/invite_user_index")) {
            FragmentNavigator.navigateTo(fragment, WebViewFragment.newInstanceFromUrl(UserUtil.getInviteUrl()));
        } else if (item.link_url.equals("user/wallet")) {
            ChatRequest req = new ChatRequest("/yueniao/WalletActivity");
            Router.navigate(req);
        } else if (item.link_url.equals("user/charge_vip")) {
            ChatRequest req = new ChatRequest("/yueniao/VipActivity");
            // The VIP request's type joins "4_" and the path, giving "4_user/charge_vip".
            req.type = "4_" + item.link_url;
            Router.navigate(req);
        } else if (item.link_url.equals("user/confirm_reality")) {
            ChatRequest req = new ChatRequest("/yueniao/AuthGuideActivity");
            Router.navigate(req);
        } else if (item.link_url.equals("user/album")) {
            FragmentNavigator.navigateTo(fragment, MyImagesFragment.createIntent(0));
        }
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        // Type 1 is the banner row, whose item is the list of top items itself.
        if (holder.getItemViewType() == 1) {
            Banner banner = holder.getView(R.id.banner);
            BannerAdapter bannerAdapter = banner.getAdapter();
            // On rebinding, the existing adapter gets the new list. The indicator, colours, click
            // listener and start() are set up only the first time a banner has no
            // TopBannerAdapter.
            if (bannerAdapter instanceof TopBannerAdapter) {
                bannerAdapter.setDatas((List<GetBroadcastResponse.RootData.TopItem>)getItem(position));
                bannerAdapter.notifyDataSetChanged();
            } else {
                bannerAdapter = new TopBannerAdapter((List<GetBroadcastResponse.RootData.TopItem>)getItem(position));
                banner.setAdapter(bannerAdapter);
                // A final copy is needed because bannerAdapter is reassigned and the anonymous
                // indicator captures it.
                BannerAdapter finalBannerAdapter = bannerAdapter;
                banner.setIndicator(new CircleIndicator(AppContextHolder.getContext()) {
                    @Override
                    public void onPageChanged(int count, int currentPosition) {
                        // Both indicator callbacks ignore the page index they receive. They pass
                        // getRealPosition of the banner's current item, so the dot matches the
                        // data entry shown.
                        super.onPageChanged(count, finalBannerAdapter.getRealPosition(banner.getCurrentItem()));
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(finalBannerAdapter.getRealPosition(banner.getCurrentItem()));
                    }
                });
                banner.setIndicatorSelectedColorRes(R.color.color_FFFFFF);
                banner.setIndicatorNormalColorRes(R.color.color_3BFFFFFF);
                banner.setIndicatorGravity(2);
                banner.setIndicatorWidth((int) BannerUtils.dp2px(6), (int) BannerUtils.dp2px(6));
                banner.setIndicatorSpace(DensityUtil.dp2px(5F * 2));
                // The cast picks the OnBannerListener type so that onBannerClick receives TopItem
                // data.
                banner.setOnBannerListener((OnBannerListener<GetBroadcastResponse.RootData.TopItem>) this::onBannerClick);
                banner.start();
            }
        } else {
            // Every row that is not a banner is cast to InviteData, so the list may hold only
            // top-item lists and InviteData.
            InviteData data = (InviteData) getItem(position);
            DynamicItemView view = (DynamicItemView) holder.itemView;
            view.setCallback(itemCallback);
            view.setShowChat(showChat);
            view.bind(data, fragment);
        }
    }

    public void setShowChat(boolean show) {
        this.showChat = show;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        // A row counts as a banner only when it is a List whose first element is a TopItem; every
        // other item, including other lists, is type 2.
        if (item instanceof List && ((List<?>)item).get(0) instanceof GetBroadcastResponse.RootData.TopItem) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        // Type 1 uses the banner layout; every other type gets the broadcast item layout.
        if (viewType == 1) {
            return R.layout.dynamic_banner;
        }
        return R.layout.item_home_dynamic;
    }

    /**
     * Binds top items into banner pages, each image scaled to the full screen width.
     */
    private static class TopBannerAdapter extends BannerAdapter<GetBroadcastResponse.RootData.TopItem, TopBannerAdapter.BannerViewHolder> {

        public TopBannerAdapter(List<GetBroadcastResponse.RootData.TopItem> mDatas) {
            super(mDatas);
        }

        @Override
        public void onBindView(BannerViewHolder holder, GetBroadcastResponse.RootData.TopItem data, int position, int size) {
            int width = DensityUtil.getScreenWidth();
            // Height keeps a 345:105 ratio with integer division, e.g. 1080 * 105 / 345 = 328.
            int height = width * 105 /345;
            ImageView imageView = holder.itemView.findViewById(R.id.imageview);
            ImageLoader.loadImage(imageView, data.img_url, 0, width, height);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the root's layout params, so MATCH_PARENT params
            // are set explicitly on the next line.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamic_banner_item, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BannerViewHolder(view);
        }

        private static class BannerViewHolder extends RecyclerView.ViewHolder {
            public BannerViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
