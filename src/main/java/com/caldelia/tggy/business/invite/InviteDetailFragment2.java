/*
 * Shows one invite's details and the users who joined it in a seven-column grid, and lets the
 * viewer join, chat, report or delete. onViewCreated sets up the title bar and starts
 * requestDetail, whose response goes to showDetail. showDetail appends a marker join user with uid
 * "-1", hands the response to the paging base through onResponse, fills the header views and
 * stores userId and cityId. The chat button, the popup menu and the delete request read those
 * stored fields, so they depend on a detail response having arrived first. Joining re-requests the
 * detail, and deleting posts RefreshEvent(1) and closes the activity.
 */
package com.caldelia.tggy.business.invite;

import com.business.stats.EventParams;
import com.business.stats.EventReporter;
import com.business.stats.EventTracker;
import com.business.router.ChatTarget;
import com.business.image.ImageUtils;
import com.business.network.RequestExecutor;
import com.business.network.ResponseCallback;
import com.business.util.DpUtils;
import com.business.util.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleItem;
import com.business.router.AppNavigation;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.event.RefreshEvent;
import com.caldelia.tggy.activity.ui.wiget.DynamicItemView;
import com.caldelia.tggy.api.ApiManager;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.business.user.UserReportFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.utils.VipBadgeUtils;
import com.caldelia.tggy.enumeration.BooleanFlags;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.broadcast.GetBroadcastDetailResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.view.widget.ItemPopupWindow;
import com.business.network.RequestError;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

/**
 * Receives the invite key through the "name" extra that newIntent writes, renders join users with
 * InviteJoinUserAdapter, and takes item actions and grid clicks as listener callbacks.
 */
public final class InviteDetailFragment2
        extends BasePagingRequestFragment<InviteData.JoinUsers, GetBroadcastDetailResponse, SimpleItem<InviteData.JoinUsers>, InviteJoinUserAdapter>
        implements DynamicItemView.OnItemActionListener, SimpleAdapter.OnItemClickListener2<InviteData.JoinUsers> {

    @BindView(R.id.rnrz)
    ImageView rnrz;
    @BindView(R.id.sexlogo)
    ImageView sexlogo;
    /**
     * Despite its name, this is the invite key filled from the "name" extra; the join, detail,
     * delete and report calls and every tracked event send it.
     */
    @Autowired(name = "name")
    int position;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_cover)
    ImageView ivConver;
    @BindView(R.id.iv_hot_bg)
    ImageView ivHotBg;
    @BindView(R.id.tv_hot_value)
    TextView tvHotValue;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_theme)
    TextView tvTheme;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_status)
    ShapeTextView tvStatus;
    @BindView(R.id.ll_baom)
    View ll_baom;
    @BindView(R.id.avatar_view)
    ImageView avatarView;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.ok_gradient_button)
    ShapeTextView okButton;
    @BindView(R.id.chat)
    ShapeTextView tvChat;
    /**
     * Set from the last detail response; until one arrives these hold null and 0.
     */
    private String userId;
    private int cityId;
    /**
     * Kept as a field so dismissPopupMenu can close the menu that showPopup opened.
     */
    private ItemPopupWindow popupWindow;
    @BindView(R.id.ll_age)
    LinearLayout llAge;
    @BindView(R.id.age)
    TextView age;

    @OnClick(R.id.ok_gradient_button)
    void baoming() {
        // The selected state carries the join rule: showDetail selects the button only when
        // is_joined is false, so a tap after joining does nothing.
        if (!okButton.isSelected()) return;
        // The invite key goes to the join call as a string; on success the detail is fetched again
        // so the button state and the join list show the new join.
        RequestExecutor.execute(ApiManager.getInstance().joinApi.join(2, position + ""), new ResponseCallback<EmptyStringResponse>() {
            @Override
            @NonNull
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse response) {
                requestDetail();
            }

            @Override
            public void onFailure(Throwable e, RequestError error) {
                ToastUtils.showRes(R.string.baoming_failure);
            }

        });
    }

    /**
     * Any failure dismisses the loader, reports the error through onError and finishes the
     * activity, so the page never stays open without details.
     */
    private void requestDetail() {
        showLoading(false, false);
        sendRequest(2, ApiManager.getInstance().inviteApi.getDetail(getNextOffset(), position),
                new ResponseCallback<GetBroadcastDetailResponse>() {
                    @NonNull
                    @Override
                    public Class<GetBroadcastDetailResponse> getResponseClass() {
                        return GetBroadcastDetailResponse.class;
                    }

                    @Override
                    public void onSuccess(GetBroadcastDetailResponse response) {
                        showDetail(response);
                    }

                    @Override
                    public void onFailure(Throwable e, RequestError error) {
                        dismissLoading(); InviteDetailFragment2.this.onError(e);
                        finishActivity();
                    }
                });

    }


    /**
     * Each join user is wrapped as is, including the "-1" marker added in showDetail.
     */
    @Override
    @NonNull
    protected SimpleItem<InviteData.JoinUsers> convertItem(@NonNull InviteData.JoinUsers data) {
        return new SimpleItem<>(data);
    }

    public EventParams getRequestParams() {
        return EventParams.create().put("position", String.valueOf(position));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.invite_detail_fragment2;
    }

    /**
     * Returns 0, so this fragment supplies no header layout.
     */
    protected int getHeaderLayoutId() {
        return 0;
    }

    /**
     * Returns false; the list here is filled by the requestDetail calls in this class.
     */
    protected boolean isAutoLoadEnabled() {
        return false;
    }

    public static Intent newIntent(int position) {
        return new Intent().putExtra("fragment_class", InviteDetailFragment2.class).putExtra("name", position);
    }

    @Override
    public String getStatPageName() {
        return "13";
    }


    /**
     * isOwn, taken once from the stored userId, picks both the icon (delete or report) and what a
     * tap on the menu does.
     */
    private void showPopup(View anchorView) {
        final boolean isOwn = AccountManager.getInstance().isCurrentUser(userId);
        EventTracker.getInstance().track("1010", EventParams.create().put("position", String.valueOf(position)));
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_invite_report, null);
        TextView contentView = (TextView) view.findViewById(R.id.content);
        ImageView imageView = (ImageView) view.findViewById(R.id.icon);
        contentView.setText(isOwn ? "" : "");
        imageView.setImageResource(isOwn ? R.drawable.ic_wddt_delete : R.drawable.dt_report_ic);
        // The menu is a fixed 74dp by 37dp window.
        popupWindow = new ItemPopupWindow(view, DpUtils.dp2px(74.0F), DpUtils.dp2px(37.0F), false);
        int xOff = DpUtils.dp2px(85.0F);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int x = location[0];
        int y = location[1];
        // paddingX holds the anchor's height and paddingY its width, so the menu appears just
        // below the anchor and is shifted left by 85dp minus the anchor width. For an anchor at
        // (1000, 50) that is 48 px square, at density 3: x = 1000 - 255 + 48 = 793 and y = 50 + 48
        // = 98.
        int paddingX = anchorView.getHeight();
        int paddingY = anchorView.getWidth();
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x - xOff + paddingY, y + paddingX);
        // The listener captures isOwn as it was when the menu opened.
        view.setOnClickListener(v -> onPopupItemClick(isOwn, v));
    }

    private void dismissPopupMenu() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * Closes the menu first, then reports the chosen action, then opens the report screen for
     * someone else's invite or a confirm dialog for one's own.
     */
    private void onPopupItemClick(boolean isOwn, View v) {
        dismissPopupMenu();

        HashMap<String, Object> params = new HashMap<>();
        params.put("type", isOwn ? "shanchu" : "jubao");
        EventReporter.report("click_item_dynamic_pop_operation", params);

        if (!isOwn) {
            EventTracker.getInstance().track("1011", EventParams.create().put("position", String.valueOf(position)));
            // The report target is the invite key as a string, with type 2 and no overdue value.
            ActivityLauncher.start(getContext(), UserReportFragment.newIntentWithTargetAndOverdue(String.valueOf(position), 2, null));
        } else {
            EventTracker.getInstance().track("1012", EventParams.create().put("position", String.valueOf(position)));
            CommonDialog.show(getChildFragmentManager(), new CommonDialog.CommonDialogListener() {
                @Override
                public void next() {
                    //邀约组件删除事件
                    EventTracker.getInstance().track("1012", EventParams.create().put("position", String.valueOf(position)));
                    // The delete call uses the invite key together with the cityId stored by
                    // showDetail.
                    RequestExecutor.execute(ApiManager.getInstance().inviteApi.deleteInvite(position, cityId), new ResponseCallback<EmptyStringResponse>() {
                        @NonNull
                        @Override
                        public Class<EmptyStringResponse> getResponseClass() {
                            return EmptyStringResponse.class;
                        }

                        @Override
                        public void onSuccess(EmptyStringResponse response) {
                            ToastUtils.showText("");
                            // Posting RefreshEvent(1) before finishing lets any subscribers reload
                            // now that the invite is gone.
                            postEvent(new RefreshEvent(1));
                            finishActivity();
                        }

                        @Override
                        public void onFailure(Throwable e, RequestError error) {

                        }
                    });
                }

                @Override
                public void close() {

                }
            }, "\u662f\u5426\u786e\u8ba4\u5220\u9664", "");
        }

    }


    /**
     * Operations 1 and 2 and any unlisted value do nothing. Operation 3 opens a chat with the
     * invite's uid and source "6". Operation 4 posts the same refresh and finish as a successful
     * delete.
     */
    @Override
    public void onItemAction(int operation, InviteData data) {
        if (operation != 2 && operation != 1) {
            if (operation == 3) {
                ChatTarget params = new ChatTarget("");
                params.userId = data.uid;
                params.source = "6";
                AppNavigation.openChat(params);
            } else if (operation == 4) {
                postEvent(new RefreshEvent(1));
                finishActivity();
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Seven columns; the span lookup below gives the join-count marker more than one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions outside the data, such as extra rows the adapter may add, take one
                // cell.
                if (position >= adapter.getData().size()) return 1;
                if ("-1".equals(adapter.getData().get(position).data.uid)) {  //显示总人数
                    //这里写死了7列
                    int span = 7;
                    // countNum is the number of cells left in the marker's row. For example, a
                    // marker at position 9 gives 9 % 7 = 2, so countNum = 5; at position 14 the
                    // row is empty and the marker fills all 7.
                    int countNum = 7 - (position % 7);
                    if (countNum == 7) {
                        return 7;
                    } else {
                        //以"等"字内容撑满宽度来确定当前span的数量
                        float textWidth = adapter.getTextWidth();
                        int width = recycler_view.getWidth();
                        if (width > 0) {
                            // With a measured width of 1080 px, one cell is about 154 px, so 5
                            // cells are about 771 px. At density 3 that fits a 300 px text, since
                            // it needs 300 + 60 px. If it doesn't fit, span stays 7 and the marker
                            // wraps to a full row of its own.
                            float oneSpanWidth = width / 7F;
                            float countWidth = countNum * oneSpanWidth;
                            if (countWidth >= textWidth + getResources().getDisplayMetrics().density * 20) {
                                span = countNum;
                            }
                        } else {
                            // Before layout the width is 0, so the marker takes the rest of its
                            // row only when at least 3 cells remain.
                            if (countNum >= 3) {
                                span = countNum;
                            }
                        }
                        return span;
                    }
                }
                return 1;
            }
        });
        return layoutManager;
    }

    @NonNull
    @Override
    protected InviteJoinUserAdapter createAdapter() {
        return new InviteJoinUserAdapter();
    }

    /**
     * The response's own join list is changed here: the marker with uid "-1", whose nickname is
     * built from the list size, is appended as the last item. An empty list hides the whole join
     * section instead.
     */
    protected void showDetail(@NonNull GetBroadcastDetailResponse data) {
        if (data.data.join_users.isEmpty()) {
            ll_baom.setVisibility(View.GONE);
        } else {
            ll_baom.setVisibility(View.VISIBLE);
            InviteData.JoinUsers allUser = new InviteData.JoinUsers();
            allUser.uid = "-1";
            allUser.nickname = "" + data.data.join_users.size() + "";
            data.data.join_users.add(allUser);
        }
        // onResponse runs after the marker is appended, so the adapter receives it as its last
        // row.
        dismissLoading(); onResponse(data);
        if (!data.data.img_data.isEmpty())
            ImageUtils.load(ivConver, data.data.img_data.get(0));
        ImageUtils.load(avatarView, data.data.icon);
        if (!data.data.label.isEmpty())
            tvTitle.setText(data.data.label.get(0));

//        0-9为hot_tag1。10-99是hot_tag2。100-999是hot_tag3。1000-9999是hot_tag4。
        if (data.data.exposure_num > 9 && data.data.exposure_num <= 99) {
            ivHotBg.setImageResource(R.drawable.ic_hot_tag2);
        } else if (data.data.exposure_num > 99 && data.data.exposure_num <= 999) {
            ivHotBg.setImageResource(R.drawable.ic_hot_tag3);
        } else if (data.data.exposure_num > 999 && data.data.exposure_num <= 9999) {
            ivHotBg.setImageResource(R.drawable.ic_hot_tag4);
        } else if (data.data.exposure_num > 9999) {
            ivHotBg.setImageResource(R.drawable.ic_hot_tag5);
        } else {
            ivHotBg.setImageResource(R.drawable.ic_hot_tag1);
        }
        // Above 9999 a fixed text replaces the number.
        tvHotValue.setText(data.data.exposure_num > 9999 ? "" : data.data.exposure_num + "");

        tvTheme.setText(data.data.content);
        tvContent.setText(data.data.ex_content);
        tvDate.setText(data.data.appoint_date);
        tvCity.setText(data.data.city_name);

        ImageLoader.loadAvatar(avatarView, data.data.icon, data.data.sex);
        nickname.setText(data.data.nickname);
        time.setText(data.data.create_time + "");
        // The chat button, the popup menu and the delete request read these two values.
        userId = data.data.uid;
        cityId = data.data.city_id;

        // The poster sees a status label set by show_ex_content: 0 selected, 2 unselected, and
        // anything else hidden once past due. The poster gets no join or chat buttons. Both
        // branches install the same menu icon, and isOwn in showPopup decides what it does.
        if (AccountManager.getInstance().isCurrentUser(data.data.uid)) {
            if (data.data.show_ex_content == 0) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setSelected(true);
                tvStatus.setText("");
            } else if (data.data.show_ex_content == 2) {
                tvStatus.setVisibility(View.VISIBLE);
                tvStatus.setSelected(false);
                tvStatus.setText("");
            } else {
                tvStatus.setVisibility(View.VISIBLE);
                if (BooleanFlags.isTrue(data.data.is_past_due)) {
                    tvStatus.setVisibility(View.GONE);
                } else {
                    tvStatus.setText("");
                }
            }
            title_bar.setRightIcon(R.drawable.ic_profile1_syh, view -> showPopup(view));
            okButton.setVisibility(View.GONE);
            tvChat.setVisibility(View.GONE);
        } else {
            tvStatus.setVisibility(View.VISIBLE);
            if (BooleanFlags.isTrue(data.data.is_past_due)) {
                tvStatus.setVisibility(View.GONE);
            } else {
                tvStatus.setText("");
            }
            okButton.setVisibility(View.VISIBLE);
            tvChat.setVisibility(View.VISIBLE);
            title_bar.setRightIcon(R.drawable.ic_profile1_syh, view -> showPopup(view));
        }
        // Runs after the branch above, so for someone of the same sex it hides the join and chat
        // buttons that the non-owner branch just showed.
        if (!BooleanFlags.isOppositeSex(data.data.sex)) {
            okButton.setVisibility(View.GONE);
            tvChat.setVisibility(View.GONE);
        }

        // This selection state is what baoming checks before it sends a join.
        if (BooleanFlags.isTrue(data.data.is_joined)) {
            okButton.setSelected(false);
            okButton.setText("");
        } else {
            okButton.setSelected(true);
        }
        // For a female poster the badge is the verified mark, shown only when is_confirmed is set;
        // otherwise it is the VIP badge, shown only when is_vip is set. The same flag picks the
        // sex icon below.
        boolean sex = BooleanFlags.isFemale(data.data.sex);
        if (sex) {
            rnrz.setVisibility(BooleanFlags.isTrue(data.data.is_confirmed) ? View.VISIBLE : View.GONE);
            rnrz.setImageResource(R.drawable.rzbs);
        } else {
            rnrz.setVisibility(BooleanFlags.isTrue(data.data.is_vip) ? View.VISIBLE : View.GONE);
            VipBadgeUtils.showVipBadge(rnrz);
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the age row.
        if (TextUtils.isEmpty(data.data.age)) {
            llAge.setVisibility(View.GONE);
        } else {
            llAge.setVisibility(View.VISIBLE);
            age.setText(data.data.age);
        }

        if (sex) {
            sexlogo.setImageResource(R.drawable.dt_nr_female);
        } else {
            sexlogo.setImageResource(R.drawable.dt_nr_male);
        }


    }

    /**
     * Uses the userId from the last detail response, with the same source "6" as the other chat
     * paths.
     */
    @OnClick(R.id.chat)
    void onChat() {
        ChatTarget params = new ChatTarget("");
        params.userId = userId;
        params.source = "6";
        AppNavigation.openChat(params);
    }

    /**
     * Calls super first, then configures the title bar, registers this fragment for grid clicks
     * and starts the first detail request.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view1 -> onBackClick(view1));
        adapter.setOnItemClick(this);
        title_bar.setCenterText("");
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        requestDetail();
    }

    /**
     * Back in the title bar behaves like the system back press of the host activity.
     */
    private void onBackClick(View view) {
        hostActivity.onBackPressed();
    }

    /**
     * Skips null data and the "-1" join-count marker; any other join user opens a chat with source
     * "6".
     */
    @Override
    public void onItemClick(@NotNull SimpleAdapter<InviteData.JoinUsers> adapter, @NotNull View view, int position) {
        InviteData.JoinUsers data = adapter.getItem(position).getData();
        if (data == null || "-1".equals(data.uid)) return;
        ChatTarget params = new ChatTarget("");
        params.userId = data.uid;
        params.source = "6";
        AppNavigation.openChat(params);
    }
}
