/*
 * Finds the fragment's tag RecyclerView in the inflated layout and clears it again in unbind, on
 * top of the base fragment bindings. unbind may run only once; a second call throws.
 */
package com.caldelia.tggy.business.invite.tag;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class TagsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TagsFragment fragment;

  @UiThread
  public TagsFragment_ViewBinding(TagsFragment fragment, View view) {
    super(fragment, view);
    this.fragment = fragment;

    // A required lookup: it fails if the layout has no view with the tags id, or if that view is
    // not a RecyclerView.
    fragment.recyclerView = Utils.findRequiredViewAsType(view, R.id.tags, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TagsFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the reference first is what makes a repeated unbind throw.
    this.fragment = null;

    fragment.recyclerView = null;

    super.unbind();
  }
}
