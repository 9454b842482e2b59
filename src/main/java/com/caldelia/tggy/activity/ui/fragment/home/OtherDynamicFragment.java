/*
 * Shows another user's profile header above a dynamic list and offers a way to start a chat with
 * that user. When the parent delivers a broadcast response, the first InviteData fills the avatar,
 * nickname, age pill and badges. That record is also kept so the chat tap knows whom to contact.
 * The chat tap asks ContactHelper for permission: a VIP requirement opens a VIP dialog, and an
 * allowed result opens a private conversation. The list uses DynamicDetailAdapter over the
 * parent's items, inflated from dynamic_other_fragment.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import com.business.stats.StatsAgent;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.adapter.DynamicDetailAdapter;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.pay.PayManager;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ContactHelper;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.util.ViewTagHelper;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.broadcast.GetBroadcastResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

public class OtherDynamicFragment extends DynamicFragment {

    @BindView(R.id.avatar_view)
    ImageView avatar_view;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.rnrz)
    ImageView rnrz;
    @BindView(R.id.sexlogo)
    ImageView sexlogo;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.ll_age)
    LinearLayout ll_age;
    @BindView(R.id.chat)
    TextView chat;
    @BindView(R.id.ll_chat)
    View llChat;

    /**
     * Stays null until a response with at least one item arrives; chat() does nothing while it is
     * null.
     */
    InviteData inviteData;

    @Override
    protected void onDataLoaded(GetBroadcastResponse response) {
        // Only the first element is read; a null or empty list leaves every header view and
        // inviteData unchanged.
        if(response != null && response.data != null){
            if (response.data.data != null && !response.data.data.isEmpty()) {
                InviteData data = response.data.data.get(0);
                inviteData = data;

                boolean isFemale = Gender.isFemale(data.sex);

                // For a logged-in viewer the badge depends on gender: a female profile shows the
                // rnrz image when is_confirmed is enabled, and any other profile shows the VIP tag
                // when is_vip is enabled. Logged-out viewers never see it.
                if(AccountManager.getInstance().isLoggedIn()){
                    if (isFemale) {
                        rnrz.setVisibility(Gender.isEnabled(data.is_confirmed) ? View.VISIBLE : View.GONE);
                        rnrz.setImageResource(R.drawable.ic_tags_rnrz_n);
                    } else {
                        rnrz.setVisibility(Gender.isEnabled(data.is_vip) ? View.VISIBLE : View.GONE);
                        ViewTagHelper.setVipTag(rnrz);
                    }
                } else {
                    rnrz.setVisibility(View.GONE);
                }

                // A null or empty age hides the whole pill instead of showing blank text.
                if (TextUtils.isEmpty(data.age)) {
                    ll_age.setVisibility(View.GONE);
                } else {
                    ll_age.setVisibility(View.VISIBLE);
                    age.setText(data.age);
                }
                // Any sex value for which isFemale is false, including unrecognised ones, gets the
                // male icon and blue background.
                if (isFemale) {
                    sexlogo.setImageResource(R.drawable.ic_tags_female_n);
                    ll_age.setBackgroundResource(R.drawable.shape_fb8cc3_9);
                } else {
                    sexlogo.setImageResource(R.drawable.ic_tags_male_n);
                    ll_age.setBackgroundResource(R.drawable.shape_65bfff_9);
                }

                ImageLoader.loadAvatar(avatar_view, data.icon, data.sex);
                nickname.setText(data.nickname);
                ViewTagHelper.setNicknameStyle(nickname, Gender.isEnabled(data.is_vip));
                // Chat is hidden on the viewer's own profile and for a sex value that
                // isValidGender rejects.
                llChat.setVisibility((AccountManager.getInstance().isSelf(data.uid) || !Gender.isValidGender(data.sex)) ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onRequestFinished() {
        //do nth
    }

    @OnClick(R.id.chat)
    void chat() {
        if (inviteData == null) {
          return;
        }
        // The event is logged before the contact request, whatever its outcome.
        StatsAgent.getInstance().onEvent("1074");
        ContactHelper.requestContact(inviteData.uid, inviteData.nickname, 1, new ContactHelper.ContactCallback() {
            @Override
            public void onVipRequired(PeerContactV2Response response) {
                // A null response on the VIP path shows no dialog.
                if (response == null) {
                    return;
                }
                VipDialogHelper.show(getFragmentManager(), response.data, PayManager.DEFAULT_CHANNEL);
            }

            @Override
            public void onAllowed(PeerContactV2Response response) {
                // The callback can arrive after the fragment has lost its activity, so a null
                // activity ends it here.
                FragmentActivity activity = getActivitySafely();
                if (activity == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The permission response travels to the conversation screen in the bundle under
                // the "hasPermission" key.
                bundle.putSerializable("hasPermission", response);
                // inviteData is read when the callback fires, so if a newer response replaced it
                // meanwhile, the conversation opens with that newer user.
                RongIM.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, inviteData.uid, inviteData.nickname, bundle);
            }
        });
    }

    @Override
    protected BaseRecycleAdapter createAdapter() {
        // The adapter shares the parent's items list, so changes the parent makes to it are what
        // the adapter shows.
        return new DynamicDetailAdapter(this, items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_other_fragment;
    }
}
