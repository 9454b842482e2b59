/*
 * Connects LogOutReasonFragment to its layout. It looks up the list, the reason box, the scroll
 * view and the next view, and stores them in the fragment. It forwards each edit of the reason box
 * to onTextChange and each tap on next to the no-argument onClick. unbind reverses this once: it
 * nulls the fragment's fields and removes the watcher and click listener through the binding's own
 * view references.
 */
package com.caldelia.tggy.activity.ui.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;

public class LogOutReasonFragment_ViewBinding implements Unbinder {
  private LogOutReasonFragment target;

  private View viewEtReason;

  private TextWatcher viewEtReasonTextWatcher;

  private View viewTvNext;

  @UiThread
  public LogOutReasonFragment_ViewBinding(final LogOutReasonFragment target, View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_reason, "field 'etReason' and method 'onTextChange'");
    target.etReason = Utils.castView(view, R.id.et_reason, "field 'etReason'", EditText.class);
    viewEtReason = view;
    // Only onTextChanged reacts, so the fragment re-checks the text length once per edit.
    viewEtReasonTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(viewEtReasonTextWatcher);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewTvNext = view;
    // Rapid repeat taps are suppressed by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LogOutReasonFragment target = this.target;
    // Calling unbind twice throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.etReason = null;
    target.scrollView = null;
    target.tvNext = null;

    ((TextView) viewEtReason).removeTextChangedListener(viewEtReasonTextWatcher);
    viewEtReasonTextWatcher = null;
    viewEtReason = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
