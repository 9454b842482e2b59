/*
 * Butter Knife binding for TopListFragment: the constructor assigns the four views by id and
 * attaches click listeners. Those listeners forward taps on the invite view to invite() and taps
 * on the inviteTop view to inviteTop(). The two clickable views are kept so that unbind can detach
 * their listeners after clearing the fragment's fields.
 */
package com.caldelia.tggy.business.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;

public class TopListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TopListFragment fragment;

  private View inviteView;

  private View inviteTopView;

  @UiThread
  public TopListFragment_ViewBinding(final TopListFragment fragment, View source) {
    super(fragment, source);

    this.fragment = fragment;

    fragment.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    View view;
    // The view is looked up once and then used both as the typed field and as the click target.
    // The description string names both uses for the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'invite'");
    fragment.invite = Utils.castView(view, R.id.invite, "field 'invite'", NextButton.class);
    inviteView = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables clicks on
    // the next main-thread pass, so a double tap opens the share dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.invite();
      }
    });
    view = Utils.findRequiredView(source, R.id.inviteTop, "field 'inviteTop' and method 'inviteTop'");
    fragment.inviteTop = Utils.castView(view, R.id.inviteTop, "field 'inviteTop'", TextView.class);
    // Kept so that unbind can remove this click listener.
    inviteTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.inviteTop();
      }
    });
    fragment.inviteDesc = Utils.findRequiredViewAsType(source, R.id.inviteDesc, "field 'inviteDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    TopListFragment target = this.fragment;
    // Unbinding twice throws, because the first call clears the fragment reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    target.image = null;
    target.invite = null;
    target.inviteTop = null;
    target.inviteDesc = null;

    // Detaching the listeners stops a late click from calling into a fragment whose fields are
    // already null.
    inviteView.setOnClickListener(null);
    inviteView = null;
    inviteTopView.setOnClickListener(null);
    inviteTopView = null;

    super.unbind();
  }
}
