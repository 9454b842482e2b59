/*
 * Shows a full-screen dialog over a transparent background, pinned to the top of the window. It
 * closes when the view with id second_next is tapped. show is the entry point, and configureDialog
 * sizes the window after the base class has set it up.
 */
package com.caldelia.tggy.business.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.business.base.RootDialogFragment;
import com.caldelia.tggy.R;

public class BgDialogFragment extends RootDialogFragment {
  public static void show(FragmentManager fm) {
    new BgDialogFragment().show(fm, BgDialogFragment.class.getSimpleName());
  }

  @Override protected void configureDialog(Dialog dialog) {
    super.configureDialog(dialog);
    Window window = dialog.getWindow();
    // getWindow can return null, in which case the default size is kept.
    if (window != null) {
      WindowManager.LayoutParams layoutParams = window.getAttributes();
      layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
      layoutParams.gravity = Gravity.TOP;
      window.setAttributes(layoutParams);
    }
  }

  @OnClick(R.id.second_next) void next() {
    // State loss is allowed, so a tap that arrives after the host saved its state still closes the
    // dialog instead of throwing.
    dismissAllowingStateLoss();
  }

  @Override protected boolean isTransparentBackground() {
    return true;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_bg_dialog;
  }
}
