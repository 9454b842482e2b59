/*
 * Connects DebugFragment to its layout. The constructor looks up each required view in source,
 * casts it to the field's type and stores it in the fragment's fields, then attaches debounced
 * click listeners that call clip_view, clear_view, top_view and bottom_view. unbind reverses this
 * by nulling the fragment's view fields and detaching the four listeners before delegating to the
 * base binding. The base constructor runs first and its unbind runs last, so the base bindings
 * wrap these.
 */
package com.caldelia.tggy.debug;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class DebugFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private DebugFragment target;

  /**
   * The clickable views are kept so unbind can clear their listeners, which capture target.
   */
  private View clipView;

  private View clearView;

  private View topView;

  private View bottomView;

  @UiThread
  public DebugFragment_ViewBinding(final DebugFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type;
    // the quoted text names the field in that error.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.list_scroll_view = Utils.findRequiredViewAsType(source, R.id.list_scroll_view, "field 'list_scroll_view'", ScrollView.class);
    target.list_linear_layout = Utils.findRequiredViewAsType(source, R.id.list_linear_layout, "field 'list_linear_layout'", LinearLayout.class);
    target.log_view = Utils.findRequiredView(source, R.id.log_view, "field 'log_view'");
    target.log_scroll_view = Utils.findRequiredViewAsType(source, R.id.log_scroll_view, "field 'log_scroll_view'", ScrollView.class);
    target.log_text_view = Utils.findRequiredViewAsType(source, R.id.log_text_view, "field 'log_text_view'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clip_view, "method 'clip_view'");
    clipView = view;
    // DebouncingOnClickListener drops a further click that arrives in the same frame, so a rapid
    // double tap runs clip_view once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clip_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_view, "method 'clear_view'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clear_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.top_view, "method 'top_view'");
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.top_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_view, "method 'bottom_view'");
    bottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bottom_view();
      }
    });
  }

  @Override
  public void unbind() {
    DebugFragment target = this.target;
    // target doubles as the bound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.list_scroll_view = null;
    target.list_linear_layout = null;
    target.log_view = null;
    target.log_scroll_view = null;
    target.log_text_view = null;

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive the binding no longer reach the fragment.
    clipView.setOnClickListener(null);
    clipView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    topView.setOnClickListener(null);
    topView = null;
    bottomView.setOnClickListener(null);
    bottomView = null;

    super.unbind();
  }
}
