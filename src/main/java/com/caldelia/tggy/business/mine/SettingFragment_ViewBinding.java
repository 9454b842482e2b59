/*
 * Connects SettingFragment to its layout. The constructor finds eight required views and routes
 * each click to a fragment method. Only the update row is also assigned to a fragment field,
 * because the fragment reads it in onViewCreated. The other views are kept here only so that
 * unbind can detach their listeners. unbind may run once, after construction.
 */
package com.caldelia.tggy.business.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleItemView;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Cleared by unbind; null means the bindings are already released.
   */
  private SettingFragment target;

  private View updateView;

  private View blacklistView;

  private View logoutView;

  private View serviceView;

  private View changePasswordView;

  private View agreementView;

  private View privacyView;

  private View logoffView;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A missing id throws at bind time, and the quoted text names what needed the view.
    view = Utils.findRequiredView(source, R.id.update_simple_item_view, "field 'update_simple_item_view' and method 'update_simple_item_view'");
    target.update_simple_item_view = Utils.castView(view, R.id.update_simple_item_view, "field 'update_simple_item_view'", SimpleItemView.class);
    updateView = view;
    // Each debouncing listener ignores a click that comes before the previous one has been
    // processed on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.update_simple_item_view();
      }
    });
    // From here on the views are bound for clicks only, so they are looked up without a cast.
    view = Utils.findRequiredView(source, R.id.blacklist_simple_item_view, "method 'blacklist_simple_item_view'");
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.blacklist_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_simple_item_view, "method 'service_simple_item_view'");
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.service_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.logout_simple_item_view, "method 'logout_simple_item_view'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logout_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_password_simple_item_view, "method 'change_password_simple_item_view'");
    changePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.change_password_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.privacy();
      }
    });
    // The id and the handler name differ here; the binding calls logOff, which opens the account
    // cancellation dialog.
    view = Utils.findRequiredView(source, R.id.logoff, "method 'logOff'");
    logoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.logOff();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // Guards against a second unbind; target is nulled before anything else is released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the one view field the fragment owns is cleared on it.
    target.update_simple_item_view = null;

    // Detaching the listeners releases the fragment they captured, and then each view reference is
    // dropped.
    updateView.setOnClickListener(null);
    updateView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    changePasswordView.setOnClickListener(null);
    changePasswordView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;

    // Base bindings go last, the reverse of construction.
    super.unbind();
  }
}
