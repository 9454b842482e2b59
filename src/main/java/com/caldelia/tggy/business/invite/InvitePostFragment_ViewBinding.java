/*
 * Binds the views of an InvitePostFragment's layout to its fields and sends clicks on seven of
 * them to the fragment's methods, then undoes all of it in unbind. The constructor looks up each
 * required id under source and casts it to the field's type. For each clickable view it also keeps
 * the view in a private field, so unbind can still reach it after the fragment's fields are
 * cleared. unbind may run only once after construction: it nulls target first, so a second call
 * throws IllegalStateException.
 */
package com.caldelia.tggy.business.invite;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;
import com.caldelia.tggy.view.widget.TitleBar;

public final class InvitePostFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings were already cleared.
   */
  private InvitePostFragment target;

  /**
   * This field and the six like it hold the same objects as the matching fragment fields, so
   * unbind can remove their click listeners after it nulls those fragment fields.
   */
  private View cityItemView;

  private View dateItemView;

  private View okButtonView;

  private View topicView;

  private View tagsView;

  private View supplementView;

  private View enrollView;

  @UiThread
  public InvitePostFragment_ViewBinding(final InvitePostFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at once; the quoted description names the
    // field in that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBar.class);
    target.upload_images_layout = Utils.findRequiredViewAsType(source, R.id.upload_images_layout, "field 'upload_images_layout'", RecyclerView.class);
    View view;
    // A clickable view is fetched once as a plain View and then cast, so one object fills the
    // fragment field, the private field and the listener owner; the description names both the
    // field and the click method for errors.
    view = Utils.findRequiredView(source, R.id.city_simple_item_view, "field 'city_simple_item_view' and method 'city_simple_item_view'");
    target.city_simple_item_view = Utils.castView(view, R.id.city_simple_item_view, "field 'city_simple_item_view'", SimpleItemView.class);
    cityItemView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a double
    // tap calls city_simple_item_view() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.city_simple_item_view();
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
    view = Utils.findRequiredView(source, R.id.ok_gradient_button, "field 'ok_gradient_button' and method 'ok_gradient_button'");
    target.ok_gradient_button = Utils.castView(view, R.id.ok_gradient_button, "field 'ok_gradient_button'", NextButton.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok_gradient_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.topic, "field 'topic' and method 'goTopics'");
    target.topic = Utils.castView(view, R.id.topic, "field 'topic'", SimpleItemView.class);
    topicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTopics();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags, "field 'tags' and method 'goTags'");
    target.tags = Utils.castView(view, R.id.tags, "field 'tags'", SimpleItemView.class);
    tagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goTags();
      }
    });
    // The edit text gets a click listener too, so tapping it calls supplement() on the fragment.
    view = Utils.findRequiredView(source, R.id.supplement_edittext_view, "field 'supplementEditView' and method 'supplement'");
    target.supplementEditView = Utils.castView(view, R.id.supplement_edittext_view, "field 'supplementEditView'", EditText.class);
    supplementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.supplement();
      }
    });
    // Bound for display only; no listener is attached, so the private fields and unbind have
    // nothing to release for it.
    target.supplement_number = Utils.findRequiredViewAsType(source, R.id.supplement_number, "field 'supplement_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.enroll, "field 'enroll' and method 'goEnroll'");
    target.enroll = Utils.castView(view, R.id.enroll, "field 'enroll'", CheckBox.class);
    enrollView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler passes the clicked view, here the enroll CheckBox, on to the fragment.
        target.goEnroll(v);
      }
    });
    target.tagsTitle = Utils.findRequiredViewAsType(source, R.id.tags_title, "field 'tagsTitle'", TextView.class);
    // Looked up as a plain View with no cast, so any view type with this id is accepted.
    target.ll_enroll = Utils.findRequiredView(source, R.id.ll_enroll, "field 'll_enroll'");
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the fields are, so bindings count as
    // released even if a later step throws.
    InvitePostFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are cleared the fragment no longer refers to views from this layout.
    target.titleBar = null;
    target.upload_images_layout = null;
    target.city_simple_item_view = null;
    target.date_simple_item_view = null;
    target.ok_gradient_button = null;
    target.topic = null;
    target.tags = null;
    target.supplementEditView = null;
    target.supplement_number = null;
    target.enroll = null;
    target.tagsTitle = null;
    target.ll_enroll = null;

    // Each listener refers to the fragment, so it is removed before the private reference to its
    // view is dropped.
    cityItemView.setOnClickListener(null);
    cityItemView = null;
    dateItemView.setOnClickListener(null);
    dateItemView = null;
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    topicView.setOnClickListener(null);
    topicView = null;
    tagsView.setOnClickListener(null);
    tagsView = null;
    supplementView.setOnClickListener(null);
    supplementView = null;
    enrollView.setOnClickListener(null);
    enrollView = null;
  }
}
