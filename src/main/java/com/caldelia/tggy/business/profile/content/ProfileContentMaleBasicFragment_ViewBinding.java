/*
 * Connects ProfileContentMaleBasicFragment's fields to views in the inflated layout and sends
 * clicks on six of them to the fragment's same-named methods. The constructor resolves each id
 * through ButterKnife's Utils and stores the result in the fragment's package-visible fields. It
 * also keeps its own reference to every clickable view, so unbind can detach the listeners after
 * the fragment's fields are cleared. The fragment reference doubles as the already-unbound flag,
 * so unbind may run only once per construction.
 */
package com.caldelia.tggy.business.profile.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.view.widget.SimpleItemView;

public final class ProfileContentMaleBasicFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and nulled first in unbind; a null here means the bindings were
   * cleared, so a second unbind throws.
   */
  private ProfileContentMaleBasicFragment fragment;

  /**
   * Clickable views are kept here, apart from the fragment's fields, because unbind nulls those
   * fields before it removes the listeners.
   */
  private View nextButtonView;

  private View avatarView;

  private View nicknameItemView;

  private View ageItemView;

  private View cityItemView;

  private View jobItemView;

  private View labelItemView;

  @UiThread
  public ProfileContentMaleBasicFragment_ViewBinding(final ProfileContentMaleBasicFragment fragment, View view) {
    // The base binding runs first; its counterpart super.unbind runs last.
    super(fragment, view);
    this.fragment = fragment;
    // findRequiredViewAsType fails at once if the id is missing or the view is not a TextView, and
    // the quoted description names the field in the error.
    fragment.subtitle_text_view = Utils.findRequiredViewAsType(view, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    View view1;
    // One lookup serves both the field and the click handler, so the description names both.
    view1 = Utils.findRequiredView(view, R.id.next_button, "field 'next_button' and method 'next_button'");
    fragment.next_button = Utils.castView(view1, R.id.next_button, "field 'next_button'", ShapeTextView.class);
    nextButtonView = view1;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a double tap does not call
    // next_button() twice.
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.next_button();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.avatar_view, "field 'avatar_view' and method 'avatar_view'");
    // avatar_view is declared as a plain View, so no cast is needed here.
    fragment.avatar_view = view1;
    avatarView = view1;
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.avatar_view();
      }
    });
    // Views that take no clicks are only assigned; the binding keeps no listener or extra
    // reference for them.
    fragment.avatar_image_view = Utils.findRequiredViewAsType(view, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    fragment.avatar_text_view = Utils.findRequiredViewAsType(view, R.id.avatar_text_view, "field 'avatar_text_view'", TextView.class);
    view1 = Utils.findRequiredView(view, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view' and method 'nickname_simple_item_view'");
    fragment.nickname_simple_item_view = Utils.castView(view1, R.id.nickname_simple_item_view, "field 'nickname_simple_item_view'", SimpleItemView.class);
    nicknameItemView = view1;
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.nickname_simple_item_view();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.age_simple_item_view, "field 'age_simple_item_view' and method 'age_simple_item_view'");
    fragment.age_simple_item_view = Utils.castView(view1, R.id.age_simple_item_view, "field 'age_simple_item_view'", SimpleItemView.class);
    ageItemView = view1;
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.age_simple_item_view();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.city_simple_item_view, "field 'city_simple_item_view' and method 'city_simple_item_view'");
    fragment.city_simple_item_view = Utils.castView(view1, R.id.city_simple_item_view, "field 'city_simple_item_view'", SimpleItemView.class);
    cityItemView = view1;
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.city_simple_item_view();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.job_simple_item_view, "field 'job_simple_item_view' and method 'job_simple_item_view'");
    fragment.job_simple_item_view = Utils.castView(view1, R.id.job_simple_item_view, "field 'job_simple_item_view'", SimpleItemView.class);
    jobItemView = view1;
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.job_simple_item_view();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.label_simple_item_view, "field 'label_simple_item_view' and method 'label_simple_item_view'");
    fragment.label_simple_item_view = Utils.castView(view1, R.id.label_simple_item_view, "field 'label_simple_item_view'", SimpleItemView.class);
    labelItemView = view1;
    view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.label_simple_item_view();
      }
    });
  }

  /**
   * Clears every view field on the fragment and removes all seven click listeners, then lets the
   * base class clean up; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    ProfileContentMaleBasicFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields, so any repeat call hits the check above.
    this.fragment = null;
    fragment.subtitle_text_view = null;
    fragment.next_button = null;
    fragment.avatar_view = null;
    fragment.avatar_image_view = null;
    fragment.avatar_text_view = null;
    fragment.nickname_simple_item_view = null;
    fragment.age_simple_item_view = null;
    fragment.city_simple_item_view = null;
    fragment.job_simple_item_view = null;
    fragment.label_simple_item_view = null;

    // Listeners are removed through the binding's own references because fragment.next_button and
    // the other fields are already null here.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nicknameItemView.setOnClickListener(null);
    nicknameItemView = null;
    ageItemView.setOnClickListener(null);
    ageItemView = null;
    cityItemView.setOnClickListener(null);
    cityItemView = null;
    jobItemView.setOnClickListener(null);
    jobItemView = null;
    labelItemView.setOnClickListener(null);
    labelItemView = null;

    super.unbind();
  }
}
