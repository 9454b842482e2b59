/*
 * Drives the nickname, WeChat and picker rows of a RecyclerView profile form, and records in a
 * shared map which item types currently hold an acceptable answer. Typing in the nickname row goes
 * through NicknameHandler. That handler debounces each change by 500 ms, asks the server whether
 * the name is taken, and then redraws the list once the soft keyboard is hidden. Picker rows are
 * tapped first, which remembers the tapped view; applyPickedOption later writes the chosen options
 * back into it. The handler can be paused by the host; while paused, it defers the newest nickname
 * check and replays it on resume.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.network.ResponseCallback;
import com.business.network.RequestSender;
import com.business.network.RequestError;
import com.business.app.AppContextHolder;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.business.adapter.BaseRecycleAdapter;
import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.info.InfoItem;
import com.caldelia.tggy.activity.ui.wiget.ItemInputView;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.CheckNicknameExistResponse;

import java.util.HashMap;
import java.util.List;

public class CreateInfoFemaleAdapter extends BaseRecycleAdapter<InfoItem> {
    private final InfoActionListener listener;
    /**
     * Keyed by InfoItem.type. Text rows store a null list just to mark the answer as present,
     * while picker rows store the chosen option ids. A type that is absent means the row is
     * unanswered.
     */
    private final HashMap<Integer, List<Integer>> selectedOptions = new HashMap<>();
    /**
     * Set when a row is tapped and cleared by applyPickedOption, so a picked result is written
     * into the row that opened the picker.
     */
    private ItemInputView editingView;

    public CreateInfoFemaleAdapter(List<InfoItem> data, InfoActionListener listener) {
        super(data);
        this.listener = listener;
    }

    /**
     * Runs on the Looper of the thread that builds the adapter. MSG_CHECK carries the text to look
     * up, and MSG_TIP carries the row position in arg1.
     */
    private class NicknameHandler extends Handler {
        /**
         * Most recent text seen from input or checking. Both equality tests compare against it:
         * one skips unchanged input, and one drops stale server replies.
         */
        private String lastNickname;
        /**
         * Starts true, so a fresh form shows no warning. It becomes false on empty text or a taken
         * name, and true only when the server reports the name as free.
         */
        private boolean nicknameValid = true;

        public final int MSG_CHECK = 1;
        public final int MSG_TIP = 2;
        private boolean paused;
        /**
         * Holds only the latest check that arrived while paused; earlier deferred checks are
         * overwritten.
         */
        private String pendingCheck;


        /**
         * An empty nickname counts as invalid and sends no request.
         */
        private void checkNicknameExists(String nickname) {
            lastNickname = nickname;
            if (TextUtils.isEmpty(nickname)) {
                nicknameValid = false;
                return;
            }
            RequestSender.send(ApiClient.getInstance().userApi.checkNicknameExist(nickname), new ResponseCallback<CheckNicknameExistResponse>() {
                @Override
                public void onSuccess(CheckNicknameExistResponse response) {
                    // A result for text that is no longer current, e.g. when the field was cleared
                    // while the request was in flight, is discarded.
                    if (!TextUtils.equals(lastNickname, nickname)) {
                        return;
                    }
                    if (Gender.isTrue(response.data.nickname_exist)) {
                        nicknameValid = false;
                        nicknameTip = response.msg;
                    } else {
                        nicknameValid = true;
                    }
                    // Queues a redraw so the row picks up the new validity and tip text.
                    scheduleTipCheck(0);
                }

                @Override
                public void onFailure(Throwable e, RequestError error) {

                }

                @Override
                public Class<CheckNicknameExistResponse> getResponseClass() {
                    return CheckNicknameExistResponse.class;
                }
            });
        }


        /**
         * Replaces any queued tip message, so a burst of calls yields one redraw 500 ms after the
         * last call.
         */
        public void scheduleTipCheck(int pos) {
            removeMessages(MSG_TIP);
            sendMessageDelayed(Message.obtain(this,MSG_TIP,pos,0),500);
        }

        /**
         * Both messages are replaced on each keystroke. For example, typing three letters 200 ms
         * apart sends one server check, about 500 ms after the third letter.
         */
        public void onInputChanged(String text, int pos) {
            if (TextUtils.equals(text,lastNickname)) {
                return;
            }
            lastNickname = text;
            removeMessages(MSG_CHECK);
            sendMessageDelayed(Message.obtain(this,MSG_CHECK,pos,0,text),500);

            scheduleTipCheck(pos);
        }

        @Override
        public void handleMessage(Message msg) {
            // While paused, a nickname check is deferred until resume, and a dropped tip is not
            // rescheduled.
            if (paused) {
                if (msg.what == MSG_CHECK) {
                    pendingCheck = (String) msg.obj;
                }
                return;
            }
            super.handleMessage(msg);
            if (msg.what == MSG_CHECK ) {
                checkNicknameExists((String) msg.obj);
            } else if (msg.what == MSG_TIP) {
                // While the keyboard is up, the redraw is postponed by another 500 ms and retried,
                // which avoids rebinding rows under the user's typing.
                if (!isKeyboardShowing()) {
                    notifyDataSetChanged();
                    if (listener != null) {
                        // Reported on every tip redraw, whatever the current validity; the
                        // listener receives the latest text.
                        listener.onNicknameRejected(lastNickname);
                    }
                } else {
                    scheduleTipCheck(msg.arg1);
                }
            }
        }
    }

    /**
     * Shared by every row. Only rows of type 8 read or write its flag.
     */
    private NicknameHandler nicknameHandler = new NicknameHandler();
    /**
     * Single tip text shown under whichever row has its tip visible. It is reset to the prompt on
     * empty input and replaced by the server message when a name is taken.
     */
    private String nicknameTip = "请输入你的昵称";

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.create_info_item;
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag was set to the row's InfoItem in bindItem.
            listener.onItemClicked((InfoItem) v.getTag());
            editingView = (ItemInputView) v;
        }
    };


    private void sendNickname(String nickname) {
        RequestSender.send(ApiClient.getInstance().userApi.submitNickname(nickname), new ResponseCallback<EmptyStringResponse>() {
            @Override
            public void onSuccess(EmptyStringResponse response) {

            }

            @Override
            public void onFailure(Throwable e, RequestError error) {

            }

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }
        });
    }

    /**
     * Compares the decor view height with the bottom of the visible frame. For example, a height
     * of 2340 px and a frame bottom of 1500 px leave 840 px, which exceeds 50 dp, so the keyboard
     * counts as showing.
     */
    private boolean isKeyboardShowing() {
        Rect r = new Rect();
        //获取屏幕的高度
        int screenHeight = AppContextHolder.currentActivity().getWindow().getDecorView().getHeight();
        AppContextHolder.currentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        //计算键盘的高度
        int heightDifference = screenHeight - r.bottom;
        return heightDifference > DensityUtil.dp2px(50F);

    }

    /**
     * 微信改变
     */

    private void onWechatTextChanged(ItemInputView holder, InfoItem mItem, CharSequence s, int start, int before, int count) {
        // The listener is told about the value only up to 20 characters; longer text only raises a
        // toast.
        if (holder.getText().length() > 20) {
            ToastUtil.show("请正确输入微信号");
        } else {
            listener.onWechatChanged(holder.getText());
        }
        // Only lengths 7 to 19 count as answered. A 6- or 20-character ID is reported to the
        // listener but removed from selectedOptions.
        if (s.length()> 6 && s.length()< 20) {
            selectedOptions.put(mItem.type, null);
            holder.setVisibleWarn(false);
        } else {
            selectedOptions.remove(mItem.type);
        }
    }

    private void onNicknameTextChanged(InfoItem mItem, ItemInputView holder, int position, CharSequence s, int start, int before, int count) {
        // An empty nickname is invalid. The tip resets to the prompt.
        if (s.length() == 0) {
            nicknameHandler.nicknameValid = false;
            selectedOptions.remove(mItem.type);
            nicknameTip = "请输入你的昵称";
            holder.setRighttxt("0/8");
            mItem.value = "";
        } else {
            // Over-long input only raises a toast, and the counter and stored value keep their
            // last accepted state. The text still goes on to the handler below.
            if (s.length() > 8) {
                ToastUtil.show("昵称过长");
            } else {
                holder.setRighttxt(s.length() + "/8");
                mItem.value = String.valueOf(s);
                selectedOptions.put(mItem.type, null);
            }
        }
        // Runs for every change, including clears, so the handler tracks the latest text.
        nicknameHandler.onInputChanged(String.valueOf(s), position);
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        // Each bind attaches a watcher that captures this row's item and position, so the holder
        // is kept out of the recycle pool.
        holder.setIsRecyclable(false);
        InfoItem mItem = getItem(position);
        ItemInputView itemInput = (ItemInputView) holder.getView(R.id.itemInput);
        itemInput.setTag(mItem);
        // Clears state left from an earlier bind before this row's icon, text and listeners are
        // applied.
        itemInput.reset();
        itemInput.setIcon(mItem.icon);
        itemInput.setOnClickListener(clickListener);
        if (mItem.options != null) {
            // A value equal to the hint means nothing was chosen yet. Only a real choice is
            // recorded in selectedOptions.
            if (TextUtils.equals(mItem.value, mItem.hint)) {
                itemInput.setHintInput(mItem.hint);
            } else {
                selectedOptions.put(mItem.type, mItem.options);
                itemInput.setInputText(mItem.value);
            }
        } else {
            itemInput.setHintInput(mItem.hint);
        }
        // Type 8 is the nickname row: at most 8 characters, with the counter shown against 8.
        if (mItem.type == 8) {
            if(TextUtils.isEmpty(mItem.value)) {
                itemInput.setRighttxt("0/8");
            } else {
                itemInput.setRighttxt(mItem.value.length() + "/8");
            }

            itemInput.setMaxLength(8);
            itemInput.setIsTextView(false);
            if (!TextUtils.equals(mItem.value,mItem.hint)) {
                itemInput.setInputText(mItem.value);
                selectedOptions.put(mItem.type,null);
            }
            else  {
                selectedOptions.remove(mItem.type);
                itemInput.setHintInput(mItem.hint);
            }
            itemInput.setTextWatcher((s, start, before, count) -> onNicknameTextChanged(mItem, itemInput, position, s, start, before, count));
            // Validity is copied into the item before the empty-text check below, so that check's
            // reset takes effect on the next bind.
            mItem.valid = nicknameHandler.nicknameValid;
            mItem.tipHidden = nicknameHandler.nicknameValid;
            if (!nicknameHandler.nicknameValid) {
                selectedOptions.remove(mItem.type);
            }
            if (itemInput.getText().length() == 0) {
                nicknameHandler.nicknameValid = false;
                selectedOptions.remove(mItem.type);
                nicknameTip = "请输入你的昵称";
            }
        } else if (mItem.type == 10) {
            itemInput.setRightImg(R.drawable.login_arrow_right);
            itemInput.setMaxLength(100);
            // The watcher is cleared before the stored text is set and attached afterwards, so
            // setting text here does not go through the WeChat watcher.
            itemInput.setTextWatcher(null);
            itemInput.setRighttxt("");
            if (!TextUtils.equals(mItem.value,mItem.hint)) {
                itemInput.setInputText(mItem.value);
                selectedOptions.put(mItem.type,null);
            }
            else  {
                selectedOptions.remove(mItem.type);
                itemInput.setHintInput(mItem.hint);
            }
            // Removes the picker click listener set above, since this row is typed into directly.
            itemInput.setOnClickListener(null);
            itemInput.setIsTextView(false);
            itemInput.setTextWatcher((s, start, before, count) -> onWechatTextChanged(itemInput, mItem, s, start, before, count));
        } else {
            // Picker rows: a right arrow, no text watcher and no character counter; their answers
            // arrive through applyPickedOption.
            itemInput.setRightImg(R.drawable.login_arrow_right);
            itemInput.setMaxLength(100);
            itemInput.setTextWatcher(null);
            itemInput.setRighttxt("");
        }


        LinearLayout tips = (LinearLayout) holder.getView(R.id.intemTips);
        // INVISIBLE rather than GONE keeps the tip's space reserved, so row heights stay the same
        // whether or not a tip shows.
        tips.setVisibility(mItem.tipHidden ? View.INVISIBLE : View.VISIBLE);
        itemInput.setVisibleWarn(!mItem.valid);
        TextView tipsText = (TextView) tips.findViewById(R.id.content);
        ImageView imageView = (ImageView) tips.findViewById(R.id.iv_rating);

        if (tips.getVisibility() == View.VISIBLE) {
            // An empty tip hides both the text and its icon, even when the tip area itself is
            // visible.
            if (!TextUtils.isEmpty(nicknameTip)) {

                tipsText.setText(nicknameTip);
                tipsText.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                tipsText.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }
        } else {
            tipsText.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Resuming replays the deferred check at once rather than after the 500 ms debounce.
     */
    public void setHandlerPaused(boolean b) {
        nicknameHandler.paused = b;
        if (!b && nicknameHandler.pendingCheck != null) {
            nicknameHandler.sendMessage(Message.obtain(nicknameHandler, nicknameHandler.MSG_CHECK, nicknameHandler.pendingCheck));
            nicknameHandler.pendingCheck = null;
        }
    }

    public interface InfoActionListener {
        void onItemClicked(InfoItem item);

        void onOptionsPicked(int type, List<Integer> options);

        void onWechatChanged(String wechat);

        void onNicknameRejected(String value);
    }

    public void applyPickedOption(List<Integer> selected, String content) {
        // A call without a preceding row tap is ignored.
        if (editingView == null) return;
        InfoItem item = (InfoItem) editingView.getTag();
        item.value = content;
        item.options = selected;
        item.valid = true;
        editingView.setInputText(content);
        selectedOptions.put(item.type, selected);

        listener.onOptionsPicked(((InfoItem) editingView.getTag()).type, selected);

        // Rebinding every row refreshes the warning and tip state. editingView is cleared
        // afterwards, so a repeated call does nothing.
        notifyDataSetChanged();
        editingView = null;
    }

    public boolean isNicknameValid() {
        return nicknameHandler.nicknameValid;
    }

    /**
     * Returns the live map itself, so callers see and can change the adapter's state.
     */
    public HashMap<Integer, List<Integer>> getSelectedOptions() {
        return selectedOptions;
    }
}
