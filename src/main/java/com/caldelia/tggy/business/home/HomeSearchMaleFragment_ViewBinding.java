/*
 * Binds HomeSearchMaleFragment to its layout. The constructor resolves the nickname row, the job
 * row and the OK button from source, assigns the two rows to the fragment's fields, and sends each
 * view's clicks to the fragment method of the same name. unbind clears those fields, detaches
 * every listener and then defers to the parent binding.
 */
package com.caldelia.tggy.business.home;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.SimpleItemView;

public final class HomeSearchMaleFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeSearchMaleFragment target;

  private View nicknameView;

  private View jobView;

  private View okButton;

  @UiThread
  public HomeSearchMaleFragment_ViewBinding(final HomeSearchMaleFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view' and method 'nickname_simple_item_view'");
    // The view is looked up once and serves as both the field value and the click source.
    target.nickname_simple_item_view = Utils.castView(view, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view'", SimpleItemView.class);
    nicknameView = view;
    // These are debounced listeners, so clicks landing in quick succession run the handler only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nickname_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.job_simple_item_view, "field 'job_simple_item_view' and method 'job_simple_item_view'");
    target.job_simple_item_view = Utils.castView(view, R.id.job_simple_item_view, "field 'job_simple_item_view'", SimpleItemView.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.job_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "method 'ok_gradient_button'");
    okButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok_gradient_button();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchMaleFragment target = this.target;
    // Clearing target first makes any second unbind throw rather than repeat the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickname_simple_item_view = null;
    target.job_simple_item_view = null;

    // Removing the click listeners releases the anonymous handlers that capture the fragment.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    okButton.setOnClickListener(null);
    okButton = null;

    super.unbind();
  }
}
