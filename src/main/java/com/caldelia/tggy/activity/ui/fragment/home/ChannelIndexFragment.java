/*
 * Shows a paged list of peer profiles for one channel (nearby, recommend or new), fetched from the
 * homepage endpoint and drawn by an adapter that initData picks from the list type, channel and
 * gender. loadData builds a GetHomepageRequest from the page counter and the located and selected
 * cities, sends it through registerSubscriber, and its callback replaces or extends dataList and
 * notifies the adapter. The loading flag drops new loads while one is pending. The first load runs
 * once, from initData if the page is already visible or from onVisibilityChanged later, guarded by
 * firstLoad. Events passed to handleMainEvent change the selected city, follow state or VIP state,
 * and exposed item uids are collected and sent as a stat event whenever getStatPageName runs.
 */
package com.caldelia.tggy.activity.ui.fragment.home;

import com.business.util.DensityUtil;
import com.business.util.Logger;
import com.business.util.SpUtil;
import com.business.util.ToastUtil;
import com.business.event.BaseEvent;
import com.business.network.JsonUtil;
import com.business.network.RequestExecutor;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatParams;
import com.business.stats.StatsAgent;
import com.business.router.ChatRequest;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.business.adapter.BaseRecycleAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.caldelia.tggy.R;
import com.caldelia.tggy.api.ApiClient;
import com.caldelia.tggy.activity.event.FollowEvent;
import com.caldelia.tggy.activity.event.TabSelectEvent;
import com.caldelia.tggy.activity.citypicker.model.HotCity;
import com.caldelia.tggy.activity.ui.adapter.FemaleHomeRecommendTwoAdapter;
import com.caldelia.tggy.activity.ui.adapter.HomeFemaleSmallAdapter;
import com.caldelia.tggy.activity.ui.adapter.HomeMaleSmallAdapter;
import com.caldelia.tggy.activity.ui.adapter.HomeRecommendTwoAdapter;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityLocator;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.city.LocationEvent;
import com.caldelia.tggy.business.pay.PayResultEvent;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.homepage.GetHomepageRequest;
import com.caldelia.tggy.net.request.user.AddFavorRequest;
import com.caldelia.tggy.net.request.user.DelFavorRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.user.UserIndexResponse;
import com.caldelia.tggy.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Passed as the listener to every adapter that initData creates, so taps on rows and follow icons
 * come back to onItemClick, onFollowClick or onItemAction.
 */
public class ChannelIndexFragment extends BaseFragment implements HomeRecommendTwoAdapter.OnItemClickListener2, HomeFemaleSmallAdapter.OnItemActionListener, HomeMaleSmallAdapter.OnItemActionListener {
    /**
     * Channel codes; the chosen one is sent as get_type in every request and also selects the stat
     * codes and the adapter.
     */
    static final int TYPE_NEARBY = 1;
    static final int TYPE_RECOMMEND = 2;
    static final int TYPE_NEW = 3;
    private static final int DEFAULT_TYPE = TYPE_NEARBY;
    /**
     * TYPE_FEMALE has the same value as TYPE_RECOMMEND (2), so in trackPeerClick the recommend
     * channel takes the TYPE_FEMALE branch.
     */
    protected static final int TYPE_FEMALE = 2;
    /**
     * Filled from the "name" argument by the generated injector; stays DEFAULT_TYPE (nearby) when
     * the argument is absent.
     */
    @Autowired(name = "name")
    int channelType = DEFAULT_TYPE;

    @Autowired(name = "data")
    int genderType = Gender.getDefaultType();
    @BindView(R.id.rView)
    RecyclerView recyclerView;
    /**
     * True while a homepage request is pending; loadData returns early while it is set, and each
     * outcome path of the callback clears it.
     */
    private boolean loading;
    @BindView(R.id.refresh_view)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Set from a TabSelectEvent; when present its cityId, or its non-zero lastCityId, replaces the
     * located or account city in the request.
     */
    private City selectedCity;
    private City locatedCity;
    @BindView(R.id.mask)
    View mask;

    /**
     * Peer uids reported visible since the last flush; as a set, a uid scrolled past many times is
     * sent once per flush.
     */
    private HashSet<String> exposedUids = new HashSet<>();
    /**
     * Page sent with the next request; reset to 0 on a refresh and advanced to the server's next
     * page after each success that has more data.
     */
    private int page = 1;
    private final List<GetHomepageResponse.RootData.Data> dataList = new ArrayList<>();
    private BaseRecycleAdapter<GetHomepageResponse.RootData.Data> adapter = null;
    /**
     * Makes the initial loadData(true) run once; loadData sets it back to true when views are not
     * bound yet, so a later trigger retries.
     */
    private boolean firstLoad = true;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_channel_index;
    }

    @Override
    protected String getPageName() {
        // For this class with channelType 2 this gives "ChannelIndexFragment_2".
        return this.getClass().getSimpleName() + "_" + channelType;
    }

    @Override
    public String getStatPageName() {
        // Picks a per-channel event code for the exposure report (nearby keeps the default); the
        // returned page name is the same for all channels.
        String pageCode = "68";
        switch (channelType) {
            case TYPE_NEARBY:
                break;
            case TYPE_RECOMMEND:
                pageCode = "70";

                break;
            case TYPE_NEW:
                pageCode = "69";

                break;
        }
        // Each call sends all collected uids in one event and empties the set, so a second call
        // reports nothing unless new items were exposed in between.
        if (!exposedUids.isEmpty()) {
            StatsAgent.getInstance().onEvent(pageCode, StatParams.create().put("uid", exposedUids.toString()));
            exposedUids.clear();
        }

        return "3";
    }

    @Override
    protected void onVisibilityChanged(boolean visible) {
        // Lazy load: the first time the page becomes visible triggers a full refresh; later
        // visibility changes do nothing.
        if (visible && firstLoad) {
            firstLoad = false;
            loadData(true);
        }
    }

    @Override
    public void onNextClick() {
        super.onNextClick();
        // Restarts the list from the first page.
        loadData(true);
    }

    @Override
    public StatParams getStatListener() {
        // Position label per channel: nearby 1, recommend 2, new 4.
        String positionValue = "1";
        switch (channelType) {
            case TYPE_NEARBY:
                break;
            case TYPE_RECOMMEND:
                positionValue = "2";
                break;
            case TYPE_NEW:
                positionValue = "4";
                break;
        }
        return StatParams.create().put("position", positionValue);
    }

    @Override
    public void handleMainEvent(BaseEvent event) {
        if (event instanceof TabSelectEvent) {
            TabSelectEvent tabSelectEvent = (TabSelectEvent) event;
            // Only tab type 1 carries a city for this list; other tab types are ignored.
            if (tabSelectEvent.type == 1) {
                City city = tabSelectEvent.city;
                // A null city or no earlier selection always reloads; reselecting the same cityId
                // reloads only when needUse is set.
                if (city != null && selectedCity != null
                        && city.cityId == selectedCity.cityId
                        && !city.needUse //若needUse为true，表示用这里的数据去接口请求，此时不能return
                ) {
                    return;
                }
                selectedCity = city;
                // Clearing loading forces this reload to start even if an earlier request is still
                // pending.
                loading = false;
                loadData(true);
            }
        } else if (event instanceof LocationEvent) {
            LocationEvent locationEvent = (LocationEvent) event;
            if (locationEvent.key.equals("where_location_refresh")) {
                if (locationEvent.success && locationEvent.city != null) {
                    // Only a successful refresh that carries a city replaces locatedCity; failures
                    // keep the last value.
                    locatedCity = locationEvent.city;
                }
            }

        } else if (event instanceof FollowEvent) {
            // Updates every row whose peer_uid matches the followed target, so a follow made
            // elsewhere shows here; duplicate rows for the same uid are all refreshed.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).peer_uid.equals(((FollowEvent) event).target)) {
                    dataList.get(i).in_favor = ((FollowEvent) event).followed?1:0;
                    adapter.notifyItemChanged(i);
                }
            }
        } else if (event instanceof PayResultEvent) {
            // A payment result with target 1 refetches the user's profile to learn the VIP state
            // before touching the list.
            if (((PayResultEvent) event).target == 1) {
                RequestExecutor.execute(ApiClient.getInstance().userApi.userIndex(), new ResponseCallback<UserIndexResponse>() {
                    @Override
                    public Class<UserIndexResponse> getResponseClass() {
                        return UserIndexResponse.class;
                    }

                    @Override
                    public void onSuccess(UserIndexResponse response) {
                        // Stores the VIP flag for the whole app; only when the user is now VIP is
                        // masking removed and the list reloaded, so a non-VIP result changes
                        // nothing on screen.
                        AccountManager.getInstance().isVip = response.data.self_info.is_vip == 1;

                        if (AccountManager.getInstance().isVip) {
                            if (adapter instanceof HomeFemaleSmallAdapter) {
                                ((HomeFemaleSmallAdapter) adapter).disableMasking();
                            }
                            loadData(true);
                        }

                    }

                    @Override
                    public void onFailure(Throwable t, RequestError requestError) {
                    }
                });
            }
        }
    }

    /**
     * List style hook: 1 here; a value of 2 makes initData use single-column small-card adapters
     * and makes an empty result show the empty view instead of the network error.
     */
    protected int getListType() {
        return 1;
    }

    private void trackExposure(boolean isVisible, int index) {
        // Indexes beyond the current list are ignored, which covers callbacks that arrive after a
        // refresh shrank dataList.
        if (dataList.size() > index) {
            Logger.debug(dataList.get(index).peer_uid + "");
            exposedUids.add(dataList.get(index).peer_uid);
        }

    }

    /**
     * Returning null makes loadData build the default request from genderType; a non-null request
     * must carry a nickname or loadData stops without loading.
     */
    protected GetHomepageRequest createRequest() {
        return null;
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void trackPeerClick(String uid) {
        // Reports a detail-page request for the tapped peer tagged with a channel type string; a
        // channel that matches no branch leaves type unset.
        ChatRequest request = new ChatRequest("/yueniao/DetailActivity");
        request.target = uid;
        if (channelType == TYPE_NEARBY) {
            request.type = "1";
        } else if (channelType == TYPE_NEW) {
            request.type = "4";
        } else if (channelType == TYPE_FEMALE) {
            request.type = "2";
        }
        com.business.stats.Tracker.report(request);

    }

    /**
     * Dedupes with List.contains, so the Data class's equals decides when rows from overlapping
     * pages count as repeats; each check scans the whole list, and a null page is ignored.
     */
    private void appendData(List<GetHomepageResponse.RootData.Data> data) {
        if (data == null) return;
        for (GetHomepageResponse.RootData.Data peerDetail : data) {
            if (!dataList.contains(peerDetail)) {
                dataList.add(peerDetail);
            }
        }
    }


    private void onRefreshList(RefreshLayout refreshLayout) {
        loadData(true);

    }

    @Override
    public void onItemClick(GetHomepageResponse.RootData.Data peerDetail) {
        //遮罩状态下点击时重新加载
        if (adapter instanceof HomeFemaleSmallAdapter && ((HomeFemaleSmallAdapter) adapter).maskInfo) {
            loadData(false);
        } else {
            trackPeerClick(peerDetail.peer_uid);

        }
    }

    @Override
    public void onFollowClick(GetHomepageResponse.RootData.Data peerDetail, ImageView ivContactAdd) {
        // in_favor decides the action: not following sends an add request, following sends a
        // delete; each success updates the model and the icon directly instead of notifying the
        // adapter.
        if (!Gender.isTrue(peerDetail.in_favor)) {
            AddFavorRequest addFavorRequest = new AddFavorRequest();
            addFavorRequest.peer_uid = peerDetail.peer_uid;
            RequestExecutor.execute(addFavorRequest, new ResponseCallback<EmptyStringResponse>() {
                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                    ToastUtil.show("");
                    peerDetail.in_favor = 1;
                    ivContactAdd.setImageResource(R.drawable.user_detail_follow_active);
                }

                @Override
                public void onFailure(Throwable t, RequestError requestError) {
                    // Error code 10010 carries a body with contact data, which is parsed and
                    // handed to the VIP dialog.
                    if (requestError.code == 10010) {
                        PeerContactV2Response response = JsonUtil.fromJson(requestError.body, PeerContactV2Response.class);
                        VipDialogHelper.show(getChildFragmentManager(), response.data, "15");
                    }

                }
            });
        } else {
            DelFavorRequest delFavorRequest = new DelFavorRequest();
            delFavorRequest.peer_uid = peerDetail.peer_uid;
            RequestExecutor.execute(delFavorRequest, new ResponseCallback<EmptyStringResponse>() {
                @Override
                public Class<EmptyStringResponse> getResponseClass() {
                    return EmptyStringResponse.class;
                }

                @Override
                public void onSuccess(EmptyStringResponse response) {
                    ToastUtil.show("取消关注成功");
                    peerDetail.in_favor = 0;
                    ivContactAdd.setImageResource(R.drawable.user_detail_follow);
                }

                @Override
                public void onFailure(Throwable t, RequestError requestError) {
                }
            });
        }
    }



    protected void loadData(boolean loadNewDate) {
        // Calls made while a request is pending are dropped, not queued.
        if (loading) {
            return;
        }
        // Views not bound yet: re-arm firstLoad so initData or the next visibility change performs
        // the initial load.
        if (smartRefreshLayout == null) {
            firstLoad = true;
            return;
        }
        GetHomepageRequest customRequest = createRequest();
        GetHomepageRequest request = customRequest == null ? GetHomepageRequest.create(genderType) : customRequest;

        // A custom request without a nickname stops here, only closing the refresh header or
        // footer and leaving loading false.
        if (customRequest != null && TextUtils.isEmpty(customRequest.nickname)) {
            //昵称为空不能加载数据
            if (smartRefreshLayout!=null) {
                smartRefreshLayout.closeHeaderOrFooter();
            }
            return;
        }
        // A refresh starts at page 0 and re-enables load-more after an earlier end of data.
        if (loadNewDate) {
            page = 0;
            smartRefreshLayout.resetNoMoreData();
        }
        loading = true;
        request.page = page;
        request.get_type = channelType;
        City cityItem = CityLocator.getInstance().getLocatedCity();
        // A located city with non-zero coordinates sends lat, lon and its id as refresh_city_id;
        // city_id is the selected city when one exists, otherwise the located one.
        if (cityItem != null && cityItem.mLat.floatValue() != 0.0F && cityItem.mLon.floatValue() != 0.0F) {
            request.refresh_city_id = cityItem.cityId;
            request.lat = cityItem.mLat;
            request.lon = cityItem.mLon;
            request.city_id = selectedCity == null ? cityItem.cityId : selectedCity.cityId;

        } else {
            // Without usable coordinates, city_id falls back from the selected city to the
            // account's city.
            request.city_id = selectedCity == null ? AccountManager.getInstance().getCityId() : selectedCity.cityId;
            request.refresh_city_id = 0;//0代表没有定位却选了城市
        }


        // A non-zero lastCityId overrides city_id whichever branch ran, e.g. selected city 12 with
        // lastCityId 34 sends 34.
        if (selectedCity != null && selectedCity.lastCityId != 0) {
            request.city_id = selectedCity.lastCityId;
        }
        Logger.info("", request.lat + "," + request.lon);
        // Only requests for pages below 10 add the requested city to the recent cities.
        if (page < 10) {
            City city = CityManager.getInstance().getCityById(request.city_id);
            if (city != null) {
                AccountManager.getInstance().addRecentCity(new HotCity(city.cityName, city.provinceName, city.cityId + ""));
            }
        }
        registerSubscriber(request, new ResponseCallback<GetHomepageResponse>() {

            @Override
            public Class<GetHomepageResponse> getResponseClass() {
                return GetHomepageResponse.class;
            }

            @Override
            public void onFailure(Throwable t, RequestError requestError) {
                Logger.info("RootFragment", "onFailure");
                loading = false;
                if (smartRefreshLayout!=null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                // A failure keeps the existing rows and shows the error view only when nothing has
                // been loaded.
                if (dataList.isEmpty()) {
                    showNetworkError();
                } else {
                    hideErrorView();
                }
                if (requestError.code == 10010) {
                    PeerContactV2Response response = JsonUtil.fromJson(requestError.body, PeerContactV2Response.class);
                    VipDialogHelper.showWithListener(getChildFragmentManager(), response.data, "3",null);
                }
            }

            @Override
            public void onSuccess(GetHomepageResponse response) {
                // An empty response stops loading without touching the list or the page counter.
                if (response == null || response.data == null) {
                    loading = false;
                    if (smartRefreshLayout!=null) {
                        smartRefreshLayout.closeHeaderOrFooter();
                    }
                    return;
                }
                // Only the nearby channel drives the parent's no-user mode, which is on when
                // current_city_end is 1.
                if (getParentFragment() instanceof MainFragment && ChannelIndexFragment.this.channelType == TYPE_NEARBY) {

                    ((MainFragment) getParentFragment()).noUserMode = response.data.current_city_end == 1;
                    ((MainFragment) getParentFragment()).refreshLocationViews();

                }
                Logger.info("RootFragment", "AccountHelper 2222：" + AccountManager.getInstance().showMaleGuide + " " + (!SpUtil.get("KEY_MALE_SHOW_GUID",false)) + " " + channelType);

                // The list is cleared only after a successful response, so a failed refresh keeps
                // the old rows on screen.
                if (loadNewDate) {
                    dataList.clear();
                }

                appendData(response.data.data);
                adapter.notifyDataSetChanged();

                // With more data, page moves to the server's next page; otherwise load-more is
                // turned off until the next refresh resets it.
                if (response.data.hasMore()) {
                    page = response.data.nextPage();
                } else {
                    if (smartRefreshLayout!=null) {
                        smartRefreshLayout.setNoMoreData(true);
                    }

                }
                loading = false;
                if (smartRefreshLayout!=null) {
                    smartRefreshLayout.closeHeaderOrFooter();
                }
                // An empty list after success shows the empty view for list type 2 and the network
                // error view for every other type.
                if (dataList.isEmpty()) {
                    if (getListType() == 2) {
                        showEmptyView();
                    } else {
                        showNetworkError();
                    }
                } else {
                    hideErrorView();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        RecyclerView.LayoutManager manager;
        // Visible positions are reported to trackExposure; any exception while attaching is
        // ignored and the list still works without exposure stats.
        final com.caldelia.tggy.exposure.ExposureTracker scrollListener = new com.caldelia.tggy.exposure.ExposureTracker();
        try {//监听曝光
            scrollListener.attach(recyclerView, this::trackExposure);
        } catch (Exception e) {
        }
        // List type 2 picks the adapter by the user's own gender; otherwise channel and genderType
        // decide, with nearby-male and recommend-female using a two-column staggered grid with 5dp
        // spacing and all other cases a vertical linear list.
        if (getListType() == 2) {
            if (Gender.isUserMale()) {
                adapter = new HomeFemaleSmallAdapter(dataList, this);
            } else {
                adapter = new HomeMaleSmallAdapter(dataList, this);
            }
            manager = new LinearLayoutManager(getHostContext());

        } else if (channelType == TYPE_NEARBY) {
            if (Gender.isMale(this.genderType)) {
                adapter = new HomeRecommendTwoAdapter(dataList, this);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(5), DensityUtil.dp2px(5)));
                manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            } else {
                adapter = new HomeMaleSmallAdapter(dataList, this);
                manager = new LinearLayoutManager(getHostContext());

            }
        } else if (channelType == TYPE_RECOMMEND) {
            if (!Gender.isMale(this.genderType)) {
                adapter = new FemaleHomeRecommendTwoAdapter(dataList, this);
                recyclerView.addItemDecoration(new GridSpacingItemDecoration(DensityUtil.dp2px(5), DensityUtil.dp2px(5)));
                manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            } else {
                adapter = new HomeFemaleSmallAdapter(dataList, true, this);
                manager = new LinearLayoutManager(getHostContext());
            }

        } else {
            adapter = new HomeFemaleSmallAdapter(dataList, this);
            manager = new LinearLayoutManager(getHostContext());

        }
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getHostContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getHostContext()));
        // Pull-down reloads from page 0; pull-up appends the next page.
        smartRefreshLayout.setOnRefreshListener(this::onRefreshList);
        smartRefreshLayout.setOnLoadMoreListener(this::onLoadMore);


        smartRefreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                super.onStateChanged(refreshLayout, oldState, newState);
                // Starting a pull hides any error view so the list is shown during the refresh.
                if (newState == RefreshState.PullDownToRefresh) {
                    hideErrorView();
                }
            }
        });
        // Covers a page that is already visible when views bind, since an earlier loadData call
        // without a bound layout set firstLoad back to true.
        if (isPageVisible() && firstLoad) {
            firstLoad = false;
            loadData(true);
        }

    }

    /**
     * The click listener consumes taps on the mask so they do not reach the list beneath it.
     */
    @OnClick(R.id.mask)
    void mask() {
    }

    @OnClick(R.id.submit)
    void submit() {//点男生页面遮罩的我知道了

        // Records that the guide was dismissed under the key that the success log also reads, then
        // hides the mask.
        SpUtil.put("KEY_MALE_SHOW_GUID",true);
        mask.setVisibility(View.GONE);
    }

    @Override
    public void onItemAction(GetHomepageResponse.RootData.Data data) {

    }

}
