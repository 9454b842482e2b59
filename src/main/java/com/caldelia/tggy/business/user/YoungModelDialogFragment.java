/*
 * Shows a dialog that, depending on a boolean passed in the fragment arguments under "data",
 * displays either tv_open or the close button, and reports that same boolean to a Callback when
 * either one is tapped. showYoungModel builds the arguments and attaches the callback before
 * showing the dialog. configureDialog unboxes youngModeEnabled, so it relies on readArguments
 * having run first; otherwise the unboxing throws NullPointerException. Every dismissal through
 * this class's dismiss() stores the current time under "KEY_DIALOG_YOUNG" via AppUtil.
 */
package com.caldelia.tggy.business.user;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseDialogFragment;
import com.caldelia.tggy.view.widget.NextButton;
import com.business.util.AppUtil;

public final class YoungModelDialogFragment extends BaseDialogFragment {
  /**
   * Boxed, and null until readArguments fills it from the "data" argument.
   */
  private Boolean youngModeEnabled;

  /**
   * Set directly by showYoungModel rather than saved in the arguments, so an instance created any
   * other way has no callback. The click handlers check for null.
   */
  private Callback callback;

  @BindView(R.id.close) public NextButton close;
  @BindView(R.id.tv_open) public ShapeTextView tv_open;

  public interface Callback {
    void onConfirm(Boolean youngModeEnabled);
  }

  /**
   * enabled must be non-null because putBoolean unboxes it.
   */
  public static void showYoungModel(@NonNull FragmentManager fm, @NonNull Boolean enabled, Callback callback) {
    YoungModelDialogFragment dialog = new YoungModelDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("data", enabled);
    dialog.setArguments(bundle);
    dialog.callback = callback;
    dialog.show(fm, YoungModelDialogFragment.class.getName());
  }

  @Override
  protected void configureDialog(@NonNull  Dialog dialog) {
    super.configureDialog(dialog);
    // For example, enabled = true shows tv_open and hides close. false does the reverse, so
    // exactly one of the two buttons is visible.
    if (youngModeEnabled) {
      tv_open.setVisibility(View.VISIBLE);
      close.setVisibility(View.GONE);
    } else {
      tv_open.setVisibility(View.GONE);
      close.setVisibility(View.VISIBLE);
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.young_model_dialog_fragment;
  }

  @Override
  protected void readArguments(@NonNull Bundle arguments) {
    super.readArguments(arguments);
    checkRequiredArguments(arguments, "data");
    youngModeEnabled = arguments.getBoolean("data");
  }

  @OnClick(R.id.close)
  void close() {
    if (callback!= null) {
      // Both buttons report the stored flag unchanged rather than a new value, so the caller must
      // read its meaning from the state it passed in.
      callback.onConfirm(youngModeEnabled);
    }
    dismiss();
  }

  @OnClick(R.id.tv_open)
  void open() {
    if (callback!= null) {
      callback.onConfirm(youngModeEnabled);
    }
    dismiss();
  }

  @OnClick(R.id.close_dialog)
  void close_view() {
    // Closes without notifying the callback, but still records the timestamp through the dismiss()
    // override.
    dismiss();
  }

  @Override
  public void dismiss() {
    // Only this override writes the key; the dismissAllowingStateLoss override below does not
    // write it itself.
    AppUtil.putLong("KEY_DIALOG_YOUNG", System.currentTimeMillis());
    super.dismiss();
  }

  @Override
  public void dismissAllowingStateLoss() {
    super.dismissAllowingStateLoss();
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
  }

  @Override public void onDismiss(@NonNull DialogInterface dialog) {
    super.onDismiss(dialog);
  }
}
