/*
 * Shows the user's invite statistics, the rule text with chosen words highlighted, and a ranking
 * of inviters. A single inviteIndex request fills the summary views, the rule text (passed through
 * highlightKeywords when light words are given), the explanation later shown by the rules dialog,
 * and the rankAdapter rows. The same callback hides the VIP views. Clicks open the share dialog,
 * the rules dialog, or one of three invite-log screens through FragmentNavigator.
 */
package com.caldelia.tggy.business.wallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.dialog.InviteRuleDialogFragment;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.business.user.InviteUserLogAmountFragment;
import com.caldelia.tggy.business.user.InviteUserLogFragment;
import com.caldelia.tggy.business.user.InviteUserLogVipFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.StatusBarHelper;
import com.caldelia.tggy.net.model.user.InviteUserResponse;
import com.business.adapter.DataEntity;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteFriendsFragment extends BaseFragment {

    @BindView(R.id.inviteCount)
    TextView inviteCount;

    @BindView(R.id.inviteImage)
    ImageView inviteImage;

    @BindView(R.id.inviteReward)
    TextView inviteReward;

    @BindView(R.id.inviteVipReward)
    TextView inviteVipReward;

    @BindView(R.id.invite)
    TextView invite;

     @BindView(R.id.inviteVip)
    TextView inviteVip;

     @BindView(R.id.ruleDesc)
    TextView ruleDesc;

    @BindView(R.id.title_bar_sub)
    TitleBar title_bar_sub;

    @BindView(R.id.ll_vip)
    View ll_vip;

    /**
     * Two separate areas open the same income log; reward() likewise serves two ids.
     */
    @OnClick({R.id.ll_invite_amount, R.id.ll_amount})
    void amount() {
        FragmentNavigator.navigator.navigate(this, InviteUserLogAmountFragment.class);
    }

    @OnClick({R.id.ll_invite_count, R.id.ll_firend})
    void reward() {
        FragmentNavigator.navigator.navigate(this, InviteUserLogFragment.class);
    }

    @OnClick(R.id.ll_vip)
    void vip() {
        FragmentNavigator.navigator.navigate(this, InviteUserLogVipFragment.class);
    }


    @OnClick(R.id.invite)
    void invite() {
        // Uses the child fragment manager, so the share dialog is attached to this fragment rather
        // than to the activity.
        ShareDialogFragment.show(getChildFragmentManager());
    }


    /**
     * Each keyword is matched as literal text, so characters like . or ( have no pattern meaning.
     * Empty keywords are skipped. str and keywords must be non-null.
     */
    public static Spanned highlightKeywords(String str, List<String> keywords) {
        SpannableString spannableString = new SpannableString(str);
        // Keywords are applied in list order, each over the whole string; a region matched by two
        // keywords gets two red spans that look the same.
        for (int i = 0; i < keywords.size(); i++) {
            String keyword =keywords.get(i);
            if (keyword.isEmpty()) {
                continue;
            }
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            Matcher matcher = pattern.matcher(spannableString);

            // find() resumes after the previous match, so matches never overlap: "aa" in "aaaa"
            // colours 0–2 and 2–4, but in "aaa" only 0–2.
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
                spannableString.setSpan(redSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    private void setupTitleBar() {
        title_bar_sub.setVisibility(View.VISIBLE);
        title_bar_sub.setLeftIcon(R.drawable.title_bar_back_white, v -> getActivity().finish());
        title_bar_sub.setCenterText("邀请好友得现金");
        // Sets the centre title to white, alongside the white back icon.
        title_bar_sub.center_text_view.setTextColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Empty until the inviteIndex response arrives, so tapping the rules icon earlier opens the
     * dialog with empty text.
     */
    String explainMsg = "";

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @OnClick(R.id.ivRules)
    void inviteRules(){
        InviteRuleDialogFragment.show(getFragmentManager(), explainMsg, "", "");
    }

    /**
     * Created with the fragment so onViewCreated can attach it at once and the response callback
     * can append rows to it.
     */
    UserInviteRankAdapter rankAdapter = new UserInviteRankAdapter();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        StatusBarHelper.getInstance().setLightStatusBar(getActivity(), true);

        setupTitleBar();

        request(api.audioListApi.inviteIndex(), 0, response -> {
            inviteCount.setText(String.valueOf(response.data.invite_num_str));
            inviteReward.setText(response.data.invite_income_str);
            inviteVipReward.setText(response.data.vip_days_str);
            inviteImage.setImageResource(R.drawable.invite_male);
            // The VIP reward set just above is hidden together with the VIP label and the ll_vip
            // row, so the VIP part stays hidden once data loads.
            inviteVipReward.setVisibility(View.GONE);
            inviteVip.setVisibility(View.GONE);
            ll_vip.setVisibility(View.GONE);
            List<String> lightWords = response.data.light_words;
            // With no light words the plain rule text is used, skipping a pass that would mark
            // nothing.
            if (lightWords != null && lightWords.size() > 0){
                ruleDesc.setText(highlightKeywords(response.data.invite_rule, response.data.light_words));
            } else {
                ruleDesc.setText(response.data.invite_rule);
            }
            explainMsg = response.data.explain_msg;
            if (response.data != null &&
                    response.data.invite_rank != null &&
                    response.data.invite_rank.size() > 0){
                for (InviteUserResponse.Data.InviteRank data : response.data.invite_rank){
                    // Item type 1 is the only type UserInviteRankAdapter registers, so each rank
                    // row uses item_invite_rank.
                    rankAdapter.addData(new DataEntity(1, data));
                }
                rankAdapter.notifyDataSetChanged();
            } else {
                // An empty or missing rank list shows the shared empty layout inside recyclerView
                // instead.
                rankAdapter.setEmptyView(R.layout.adapter_empty_view, recyclerView);
            }
        }, null, null, null);

        // The callback adds rows to this same rankAdapter, so the order of these two steps does
        // not change what is listed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_friends;
    }
}
