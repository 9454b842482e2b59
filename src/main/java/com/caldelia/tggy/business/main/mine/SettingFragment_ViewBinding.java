/*
 * Connects a SettingFragment to the views inside its root view and routes their clicks to the
 * fragment's handler methods. The constructor looks up each view by id and stores some of them in
 * the fragment's fields. It keeps every clickable view in a private field here and attaches a
 * debouncing click listener that calls the matching handler. unbind reverses this by clearing the
 * fragment's fields and detaching each listener, and it works only once per binding because target
 * is nulled on the first call.
 */
package com.caldelia.tggy.business.main.mine;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleItemView;

public class SettingFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private SettingFragment target;

  /**
   * Each View field below holds a clicked view only so that unbind can remove its listener; each
   * is read only in unbind.
   */
  private View updateView;

  private View youngModelView;

  private View blacklistView;

  private View serviceView;

  private View logoutView;

  private View logoffView;

  private View agreementView;

  private View privacyView;

  private View jurisdictionView;

  private View feedbackView;

  private View revertAgreementView;

  private View tzkgView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // findRequiredView throws an exception whose message includes the description string if the
    // layout lacks this id, so every id used here must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.update_simple_item_view, "field 'update_simple_item_view' and method 'update_simple_item_view'");
    // castView checks that the found view is a SimpleItemView before it is stored in the fragment.
    target.update_simple_item_view = Utils.castView(view, R.id.update_simple_item_view, "field 'update_simple_item_view'", SimpleItemView.class);
    updateView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update_simple_item_view();
      }
    });
    // This item is only stored on the fragment and gets no click listener, so unbind has nothing
    // to detach for it.
    target.zhxx_simple_item_view = Utils.findRequiredViewAsType(source, R.id.zhxx_simple_item_view, "field 'zhxx_simple_item_view'", SimpleItemView.class);
    view = Utils.findRequiredView(source, R.id.young_model_simple_item_view, "field 'young_model_simple_item_view' and method 'youngModel'");
    target.young_model_simple_item_view = Utils.castView(view, R.id.young_model_simple_item_view, "field 'young_model_simple_item_view'", SimpleItemView.class);
    youngModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.youngModel();
      }
    });
    // The fragment field is named black_item although the id is blacklist_simple_item_view, and
    // the description string names the field, so error messages point to black_item.
    view = Utils.findRequiredView(source, R.id.blacklist_simple_item_view, "field 'black_item' and method 'blacklist_simple_item_view'");
    target.black_item = Utils.castView(view, R.id.blacklist_simple_item_view, "field 'black_item'", SimpleItemView.class);
    blacklistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.blacklist_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_simple_item_view, "field 'service_simple_item_view' and method 'service_simple_item_view'");
    // This view is assigned without a cast, so the fragment's field must accept a plain View.
    target.service_simple_item_view = view;
    serviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.service_simple_item_view();
      }
    });
    // From here on, views only receive click handlers and get no fragment fields, so this binding
    // holds the only references to them.
    view = Utils.findRequiredView(source, R.id.logout_simple_item_view, "method 'logout_simple_item_view'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement, "method 'agreement'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreement();
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'privacy'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.privacy();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoff, "method 'logOff'");
    logoffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOff();
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_simple_item_view, "method 'feedback'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.tzkg_simple_item_view, "method 'tzkg_simple_item_view'");
    tzkgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tzkg_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.jurisdiction, "method 'jurisdiction'");
    jurisdictionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jurisdiction();
      }
    });
    view = Utils.findRequiredView(source, R.id.revert_agreement, "method 'agreementOne'");
    revertAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.agreementOne();
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind finds target already null and throws instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.update_simple_item_view = null;
    target.zhxx_simple_item_view = null;
    target.young_model_simple_item_view = null;
    target.black_item = null;
    target.service_simple_item_view = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture the fragment.
    updateView.setOnClickListener(null);
    updateView = null;
    youngModelView.setOnClickListener(null);
    youngModelView = null;
    blacklistView.setOnClickListener(null);
    blacklistView = null;
    serviceView.setOnClickListener(null);
    serviceView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    logoffView.setOnClickListener(null);
    logoffView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    tzkgView.setOnClickListener(null);
    tzkgView = null;
    jurisdictionView.setOnClickListener(null);
    jurisdictionView = null;
    revertAgreementView.setOnClickListener(null);
    revertAgreementView = null;

    // The base binding is cleared last, after this class's own views.
    super.unbind();
  }
}
