/*
 * Connects InviteFriendsFragment's annotated fields and click methods to its inflated layout. Ten
 * views are assigned to fields and seven views get click listeners, and unbind() undoes both. Five
 * of the clickable views are not stored in the fragment at all, so the View fields here are the
 * only references kept to them.
 */
package com.caldelia.tggy.business.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.TitleBar;

public class InviteFriendsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private InviteFriendsFragment target;

  /**
   * Each of these View fields holds a clicked view only so unbind() can clear its listener.
   */
  private View inviteView;

  private View llVipView;

  private View llInviteAmountView;

  private View llAmountView;

  private View llInviteCountView;

  private View llFirendView;

  private View ivRulesView;

  @UiThread
  public InviteFriendsFragment_ViewBinding(final InviteFriendsFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so every id
    // here must exist in the inflated layout.
    target.inviteCount = Utils.findRequiredViewAsType(source, R.id.inviteCount, "field 'inviteCount'", TextView.class);
    target.inviteReward = Utils.findRequiredViewAsType(source, R.id.inviteReward, "field 'inviteReward'", TextView.class);
    target.inviteVipReward = Utils.findRequiredViewAsType(source, R.id.inviteVipReward, "field 'inviteVipReward'", TextView.class);
    // invite is both a field and a click target, so one lookup is cast for the field and also
    // given a listener.
    view = Utils.findRequiredView(source, R.id.invite, "field 'invite' and method 'invite'");
    target.invite = Utils.castView(view, R.id.invite, "field 'invite'", TextView.class);
    inviteView = view;
    // Debounced, so a quick second tap is dropped rather than opening the share dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.invite();
      }
    });
    target.inviteVip = Utils.findRequiredViewAsType(source, R.id.inviteVip, "field 'inviteVip'", TextView.class);
    target.ruleDesc = Utils.findRequiredViewAsType(source, R.id.ruleDesc, "field 'ruleDesc'", TextView.class);
    target.inviteImage = Utils.findRequiredViewAsType(source, R.id.inviteImage, "field 'inviteImage'", ImageView.class);
    target.title_bar_sub = Utils.findRequiredViewAsType(source, R.id.title_bar_sub, "field 'title_bar_sub'", TitleBar.class);
    // ll_vip is declared as a plain View, so it is stored without a cast.
    view = Utils.findRequiredView(source, R.id.ll_vip, "field 'll_vip' and method 'vip'");
    target.ll_vip = view;
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vip();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // ll_invite_amount and ll_amount both call amount(); each needs its own listener and stored
    // reference.
    view = Utils.findRequiredView(source, R.id.ll_invite_amount, "method 'amount'");
    llInviteAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amount();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_amount, "method 'amount'");
    llAmountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.amount();
      }
    });
    // The same pairing applies to reward(): ll_invite_count and ll_firend.
    view = Utils.findRequiredView(source, R.id.ll_invite_count, "method 'reward'");
    llInviteCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_firend, "method 'reward'");
    llFirendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reward();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRules, "method 'inviteRules'");
    ivRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.inviteRules();
      }
    });
  }

  @Override
  public void unbind() {
    InviteFriendsFragment target = this.target;
    // this.target is nulled right after this check, so a repeated unbind() fails fast.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.inviteCount = null;
    target.inviteReward = null;
    target.inviteVipReward = null;
    target.invite = null;
    target.inviteVip = null;
    target.ruleDesc = null;
    target.inviteImage = null;
    target.title_bar_sub = null;
    target.ll_vip = null;
    target.recyclerView = null;

    // Listeners are removed from the views held here, including the five the fragment never
    // stores.
    inviteView.setOnClickListener(null);
    inviteView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    llInviteAmountView.setOnClickListener(null);
    llInviteAmountView = null;
    llAmountView.setOnClickListener(null);
    llAmountView = null;
    llInviteCountView.setOnClickListener(null);
    llInviteCountView = null;
    llFirendView.setOnClickListener(null);
    llFirendView = null;
    ivRulesView.setOnClickListener(null);
    ivRulesView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
