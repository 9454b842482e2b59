/*
 * Binds the female basic-profile form's views onto ProfileContentFemaleBasicFragment fields and
 * sends taps on its rows, avatar, contact layout and next button to the fragment's handlers. The
 * superclass binding runs first and covers the base fragment's fields. This class adds its own
 * lookups and listeners. In unbind it clears its own state before letting the superclass clear the
 * rest. Each view that gets a listener is also kept in a private field, since unbind needs it to
 * detach that listener.
 */
package com.caldelia.tggy.business.login.profile.content;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.SimpleItemView;

public final class ProfileContentFemaleBasicFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Fragment being bound; unbind nulls it so a second call throws.
   */
  private ProfileContentFemaleBasicFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the other nine view fields below serve
   * the same purpose.
   */
  private View nextButtonView;

  private View avatarView;

  private View ageItemView;

  private View cityItemView;

  private View jobItemView;

  private View heightItemView;

  private View weightItemView;

  private View wechatLayoutView;

  private View feelingItemView;

  private View tagsItemView;

  @UiThread
  public ProfileContentFemaleBasicFragment_ViewBinding(
      final ProfileContentFemaleBasicFragment target, View source) {
    // Runs before any lookup here, so the base fragment's views are bound first and, because
    // super.unbind comes last, released last.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the id is absent or the view
    // has another type, so a layout edit that removes or retypes a view fails while binding.
    target.subtitle_text_view = Utils.findRequiredViewAsType(source, R.id.subtitle_text_view, "field 'subtitle_text_view'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'scrollView'", ScrollView.class);
    // Found once as a View, cast for the field, and the same instance reused for the listener
    // because next_button is both a field and a click method; the other clickable rows follow this
    // pattern.
    view = Utils.findRequiredView(source, R.id.next_button, "field 'next_button' and method 'next_button'");
    target.next_button = Utils.castView(view, R.id.next_button, "field 'next_button'", NextButton.class);
    nextButtonView = view;
    // Debouncing drops repeat taps that arrive before the first is handled, so a quick double tap
    // calls next_button once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_button();
      }
    });
    view = Utils.findRequiredView(source, R.id.avatar_view, "field 'avatar_view' and method 'avatar_view'");
    // Assigned without a cast because the field is a plain View, so any view type under this id
    // fits.
    target.avatar_view = view;
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.avatar_view();
      }
    });
    // Field-only views are fetched and cast in one step and need no listener cleanup in unbind.
    target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.age_simple_item_view, "field 'age_simple_item_view' and method 'age_simple_item_view'");
    target.age_simple_item_view = Utils.castView(view, R.id.age_simple_item_view, "field 'age_simple_item_view'", SimpleItemView.class);
    ageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.age_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.city_simple_item_view, "field 'city_simple_item_view' and method 'city_simple_item_view'");
    target.city_simple_item_view = Utils.castView(view, R.id.city_simple_item_view, "field 'city_simple_item_view'", SimpleItemView.class);
    cityItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.city_simple_item_view();
      }
    });
    // simple_avatar gets only a field; taps on it reach no handler from this binding.
    target.simple_avatar = Utils.findRequiredViewAsType(source, R.id.simple_avatar, "field 'simple_avatar'", SimpleItemView.class);
    view = Utils.findRequiredView(source, R.id.job_simple_item_view, "field 'job_simple_item_view' and method 'job_simple_item_view'");
    target.job_simple_item_view = Utils.castView(view, R.id.job_simple_item_view, "field 'job_simple_item_view'", SimpleItemView.class);
    jobItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.job_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.height_simple_item_view, "field 'height_simple_item_view' and method 'height_simple_item_view'");
    target.height_simple_item_view = Utils.castView(view, R.id.height_simple_item_view, "field 'height_simple_item_view'", SimpleItemView.class);
    heightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.height_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.weight_simple_item_view, "field 'weight_simple_item_view' and method 'weight_simple_item_view'");
    target.weight_simple_item_view = Utils.castView(view, R.id.weight_simple_item_view, "field 'weight_simple_item_view'", SimpleItemView.class);
    weightItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.weight_simple_item_view();
      }
    });
    // Taps on the ll_wx_invalid layout bound to llWx call wechat_simple_item_view.
    view = Utils.findRequiredView(source, R.id.ll_wx_invalid, "field 'llWx' and method 'wechat_simple_item_view'");
    target.llWx = Utils.castView(view, R.id.ll_wx_invalid, "field 'llWx'", ShapeLinearLayout.class);
    wechatLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wechat_simple_item_view();
      }
    });
    target.tv_contact_warm_txt = Utils.findRequiredViewAsType(source, R.id.tv_contact_warm_txt, "field 'tv_contact_warm_txt'", TextView.class);
    target.tv_name_warm_txt = Utils.findRequiredViewAsType(source, R.id.tv_name_warm_txt, "field 'tv_name_warm_txt'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name_invalid, "field 'llName'", ShapeLinearLayout.class);
    target.fl_name_warm = Utils.findRequiredViewAsType(source, R.id.fl_name_warm, "field 'fl_name_warm'", FrameLayout.class);
    target.contactWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'contactWx'", EditText.class);
    // Here and in the tags binding below, handler names differ from field names: feeling calls
    // relationship_simple_item_view, tags calls label_simple_item_view.
    view = Utils.findRequiredView(source, R.id.feeling, "field 'feeling' and method 'relationship_simple_item_view'");
    target.feeling = Utils.castView(view, R.id.feeling, "field 'feeling'", SimpleItemView.class);
    feelingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.relationship_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.tags, "field 'tags' and method 'label_simple_item_view'");
    target.tags = Utils.castView(view, R.id.tags, "field 'tags'", SimpleItemView.class);
    tagsItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.label_simple_item_view();
      }
    });
    // image_check_fail and fl_contact_warm are field-only bindings with no listener.
    target.image_check_fail = Utils.findRequiredViewAsType(source, R.id.icon_image_check_fail, "field 'image_check_fail'", ImageView.class);
    target.fl_contact_warm = Utils.findRequiredViewAsType(source, R.id.fl_contact_warm, "field 'fl_contact_warm'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProfileContentFemaleBasicFragment target = this.target;
    // A second unbind finds the target already null and throws rather than clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared, field-only ones included, so the fragment
    // drops its references to the destroyed views.
    target.subtitle_text_view = null;
    target.scrollView = null;
    target.next_button = null;
    target.avatar_view = null;
    target.avatar_image_view = null;
    target.etName = null;
    target.age_simple_item_view = null;
    target.city_simple_item_view = null;
    target.simple_avatar = null;
    target.job_simple_item_view = null;
    target.height_simple_item_view = null;
    target.weight_simple_item_view = null;
    target.llWx = null;
    target.tv_contact_warm_txt = null;
    target.tv_name_warm_txt = null;
    target.llName = null;
    target.fl_name_warm = null;
    target.contactWx = null;
    target.feeling = null;
    target.tags = null;
    target.image_check_fail = null;
    target.fl_contact_warm = null;

    // Each anonymous listener holds the fragment through the captured target, so detaching it
    // releases the fragment from these views.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    ageItemView.setOnClickListener(null);
    ageItemView = null;
    cityItemView.setOnClickListener(null);
    cityItemView = null;
    jobItemView.setOnClickListener(null);
    jobItemView = null;
    heightItemView.setOnClickListener(null);
    heightItemView = null;
    weightItemView.setOnClickListener(null);
    weightItemView = null;
    wechatLayoutView.setOnClickListener(null);
    wechatLayoutView = null;
    feelingItemView.setOnClickListener(null);
    feelingItemView = null;
    tagsItemView.setOnClickListener(null);
    tagsItemView = null;

    // Called last so the base binding clears its own fields after this class is done; leaving it
    // out would keep the base fragment's views bound.
    super.unbind();
  }
}
