/*
 * Shows an invite-friends page that loads invite statistics once its view exists and fills two
 * counters, two description texts, a one-line ticker and a ranking list from that single response.
 * The success callback stores the response, the explanation messages and the rank rows, and the
 * rest of the fragment reads that shared state. The ticker runs as a message loop: each
 * MSG_SWITCH_TEXT shows one fake invite entry and schedules the next one 2000 ms later, until
 * onDestroy removes the pending message. Click handlers open the invite log pages, the share
 * dialogs and the explanation dialog.
 */
package com.caldelia.tggy.business.pay.wallet;

import com.business.stats.StatParams;
import com.business.stats.StatsAgent;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.app.AppContextHolder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.business.adapter.DataEntity;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.app.PageExposureTracker;
import com.caldelia.tggy.business.dialog.YqsmDialogFragment;
import com.caldelia.tggy.business.pay.invit.InviteUserLogAmountFragment;
import com.caldelia.tggy.business.user.InviteUserLogFragment;
import com.caldelia.tggy.business.user.share.InviteShareHelper;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.business.user.share.SharePostsDialogFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.net.response.user.InviteUserResponse;
import com.caldelia.tggy.net.response.user.InviteUserShareResponse;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InviteFriendsFragment extends BaseFragment {


    private static final int MSG_SWITCH_TEXT = 17;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.desc_one)
    TextView descOne;
    @BindView(R.id.desc_two)
    TextView descTwo;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.tag_one)
    TextView tagOne;
    @BindView(R.id.tag_one_count)
    TextView tagOneCount;
    @BindView(R.id.tag_two)
    TextView tagTwo;
    @BindView(R.id.tag_two_count)
    TextView tagTwoCount;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ts_content)
    TextSwitcher ts_content; // 滚条
    /**
     * Stays null until the invite request succeeds, so taps on the explanation icon do nothing
     * before then.
     */
    List<String> explainMsg;
    /**
     * Filled by the router injector from the "name" argument and sent as the "position" stat
     * parameter.
     */
    @Autowired(name = "name")
    String position;
    /**
     * Receives a header row followed by one row per rank entry; its getItemViewType relies on the
     * header being at position 0.
     */
    UserInviteRankAdapter rankAdapter = new UserInviteRankAdapter();

    @NonNull
    public static Intent newIntent(Context context, @NonNull String position) {
        // Uses the same "name" key that the injector reads into position.
        return new Intent()
                .putExtra("fragment_class", InviteFriendsFragment.class)
                .putExtra("name", position)
                .setClass(context, BaseActivity.class);
    }

    //高亮匹配数据关键字
    public static Spanned highlightMatches(String text, List<String> keywords) {
        // Each keyword is matched as literal text, so metacharacters in it have no pattern
        // meaning, and empty keywords are skipped. Every match of every keyword gets its own red
        // span, and an empty keyword list returns the text unhighlighted.
        SpannableString spannableString = new SpannableString(text);

        // The list and each of its elements must be non-null, because size() and isEmpty() are
        // called on them without checks.
        for (int j = 0; j < keywords.size(); j++) {
            if (keywords.get(j).isEmpty()) {
                continue;
            }
            // 执行正则表达式匹配
            Pattern pattern = Pattern.compile(Pattern.quote(keywords.get(j)));
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();

                // 对匹配的部分进行高亮显示
                spannableString.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        return spannableString;
    }

    private InviteUserResponse inviteResponse;
    /**
     * Index of the next fake entry to show; it wraps to 0 after the last entry, so with 3 entries
     * it runs 0, 1, 2, 0.
     */
    private int currentIndex = 0;

    @Override
    public void onMessageReceived(Message msg) {
        super.onMessageReceived(msg);
        if (msg.what == MSG_SWITCH_TEXT) {

            // inviteResponse is only set in the request's success callback, which sets it before
            // scheduling the first message, so this handler must not run before that.
            if (inviteResponse.data.fake_invite_data.size() == 0) {
                return;
            }
            // 轮播
            String income = inviteResponse.data.fake_invite_data.get(currentIndex).income;
            // Example: nickname "A", operate_type "B", income "5" gives "AB,邀请人获得奖励5元".
            String bullet = inviteResponse.data.fake_invite_data.get(currentIndex).nickname + inviteResponse.data.fake_invite_data.get(currentIndex).operate_type + ",邀请人获得奖励" + income + "元";
            // 创建一个 SpannableStringBuilder
            SpannableStringBuilder spannableBullet = new SpannableStringBuilder(bullet);


            // 将金额部分设置为粉色
            int pinkColor = Color.parseColor("#FF1160");
            // The span runs one character past the income text, so in the example it covers
            // indexes 10 to 12, which is "5元".
            spannableBullet.setSpan(new ForegroundColorSpan(pinkColor), bullet.indexOf(income), bullet.indexOf(income) + income.length() + 1, 0);

            // 设置 TextSwitcher 的文本为 SpannableStringBuilder
            ts_content.setText(spannableBullet);

            currentIndex++;
            if (currentIndex >= inviteResponse.data.fake_invite_data.size()) {
                currentIndex = 0;
            }

            // Rescheduling here keeps the ticker cycling; removing this call would leave only the
            // first entry on screen.
            sendDelayedMessage(MSG_SWITCH_TEXT, 2000);

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending tick so the loop stops with the fragment.
        removeMessage(MSG_SWITCH_TEXT);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_invite_friends;
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageExposureTracker.getInstance().track(getActivity(), true);
        // onError is empty, so on failure the counters keep their layout text, no ticker starts
        // and explainMsg stays null.
        requestWithLoading(0, requests.userApi.inviteUser(), new ResponseCallback<InviteUserResponse>() {
            @Override
            public Class<InviteUserResponse> getResponseClass() {
                return InviteUserResponse.class;
            }

            @Override
            public void onError(Throwable e, RequestError requestError) {

            }


            @Override
            public void onSuccess(InviteUserResponse data) {
                tagOneCount.setText(String.valueOf(data.data.invite_num_str));
                tagTwoCount.setText(data.data.invite_income_str);
                // The server texts are used only when there are exactly two of them; any other
                // count, or null, falls back to the fixed defaults.
                if (data.data.light_words != null) {
                    if (data.data.light_words.size() == 2) {
                        descOne.setText(data.data.light_words.get(0));
                        descTwo.setText(data.data.light_words.get(1));
                    } else {
                        descOne.setText("会员费用\n50%");
                        descTwo.setText("10元");
                    }
                } else {
                    descOne.setText("会员费用\n50%");
                    descTwo.setText("10元");
                }
                // Must be set before the first message is scheduled below, because the message
                // handler reads it.
                inviteResponse = data;

                //  滚条内容
                ts_content.setFactory(() -> {
                    TextView textView = new TextView(AppContextHolder.getContext());
                    textView.setLines(1);
                    textView.setTextSize(12);
                    textView.setEllipsize(TextUtils.TruncateAt.START);
                    textView.setTextColor(Color.parseColor("#ffffff"));
                    return textView;
                });

                // A delay of 0 shows the first entry right away; later entries follow every 2000
                // ms.
                sendDelayedMessage(MSG_SWITCH_TEXT, 0);

                explainMsg = data.data.explain_msg;
                // Three rank entries give four adapter rows: a header of type 2 and then three
                // rows of type 1.
                if (data.data.invite_rank == null || data.data.invite_rank.size() <= 0) {
                    rankAdapter.setEmptyView(R.layout.adapter_large_empty_view);
                } else {
                    rankAdapter.addData(new DataEntity(2));
                    for (InviteUserResponse.Data.InviteRank inviteRank : data.data.invite_rank) {
                        rankAdapter.addData(new DataEntity(1, inviteRank));
                    }
                    rankAdapter.notifyDataSetChanged();
                }
            }
        });
        // The list is wired up at once, before the response arrives, and stays empty until the
        // callback adds rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(rankAdapter);

    }

    @OnClick(R.id.back)
    void back() {
        finishActivity();
    }

    @OnClick(R.id.ll_tag_two)
    void amount() {
        FragmentNavigator.start(this, InviteUserLogAmountFragment.class);
    }

    @OnClick(R.id.ll_tag_one)
    void reward() {
        FragmentNavigator.start(this, InviteUserLogFragment.class);
    }

    @OnClick(R.id.submit)
    void share() {
        ShareDialogFragment.showNonNewUserDialog(getChildFragmentManager(), "2");
    }

    @OnClick(R.id.link_submit)
    void haibaoShare() {
        // Failure is ignored, so no dialog opens if the share info cannot be fetched.
        InviteShareHelper.getInstance().requestShareInfo(new InviteShareHelper.ShareCallback() {
            @Override
            public void onSuccess(InviteUserShareResponse response) {
                SharePostsDialogFragment.showLinkShare(getChildFragmentManager(), response.data.img_url, response.data.share_url);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    @OnClick(R.id.pic_yqyl_yqsm)
    void yqsm() {
        if (explainMsg == null || explainMsg.isEmpty()) {
            return;
        }
        YqsmDialogFragment.showWithMessages(getFragmentManager(), explainMsg);
        // The event is logged only when the dialog is actually shown.
        StatsAgent.getInstance().onEvent("1025");

    }

    @Override
    public String getStatPageName() {
        return "14";
    }

    @Override
    public StatParams getStatListener() {

        return StatParams.create().put("position", position);
    }
}
