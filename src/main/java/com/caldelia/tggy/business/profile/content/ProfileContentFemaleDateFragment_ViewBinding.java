/*
 * Binds the date fragment's views with ButterKnife. The constructor finds the subtitle TextView
 * plus five clickable views by id, assigns them to the fragment's package-private fields, and
 * attaches debouncing click listeners that call the fragment's handler of the same name. unbind
 * clears those fields and removes each listener, so after teardown the fragment holds no views and
 * gets no clicks.
 */
package com.caldelia.tggy.business.profile.content;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

public final class ProfileContentFemaleDateFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, so a null target means the binding has already been released.
   */
  private ProfileContentFemaleDateFragment target;

  /**
   * Each clickable view is kept in its own field so unbind can remove its listener even after the
   * fragment's matching field has been nulled.
   */
  private View nextButtonView;

  private View relationshipItemView;

  private View dateItemView;

  private View paymentItemView;

  private View labelItemView;

  @UiThread
  public ProfileContentFemaleDateFragment_ViewBinding(
      final ProfileContentFemaleDateFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The subtitle has no click handler, so it is only looked up and typed, not stored here.
    target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    // A required lookup throws with the field and method names in its message when the id is
    // absent from the layout, so layout changes break at bind time.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = view;
    // The debouncing listener swallows rapid repeat clicks, so one double tap opens at most one
    // dialog or screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_button();
      }
    });
    // Same pattern as above: look up, cast to SimpleItemView, remember the view, then attach the
    // click that calls the matching handler.
    view = Utils.findRequiredView(source, R.id.relationship_simple_item_view, "field 'relationship_simple_item_view' and method 'relationship_simple_item_view'");
    target.relationship_simple_item_view = Utils.castView(view, R.id.relationship_simple_item_view, "field 'relationship_simple_item_view'", SimpleItemView.class);
    relationshipItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relationship_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_simple_item_view, "field 'date_simple_item_view' and method 'date_simple_item_view'");
    target.date_simple_item_view = Utils.castView(view, R.id.date_simple_item_view, "field 'date_simple_item_view'", SimpleItemView.class);
    dateItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.date_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_simple_item_view, "field 'payment_simple_item_view' and method 'payment_simple_item_view'");
    target.payment_simple_item_view = Utils.castView(view, R.id.payment_simple_item_view, "field 'payment_simple_item_view'", SimpleItemView.class);
    paymentItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.payment_simple_item_view();
      }
    });
    // Label row clicks start the label screen for a result in the fragment.
    view = Utils.findRequiredView(source, R.id.label_simple_item_view, "field 'label_simple_item_view' and method 'label_simple_item_view'");
    target.label_simple_item_view = Utils.castView(view, R.id.label_simple_item_view, "field 'label_simple_item_view'", SimpleItemView.class);
    labelItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.label_simple_item_view();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileContentFemaleDateFragment target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are nulled first, then listeners are removed through the saved view
    // references.
    target.subtitle_text_view = null;
    target.next_button = null;
    target.relationship_simple_item_view = null;
    target.date_simple_item_view = null;
    target.payment_simple_item_view = null;
    target.label_simple_item_view = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    relationshipItemView.setOnClickListener(null);
    relationshipItemView = null;
    dateItemView.setOnClickListener(null);
    dateItemView = null;
    paymentItemView.setOnClickListener(null);
    paymentItemView = null;
    labelItemView.setOnClickListener(null);
    labelItemView = null;

    // The base class releases its own bindings last.
    super.unbind();
  }
}
