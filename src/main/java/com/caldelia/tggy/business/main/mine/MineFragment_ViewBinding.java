/*
 * Binds the MineFragment profile screen's views onto its fields after the base fragment bindings,
 * and wires debounced clicks. Each view that is both a field and a click target is found once,
 * cast to its field type, and kept for listener removal. Views with clicks but no field are kept
 * only for that removal. Some targets share a method: the nickname and the edit icon both call
 * edit_info, and the two membership rows both call huiyuan. unbind nulls the fields, detaches the
 * listeners and then calls the base unbind; a second call throws.
 */
package com.caldelia.tggy.business.main.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.CircleImageView;
import com.youth.banner.Banner;

public final class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses null to detect a repeat call.
   */
  private MineFragment target;

  /**
   * Each stored view below holds one click target so unbind can remove its listener. There are
   * nine, one per listener set.
   */
  private View view2131329934;

  private View view2131362539;

  private View view2131320894;

  private View view2131321009;

  private View view2131320782;

  private View view2131320812;

  private View view2131320956;

  private View view2131320772;

  private View view2131320773;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is looked up once, cast to CircleImageView for the field, and reused as the click
    // target for ckzy. A view of the wrong type makes the cast throw.
    view = Utils.findRequiredView(source, R.id.avatar_image_view, "field 'avatar_image_view' and method 'ckzy'");
    target.avatar_image_view = Utils.castView(view, R.id.avatar_image_view, "field 'avatar_image_view'", CircleImageView.class);
    view2131329934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ckzy();
      }
    });
    // The nickname text and the edit icon share edit_info, so tapping either one runs the same
    // handler.
    view = Utils.findRequiredView(source, R.id.nickname_text_view, "field 'nickname_text_view' and method 'edit_info'");
    target.nickname_text_view = Utils.castView(view, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    view2131362539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_info();
      }
    });
    // Required lookups throw if the layout lacks the id, so every id bound here must exist in the
    // fragment's layout.
    target.touxiang = Utils.findRequiredViewAsType(source, R.id.touxiang, "field 'touxiang'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_view, "field 'edit_view' and method 'edit_info'");
    target.edit_view = Utils.castView(view, R.id.edit_view, "field 'edit_view'", ImageView.class);
    view2131320894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_info();
      }
    });
    target.sexlogo = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexlogo'", ImageView.class);
    target.age_ll = Utils.findRequiredViewAsType(source, R.id.age_ll, "field 'age_ll'", LinearLayout.class);
    target.work = Utils.findRequiredViewAsType(source, R.id.work, "field 'work'", TextView.class);
    target.work_ll = Utils.findRequiredViewAsType(source, R.id.work_ll, "field 'work_ll'", LinearLayout.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.address_ll = Utils.findRequiredViewAsType(source, R.id.address_ll, "field 'address_ll'", LinearLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", LinearLayout.class);
    target.mine_img_avator = Utils.findRequiredViewAsType(source, R.id.mine_img_avator, "field 'mine_img_avator'", LinearLayout.class);
    target.follow = Utils.findRequiredViewAsType(source, R.id.follow, "field 'follow'", TextView.class);
    target.follow_me = Utils.findRequiredViewAsType(source, R.id.follow_me, "field 'follow_me'", TextView.class);
    target.dianzan = Utils.findRequiredViewAsType(source, R.id.dianzan, "field 'dianzan'", TextView.class);
    target.ll_other = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'll_other'", LinearLayout.class);
    target.last_day = Utils.findRequiredViewAsType(source, R.id.last_day, "field 'last_day'", TextView.class);
    // This membership row calls huiyuan, and the huiyuan_male row below calls the same method.
    view = Utils.findRequiredView(source, R.id.huiyuan, "field 'huiyuan' and method 'huiyuan'");
    target.huiyuan = Utils.castView(view, R.id.huiyuan, "field 'huiyuan'", RelativeLayout.class);
    view2131321009 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huiyuan();
      }
    });
    target.recycler_view_1 = Utils.findRequiredViewAsType(source, R.id.recycler_view_1, "field 'recycler_view_1'", RecyclerView.class);
    target.recycler_view_2 = Utils.findRequiredViewAsType(source, R.id.recycler_view_2, "field 'recycler_view_2'", RecyclerView.class);
    target.text_age = Utils.findRequiredViewAsType(source, R.id.text_age, "field 'text_age'", TextView.class);
    target.ic_me_vip = Utils.findRequiredViewAsType(source, R.id.ic_me_vip, "field 'ic_me_vip'", ImageView.class);
    target.me_vip_txt = Utils.findRequiredViewAsType(source, R.id.me_vip_txt, "field 'me_vip_txt'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.check_status = Utils.findRequiredViewAsType(source, R.id.check_status, "field 'check_status'", ImageView.class);
    // Field names and ids differ here: ivAuth binds iv_auth, and ivShare binds iv_share_icon.
    target.ivAuth = Utils.findRequiredViewAsType(source, R.id.iv_auth, "field 'ivAuth'", ImageView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'ivShare'", ImageView.class);
    // Bound to the field rl_male_vip even though its id is huiyuan_male.
    view = Utils.findRequiredView(source, R.id.huiyuan_male, "field 'rl_male_vip' and method 'huiyuan'");
    target.rl_male_vip = Utils.castView(view, R.id.huiyuan_male, "field 'rl_male_vip'", RelativeLayout.class);
    view2131320956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.huiyuan();
      }
    });
    // tvVipTex binds tv_me_vip_txt, which is separate from me_vip_txt above.
    target.tvVipTex = Utils.findRequiredViewAsType(source, R.id.tv_me_vip_txt, "field 'tvVipTex'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    // Bound as a plain View with no cast, so any view type under view_tips is accepted.
    target.viewTips = Utils.findRequiredView(source, R.id.view_tips, "field 'viewTips'");
    // The id fl_share must resolve to an ImageView, or the cast throws.
    target.iv_share_btn = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'iv_share_btn'", ImageView.class);
    // From here on the targets are click-only: auth, ll_dianzan, ll_follow and ll_be_follow get a
    // stored view and a listener but no fragment field.
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'auth'");
    view2131320782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.auth();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dianzan, "method 'll_dianzan'");
    view2131320812 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_dianzan();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'll_follow'");
    view2131320772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_follow();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_be_follow, "method 'll_be_follow'");
    view2131320773 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_be_follow();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading and nulling target first makes a second unbind fail fast.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled, so the fragment keeps no views from the destroyed layout.
    target.avatar_image_view = null;
    target.nickname_text_view = null;
    target.touxiang = null;
    target.edit_view = null;
    target.sexlogo = null;
    target.age_ll = null;
    target.work = null;
    target.work_ll = null;
    target.address = null;
    target.address_ll = null;
    target.info = null;
    target.mine_img_avator = null;
    target.follow = null;
    target.follow_me = null;
    target.dianzan = null;
    target.ll_other = null;
    target.last_day = null;
    target.huiyuan = null;
    target.recycler_view_1 = null;
    target.recycler_view_2 = null;
    target.text_age = null;
    target.ic_me_vip = null;
    target.me_vip_txt = null;
    target.banner = null;
    target.check_status = null;
    target.ivAuth = null;
    target.tv_tips = null;
    target.ivShare = null;
    target.rl_male_vip = null;
    target.tvVipTex = null;
    target.tvOpen = null;
    target.viewTips = null;
    target.iv_share_btn = null;

    // Listeners are detached from all nine stored views, releasing the anonymous listeners that
    // hold the fragment.
    view2131329934.setOnClickListener(null);
    view2131329934 = null;
    view2131362539.setOnClickListener(null);
    view2131362539 = null;
    view2131320894.setOnClickListener(null);
    view2131320894 = null;
    view2131321009.setOnClickListener(null);
    view2131321009 = null;
    view2131320956.setOnClickListener(null);
    view2131320956 = null;
    view2131320782.setOnClickListener(null);
    view2131320782 = null;
    view2131320812.setOnClickListener(null);
    view2131320812 = null;
    view2131320772.setOnClickListener(null);
    view2131320772 = null;
    view2131320773.setOnClickListener(null);
    view2131320773 = null;

    // Base bindings are released only after this class's own.
    super.unbind();
  }
}
