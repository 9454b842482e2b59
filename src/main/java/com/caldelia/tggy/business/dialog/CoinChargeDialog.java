/*
 * Builds an alert dialog for an order the user cannot pay. The title and message come from the
 * builder's text and the server's order data. Each button comes from the data's contents or, when
 * none are usable, from two built-in choices. Builder.show puts itself and the listeners on a new
 * fragment and shows it under a tag that includes the screen name. A button tap calls the action
 * listener with the button's type and text, then dismisses; any dismissal, including the close
 * button, calls the close listener once.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.caldelia.tggy.net.response.user.MakeIntegralOrderResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Shown when the user's coins or points do not cover an order (code 10010): the server's answer
 * names the ways out (button_type "charge_coin", "integral_task" …), one button each. A tap hands
 * the button's type and text to the listener and closes the dialog.
 */
public final class CoinChargeDialog extends DialogFragment {

    /** Returns whether it handled the action. */
    public interface ActionListener {
        boolean onAction(@NonNull String buttonType, @NonNull String buttonContent);
    }

    /** Called when the dialog has closed. */
    public interface CloseListener {
        void onClose();
    }

    public static final class Builder {
        /**
         * Part of the fragment tag, so dialogs shown for different screens get different tags.
         */
        final String where;
        final CharSequence content;
        MakeIntegralOrderResponse.Data data;

        private Builder(String where, CharSequence content) {
            this.where = where;
            this.content = content;
        }

        /**
         * @param where   the screen it is shown for
         * @param content text shown above the buttons; when empty, the order data's message
         */
        @NonNull
        public static Builder create(@NonNull String where, @NonNull CharSequence content) {
            return new Builder(where, content);
        }

        @NonNull
        public Builder setIntegralOrderData(@Nullable MakeIntegralOrderResponse.Data data) {
            this.data = data;
            return this;
        }

        public CoinChargeDialog show(@NonNull FragmentManager manager, @Nullable ActionListener listener) {
            return show(manager, listener, null);
        }

        public CoinChargeDialog show(@NonNull FragmentManager manager, @Nullable ActionListener listener,
                                     @Nullable CloseListener closeListener) {
            CoinChargeDialog dialog = new CoinChargeDialog();
            dialog.builder = this;
            dialog.listener = listener;
            dialog.closeListener = closeListener;
            // Tag example: where "chat" gives the class's full name followed by ":chat".
            dialog.show(manager, CoinChargeDialog.class.getName() + ":" + where);
            return dialog;
        }
    }

    /**
     * Held only in fields, not in the arguments bundle, so after the system recreates the fragment
     * all three are null.
     */
    private Builder builder;
    private ActionListener listener;
    private CloseListener closeListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        if (builder == null) {
            // Recreated by the system: the order it was about is gone.
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        MakeIntegralOrderResponse.Data data = builder.data;
        // A non-empty permission_title from the server wins; otherwise the fixed fallback title is
        // used.
        String title = data != null && !TextUtils.isEmpty(data.permission_title) ? data.permission_title : "余额不足";
        // Non-empty builder content wins over the order data's permission_msg; with neither, the
        // message is empty.
        CharSequence message = !TextUtils.isEmpty(builder.content) ? builder.content
                : data != null && data.permission_msg != null ? data.permission_msg : "";

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setOrientation(LinearLayout.VERTICAL);
        for (MakeIntegralOrderResponse.Data.ContentItem item : buttonsOf(data)) {
            Button button = new Button(requireContext());
            button.setText(item.button_content);
            // The button's type also rides on the view itself as its tag.
            button.setTag(item.button_type);
            button.setOnClickListener(v -> onButton(item));
            buttons.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The close button is given no listener, so it only dismisses, and onDismiss is what
        // reports it.
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setView(buttons)
                .setNegativeButton("关闭", null)
                .create();
    }

    /** The server's buttons; without order data, coin charge and the task center. */
    private static List<MakeIntegralOrderResponse.Data.ContentItem> buttonsOf(@Nullable MakeIntegralOrderResponse.Data data) {
        List<MakeIntegralOrderResponse.Data.ContentItem> items = new ArrayList<>();
        // Skips null entries and entries without a button_type, since the type is what the
        // listener acts on. Example: contents of [null, an item with an empty type] leave nothing,
        // so the two defaults are added.
        if (data != null && data.contents != null) {
            for (MakeIntegralOrderResponse.Data.ContentItem item : data.contents) {
                if (item != null && !TextUtils.isEmpty(item.button_type)) {
                    items.add(item);
                }
            }
        }
        // Also reached when data or its contents is null, so the dialog always has at least one
        // action button.
        if (items.isEmpty()) {
            items.add(button("charge_coin", "充值金币"));
            items.add(button("integral_task", "做任务赚积分"));
        }
        return items;
    }

    private static MakeIntegralOrderResponse.Data.ContentItem button(String type, String content) {
        MakeIntegralOrderResponse.Data.ContentItem item = new MakeIntegralOrderResponse.Data.ContentItem();
        item.button_type = type;
        item.button_content = content;
        return item;
    }

    private void onButton(MakeIntegralOrderResponse.Data.ContentItem item) {
        if (listener != null) {
            // A null button_content reaches the listener as an empty string, which keeps the
            // listener's non-null parameter.
            listener.onAction(item.button_type, item.button_content == null ? "" : item.button_content);
        }
        // Dismissing after the listener runs means onDismiss, and with it the close listener,
        // comes after the action.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (closeListener != null) {
            closeListener.onClose();
            // Cleared after the first call, so a repeated onDismiss does not report the close
            // twice.
            closeListener = null;
        }
    }
}
