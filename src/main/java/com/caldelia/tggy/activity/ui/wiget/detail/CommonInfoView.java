/*
 * Shows a peer's profile header: nickname, verification badge, last-login label, a wrapping row of
 * info chips and a follow toggle. bind copies one PeerInfoBasicResponse into the views and keeps
 * the peer id, the follow flag and the fragment. A tap on the follow area sends an add or delete
 * favor request, chosen by that flag. FollowCallback or UnfollowCallback then calls setFollowState
 * and posts a FollowEvent through the stored fragment. Fields are bound only once inflation
 * finishes, so bind must come after onFinishInflate, and a follow tap must come after bind.
 */
package com.caldelia.tggy.activity.ui.wiget.detail;

import com.business.network.RequestHelper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.business.aop.annotation.SingleClick;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.detail.DetailMaleFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.AddFavorRequest;
import com.caldelia.tggy.net.request.user.DelFavorRequest;
import com.caldelia.tggy.net.response.homepage.PeerInfoBasicResponse;
import com.caldelia.tggy.util.RzBadgeHelper;

import java.util.ArrayList;
import java.util.List;

public class CommonInfoView extends LinearLayout {
    @BindView(R.id.nickName)
    TextView nickName;
    @BindView(R.id.rnrz)
    ImageView rnrz;
    @BindView(R.id.online)
    ImageView online;
    @BindView(R.id.online_text)
    ShapeTextView onlineText;
    @BindView(R.id.rv_basic_info)
    RecyclerView rvBasicInfo;
    @BindView(R.id.gzimg)
    ImageView imageView;
    @BindView(R.id.gztxt)
    TextView textView;
    @BindView(R.id.gz_ll)
    View gz_ll;
    @BindView(R.id.ll_info)
    View llInfo;
    /**
     * Set by bind and read by the follow callbacks to post events and reach the fragment manager;
     * package-private so they can use it.
     */
    DetailMaleFragment fragment;
    /**
     * Peer id sent in follow requests and events; it is null until bind runs.
     */
    String peerUid;
    private InfoCallback callback;
    /**
     * Chooses which request follower sends; setFollowState keeps it in step with the label.
     */
    private boolean following;

    public CommonInfoView(Context context) {
        this(context, null);
    }

    public CommonInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void bind(PeerInfoBasicResponse detail, DetailMaleFragment fragment) {
        // A missing response or payload leaves every view and field as an earlier bind left it.
        if (detail == null || detail.data == null) {
            return;
        }
        this.fragment = fragment;
        peerUid = detail.data.peer_uid;
        following = Gender.isTrue(detail.data.in_favor);
        nickName.setText(detail.data.nickname);
        setFollowState(following);
        // The follow area is shown only when Gender.isFemale accepts the sex value; otherwise it
        // takes no space in the layout.
        gz_ll.setVisibility(Gender.isFemale(detail.data.sex) ? View.VISIBLE : View.GONE);
        // A row-direction flexbox manager wraps chips onto new lines aligned to the start. A new
        // manager and adapter are built on each bind, replacing the previous ones.
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvBasicInfo.setLayoutManager(layoutManager);
        // Chips keep this order: age, city, distance, work. Distance is skipped when its text is
        // empty, so such a peer gets three chips instead of four.
        List<InfoItem> infos = new ArrayList<>();
        infos.add(new InfoItem(detail.data.age, R.drawable.homepage_male));
        infos.add(new InfoItem(detail.data.city_name, R.drawable.homepage_city));
        if (!TextUtils.isEmpty(detail.data.distance_str)) {
            infos.add(new InfoItem(detail.data.distance_str, R.drawable.homepage_location));
        }
        // The work value is looked up through ProfileOptions, and the unknown label is used when
        // there is no entry.
        infos.add(new InfoItem(ProfileOptions.getInstance().getOrDefault(detail.data.work, "未知"), R.drawable.homepag_work));
        BasicInfoAdapter adapter = new BasicInfoAdapter(infos);
        rvBasicInfo.setAdapter(adapter);
        //更新下真人认证
        if (!AccountManager.getInstance().isSelf()) {
            // For other users, a confirmed peer gets the fixed badge drawable, and a VIP-only peer
            // gets whatever RzBadgeHelper.show applies. A peer with neither has the badge removed.
            // For example, is_confirmed false with is_vip true reaches RzBadgeHelper.
            if (Gender.isTrue(detail.data.is_confirmed) || Gender.isTrue(detail.data.is_vip)) {
                rnrz.setVisibility(View.VISIBLE);
                if (Gender.isTrue(detail.data.is_confirmed)) {
                    rnrz.setImageResource(R.drawable.ic_tags_rnrz_n);
                } else {
                    RzBadgeHelper.show(rnrz);
                }
            } else {
                rnrz.setVisibility(View.GONE);
            }
        } else {
            // On one's own profile the badge is always hidden.
            rnrz.setVisibility(View.GONE);
        }
        // The online icon is hidden in every case; only onlineText is styled.
        if (online != null) {
            // Codes 0 and 2 apply the same background and text color pair, and 1 applies a
            // different pair. Any other code keeps the colors left by the layout or a previous
            // bind.
            int lastLoginTime = detail.data.last_log_time_type;
            online.setVisibility(View.GONE);
            if (lastLoginTime == 0) {
                onlineText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFC7C7C7"))
                        .intoBackground();
                onlineText.getTextColorBuilder()
                        .setTextColor(Color.parseColor("#FFFFFFFF"))
                        .intoTextColor();
            } else if (lastLoginTime == 1) {
                onlineText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFDBFFF0"))
                        .intoBackground();
                onlineText.getTextColorBuilder()
                        .setTextColor(Color.parseColor("#FF49C190"))
                        .intoTextColor();

            } else if (lastLoginTime == 2) {
                onlineText.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFC7C7C7"))
                        .intoBackground();
                onlineText.getTextColorBuilder()
                        .setTextColor(Color.parseColor("#FFFFFFFF"))
                        .intoTextColor();
            }
        }
        // The label text is set for every code, outside the online null check.
        onlineText.setText(detail.data.last_log_time);
    }

    /**
     * Sends AddFavorRequest when not following and DelFavorRequest when following. The flag only
     * changes in the success callbacks, so a failed request leaves the state as it was.
     */
    @SingleClick
    @OnClick(R.id.gz_ll)
    void follower() {
        if (!following) {
            AddFavorRequest request = new AddFavorRequest();
            request.peer_uid = peerUid;
            RequestHelper.send(request, new FollowCallback(this));
        } else {
            DelFavorRequest request = new DelFavorRequest();
            request.peer_uid = peerUid;
            RequestHelper.send(request, new UnfollowCallback(this));

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binds the fields and the follow click through CommonInfoView_ViewBinding; before this,
        // every bound field is null.
        ButterKnife.bind(this, this);
    }


    public void setCallback(InfoCallback callback) {
        this.callback = callback;
    }

    /**
     * Updates the icon's selected state, the label and the flag together, so the next tap sends
     * the opposite request. It is package-private for the callbacks.
     */
    final void setFollowState(boolean follow) {
        imageView.setSelected(follow);
        textView.setText(follow ? "已关注" : "关注");
        this.following = follow;
    }

    /**
     * Host hooks; DetailFemaleCommonInfoView calls onEvaluate when its evaluate row is tapped.
     */
    public static interface InfoCallback {
        public void onEvaluate();

        public void onAction();
    }

    /**
     * Renders each InfoItem into detail_female_basic_item_view, setting its text and icon.
     */
    private static class BasicInfoAdapter extends BaseRecycleAdapter<InfoItem> {
        public BasicInfoAdapter(List<InfoItem> list) {
            super(list);
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            ((TextView) holder.getView(R.id.text)).setText(getItem(position).text);
            ((ImageView) holder.getView(R.id.iv_icon)).setImageResource(getItem(position).iconRes);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.detail_female_basic_item_view;
        }
    }

    /**
     * One chip: its display text and drawable resource id.
     */
    private class InfoItem {
        private Integer iconRes;
        private String text;

        public InfoItem(String text, Integer icon) {
            this.iconRes = icon;
            this.text = text;
        }
    }

}
