/*
 * Lets the user pick a city from a list of provinces taken from CityManager and returns the pick
 * to the host activity as a City extra under CITY. The list starts with the located city, then a
 * history entry, then a nationwide entry when history is not recorded. onViewCreated runs
 * initData, which loads history, starts location if the permissions are held and builds allCities,
 * and then initViews, which hands that data to the CityListAdapter and wires up the search box,
 * index bar and buttons. Tapping a province either returns its only city or swaps in a
 * SubCityListAdapter of its cities; typing swaps the main list for search results from CityHelper.
 * Location results update the adapter's located entry and locationStatus, which the back button
 * reports.
 */
package com.caldelia.tggy.business.city;

import com.business.event.BaseEvent;
import com.business.ui.bar.StatusBarHelper;
import com.business.ui.bar.StatusBarController;
import com.business.util.BackgroundTaskRunner;
import com.business.util.KeyboardUtil;
import com.business.util.NumberUtil;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.business.adapter.DataEntity;
import com.business.aop.annotation.TryCatchHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.citypicker.adapter.CitySearchRvAdapter;
import com.caldelia.tggy.activity.citypicker.adapter.SubCityListAdapter;
import com.caldelia.tggy.activity.citypicker.adapter.CityItemAdapter;
import com.caldelia.tggy.activity.citypicker.adapter.LocationRequester;
import com.caldelia.tggy.activity.citypicker.adapter.OnCityItemClickListener;
import com.caldelia.tggy.activity.citypicker.util.ScreenUtils;
import com.caldelia.tggy.activity.citypicker.model.HotCity;
import com.caldelia.tggy.activity.citypicker.model.LocatedCity;
import com.caldelia.tggy.activity.citypicker.view.SideIndexBar;
import com.caldelia.tggy.activity.citypicker.CityPicker;
import com.caldelia.tggy.activity.citypicker.data.CityHelper;
import com.caldelia.tggy.activity.dialog.GetPermissionDialogFragment;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.common.CityListResponse;
import com.caldelia.tggy.permission.PermissionUtil;
import com.caldelia.tggy.view.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public class CityListHistoryFragment extends BaseFragment
        implements SideIndexBar.OnIndexChangeListener, TextWatcher, View.OnClickListener, OnCityItemClickListener, LocationRequester {

    public static final String KEY_LOCATION_SUCCESSFUL = "KEY_LOCATION_SUCCESSFUL";
    public static final String KEY_IS_INSET_HISTORY = "KEY_IS_INSET_HISTORY";
    public static final String CITY = "city";
    // 历史访问城市的数据源
    private List<HotCity> hotCities;
    // 搜索过程中展示的城市数据源
    private List<com.caldelia.tggy.activity.citypicker.model.City> displayedCities;
    /**
     * 所有的城市数据源
     */
    private List<com.caldelia.tggy.activity.citypicker.model.City> allCities;

    /**
     * The value sent back under CITY. It is set by a pick, a single-city province, or a location
     * fix that arrives when the permissions were missing at view creation.
     */
    private City selectedCity;

    /**
     * When scrolling settles, the main adapter is asked to refresh; the per-scroll callback does
     * nothing.
     */
    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                cityListAdapter.refreshOnIdle();
            }
        }

        @Override
        public void onScrolled(RecyclerView view, int firstVisibleItem, int visibleItemCount) {
        }
    };

    /**
     * Cities of the province last opened, with each city id stored as the code string so a later
     * tap can parse it back.
     */
    private List<com.caldelia.tggy.activity.citypicker.model.City> subCities;

    private RecyclerView searchResultList;

    private CitySearchRvAdapter searchResultAdapter;

    private CityItemAdapter cityItemAdapter;

    /**
     * Read from the intent in onReadArguments, defaulting to true. It is passed inverted to the
     * adapter, and it decides whether picks are written to history and whether the nationwide
     * entry is added.
     */
    public boolean insetHistory = true;

    /**
     * Marks the search box container as selected while the box has focus, so its selected-state
     * styling follows focus.
     */
    private void onSearchFocusChanged(View view, boolean b) {
        searchBoxLayout.setSelected(b);
    }

    /**
     * Search results skip the province lookup in onCityClicked (third argument true), so a tapped
     * result is always treated as a final city.
     */
    private void onSearchResultClicked(BaseQuickAdapter adapter, View view, int position) {
        com.caldelia.tggy.activity.citypicker.model.City city = (com.caldelia.tggy.activity.citypicker.model.City) searchResultAdapter.getData().get(position);
        onCityClicked(position, city, true);
    }

    @TryCatchHandler
    private void hideKeyboard() {
        KeyboardUtil.getInputMethodManager().hideSoftInputFromWindow(getHostActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * On the province list, the current selectedCity is returned, with KEY_LOCATION_SUCCESSFUL
     * true only when locationStatus is 132, the value onLocationResult sets on a fix. On a
     * sub-city list, the province list and search bar are restored instead of leaving the screen.
     */
    private void onBackClicked(View view) {
        if (cityRecyclerView.getAdapter() instanceof com.caldelia.tggy.activity.citypicker.adapter.CityListAdapter) {
            hostActivity.setResult(Activity.RESULT_OK, new Intent()
                    .putExtra(CITY, selectedCity)
                    .putExtra(KEY_LOCATION_SUCCESSFUL, locationStatus == 132));
            hostActivity.onBackPressed();
        } else if (cityRecyclerView.getAdapter() instanceof SubCityListAdapter) {
            cityRecyclerView.setAdapter(cityListAdapter);
            cpSearchView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 通过省份id搜索城市
     *
     * @param id 省份id
     * @return 是否已处理
     */
    private boolean selectProvinceById(int id) {
        // Each province DataEntity wraps a kotlin Pair whose first element is the response data;
        // the same unwrapping is used in initData.
        for (DataEntity province : CityManager.getInstance().provinces) {
            CityListResponse.Data data = (CityListResponse.Data) ((Pair) province.getData()).getFirst();
            // The adapter check stops a second lookup while a sub-city list is shown, so a city id
            // that matches a province id is still handled as a city by onCityClicked.
            if (id == data.province_id && !(cityRecyclerView.getAdapter() instanceof SubCityListAdapter)) {
                // A province with exactly one city needs no second list: that city is returned at
                // once and, unlike onCityClicked, is not written to history.
                if (data.cities.size() == 1) {
                    selectedCity = new City(data.cities.get(0).city_id, data.cities.get(0).city_name, "", 0, "", 0, 0, 0);
                    hostActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(CITY, selectedCity));
                    hostActivity.onBackPressed();
                    return true;
                }
                subCities = new ArrayList<>();
                for (CityListResponse.Data.City city : data.cities) {
                    subCities.add(new com.caldelia.tggy.activity.citypicker.model.City(city.city_name, "", "", "" + city.city_id));
                }

                // The search view is hidden while sub-cities show; onBackClicked brings it back
                // together with the province adapter.
                final SubCityListAdapter adapter = new SubCityListAdapter(getContext(), subCities);
                cityRecyclerView.setAdapter(adapter);
                adapter.setOnCityClickListener(this);
                cpSearchView.setVisibility(View.GONE);
                return true;
            }
        }

        // False when no province has this id or a sub-city list is already showing, and
        // onCityClicked then treats the item as a city.
        return false;
    }

    private com.caldelia.tggy.activity.citypicker.adapter.CityListAdapter cityListAdapter;

    private CityHelper cityHelper;

    private RecyclerView cityRecyclerView;

    private EditText searchBox;

    private ImageView cancelButton;

    private View emptyView;

    private SideIndexBar sideIndexBar;

    private TextView overlayText;

    private ImageView clearAllButton;

    private LinearLayoutManager linearLayoutManager;

    /**
     * 定位的城市
     */
    private LocatedCity locatedCity;

    /**
     * Must run after initData, because the CityListAdapter constructor receives allCities,
     * hotCities and locationStatus as they are at this point.
     */
    private void initViews() {
        cityRecyclerView = (RecyclerView) rootView2.findViewById(R.id.cp_city_recyclerView);

        searchResultList = (RecyclerView) rootView2.findViewById(R.id.rv_city_search_result);
        // Both lists use the same one-pixel vertical divider in the same colour.
        searchResultList.addItemDecoration(new RecyclerViewDivider(getHostActivity(), LinearLayoutManager.VERTICAL, 1, Color.parseColor("#FFF0F0F0")));
        searchResultAdapter = new CitySearchRvAdapter();
        searchResultAdapter.setOnItemClickListener((adapter, view, position) -> onSearchResultClicked(adapter, view, position));
        searchResultList.setAdapter(searchResultAdapter);
        searchResultList.setLayoutManager(new LinearLayoutManager(getHostActivity()));

        linearLayoutManager = new LinearLayoutManager(getHostActivity(), LinearLayoutManager.VERTICAL, false);
        cityRecyclerView.setLayoutManager(linearLayoutManager);
        cityRecyclerView.setHasFixedSize(true);
        cityRecyclerView.addItemDecoration(new RecyclerViewDivider(getHostActivity(), LinearLayoutManager.VERTICAL, 1, Color.parseColor("#FFF0F0F0")));
        // The adapter's last flag is the inverse of insetHistory, which matches initData adding
        // the nationwide entry only when insetHistory is false.
        cityListAdapter = new com.caldelia.tggy.activity.citypicker.adapter.CityListAdapter(getHostActivity(), allCities, hotCities, this.locationStatus, !insetHistory);
        cityListAdapter.setHeaderVisible(false);
        cityListAdapter.setOnCityClickListener(this);
        cityListAdapter.setLayoutManager(linearLayoutManager);
        cityRecyclerView.setAdapter(cityListAdapter);
        cityRecyclerView.addOnScrollListener(onScrollListener);

        emptyView = rootView2.findViewById(R.id.cp_empty_view);
        overlayText = rootView2.findViewById(R.id.cp_overlay);
        sideIndexBar = rootView2.findViewById(R.id.cp_side_index_bar);
        sideIndexBar.setNavigationBarHeight(ScreenUtils.getNavigationBarHeight(getHostActivity()));
        sideIndexBar.setOverlayTextView(overlayText).setOnIndexChangedListener(this);

        searchBox = rootView2.findViewById(R.id.cp_search_box);
        searchBox.addTextChangedListener(this);

        // Looks up the same id that ButterKnife binds into cpSearchView, so both fields hold the
        // same container.
        searchBoxLayout = rootView2.findViewById(R.id.cp_search_view);
        searchBox.setOnFocusChangeListener((view, b) -> onSearchFocusChanged(view, b));

        cancelButton = rootView2.findViewById(R.id.cp_cancel);
        clearAllButton = rootView2.findViewById(R.id.cp_clear_all);

        cancelButton.setOnClickListener(this);
        clearAllButton.setOnClickListener(this);
    }

    /**
     * 定位的状态
     */
    private int locationStatus;

    private LinearLayout searchBoxLayout;

    /**
     * Builds the launch intent: the fragment class plus the history flag that onReadArguments
     * reads back.
     */
    public static Intent createIntent(Boolean insetHistory) {
        return new Intent()
                .putExtra("fragment_class", CityListHistoryFragment.class)
                .putExtra(KEY_IS_INSET_HISTORY, insetHistory);
    }

    /**
     * An index letter ends any search input before the main adapter filters by that letter.
     */
    @Override
    public void onLetterSelected(String letter, int position) {
        searchBox.clearFocus();
        hideKeyboard();
        cityListAdapter.filter(letter);
    }

    @Override
    protected void onReadArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.onReadArguments(intent, bundle);
        insetHistory = intent.getBooleanExtra(KEY_IS_INSET_HISTORY, true);
    }

    /**
     * Empty text restores the main list and index bar. Other text runs a search: with no matches
     * only the empty view is shown over the unchanged lists; with matches the search list replaces
     * the main list and the index bar is hidden.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
            clearAllButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            displayedCities = allCities;
            cityRecyclerView.setVisibility(View.VISIBLE);
            searchResultList.setVisibility(View.GONE);
            sideIndexBar.setVisibility(View.VISIBLE);
        } else {
            clearAllButton.setVisibility(View.VISIBLE);
            displayedCities = cityHelper.search(s.toString());

            if (displayedCities == null || displayedCities.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
                searchResultAdapter.setList(displayedCities);
                cityRecyclerView.setVisibility(View.GONE);
                searchResultList.setVisibility(View.VISIBLE);
                sideIndexBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void onLocatedCityClicked(LocatedCity city, int state) {
        cityListAdapter.setLocatedCity(city, state);
    }

    /**
     * 返回选择的城市
     */
    @Override
    public void onCityClicked(int position, com.caldelia.tggy.activity.citypicker.model.City city, boolean comeFromSearchList) {
        if (emptyView.getVisibility() == View.VISIBLE) {
            return;
        }

        boolean isSetCity = false;
        if (!comeFromSearchList) {
            isSetCity = selectProvinceById(NumberUtil.parseInt(city.city_id));
        }

        if (isSetCity) {
            return;
        }

        // The pick is recorded in the account's history, and the adapter gets the reloaded history
        // list, so the stored order is what it shows.
        if (insetHistory) {
            final HotCity hotCity = new HotCity(city.getName(), city.getProvince(), city.getCode());
            AccountManager.getInstance().addHistoryCity(hotCity);
            hotCities = AccountManager.getInstance().getHistoryCities();
            cityListAdapter.setNewData(hotCities);
        }

        if (city != null) {
            // getCode must hold an integer string here; for sub-cities and search results the code
            // carries the city id.
            selectedCity = new City(Integer.parseInt(city.getCode()), city.getName(), "", 0, "", 0, 0, 0);
            hostActivity.setResult(Activity.RESULT_OK, new Intent().putExtra(CITY, selectedCity));
            hostActivity.onBackPressed();
        }
    }

    /**
     * Captured in onViewCreated before initData. When it is false, a later location fix also
     * becomes the returned selectedCity.
     */
    private boolean locationPermissionGranted = false;

    final String[] locationPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * On a grant, CityLocator reports to onLocationResult; on a refusal, the located entry shows
     * the permission prompt with status 555, the same status initData uses when permissions are
     * missing.
     */
    @Override
    public void requestLocation() {
        GetPermissionDialogFragment.show(getChildFragmentManager(), locationPermissions, "getLocation",
                1, new GetPermissionDialogFragment.PermissionCallback() {
                    @Override
                    public void onResult(@NonNull String groupName, boolean success) {
                        if (success) {
                            CityLocator.getInstance().locate(CityListHistoryFragment.this::onLocationResult);
                        } else {
                            locatedCity = new LocatedCity("请开启位置授权", "", "0");
                            cityListAdapter.setLocatedCity(locatedCity, 555);
                        }
                    }
                });

    }

    /**
     * Events other than LocationEvent are ignored. A fix is applied after a 300 ms delay and sets
     * status 132; a failure updates only the adapter entry (321) and leaves locationStatus as it
     * was, for example 123 while locating.
     */
    @Override
    public void onLocationResult(BaseEvent event) {
        if (event instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) event;
            if (locationEvent.success && locationEvent.city != null) {
                BackgroundTaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        City city = locationEvent.city;
                        locatedCity = new LocatedCity(city.cityName, city.provinceName, String.valueOf(city.cityId));
                        locationStatus = 132;
                        cityListAdapter.setLocatedCity(locatedCity, 132);
                        if (!locationPermissionGranted) {
                            selectedCity = city;
                        }
                    }
                }, 300L);
            } else {
                locatedCity = new LocatedCity(getString(R.string.cp_locate_failed), "未知", "0");
                cityListAdapter.setLocatedCity(locatedCity, 321);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // History is loaded before initViews so the adapter starts with it.
        hotCities = AccountManager.getInstance().getHistoryCities();
        if (locatedCity == null) {
            if (PermissionUtil.hasPermissions(locationPermissions)) {
                locatedCity = new LocatedCity(getString(R.string.cp_locating), "未知", "0");
                locationStatus = 123;
                requestLocation();
            } else {
                locatedCity = new LocatedCity("请开启位置授权", "", "0");
                locationStatus = 555;
            }
        }
        // A city located earlier keeps the status recorded with it; only a real fix counts as
        // successful.

        cityHelper = CityPicker.create(getContext());

        /// 城市列表源， 第一个item是定位的城市
        allCities = new ArrayList<>();
        for (DataEntity pairCityListResponse : CityManager.getInstance().provinces) {
            CityListResponse.Data address = (CityListResponse.Data) ((Pair) pairCityListResponse.getData()).getFirst();
            allCities.add(new com.caldelia.tggy.activity.citypicker.model.City(address.title, "", "", String.valueOf(address.province_id)));
        }
        // Fixed head of the list: located city at 0 and history header at 1, then nationwide at 2
        // if added. For example, with three provinces and insetHistory false, the list is
        // [located, history, nationwide, p1, p2, p3].
        allCities.add(0, locatedCity);
        allCities.add(1, new HotCity("历史访问城市", "未知", "-1"));

        if (!insetHistory) {
            allCities.add(2, new com.caldelia.tggy.activity.citypicker.model.City("全国", "", "", "0"));
        }

        displayedCities = allCities;

    }

    @Override
    public void onClick(View v) {
        // Clearing the text sets off afterTextChanged with empty input, which restores the main
        // list.
        if (v.getId() == R.id.cp_clear_all) {
            searchBox.setText("");
            hideKeyboard();
            searchBox.clearFocus();
        } else if (v.getId() == R.id.cp_cancel) {
            hideKeyboard();
            hostActivity.onBackPressed();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Checked before initData, so it records the permission state from before any request made
        // by this screen.
        locationPermissionGranted = PermissionUtil.hasPermissions(locationPermissions);
        final StatusBarController ui = (StatusBarController) StatusBarHelper.create(getHostActivity(), 2);
        int titleBarColor = Color.parseColor("#FFF9F9F9");
        ui.setColor(getHostActivity(), titleBarColor);
        ui.setDarkIcons(getHostActivity(), false);
        title_bar.setBackgroundColor(titleBarColor);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("选择城市");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClicked);

        // Order matters: initData builds the data that initViews hands to the adapters.
        initData();
        initViews();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.cp_dialog_city_picker;
    }

    @BindView(R.id.cp_search_view)
    public LinearLayout cpSearchView;
}
