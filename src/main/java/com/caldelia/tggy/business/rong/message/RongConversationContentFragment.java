/*
 * Customizes the RongCloud conversation screen: it lays out a prompt bar, a quoted-reply bar and a
 * toggle image around the message list, and changes those views to fit the conversation type. Each
 * outgoing text is first sent to a word-check request, and the framework send runs only after the
 * server allows it. The view's R.id.tag value carries that approval from the async callback back
 * into onSendToggleClick. Wrapped history loading falls back to a remote fetch when nothing local
 * exists, and voice input waits for the audio permission. The event registration made in
 * onViewCreated is undone in onDestroyView.
 */
package com.caldelia.tggy.business.rong.message;

import com.business.network.JsonHelper;
import com.business.network.RequestError;
import com.business.stats.StatsAgent;
import com.business.stats.ParamBuilder;
import com.business.network.ApiClient;
import com.business.network.ResponseCallback;
import com.business.util.MethodInvoker;
import com.business.util.ToastUtil;
import com.business.util.DensityUtil;
import com.business.event.EventRegistry;
import com.business.event.EventHandler;
import com.business.event.BaseEvent;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.business.aop.annotation.TryCatchHandler;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.rong.module.RongModule;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.permission.PermissionChecker;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.CheckWordRequest;
import com.caldelia.tggy.net.request.homepage.SendChatRequest;
import com.caldelia.tggy.net.response.CheckWordResponse;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.homepage.PeerPermissionResponse;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.reference.ReferenceView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ReferenceMessage;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class RongConversationContentFragment extends ConversationFragment implements EventHandler {
    public RongExtension extension;
    private ListView listView;
    public ReferenceView referenceView;
    public ReferenceMessage referenceMessage;
    private View promptLayer1;
    private TextView contentText;
    private View promptLayout;
    public View audioInputToggle;
    public ImageView voiceToggle;
    private ConversationListAdapter2 adapter;
    private ImageView sqwxImage;
    private View sqClickView;
    private View sqLayout;
    /**
     * Set from the server's show_wechat_button flag in updatePromptView; read by
     * updateSqVisibility.
     */
    private boolean showWechatButton;
    /**
     * Kept between calls so updateTopContent can reapply it after the prompt text has been
     * replaced.
     */
    private String topContent;
    /**
     * Blocks a second permission dialog while one is already open; cleared in the dialog callback.
     */
    private boolean permissionRequesting = false;
    /**
     * Sent as confirm_send with every word check from onSendToggleClick; stays 0 until a
     * ConversationStickyEvent arrives, then 1.
     */
    private int confirmSend = 0;

    /**
     * Sends a word check with an empty word and confirm_send 0, used at startup in private chats.
     * visit_from is 2 for group chats and 1 otherwise. Success is ignored; only an error with
     * status 10010 matters.
     */
    private void requestCheckWord() {
        CheckWordRequest request = new CheckWordRequest();
        request.visit_from = getConversationType() == Conversation.ConversationType.GROUP ? 2 : 1;
        request.check_word = "";
        request.confirm_send = 0;
        ApiClient.send(request, new ResponseCallback<CheckWordResponse>() {

            @Override
            public Class<CheckWordResponse> getResponseClass() {
                return CheckWordResponse.class;
            }

            @Override
            public void onSuccess(CheckWordResponse response) {

            }

            @Override
            public void onError(Throwable e, RequestError requestError) {
                if (requestError.statusCode == 10010) {
                    PeerContactV2Response peerContactV2Response = JsonHelper.fromJson(requestError.body, PeerContactV2Response.class);
                    // The error body is parsed as a PeerContactV2Response and its data is passed
                    // to the VIP dialog; vipCallback finishes the host activity when the dialog
                    // invokes it.
                    VipDialogHelper.show(getFragmentManager(), peerContactV2Response.data, "15", vipCallback);
                }
            }
        });
    }

    /**
     * Tag 1 pairs with pic_zk and tag 0 with pic_sq. This handler flips between the two states on
     * each click.
     */
    private void onExpandClick(View view) {
        int tag = (int) sqwxImage.getTag();
        if (tag == 1) {
            sqwxImage.setImageResource(R.drawable.pic_sq);
            sqwxImage.setTag(0);
        } else if (tag == 0) {
            sqwxImage.setImageResource(R.drawable.pic_zk);
            sqwxImage.setTag(1);
        }
    }

    private VipDialogHelper.Callback vipCallback = () -> finishActivity();

    /**
     * Two-step click: in state 0 the first click only switches to state 1 (pic_zk). In state 1 it
     * logs stats event 1020 with position 3 and sends a SendChatRequest for the peer. Both results
     * of that request are ignored.
     */
    private void onWechatClick(View view) {
        int tag = (int) sqwxImage.getTag();
        if (tag == 0) {
            sqwxImage.setImageResource(R.drawable.pic_zk);
            sqwxImage.setTag(1);
        } else if (tag == 1) {
            StatsAgent.getInstance().track("1020", ParamBuilder.create()
                    .put("position", "3")
            );
            SendChatRequest request = new SendChatRequest();
            request.peer_uid = getTargetId();
            ApiClient.send(request, new ResponseCallback<EmptyStringResponse>() {

                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                }

                @Override
                public void onError(Throwable e, RequestError requestError) {

                }
            });
        }
    }

    private void finishActivity() {
        requireActivity().finish();
    }

    /**
     * Linear scan of the adapter for any message whose sender is the logged-in user. It returns
     * false on an empty list.
     */
    private boolean hasSelfMessage() {
        for (int i = 0; i < adapter.getCount(); i++) {
            UIMessage item = adapter.getItem(i);
            if (TextUtils.equals(item.getSenderUserId(), AccountManager.getInstance().getUserId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * sqwxImage is only bound in private chats, so for other types this does nothing. The view
     * shows only when all three conditions hold, and each show resets it to the tag 1 / pic_zk
     * state.
     */
    private void updateSqVisibility() {
        if (sqwxImage != null) {
            if (showWechatButton && Gender.isFemale() && hasSelfMessage()) {
                sqwxImage.setVisibility(View.VISIBLE);
                sqLayout.setVisibility(View.VISIBLE);
                sqwxImage.setImageResource(R.drawable.pic_zk);
                sqwxImage.setTag(1);
            } else {
                sqwxImage.setVisibility(View.GONE);
                sqLayout.setVisibility(View.GONE);
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public void updateTopContent() {
        if (!TextUtils.isEmpty(topContent)) {
            contentText.setText("\t\t\t\t\t\t\t\t\t\t" + topContent + "\t\t\t\t\t\t\t\t\t\t");
        }
    }

    /**
     * A null response is the default state: layer1 shows the built-in notice, and topContent
     * replaces it if one was already loaded. A real response updates the toggle-button flag, sets
     * layer2 to report_text and contentText to expend_tip.rest_text, and toasts expended_text when
     * it is non-empty.
     */
    void updatePromptView(PeerContactV2Response peerContactV2Response) {
        if (peerContactV2Response == null) {
            promptLayer1.setVisibility(View.VISIBLE);
            contentText.setText("※请勿通过约会进行不法交易，若被举报核实将封号处理");
            updateTopContent();
            return;
        }
        //分层容器，分别布局
        if (promptLayout == null) return;

        PeerPermissionResponse.Data data = peerContactV2Response.data;
        if (data == null) return;

        showWechatButton = Gender.isEnabled(data.show_wechat_button);
        updateSqVisibility();

        String layer1 = "";
        String layer2 = "";

        PeerContactV2Response.Data data2 = peerContactV2Response.data;
        String expendedText = data2.report_text;
        topContent = data2.activity_content.top_content;
        PeerContactV2Response.ExpendTipData expandTip = data2.expend_tip;
        if (expandTip != null) {
            layer1 = expandTip.rest_text;
            layer2 = expandTip.expended_text;
        }

        View promptLayer2 = promptLayout.findViewById(R.id.layer2);
        ((TextView) promptLayer2.findViewById(R.id.text)).setText(expendedText);
        contentText.setText(layer1);

        // Layer2 is visible exactly when report_text is non-empty. Layer1 is only changed when
        // report_text is empty; in that case it hides when both rest_text and topContent are
        // empty. Example: report_text "", rest_text "", top_content "x" leaves layer1 visible.
        boolean hasText = !TextUtils.isEmpty(expendedText);

        promptLayer2.setVisibility(hasText ? View.VISIBLE : View.GONE);

        if (!hasText) {
            promptLayer1.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(layer1) && TextUtils.isEmpty(topContent)) {
                promptLayer1.setVisibility(View.GONE);
            } else {
                promptLayout.setVisibility(View.VISIBLE);
                promptLayer1.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(layer2)) {
            ToastUtil.show(layer2);
        }
    }

    /**
     * setMessageContent returns null when the message cannot be quoted, and then nothing changes.
     * Otherwise the panel is collapsed, the voice toggle is clicked while the audio input toggle
     * is showing, and the list jumps to its last item.
     */
    public void showReference(final UIMessage message) {
        this.referenceMessage = referenceView.setMessageContent(message);
        if (referenceMessage != null) {
            if (extension != null) {
                extension.collapseExtension();
            }

            if (audioInputToggle.getVisibility() == View.VISIBLE) {
                voiceToggle.performClick();
            }

            if (listView != null) {
                listView.setSelection(listView.getCount());
            }

            // The keyboard and the reference bar are shown 200 ms later, after the collapse and
            // scroll above.
            referenceView.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (extension != null) {
                        extension.showSoftInput();
                    }
                    referenceView.setVisibility(View.VISIBLE);
                }
            }, 200);
        }
    }

    public void setListVisibility(int visibility) {
        if (listView != null) {
            listView.setVisibility(visibility);
        }
    }

    /**
     * Same arguments as the framework call, but the result callback is wrapped so an empty local
     * result can trigger a remote fetch.
     */
    @Override
    public void getHistoryMessage(Conversation.ConversationType conversationType, String targetId, int oldestMessageId, int count, LoadMessageDirection direction, IHistoryDataResultCallback<List<Message>> callback) {
        super.getHistoryMessage(conversationType, targetId, oldestMessageId, count, direction, new HistoryCallbackWrapper(callback));
    }

    /**
     * Forwards each result to the original callback first, so the adapter may already hold those
     * messages when the emptiness check runs.
     */
    private class HistoryCallbackWrapper implements IHistoryDataResultCallback<List<Message>> {

        private final IHistoryDataResultCallback<List<Message>> callback;

        @Override
        public void onResult(List<Message> data) {
            if (callback != null) {
                callback.onResult(data);
            }
            // The remote fetch runs only if the local page is null or empty and the adapter still
            // has no items, so it does not fire when older pages run out. getRemoteHistoryMessages
            // is called by name through MethodInvoker with a count of 10.
            if ((data == null || data.isEmpty()) && adapter != null && adapter.getCount() == 0) {
                MethodInvoker.invoke(RongConversationContentFragment.this,
                        "getRemoteHistoryMessages",
                        new Object[]{getConversationType(), getTargetId(), 10},
                        new Class[]{Conversation.ConversationType.class, String.class, int.class});
            }
        }

        @Override
        public void onError() {
            if (callback != null) {
                callback.onError();
            }
        }

        private HistoryCallbackWrapper(IHistoryDataResultCallback<List<Message>> callback) {
            this.callback = callback;
        }
    }

    /**
     * When a quote is pending, this sends the quoted reply itself, with any @-mention info
     * attached. It then clears and hides the quote and returns true, which tells the caller the
     * text was handled. With no quote pending it defers to the framework.
     */
    @Override
    protected boolean isSendReferenceMsg(String s) {
        if (referenceMessage != null) {
            MessageContent content = referenceMessage.buildSendText(s);
            MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
            if (mentionedInfo != null) {
                content.setMentionedInfo(mentionedInfo);
            }
            Message message = Message.obtain(getTargetId(), getConversationType(), content);
            RongIM.getInstance().sendMessage(message, null, null, null);
            referenceMessage = null;
            hideReferenceView();
            extension.collapseExtension();
            return true;
        }
        return super.isSendReferenceMsg(s);
    }

    /**
     * The body only calls the framework; the annotation is the only addition.
     */
    @TryCatchHandler
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pairs with EventRegistry.register in onViewCreated, so each created view registers once and
     * unregisters once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventRegistry.unregister(this);
    }

    @Override
    public void onMainEvent(BaseEvent event) {

    }

    @Override
    public void onAsycEvent(BaseEvent event) {

    }

    /**
     * Marked sticky and delivered on the main thread; only ConversationStickyEvent has an effect,
     * and it switches later word checks to confirm_send 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(BaseEvent event) {
        if (event instanceof ConversationStickyEvent) {
            confirmSend = 1;
        }
    }

    /**
     * The adapter is built once and reused on later calls. Its refresh callback reruns
     * updateSqVisibility, so the toggle image appears once the user's own message reaches the
     * list.
     */
    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        if (adapter == null) {
            adapter = new ConversationListAdapter2(context, new ConversationListAdapter2.RefreshCallback() {
                @Override
                public void refresh() {
                    updateSqVisibility();
                }
            });
        }
        return adapter;
    }

    /**
     * Two-pass send gate. The first pass finds no tag or a false tag and posts a word check. On
     * allow_pass the callback sets the tag to true and calls this method again; the second pass
     * reaches the framework send and resets the tag to false. A null view goes straight to the
     * framework.
     */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (v == null) {
            super.onSendToggleClick(v, text);
            return;
        }
        Object tag = v.getTag(R.id.tag);
        if (tag != null) {
            // A non-Boolean tag counts as approval. Exceptions from the framework send are printed
            // and swallowed, so the tag is still reset below.
            if (!(tag instanceof Boolean) || (boolean) (Boolean) tag) {
                try {
                    super.onSendToggleClick(v, text);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                v.setTag(R.id.tag, false);
                return;
            }
        }
        CheckWordRequest request = new CheckWordRequest();
        request.visit_from = getConversationType() == Conversation.ConversationType.GROUP ? 2 : 1;
        request.check_word = text;
        request.confirm_send = confirmSend;
        ApiClient.send(request, new ResponseCallback<CheckWordResponse>() {

            @Override
            public Class<CheckWordResponse> getResponseClass() {
                return CheckWordResponse.class;
            }

            @Override
            public void onSuccess(CheckWordResponse response) {
                // A refused check sets the tag to false and shows fail_msg, or a built-in message
                // when fail_msg is empty.
                if (Gender.isEnabled(response.data.allow_pass)) {
                    v.setTag(R.id.tag, true);
                    onSendToggleClick(v, text);
                } else {
                    v.setTag(R.id.tag, false);
                    if (TextUtils.isEmpty(response.data.fail_msg)) {
                        ToastUtil.show("消息发送失败，涉嫌包含敏感内容");
                    } else {
                        ToastUtil.show(response.data.fail_msg);
                    }
                }
            }

            @Override
            public void onError(Throwable e, RequestError requestError) {
                if (requestError.statusCode == 10010) {
                    PeerContactV2Response peerContactV2Response = JsonHelper.fromJson(requestError.body, PeerContactV2Response.class);
                    VipDialogHelper.show(getFragmentManager(), peerContactV2Response.data, "15", vipCallback);
                }
                // Every error clears the approval, so the next tap starts a fresh check.
                v.setTag(R.id.tag, false);
            }
        });
    }

    /**
     * The views are looked up after super.onViewCreated has inflated the framework layout. The
     * order of the type checks matters: system chats hide the input panel and prompt, and other
     * chats push the list down 36dp. Private chats start with the list hidden. Later checks may
     * hide the prompt again for customer service and groups.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventRegistry.register(this);
        promptLayout = view.findViewById(R.id.promptLl);
        promptLayer1 = promptLayout.findViewById(R.id.layer1);
        contentText = promptLayout.findViewById(R.id.content);
        listView = (ListView) view.findViewById(R.id.rc_list);
        referenceView = (ReferenceView) view.findViewById(R.id.rc_reference);
        extension = (RongExtension) view.findViewById(R.id.rc_extension);
        audioInputToggle = extension.findViewById(R.id.rc_audio_input_toggle);
        voiceToggle = extension.findViewById(R.id.rc_voice_toggle);
        if (getConversationType() == Conversation.ConversationType.GROUP) { //屏蔽群聊语音留言
            if (voiceToggle != null) {
                voiceToggle.setVisibility(View.GONE);
            }
        }
        if (getConversationType() == Conversation.ConversationType.SYSTEM) {
            if (extension != null) {
                extension.setVisibility(View.GONE);
            }
            promptLayout.setVisibility(View.GONE);
            RongModule.getInstance().trackEvent("w9ja8k97rsyy9y9rsstjha48trd7k99yuayaw8utryuahaaih4iarr4ds4uh778t");
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) listView.getLayoutParams();
            layoutParams.topMargin = DensityUtil.dp2px(36.0F);
        }
        if (getConversationType() == Conversation.ConversationType.PRIVATE) {
            setListVisibility(View.GONE);
        }

        // onResolveAdapter may already have built the adapter; it is told whether this is a system
        // conversation.
        if (adapter != null) {
            adapter.setSystemMode(getConversationType() == Conversation.ConversationType.SYSTEM);
        }

        if (getConversationType() == Conversation.ConversationType.CUSTOMER_SERVICE
                || TextUtils.equals(getTargetId(), AccountManager.getInstance().getCustomerServiceId())) {
            promptLayout.setVisibility(View.GONE);
        }
        if (getConversationType() == Conversation.ConversationType.GROUP) {
            promptLayout.setVisibility(View.GONE);
        }

        // Only private chats run the startup word check and bind the toggle views. The toggle
        // starts in state 1 so that its first click sends the request.
        if (getConversationType() == Conversation.ConversationType.PRIVATE) {
            requestCheckWord();
            sqLayout = view.findViewById(R.id.ll_sq);
            sqwxImage = view.findViewById(R.id.sqwx);
            sqwxImage.setTag(1);
            sqwxImage.setOnClickListener(this::onWechatClick);
            sqClickView = view.findViewById(R.id.sq_click);
            sqClickView.setOnClickListener(this::onExpandClick);
        }

        updatePromptView(null);//默认显示免责声明

    }

    /**
     * Without RECORD_AUDIO, the first touch opens a permission dialog and later touches are
     * dropped until it answers. A grant replays this same touch, which then passes the check and
     * reaches the framework. The flag is cleared whether or not access was granted.
     */
    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        if (!PermissionChecker.hasPermissions(new String[]{Manifest.permission.RECORD_AUDIO})) {
            if (permissionRequesting) return;
            permissionRequesting = true;
            GetPermissionDialogFragment.show3(getChildFragmentManager(),
                    new String[]{Manifest.permission.RECORD_AUDIO}, "onVoiceInputToggleTouch",
                    3, new GetPermissionDialogFragment.PermissionCallback() {

                        @Override
                        public void onResult(@NonNull String permission, boolean allow) {
                            if (allow) {
                                onVoiceInputToggleTouch(v, event);
                            }
                            permissionRequesting = false;
                        }
                    });
            return;
        }
        super.onVoiceInputToggleTouch(v, event);
    }
}
