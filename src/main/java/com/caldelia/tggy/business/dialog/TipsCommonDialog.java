/*
 * Shows a tips dialog with a title, a styled message, an image, an OK button and an optional close
 * icon, all taken from a Builder. Callers fill a Builder through its chained setters and end with
 * show, which creates the fragment, hands it the builder and an optional DismissChecker, and adds
 * it to the fragment manager. When the dialog is set up, configureDialog copies the builder's
 * values into the bound views. Each button click asks the checker, passing the builder's where
 * tag, whether to close; with no checker every click closes the dialog.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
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

import java.io.Serializable;

public class TipsCommonDialog extends RootDialogFragment {
    @BindView(R.id.close_dialog)
    ImageView close_dialog;
    @BindView(R.id.message_text_view)
    TextView message_text_view;
    @BindView(R.id.next_button)
    NextButton next_button;
    @BindView(R.id.pic_tips_bg)
    ImageView pic_tips_bg;
    @BindView(R.id.title)
    TextView title;
    Builder builder;

    /**
     * Decides on each click whether the dialog closes; where is the tag given to Builder.create,
     * so one checker can serve several dialogs.
     */
    public interface DismissChecker {
        boolean shouldDismissOnClose(@NonNull String where);

        boolean shouldDismissOnOk(@NonNull String where);
    }

    /**
     * A {@link DismissChecker} under the names screens use: cancel (negative) is the close click,
     * confirm (positive) the OK click. A screen implements one name of each pair; the other keeps
     * its default, which lets the dialog close.
     */
    public interface TipsDialogListener extends DismissChecker {
        default boolean onCancel(@NonNull String tag) {
            return true;
        }

        default boolean onNegativeClick(@NonNull String tag) {
            return true;
        }

        default boolean onConfirm(@NonNull String tag) {
            return true;
        }

        default boolean onPositiveClick(@NonNull String tag) {
            return true;
        }

        @Override
        default boolean shouldDismissOnClose(@NonNull String where) {
            // The non-short-circuit & calls both hooks every time, so a screen's override runs
            // whichever name it uses; the dialog closes only if both return true, e.g. onCancel
            // true and onNegativeClick false gives false and the dialog stays open.
            return onCancel(where) & onNegativeClick(where);
        }

        @Override
        default boolean shouldDismissOnOk(@NonNull String where) {
            // Same rule for the OK click: both hooks run and both must return true.
            return onConfirm(where) & onPositiveClick(where);
        }
    }

    /**
     * Holds every display setting until show; a dialog built only with create keeps the defaults
     * below, so it is cancelable, closes on an outside touch and shows the close icon.
     */
    public static final class Builder implements Serializable {
        @NonNull
        public static Builder create(@NonNull String where, @NonNull SpannableStringBuilder message) {
            return new Builder(where, message);
        }

        private Builder(@NonNull String where, @NonNull SpannableStringBuilder message) {
            this.where = where;
            this.message = message;
        }

        final String where;
        final SpannableStringBuilder message;
        boolean cancelable = true;
        boolean canceledOnTouchOutside = true;
        int icon = 0;
        String cancel;
        String ok;
        boolean enableClose = true;
        String title;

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

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        @NonNull
        public Builder setCancel(@Nullable String cancel) {
            this.cancel = cancel;
            return this;
        }

        @NonNull
        public Builder setOk(@NonNull String ok) {
            this.ok = ok;
            return this;
        }

        public Builder setEnableClose(boolean enableClose) {
            this.enableClose = enableClose;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** Gravity of the message text; 0 keeps the layout's. */
        int gravity = 0;

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * Each call makes a new fragment tagged with this class's name; the builder and checker
         * live only in plain fragment fields.
         */
        @NonNull
        public TipsCommonDialog show(@NonNull FragmentManager fm, @Nullable TipsCommonDialog.DismissChecker checker) {
            TipsCommonDialog fragment = new TipsCommonDialog();
            fragment.checker = checker;
            fragment.builder = this;
            fragment.show(fm, TipsCommonDialog.class.getName());
            return fragment;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tips_dialog;
    }

    private DismissChecker checker;

    @Override
    protected void configureDialog(@NonNull Dialog dialog) {
        super.configureDialog(dialog);
        // The builder is set only by Builder.show, so a fragment created another way, for instance
        // restored by the fragment manager, has none and closes at once instead of showing empty
        // views.
        if (builder == null) {
            dismissAllowingStateLoss();
            return;
        }
        try {
            title.setText(builder.title);
            message_text_view.setText(builder.message);
            if (builder.gravity != 0) message_text_view.setGravity(builder.gravity);

            next_button.text_view.setText(builder.ok);
            pic_tips_bg.setImageResource(builder.icon);
            close_dialog.setVisibility(builder.enableClose ? View.VISIBLE : View.GONE);
            setCancelable(builder.cancelable);
            dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        } catch (Throwable e) {
            dismissAllowingStateLoss();
        }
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
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    // Repeated fast clicks are filtered out by the @SingleClick aspect.
    @SingleClick
    @OnClick(R.id.next_button)
    void ok_text_view() {
        // With a checker, the dialog stays open unless the checker agrees; with none, the OK click
        // always closes it.
        if (checker != null) {
            if (checker.shouldDismissOnOk(builder.where)) {
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }

    @SingleClick
    @OnClick(R.id.close_dialog)
    void closeDialog() {
        // Same pattern for the close icon, asking shouldDismissOnClose instead.
        if (checker != null) {
            if (checker.shouldDismissOnClose(builder.where)) {
                dismissAllowingStateLoss();
            }
        } else {
            dismissAllowingStateLoss();
        }
    }
}
