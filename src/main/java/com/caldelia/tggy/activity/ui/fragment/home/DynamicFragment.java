/*
 * Shows a paged, pull-to-refresh list of broadcasts: the general feed filtered by gender and city,
 * or one user's broadcasts when a uid or data argument is present. initData reads the arguments,
 * builds the adapter over the shared items list, hooks the refresh layout's pull and load-more
 * callbacks, and starts the first load. loadBroadcasts is the single request path: a loading flag
 * drops overlapping calls, a refresh resets paging, and the callback appends only broadcasts whose
 * ids have not been seen. City picks, gender toggles and profile events all end in a refreshing
 * load.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatParams;
import com.business.event.BaseEvent;
import com.business.util.Logger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.adapter.BaseRecycleAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.event.ProfileRefreshEvent;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.ui.adapter.DynamicAdapter;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityListHistoryFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.helper.UiHelper;
import com.caldelia.tggy.net.response.broadcast.GetBroadcastResponse;
import com.caldelia.tggy.net.response.broadcast.InviteData;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DynamicFragment extends BaseFragment {
    private static final int REQUEST_CODE_CITY = 1;
    // Gender filter value mapped to the icon of the filter button
    private static final HashMap<Integer, Integer> genderIcons;
    private BaseRecycleAdapter adapter;
    private City city;
    @BindView(R.id.dynamic_city)
    TextView dynamicCity;
    @BindView(R.id.homeTop)
    View mHomeTop;
    @BindView(R.id.other_dynamic_titlebar)
    TitleBar mTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sexlogo)
    ImageView sexLogo;
    @BindView(R.id.refresh_view)
    SgRefreshLayout smartRefreshLayout;
    private String userId;
    private String extraData;
    /**
     * Shared with the adapter from createAdapter, so changes here show after notifyDataSetChanged;
     * it holds an optional banner object at the head followed by InviteData entries.
     */
    protected final List<Object> items = new ArrayList();
    /**
     * Ids added since the last refresh; filterUnseen consults it so that a broadcast repeated on a
     * later page is not listed twice.
     */
    private final List<Integer> shownBroadcastIds = new ArrayList();
    /**
     * Set while a request is in flight; both success branches and the failure callback clear it,
     * and loadBroadcasts returns early while it is set.
     */
    private boolean loading = false;
    /**
     * Page to request next; it is reset to 0 on refresh and otherwise taken from the server's
     * nextPage.
     */
    private int page = 0;
    /**
     * -1 means no filter; GenderClickListener and toggleGender change it, and loadBroadcasts reads
     * it for both the request and the icon.
     */
    int genderFilter = -1;
    int genderClickCount = 0;
    /** 1: the whole feed, 2: the nearby feed (set by the host page). */
    int dynamicType;
    /** The gender filter after the last {@link #toggleGender()}. */
    int gender = -1;
    /**
     * Read only in initData, so setNeighborMode must run before the view is set up to affect the
     * first city.
     */
    private boolean neighborMode;

    static {
        HashMap<Integer, Integer> hashMap = new HashMap<>();
        genderIcons = hashMap;
        hashMap.put(-1, Integer.valueOf(R.drawable.ic_home_gender_n));
        hashMap.put(1, Integer.valueOf(R.drawable.ic_home_female_n));
        hashMap.put(0, Integer.valueOf(R.drawable.ic_home_male_n));
    }

    private void onPullRefresh(RefreshLayout refreshLayout) {
        loadBroadcasts(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadBroadcasts(false);
    }

    private void onBackClick(View view) {
        getHostActivity().finish();
    }

    /**
     * Both intent builders put a fragment class under fragment_class along with the uid and data
     * extras; they differ only in which fragment class is named.
     */
    public static Intent newDynamicIntent(String userId, String data) {
        return new Intent().putExtra("fragment_class", DynamicFragment.class).putExtra("uid", userId).putExtra("data", data);
    }

    public static Intent newOtherDynamicIntent(String userId, String data) {
        return new Intent().putExtra("fragment_class", OtherDynamicFragment.class).putExtra("uid", userId).putExtra("data", data);
    }

    /**
     * Guarded by loading, so a pull, a load-more and a filter change arriving together issue one
     * request; the later calls are dropped, not queued.
     */
    public void loadBroadcasts(boolean refresh) {
        if (this.loading) {
            return;
        }
        int i = 0;
        if (refresh) {
            this.page = 0;
            this.smartRefreshLayout.resetNoMoreData();
        }
        // The icon follows the filter on every request; the lookup expects genderFilter to be -1,
        // 0 or 1, which are the map's only keys.
        this.sexLogo.setImageResource(genderIcons.get(Integer.valueOf(this.genderFilter)).intValue());
        this.loading = true;
        // Without uid and data, the general feed is requested with the page, gender filter and
        // city id, and a missing city sends 0. Otherwise the user's broadcasts are paged by uid
        // and data, and the filters are not sent.
        registerSubscriber(TextUtils.isEmpty(this.userId) && TextUtils.isEmpty(this.extraData) ? ApiClient.getInstance().broadcastApi.getBroadcasts(this.page, Integer.valueOf(this.genderFilter), this.city != null ? this.city.cityId : i) : ApiClient.getInstance().broadcastApi.getUserBroadcasts(this.page, this.userId, this.extraData), new ResponseCallback<GetBroadcastResponse>() {
            @Override
            public Class<GetBroadcastResponse> getResponseClass() {
                return GetBroadcastResponse.class;
            }

            @Override
            public void onFailure(Throwable t, RequestError error) {
                Logger.log("RootFragment", "onFailure");
                DynamicFragment.this.loading = false;
                if (DynamicFragment.this.smartRefreshLayout != null) {
                    DynamicFragment.this.smartRefreshLayout.closeHeaderOrFooter();
                }
                // The error view appears only when nothing is listed, so a failed load-more keeps
                // the items already shown.
                if (DynamicFragment.this.items.isEmpty()) {
                    DynamicFragment.this.showNetworkError();
                } else {
                    DynamicFragment.this.hideErrorView();
                }
                DynamicFragment.this.onRequestFinished();
            }

            @Override
            public void onSuccess(GetBroadcastResponse response) {
                if (response != null && response.data != null) {
                    // On refresh, the old list and the seen ids are dropped before the new page is
                    // added, so the banner, added only for page 0, stays at the head.
                    if (refresh) {
                        DynamicFragment.this.items.clear();
                        DynamicFragment.this.shownBroadcastIds.clear();
                        if (DynamicFragment.this.page == 0 && response.data.banner_data != null) {
                            DynamicFragment.this.items.add(response.data.banner_data);
                        }
                        DynamicFragment.this.recyclerView.scrollToPosition(0);
                    }
                    // filterUnseen returns null for an empty page; then nothing is appended, but
                    // the paging state below is still updated.
                    List<InviteData> newItems = DynamicFragment.this.filterUnseen(response.data.data);
                    if (newItems != null && !newItems.isEmpty()) {
                        DynamicFragment.this.items.addAll(newItems);
                    }
                    DynamicFragment.this.adapter.notifyDataSetChanged();
                    // The next page number comes from the response, not page + 1. When there is no
                    // more, setNoMoreData(true) is called on the refresh layout.
                    if (response.data.hasMore()) {
                        DynamicFragment.this.page = response.data.nextPage();
                    } else if (DynamicFragment.this.smartRefreshLayout != null) {
                        DynamicFragment.this.smartRefreshLayout.setNoMoreData(true);
                    }
                    DynamicFragment.this.loading = false;
                    if (DynamicFragment.this.smartRefreshLayout != null) {
                        DynamicFragment.this.smartRefreshLayout.closeHeaderOrFooter();
                    }
                    // Also reached when a refresh returns no banner and no entries, which then
                    // shows the network error view.
                    if (DynamicFragment.this.items.isEmpty()) {
                        DynamicFragment.this.showNetworkError();
                    } else {
                        DynamicFragment.this.hideErrorView();
                    }
                    DynamicFragment.this.onDataLoaded(response);
                } else {
                    // A null response or null data leaves the list, page and error view untouched,
                    // and onDataLoaded is not called.
                    DynamicFragment.this.loading = false;
                    if (DynamicFragment.this.smartRefreshLayout != null) {
                        DynamicFragment.this.smartRefreshLayout.closeHeaderOrFooter();
                    }
                }
            }
        });
    }

    /**
     * Hook for subclasses, invoked from the failure callback after the error view is updated.
     */
    protected void onRequestFinished() {
    }

    /** Shows the broadcasts of the user's current city instead of the whole country. */
    public void setNeighborMode() {
        neighborMode = true;
    }

    public void updateCity(City city) {
        setCity(city);
    }

    public void refresh() {
        loadBroadcasts(true);
    }

    /** Cycles the gender filter like the filter button (none, first, next) and reloads. */
    public void toggleGender() {
        // Example starting from no filter: the first tap gives count 1 and Gender.first(), the
        // second gives count 2 and Gender.next of that, and the third gives count 0 and -1 again.
        genderClickCount = (genderClickCount + 1) % 3;
        genderFilter = genderClickCount == 0 ? -1 : genderFilter == -1 ? Gender.first() : Gender.next(genderFilter);
        // Only this path updates gender; the icon tap in GenderClickListener changes genderFilter
        // alone.
        gender = genderFilter;
        loadBroadcasts(true);
    }

    private void setCity(@Nullable City city) {
        // A null city, such as a missing picker result, or one equal to the current city is
        // ignored, so neither the label nor the list reloads.
        if (city != null && !city.equals(this.city)) {
            this.city = city;
            this.dynamicCity.setText(city.cityName);
            loadBroadcasts(true);
        }
    }

    protected void onDataLoaded(GetBroadcastResponse response) {
    }

    @Override
    public void onNextClick() {
        super.onNextClick();
        loadBroadcasts(true);
    }

    protected BaseRecycleAdapter createAdapter() {
        return new DynamicAdapter(this, this.items);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dynamic_fragment;
    }

    @Override
    public StatParams getStatListener() {
        // No stats parameters for the general feed; a user feed reports its uid as position.
        if (TextUtils.isEmpty(this.userId) && TextUtils.isEmpty(this.extraData)) {
            return null;
        }
        return StatParams.create().put("position", this.userId);
    }

    @Override
    public String getStatPageName() {
        if (TextUtils.isEmpty(this.userId) && TextUtils.isEmpty(this.extraData)) {
            return "4";
        }
        return "12";
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        // Only profile refresh events of type 1 trigger a reload; other events are ignored.
        if ((event instanceof ProfileRefreshEvent) && ((ProfileRefreshEvent) event).type == 1) {
            loadBroadcasts(true);
        }
    }

    @OnClick({R.id.dynamic_city})
    void clickCity() {
        // Request code 1 is what onActivityResult checks to recognise the city picker's result.
        FragmentNavigator.startForResult(this, CityListHistoryFragment.createIntent(false), 1);
    }

    @Override
    protected void initData() {
        super.initData();
        // Arguments are optional; without them both uid and data stay null and the general feed is
        // shown.
        Bundle bundle = getArguments();
        if (bundle != null) {
            this.userId = bundle.getString("uid");
            this.extraData = bundle.getString("data");
        }
        this.adapter = createAdapter();
        this.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getHostActivity()));
        this.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getHostActivity()));
        this.smartRefreshLayout.setOnRefreshListener(refreshLayout -> onPullRefresh(refreshLayout));
        this.smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        this.recyclerView.setAdapter(this.adapter);
        this.sexLogo.setOnClickListener(new GenderClickListener(this));
        // The city is applied before the first load so that the first request already uses it. If
        // setCity started a load, the call below is dropped by the loading flag.
        setCity(neighborMode && AccountManager.getInstance().currentCity != null ? AccountManager.getInstance().currentCity : City.NATIONWIDE);
        loadBroadcasts(true);
        // True for the general feed, when neither argument is set, whoever the logged-in user is.
        boolean isMe = TextUtils.isEmpty(this.userId) && TextUtils.isEmpty(this.extraData);
        if (isMe) {
            // 8 and 0 are View.GONE and View.VISIBLE: the general feed hides the title bar and
            // shows the home header instead.
            this.mTitleBar.setVisibility(8);
            this.mHomeTop.setVisibility(0);
            UiHelper.fitStatusBar(getHostActivity(), this.rootView);
            BaseRecycleAdapter baseRecycleAdapter = this.adapter;
            // The general feed always enables chat actions when the adapter is a DynamicAdapter.
            if (baseRecycleAdapter instanceof DynamicAdapter) {
                ((DynamicAdapter) baseRecycleAdapter).setShowChat(true);
                return;
            }
            return;
        }
        this.mTitleBar.setVisibility(0);
        this.mHomeTop.setVisibility(8);
        this.mTitleBar.setCenterText(AccountManager.getInstance().isCurrentUser(this.userId) ? "我的动态" : "TA的动态");
        // On a user feed, chat actions are enabled only when that user is not the current account.
        if (!AccountManager.getInstance().isCurrentUser(this.userId)) {
            BaseRecycleAdapter baseRecycleAdapter2 = this.adapter;
            if (baseRecycleAdapter2 instanceof DynamicAdapter) {
                ((DynamicAdapter) baseRecycleAdapter2).setShowChat(true);
            }
        }
        // The back icon finishes the whole host activity.
        this.mTitleBar.setLeftIcon(R.drawable.title_bar_back_black, view -> onBackClick(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // -1 is Activity.RESULT_OK, and any other result code goes to the base class. An OK result
        // with request code 1 applies the chosen city, and setCity ignores a missing city extra.
        if (resultCode != -1) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == 1 && data != null) {
            setCity((City) data.getSerializableExtra("city"));
        }
    }

    // Keeps only broadcasts that are not shown yet and remembers their ids.
    private List<InviteData> filterUnseen(List<InviteData> items) {
        // Returns null rather than an empty list for null or empty input, and the caller checks
        // for both.
        if (items == null || items.isEmpty()) {
            return null;
        }
        List<InviteData> res = new ArrayList<>();
        for (InviteData data : items) {
            if (data != null) {
                int id = data.broadcast_id;
                // A linear scan of the seen list: for example, with seen {5,6,7} and page {7,8},
                // only 8 is returned and recorded.
                if (!this.shownBroadcastIds.contains(Integer.valueOf(id))) {
                    this.shownBroadcastIds.add(Integer.valueOf(id));
                    res.add(data);
                }
            }
        }
        return res;
    }
}
