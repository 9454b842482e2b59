/*
 * Connects a MineFragment to the views inside its inflated layout. The constructor looks up each
 * view by resource id, stores typed references in the fragment's fields, and attaches click
 * listeners that forward to fragment methods. The private View fields keep every view that
 * received a listener so that unbind can detach it. unbind reverses the constructor and may run
 * only once: it nulls the fragment's fields, removes every listener, and then lets the base
 * binding release its own part.
 */
package com.caldelia.tggy.business.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment_ViewBinding;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.PileLayout;
import com.caldelia.tggy.view.widget.ShapeTextView;
import com.caldelia.tggy.view.widget.SimpleItemView;

/**
 * Binds one fragment instance. The super call lets the base binding do its share before this class
 * looks up any of MineFragment's own views.
 */
public final class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind and is null afterwards, which is how a second unbind is
   * detected.
   */
  private MineFragment target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can set that listener
   * back to null. Views bound only as fields need no entry here.
   */
  private View vipItemView;

  private View authItemView;

  private View burnItemView;

  private View myAudiosItemView;

  private View inviteItemView;

  private View privateItemView;

  private View imgsPileView;

  private View myVideosItemView;

  private View shareItemView;

  private View earnView;

  private View myImagesItemView;

  private View addView;

  private View updateProfileView;

  private View walletItemView;

  private View burnRecoveryView;

  private View settingItemView;

  private View earnMoneyItemView;

  private View historyFansView;

  private View updateloadView;

  private View gonglueView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    // The base binding runs before any lookup in this class, and its unbind runs last in unbind,
    // so the two stages nest.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or if the view has a
    // different type. The quoted field name appears in that error, so the layout and the fragment
    // must stay in step.
    target.nickname_text_view = Utils.findRequiredViewAsType(source, R.id.nickname_text_view, "field 'nickname_text_view'", TextView.class);
    target.info_text_view = Utils.findRequiredViewAsType(source, R.id.info_text_view, "field 'info_text_view'", TextView.class);
    target.avatar_image_view = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatar_image_view'", ImageView.class);
    // These two are kept as plain View, so no type is checked for them.
    target.tag_text_view = Utils.findRequiredView(source, R.id.tag_text_view, "field 'tag_text_view'");
    target.vip_view = Utils.findRequiredView(source, R.id.vip_view, "field 'vip_view'");
    // One local is reused for every view that needs a listener, whether or not it also fills a
    // field.
    View view;
    // For views with a listener, the lookup and the cast are split. findRequiredView fetches the
    // view once, castView checks its type for the field, and the same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.vip_simple_item_view, "field 'vip_simple_item_view' and method 'vip_simple_item_view'");
    target.vip_simple_item_view = Utils.castView(view, R.id.vip_simple_item_view, "field 'vip_simple_item_view'", SimpleItemView.class);
    vipItemView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a quick double
    // tap calls the fragment handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.vip_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.auth_simple_item_view, "field 'auth_simple_item_view' and method 'auth_simple_item_view'");
    target.auth_simple_item_view = Utils.castView(view, R.id.auth_simple_item_view, "field 'auth_simple_item_view'", SimpleItemView.class);
    authItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.auth_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.burn_simple_item_view, "field 'burn_simple_item_view' and method 'burn_simple_item_view'");
    target.burn_simple_item_view = Utils.castView(view, R.id.burn_simple_item_view, "field 'burn_simple_item_view'", SimpleItemView.class);
    burnItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.burn_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_audios_simple_item_view, "field 'my_audios_simple_item_view' and method 'myVideos'");
    target.my_audios_simple_item_view = Utils.castView(view, R.id.my_audios_simple_item_view, "field 'my_audios_simple_item_view'", SimpleItemView.class);
    myAudiosItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myVideos();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_simple_item_view, "field 'invite_simple_item_view' and method 'invite_simple_item_view'");
    target.invite_simple_item_view = Utils.castView(view, R.id.invite_simple_item_view, "field 'invite_simple_item_view'", SimpleItemView.class);
    inviteItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.invite_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.private_simple_item_view, "field 'private_simple_item_view' and method 'private_simple_item_view'");
    target.private_simple_item_view = Utils.castView(view, R.id.private_simple_item_view, "field 'private_simple_item_view'", SimpleItemView.class);
    privateItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.private_simple_item_view();
      }
    });
    target.tv_visitor_num = Utils.findRequiredViewAsType(source, R.id.tv_visitor_num, "field 'tv_visitor_num'", TextView.class);
    target.pile_layout = Utils.findRequiredViewAsType(source, R.id.pile_layout, "field 'pile_layout'", PileLayout.class);
    // imgs_pile_layout is both a stored PileLayout and a clickable area, unlike pile_layout just
    // above, which gets no listener.
    view = Utils.findRequiredView(source, R.id.imgs_pile_layout, "field 'imgs_pile_layout' and method 'imgs_pile_layout'");
    target.imgs_pile_layout = Utils.castView(view, R.id.imgs_pile_layout, "field 'imgs_pile_layout'", PileLayout.class);
    imgsPileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.imgs_pile_layout();
      }
    });
    target.topMoney = Utils.findRequiredView(source, R.id.topmoney, "field 'topMoney'");
    view = Utils.findRequiredView(source, R.id.my_videos_simple_item_view, "field 'my_videos_simple_item_view' and method 'my_videos_simple_item_view'");
    // This field is assigned without castView, so any View type found under this id is accepted.
    target.my_videos_simple_item_view = view;
    myVideosItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.my_videos_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_simple_item_view, "field 'share_simple_item_view' and method 'share_simple_item_view'");
    target.share_simple_item_view = Utils.castView(view, R.id.share_simple_item_view, "field 'share_simple_item_view'", SimpleItemView.class);
    shareItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.share_simple_item_view();
      }
    });
    target.mineCoinText = Utils.findRequiredViewAsType(source, R.id.mine_coin_text, "field 'mineCoinText'", TextView.class);
    target.mineWalletText = Utils.findRequiredViewAsType(source, R.id.mine_wallet_text, "field 'mineWalletText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.earn, "field 'earn' and method 'earnMoney'");
    target.earn = Utils.castView(view, R.id.earn, "field 'earn'", NextButton.class);
    earnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.earnMoney();
      }
    });
    // The ids city, age and occ fill fields with an st prefix. The quoted names are what a failed
    // lookup reports.
    target.stcity = Utils.findRequiredViewAsType(source, R.id.city, "field 'stcity'", ShapeTextView.class);
    target.stage = Utils.findRequiredViewAsType(source, R.id.age, "field 'stage'", ShapeTextView.class);
    target.stocc = Utils.findRequiredViewAsType(source, R.id.occ, "field 'stocc'", ShapeTextView.class);
    target.sexlogo = Utils.findRequiredViewAsType(source, R.id.sexlogo, "field 'sexlogo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.my_images_simple_item_view, "field 'my_images_simple_item_view' and method 'my_images_simple_item_view'");
    target.my_images_simple_item_view = Utils.castView(view, R.id.my_images_simple_item_view, "field 'my_images_simple_item_view'", SimpleItemView.class);
    myImagesItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.my_images_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_view, "field 'add_view' and method 'add_view'");
    // Like my_videos_simple_item_view, add_view is stored as an uncast View.
    target.add_view = view;
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.add_view();
      }
    });
    target.ll_imgs = Utils.findRequiredViewAsType(source, R.id.ll_imgs, "field 'll_imgs'", LinearLayout.class);
    // From here on the views only get listeners. The fragment keeps no field for them, so the
    // listener field is this binding's only reference to each one.
    view = Utils.findRequiredView(source, R.id.update_profile_view, "method 'update_profile_view'");
    updateProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.update_profile_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_simple_item_view, "method 'wallet_simple_item_view'");
    walletItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.wallet_simple_item_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.burn_recovery_view, "method 'burn_recovery_view'");
    burnRecoveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.burn_recovery_view();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_item, "method 'goSetting'");
    settingItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.goSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.earnmoney_simple_item_view, "method 'myCoin'");
    earnMoneyItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.myCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.history_fans, "method 'historyFans'");
    historyFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.historyFans();
      }
    });
    view = Utils.findRequiredView(source, R.id.updateload, "method 'updateload'");
    updateloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.updateload();
      }
    });
    view = Utils.findRequiredView(source, R.id.gonglue, "method 'gonglue'");
    gonglueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.gonglue();
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first to mark the binding as spent. The local copy keeps the fragment
    // available for the lines below.
    this.target = null;

    // Nulling the fragment's fields drops its references into the layout, so it no longer points
    // at views from the released tree.
    target.nickname_text_view = null;
    target.info_text_view = null;
    target.avatar_image_view = null;
    target.tag_text_view = null;
    target.vip_view = null;
    target.vip_simple_item_view = null;
    target.auth_simple_item_view = null;
    target.burn_simple_item_view = null;
    target.my_audios_simple_item_view = null;
    target.invite_simple_item_view = null;
    target.private_simple_item_view = null;
    target.tv_visitor_num = null;
    target.pile_layout = null;
    target.imgs_pile_layout = null;
    target.topMoney = null;
    target.my_videos_simple_item_view = null;
    target.share_simple_item_view = null;
    target.mineCoinText = null;
    target.mineWalletText = null;
    target.earn = null;
    target.stcity = null;
    target.stage = null;
    target.stocc = null;
    target.sexlogo = null;
    target.my_images_simple_item_view = null;
    target.add_view = null;
    target.ll_imgs = null;

    // Each anonymous listener captures the fragment, so a listener left attached would keep the
    // fragment reachable from its view. Listeners are therefore removed before the view references
    // are dropped.
    vipItemView.setOnClickListener(null);
    vipItemView = null;
    authItemView.setOnClickListener(null);
    authItemView = null;
    burnItemView.setOnClickListener(null);
    burnItemView = null;
    myAudiosItemView.setOnClickListener(null);
    myAudiosItemView = null;
    inviteItemView.setOnClickListener(null);
    inviteItemView = null;
    privateItemView.setOnClickListener(null);
    privateItemView = null;
    imgsPileView.setOnClickListener(null);
    imgsPileView = null;
    myVideosItemView.setOnClickListener(null);
    myVideosItemView = null;
    shareItemView.setOnClickListener(null);
    shareItemView = null;
    earnView.setOnClickListener(null);
    earnView = null;
    myImagesItemView.setOnClickListener(null);
    myImagesItemView = null;
    addView.setOnClickListener(null);
    addView = null;
    updateProfileView.setOnClickListener(null);
    updateProfileView = null;
    walletItemView.setOnClickListener(null);
    walletItemView = null;
    burnRecoveryView.setOnClickListener(null);
    burnRecoveryView = null;
    settingItemView.setOnClickListener(null);
    settingItemView = null;
    earnMoneyItemView.setOnClickListener(null);
    earnMoneyItemView = null;
    historyFansView.setOnClickListener(null);
    historyFansView = null;
    updateloadView.setOnClickListener(null);
    updateloadView = null;
    gonglueView.setOnClickListener(null);
    gonglueView = null;

    // The base binding is released last, mirroring its first place in the constructor.
    super.unbind();
  }
}
