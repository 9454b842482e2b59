// Stand-in for RongCloud IMKit (io.rong.imkit.fragment.ConversationFragment): one conversation on screen.
// The conversation comes from the hosting activity's data URI, rong://<package>/conversation/<type>?targetId=…
// (see RongIM.startConversation). The view is built in code: the message list (rc_list, in a FrameLayout),
// the quote bar (rc_reference) and the input bar (rc_extension); the app's additions to the kit's
// conversation layout (promptLl with layer1/content/layer2/text, ll_sq with sqwx/sq_click) are added when
// the app's R declares those ids. The list follows the local store of the IM client: new, sent, recalled
// and deleted messages show at once; received messages of the open conversation are not counted as unread.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.rong.imkit.KitIds;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.reference.ReferenceView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationFragment extends Fragment implements RongExtension.IExtensionClickListener,
        RongIMClient.ConversationObserver {
    private static final int DEFAULT_COUNT = 20;

    /** Which way a history load goes from the given message: UP = older, DOWN = newer. */
    public enum LoadMessageDirection {
        DOWN, UP
    }

    private Conversation.ConversationType mConversationType;
    private String mTargetId;
    private ListView mList;
    private MessageListAdapter mListAdapter;
    private RongExtension mRongExtension;
    private ReferenceView mReferenceView;
    private MediaRecorder mRecorder;
    private File mRecordFile;
    private long mRecordStart;

    private void resolveConversation() {
        if (mConversationType != null) {
            return;
        }
        Activity activity = getActivity();
        Uri uri = activity == null || activity.getIntent() == null ? null : activity.getIntent().getData();
        if (uri == null) {
            return;
        }
        mConversationType = Conversation.ConversationType.fromName(uri.getLastPathSegment());
        mTargetId = uri.getQueryParameter("targetId");
    }

    public Conversation.ConversationType getConversationType() {
        resolveConversation();
        return mConversationType;
    }

    public String getTargetId() {
        resolveConversation();
        return mTargetId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveConversation();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFF2F2F2);

        FrameLayout listFrame = new FrameLayout(context);
        root.addView(listFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mList = new ListView(context);
        mList.setId(KitIds.id(context, "rc_list"));
        mList.setDivider(null);
        mList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        mList.setStackFromBottom(true);
        listFrame.addView(mList, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addAppPrompt(context, listFrame);
        addAppExchangeButton(context, listFrame);

        mReferenceView = new ReferenceView(context);
        mReferenceView.setId(KitIds.id(context, "rc_reference"));
        root.addView(mReferenceView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRongExtension = new RongExtension(context);
        mRongExtension.setId(KitIds.id(context, "rc_extension"));
        root.addView(mRongExtension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** The app's notice band over the top of the list (promptLl: layer1 with content, layer2 with text). */
    private static void addAppPrompt(Context context, FrameLayout parent) {
        int promptId = KitIds.find(context, "promptLl");
        if (promptId == 0) {
            return;
        }
        LinearLayout prompt = new LinearLayout(context);
        prompt.setId(promptId);
        prompt.setOrientation(LinearLayout.VERTICAL);
        prompt.setBackgroundColor(0xFFFFF8E1);
        LinearLayout layer1 = new LinearLayout(context);
        layer1.setId(KitIds.id(context, "layer1"));
        TextView content = new TextView(context);
        content.setId(KitIds.id(context, "content"));
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        content.setMarqueeRepeatLimit(-1);
        content.setSelected(true);
        content.setTextColor(0xFFFF6F00);
        content.setPadding(16, 8, 16, 8);
        layer1.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        prompt.addView(layer1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout layer2 = new LinearLayout(context);
        layer2.setId(KitIds.id(context, "layer2"));
        layer2.setVisibility(View.GONE);
        TextView text = new TextView(context);
        text.setId(KitIds.id(context, "text"));
        text.setTextColor(Color.DKGRAY);
        text.setPadding(16, 8, 16, 8);
        layer2.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        prompt.addView(layer2, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(prompt, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** The app's floating exchange button at the right edge of the list (ll_sq with sqwx and sq_click). */
    private static void addAppExchangeButton(Context context, FrameLayout parent) {
        int layoutId = KitIds.find(context, "ll_sq");
        if (layoutId == 0) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setId(layoutId);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setVisibility(View.GONE);
        View click = new View(context);
        click.setId(KitIds.id(context, "sq_click"));
        layout.addView(click, new LinearLayout.LayoutParams(48, 96));
        ImageView image = new ImageView(context);
        image.setId(KitIds.id(context, "sqwx"));
        image.setVisibility(View.GONE);
        layout.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        resolveConversation();
        mListAdapter = onResolveAdapter(view.getContext());
        mList.setAdapter(mListAdapter);
        mRongExtension.setConversation(this, mConversationType, mTargetId, this);
        mReferenceView.setOnCancelListener(v -> hideReferenceView());
        RongIMClient.getInstance().addConversationObserver(this);
        if (mConversationType != null && mTargetId != null) {
            getHistoryMessage(mConversationType, mTargetId, -1, DEFAULT_COUNT, LoadMessageDirection.UP,
                    new IHistoryDataResultCallback<List<Message>>() {
                        @Override
                        public void onResult(List<Message> data) {
                            showMessages(data);
                        }

                        @Override
                        public void onError() {
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mConversationType != null) {
            RongIMClient.getInstance().setOpenConversation(mConversationType, mTargetId);
            RongIMClient.getInstance().clearMessagesUnreadStatus(mConversationType, mTargetId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        RongIMClient.getInstance().setOpenConversation(null, null);
        stopRecording(false);
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeConversationObserver(this);
        super.onDestroyView();
    }

    /** The adapter of the message list; the app may supply its own. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /**
     * Loads up to count messages from the local store: older than oldestMessageId (UP; -1 = the latest) or
     * newer (DOWN); the callback gets them newest first.
     */
    public void getHistoryMessage(Conversation.ConversationType conversationType, String targetId, int oldestMessageId,
                                  int count, LoadMessageDirection direction,
                                  IHistoryDataResultCallback<List<Message>> callback) {
        List<Message> result;
        if (direction == LoadMessageDirection.DOWN && oldestMessageId >= 0) {
            result = new ArrayList<>();
            for (Message message : RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE)) {
                if (message.getMessageId() > oldestMessageId) {
                    result.add(message);
                }
            }
            while (result.size() > count) {
                result.remove(0);
            }
        } else {
            result = RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId, count);
        }
        if (callback != null) {
            callback.onResult(result);
        }
    }

    /**
     * Asks the relay for messages not yet received (on a background thread); what arrives shows in the list.
     * Reached by the app through reflection.
     */
    public void getRemoteHistoryMessages(Conversation.ConversationType conversationType, String targetId, int count) {
        // The three arguments are ignored: this stub only triggers one fetch of whatever the
        // client has pending, for any conversation, while IMKit's method of this name loads this
        // conversation's history from the server.
        Thread thread = new Thread(() -> RongIMClient.getInstance().fetchNow(), "rong-remote-history");
        thread.setDaemon(true);
        thread.start();
    }

    private void showMessages(List<Message> newestFirst) {
        if (mListAdapter == null || newestFirst == null) {
            return;
        }
        List<Message> ordered = new ArrayList<>(newestFirst);
        Collections.reverse(ordered);
        mListAdapter.clear();
        for (Message message : ordered) {
            mListAdapter.add(UIMessage.obtain(message));
        }
        mListAdapter.notifyDataSetChanged();
        mList.setSelection(mListAdapter.getCount() - 1);
    }

    @Override
    public void onConversationChanged(Conversation.ConversationType type, String targetId) {
        if (type != mConversationType || !TextUtils.equals(targetId, mTargetId) || mListAdapter == null) {
            return;
        }
        int shown = Math.max(DEFAULT_COUNT, mListAdapter.getCount() + 1);
        showMessages(RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, shown));
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId);
        }
    }

    /** Whether the text was sent as something else (a quote); true stops the plain text send. */
    protected boolean isSendReferenceMsg(String text) {
        return false;
    }

    public void hideReferenceView() {
        if (mReferenceView != null) {
            mReferenceView.setVisibility(View.GONE);
        }
    }

    /** The send button: sends the typed text (with its @-mentions) as a TextMessage. */
    @Override
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (isSendReferenceMsg(text)) {
            return;
        }
        TextMessage content = TextMessage.obtain(text);
        MentionedInfo mentionedInfo = RongMentionManager.getInstance().onSendButtonClick();
        if (mentionedInfo != null) {
            content.setMentionedInfo(mentionedInfo);
        }
        RongIM.getInstance().sendMessage(Message.obtain(getTargetId(), getConversationType(), content), null, null, null);
    }

    /** Hold-to-talk: records while pressed and sends a VoiceMessage on release (at least one second). */
    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording(v.getContext());
                break;
            case MotionEvent.ACTION_UP:
                stopRecording(true);
                break;
            case MotionEvent.ACTION_CANCEL:
                stopRecording(false);
                break;
            default:
                break;
        }
    }

    private void startRecording(Context context) {
        stopRecording(false);
        mRecordFile = new File(context.getCacheDir(), "rc_voice_" + System.currentTimeMillis() + ".aac");
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mRecordFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            mRecorder = recorder;
            mRecordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            recorder.release();
            mRecorder = null;
        }
    }

    private void stopRecording(boolean send) {
        if (mRecorder == null) {
            return;
        }
        int seconds = (int) ((SystemClock.elapsedRealtime() - mRecordStart) / 1000);
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        mRecorder.release();
        mRecorder = null;
        if (send && seconds >= 1) {
            // Only the reported duration is capped at 60 seconds; in this stub recording goes on
            // until release or cancel, while IMKit's recorder stops on its own at the limit.
            VoiceMessage content = VoiceMessage.obtain(Uri.fromFile(mRecordFile), Math.min(seconds, 60));
            RongIM.getInstance().sendMessage(Message.obtain(getTargetId(), getConversationType(), content), null, null, null);
        } else if (mRecordFile != null) {
            mRecordFile.delete();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mRongExtension == null || !mRongExtension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /** Sends a content in this conversation (used by plugins and item templates). */
    public void sendMessage(MessageContent content) {
        RongIM.getInstance().sendMessage(Message.obtain(getTargetId(), getConversationType(), content), null, null, null);
    }
}
