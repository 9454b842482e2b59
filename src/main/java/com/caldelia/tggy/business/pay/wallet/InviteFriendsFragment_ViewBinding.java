/*
 * Binds InviteFriendsFragment's views by id into its fields and routes six clickable views to its
 * handler methods. The clickable views are kept in fields so that unbind can detach their
 * listeners. unbind nulls every bound field, throws if the bindings were already cleared, and only
 * then lets the base binding clear its own fields.
 */
package com.caldelia.tggy.business.pay.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;

public class InviteFriendsFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind, which also uses it to detect a second call.
   */
  private InviteFriendsFragment target;

  /**
   * These view fields exist only so that unbind can remove the listeners set in the constructor.
   */
  private View backView;

  private View submitView;

  private View tagTwoView;

  private View tagOneView;

  private View yqsmView;

  private View linkSubmitView;

  @UiThread
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    // The base binding fills the inherited fields before this class binds its own views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so every id here must exist
    // in the inflated view.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'back'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // A DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // calls back() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.descOne = Utils.findRequiredViewAsType(source, R.id.desc_one, "field 'descOne'", TextView.class);
    target.descTwo = Utils.findRequiredViewAsType(source, R.id.desc_two, "field 'descTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'share'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share();
      }
    });
    target.tagOne = Utils.findRequiredViewAsType(source, R.id.tag_one, "field 'tagOne'", TextView.class);
    target.tagOneCount = Utils.findRequiredViewAsType(source, R.id.tag_one_count, "field 'tagOneCount'", TextView.class);
    target.tagTwo = Utils.findRequiredViewAsType(source, R.id.tag_two, "field 'tagTwo'", TextView.class);
    target.tagTwoCount = Utils.findRequiredViewAsType(source, R.id.tag_two_count, "field 'tagTwoCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ts_content = Utils.findRequiredViewAsType(source, R.id.ts_content, "field 'ts_content'", TextSwitcher.class);
    // ll_tag_two and ll_tag_one only carry click handlers; no fragment field points at them.
    view = Utils.findRequiredView(source, R.id.ll_tag_two, "method 'amount'");
    tagTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tag_one, "method 'reward'");
    tagOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.pic_yqyl_yqsm, "method 'yqsm'");
    yqsmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.yqsm();
      }
    });
    view = Utils.findRequiredView(source, R.id.link_submit, "method 'haibaoShare'");
    linkSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.haibaoShare();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsFragment target = this.target;
    // A second unbind fails here instead of calling setOnClickListener on views that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding views that belong to a destroyed layout.
    target.back = null;
    target.descOne = null;
    target.descTwo = null;
    target.submit = null;
    target.tagOne = null;
    target.tagOneCount = null;
    target.tagTwo = null;
    target.tagTwoCount = null;
    target.recyclerView = null;
    target.ts_content = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    tagTwoView.setOnClickListener(null);
    tagTwoView = null;
    tagOneView.setOnClickListener(null);
    tagOneView = null;
    yqsmView.setOnClickListener(null);
    yqsmView = null;
    linkSubmitView.setOnClickListener(null);
    linkSubmitView = null;

    // Called last, after this class has cleared its own bindings.
    super.unbind();
  }
}
