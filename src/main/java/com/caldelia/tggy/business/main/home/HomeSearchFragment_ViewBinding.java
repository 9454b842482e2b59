/*
 * Binds HomeSearchFragment's views after the base channel bindings. The search field uses an
 * optional lookup, the close view is both a field and a click target, and close_back and
 * search_view are click targets only. Each debounced listener calls clearData, cancel or search on
 * the fragment. unbind clears the fields and listeners and then lets the base clean up; it may run
 * only once.
 */
package com.caldelia.tggy.business.main.home;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.home.ChannelIndexFragment_ViewBinding;

public final class HomeSearchFragment_ViewBinding extends ChannelIndexFragment_ViewBinding {
  /**
   * Set by the constructor and nulled by unbind. Null marks the bindings as already cleared.
   */
  private HomeSearchFragment target;

  /**
   * Each stored view is kept only so that unbind can detach its click listener.
   */
  private View view2131323081;

  private View view2131363123;

  private View view2131363180;

  @UiThread
  public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    // The optional lookup returns null rather than throwing when the id is absent.
    target.search_edit_text = Utils.findOptionalViewAsType(source, R.id.search_edit_text, "field 'search_edit_text'", EditText.class);
    View view;
    // Required lookup: a missing close_view aborts binding with an exception that names the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.close_view, "field 'closeView' and method 'clearData'");
    target.closeView = view;
    view2131323081 = view;
    // The debouncing listener ignores a rapid second tap, so a quick double tap runs clearData
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearData();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_back, "method 'cancel'");
    view2131363123 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "method 'search'");
    view2131363180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchFragment target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's fields so it no longer holds these views.
    target.search_edit_text = null;
    target.closeView = null;

    view2131323081.setOnClickListener(null);
    view2131323081 = null;
    view2131363123.setOnClickListener(null);
    view2131363123 = null;
    view2131363180.setOnClickListener(null);
    view2131363180 = null;

    // Base bindings are released last, after this class's own.
    super.unbind();
  }
}
