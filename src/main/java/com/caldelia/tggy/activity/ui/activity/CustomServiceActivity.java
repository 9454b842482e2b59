/*
 * Shows a customer-service screen built from a question list fetched from the server, and
 * simulates a chat by appending each chosen question and its canned answer as message rows.
 * loadServiceData posts the request and sets up the outer list; on success the item list is reset
 * to one entry holding the top-level questions. ChatAdapter draws that entry as a nested list
 * driven by ChildQuestionAdapter and draws every later entry as a chat bubble.
 * ChildQuestionAdapter's click handlers write into the shared chatItems list and refresh
 * chatAdapter, while tapping the highlighted word in an answer goes back through handleAction.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.login.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.JumpHelper;
import com.caldelia.tggy.net.request.common.GetServiceDataRequestV2;
import com.caldelia.tggy.net.response.common.GetServiceDataResponse;
import com.caldelia.tggy.view.CustomDividerDecoration;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.EventParams;
import com.business.stats.StatsAgent;
import com.business.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/yueniao/CustomServiceActivity")
public class CustomServiceActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    private final List<ChatItem> chatItems = new ArrayList<>();
    private final ChatAdapter chatAdapter = new ChatAdapter(chatItems);


    private GetServiceDataResponse serviceResponse;

    /**
     * Maps an answer's action string to a navigation; values outside the four cases fall through
     * to default and do nothing.
     */
    private void handleAction(String actionType) {
        switch (actionType) {
            case "contact_service":
                toCustom();
                break;
            case "invite_user_index":
                FragmentNavigator.openWebView(this, WebViewFragment.buildArgs(JumpHelper.getInviteUrl()));
                break;
            case "update_info":
                FragmentNavigator.open(this, ProfileUpdateFragment.class);
                break;
            case "jump_wechat":
                JumpHelper.openWechat();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_custom_service;
    }

    @Override
    protected void initData() {
        super.initData();
        loadServiceData();
    }

    /**
     * Public and callable again; each call posts a new request and reapplies the layout manager
     * and adapter right away, before the response arrives.
     */
    public void loadServiceData() {
        this.postEventWithCallback(new GetServiceDataRequestV2(),
                new ResponseCallback<GetServiceDataResponse>() {
                    @Override
                    public Class<GetServiceDataResponse> getResponseClass() {
                        return GetServiceDataResponse.class;
                    }

                    @Override
                    public void onSuccess(GetServiceDataResponse response) {
                        // Clearing before adding makes a reload replace the chat, leaving the
                        // question list as the only row at position 0, the row ChatAdapter treats
                        // as the list.
                        serviceResponse = response;
                        ChatItem chatItem = new ChatItem();
                        chatItem.childQuestions = response.data.questions;
                        chatItems.clear();
                        chatItems.add(chatItem);
                        chatAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable throwable, RequestError requestError) {

                    }
                });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Guard keeps repeated calls from stacking decorations; without it each reload would add
        // another 21dp bottom gap under every row.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect,
                                           @NonNull View view,
                                           @NonNull RecyclerView parent,
                                           @NonNull RecyclerView.State state) {
                    outRect.set(0, 0, 0, DensityUtil.dp2px(21.0F));
                }
            });
        }
        recyclerView.setAdapter(chatAdapter);
    }

    @OnClick(R.id.back_nav)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_customer)
    void toCustom() {
        // Opens customer service with an empty string argument, then records stats event "1073";
        // the clickable view and ChatAdapter's "contact_service" action both lead here.
        JumpHelper.openCustomerService(this, "");
        StatsAgent.getInstance().onEvent("1073");
    }

    @Override
    public String getCacheKey() {
        return "67";
    }

    /**
     * An entry fills one role: the first holds only childQuestions, a user row holds question, and
     * a reply row holds answer plus an optional lightWord and actionType.
     */
    private class ChatItem {
        String question;
        String answer;
        String lightWord;
        String actionType;
        List<GetServiceDataResponse.ItemData> childQuestions;
    }

    private class ChatAdapter extends BaseRecycleAdapter<ChatItem> {
        /**
         * Types are chosen only by position, so the question list must stay at index 0 of
         * chatItems.
         */
        private static final int TYPE_QUESTION_LIST = 1;
        private static final int TYPE_MESSAGE = 2;

        ChatAdapter(@NonNull List<ChatItem> data) {
            super(data);
        }

        // The first row holds the question list, the rest are chat messages
        @Override
        public int getItemViewType(int position) {
            return position == 0 ? TYPE_QUESTION_LIST : TYPE_MESSAGE;
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return viewType == TYPE_QUESTION_LIST ? R.layout.total_custom_service : R.layout.item_custom_service;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            // Layout manager is replaced on every bind; the divider and the child adapter are
            // attached only on the first bind of this view, when no decoration exists yet.
            final ChatItem item = getItem(position);
            if (getItemViewType(position) == TYPE_QUESTION_LIST) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view);
                recyclerView.setLayoutManager(new LinearLayoutManager(CustomServiceActivity.this));
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new CustomDividerDecoration(getBaseContext(),
                            DividerItemDecoration.VERTICAL,
                            R.color.color_E9EBF0,
                            DensityUtil.dp2px(20.0F), 0));
                    ChildQuestionAdapter childQuestionAdapter = new ChildQuestionAdapter(item.childQuestions);
                    recyclerView.setAdapter(childQuestionAdapter);
                }
            } else {
                // A row with non-empty answer is drawn as a reply with the left icon, and any
                // other row as the user's question with the avatar on the right.
                boolean receivedMessage = !TextUtils.isEmpty(item.answer);
                TextView content = (TextView) holder.getView(R.id.content);
                // Recycled views may still hold the listener of an earlier reply row, so it is
                // cleared and set again only for rows with a highlighted word.
                content.setOnClickListener(null);
                content.setBackgroundResource(receivedMessage ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
                ViewGroup.LayoutParams layoutParams = content.getLayoutParams();
                // Gravity is changed only when the bubble sits in a FrameLayout; other parent
                // types keep their layout gravity.
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    if (receivedMessage) {
                        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.LEFT;
                    } else {
                        ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.RIGHT;
                    }
                }
                if (receivedMessage) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder(item.answer);
                    if (!TextUtils.isEmpty(item.lightWord)) {
                        // The span covers the first match of lightWord; for answer "Tap here now"
                        // with lightWord "here", indexOf gives 4 and the range is 4 to 8. Colour
                        // and underline share the same range.
                        spannableString.setSpan(new ForegroundColorSpan(
                                        Color.parseColor("#FFFF6A00")),
                                item.answer.indexOf(item.lightWord),
                                item.answer.indexOf(item.lightWord) + item.lightWord.length(),
                                0);
                        spannableString.setSpan(new UnderlineSpan(),
                                item.answer.indexOf(item.lightWord),
                                item.answer.indexOf(item.lightWord) + item.lightWord.length(),
                                0);
                        content.setText(spannableString);
                        // Only the highlighted reply is clickable, and the tap runs the reply's
                        // actionType through handleAction.
                        content.setOnClickListener(v -> {onLinkClick(item, v);});
                    } else {
                        content.setText(item.answer);
                    }
                } else {
                    content.setText(item.question);
                    ImageView imageView = (ImageView) holder.getView(R.id.rightIcon);
                    // The avatar and placeholder are read from AccountManager on each bind.
                    ImageLoader.load(imageView, AccountManager.getInstance().avatarUrl, AccountManager.getInstance().getAvatarPlaceholder());
                }
                holder.getView(R.id.leftIcon).setVisibility(receivedMessage ? View.VISIBLE : View.INVISIBLE);
                holder.getView(R.id.rightIcon).setVisibility(receivedMessage ? View.INVISIBLE : View.VISIBLE);
                // Reply text is dark grey and question text white.
                content.setTextColor(Color.parseColor(receivedMessage ? "#494949" : "#FFFFFF"));
            }
        }

        private void onLinkClick(ChatItem chatItem, View v) {
            handleAction(chatItem.actionType);
        }

    }

    /**
     * Binds one row per top-level question and builds each row's second-level questions as
     * inflated child views.
     */
    private class ChildQuestionAdapter extends BaseRecycleAdapter<GetServiceDataResponse.ItemData> {

        ChildQuestionAdapter(@NonNull List<GetServiceDataResponse.ItemData> data) {
            super(data);
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_custom_service_total;
        }

        @Override
        protected void bindItem(@NonNull CommonViewHolder holder, int position) {
            GetServiceDataResponse.ItemData item = getItem(position);
            // Visibility comes from the item's isExpand flag rather than the view, so a recycled
            // row shows the state stored for the question it now holds.
            holder.setChildText(R.id.content, item.question);
            /*
             * 展开二级问题列表
             * */
            LinearLayout linearLayoutChild = (LinearLayout) holder.getView(R.id.ll_child_question);
            if (item.isExpand) {
                linearLayoutChild.setVisibility(View.VISIBLE);
            } else {
                linearLayoutChild.setVisibility(View.GONE);
            }

            // Rows are recycled, so children are removed first; without this each rebind would
            // append another copy of the sub-questions.
            linearLayoutChild.removeAllViews();
            if (item.question_dict != null && !item.question_dict.isEmpty()) {
                for (int j = 0; j < item.question_dict.size(); j++) {
                    GetServiceDataResponse.ChildData childData = item.question_dict.get(j);
                    View view = View.inflate(getBaseContext(), R.layout.item_custom_service_total_child, null);
                    TextView contentChild = view.findViewById(R.id.content);
                    TextView positionView = view.findViewById(R.id.position);
                    // Numbers are 1-based: j = 0 shows "1".
                    positionView.setText((j + 1) + "");
                    contentChild.setText(childData.question_l);
                    linearLayoutChild.addView(view);
                    view.setOnClickListener(v -> {
                        onChildClick(childData, v);
                    });
                }

                // The arrow is set only for questions that have sub-questions; rows without them
                // leave the arrow image as it is.
                ImageView image = (ImageView) holder.getView(R.id.iv_arror);
                image.setImageResource(item.isExpand ? R.drawable.ygkf_arrow_up : R.drawable.ygkf_arrow_down);
            }

            // The listener captures this row's item and child container, so the click acts on the
            // currently bound question.
            holder.itemView.setOnClickListener(v -> {
                onQuestionClick(item, linearLayoutChild, holder, v);
            });
        }

        /**
         * Appends the tapped sub-question as a user row and its answer, highlight word and action
         * as a reply row, then scrolls to the bottom.
         */
        private void onChildClick(GetServiceDataResponse.ChildData data, View view) {
            //点击question
            ChatItem child = new ChatItem();
            child.question = data.question_l;
            chatItems.add(child);

            //添加回复
            ChatItem chatItem = new ChatItem();
            chatAdapter.notifyDataSetChanged();
            chatItem.answer = data.answer;
            chatItem.lightWord = data.light_word;
            chatItem.actionType = data.action_type;

            chatItems.add(chatItem);
            // The reply row must be added before this refresh; the earlier refresh runs while only
            // the question row has been added.
            chatAdapter.notifyDataSetChanged();

            // Posting defers the scroll until after the refresh is laid out, so fullScroll reaches
            // the new bottom rather than the old one.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
            return;
        }

        /**
         * A question without sub-questions is answered straight away in the chat; one with
         * sub-questions instead toggles its child list.
         */
        private void onQuestionClick(GetServiceDataResponse.ItemData item, LinearLayout linearLayoutChild, CommonViewHolder holder, View v) {
            //点击question
            if (item.question_dict == null || item.question_dict.isEmpty()) {
                ChatItem chatItem = new ChatItem();
                chatItem.question = item.question;
                chatItems.add(chatItem);
                //添加回复
                ChatItem chatItem1 = new ChatItem();
                chatAdapter.notifyDataSetChanged();
                chatItem1.answer = item.answer_string;
                chatItem1.lightWord = item.light_word;
                chatItem1.actionType = item.action_type;
                chatItems.add(chatItem1);
                chatAdapter.notifyDataSetChanged();
                scrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            } else {
                // The toggle reads the current view visibility and writes isExpand so the next
                // bind restores the same state and arrow.
                if (linearLayoutChild.getVisibility() == View.GONE) {
                    linearLayoutChild.setVisibility(View.VISIBLE);
                    item.isExpand = true;//展开
                    ImageView image = (ImageView) holder.getView(R.id.iv_arror);
                    image.setImageResource(R.drawable.ygkf_arrow_up);

                } else {
                    linearLayoutChild.setVisibility(View.GONE);
                    item.isExpand = false;//合起
                    ImageView image = (ImageView) holder.getView(R.id.iv_arror);
                    image.setImageResource(R.drawable.ygkf_arrow_down);
                }
            }

            // Stats event "1072" is sent on every question tap, both for answers and for expand or
            // collapse, with the question text as "position".
            StatsAgent.getInstance().onEventWithParams("1072",
                    EventParams.create()
                            .put("position", item.question));
            return;
        }
    }
}
