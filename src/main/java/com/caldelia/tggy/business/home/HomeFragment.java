/*
 * Hosts the home screen: a ViewPager of homepage lists built by HomePagerAdapter, a city selector,
 * a sex toggle and a search entry. It owns the GetHomepageRequest and the current City, which are
 * exposed through getters. Choosing a city posts HomeRefreshEvent(2, city) on AppEventBus, and
 * toggling sex rebuilds the pager and posts HomeRefreshEvent(1). On view creation it always asks
 * for fine location permission; on each resume it asks only if an hour has passed since the stored
 * timestamp. The permission result is saved, posted as LocatePermissionEvent and, when granted,
 * starts LocationService. It may also show a one-time notification prompt and a greeting dialog.
 */
package com.caldelia.tggy.business.home;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityListFragment;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.city.LocationService;
import com.caldelia.tggy.business.dialog.HomeGreetingDialog;
import com.caldelia.tggy.core.event.AppEventBus;
import com.caldelia.tggy.core.util.AppContext;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.permission.PermissionHelper;
import com.caldelia.tggy.net.model.homepage.GetHomepageRequest;
import com.caldelia.tggy.util.NotificationUtils;
import com.business.adapter.DataEntity;

import java.util.ArrayList;

public final class HomeFragment extends BaseFragment implements PermissionHelper.PermissionCallback {
    /**
     * Preference key under which the latest permission result is stored.
     */
    private static final String PERMISSION_KEY = "locate_permission";
    /**
     * Preference key holding the time of the last permission request, in epoch milliseconds.
     */
    private static final String LOCATE_TIMESTAMP_KEY = "last_locate_timestamp";
    /**
     * 60 × 60 × 1000 = 3,600,000 ms, the minimum gap between non-startup location requests.
     */
    private static final long ONE_HOUR_MILLIS = 3600000;
    /**
     * Passed to CityListFragment navigation and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_CITY = 1;
    /**
     * These three fields are filled by HomeFragment_ViewBinding and also by findViewById in
     * onViewCreated.
     */
    @BindView(R.id.city)
    TextView cityView;
    @BindView(R.id.sexlogo)
    ImageView sexlogoView;
    @BindView(R.id.search_imag_icon)
    ImageView searchImagIconView;
    /**
     * Built once with the session's query sex. Its sex field is later flipped in place by the sex
     * toggle, and getHomepageRequest returns this same object.
     */
    private GetHomepageRequest homepageRequest = GetHomepageRequest.create(UserSession.getQuerySex());
    private City city;
    private HomePagerAdapter pagerAdapter;
    /**
     * Builds each tab by inflating item_home_tab, stretching it to fill its container and showing
     * the adapter's page title.
     */
    private SmartTabLayout.TabProvider tabViewCreator = (container, position, adapter) -> {
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_tab, null);
        tabView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView tabTextView = tabView.findViewById(R.id.text);
        tabTextView.setText(adapter.getPageTitle(position));
        return tabView;
    };

    /**
     * Remembers the last bolded tab text, so selecting a new page can set the previous one back to
     * normal.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        private TextView selectedTabView;

        @Override
        public void onPageScrolled(int i, float v, int position) {
        }

        @Override
        public void onPageSelected(int i) {
            if (selectedTabView != null) {
                selectedTabView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // Finds the text view inside the tab that tabViewCreator built for this position; a
            // null result only skips the bolding.
            TextView tabTextView = tabLayout.getTabAt(i).findViewById(R.id.text);
            if (tabTextView != null) {
                tabTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            selectedTabView = tabTextView;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };
    /**
     * Not annotated for binding; onViewCreated assigns these before setupViewPager uses them.
     */
    SmartTabLayout tabLayout;
    ViewPager viewPager;

    private void updateSexLogo(int sex) {
        sexlogoView.setImageResource(UserSession.isFemale(sex) ? R.drawable.sex_home_female_group : R.drawable.sex_home_male_group);
    }

    /**
     * The prompt appears only when first_message_setting is still true (default true), the stored
     * launch count is exactly 2 and NotificationUtils' flag is not "1". The flag is cleared before
     * show, so the prompt appears at most once. If launch 2 passes without it, a count of 3 never
     * matches.
     */
    private void showNewMessage() {
        PreferenceStore store = PreferenceStore.getInstance();
        Boolean firstSet = store.get("first_message_setting", true);
        Integer launchCount = store.get("INSERT_LAUNCH_COUNT", 0);
        if (firstSet && launchCount == 2&&!TextUtils.equals("1",NotificationUtils.getEnabledFlag())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage("是否开启新消息通知")
                    .setPositiveButton("开启", (dialog, idx) -> {
                        openNotificationSettings(getContext());
                        dialog.dismiss();
                    });
            PreferenceStore.getInstance().put("first_message_setting", false);
            builder.show();
        }

    }

    private void showGreetingIfNeeded() {
        if (UserSession.isLoggedIn() && PreferenceStore.getInstance().get("first_say_hello",true)) {
            // Asks HomeApi for greetings and shows HomeGreetingDialog with the response; this is
            // skipped when the user is logged out or first_say_hello is false.
            request(HomeApi.INSTANCE.getGreetings(), 0, response -> HomeGreetingDialog.showGreeting(getChildFragmentManager(), response), null, null, null);
        }
    }

    private void setupViewPager() {
        // Tabs appear only when the requested sex is female and the account is not VIP. Each call
        // builds a new HomePagerAdapter, so the pager is rebuilt on every sex toggle.
        boolean showTabs = UserSession.isFemale(homepageRequest.sex) && !AccountManager.getInstance().isVip();
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager(), showTabs);
        viewPager.setAdapter(pagerAdapter);
        if (showTabs) {
            tabLayout.setCustomTabView(tabViewCreator);
            tabLayout.setViewPager(viewPager);
            tabLayout.setOnPageChangeListener(pageChangeListener);
            // Setting the listener does not report the page already showing, so page 0 is selected
            // by hand to bold the first tab.
            pageChangeListener.onPageSelected(0);
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are passed straight to the superclass unchanged.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CITY:
                if (data != null) {
                    // The chosen City arrives under the "city" extra; it is applied locally and
                    // then broadcast so the lists reload for it.
                    City newCity = (City) data.getSerializableExtra("city");
                    setCity(newCity);
                    AppEventBus.INSTANCE.get().post(new HomeRefreshEvent(2, newCity));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflated with a null root, so the layout root's own layout params are not applied from a
        // parent.
        return inflater.inflate(R.layout.layout_home, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passes false, so a resume asks for permission only when shouldLocate finds more than an
        // hour since the last request.
        requestLocation(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.viewpagertab);
        viewPager = view.findViewById(R.id.viewpager);
        cityView = view.findViewById(R.id.city);
        sexlogoView = view.findViewById(R.id.sexlogo);
        searchImagIconView = view.findViewById(R.id.search_imag_icon);

        // The pager must exist before the click listeners below; the sex toggle rebuilds it.
        setupViewPager();

        cityView.setOnClickListener(v -> {
            // Copies CityManager's list before inserting the "locating" entry of type 3 at index
            // 0, so the shared list is left unchanged.
            ArrayList<DataEntity> cityList = new ArrayList<>(CityManager.getInstance().cityList);
            cityList.add(0, new DataEntity(3, "locating"));
            FragmentNavigator.Navigator.navigate(HomeFragment.this, CityListFragment.newIntent(cityList), REQUEST_CODE_CITY);
        });

        sexlogoView.setOnClickListener(v -> {
            // Flips the requested sex, rebuilds the pager for it, updates the logo, then tells
            // listeners to reload with event type 1.
            homepageRequest.sex = UserSession.oppositeSex(homepageRequest.sex);
            setupViewPager();
            updateSexLogo(homepageRequest.sex);
            AppEventBus.INSTANCE.get().post(new HomeRefreshEvent(1));
        });
        // Does nothing until a non-null city has been set.
        searchImagIconView.setOnClickListener(v -> {
            if (city != null) {
                FragmentNavigator.Navigator.navigate(this, HomeSearchFragment.createIntent(city.cityId));
            }
        });

        // Uses the session's current city if there is one, otherwise looks up the account's city
        // id. A failed lookup yields null, which setCity ignores, and the label keeps its layout
        // text.
        if (AccountManager.getInstance().currentCity != null) {
            setCity(AccountManager.getInstance().currentCity);
        } else {
            setCity(CityManager.getInstance().cityMap.get(AccountManager.getInstance().getCityId()));
        }
        // Startup always asks and resets the timestamp. An onResume that follows within the hour
        // therefore does not ask again.
        requestLocation(true);
        showNewMessage();
        showGreetingIfNeeded();
        updateSexLogo(homepageRequest.sex);
    }

    public City getCity() {
        return city;
    }

    public GetHomepageRequest getHomepageRequest() {
        return homepageRequest;
    }

    private void requestLocation(boolean startUp) {
        if (shouldLocate(startUp)) {
            PermissionHelper.requestPermission(getChildFragmentManager(), "request", Manifest.permission.ACCESS_FINE_LOCATION);

        }
    }

    /**
     * Example: with no stored time the default is 0, so now − 0 exceeds 3,600,000 and a resume
     * returns true. With a request 1,800,000 ms ago, a resume returns false.
     */
    private boolean shouldLocate(boolean startUp) {
        long lastLocate = PreferenceStore.getInstance().get(LOCATE_TIMESTAMP_KEY, 0L);
        long now = System.currentTimeMillis();
        if (startUp || now - lastLocate > ONE_HOUR_MILLIS) {
            // The timestamp is written when a request is decided, whether or not permission or
            // location later succeeds.
            PreferenceStore.getInstance().put(LOCATE_TIMESTAMP_KEY, now);
            return true;
        }
        return false;
    }

    @Override
    public void onPermissionResult(@NonNull String permissionFrom, boolean granted) {
        // The result is stored before the event is posted, so event handlers can read the stored
        // value.
        PreferenceStore.getInstance().put(PERMISSION_KEY, granted);

        AppEventBus.INSTANCE.get().post(new LocatePermissionEvent(granted));
        if (!granted) {
            ToastHelper.Toaster.show(getActivity(), "获取权限失败");
        } else {
            // The permissionFrom value received with the result is forwarded to locate.
            LocationService.getInstance().locate(permissionFrom);
        }
    }

    void setCity(@Nullable City city) {
        // A null city is ignored; otherwise the fragment's city, AccountManager.currentCity and
        // the label are all updated together.
        if (city == null) {
            return;
        }
        this.city = city;
        AccountManager.getInstance().currentCity = this.city;

        cityView.setText(AccountManager.getInstance().currentCity.cityName);
    }

    /**
     * 开启通知(跳到设置页面)
     */
    public static void openNotificationSettings(Context mContext) {
        // Every intent is started from AppContext with FLAG_ACTIVITY_NEW_TASK, so mContext is only
        // checked for null. Any exception, such as no matching settings activity, is printed and
        // swallowed.
        try {
            if (mContext == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //5.0及以上
                Intent intent = new Intent();
                // Both the app_package/app_uid pair and the android.provider.extra.APP_PACKAGE key
                // are filled, so a settings screen that reads either form receives this app's
                // package.
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra("app_package", AppContext.get().getPackageName());
                intent.putExtra("app_uid", AppContext.get().getApplicationInfo().uid);
                intent.putExtra("android.provider.extra.APP_PACKAGE", AppContext.get().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intent);
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
                //4.4
                Intent intent = new Intent();
                // On 4.4 the app's details page is opened instead, addressed by a package: URI.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri uri = Uri.parse("package:" + AppContext.get().getPackageName());
                intent.setData(uri);
                AppContext.get().startActivity(intent);

            } else {
                Intent intent = new Intent();
                // Below 4.4, the same details page is opened without adding the default category.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + AppContext.get().getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppContext.get().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
