/*
 * Adapter for the profile-creation list, where each row is an ItemInputView tagged with its
 * InfoItem. Type 8 rows are a nickname field (at most 9 characters, with a counter). Type 10 rows
 * are free text reported through onWechatChanged. Other rows act as pickers: a tap reports the
 * item to the listener, and the picked result comes back through applySelection. selectionMap
 * records which item types count as filled. Nickname edits are debounced by NicknameHandler: after
 * 500 ms without change the name is checked with the server, and a keyboard check repeats until
 * the keyboard hides, then refreshes the list and reports the nickname as committed.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.network.RequestExecutor;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;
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

public class CreateInfoAdapter extends BaseRecycleAdapter<InfoItem> {

    /**
     * Keys are item types; a key's presence means that item is filled. The value is the picked
     * options for picker rows and null for text rows. getSelectionMap returns this same live map.
     */
    private final HashMap<Integer, List<Integer>> selectionMap = new HashMap<>();

    private final InfoChangeListener listener;
    /**
     * The row tapped last; applySelection writes into it and then clears it, so a result that
     * arrives without a prior tap is dropped.
     */
    private ItemInputView selectedInputView;
    private CreateInfoAdapter.NicknameHandler nicknameHandler = new NicknameHandler();
    /**
     * Text shown in the tips row; it is replaced by the server message when a nickname is taken
     * and reset when the field is emptied.
     */
    private String nicknameTip = "请输入你的昵称";

    /**
     * The tag read here is the InfoItem set in bindItem.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            CreateInfoAdapter.this.listener.onItemClicked((InfoItem)view.getTag());
            CreateInfoAdapter.this.selectedInputView = (ItemInputView)view;
        }
    };

    public CreateInfoAdapter(List<InfoItem> list, InfoChangeListener infoChangeListener) {
        super(list);
        this.listener = infoChangeListener;
    }

    /**
     * Empty text marks the nickname invalid and unfilled with counter 0/9. Text over 9 characters
     * only shows a toast and leaves the item unchanged. Otherwise the counter updates, e.g. "Tom"
     * gives "3/9", and the item counts as filled. A check is scheduled in every case.
     */
    private void onNicknameChanged(InfoItem infoItem, ItemInputView itemInputView, int position, CharSequence text, int start, int before, int count) {
        if (text.length() == 0) {
            this.nicknameHandler.nicknameValid = false;
            this.selectionMap.remove(Integer.valueOf(infoItem.type));
            this.nicknameTip = "请输入你的昵称";
            itemInputView.setRighttxt("0/9");
            infoItem.text = "";
        } else if (text.length() > 9) {
            ToastUtil.show("昵称过长");
        } else {
            itemInputView.setRighttxt(text.length() + "/9");
            infoItem.text = String.valueOf(text);
            this.selectionMap.put(infoItem.type, null);
        }
        this.nicknameHandler.scheduleNicknameCheck(String.valueOf(text), position);
    }

    private void sendNickname(String nickname) {
        RequestExecutor.execute(ApiClient.getInstance().userApi.updateNickname(nickname), new ResponseCallback<EmptyStringResponse>() {
            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onError(Throwable throwable, RequestError requestError) {}

            @Override
            public void onSuccess(EmptyStringResponse response) {}
        });
    }

    /**
     * The keyboard counts as shown when the decor view extends more than 50 dp below the visible
     * frame; e.g. height 2400 px with visible bottom 1500 px leaves a 900 px gap, so it is shown.
     */
    private boolean isKeyboardShown() {
        int height = AppContextHolder.getCurrentActivity().getWindow().getDecorView().getHeight();
        Rect rect = new Rect();
        AppContextHolder.getCurrentActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return (height - rect.bottom > DensityUtil.dp2px(50.0F));
    }

    /**
     * Text over 20 characters gets a toast instead of being reported. The item is filled only for
     * lengths 7 to 19: 6 characters is unfilled, 7 is filled, and 20 is reported but unfilled.
     */
    private void onWechatTextChanged(ItemInputView itemInputView, InfoItem infoItem, CharSequence text, int start, int before, int count) {
        if (itemInputView.getText().length() > 20) {
            ToastUtil.show("请正确输入微信号");
        } else {
            this.listener.onWechatChanged(itemInputView.getText());
        }
        if (text.length() > 6 && text.length() < 20) {
            this.selectionMap.put(infoItem.type, null);
            itemInputView.setVisibleWarn(false);
        } else {
            this.selectionMap.remove(Integer.valueOf(infoItem.type));
        }
    }

    /**
     * Writes a picker result into the last tapped row, marks it valid and filled, notifies the
     * listener with the item's type and rebinds every row.
     */
    public void applySelection(List<Integer> options, String text) {
        if (this.selectedInputView == null)
            return;
        InfoItem infoItem = (InfoItem) this.selectedInputView.getTag();
        infoItem.text = text;
        infoItem.options = options;
        infoItem.valid = true;
        this.selectedInputView.setInputText(text);
        this.selectionMap.put(infoItem.type, options);
        this.listener.onOptionsChanged(((InfoItem)this.selectedInputView.getTag()).type, options);
        notifyDataSetChanged();
        this.selectedInputView = null;
    }

    /**
     * While suspended, the handler consumes and discards its messages, so a pending nickname or
     * keyboard check is lost rather than deferred.
     */
    public void setMessagesSuspended(boolean suspended) {
        this.nicknameHandler.suspended = suspended;
    }

    @Override
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        final int adapterPosition = position;
        // Holders are not recycled, so a view carrying a text watcher is never reused for another
        // position.
        holder.setIsRecyclable(false);
        InfoItem infoItem = getItem(adapterPosition);
        final ItemInputView itemInputView = holder.getView(R.id.itemInput);
        itemInputView.setTag(infoItem);
        // notifyDataSetChanged rebinds every row, so the view is reset before being configured
        // again.
        itemInputView.resetState();
        itemInputView.setIcon(infoItem.icon);
        itemInputView.setOnClickListener(this.itemClickListener);
        // A picker row whose text still equals its hint has nothing chosen yet.
        if (infoItem.options != null) {
            if (TextUtils.equals(infoItem.text, infoItem.hint)) {
                itemInputView.setHintInput(infoItem.hint);
            } else {
                this.selectionMap.put(infoItem.type, infoItem.options);
                itemInputView.setInputText(infoItem.text);
            }
        } else {
            itemInputView.setHintInput(infoItem.hint);
        }
        if (infoItem.type != 8) {
            itemInputView.setRightImg(R.drawable.login_arrow_right);
            itemInputView.setMaxLength(100);
            itemInputView.setTextWatcher(null);
            itemInputView.setRighttxt("");
            // The row counts as filled when its text differs from the hint. Removing the click
            // listener makes a tap edit the text in place instead of opening a picker.
            if (infoItem.type == 10) {
                if (!TextUtils.equals(infoItem.text, infoItem.hint)) {
                    itemInputView.setInputText(infoItem.text);
                    this.selectionMap.put(infoItem.type, null);
                } else {
                    this.selectionMap.remove(Integer.valueOf(infoItem.type));
                    itemInputView.setHintInput(infoItem.hint);
                }
                itemInputView.setOnClickListener(null);
                itemInputView.setIsTextView(false);
                itemInputView.setTextWatcher((text, start, before, count) -> onWechatTextChanged(itemInputView, infoItem, text, start, before, count));
            } else {
                itemInputView.setRightImg(R.drawable.login_arrow_right);
                itemInputView.setMaxLength(100);
                itemInputView.setTextWatcher(null);
                itemInputView.setRighttxt("");
            }
        } else {
            // The counter reflects the stored text unless it is empty or still the hint.
            if (!TextUtils.isEmpty(infoItem.text) && !infoItem.text.equals(infoItem.hint)) {
                itemInputView.setRighttxt(infoItem.text.length() + "/9");
            } else {
                itemInputView.setRighttxt("0/9");
            }
            itemInputView.setMaxLength(9);
            itemInputView.setIsTextView(false);
            if (!TextUtils.equals(infoItem.text, infoItem.hint)) {
                itemInputView.setInputText(infoItem.text);
                this.selectionMap.put(infoItem.type, null);
            } else {
                this.selectionMap.remove(Integer.valueOf(infoItem.type));
                itemInputView.setHintInput(infoItem.hint);
            }
            // The watcher captures the position at bind time, and that position is passed on to
            // the handler's messages.
            itemInputView.setTextWatcher((text, start, before, count) -> onNicknameChanged(infoItem, itemInputView, adapterPosition, text, start, before, count));
            // Validity and tip visibility follow the handler's last check, and an invalid nickname
            // is removed from the map even when text is present.
            infoItem.valid = this.nicknameHandler.nicknameValid;
            infoItem.tipHidden = this.nicknameHandler.nicknameValid;
            if (!this.nicknameHandler.nicknameValid)
                this.selectionMap.remove(Integer.valueOf(infoItem.type));
            // An empty field overrides the last check result and marks the nickname invalid.
            if (itemInputView.getText().length() == 0) {
                this.nicknameHandler.nicknameValid = false;
                this.selectionMap.remove(Integer.valueOf(infoItem.type));
                this.nicknameTip = "请输入你的昵称";
            }
        }
        LinearLayout intemTips = holder.getView(R.id.intemTips);
        intemTips.setVisibility(infoItem.tipHidden ? View.INVISIBLE : View.VISIBLE);
        itemInputView.setVisibleWarn(!infoItem.valid);
        TextView textView = intemTips.findViewById(R.id.content);
        ImageView imageView = intemTips.findViewById(R.id.iv_rating);
        // When the tips row is visible, it shows nicknameTip with its icon; if the tip is empty,
        // both are hidden.
        if (intemTips.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(this.nicknameTip)) {
                textView.setText(this.nicknameTip);
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
            }
        } else {
            textView.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);
        }
    }

    public boolean isNicknameValid() {
        return this.nicknameHandler.nicknameValid;
    }

    public HashMap<Integer, List<Integer>> getSelectionMap() {
        return this.selectionMap;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return R.layout.create_info_item;
    }

    public interface InfoChangeListener {

        void onItemClicked(InfoItem infoItem);

        void onOptionsChanged(int type, List<Integer> options);

        void onWechatChanged(String wechat);

        void onNicknameCommitted(String nickname);
    }

    private class NicknameHandler extends Handler {

        /**
         * Starts true so the nickname row is not flagged before any check has run.
         */
        private boolean nicknameValid = true;

        /**
         * Holds the name last scheduled or checked; it is used both to skip repeated schedules and
         * to discard responses for older names.
         */
        private String lastNickname;

        public final int MSG_CHECK_NICKNAME = 1;

        public final int MSG_CHECK_KEYBOARD = 2;

        private boolean suspended;

        private NicknameHandler() {}

        /**
         * An empty name is marked invalid without a request; a request error leaves validity
         * unchanged.
         */
        private void checkNickname(String nickname) {
            this.lastNickname = nickname;
            if (TextUtils.isEmpty(nickname)) {
                this.nicknameValid = false;
                return;
            }
            RequestExecutor.execute(ApiClient.getInstance().userApi.checkNicknameExist(nickname), new ResponseCallback<CheckNicknameExistResponse>() {
                @Override
                public Class<CheckNicknameExistResponse> getResponseClass() {
                    return CheckNicknameExistResponse.class;
                }

                @Override
                public void onError(Throwable throwable, RequestError requestError) {}

                @Override
                public void onSuccess(CheckNicknameExistResponse response) {
                    // Only the response for the latest nickname is applied; older ones are ignored.
                    if (!TextUtils.equals(nickname, lastNickname))
                        return;
                    if (TextUtils.isEmpty(lastNickname)) {
                        nicknameValid = true;
                    } else {
                        lastNickname = nickname;
                        // A taken name becomes invalid and the server message becomes the tip.
                        if (Gender.isNicknameExist(response.data.nickname_exist)) {
                            nicknameValid = false;
                            nicknameTip = response.msg;
                        } else {
                            nicknameValid = true;
                        }
                    }
                    // Rows rebind only when the keyboard is hidden, so typing is not disturbed;
                    // otherwise the pending keyboard check refreshes later.
                    if (!CreateInfoAdapter.this.isKeyboardShown())
                        CreateInfoAdapter.this.notifyDataSetChanged();
                }
            });
        }

        /**
         * Replaces any pending keyboard check, carrying the row position in arg1.
         */
        public void scheduleKeyboardCheck(int position) {
            removeMessages(2);
            sendMessageDelayed(Message.obtain(this, 2, position, 0), 500L);
        }

        /**
         * Each new text cancels the pending check, so only text left unchanged for 500 ms is
         * checked; typing "a" and then "b" 200 ms later checks only "ab". Text equal to the last
         * scheduled name is ignored.
         */
        public void scheduleNicknameCheck(String nickname, int position) {
            if (TextUtils.equals(nickname, this.lastNickname))
                return;
            this.lastNickname = nickname;
            removeMessages(1);
            sendMessageDelayed(Message.obtain(this, 1, position, 0, nickname), 500L);
            scheduleKeyboardCheck(position);
        }

        @Override
        public void handleMessage(Message message) {
            if (this.suspended)
                return;
            super.handleMessage(message);
            int what = message.what;
            if (what == 1) {
                checkNickname((String)message.obj);
            } else if (what == 2) {
                // While the keyboard stays up the check reschedules itself every 500 ms; once it
                // hides, the list refreshes and the listener receives the latest nickname.
                if (!CreateInfoAdapter.this.isKeyboardShown()) {
                    CreateInfoAdapter.this.notifyDataSetChanged();
                    if (CreateInfoAdapter.this.listener != null)
                        CreateInfoAdapter.this.listener.onNicknameCommitted(this.lastNickname);
                } else {
                    scheduleKeyboardCheck(message.arg1);
                }
            }
        }
    }
}
