/*
 * Binds HomeSearchFragment to its layout. The constructor resolves the search field, the close
 * view and the cancel view from source and assigns search_edit_text. It sends text changes to
 * OnTextChanged and clicks to close_view and cancel_view. unbind undoes each hookup and then calls
 * the parent binding's unbind.
 */
package com.caldelia.tggy.business.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment_ViewBinding;

public final class HomeSearchFragment_ViewBinding extends BasePagingRequestFragment_ViewBinding {
  private HomeSearchFragment target;

  private View searchEditView;

  private TextWatcher searchEditViewTextWatcher;

  private View closeView;

  private View cancelView;

  @UiThread
  public HomeSearchFragment_ViewBinding(final HomeSearchFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_edit_text, "field 'search_edit_text' and method 'OnTextChanged'");
    target.search_edit_text = Utils.castView(view, R.id.search_edit_text, "field 'search_edit_text'", EditText.class);
    searchEditView = view;
    // Only onTextChanged forwards, so every edit restarts the search timer, including the
    // setText(null) in close_view; the other two callbacks do nothing.
    searchEditViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.OnTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(searchEditViewTextWatcher);
    view = Utils.findRequiredView(source, R.id.close_view, "method 'close_view'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_view, "method 'cancel_view'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_view();
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchFragment target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is nulled first, and the watcher is then removed through searchEditView, which
    // still refers to the same view.
    target.search_edit_text = null;

    ((TextView) searchEditView).removeTextChangedListener(searchEditViewTextWatcher);
    searchEditViewTextWatcher = null;
    searchEditView = null;

    // Removing the click listeners releases the anonymous handlers that capture the fragment.
    closeView.setOnClickListener(null);
    closeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
