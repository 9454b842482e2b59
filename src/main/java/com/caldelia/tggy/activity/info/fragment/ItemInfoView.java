/*
 * Shows one row of the profile form, inflated from create_info_item and set up by bindItem
 * according to the item type. Nickname rows count characters up to nine and, when focus leaves,
 * ask the server whether the name is taken. Type 10 rows send their text to the server when focus
 * leaves, and all other rows only forward clicks. Each server reply sets valid, shows or hides the
 * warning and calls listener.onItemChanged, and getItemContent hands out the text only while valid
 * holds.
 */
package com.caldelia.tggy.activity.info.fragment;

import com.business.network.RequestHelper;
import com.business.network.RequestCallback;
import com.business.network.RequestError;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.info.InfoItem;
import com.caldelia.tggy.activity.ui.wiget.ItemInputView;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.CheckNicknameExistResponse;

public
class ItemInfoView extends FrameLayout {

    /**
     * Starts true and is cleared by a failed save or a failed or taken nickname check; while
     * false, getItemContent returns an empty string.
     */
    public Boolean valid = true;
    @BindView(R.id.itemInput)
    public ItemInputView itemInput;
    @BindView(R.id.iv_rating)
    ImageView iv_rating;
    @BindView(R.id.content)
    TextView content;
    private ItemListener listener;
    private String itemText;

    public
    ItemInfoView(@NonNull Context context) {
        this(context, null);
    }

    public
    ItemInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public
    ItemInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here; the layout is inflated before ButterKnife.bind so that the
     * bound ids exist among the children.
     */
    public
    ItemInfoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        ButterKnife.bind(this);
    }

    private
    void onTextChanged(CharSequence s, int start, int before, int count) {
        // The counter shows the typed length over the limit, so three characters give 3/9;
        // itemText follows the input on every change without a server check.
        itemInput.setRighttxt(s.length() + "/9");
        itemText = itemInput.getText();
    }

    private
    void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.create_info_item, this);
    }

    private
    void saveItem(String text) {
        // Empty text sends nothing and leaves valid and the warning as they were.
        if (TextUtils.isEmpty(text)) {
            return;
        }

        RequestHelper.subscribe(ApiClient.getInstance().userApi.updateItem(text), new RequestCallback<EmptyStringResponse>() {
            @Override
            public void onError(Throwable e, RequestError requestError) {
                showWarning();
                valid = false;
                if (listener != null) {
                    listener.onItemChanged();
                }
            }

            @Override
            public Class<EmptyStringResponse> getResponseClass() {
                return EmptyStringResponse.class;
            }

            @Override
            public void onSuccess(EmptyStringResponse s) {
                hideWarning();
                // Refreshes itemText from the input as it stands when the reply arrives.
                itemText = itemInput.getText();
                valid = true;
                if (listener != null) {
                    listener.onItemChanged();
                }
            }
        });
    }

    private
    void onNicknameFocusChanged(View view, boolean b) {
        if (!b) {
            checkNicknameExists(itemInput.getText());
        }
    }

    private
    void checkNicknameExists(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        RequestHelper.subscribe(ApiClient.getInstance().userApi.checkNickname(text), new RequestCallback<CheckNicknameExistResponse>() {
            @Override
            public void onError(Throwable e, RequestError requestError) {
                // A failed request marks the nickname invalid but, unlike saveItem, does not show
                // the warning.
                valid = false;
                if (listener != null) {
                    listener.onItemChanged();
                }
            }

            @Override
            public Class<CheckNicknameExistResponse> getResponseClass() {
                return CheckNicknameExistResponse.class;
            }

            @Override
            public void onSuccess(CheckNicknameExistResponse s) {
                // A taken nickname shows the warning and marks the row invalid; a free one clears
                // both.
                if (Gender.isTrue(s.data.nickname_exist)) {
                    showWarning();
                    valid = false;
                } else {
                    hideWarning();
                    valid = true;
                }
                if (listener != null) {
                    listener.onItemChanged();
                }
            }
        });
    }

    private
    void onSubmitFocusChanged(View view, boolean b) {
        if (!b) { // focus lost
            saveItem(itemInput.getText());
        }
    }

    public
    void hideWarning() {
        iv_rating.setVisibility(GONE);
        content.setVisibility(GONE);
        itemInput.setVisibleWarn(false);
    }

    public
    void showWarning() {
        iv_rating.setVisibility(VISIBLE);
        content.setVisibility(VISIBLE);
        itemInput.setVisibleWarn(true);
    }

    public void bindItem(InfoItem item, ItemListener listener) {
        this.listener = listener;
        itemInput.setIcon(item.target);
        // When the value equals the hint, it is shown only as a hint and itemText is not assigned
        // here, so getItemContent can return null until text is typed or set.
        if (TextUtils.equals(item.value, item.hint)) {
            itemInput.setHintInput(item.value);
        } else {
            itemInput.setInputText(item.value);
            itemText = item.value;
        }
        switch (item.type) {
            case 8: // 修改昵称
                itemInput.setIsTextView(false);
                itemInput.setMaxLength(9);
                if (TextUtils.equals(item.value, item.hint)) {
                    itemInput.setRighttxt("0/9");
                } else {
                    itemInput.setRighttxt(item.value.length() + "/9");
                }
                itemInput.setTextWatcher((s, start, before, count)
                        -> onTextChanged(s, start, before, count));
                itemInput.setEditFocusListener((view, hasFocus)
                        -> onNicknameFocusChanged(view, hasFocus));
                break;
            case 10:
                itemInput.setIsTextView(false);
                itemInput.setEditFocusListener((view, hasFocus)
                        -> onSubmitFocusChanged(view, hasFocus));
                break;
            default: // 展示箭头
                itemInput.setIsTextView(true);
                itemInput.setRightImg(R.drawable.login_arrow_right);
                // Read-only rows are always valid, since they send nothing to the server.
                valid = true;
                itemInput.setOnClickListener(view -> {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                });
                break;
        }
    }

    public String getItemContent() {
        return valid ? itemText : "";
    }

    /**
     * Changes the text without any server check and leaves valid unchanged.
     */
    public void setItemContent(String text) {
        itemText = text;
        itemInput.setInputText(itemText);
    }

    /**
     * onItemClick fires for read-only rows, and onItemChanged fires after each save or nickname
     * reply, on success or error.
     */
    public
    interface ItemListener {
        void onItemClick(InfoItem item);

        void onItemChanged();
    }
}
