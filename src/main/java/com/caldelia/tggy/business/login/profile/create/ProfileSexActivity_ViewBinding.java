/*
 * Butter Knife view binding for ProfileSexActivity. The constructor looks up each annotated view
 * in the given root, stores it in the activity's fields and attaches debounced click listeners
 * that call the activity's handlers. Views that only carry a click handler are kept in private
 * fields here so that unbind can detach their listeners. Both female targets, the row and its
 * checkbox, call female_view(), and both male targets call male_view().
 */
package com.caldelia.tggy.business.login.profile.create;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

public final class ProfileSexActivity_ViewBinding implements Unbinder {
  private ProfileSexActivity target;

  private View nextButtonView;

  private View cbFemaleView;

  private View cbMaleView;

  private View llFemaleView;

  private View llMaleView;

  private View bottomBackView;

  @UiThread
  public ProfileSexActivity_ViewBinding(ProfileSexActivity target) {
    // Searches from the window's decor view, so every id must be present somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileSexActivity_ViewBinding(final ProfileSexActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout, so a layout change that drops
    // any of these views fails at bind time rather than later.
    target.female_view = Utils.findRequiredView(source, R.id.female_view, "field 'female_view'");
    target.male_view = Utils.findRequiredView(source, R.id.male_view, "field 'male_view'");
    target.title_bar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'title_bar'", TitleBar.class);
    target.femaleTextView = Utils.findRequiredView(source, R.id.female_textview, "field 'femaleTextView'");
    target.maleTextView = Utils.findRequiredView(source, R.id.male_textview, "field 'maleTextView'");
    // The same view fills the field and receives the click listener; castView fails if next_button
    // in the layout is not a NextButton.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'nextButton' and method 'next_button'");
    target.nextButton = Utils.castView(view, R.id.next_button, "field 'nextButton'", NextButton.class);
    nextButtonView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so a double tap should not
    // open the confirm dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_button();
      }
    });
    target.topView = Utils.findRequiredView(source, R.id.llTop, "field 'topView'");
    view = Utils.findRequiredView(source, R.id.cb_female, "field 'cbFemale' and method 'female_view'");
    target.cbFemale = Utils.castView(view, R.id.cb_female, "field 'cbFemale'", CheckBox.class);
    cbFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.female_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_male, "field 'cbMale' and method 'male_view'");
    target.cbMale = Utils.castView(view, R.id.cb_male, "field 'cbMale'", CheckBox.class);
    cbMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_female, "method 'female_view'");
    llFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.female_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_male, "method 'male_view'");
    llMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.male_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_back, "method 'onBack'");
    bottomBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  /**
   * Must be called only once, because a second call finds target null and throws. It clears the
   * activity's view fields and removes every click listener set in the constructor, so the views
   * no longer point back at the activity.
   */
  @Override
  public void unbind() {
    ProfileSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.female_view = null;
    target.male_view = null;
    target.title_bar = null;
    target.femaleTextView = null;
    target.maleTextView = null;
    target.nextButton = null;
    target.topView = null;
    target.cbFemale = null;
    target.cbMale = null;

    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    cbFemaleView.setOnClickListener(null);
    cbFemaleView = null;
    cbMaleView.setOnClickListener(null);
    cbMaleView = null;
    llFemaleView.setOnClickListener(null);
    llFemaleView = null;
    llMaleView.setOnClickListener(null);
    llMaleView = null;
    bottomBackView.setOnClickListener(null);
    bottomBackView = null;
  }
}
