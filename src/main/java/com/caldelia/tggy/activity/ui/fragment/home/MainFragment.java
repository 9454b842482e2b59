/*
 * Runs the home screen, with gender-specific channel tabs, a city label, a location or
 * verification banner and a rotating tip line. initData builds the pager, picks a starting city
 * from the locator or the account default, and refreshes the banner and tip. City changes from the
 * picker, location events and the city-change dialog go through applyCity or onSwitchCity, which
 * update the label and post a TabSelectEvent carrying the city. The static locationFailed flag,
 * the location permission and the selected tab together decide which banner refreshLocationViews
 * shows.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import com.business.router.ChatRequest;
import com.business.event.BaseEvent;
import com.business.stats.StatsAgent;
import com.business.util.AppUtil;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.aop.annotation.SingleClick;
import com.business.event.EventBus;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.AppConfig;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.TabSelectEvent;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityListHistoryFragment;
import com.caldelia.tggy.business.city.CityLocator;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.city.LocationEvent;
import com.caldelia.tggy.business.dialog.LocationCityChangeDialog;
import com.caldelia.tggy.business.dialog.LocationFailDialog;
import com.caldelia.tggy.business.main.home.HomeSearchFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.auth.AuthEvent;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.permission.PermissionUtil;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.enumeration.Gender;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment
    implements
    GetPermissionDialogFragment.PermissionCallback,
    LocationFailDialog.OnLocationFailListener,
    LocationCityChangeDialog.OnCityChangeListener {

  /**
   * Passed to navigateForResult by clickCity and matched again in onActivityResult, so both must
   * use this same value.
   */
  private static final int REQUEST_CODE_CITY_LIST = 0x01;
  private static final String TAG_LOCATION_GPS = "location_gps";
  /**
   * Distinct tags passed to applyCity that choose which name the city label shows and how
   * lastCityId and needUse are set.
   */
  private static final int CITY_SOURCE_LOCATION = 0x6f;
  private static final int CITY_SOURCE_RESULT = 0xde;
  private static final int CITY_SOURCE_MANUAL = 0x14d;

  /**
   * Static, so it is shared by every instance and survives fragment recreation. It is set when no
   * located city exists at start or a location event fails, and cleared by the close button, a
   * successful location event, or a city-list result reporting success.
   */
  private static boolean locationFailed = false;

  /**
   * Forwards each locator callback to postStickyEvent. It is added only after the location
   * permission is granted in onResult and removed in onDestroy.
   */
  private final CityLocator.Listener locationListener = this::postStickyEvent;

  @BindView(R.id.tab_layout)
  SmartTabLayout tabLayout;
  @BindView(R.id.viewpager)
  ViewPager viewpager;
  //城市
  @BindView(R.id.main_city)
  TextView cityView;
  //搜索
  @BindView(R.id.search)
  ImageView search;
  @BindView(R.id.sexlogo_view)
  ImageView sexlogoView;

  @BindView(R.id.ll_rnrz)
  View llRnrz;
  @BindView(R.id.tv_location_content)
  AppCompatTextView tvLocationContent;
  @BindView(R.id.tv_location_btn)
  TextView tvBtnLocation;

  @BindView(R.id.ll_dingwei)
  View llDingwei;
  @BindView(R.id.dingwei_close)
  ImageView ivClose;
  @BindView(R.id.tv_no_user)
  TextView tvNoUser;

  @BindView(R.id.content)
  TextView tipContent;

  /**
   * Filled once by the static initializer, so the first tab title is fixed from isFemale when the
   * class loads and does not follow later account changes. The third PageInfo argument is the
   * channel id that setupViewPager and onPageSelected test: 1 home or recommend, 3 nearby, 2 new.
   */
  private static final List<HomeFragmentAdapter.PageInfo> femaleChannels = new ArrayList<>();
  private static final List<HomeFragmentAdapter.PageInfo> maleChannels = new ArrayList<>();

  static {
    // 女性
    femaleChannels.add(
        new HomeFragmentAdapter.PageInfo(
            ChannelIndexFragment.class,
            AppUtil.getString(
                AccountManager.getInstance().isFemale()
                    ? R.string.home
                    : R.string.recommend),
            1,                  // 首页、推荐
            1));

    femaleChannels.add(
        new HomeFragmentAdapter.PageInfo(
            ChannelIndexFragment.class,
            AppUtil.getString(R.string.fujin),
            3,                   //附近
            1));

    femaleChannels.add(
        new HomeFragmentAdapter.PageInfo(
            ChannelIndexFragment.class,
            AppUtil.getString(R.string.new_man),
            2,                  //新人
            1));

    // 男性
    maleChannels.add(
        new HomeFragmentAdapter.PageInfo(
            ChannelIndexFragment.class,
            AppUtil.getString(
                AccountManager.getInstance().isFemale()
                    ? R.string.home
                    : R.string.recommend),
            1,                  //首页、推荐
            0));
  }

  /**
   * Stays null until applyCity receives a non-null city; clickSearch does nothing while it is
   * null.
   */
  @Nullable
  private City currentCity;
  /**
   * Counts taps on the hidden counter in debug builds; reset after each environment switch.
   */
  private int clickCount = 0;

  private final CustomTabView customTabView = new CustomTabView();
  /**
   * Starts from the account but is then toggled only locally by sexLogo, which rebuilds the pager
   * for the other gender's channels.
   */
  private int gender = AccountManager.getInstance().getGender();
  /**
   * Written by onPageSelected and read by refreshLocationViews and by setupViewPager when it
   * restores the female tab after a rebuild.
   */
  private int currentTabIndex = 0;
  /**
   * Public so callers can switch the first tab to the no-user message; it is read only inside
   * refreshLocationViews.
   */
  public boolean noUserMode = false;

  @Override
  protected void initData() {
    // The pager is built before applyCity runs, and the banner refresh comes after it, because
    // refreshLocationViews reads currentTabIndex and locationFailed. If the fallback lookup yields
    // null, applyCity ignores it and the label keeps its layout text.
    super.initData();
    //数据初始化
    PermissionUtil.requestPermissions(getActivityContext(), rootView);
    setupViewPager();
    City city = CityLocator.getInstance().getCity();
    if (city == null) {
      locationFailed = true;
      city = CityManager.getInstance().cities.get(AccountManager.getInstance().getDefaultCityId());
    }
    applyCity(city, CITY_SOURCE_LOCATION);
    refreshLocationViews();
    updateTipContent();
  }

  private void setupViewPager() {
    sexlogoView.setImageResource(Gender.isMale(gender) ? R.drawable.ic_home_male_n : R.drawable.ic_home_female_n);
    List<HomeFragmentAdapter.PageInfo> source = Gender.isMale(gender) ? maleChannels : femaleChannels;
    // Works on a copy so that removing teenager-mode channels never shrinks the shared static
    // lists.
    List<HomeFragmentAdapter.PageInfo> channels = new ArrayList<>(source);
    if (AccountManager.getInstance().isTeenagerMode()) {
      for (int i = 0; i < channels.size(); i++) {
        HomeFragmentAdapter.PageInfo pageInfo = channels.get(i);
        // In teenager mode the nearby (3) and new (2) channels are dropped, so a female account
        // keeps only the home tab.
        if (pageInfo.nameArg == 3 || pageInfo.nameArg == 2) {
          channels.remove(pageInfo);
          i = 0;
        }
      }
    }
    // A new adapter is created on every call, because sexLogo calls this again to swap the whole
    // channel set.
    viewpager.setAdapter(
        new HomeFragmentAdapter(
            getChildFragmentManager(),
            channels));
    viewpager.setOffscreenPageLimit(1);
    tabLayout.setCustomTabView(customTabView);
    tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {
      }

      @Override
      public void onPageSelected(int position) {
        // Stored first, because refreshLocationViews below decides the banner from it. Only the
        // first tab shows the city label.
        currentTabIndex = position;
        if (position == 0) {
          cityView.setVisibility(View.VISIBLE);
        } else {
          cityView.setVisibility(View.GONE);
        }

        customTabView.selectTab(position);
        refreshLocationViews();
        PagerAdapter adapter = viewpager.getAdapter();
        if (adapter instanceof HomeFragmentAdapter) {
          HomeFragmentAdapter fragmentAdapter = (HomeFragmentAdapter) adapter;
          if (fragmentAdapter.getPage(position).nameArg == 3) {
            //附近
            sexlogoView.setVisibility(View.GONE);
          } else {
            sexlogoView.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {
      }
    });
    // Must follow setCustomTabView so the tab strip is built with the custom tab views.
    tabLayout.setViewPager(viewpager);
    // The male list has a single page, so it is reset to index 0. The female list goes back to the
    // remembered tab, which also keeps the selection when the pager is rebuilt.
    if (Gender.isMale(gender)) {
      viewpager.setCurrentItem(0);
      customTabView.selectTab(0);
    } else {
      viewpager.setCurrentItem(currentTabIndex);
      customTabView.selectTab(currentTabIndex);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_main;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Non-OK results are left to the superclass. Among OK results, only the city list request is
    // handled here.
    if (resultCode != Activity.RESULT_OK) {
      super.onActivityResult(requestCode, resultCode, data);
      return;
    }

    //获取数据
    if (requestCode == REQUEST_CODE_CITY_LIST) {
      if (data == null) {
        return;
      }

      City city = (City) data.getSerializableExtra("city");
      // A missing success extra defaults to true, so the failure banner is cleared unless the
      // picker reports that location failed.
      locationFailed = !data.getBooleanExtra("KEY_LOCATION_SUCCESSFUL", true);
      applyCity(city, CITY_SOURCE_RESULT);
      refreshLocationViews();

    }

  }

  /**
   * Acts only when the new city is non-null and differs by cityId from the current one, so
   * repeating the same city posts no event. The lastCityId and needUse fields are written on the
   * passed object itself. Example: located city 5 while the account's last city id is 9 gives a
   * label showing city 9's name, currentCity pointing to city 5 with lastCityId 9. If city 9 is
   * not found, the label is left unchanged.
   */
  private void applyCity(@Nullable City newCity, int source) {
    //根据获取到的数据刷新城市显示
    if (newCity != null && (currentCity == null || currentCity.cityId != newCity.cityId)) {
      currentCity = newCity;

      if (source == CITY_SOURCE_LOCATION) {
        if (AccountManager.getInstance().getLastCityId() != 0) {
          City city = CityManager.getInstance().findCity(AccountManager.getInstance().getLastCityId());
          if (city != null) {
            cityView.setText(city.cityName);
            currentCity.lastCityId = city.cityId;
          }
        } else {
          cityView.setText(newCity.cityName);
          currentCity.lastCityId = 0;
        }
      } else if (source == CITY_SOURCE_MANUAL) {
        cityView.setText(newCity.cityName);
        currentCity.lastCityId = 0;
      } else if (source == CITY_SOURCE_RESULT) {
        cityView.setText(newCity.cityName);
        currentCity.needUse = true;
        currentCity.lastCityId = 0;
      } else {
        if (AccountManager.getInstance().getLastCityId() != 0) {
          City city = CityManager.getInstance().findCity(AccountManager.getInstance().getLastCityId());
          if (city != null) {
            cityView.setText(city.cityName);
            currentCity.lastCityId = city.cityId;
          }
        }
      }

      // Posted only when the city actually changed, carrying the stored city to subscribers.
      TabSelectEvent event = new TabSelectEvent(1);
      event.city = currentCity;
      postEvent(event);
    }
  }

  @OnClick(R.id.main_city)
  void clickCity() {
    // The picker's reply arrives in onActivityResult under REQUEST_CODE_CITY_LIST.
    FragmentNavigator.navigateForResult(this, CityListHistoryFragment.class, REQUEST_CODE_CITY_LIST);
  }

  @OnClick(R.id.mainCount)
  void clickMainCount() {
    // Only in debug builds: taps 1 to 19 only count, and the 20th switches the API environment,
    // resets the count and posts a navigation request.
    if (AppConfig.DEBUG) {
      clickCount++;
      if (clickCount >= 20) {
        ApiConstants.toggleDebugEnvironment();
        clickCount = 0;
        EventBus.post(new ChatRequest("/yueniao/MainActivity"));
      }
    }
  }

  @OnClick(R.id.search)
  void clickSearch() {
    // Ignored until a city is known, since the search screen is created for a city id.
    if (currentCity != null) {
      FragmentNavigator.navigateWithIntent(this, HomeSearchFragment.createIntent(currentCity.cityId));
    }
  }

  @OnClick(R.id.dingwei_close)
  void closeDingwei() {
    // Hides the failure banner until the next failure sets the flag again.
    locationFailed = false;

    refreshLocationViews();
  }

  /**
   * tvLocationContent content:
   * 1、定位失败，可选定城市
   * 2、开启定位功能
   */

  public void refreshLocationViews() {
    if (noUserMode && currentTabIndex == 0) {
      llDingwei.setVisibility(View.GONE);
      llRnrz.setVisibility(View.GONE);
      tvNoUser.setVisibility(View.VISIBLE);
    } else if ((PermissionUtil.hasPermissions(PermissionUtil.LOCATION_PERMISSIONS) && !locationFailed) || currentTabIndex == 1) {
      tvNoUser.setVisibility(View.GONE);
      llDingwei.setVisibility(View.GONE);
      llRnrz.setVisibility(View.VISIBLE);

    } else {
      llDingwei.setVisibility(View.VISIBLE);
      llRnrz.setVisibility(View.GONE);
      tvNoUser.setVisibility(View.GONE);

      if (PermissionUtil.hasPermissions(PermissionUtil.LOCATION_PERMISSIONS)) {
        tvLocationContent.setText("定位失败，可点击顶部城市名称自行切换");
        tvBtnLocation.setText("");
        ivClose.setVisibility(View.VISIBLE);
      } else {
        tvLocationContent.setText("开启定位，查看附近优质异性");
        ivClose.setVisibility(View.GONE);
        tvBtnLocation.setText("");
      }
    }
  }

  @OnClick(R.id.ll_dingwei)
  void dingwei() {
    // The result comes back through onResult, matched by TAG_LOCATION_GPS.
    GetPermissionDialogFragment.show(getChildFragmentManager(), PermissionUtil.LOCATION_PERMISSIONS, TAG_LOCATION_GPS, 0x01, this);
  }

  @Override
  public void onResult(@NonNull String requestCode, boolean success) {
    // Results for other tags are ignored. A grant starts listening to the locator, and the banner
    // is refreshed whether or not permission was granted.
    if (TextUtils.equals(requestCode, TAG_LOCATION_GPS)) {
      if (success) {
        CityLocator.getInstance().addListener(locationListener);
      }
      refreshLocationViews();
    }
  }

  @Override
  public void onRefreshLocation() {
    dingwei();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Permission may have changed in system settings while the screen was away, so the banner is
    // recomputed.
    refreshLocationViews();
  }

  @Override
  public void onDestroy() {
    // Detaches the shared locator from this fragment so it no longer calls back into it.
    CityLocator.getInstance().removeListener(locationListener);
    super.onDestroy();
  }

  @SingleClick
  @OnClick(R.id.sexlogo_view)
  void sexLogo() {
    //修改性别
    gender = Gender.toggle(gender);
    setupViewPager();
  }

  @Override
  public void handleMainEvent(BaseEvent event) {
    // A LocationEvent with action "only_location_city" is handled fully. An AuthEvent only
    // refreshes the tip. Any other LocationEvent with action "where_location_refresh" only shows
    // the dialog and updates the account, without changing the displayed city.
    if (event instanceof LocationEvent && ((LocationEvent) event).action.equals("only_location_city")) {
      LocationEvent locationEvent = (LocationEvent) event;
      if (locationEvent.success && locationEvent.city != null) {
        // The account flag limits the city-change dialog to one showing for as long as it stays
        // true.
        if (!AccountManager.getInstance().locationDialogShown) {
          LocationCityChangeDialog.showForCity(getChildFragmentManager(), locationEvent.city.cityId, this);
          AccountManager.getInstance().locationDialogShown = true;
        }

        // With auto-switch on, the located city also becomes the account's current city.
        if (AccountManager.getInstance().isAutoSwitchCity()) {
          AccountManager.getInstance().setCurrentCityId(locationEvent.city.cityId);
        }
        // The city is applied before the flag is cleared, and the banner is refreshed last, once
        // both are set.
        applyCity(locationEvent.city, CITY_SOURCE_LOCATION);
        locationFailed = false;
        refreshLocationViews();
      } else {
        // Marks the failure so refreshLocationViews shows the location banner, and offers the
        // failure dialog whose callbacks land in onRefreshLocation, onSelectCity or onFeedback.
        locationFailed = true;
        LocationFailDialog.showLocationFail(getChildFragmentManager(), this);
        refreshLocationViews();
      }
    } else if (event instanceof AuthEvent) {
      updateTipContent();
    } else if (event instanceof LocationEvent) {
      LocationEvent locationEvent = (LocationEvent) event;

      if (locationEvent.action.equals("where_location_refresh") && locationEvent.success && locationEvent.city != null) {
        if (!AccountManager.getInstance().locationDialogShown) {
          LocationCityChangeDialog.showForCity(getChildFragmentManager(), locationEvent.city.cityId, this);
          AccountManager.getInstance().locationDialogShown = true;
        }
        if (AccountManager.getInstance().isAutoSwitchCity()) {
          AccountManager.getInstance().setCurrentCityId(locationEvent.city.cityId);
        }
      }
    }
  }

  @OnClick(R.id.ll_rnrz)
  void rnrz() {
    // Opens the verification guide and records a stats event only for unverified users when the
    // limited mode is off.
    if (!Gender.isLimited()) {
      if (!AccountManager.getInstance().realNameVerified) {
        EventBus.post(new ChatRequest("/yueniao/AuthGuideActivity"));
        StatsAgent.getInstance().onEvent("1053");
      }
    }
  }
  private void updateTipContent(){
    boolean isLimit = Gender.isLimited();

    // The privacy warning shows in limited mode or once verified; otherwise the tip asks the user
    // to complete face verification.
    if (isLimit) {
      tipContent.setText("请勿添加他人在聊天中发送的外部联系方式，以免造成隐私泄露、财物受损！");
    } else {
      if (!AccountManager.getInstance().realNameVerified) {
        tipContent.setText("你还未进行人脸识别认证，认证后可享更多权限哦～");

      } else {
        tipContent.setText("请勿添加他人在聊天中发送的外部联系方式，以免造成隐私泄露、财物受损！");

      }
    }
    // Deferred to the view's message queue, so focus is requested after the current pass instead
    // of immediately.
    tipContent.post(new Runnable() {
      @Override
      public void run() {
        tipContent.requestFocus();
        tipContent.requestFocusFromTouch();
      }
    });
  }

  @Override
  public void onSwitchCity(int cityId) {
    // Unlike applyCity, this always replaces the current city, even when the id is the same, and
    // it turns automatic city switching on. An unknown id changes only the account fields and
    // leaves the label and event untouched.
    AccountManager.getInstance().setLocationCityAuto(true);
    AccountManager.getInstance().setCurrentCityId(cityId);
    City city = CityManager.getInstance().findCity(cityId);
    if (city != null) {
      currentCity = city;
      cityView.setText(currentCity.cityName);
      currentCity.lastCityId = 0;
      currentCity.needUse = true;

      TabSelectEvent event = new TabSelectEvent(1);
      event.city = currentCity;
      postEvent(event);
    }
  }

  @Override
  public void onSelectCity() {
    clickCity();
  }

  @Override
  public void onKeepCity(int cityId) {
    // Turns automatic switching off and keeps the found city as current without changing the label
    // or posting an event.
    AccountManager.getInstance().setLocationCityAuto(false);
    City city = CityManager.getInstance().findCity(cityId);
    if (city != null) {
      currentCity = city;
    }
  }

  @Override
  public void onFeedback() {
    EventBus.post(new ChatRequest(""));
  }

  /** The main screen on its first tab, as the only screen of the task. */
  public static Intent createDefaultIntent() {
    // NEW_TASK together with CLEAR_TASK starts the main activity as the only activity of a fresh
    // task, and NEW_TASK also allows starting it from a non-activity context.
    return new Intent().setClassName(com.business.app.AppContextHolder.getContext(), com.caldelia.tggy.activity.ui.activity.MainActivity.class.getName())
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }

  /** The main screen brought to the front on tab {@code tab} (0 home, 1 broadcasts, 2 messages, 3 mine). */
  public static Intent createIntentForTab(int tab) {
    // CLEAR_TOP with SINGLE_TOP removes activities above an existing main activity and hands the
    // intent to it rather than creating a new one. The activity reads the tab index from
    // EXTRA_TAB.
    return new Intent().setClassName(com.business.app.AppContextHolder.getContext(), com.caldelia.tggy.activity.ui.activity.MainActivity.class.getName())
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .putExtra(com.caldelia.tggy.activity.ui.activity.MainActivity.EXTRA_TAB, tab);
  }

}
