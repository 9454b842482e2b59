/*
 * Binds the views of a detail layout to a BaseDetailFragment's fields and connects three click
 * actions, moreDynamic, report and chat, to the fragment's methods. Every view is required, so a
 * missing id fails in the constructor. The three clickable views are also kept in this object so
 * unbind can detach their listeners after the fragment's fields are nulled. unbind may be called
 * only once.
 */
package com.caldelia.tggy.activity.ui.fragment.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.detail.DetailTitleBar;

public class BaseDetailFragment_ViewBinding implements Unbinder {
  private BaseDetailFragment target;

  private View moreDynamicView;

  private View reportView;

  private View chatView;

  @UiThread
  public BaseDetailFragment_ViewBinding(final BaseDetailFragment target, View source) {
    this.target = target;

    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", DetailTitleBar.class);
    target.titleBar1 = Utils.findRequiredViewAsType(source, R.id.title_bar_1, "field 'titleBar1'", DetailTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dynamic_list, "field 'recyclerView'", RecyclerView.class);
    // No type is given here, so these fields receive a plain View with no cast check.
    target.dynamic_not_data = Utils.findRequiredView(source, R.id.dynamic_not_data, "field 'dynamic_not_data'");
    target.detailBottomView = Utils.findRequiredView(source, R.id.detail_bottom, "field 'detailBottomView'");
    // This view is stored both in the fragment and locally; unbind nulls the fragment field first,
    // then removes the listener through moreDynamicView.
    view = Utils.findRequiredView(source, R.id.more_dynamic, "field 'moreDynamic' and method 'moreDynamic'");
    target.moreDynamic = view;
    moreDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.moreDynamic();
      }
    });
    target.dynamicTitle = Utils.findRequiredView(source, R.id.dynamic_title, "field 'dynamicTitle'");
    // The report field comes from id ll_report, while the report click handler below is attached
    // to the separate id report.
    target.report = Utils.findRequiredView(source, R.id.ll_report, "field 'report'");
    target.view = Utils.findRequiredView(source, R.id.reportText, "field 'view'");
    // The report and chat views are bound only for clicks and never stored in the fragment, so
    // only this object's fields hold them.
    view = Utils.findRequiredView(source, R.id.report, "method 'report'");
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.report();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'chat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDetailFragment target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.titleBar = null;
    target.titleBar1 = null;
    target.recyclerView = null;
    target.dynamic_not_data = null;
    target.detailBottomView = null;
    target.moreDynamic = null;
    target.dynamicTitle = null;
    target.report = null;
    target.view = null;

    // Each listener captures the fragment, so removing it keeps the view from holding the fragment
    // after unbind.
    moreDynamicView.setOnClickListener(null);
    moreDynamicView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
