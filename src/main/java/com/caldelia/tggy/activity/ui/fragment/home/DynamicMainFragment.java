/*
 * Shows two feed pages, "all" and "neighbour", in a ViewPager under a custom tab strip, with a
 * gender toggle icon and a city picker. initData pads the root view for the status bar and then
 * calls setupTabs. setupTabs creates both DynamicFragment pages, wires the adapter, tab provider
 * and page listener, and starts on page 0 with the nationwide city. Tapping the city text opens
 * the city list for a result, and when the profile is incomplete a prompt appears first. The
 * chosen city comes back through onActivityResult and reaches the all page only, while
 * refreshCurrentPage refreshes whichever page is showing.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import com.business.stats.EventParams;
import com.business.stats.EventTracker;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.activity.MainActivity;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityListHistoryFragment;
import com.caldelia.tggy.business.dialog.TipsCommonDialog;
import com.caldelia.tggy.business.login.profile.update.ProfileUpdateFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicMainFragment extends BaseFragment implements MainActivity.Refreshable {
    // Gender value (-1 unset, 1 female, 0 male) to its toggle icon
    static final HashMap<Integer, Integer> GENDER_ICONS = new HashMap<>();

    static {
        GENDER_ICONS.put(-1, R.drawable.ic_home_gender_n);
        GENDER_ICONS.put(1, R.drawable.ic_home_female_n);
        GENDER_ICONS.put(0, R.drawable.ic_home_male_n);
    }

    /**
     * onActivityResult matches this code to recognise a result from the city picker.
     */
    private static final int REQUEST_CODE_CITY = 1;
    /**
     * DynamicMainFragment_ViewBinding fills these view fields from the layout and sets them back
     * to null on unbind.
     */
    @BindView(R.id.tab_layout)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.sexlogo)
    ImageView sexLogo;
    @BindView(R.id.dynamic_city)
    TextView dynamicCity;
    /**
     * One provider instance is kept so that setupTabs and the page listener highlight tabs on the
     * same object.
     */
    private final DynamicTabProvider customTabView = new DynamicTabProvider();
    DynamicFragment allFragment;
    DynamicFragment neighborFragment;
    /**
     * Set to City.NATIONWIDE in setupTabs. updateCity compares against it to skip a city that is
     * already current.
     */
    public City currentCity;

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_main_fragment;
    }


    @Override
    protected void initData() {
        super.initData();
        StatusBarUtils.setPaddingTop(getHostActivity(), rootView);
        setupTabs();
    }

    private void setupTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        allFragment = new DynamicFragment();
        neighborFragment = new DynamicFragment();
        // The neighbour page is switched to neighbour mode, and each page gets its dynamicType (1
        // for all, 2 for neighbour) before the adapter is built.
        neighborFragment.setNeighborMode();
        allFragment.dynamicType = 1;
        neighborFragment.dynamicType = 2;
        fragmentList.add(allFragment);
        fragmentList.add(neighborFragment);
        // The custom tab view has to be set before setViewPager, because the tab layout creates
        // its tab views when it receives the pager.
        tabLayout.setCustomTabView(customTabView);
        viewpager.setAdapter(new DynamicFragmentAdapter(getChildFragmentManager(), fragmentList));
        tabLayout.setViewPager(viewpager);
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The city text shows only on page 0, the only page that city changes are sent to.
                if (position == 0) {
                    dynamicCity.setVisibility(View.VISIBLE);
                } else {
                    dynamicCity.setVisibility(View.GONE);
                }
                customTabView.selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Page 0 is selected and its tab highlighted directly, so the first tab is marked without
        // waiting for a page change.
        viewpager.setCurrentItem(0);
        customTabView.selectTab(0);
        sexLogo.setOnClickListener(new SexLogoClickListener(this));
        currentCity = City.NATIONWIDE;
        dynamicCity.setText("全国");
    }

    @OnClick(R.id.dynamic_city)
    void clickCity() {
        // With an incomplete profile a tips dialog appears. Its cancel action still opens the city
        // picker, while its confirm action opens profile editing instead, and each path logs its
        // own event.
        if(!AccountManager.getInstance().isProfileComplete()){
            TipsCommonDialog.Builder.create("showIconChange",new SpannableStringBuilder("尚未完善交友资料，可能会影响你的交友体验哦"))
                    .setOk("立即完善资料")
                    .setIcon(R.drawable.pic_tips_tupian)
                    .setTitle("温馨提醒")
                    .show(getChildFragmentManager(), new TipsCommonDialog.TipsDialogListener() {
                        @Override
                        public boolean onCancel(@NonNull String tag) {
                            EventTracker.getInstance().trackClick("1092");
                            ActivityLauncher.startForResult(DynamicMainFragment.this, CityListHistoryFragment.createIntent(false), REQUEST_CODE_CITY);
                            return true;
                        }

                        @Override
                        public boolean onConfirm(@NonNull String tag) {
                            EventParams params = EventParams.create().put("position","7");
                            EventTracker.getInstance().trackEvent("1098", params);
                            ActivityLauncher.start(getContext(), ProfileUpdateFragment.class);
                            return true;
                        }
                    });
        }else{
            EventTracker.getInstance().trackClick("1092");
            ActivityLauncher.startForResult(DynamicMainFragment.this, CityListHistoryFragment.createIntent(false), REQUEST_CODE_CITY);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result that is not OK goes to the superclass and stops here. An OK result with a
        // different request code is neither handled nor passed on.
        if(resultCode!=Activity.RESULT_OK){
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (requestCode == REQUEST_CODE_CITY && data != null) {
            // The picker returns the city as a serializable extra under "city". A null value
            // leaves the header and currentCity unchanged.
            City city = (City) data.getSerializableExtra("city");
            updateCity(city);
            allFragment.updateCity(city);
        }
    }

    private void updateCity(@Nullable City city) {
        // Only a non-null city that is not equal to currentCity changes anything, so picking the
        // current city again does nothing here.
        if(city!=null&&!city.equals(currentCity)) {
            this.currentCity = city;
            // The header text is replaced only while the view is still bound and the city has a
            // name.
            if(dynamicCity!=null&&city!=null&&city.cityName!=null) {
                dynamicCity.setText(city.cityName);
            }
            if(allFragment!=null&&!allFragment.isDetached()){
                allFragment.updateCity(city);
            }
        }
    }

    @Override
    public void refreshCurrentPage() {
        // Does nothing before the views are bound or when the fragment is not added to an
        // activity.
        if(viewpager==null||!isAdded()){
            return;
        }
        DynamicFragment dynamicFragment;
        // Index 0 maps to allFragment and any other index to neighborFragment, matching the list
        // order from setupTabs.
        if(viewpager.getCurrentItem()==0){
            dynamicFragment = allFragment;
        }else{
            dynamicFragment = neighborFragment;
        }
        if(dynamicFragment!=null){
            dynamicFragment.refresh();
        }
    }

}
