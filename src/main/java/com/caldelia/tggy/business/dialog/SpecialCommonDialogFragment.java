/*
 * Shows a dialog with a message, up to two labelled buttons and an optional close icon, all set up
 * from a Builder. Builder.show creates the fragment, gives it the builder and an optional
 * DismissCallback, then shows it. When the dialog is configured, the builder decides the text,
 * which views are visible, the cancel margin and whether the dialog can be cancelled. The ok and
 * cancel clicks ask the callback, with the builder's where tag, whether to dismiss; with no
 * callback they always dismiss.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.aop.annotation.SingleClick;
import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;

import com.business.util.DensityUtil;

import java.io.Serializable;

public final class SpecialCommonDialogFragment extends RootDialogFragment {
    @BindView(R.id.message_text_view)
    TextView message_text_view;
    @BindView(R.id.next_button)
    NextButton ok_text_view;
    @BindView(R.id.close)
    NextButton cancel_text_view;
    @BindView(R.id.close_dialog)
    View closeDialog;

    Builder builder;
    private DismissCallback listener;

    @Override
    protected void configureDialog(@NonNull final Dialog dialog) {
        super.configureDialog(dialog);
        // Only Builder.show sets builder, so an instance created any other way has nothing to show
        // and dismisses itself.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }

        try {
            message_text_view.setText(builder.message == null ? "" : builder.message);

            boolean gone = false;
            // TextUtils.isEmpty treats null and "" alike, so an unset ok label hides the button.
            if (TextUtils.isEmpty(builder.ok)) {
                ok_text_view.setVisibility(View.GONE);
                gone = true;
            } else {
                ok_text_view.text_view.setText(builder.ok);
            }

            // true while at most one of the two buttons is shown
            boolean singleButton = true;
            if (TextUtils.isEmpty(builder.cancel)) {
                cancel_text_view.setVisibility(View.GONE);
            } else {
                // ok is read only when it is shown. An ok label over 3 characters gives cancel
                // an 85 dp right margin.
                if (!gone && builder.ok.length() > 3) {
                    ((LinearLayout.LayoutParams) cancel_text_view.getLayoutParams()).rightMargin = DensityUtil.dp2px(85.0F);
                }
                cancel_text_view.text_view.setText(builder.cancel);
                singleButton = gone;
            }

            // The ok button gets the 48 height only when it is the sole visible button, that is
            // when cancel is hidden or both labels were empty.
            if (singleButton && ok_text_view.getVisibility() == View.VISIBLE) {
                ok_text_view.setHeight(48.0F);
            }
            setCancelable(builder.cancelable);
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);

            // Example: ok "Confirm" and cancel "Later" leave gone false, add the 85 dp margin
            // since 7 > 3, and set singleButton false, so the close icon stays hidden whatever
            // enableClose says.
            closeDialog.setVisibility(singleButton && builder.enableClose ? View.VISIBLE : View.GONE);
        } catch (Throwable ignored) {
            dismissAllowingStateLoss();
        }
    }

    @SingleClick
    @OnClick(R.id.next_button)
    void ok_text_view() {
        if (listener != null) {
            if (listener.shouldDismissOnOk(builder.where)) {
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @SingleClick
    @OnClick(R.id.close)
    void cancel_text_view() {
        if (listener != null) {
            if (listener.shouldDismissOnCancel(builder.where)) {
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @SingleClick
    @OnClick(R.id.close_dialog)
    void closeDialog() {
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.special_common_dialog_fragment;
    }

    /**
     * Each method returns whether the dialog should close after the click; tag is the builder's
     * where value.
     */
    public interface DismissCallback {
        boolean shouldDismissOnOk(@NonNull String tag);
        boolean shouldDismissOnCancel(@NonNull String tag);
    }

    /**
     * Holds all display settings. where and message are fixed at creation, and the other setters
     * return this so calls can be chained before show.
     */
    public static final class Builder implements Serializable {
        final String where;
        final SpannableStringBuilder message;
        String cancel;
        String ok;
        /**
         * All three flags default to true, so a dialog can be cancelled by back and by touching
         * outside, and shows its close icon, unless a setter turns this off.
         */
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        boolean enableClose = true;

        private Builder(@NonNull String where, @NonNull SpannableStringBuilder message) {
            this.where = where;
            this.message = message;
        }

        @NonNull
        public static Builder create(@NonNull String where, @NonNull SpannableStringBuilder message) {
            return new Builder(where, message);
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

        public Builder setEnableClose(boolean enableClose) {
            this.enableClose = enableClose;
            return this;
        }

        @NonNull
        public Builder setOk(@NonNull String ok) {
            this.ok = ok;
            return this;
        }

        @NonNull
        public SpecialCommonDialogFragment show(@NonNull FragmentManager fm, @Nullable DismissCallback listener) {
            final SpecialCommonDialogFragment fragment = new SpecialCommonDialogFragment();
            fragment.listener = listener;
            fragment.builder = this;
            fragment.show(fm, SpecialCommonDialogFragment.class.getName());
            return fragment;
        }
    }
}
