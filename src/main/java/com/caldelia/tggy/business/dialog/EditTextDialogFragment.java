/*
 * Shows a single-line text prompt whose hint, preset text, input rules, button labels and cancel
 * behaviour all come from a serializable Builder. Builder.show stores itself and an extra Bundle
 * in the fragment arguments. readArguments restores both, and configureDialog applies them to the
 * bound views. On attach the fragment looks up a host listener, and the OK and cancel buttons
 * report to it with the builder's where string and the extra Bundle before dismissing.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

public final class EditTextDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys shared by Builder.show, which writes them, and readArguments, which reads
     * them.
     */
    private static final String ARG_BUILDER = "builder";
    private static final String ARG_BUNDLE = "bundle";

    @BindView(R.id.edit_text)
    EditText edit_text;
    @BindView(R.id.ok_text_view)
    TextView ok_text_view;
    @BindView(R.id.cancel_text_view)
    TextView cancel_text_view;

    /**
     * Assigned only in readArguments, so configureDialog and both click handlers depend on the
     * arguments having been read first.
     */
    @SuppressWarnings("NullableProblems")
    private Builder builder;
    private Bundle extraBundle;
    private OnTextInputListener listener;

    @Override
    protected int getLayoutResId() {
        return R.layout.edit_text_dialog_fragment;
    }

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        edit_text.setHint(builder.hint);
        edit_text.setText(builder.text);
        edit_text.setInputType(builder.inputType);
        // -1 means no limit. Any other value installs a LengthFilter, which replaces any filters
        // already on the field.
        if (builder.maxLength != -1) {
            InputFilter[] filters = {new InputFilter.LengthFilter(builder.maxLength)};
            edit_text.setFilters(filters);
        }
        // When digits is set, only the listed characters can be typed. The key listener's own
        // input type also replaces the inputType applied above.
        if (builder.digits != null) {
            DigitsKeyListener listener = DigitsKeyListener.getInstance(builder.digits);
            edit_text.setKeyListener(listener);
        }
        ok_text_view.setText(builder.ok);
        cancel_text_view.setText(builder.cancel);
        // setCancelable decides whether the dialog can be cancelled at all. The second flag covers
        // only taps outside the window.
        setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
    }

    @Override
    protected void readArguments(@NonNull Bundle arguments) {
        super.readArguments(arguments);
        checkRequiredArguments(arguments, ARG_BUILDER, ARG_BUNDLE);
        builder = (Builder) arguments.getSerializable(ARG_BUILDER);
        // Never null after Builder.show, which stores Bundle.EMPTY when no extra was given.
        extraBundle = arguments.getParcelable(ARG_BUNDLE);
    }

    @OnClick(R.id.cancel_text_view)
    void cancel_text_view() {
        // Only the two sub-interfaces get a cancel callback. A host that implements just
        // OnTextInputListener is not told, though the dialog still closes.
        if (listener instanceof EditTextCallback) {
            ((EditTextCallback) listener).onEditTextCancelled(builder.where, extraBundle);
        }
        if (listener instanceof InputListener) {
            ((InputListener) listener).onDialogCancel(builder.where, extraBundle);
        }
        dismiss();
    }

    @OnClick(R.id.ok_text_view)
    void ok_text_view() {
        // With no listener, OK only dismisses. The text is passed as typed, without trimming.
        if (listener != null) {
            listener.onInputConfirmed(builder.where, edit_text.getText().toString(), extraBundle);
        }
        dismiss();
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        listener = findHostOfType(OnTextInputListener.class);
    }

    public interface OnTextInputListener {
        void onInputConfirmed(@NonNull String where, @NonNull String text, @NonNull Bundle extra);
    }

    /**
     * Lets a host use the names onEditTextConfirmed and onEditTextCancelled; the default
     * onInputConfirmed routes confirmation to the first.
     */
    public interface EditTextCallback extends OnTextInputListener {
        void onEditTextConfirmed(@NonNull String tag, @NonNull String text, @NonNull Bundle bundle);

        void onEditTextCancelled(@NonNull String tag, @NonNull Bundle bundle);

        @Override
        default void onInputConfirmed(@NonNull String where, @NonNull String text, @NonNull Bundle extra) {
            onEditTextConfirmed(where, text, extra);
        }
    }

    /**
     * Same routing as EditTextCallback, under the names onEditTextConfirm and onDialogCancel.
     */
    public interface InputListener extends OnTextInputListener {
        void onEditTextConfirm(@NonNull String from, @NonNull String text, @NonNull Bundle args);

        void onDialogCancel(@NonNull String from, @NonNull Bundle args);

        @Override
        default void onInputConfirmed(@NonNull String where, @NonNull String text, @NonNull Bundle extra) {
            onEditTextConfirm(where, text, extra);
        }
    }

    /**
     * Travels inside the fragment arguments, so every field must stay serializable. where and hint
     * are fixed at creation. The rest default to plain text input, no length limit, any
     * characters, and both kinds of cancelling allowed.
     */
    public final static class Builder implements Serializable {
        final String where;
        final String hint;
        String text;
        int inputType = InputType.TYPE_CLASS_TEXT;
        int maxLength = -1;
        String digits;
        String ok = "确定";
        String cancel = "取消";

        boolean cancelable = true;  //是否可以点击空白灰色部分取消dialog
        boolean canceledOnTouchOutside = true;

        /**
         * Private, so instances come only from create().
         */
        private Builder(@NonNull String where, @NonNull String hint) {
            this.where = where;
            this.hint = hint;
        }

        @NonNull
        public static Builder create(@NonNull String where, @NonNull String hint) {
            return new Builder(where, hint);
        }

        @NonNull
        public Builder setOk(@NonNull String ok) {
            this.ok = ok;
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


        @NonNull
        public Builder setCancel(@NonNull String cancel) {
            this.cancel = cancel;
            return this;
        }

        @NonNull
        public Builder setText(@Nullable String text) {
            this.text = text;
            return this;
        }

        @NonNull
        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        @NonNull
        public Builder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        @NonNull
        public Builder setDigits(@Nullable String digits) {
            this.digits = digits;
            return this;
        }

        @NonNull
        public EditTextDialogFragment show(@NonNull FragmentManager manager, @Nullable Bundle extra) {
            EditTextDialogFragment fragment = new EditTextDialogFragment();
            Bundle args = new Bundle();
            args.putSerializable(ARG_BUILDER, this);
            // Falls back to Bundle.EMPTY so the callbacks' @NonNull bundle parameters always get a
            // value.
            args.putParcelable(ARG_BUNDLE, extra == null ? Bundle.EMPTY : extra);
            fragment.setArguments(args);
            // Every instance uses the class name as its fragment tag.
            String tag = EditTextDialogFragment.class.getName();
            fragment.show(manager, tag);
            return fragment;
        }
    }
}
