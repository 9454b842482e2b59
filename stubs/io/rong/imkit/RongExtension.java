// Stand-in for RongCloud IMKit (io.rong.imkit.RongExtension): the input bar of a conversation: voice/text
// toggle (rc_voice_toggle), text field, hold-to-talk button (rc_audio_input_toggle), send button and the "+"
// board with the plugins of the registered extension modules.
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class RongExtension extends LinearLayout {

    /** What the input bar asks of the conversation screen. */
    public interface IExtensionClickListener {
        void onSendToggleClick(View v, String text);

        void onVoiceInputToggleTouch(View v, MotionEvent event);
    }

    private final EditText editText;
    private final ImageView voiceToggle;
    private final TextView audioInput;
    private final TextView sendToggle;
    private final LinearLayout pluginBoard;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private final List<IExtensionModule> attachedModules = new ArrayList<>();
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private IExtensionClickListener clickListener;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF7F7F7);
        int pad = dp(6);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceToggle = new ImageView(context);
        voiceToggle.setId(KitIds.id(context, "rc_voice_toggle"));
        voiceToggle.setImageResource(android.R.drawable.ic_btn_speak_now);
        row.addView(voiceToggle, new LayoutParams(dp(36), dp(36)));

        FrameLayout inputFrame = new FrameLayout(context);
        row.addView(inputFrame, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editText = new EditText(context);
        editText.setId(KitIds.id(context, "rc_edit_text"));
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setMaxLines(4);
        inputFrame.addView(editText, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        audioInput = new TextView(context);
        audioInput.setId(KitIds.id(context, "rc_audio_input_toggle"));
        audioInput.setText("按住 说话");
        audioInput.setGravity(Gravity.CENTER);
        audioInput.setPadding(pad, dp(10), pad, dp(10));
        audioInput.setBackgroundColor(Color.WHITE);
        audioInput.setVisibility(GONE);
        inputFrame.addView(audioInput, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        sendToggle = new TextView(context);
        sendToggle.setId(KitIds.id(context, "rc_send_toggle"));
        sendToggle.setText("发送");
        sendToggle.setPadding(pad * 2, pad, pad * 2, pad);
        row.addView(sendToggle);

        ImageView pluginToggle = new ImageView(context);
        pluginToggle.setId(KitIds.id(context, "rc_plugin_toggle"));
        pluginToggle.setImageResource(android.R.drawable.ic_input_add);
        row.addView(pluginToggle, new LayoutParams(dp(36), dp(36)));

        pluginBoard = new LinearLayout(context);
        pluginBoard.setOrientation(HORIZONTAL);
        pluginBoard.setPadding(pad, pad, pad, pad);
        pluginBoard.setVisibility(GONE);
        addView(pluginBoard, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        voiceToggle.setOnClickListener(v -> {
            boolean toVoice = audioInput.getVisibility() != VISIBLE;
            audioInput.setVisibility(toVoice ? VISIBLE : GONE);
            editText.setVisibility(toVoice ? GONE : VISIBLE);
            voiceToggle.setImageResource(toVoice ? android.R.drawable.ic_menu_edit : android.R.drawable.ic_btn_speak_now);
            if (toVoice) {
                collapseExtension();
            } else {
                showSoftInput();
            }
        });
        audioInput.setOnTouchListener((v, event) -> {
            if (clickListener != null) {
                clickListener.onVoiceInputToggleTouch(v, event);
            }
            return true;
        });
        sendToggle.setOnClickListener(v -> {
            String text = editText.getText().toString();
            if (text.trim().isEmpty()) {
                return;
            }
            editText.setText("");
            if (clickListener != null) {
                clickListener.onSendToggleClick(v, text);
            }
        });
        pluginToggle.setOnClickListener(v -> {
            boolean show = pluginBoard.getVisibility() != VISIBLE;
            hideSoftInput();
            pluginBoard.setVisibility(show && !plugins.isEmpty() ? VISIBLE : GONE);
        });
    }

    /** Binds the bar to a conversation screen and fills the "+" board from the registered modules. */
    public void setConversation(Fragment fragment, Conversation.ConversationType type, String targetId,
                                IExtensionClickListener listener) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        this.clickListener = listener;
        detachModules();
        plugins.clear();
        pluginBoard.removeAllViews();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(this);
            attachedModules.add(module);
            List<IPluginModule> modulePlugins = module.getPluginModules(type);
            if (modulePlugins != null) {
                plugins.addAll(modulePlugins);
            }
        }
        for (final IPluginModule plugin : plugins) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(dp(8), dp(8), dp(8), dp(8));
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(plugin.obtainDrawable(getContext()));
            item.addView(icon, new LayoutParams(dp(48), dp(48)));
            TextView title = new TextView(getContext());
            title.setText(plugin.obtainTitle(getContext()));
            title.setGravity(Gravity.CENTER);
            item.addView(title);
            item.setOnClickListener(v -> {
                pluginBoard.setVisibility(GONE);
                plugin.onClick(this.fragment, this);
            });
            pluginBoard.addView(item);
        }
    }

    private void detachModules() {
        for (IExtensionModule module : attachedModules) {
            module.onDetachedFromExtension();
        }
        attachedModules.clear();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detachModules();
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The plugins on the "+" board (in order). */
    public List<IPluginModule> getPluginModules() {
        return new ArrayList<>(plugins);
    }

    /** Closes the "+" board and the soft keyboard. */
    public void collapseExtension() {
        pluginBoard.setVisibility(GONE);
        hideSoftInput();
    }

    /** Focuses the text field and opens the soft keyboard. */
    public void showSoftInput() {
        if (editText.getVisibility() != VISIBLE) {
            voiceToggle.performClick();
            return;
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, 0);
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
        editText.clearFocus();
    }

    /** Starts an activity for a plugin; its result comes back to plugin.onActivityResult(requestCode, …). */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        int index = plugins.indexOf(plugin);
        if (index < 0 || fragment == null) {
            throw new IllegalArgumentException("plugin is not on this input bar");
        }
        // Any requestCode is accepted here and only its low 8 bits are kept, so a code of 256 or
        // more reaches the plugin changed (300 comes back as 44); IMKit instead throws an
        // IllegalArgumentException when requestCode is not below 256.
        fragment.startActivityForResult(intent, ((index + 1) << 8) + (requestCode & 0xff));
    }

    /** Routes an activity result started by startActivityForPluginResult; false when it was not a plugin's. */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        int index = (requestCode >> 8) - 1;
        if (index < 0 || index >= plugins.size()) {
            return false;
        }
        plugins.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        return true;
    }

    private int dp(float dp) {
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
