/*
 * Binds ProfileSexFragment's two choice views and its next button, sending debounced clicks to the
 * fragment's same-named methods. The next button is bound for its click only, since the fragment
 * has no field for it. unbind clears the two fields, detaches all three listeners and throws if
 * run a second time.
 */
package com.caldelia.tggy.business.profile.create;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class ProfileSexFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileSexFragment fragment;

  private View femaleView;

  private View maleView;

  /**
   * Held only so unbind can remove the listener, since the fragment has no next_button field.
   */
  private View nextButtonView;

  @UiThread
  public ProfileSexFragment_ViewBinding(final ProfileSexFragment fragment, View view) {
    super(fragment, view);
    this.fragment = fragment;
    View view1;
    view1 = Utils.findRequiredView(view, R.id.female_view, "field 'female_view' and method 'female_view'");
    fragment.female_view = view1;
    femaleView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.female_view();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.male_view, "field 'male_view' and method 'male_view'");
    fragment.male_view = view1;
    maleView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.male_view();
      }
    });
    // The description names only the method because no field is assigned from this lookup.
    view1 = Utils.findRequiredView(view, R.id.next_button, "method 'next_button'");
    nextButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.next_button();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileSexFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling this first makes a repeat unbind throw at the check above.
    this.fragment = null;
    fragment.female_view = null;
    fragment.male_view = null;

    femaleView.setOnClickListener(null);
    femaleView = null;
    maleView.setOnClickListener(null);
    maleView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;

    super.unbind();
  }
}
