/*
 * A general message dialog whose text, button labels and cancel behaviour come from a Serializable
 * Builder. Builder.show puts itself and an extras Bundle into the fragment's arguments;
 * onReadArguments reads them back and onSetupDialog copies them into the views. Each of the three
 * buttons calls the ButtonListener found in onAttach, passing the builder's where key and the
 * extras. The dialog dismisses only when that call returns true or when no listener exists. The
 * where key lets one listener handle several dialogs, as RankingDialogFragment does.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import java.io.Serializable;

public final class MessageDialogFragment extends BaseDialogFragment {

    /**
     * where is the string given to Builder.create, and extras is never null, because show
     * substitutes Bundle.EMPTY for a null bundle.
     */
    public interface ButtonListener {

        /**
         * Ok, button on click
         *
         * @param where Message dialog show param
         * @param extras Bundle
         * @return if true let the dialog dismiss.
         */
        boolean onOk(@NonNull String where, @NonNull Bundle extras);

        /**
         * Cancel button on click
         *
         * @param where Message dialog show param
         * @param extras Bundle
         * @return if true let the dialog dismiss.
         */
        boolean onCancel(@NonNull String where, @NonNull Bundle extras);

        /**
         * Third button on click
         *
         * @param where Message dialog show param
         * @param extras Bundle
         * @return if true let the dialog dismiss.
         */
        boolean onThird(@NonNull String where, @NonNull Bundle extras);
    }

    /**
     * Serializable so it can travel in the arguments Bundle and be restored with the fragment;
     * every field is a String, an int or a boolean. By default it shows two labelled buttons, no
     * title and no third label, can be cancelled both ways, and aligns the message left.
     */
    public static final class Builder implements Serializable {

        /**
         * Identifies which prompt was answered and is passed unchanged to every ButtonListener
         * call.
         */
        final String where;
        final String message;

        String title;
        String ok = "确定";
        String cancel = "取消";
        /**
         * Left null, the third button shows empty text, since TextView treats null text as empty.
         */
        String third = null;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        /**
         * Applied with TextView.setGravity, so any combination of Gravity constants is accepted.
         */
        int gravity = Gravity.LEFT;

        private Builder(@NonNull String where, @NonNull String message) {
            this.where = where;
            this.message = message;
        }

        @NonNull
        public static Builder create(@NonNull String where, @NonNull String text) {
            return new Builder(where, text);
        }

        @NonNull
        public Builder setCancel(@Nullable String cancel) {
            this.cancel = cancel;
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setMessageGravity(int gravity){
            this.gravity = gravity;
            return this;
        }

        @NonNull
        public Builder setOk(@NonNull String ok) {
            this.ok = ok;
            return this;
        }

        public Builder setThird(@Nullable String third) {
            this.third = third;
            return this;
        }


        @NonNull
        public Builder setTitle(@Nullable String title) {
            // A null title hides the title view in onSetupDialog, while an empty string still
            // leaves it visible.
            this.title = title;
            return this;
        }

        @NonNull
        public MessageDialogFragment show(@NonNull FragmentManager fragmentManager, @Nullable Bundle extras) {
            MessageDialogFragment fragment = new MessageDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable(KEY_BUILDER, this);
            // Substituting Bundle.EMPTY keeps extras non-null for the listener's @NonNull
            // parameters.
            args.putParcelable(KEY_BUNDLE, extras == null ? Bundle.EMPTY : extras);
            fragment.setArguments(args);
            fragment.show(fragmentManager, MessageDialogFragment.class.getName());
            return fragment;
        }
    }

    private static final String KEY_BUILDER = "builder";
    private static final String KEY_BUNDLE = "bundle";

    @BindView(R.id.title_text_view)
    TextView title_text_view;

    @BindView(R.id.message_text_view)
    TextView message_text_view;

    @BindView(R.id.ok_text_view)
    TextView ok_text_view;

    @BindView(R.id.cancel_text_view)
    TextView cancel_text_view;

    @BindView(R.id.third_text_view)
    TextView third_text_view;

    /**
     * Stays null when findCallback finds no implementation; the button handlers then simply
     * dismiss.
     */
    private ButtonListener listener;
    private Bundle extras;
    private Builder builder;

    @OnClick(R.id.cancel_text_view)
    void cancel_text_view() {
        // Dismissal is left to the listener: a false return, as in RankingDialogFragment.onThird,
        // keeps the dialog showing.
        if (null != listener) {
            if (listener.onCancel(builder.where, extras))
                dismiss();
        } else
            dismiss();
    }

    @OnClick(R.id.ok_text_view)
    void ok_text_view() {
        if (null != listener) {
            if (listener.onOk(builder.where, extras))
                dismiss();
        } else
            dismiss();
    }

    @OnClick(R.id.third_text_view)
    void third_text_view() {
        if (null != listener) {
            if (listener.onThird(builder.where, extras))
                dismiss();
        } else
            dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.message_dialog_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Looked up on every attach, so a recreated fragment picks up the callback from its new
        // host.
        listener = findCallback(ButtonListener.class);
    }

    @Override
    protected void onReadArguments(@NonNull Bundle arguments) {
        super.onReadArguments(arguments);
        checkArguments(arguments, KEY_BUILDER, KEY_BUNDLE);
        builder = (Builder) arguments.getSerializable(KEY_BUILDER);
        extras = arguments.getParcelable(KEY_BUNDLE);
    }

    @Override
    protected void onSetupDialog(@NonNull Dialog dialog) {
        super.onSetupDialog(dialog);
        // GONE rather than INVISIBLE, so a dialog without a title takes up no space for it.
        if (builder.title != null){
            title_text_view.setVisibility(View.VISIBLE);
            title_text_view.setText(builder.title);
        }else {
            title_text_view.setVisibility(View.GONE);
        }
        message_text_view.setText(builder.message);
        ok_text_view.setText(builder.ok);
        cancel_text_view.setText(builder.cancel);
        third_text_view.setText(builder.third);
        message_text_view.setGravity(builder.gravity);
        // Back-button cancellation is set through the fragment and outside-touch cancellation on
        // the Dialog itself, matching the builder's two separate flags.
        setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }
}
