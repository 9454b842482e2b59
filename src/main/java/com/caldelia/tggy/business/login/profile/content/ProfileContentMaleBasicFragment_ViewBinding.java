/*
 * Binds the male basic profile fragment's views: the constructor finds ten views in the root by
 * id, casts each to its field type and stores it on the fragment. Six of them also get a debounced
 * click listener that calls the fragment's handler for that row; for example, the age row calls
 * age_simple_item_view. unbind clears the fragment's fields, detaches those six listeners and then
 * calls the base unbind; it can run only once per binding.
 */
package com.caldelia.tggy.business.login.profile.content;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public final class ProfileContentMaleBasicFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ProfileContentMaleBasicFragment target;

  /**
   * Click-bound views are kept so unbind can remove their listeners; the warning views and the
   * name box take no clicks and are not kept.
   */
  private View nextButtonView;

  private View avatarView;

  private View ageView;

  private View cityView;

  private View jobView;

  private View tagView;

  /**
   * Must run on the UI thread with a root that holds every bound id. A missing id or wrong view
   * type throws with the field name in the message, before any later view is bound.
   */
  @UiThread
  public ProfileContentMaleBasicFragment_ViewBinding(
      final ProfileContentMaleBasicFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Clickable views are looked up and cast in two steps so the same View can be stored on the
    // fragment and also given a listener.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", ShapeTextView.class);
    nextButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_image_view, "field 'avatar_image_view' and method 'avatar_view'");
    target.avatar_image_view = Utils.castView(view, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatar_view();
      }
    });
    // These four views are looked up and cast in one step because they need no listener.
    target.flNameInvalid = Utils.findRequiredViewAsType(source, R.id.fl_name_invalid, "field 'flNameInvalid'", FrameLayout.class);
    target.tvInvalidContent = Utils.findRequiredViewAsType(source, R.id.tv_invalid_content, "field 'tvInvalidContent'", TextView.class);
    target.llNameInvalid = Utils.findRequiredViewAsType(source, R.id.ll_name_invalid, "field 'llNameInvalid'", ShapeLinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age' and method 'age_simple_item_view'");
    target.tv_age = Utils.castView(view, R.id.tv_age, "field 'tv_age'", TextView.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.age_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'city_simple_item_view'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.city_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job, "field 'tvJob' and method 'job_simple_item_view'");
    target.tvJob = Utils.castView(view, R.id.tv_job, "field 'tvJob'", TextView.class);
    jobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.job_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'label_simple_item_view'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    tagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.label_simple_item_view();
      }
    });
  }

  @Override
  public void unbind() {
    ProfileContentMaleBasicFragment target = this.target;
    // target is cleared before anything else, so a second call fails here rather than on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_button = null;
    target.avatar_image_view = null;
    target.flNameInvalid = null;
    target.tvInvalidContent = null;
    target.llNameInvalid = null;
    target.etName = null;
    target.tv_age = null;
    target.tvCity = null;
    target.tvJob = null;
    target.tvTag = null;

    // The listeners capture the fragment, so removing them stops the views from holding it after
    // unbind.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    jobView.setOnClickListener(null);
    jobView = null;
    tagView.setOnClickListener(null);
    tagView = null;

    // The base binding is released after this class's own fields.
    super.unbind();
  }
}
