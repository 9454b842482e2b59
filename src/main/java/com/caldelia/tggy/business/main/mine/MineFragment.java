/*
 * Shows the signed-in user's own profile screen and keeps it in step with the server. Whenever the
 * fragment becomes visible, resumes, gets a matching activity result or receives a profile,
 * VIP-payment or reality-confirmation event, loadUserIndex fetches the user index. bindUserInfo
 * then writes key fields into the AccountManager singleton and fills the bound views. It picks one
 * of four static menu lists by gender and lite mode and installs it in a four-column grid whose
 * clicks come back to onItemClick, which dispatches on each item's icon resource. A RongIM
 * unread-count callback later sets the visit-log badge and refreshes that grid, and banner
 * visibility is applied both at view creation and after each bind.
 */
package com.caldelia.tggy.business.main.mine;

import com.business.event.BaseEvent;
import com.business.router.ChatRequest;
import com.business.app.AppContextHolder;
import com.business.util.ClipboardUtil;
import com.business.util.DensityUtil;
import com.business.util.SpUtil;
import com.business.util.ToastUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatsAgent;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.aop.annotation.TryCatchHandler;
import com.business.router.ChatLauncher;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.AllLikeFragment;
import com.caldelia.tggy.activity.ui.activity.FavListFragment;
import com.caldelia.tggy.activity.ui.fragment.CardCouponFragment;
import com.caldelia.tggy.activity.ui.fragment.FavBeListFragment;
import com.caldelia.tggy.activity.ui.fragment.home.DynamicFragment;
import com.caldelia.tggy.activity.ui.myaudios.MyAudiosFragment;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.detail.myvideos.MyVideosFemaleFragment;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.login.profile.ProfileOptions;
import com.caldelia.tggy.business.profile.update.ProfileUpdatedEvent;
import com.caldelia.tggy.business.login.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.main.mine.blacklist.BlacklistFragment;
import com.caldelia.tggy.business.pay.vip.VipPayEvent;
import com.caldelia.tggy.business.user.UserVisitLogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.response.user.UserIndexResponse;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.util.JumpHelper;
import com.caldelia.tggy.view.widget.CircleImageView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 我的
 */
public final class MineFragment extends BaseFragment implements MineMeAdapter.OnItemClickListener2 {
    /**
     * onActivityResult matches this code, together with RESULT_OK, to reload the user index.
     */
    private static final int REQUEST_CODE_REFRESH = 1;
    private static final int MODE_DEFAULT_TWO = 2;
    private static final int TWO_MINUTES_MS = 2 * 60 * 1000;
    private static final int TWENTY_SECONDS_MS = 20 * 1000;
    private static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * The menu lists are static, so the static block fills them once per class load and every
     * instance shares them. bindUserInfo copies only references, so setMenuBadge writes into these
     * shared Data objects.
     */
    private static final List<MineMeAdapter.Data> maleMenuItems = new ArrayList<>();   //男用户菜单
    private static final List<MineMeAdapter.Data> femaleMenuItems = new ArrayList<>(); //女用户菜单
    /**
     * The VIP-named lists are filled only if lite mode is on when the class initialises, and
     * otherwise stay empty. bindUserInfo selects them only when isLiteMode() is true at bind time.
     */
    private static final List<MineMeAdapter.Data> maleVipMenuItems = new ArrayList<>();
    private static final List<MineMeAdapter.Data> femaleVipMenuItems = new ArrayList<>();

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.info)
    LinearLayout info;
    @BindView(R.id.recycler_view_1)
    RecyclerView recycler_view_1;
    @BindView(R.id.recycler_view_2)
    RecyclerView recycler_view_2;
    @BindView(R.id.ll_other)
    LinearLayout ll_other;
    //用户头像
    @BindView(R.id.avatar_image_view)
    CircleImageView avatar_image_view;
    //昵称
    @BindView(R.id.nickname_text_view)
    TextView nickname_text_view;
    @BindView(R.id.check_status)
    ImageView check_status; //认证状态
    @BindView(R.id.touxiang)
    ImageView touxiang;
    @BindView(R.id.huiyuan)
    RelativeLayout huiyuan;
    @BindView(R.id.huiyuan_male)
    RelativeLayout rl_male_vip;
    @BindView(R.id.iv_auth)
    ImageView ivAuth;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.follow_me)
    TextView follow_me;
    @BindView(R.id.dianzan)
    TextView dianzan;
    // 性别
    @BindView(R.id.sexlogo)
    ImageView sexlogo;
    // 年龄
    @BindView(R.id.text_age)
    TextView text_age;
    // 地址
    @BindView(R.id.address)
    TextView address;
    // 工作
    @BindView(R.id.work)
    TextView work;
    @BindView(R.id.me_vip_txt)
    TextView me_vip_txt;
    @BindView(R.id.last_day)
    TextView last_day;
    // 编辑图标
    @BindView(R.id.edit_view)
    ImageView edit_view;
    // vip图标
    @BindView(R.id.ic_me_vip)
    ImageView ic_me_vip;
    // 年龄背景
    @BindView(R.id.age_ll)
    LinearLayout age_ll;
    // 工作
    @BindView(R.id.work_ll)
    LinearLayout work_ll;
    // 地址背景
    @BindView(R.id.address_ll)
    LinearLayout address_ll;
    @BindView(R.id.mine_img_avator)
    LinearLayout mine_img_avator;

    @BindView(R.id.tv_me_vip_txt)
    TextView tvVipTex;

    @BindView(R.id.tv_open)
    TextView tvOpen;

    // 分享图标
    @BindView(R.id.iv_share_icon)
    ImageView ivShare;

    @BindView(R.id.view_tips) //小红点view
    View viewTips;

    @BindView(R.id.fl_share)
    ImageView iv_share_btn;

    /**
     * Set from response.data on each successful load.
     */
    UserIndexResponse.Data userData;
    /**
     * The last response that was bound. It is null until the first successful load, and auth and
     * huiyuan return early while it is null.
     */
    private UserIndexResponse userIndex;

    static {
        // Entries are identified later by their icon resource id, both in setMenuBadge and in
        // onItemClick, so each drawable must stay unique within a list. The order added here is
        // the order shown in the grid.
        maleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_wdqb, "", false));
        maleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_wdxc, "", false));
        maleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_wdkq, "", false));
        maleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_wddt, "", false));
        maleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_sklw, "", false));
        maleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_gzgzh, "", false, ""));
        maleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_lxkf, "", false));
        maleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_setting, "", false));

        // Lite mode and isDynamicEnabled are read only here, during class initialisation, so a
        // later change of either does not rebuild these lists.
        if (AccountManager.getInstance().isLiteMode()) {
            if (AccountManager.getInstance().isDynamicEnabled()) {
                maleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_wddt, "", false));
            }
            maleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_wdxc, "", false));
            maleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_sklw, "", false));
            maleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_lxkf, "", false));
            maleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_setting, "", false));
        }

        femaleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_wdxc, "", false));
        femaleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_wddt, "", false));
        femaleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_sklw, "", false));
        femaleMenuItems.add(new MineMeAdapter.Data(R.drawable.me_privacy, "", false));
        femaleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_gzgzh, "", false, ""));
        femaleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_lxkf, "", false));
        femaleMenuItems.add(new MineMeAdapter.Data(R.drawable.me_black_list, "", false));
        femaleMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_setting, "", false));

        // The female VIP list follows the same rule: it is built only if lite mode is on at class
        // load, and the pic_me_wddt entry only if dynamics are enabled at that moment.
        if (AccountManager.getInstance().isLiteMode()) {
            femaleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_wdxc, "", false));
            if (AccountManager.getInstance().isDynamicEnabled()) {
                femaleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_wddt, "", false));
            }
            femaleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_sklw, "", false));
            femaleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.me_privacy, "", false));
            femaleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_lxkf, "", false));
            femaleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.me_black_list, "", false));
            femaleVipMenuItems.add(new MineMeAdapter.Data(R.drawable.pic_me_setting, "", false));
        }
    }

    /**
     * AccountManager is updated before any view is touched, so other readers of AccountManager see
     * the new VIP, confirmation, nickname, icon and expiry values. The method then fills the
     * header and takes the gender branch. It rebuilds the grid and applies banner visibility last,
     * so that step can override the VIP panels. Its only caller here is loadUserIndex's onSuccess,
     * so the bound views already exist.
     */
    private void bindUserInfo(@NonNull UserIndexResponse userIndex) {
        // Only the integer 1 counts as true for these two flags here, while the branches below
        // test the same fields through Gender.isTrue.
        AccountManager.getInstance().isVip = userIndex.data.self_info.is_vip == 1;
        AccountManager.getInstance().isConfirmed = userIndex.data.self_info.is_confirmed == 1;
        AccountManager.getInstance().nickname = userIndex.data.self_info.nickname;
        AccountManager.getInstance().icon = userIndex.data.self_info.icon;
        AccountManager.getInstance().vipOverdue = userIndex.data.self_info.vip_overdue;

        AccountManager.getInstance().setUserIndex(userIndex);
        this.userIndex = userIndex;

        ImageLoader.loadAvatar(avatar_image_view, userIndex.data.self_info.icon, userIndex.data.self_info.sex);

        nickname_text_view.setText(this.userIndex.data.self_info.nickname);
        text_age.setText(String.valueOf(this.userIndex.data.self_info.age));
        // The city name is resolved from city_id through CityManager rather than taken from the
        // response as text.
        address.setText(CityManager.getInstance().getCityName(userIndex.data.self_info.city_id, null, "", false));

        //关注、被关注
        follow.setText(String.valueOf(userIndex.data.self_info.favor_num));
        follow_me.setText(String.valueOf(userIndex.data.self_info.be_favored_num));
        dianzan.setText(String.valueOf(userIndex.data.self_info.like_num));


        // mine_img_avator is shown or hidden on each bind from
        // AccountManager.isMineImageVisible(), independent of gender.
        mine_img_avator.setVisibility(AccountManager.getInstance().isMineImageVisible() ?
                View.VISIBLE : View.GONE);
        // This runs on every bind, so each load installs a new WebPDrawable and a new click
        // listener on the share button.
        initShareIcon();

        // Everything below branches on this flag, and any sex value that Gender.isFemale rejects
        // takes the male branch.
        boolean isFemale = Gender.isFemale(userIndex.data.self_info.sex);

        // A new list is made on each bind, but it holds the same Data objects as the chosen static
        // list.
        final List<MineMeAdapter.Data> menuItems = new ArrayList<>();
        // For female users huiyuan is shown, the male VIP panel is GONE and the share icon is
        // hidden. touxiang and the red-dot viewTips toggle in opposite ways: a confirmed user sees
        // touxiang without the dot, and an unconfirmed user sees the dot without touxiang.
        if (isFemale) {
            rl_male_vip.setVisibility(View.GONE);
            huiyuan.setVisibility(View.VISIBLE);
            ivAuth.setImageResource(R.drawable.my_await_auth);
            tv_tips.setText(Gender.isTrue(userIndex.data.self_info.is_confirmed) ? "" : "");
            ivShare.setVisibility(View.GONE);
            touxiang.setVisibility(Gender.isTrue(userIndex.data.self_info.is_confirmed) ?
                    View.VISIBLE : View.GONE);
            viewTips.setVisibility(Gender.isTrue(userIndex.data.self_info.is_confirmed) ?
                    View.GONE : View.VISIBLE);
            touxiang.setImageResource(R.drawable.rzbs);
            sexlogo.setImageResource(R.drawable.ic_female);
            age_ll.setBackgroundResource(R.drawable.mine_female_age);
            work.setText(ProfileOptions.getInstance().getFemaleWork(userIndex.data.self_info.work, ""));
            me_vip_txt.setText("");
            // deposit_num_str is concatenated onto a string literal, so a null value would appear
            // as the text "null" rather than throw.
            String lastDay = "" + userIndex.data.self_info.deposit_num_str;
            last_day.setText(lastDay);
            menuItems.addAll(AccountManager.getInstance().isLiteMode() ? femaleVipMenuItems : femaleMenuItems);
            // An Integer argument makes setMenuBadge set resJiaobiaoIcon on the pic_rzzx entry.
            // Unconfirmed users get pic_me_wrz and confirmed users get 0.
            if (!Gender.isTrue(userIndex.data.self_info.is_confirmed)) {
                setMenuBadge(menuItems, R.drawable.pic_rzzx, R.drawable.pic_me_wrz);
            } else {
                setMenuBadge(menuItems, R.drawable.pic_rzzx, 0);
            }
        } else {
            // For male users the male VIP panel is shown, huiyuan is INVISIBLE so it keeps its
            // layout space, and the share icon is visible. touxiang appears only for a VIP outside
            // lite mode.
            rl_male_vip.setVisibility(View.VISIBLE);
            huiyuan.setVisibility(View.INVISIBLE);
            ivAuth.setImageResource(R.drawable.my_recommendation);
            tv_tips.setText("");
            ivShare.setVisibility(View.VISIBLE);
            touxiang.setVisibility(Gender.isTrue(userIndex.data.self_info.is_vip)
                    && !AccountManager.getInstance().isLiteMode() ? View.VISIBLE : View.GONE);
            // VipStyleHelper.bindVipIcon is applied to touxiang whatever visibility the line above
            // gave it.
            com.caldelia.tggy.util.VipStyleHelper.bindVipIcon(touxiang);
            sexlogo.setImageResource(R.drawable.ic_male);
            age_ll.setBackgroundResource(R.drawable.mine_male_age);
            menuItems.addAll(AccountManager.getInstance().isLiteMode() ? maleVipMenuItems : maleMenuItems);
            work.setText(ProfileOptions.getInstance().getMaleWork(userIndex.data.self_info.work, ""));
            me_vip_txt.setText("");
            // For a VIP, formatVipDate turns vip_overdue from the yyyy-MM-dd pattern into
            // yyyy/MM/dd before display. If parsing fails, the raw string is shown.
            if (Gender.isTrue(userIndex.data.self_info.is_vip)) {
                String vipDate = formatVipDate(userIndex.data.self_info.vip_overdue);
                String vipDateStr = "" + vipDate;
                tvVipTex.setText(vipDateStr);
                tvOpen.setText("");
            } else {
                tvVipTex.setText("");
                tvOpen.setText("");
            }
        }
        // The unread count of SYSTEM conversations arrives asynchronously, possibly after
        // setAdapter below. That is why the callback edits the shared Data objects and calls
        // notifyDataSetChanged on whatever adapter recycler_view_2 then holds. Errors are ignored,
        // which leaves the previous badge in place.
        RongIM.getInstance().
                getUnreadCount(Conversation.ConversationType.SYSTEM, "", new RongIMClient.ResultCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer integer) {
                        // The ternary mixes a String and an Integer, and String.valueOf turns
                        // either one into text so that setMenuBadge takes its String path. For
                        // example, 150 gives "99+", 7 gives "7", and zero or less takes the else
                        // branch.
                        if (integer>0){
                            setMenuBadge(menuItems, R.drawable.pic_me_sklw, String.valueOf(integer>99?"99+":integer));
                        }else {
                            setMenuBadge(menuItems, R.drawable.pic_me_sklw, "");
                        }
                        RecyclerView.Adapter adapter=recycler_view_2.getAdapter();
                        if (adapter != null){
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });

        // Only entries whose first flag is false go to recycler_view_2. Because the filtered list
        // holds the same objects, later badge edits reach the adapter.
        final List<MineMeAdapter.Data> materFunctionItems = filterMenuItems(menuItems, false);
        // A new four-column GridLayoutManager is set on every bind.
        recycler_view_2.setLayoutManager(new GridLayoutManager(getHostContext(), 4));
        // Binding repeats on every resume and visibility change, and each added decoration would
        // stack its offsets, so the count check keeps the decoration to one. It is also skipped
        // for four items or fewer, which fit in one row, but it is added on a later bind once the
        // list grows past four.
        if (recycler_view_2.getItemDecorationCount() == 0 && materFunctionItems.size() > 4) {
            recycler_view_2.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    int id = parent.getChildAdapterPosition(view);
                    // Integer division by the column count gives the row number, and only row 0
                    // gets a 25dp bottom gap. For example, position 3 gives 3/4 = 0 and gets the
                    // gap, while position 5 gives 5/4 = 1 and gets no offset.
                    if (id / 4 == 0) {
                        outRect.set(0, 0, 0, DensityUtil.dp2px(25));
                    }
                }
            });
        }
        // A new MineMeAdapter is created on each bind with this fragment as its listener, so grid
        // clicks arrive in onItemClick.
        recycler_view_2.setAdapter(new MineMeAdapter(materFunctionItems, false, this));

        // Value 2 shares the branch of 4. Any value other than 2, 3 or 4 hides check_status.
        switch (userIndex.data.self_info.is_real_account) {
            case 2:
            case 4: //等待认证
                check_status.setImageResource(R.drawable.me_shz);
                check_status.setVisibility(View.VISIBLE);
                break;
            case 3://失败
                check_status.setImageResource(R.drawable.me_wtg);
                check_status.setVisibility(View.VISIBLE);
                break;
            default:
                check_status.setVisibility(View.GONE);
                break;
        }

        // This comes after the gender branch because it may force both VIP panels GONE, overriding
        // what that branch set.
        updateBannerVisibility();
    }

    /**
     * Opens the share page URL from JumpHelper inside WebViewFragment. The View argument is not
     * read.
     */
    private void openWebPage(View v) {
        FragmentNavigator.startWithArgs(this, WebViewFragment.createIntent(JumpHelper.getSharePageUrl()));
    }

    /**
     * Updates every entry whose icon equals resId, so duplicates all change and no match changes
     * nothing. A String sets jiaobiaoStr and an Integer sets resJiaobiaoIcon, while any other
     * type, or null, is ignored.
     */
    private void setMenuBadge(List<MineMeAdapter.Data> menuItems, int resId, Object o) {
        for (MineMeAdapter.Data data : menuItems) {
            if (resId == data.icon) {
                if (o instanceof String) {
                    data.jiaobiaoStr = (String) o;
                } else if (o instanceof Integer) {
                    data.resJiaobiaoIcon = (Integer) o;
                }
            }
        }
    }

    /**
     * Returns at once in lite mode. Otherwise the current time is stored under KEY_LAST_WX_TIME
     * before the dialog appears, so the stamp is written even if the user then cancels.
     */
    @TryCatchHandler
    private void showWechatDialog() {
        if (AccountManager.getInstance().isLiteMode()) return;
        SpUtil.putLong("KEY_LAST_WX_TIME", System.currentTimeMillis());
        String tips = "关注微信公众号:【示例小站】，最新下载链接实时更新，关注不迷路！";
        SpannableStringBuilder builder = new SpannableStringBuilder(tips);
        // The highlight range comes from searching tips for the same bracketed literal, so the two
        // literals must stay identical. If they differ, indexOf returns -1 and the span range
        // becomes invalid.
        int start = tips.indexOf("【示例小站】");
        int end = start + "【示例小站】".length();
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5C0C")), start, end, 0);

        // The OK handler copies getWechatAccount() to the clipboard as unlabelled plain text,
        // shows a toast and calls JumpHelper.openWechat. An exception in any of these steps goes
        // to the catch block, which shows a toast instead. Both handlers return true, so either
        // button closes the dialog.
        SpecialCommonDialogFragment.Builder
                .create("wechat_wx", new SpannableStringBuilder(builder))
                .setOk("点击复制公众号")
                .setCancelable(true)
                .show(getChildFragmentManager(), new SpecialCommonDialogFragment.DismissCallback() {
                    @Override
                    public boolean shouldDismissOnOk(@NonNull String tag) {
                        try {
                            ClipboardUtil.getClipboardManager().setPrimaryClip(ClipData.newPlainText(null, AccountManager.getInstance().getWechatAccount()));
                            ToastUtil.show("");
                            JumpHelper.openWechat();
                        } catch (Exception e) {
                            ToastUtil.show("");
                        }

                        return true;
                    }

                    @Override
                    public boolean shouldDismissOnCancel(@NonNull String tag) {
                        return true;
                    }
                });
    }

    /**
     * Keeps, in their original order, the entries whose first flag equals firstPart. It returns a
     * new list holding the same Data objects, and empty input gives an empty list.
     */
    private List<MineMeAdapter.Data> filterMenuItems(List<MineMeAdapter.Data> menuItems, boolean firstPart) {
        final List<MineMeAdapter.Data> list = new ArrayList<>();
        for (MineMeAdapter.Data data : menuItems) {
            if (data.first == firstPart) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * Loads an animated WebP through an AssetStreamLoader built on the application context, shows
     * it in iv_share_btn and makes a click open the share web page.
     */
    private void initShareIcon(){

        AssetStreamLoader loader=new AssetStreamLoader(AppContextHolder.getContext(),"");
        WebPDrawable webPDrawable=new WebPDrawable(loader);
        iv_share_btn.setImageDrawable(webPDrawable);
        iv_share_btn.setOnClickListener(v-> {
            openWebPage(v);
        });
    }

    /**
     * When AccountManager reports banners as hidden, both VIP panels are forced GONE along with
     * the banner. Otherwise only the banner is made visible, and the panels keep whatever
     * bindUserInfo gave them.
     */
    private void updateBannerVisibility() {
        boolean hideBanner = AccountManager.getInstance().isBannerHidden();
        if (hideBanner) {
            rl_male_vip.setVisibility(View.GONE);
            huiyuan.setVisibility(View.GONE);
        }
        banner.setVisibility(hideBanner ? View.GONE : View.VISIBLE);
    }


    @Override
    protected int getContentLayoutRes() {
        return R.layout.new_mine_layout;
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return false;
    }

    @Override
    public String getStatPageName() {
        return "6";
    }

    /**
     * Before the first load this does nothing, not even hiding the dot. Unconfirmed female users
     * go to the auth guide, confirmed female users get a toast, and everyone else gets the share
     * dialog.
     */
    @OnClick(R.id.iv_auth)
    void auth() {
        if (userIndex == null) return;

        if (Gender.isFemale(userIndex.data.self_info.sex)) {
            if (!Gender.isTrue(userIndex.data.self_info.is_confirmed)) {
                ChatLauncher.launch(new ChatRequest("/yueniao/AuthGuideActivity"));
            }else {
                ToastUtil.show("");
            }
        } else {
            ShareDialogFragment.showNonNewUserDialog(getChildFragmentManager(), "3");
        }

        // 点击后隐藏小红点
        viewTips.setVisibility(View.GONE);
        // The preference is written here, but for female users the next bind sets viewTips again
        // from is_confirmed.
        PreferenceHelper.getInstance().put("MINE_RED_POINT", true);
    }

    /**
     * Reloads on every change to visible. onResume also reloads, so either path fetches fresh
     * data.
     */
    @Override
    protected void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            loadUserIndex();
        }
    }

    /**
     * Any of the three event types triggers a reload, and all other events are ignored.
     */
    @Override
    public void handleMainEvent(BaseEvent event) {
        // 编辑成功或是 支付成功
        if (event instanceof ProfileUpdatedEvent || event instanceof VipPayEvent || event instanceof ConfirmRealityEvent) {
            loadUserIndex();
        }
    }

    /**
     * Opens the detail route for the current user's own id, with type "13".
     */
    @OnClick(R.id.top_msg_btn)
    void ckzy() {
        ChatRequest request = new ChatRequest("/yueniao/DetailActivity");
        request.userId = AccountManager.getInstance().getUserId();
        request.type = "13";
        ChatLauncher.launch(request);
    }

    /**
     * Both the edit icon and touxiang open ProfileUpdateFragment.
     */
    @OnClick({R.id.edit_view, R.id.touxiang})
    void edit_info() {
        FragmentNavigator.startFragment(this, ProfileUpdateFragment.class);
    }

    /**
     * The route is chosen by Gender.isCurrentUserFemale, not by the loaded sex. userIndex only
     * gates the call until the first load.
     */
    @OnClick({R.id.ic_me_vip, R.id.ic_me_vip_male})
    void huiyuan() {
        if (userIndex == null) return;

        final ChatRequest chatRequest = !Gender.isCurrentUserFemale() ? new ChatRequest("/yueniao/VipActivity") : new ChatRequest("/yueniao/FemaleTimesActivity");
        ChatLauncher.launch(chatRequest);
    }

    /**
     * The three counter labels each open a list screen: me_unlike_count opens FavBeListFragment,
     * dianzan_text_view opens AllLikeFragment and follow_text_view opens FavListFragment.
     */
    @OnClick(R.id.me_unlike_count)
    void ll_be_follow() {
        FragmentNavigator.startFragment(this, FavBeListFragment.class);
    }

    @OnClick(R.id.dianzan_text_view)
    void ll_dianzan() {
        FragmentNavigator.startFragment(this, AllLikeFragment.class);
    }

    @OnClick(R.id.follow_text_view)
    void ll_follow() {
        FragmentNavigator.startFragment(this, FavListFragment.class);
    }

    /**
     * Fetches the user index through requestWithLoading. On success it stores the data, binds it
     * and stops the refresh indicator. On error it only stops the indicator, so the screen and
     * userIndex keep their previous values, or null if nothing has loaded yet.
     */
    private void loadUserIndex() {
        requestWithLoading(0, ApiRequests.user.getUserIndex(), new ResponseCallback<UserIndexResponse>() {
            @Override
            public void onError(Throwable e, RequestError requestError) {
                swipe_refresh_layout.setRefreshing(false);
            }

            @Override
            public Class<UserIndexResponse> getResponseClass() {
                return UserIndexResponse.class;
            }

            @Override
            public void onSuccess(UserIndexResponse response) {
                userData = response.data;
                bindUserInfo(response);
                swipe_refresh_layout.setRefreshing(false);
            }
        });

    }

    /**
     * Only REQUEST_CODE_REFRESH with RESULT_OK reloads, and cancelled or other results are
     * ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_REFRESH && resultCode == Activity.RESULT_OK) {
            loadUserIndex();
        }
    }

    /**
     * Dispatches on the clicked entry's icon resource id, the same id that identifies entries in
     * the static lists. An unmatched icon does nothing. Some branches return and the rest run to
     * the end of the method, which has the same effect.
     */
    @Override
    public void onItemClick(MineMeAdapter.Data data) {
        final int icon = data.icon;

        if (icon == R.drawable.pic_wdqb) {
            ChatRequest request = new ChatRequest("/yueniao/WalletActivity");
            ChatLauncher.launch(request);
            return;
        }
        if (icon == R.drawable.pic_wdkq) {
            FragmentNavigator.startFragment(this, CardCouponFragment.class);
            return;
        }
        if (icon == R.drawable.pic_me_wddt) {
            FragmentNavigator.startWithArgs(this, DynamicFragment.newDynamicIntent(AccountManager.getInstance().getUserId(), null));
            return;
        } else if (icon == R.drawable.pic_me_wdxc) {
            FragmentNavigator.startWithArgs(this, MyImagesFragment.createIntent(0));
            return;
        } else if (icon == R.drawable.pic_me_gzgzh) {
            showWechatDialog();
            return;
        } else if (icon == R.drawable.pic_me_sklw) {
            FragmentNavigator.startFragment(this, UserVisitLogFragment.class);

            // Clears SYSTEM unread status without a callback. The item's badge text is not changed
            // here, and it changes only when the next bind queries the count again.
            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, "", null);
        } else if (icon == R.drawable.pic_me_lxkf) {
            //联系客服
            ChatRequest request = new ChatRequest("/yueniao/CustomServiceActivity");
            ChatLauncher.launch(request);
            return;
        } else if (icon == R.drawable.pic_me_setting) {
            FragmentNavigator.startFragment(this, SettingFragment.class);
            return;
        } else if (icon == R.drawable.pic_me_wdyy) {
            FragmentNavigator.startFragment(this, MyAudiosFragment.class);
        } else if (icon == R.drawable.pic_me_wdsp) {
            FragmentNavigator.startFragment(this, MyVideosFemaleFragment.class);
        } else if (icon == R.drawable.pic_rzzx) {
            // The stats event is recorded before the check. A null userIndex counts as unconfirmed
            // and leads to the auth guide.
            StatsAgent.getInstance().onEvent("1059");
            if (userIndex != null && Gender.isTrue(userIndex.data.self_info.is_confirmed)) {
                ToastUtil.show("");
            } else {
                ChatLauncher.launch(new ChatRequest("/yueniao/AuthGuideActivity"));
            }
        } else if (icon == R.drawable.pic_yssz) { // 隐私设置
            FragmentNavigator.startFragment(this, PrivateSettingFragment.class);
        } else if (icon == R.drawable.me_black_list) {// 黑名单
            FragmentNavigator.startFragment(this, BlacklistFragment.class);
        } else if (icon == R.drawable.me_privacy) { // 隐私设置
            FragmentNavigator.startFragment(this, PrivateSettingFragment.class);
        }
    }

    /**
     * Reloads on every resume, so returning from any screen opened by the handlers above refreshes
     * the profile.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadUserIndex();
    }

    /**
     * Applies banner visibility as soon as the view exists, before any response has arrived.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateBannerVisibility();
    }

    /**
     * Parses with the yyyy-MM-dd pattern and reformats with yyyy/MM/dd in the default locale.
     * DateFormat.parse reads from the start of the string and ignores trailing text, so a value
     * with a time part still yields just the date. On ParseException the input is returned
     * unchanged.
     */
    private String formatVipDate(String dateStr) {
        final SimpleDateFormat yyyy = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        final SimpleDateFormat yyyy_format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        try {
            Date date = yyyy.parse(dateStr);
            return yyyy_format.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return dateStr;
        }
    }

    /**
     * Banner adapter that loads each TopItem's img_url into the imageview of its page.
     */
    private static class TopBannerAdapter extends BannerAdapter<UserIndexResponse.Data.TopItem, TopBannerAdapter.BannerViewHolder> {
        public TopBannerAdapter(List<UserIndexResponse.Data.TopItem> datas) {
            super(datas);
        }

        @Override
        public void onBindView(BannerViewHolder holder, UserIndexResponse.Data.TopItem data, int position, int size) {
            ImageView imageView = holder.itemView.findViewById(R.id.imageview);
            ImageLoader.loadImage(imageView, data.img_url);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            // The layout is inflated with a null parent, which drops its root layout params. The
            // explicit MATCH_PARENT params that follow make each page fill the banner.
            View layout = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.me_banner_item, null);
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            return new BannerViewHolder(layout);
        }

        /**
         * A plain holder with no cached views, so onBindView looks up the image view again on
         * every bind.
         */
        private static class BannerViewHolder extends RecyclerView.ViewHolder {
            public BannerViewHolder(@NonNull View view) {
                super(view);
            }
        }
    }

}
