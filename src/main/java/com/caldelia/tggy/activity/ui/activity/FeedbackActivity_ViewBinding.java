/*
 * Wires FeedbackActivity's views and handlers. It looks up four views, forwards each text change
 * in the edit box to textChanged, and routes submit-button clicks to next through a debouncing
 * listener. It keeps the edit box, watcher and button so unbind can detach exactly the listeners
 * it added before nulling the fields. Unbind may run only once.
 */
package com.caldelia.tggy.activity.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Kept so unbind can remove this same watcher from this same view, since
   * removeTextChangedListener needs the original instance.
   */
  private View editTextSource;

  private TextWatcher textWatcher;

  private View nextButtonView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.edittext_view, "field 'edittextView' and method 'textChanged'");
    target.edittextView = Utils.castView(view, R.id.edittext_view, "field 'edittextView'", EditText.class);
    editTextSource = view;
    // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
    textWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(textWatcher);
    target.supplementNumber = Utils.findRequiredViewAsType(source, R.id.supplement_number, "field 'supplementNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextBtn' and method 'next'");
    target.nextBtn = Utils.castView(view, R.id.next_button, "field 'nextBtn'", NextButton.class);
    nextButtonView = view;
    // The debouncing listener ignores further clicks briefly after one is handled, so a quick
    // double tap does not call next twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edittextView = null;
    target.supplementNumber = null;
    target.nextBtn = null;

    ((TextView) editTextSource).removeTextChangedListener(textWatcher);
    // The watcher was removed from the edit box just above, so dropping these references leaves no
    // listener calling textChanged on the unbound activity.
    textWatcher = null;
    editTextSource = null;

    // Clearing the click listener stops taps after unbind from reaching next.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
