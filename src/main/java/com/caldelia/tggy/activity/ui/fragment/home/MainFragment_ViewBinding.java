/*
 * Binds views from the MainFragment layout to the fragment's fields and routes taps on seven of
 * them to fragment methods, then undoes all of it on unbind. The constructor finds each id in the
 * source view and stores it on the target. For each clickable view it also keeps its own
 * reference, so unbind can detach the listener after the target's fields are cleared. Construction
 * must run on the UI thread before the fragment reads these fields, and a second unbind throws.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.R;

public class MainFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null marks the bindings as already
   * cleared.
   */
  private MainFragment target;

  /**
   * Held apart from target.cityView so unbind can still remove the listener after that field is
   * set to null.
   */
  private View cityClickView;

  private View searchClickView;

  private View sexLogoClickView;

  private View dingweiClickView;

  private View rnrzClickView;

  private View closeDingweiClickView;

  private View mainTitleClickView;

  @UiThread
  public MainFragment_ViewBinding(final MainFragment target, View source) {
    this.target = target;

    View view;
    // One view serves both a field and a click method, so the description names both for the
    // failure message.
    view = Utils.findRequiredView(source, R.id.main_city, "field 'cityView' and method 'clickCity'");
    target.cityView = Utils.castView(view, R.id.main_city, "field 'cityView'", TextView.class);
    cityClickView = view;
    // The debouncing listener collapses rapid repeated taps into one clickCity call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCity();
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'clickSearch'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", ImageView.class);
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // Views with no click method are found and cast in one step and need no stored reference.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SmartTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.sexlogo_view, "field 'sexlogoView' and method 'sexLogo'");
    target.sexlogoView = Utils.castView(view, R.id.sexlogo_view, "field 'sexlogoView'", ImageView.class);
    sexLogoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sexLogo();
      }
    });
    target.tipContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'tipContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_dingwei, "field 'llDingwei' and method 'dingwei'");
    // llDingwei is declared as a plain View, so no cast is needed here.
    target.llDingwei = view;
    dingweiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dingwei();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rnrz, "field 'llRnrz' and method 'rnrz'");
    target.llRnrz = view;
    rnrzClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rnrz();
      }
    });
    target.tvLocationContent = Utils.findRequiredViewAsType(source, R.id.tv_location_content, "field 'tvLocationContent'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.dingwei_close, "field 'ivClose' and method 'closeDingwei'");
    target.ivClose = Utils.castView(view, R.id.dingwei_close, "field 'ivClose'", ImageView.class);
    closeDingweiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeDingwei();
      }
    });
    target.tvNoUser = Utils.findRequiredViewAsType(source, R.id.tv_no_user, "field 'tvNoUser'", TextView.class);
    target.tvBtnLocation = Utils.findRequiredViewAsType(source, R.id.tv_location_btn, "field 'tvBtnLocation'", TextView.class);
    // main_title has only a click method and no field, so the stored reference is the only way
    // unbind can reach it.
    view = Utils.findRequiredView(source, R.id.main_title, "method 'clickMainCount'");
    mainTitleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMainCount();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first so the field can be nulled at once; a second call then
    // sees null and throws.
    MainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields drops its references into the view tree, so a discarded
    // layout is not kept alive through them.
    target.cityView = null;
    target.search = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.sexlogoView = null;
    target.tipContent = null;
    target.llDingwei = null;
    target.llRnrz = null;
    target.tvLocationContent = null;
    target.ivClose = null;
    target.tvNoUser = null;
    target.tvBtnLocation = null;

    // Listeners are detached through the saved references because the target fields are already
    // null, and each anonymous listener captures the fragment.
    cityClickView.setOnClickListener(null);
    cityClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    sexLogoClickView.setOnClickListener(null);
    sexLogoClickView = null;
    dingweiClickView.setOnClickListener(null);
    dingweiClickView = null;
    rnrzClickView.setOnClickListener(null);
    rnrzClickView = null;
    closeDingweiClickView.setOnClickListener(null);
    closeDingweiClickView = null;
    mainTitleClickView.setOnClickListener(null);
    mainTitleClickView = null;
  }
}
