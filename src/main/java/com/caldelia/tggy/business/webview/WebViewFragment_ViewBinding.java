/*
 * Binds WebViewFragment's web view and back button to its layout, on top of the bindings made by
 * BaseFragment_ViewBinding, and undoes them in unbind.
 */
package com.caldelia.tggy.business.webview;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleWebView;

public class WebViewFragment_ViewBinding extends BaseFragment_ViewBinding {
  private WebViewFragment target;

  private View backView;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    // The base binder runs first, so the base-class views are bound before this fragment's own.
    super(target, source);

    this.target = target;

    target.simple_web_view = Utils.findRequiredViewAsType(source, R.id.simple_web_view, "field 'simple_web_view'", SimpleWebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simple_web_view = null;

    backView.setOnClickListener(null);
    backView = null;

    // The base bindings are released last, after this binder's field and the back listener; a
    // second unbind throws before it gets here.
    super.unbind();
  }
}
