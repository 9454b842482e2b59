/*
 * Shows a message dialog and reports its two button clicks to a host listener. The message text,
 * its gravity and the cancel behaviour all come from a Serializable Builder. Builder.show packs
 * itself and an extra Bundle into the fragment arguments, and readArguments unpacks both.
 * configureDialog applies the builder to the bound message view and to the dialog. The click
 * handlers pass the builder's where string and the extra Bundle to the AddBlackCallback found in
 * onAttach; its boolean result decides whether the dialog closes, and with no callback either
 * click just dismisses.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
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

public final class AddBlackDialogFragment extends BaseDialogFragment {
  private static final String BUILDER_KEY = "builder";
  private static final String BUNDLE_KEY = "bundle";
  @BindView(R.id.message_text_view) TextView message_text_view;

  /**
   * Set only in readArguments. configureDialog dereferences it, so the arguments must be read
   * before the dialog is configured.
   */
  private Builder builder;
  private Bundle extraBundle;
  private AddBlackCallback callback;

  @Override
  protected void configureDialog(@NonNull Dialog dialog) {
    super.configureDialog(dialog);
    message_text_view.setText(builder.message);
    message_text_view.setGravity(builder.gravity);
    // Applies builder.cancelable to the fragment, which governs closing on back press. Closing on
    // an outside touch is set separately on the Dialog on the next line.
    setCancelable(builder.cancelable);
    dialog.setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
  }

  @Override
  protected void readArguments(@NonNull Bundle args) {
    super.readArguments(args);
    // Builder.show always writes both keys and uses Bundle.EMPTY when no extra bundle is given. So
    // extraBundle, read below, is non-null whenever the fragment came from show.
    checkRequiredArguments(args, BUILDER_KEY, BUNDLE_KEY);
    builder = (Builder) args.getSerializable(BUILDER_KEY);
    extraBundle = args.getParcelable(BUNDLE_KEY);
  }

  /**
   * Bound to the view with id cancel_view. A callback returning true closes the dialog with
   * dismissAllowingStateLoss, and false keeps it open. Without a callback a click always
   * dismisses.
   */
  @OnClick(R.id.cancel_view) void ok_text_view() {
    if (callback != null) {
      if (callback.onOk(builder.where,extraBundle)) dismissAllowingStateLoss();
    } else {
      dismiss();
    }
  }

  /**
   * Bound to the view with id close. It follows the same pattern as the handler above, but is
   * routed to onCancel and closes with dismiss.
   */
  @OnClick(R.id.close) void cancel_text_view() {
    if (callback != null) {
      if (callback.onCancel(builder.where,extraBundle)) dismiss();
    } else {
      dismiss();
    }


  }

  @Override public void onAttach(@NotNull Context context) {
    super.onAttach(context);
    // Resolved on every attach, so the listener follows the current host. The click handlers treat
    // a null result as having no listener.
    callback = findHostOfType(AddBlackCallback.class);
  }

  @Override protected int getLayoutResId() {
    return R.layout.add_black_dialog_fragment;
  }

  /**
   * Both methods return whether the dialog should close. bundle is the extra Bundle given to show,
   * or Bundle.EMPTY when none was given.
   */
  public interface AddBlackCallback {
    boolean onOk(@NonNull String where, @NonNull Bundle bundle);

    boolean onCancel(@NonNull String where, @NonNull Bundle bundle);
  }

  /**
   * Stored whole in the fragment arguments through putSerializable, so any field added here must
   * itself be serializable. Instances are made only through create.
   */
  public static final class Builder implements Serializable {
    /**
     * Passed back unchanged as the first argument of both callback methods.
     */
    final String where;
    final String message;
    String title;
    String ok = "确定";
    String cancel = "取消";
    String third = null;
    boolean cancelable = true;
    boolean canceledOnTouchOutside = true;
    /**
     * Applied to the message TextView; any Gravity constant or combination of them is accepted.
     */
    int gravity = Gravity.LEFT;

    private Builder(@NonNull String where, @NonNull String message) {
      this.where = where;
      this.message = message;
    }

    @NonNull public static Builder create(@NonNull String where, @NonNull String message) {
      return new Builder(where, message);
    }

    @NonNull public Builder setCancel(@Nullable String cancel) {
      this.cancel = cancel;
      return this;
    }

    @NonNull public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    @NonNull public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
      this.canceledOnTouchOutside = canceledOnTouchOutside;
      return this;
    }

    public Builder setMessageGravity(int gravity) {
      this.gravity = gravity;
      return this;
    }

    @NonNull public Builder setOk(@NonNull String ok) {
      this.ok = ok;
      return this;
    }

    public Builder setThird(@Nullable String third) {
      this.third = third;
      return this;
    }

    @NonNull public Builder setTitle(@Nullable String title) {
      this.title = title;
      return this;
    }

    @NonNull
    public AddBlackDialogFragment show(@NonNull FragmentManager fm, @Nullable Bundle extraBundle) {
      AddBlackDialogFragment dialog = new AddBlackDialogFragment();
      Bundle arguments = new Bundle();
      arguments.putSerializable(BUILDER_KEY, this);
      // Bundle.EMPTY replaces a null extra so that the callbacks' @NonNull bundle argument holds.
      arguments.putParcelable(BUNDLE_KEY, extraBundle != null ? extraBundle : Bundle.EMPTY);
      dialog.setArguments(arguments);
      // Tagged with the class name. The returned fragment has already been committed for showing.
      dialog.show(fm, AddBlackDialogFragment.class.getName());
      return dialog;
    }
  }
}
