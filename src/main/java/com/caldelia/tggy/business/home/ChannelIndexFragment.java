/*
 * Shows a pull-to-refresh, paged home feed of users or videos, with a horizontal ranking strip and
 * a location-permission strip added as list headers. Each page comes from loadPage. It rewrites
 * the shared request with paging values, the current city (or the account's city id when none is
 * known) and a get_type derived from type, then hands a clone to the homepage API. A tap on a feed
 * row, avatar, play button or ranking entry opens the user page, plays the video, or first fetches
 * a permission response and shows AccessDialogFragment; that dialog's outcome returns through
 * onAccessResult, which reads the tapped item back from a Bundle. Bus events for permission, city
 * changes and location results update the city and headers and trigger refreshes.
 */
package com.caldelia.tggy.business.home;

import android.Manifest;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.app.BaseFragment2;
import com.caldelia.tggy.business.access.AccessDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.LocateEvent;
import com.caldelia.tggy.business.city.LocationService;
import com.caldelia.tggy.business.user.TopListFragment;
import com.caldelia.tggy.business.user.UserFragment;
import com.caldelia.tggy.business.wallet.InviteFriendsFragment;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleItem;
import com.caldelia.tggy.core.bus.BusProvider;
import com.caldelia.tggy.core.util.DimenUtils;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.permission.PermissionHelper;
import com.caldelia.tggy.net.model.homepage.GetHomepageRequest;
import com.caldelia.tggy.net.model.homepage.GetHomepageResponse;
import com.caldelia.tggy.net.model.user.GetPermissionResponse;
import com.caldelia.tggy.net.model.user.HomeRankingResponse;
import com.caldelia.tggy.util.LocationUtils;
import com.caldelia.tggy.view.DividerDecoration;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import io.reactivex.Observable;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class ChannelIndexFragment extends BasePagingRequestFragment<GetHomepageResponse.RootData.Data, GetHomepageResponse, SimpleItem<GetHomepageResponse.RootData.Data>, SimpleAdapter<GetHomepageResponse.RootData.Data>> implements AccessDialogFragment.ResultListener, SimpleAdapter.SimpleOnItemClickListener<GetHomepageResponse.RootData.Data>, SimpleAdapter.SimpleOnItemChildClickListener<GetHomepageResponse.RootData.Data>, PermissionHelper.PermissionCallback {
    /**
     * Passed to LocationUtils.requestLocationPermission when the permission header is tapped while
     * the device's location service is off.
     */
    public static final int REQUEST_CODE_LOCATION = 10;
    static final String KEY_REQUEST = "get_homepage_request";
    /**
     * Preference key holding the time, in ms, that a switch was last confirmed in the switch-city
     * dialog; when absent it reads as 0.
     */
    private static final String KEY_LAST_LOCATE_TIME = "last_locate_time";
    /**
     * 30 * 60 * 1000 = 1,800,000 ms; a located city that differs from the current one is only
     * offered through the dialog once more than this has passed since the stored time.
     */
    private static final long LOCATE_INTERVAL_MS = 30 * 60 * 1000;    // 30分钟
    /**
     * Bundle key for the tapped item handed to AccessDialogFragment; it holds a
     * GetHomepageResponse.RootData.Data, except for TYPE_RANK where it holds a
     * HomeRankingResponse.Data, and onAccessResult casts according to the scene.
     */
    private static final String KEY_HOMEPAGE_RESPONSE = "get_homepage_response";
    /**
     * Preference key for the last location permission result; it is read with a default of true,
     * so until a result is stored only the location service state decides the header.
     */
    private static final String KEY_LOCATE_PERMISSION = "locate_permission";
    /**
     * Scene names given to AccessDialogFragment.Builder.create and matched in onAccessResult to
     * pick what happens once access is settled.
     */
    private static final String TYPE_MESSAGE = "message";
    private static final String TYPE_USER = "user";
    private static final String TYPE_VIDEO = "video";
    private static final String TYPE_RANK = "rank";
    private LinearLayout rankView;
    private TextView myTopView;
    /**
     * Adapter of the ranking strip; its item count, together with VIP status, decides whether the
     * strip shows.
     */
    private RankAdapter rankAdapter = new RankAdapter();
    private View noPermissionView;
    /**
     * When null, loadPage sends the account's city id and no coordinates or refresh_city_id.
     */
    private City city; //同步HomeFragment的定位
    /**
     * Set only by newInstance: 0 enables the add button, the ranking, the switch-city dialog and
     * staggered mode; 2 selects HomeVideoAdapter; loadPage maps it to get_type.
     */
    private int type = 0;   // 2 视频
    /**
     * Built from the query sex and possibly replaced by the parent's request in onViewCreated; its
     * sex also drives isStaggeredMode, and loadPage overwrites its paging and city fields on every
     * load.
     */
    private GetHomepageRequest request = GetHomepageRequest.create(UserSession.getQuerySex());
    /**
     * The player whose play button was tapped last, kept so a TYPE_VIDEO access result can start
     * it after the dialog closes.
     */
    JCVideoPlayerStandard videoPlayer;
    AlertDialog switchCityDialog = null;


    /**
     * type is written directly on the new instance, so it is in place before any lifecycle method
     * reads it.
     */
    public static ChannelIndexFragment newInstance(int type) {
        ChannelIndexFragment fragment = new ChannelIndexFragment();
        fragment.type = type;
        return fragment;
    }


    /**
     * Bound to the add_view button by ChannelIndexFragment_ViewBinding; shows
     * HomeAddDialogFragment in the child fragment manager.
     */
    @OnClick(R.id.add_view)
    void  add_view(){
        HomeAddDialogFragment.show(getChildFragmentManager());
    }






    @Override
    protected boolean isPullRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }


    @Override
    @NonNull
    protected SimpleItem<GetHomepageResponse.RootData.Data> createItem(@NonNull GetHomepageResponse.RootData.Data data) {
        return new SimpleItem<>(data);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_channel_index;
    }


    /**
     * Tapping one's own row only shows a toast; when UserSession.needsPermission holds for the
     * row's sex, the permission response is fetched and AccessDialogFragment opens with scene
     * TYPE_USER and the row saved in the bundle, otherwise the user page opens at once.
     */
    @Override
    public void onItemClick(@NotNull SimpleAdapter<GetHomepageResponse.RootData.Data> adapter, @NotNull View view, int position) {
        SimpleItem<GetHomepageResponse.RootData.Data> item = adapter.getItem(position);
        if (item == null) {
            return;
        }

        GetHomepageResponse.RootData.Data data = item.getData();
        if (data != null) {
            if(data.peer_uid != null && data.peer_uid.equals(AccountManager.getInstance().getUid())){
                ToastHelper.Toaster.show(context,"不能查看自己的用户详情");
            } else {
                if (UserSession.needsPermission(data.sex)) {
                    sendRequest(api.user.getPermission(1, data.peer_uid, null), 1, response -> {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable(KEY_HOMEPAGE_RESPONSE, data);
                        AccessDialogFragment.Builder.create(TYPE_USER, response)
                                .setId(data.peer_uid)
                                .setDelayHint(true)
                                .show(getChildFragmentManager(), bundle);
                    }, null, null, null);
                } else {
                    FragmentNavigator.Navigator.navigate(this, UserFragment.a(data.peer_uid, null));
                }
            }
        }
    }

    /**
     * Child clicks inside rows have no effect.
     */
    @Override
    public void onItemChildClick(@NotNull SimpleAdapter<GetHomepageResponse.RootData.Data> adapter, @NotNull View view, int position) {

    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //如果是HomeFragment送进来的,则赋值请求的数据和定位信息
        if (getParentFragment() instanceof HomeFragment) {
            // Taken before super.onViewCreated so that anything the base class builds there
            // already sees the parent's request and city rather than this fragment's defaults.
            request = ((HomeFragment) getParentFragment()).getHomepageRequest();
            city = ((HomeFragment) getParentFragment()).getCity();
        }
        super.onViewCreated(view, savedInstanceState);


        ((SimpleAdapter) listAdapter).setSimpleOnItemClickListener(this);
        ((SimpleAdapter) listAdapter).setSimpleOnItemChildClickListener(this);
        if (swipe_refresh_layout != null) {
            swipe_refresh_layout.setOnRefreshListener(this::refresh);
        }

        // Inflated without a parent and added as the first list header; hideTopViews and
        // updateRankVisibility later set its visibility.
        rankView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.home_ranking, null);
        RecyclerView top_recycler = rankView.findViewById(R.id.top_recycler);
        myTopView = rankView.findViewById(R.id.myTop);
        myTopView.setOnClickListener(v -> openRankPage());
        myTopView.setText(UserSession.isMale() ? "我要赚果豆" : "我要上榜");
        top_recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rankAdapter.setSimpleOnItemClickListener((adapter, view1, position) -> {
            Analytics.EventTracker.track("event_name_click_ranking", "queen");
            SimpleItem<HomeRankingResponse.Data> item = adapter.getItem(position);
            if (item == null) {
                return;
            }
            HomeRankingResponse.Data data = item.getData();
            if (data != null) {
                if(data.uid != null && data.uid.equals(AccountManager.getInstance().getUid())){
                    ToastHelper.Toaster.show(context,"不能查看自己的用户详情");
                } else {
                    // Ranking taps gate on UserSession.isMale rather than needsPermission(sex),
                    // and store a HomeRankingResponse.Data under the same bundle key with scene
                    // TYPE_RANK.
                    if (UserSession.isMale()) {
                        // 需要进行查看判断
                        sendRequest(api.user.getPermission(1, data.uid, null), 1, response -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable(KEY_HOMEPAGE_RESPONSE, data);
                            AccessDialogFragment.Builder.create(TYPE_RANK, response)
                                    .setId(data.uid)
                                    .setDelayHint(true)
                                    .show(getChildFragmentManager(), bundle);
                        }, null, null, null);
                    } else {
                        FragmentNavigator.Navigator.navigate(this, UserFragment.a(data.uid, null));
                    }
                }
            }
        });
        top_recycler.setAdapter(rankAdapter);
        listAdapter.addHeaderView(rankView);

        // Second header, shown whenever the stored permission flag is false or location is off
        // (see updateLocatePermissionView).
        noPermissionView = LayoutInflater.from(context).inflate(R.layout.no_permission_locate, null);
        noPermissionView.setOnClickListener(v -> {
            // With location services on, the fine-location permission is requested under the tag
            // "request1"; with them off, LocationUtils.requestLocationPermission is called with
            // REQUEST_CODE_LOCATION instead.
            if(LocationUtils.isLocationEnabled(getActivity())){
                PermissionHelper.request(getChildFragmentManager(), "request1", Manifest.permission.ACCESS_FINE_LOCATION);
            } else {
                LocationUtils.requestLocationPermission(getActivity(), REQUEST_CODE_LOCATION);
            }

        });
        listAdapter.addHeaderView(noPermissionView);

        // True only when type is 2, because createAdapter checks staggered mode first and that
        // mode needs type 0.
        if (listAdapter instanceof HomeVideoAdapter) {
            ((HomeVideoAdapter) listAdapter).setAvatarClickListener(new HomeVideoAdapter.AvatarClickListener() {
                @Override
                public void onAvatarClick(GetHomepageResponse.RootData.Data data) {
                    if (data != null) {
                        if(data.peer_uid != null && data.peer_uid.equals(AccountManager.getInstance().getUid())){
                            ToastHelper.Toaster.show(context,"不能查看自己的用户详情");
                        } else {
                            if (UserSession.needsPermission(data.sex)) {
                                sendRequest(api.user.getPermission(1, data.peer_uid, null), 1, response -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(KEY_HOMEPAGE_RESPONSE, data);
                                    AccessDialogFragment.Builder.create(TYPE_USER, response)
                                            .setId(data.peer_uid)
                                            .setDelayHint(true)
                                            .show(getChildFragmentManager(), bundle);
                                }, null, null, null);
                            } else {
                                FragmentNavigator.Navigator.navigate(ChannelIndexFragment.this, UserFragment.a(data.peer_uid, null));
                            }
                        }
                    }
                }
            });
            ((HomeVideoAdapter) listAdapter).setPlayClickListener(new HomeVideoAdapter.PlayClickListener() {
                @Override
                public void onPlayClick(GetHomepageResponse.RootData.Data data, JCVideoPlayerStandard u) {
                    // Stored before any check so a later TYPE_VIDEO access result starts this same
                    // player.
                    videoPlayer = u;
                    if (data != null) {
                        // The user's own videos play without a permission check.
                        if(data.peer_uid != null && data.peer_uid.equals(AccountManager.getInstance().getUid())){
                            u.startVideo();
                            u.onEvent(u.currentState == 7 ? 1 : 0);
                            Log.d("http","播放了");
                        } else {
                            if (UserSession.needsPermission(data.sex)) {
                                // The video permission request also sends the video's file_url,
                                // and the dialog uses scene TYPE_VIDEO.
                                sendRequest(api.user.getPermission(7, data.peer_uid, data.file_url), 1, response -> {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable(KEY_HOMEPAGE_RESPONSE, data);
                                    AccessDialogFragment.Builder.create(TYPE_VIDEO, response)
                                            .setId(data.peer_uid)
                                            .setDelayHint(true)
                                            .show(getChildFragmentManager(), bundle);
                                }, null, null, null);
                            } else {
                                //播放
                                u.startVideo();
                                u.onEvent(u.currentState == 7 ? 1 : 0);
                                Log.d("http","播放了");
                            }

                        }
                    }
                }
            });
        }

        // hideTopViews hides the ranking strip for VIPs before any data arrives, refresh loads the
        // first page, and loadRanking fills the strip and reapplies its visibility.
        hideTopViews();
        refresh();
        loadRanking();
        ImageView add_view = view.findViewById(R.id.add_view);
        // The add button shows only in type 0; its background follows the user's sex.
        add_view.setVisibility(type==0?View.VISIBLE:View.GONE);
        if(UserSession.isMale()){
            add_view.setBackgroundResource(R.drawable.home_add);
        }else {
            add_view.setBackgroundResource(R.drawable.home_add_femal);
        }
        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // All players are released each time a scroll comes to rest, so a started video
                // stops once the list is scrolled and settles.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    JCVideoPlayer.releaseAllVideos();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked again on each resume, since the permission or the location setting can change
        // while the page is away.
        updateLocatePermissionView();
        Analytics.PageTracker.track(Analytics.PageTracker.PAGE_HOME);
        // The root view must be focusable and focused to receive key events. A back press is
        // consumed only when JCVideoPlayer.backPress() returns true.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is checked, so the down event returns false and passes
                // on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return JCVideoPlayer.backPress();
                }
                return false;
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video whenever the page pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull PermissionEvent event) {
        // A granted result hides the permission header and a denied one shows it.
        if (noPermissionView != null) noPermissionView.setVisibility(event.granted? View.GONE : View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull CityChangeEvent event) {
        // Type 2 carries the new City in data and replaces the current one; type 1 reloads the
        // feed and rank visibility; other types are ignored.
        if (event.type == 2) {
            updateCity((City) event.data);
        } else if (event.type == 1) {
            refreshAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull LocateEvent event) {
        // "request" and "request1" adopt the located city and refresh, "locate" only reports the
        // position to the server, and any other type does nothing.
        switch (event.type) {
            case "request":
                // Only a known city with a different id can prompt, and outside type 0 this branch
                // does nothing. Example: a stored time of 0 gives a difference far above 1,800,000
                // ms, so the dialog shows; within 30 minutes of a confirmed switch the city
                // changes silently.
                if (city != null && city.cityId != event.city.cityId) {
                    if(type == 0){
                        long lastLocateTime = PreferenceStore.getInstance().get(KEY_LAST_LOCATE_TIME, 0L);
                        // 超过30分钟切换定位
                        if(System.currentTimeMillis() - lastLocateTime > LOCATE_INTERVAL_MS){
                            showSwitchCityDialog(event);
                        } else {
                            // 及时切换定位
                            city = event.city;
                            // 更新定位经纬度
                            if (event.success && city != null) {
                                city.mLon = event.lon;
                                city.mLat = event.lat;
                            }
                            refresh();
                            if(getParentFragment() instanceof HomeFragment) {
                                ((HomeFragment)getParentFragment()).setCity(event.city);
                            }
                        }
                    }
                } else {
                    // With no current city, or one with the same id, the event's city is taken
                    // directly; its coordinates are written into that same City object, which
                    // HomeFragment.setCity also receives; if it is null, loadPage falls back to
                    // the account's city id.
                    city = event.city;
                    // 更新定位经纬度
                    if (event.success && city != null) {
                        city.mLon = event.lon;
                        city.mLat = event.lat;
                    }
                    refresh();
                    if(getParentFragment() instanceof HomeFragment) {
                        ((HomeFragment)getParentFragment()).setCity(event.city);
                    }
                }
                break;
            case "request1":
                // Adopts the located city without the differing-city check or the dialog.
                city = event.city;
                // 更新定位经纬度
                if (event.success && city != null) {
                    city.mLon = event.lon;
                    city.mLat = event.lat;
                }
                refresh();
                if(getParentFragment() instanceof HomeFragment) {
                    ((HomeFragment)getParentFragment()).setCity(event.city);
                }
                break;
            case "locate":
                if (event.success && event.city != null) {
                    // Reported only on success with a city; the feed is not refreshed here.
                    sendRequest(api.user.updateLocation(event.city.cityId, event.lon, event.lat), 0, null, null, null, null);
                }
                break;
        }
    }

    /**
     * Builds a new dialog on each call, naming the located city.
     */
    private void showSwitchCityDialog(LocateEvent event) {
        new AlertDialog.Builder(getActivity())
                .setTitle("切换城市")
                .setMessage("系统检测到您可能在" + event.city.cityName + "，是否切换定位？")
                .setPositiveButton("切换",(dialog, which) -> {
                    Log.d("http","点击了");
                    city = event.city;
                    // 更新定位经纬度
                    if (event.success && city != null) {
                        city.mLon = event.lon;
                        city.mLat = event.lat;
                    }
                    // Only confirming stores the time, so after a cancel the old timestamp stays
                    // and the next differing location asks again if the last confirmation is over
                    // 30 minutes old.
                    long currentTime = System.currentTimeMillis();
                    PreferenceStore.getInstance().put(KEY_LAST_LOCATE_TIME, currentTime);
                    refresh();
                    if(getParentFragment() instanceof HomeFragment) {
                        ((HomeFragment)getParentFragment()).setCity(event.city);
                    }
                    dialog.dismiss();
                })
                .setNegativeButton("取消",(dialog, which) -> {
                    dialog.dismiss();
                })
                .create()
                .show();
    }

    private void refreshAll() {
        refresh();
        updateRankVisibility();
    }

    /**
     * Only type 0 fetches the ranking; a null response or an empty list leaves the adapter empty,
     * which updateRankVisibility then hides, and other types only apply visibility.
     */
    private void loadRanking() {
        if (type == 0) {
            sendRequest(api.home.getRanking(), 0, response -> {
                List<SimpleItem<HomeRankingResponse.Data>> list = new ArrayList<>();
                if (response != null) {
                    List<HomeRankingResponse.Data> data = response.data;
                    if (data != null && !data.isEmpty()) {
                        for (HomeRankingResponse.Data item : response.data) {
                            list.add(new SimpleItem<>(item));
                        }
                    }
                }
                rankAdapter.replaceData(list);
                rankAdapter.notifyDataSetChanged();
                updateRankVisibility();
            }, null, null, null);
        } else {
            updateRankVisibility();
        }
    }

    /**
     * Hides the strip and its button for VIPs only; for other users updateRankVisibility decides.
     */
    private void hideTopViews(){
        if(AccountManager.getInstance().isVip()) {
            myTopView.setVisibility(View.GONE);
            rankView.setVisibility(View.GONE);
        }
    }

    /**
     * Guards against calls before onViewCreated inflates rankView. Example: a VIP with five
     * ranking entries still gets GONE.
     */
    private void updateRankVisibility() {
        if (rankView == null) {
            return;
        }

        if (rankAdapter.getItemCount() > 0 && !AccountManager.getInstance().isVip()) {
            rankView.setVisibility(View.VISIBLE);
        } else {
            rankView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onLoadSuccess(@NonNull GetHomepageResponse response, @NonNull BaseFragment2.LoadParams params) throws Exception {
        super.onLoadSuccess(response, params);
    }

    @Override
    protected void onLoadError(@NonNull Throwable throwable, @NonNull BaseFragment2.LoadParams params) throws Exception {
        super.onLoadError(throwable, params);
    }

    @NonNull
    @Override
    protected SimpleAdapter<GetHomepageResponse.RootData.Data> createAdapter() {
        // Staggered mode is checked first, so a type 0 female non-VIP view gets HomeNewAdatper,
        // type 2 gets HomeVideoAdapter, and every other case gets HomeAdapter.
        if(isStaggeredMode()){
            return new HomeNewAdatper();
        } else if(type == 2){
            return new HomeVideoAdapter();
        }
        return new HomeAdapter();
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Matches createAdapter's choice: two vertical columns with card spacing for the staggered
        // adapter, otherwise the base layout manager with a DividerDecoration built from 1dp
        // converted to pixels.
        if(isStaggeredMode()){
            recycler_view.addItemDecoration(new CardSpacingDecoration());
            recycler_view.setHasFixedSize(true);
            return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        } else {
            recycler_view.addItemDecoration(new DividerDecoration(getActivity(), 1,
                    DensityUtils.dip2px(getActivity(), 1f), getResources().getColor(R.color.color_F5F7FA)));
            return super.createLayoutManager();
        }
    }

    @Override
    protected int getRequestType(@NonNull BaseFragment2.LoadParams params) {
        return 2;
    }

    @Override
    protected Observable<GetHomepageResponse> loadPage(@NonNull BaseFragment2.LoadParams params) {
        // The base class supplies the paging values on each call, so the same request object
        // serves refreshes and later pages.
        request.offset = getOffset();
        request.limit = getLimit();
        // With no city, city_id is the account's and lat, lon and refresh_city_id are cleared;
        // with a city, its id fills both city_id and refresh_city_id along with its coordinates.
        if (city == null) {
            request.city_id = AccountManager.getInstance().getCityId();
            request.lat = null;
            request.lon = null;
            request.refresh_city_id = null;
        } else {
            request.city_id = city.cityId;
            request.lat = city.mLat;
            request.lon = city.mLon;
            request.refresh_city_id = city.cityId;
        }
        // Type 0 gives 1, type 1 gives 2, and type 2 gives 5.
        request.get_type = type==2?5:type+1;
        // The shared request keeps being rewritten, so its clone is what goes to the API.
        return api.home.getHomepage(request.clone());
    }

    /**
     * Adds 5dp on the left and right of CardView children only; headers and other views keep the
     * default offsets.
     */
    class CardSpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            if (view instanceof CardView) {
                outRect.left = (int) DimenUtils.dp(5);
                outRect.right = (int) DimenUtils.dp(5);
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }
    }

    /**
     * Stores the result for updateLocatePermissionView and creates a PermissionEvent with it for
     * BusProvider's default instance; on success LocationService starts with the same from tag,
     * and on failure only a toast is shown.
     */
    @Override
    public void onLocatePermissionResult(@NonNull String from, boolean granted) {
        PreferenceStore.getInstance().put(KEY_LOCATE_PERMISSION, granted);
        BusProvider.Default.get().c(new PermissionEvent(granted));
        if (!granted) {
            ToastHelper.Toaster.show(getActivity(), "获取权限失败");
        } else {
            LocationService.getInstance().start(from);
        }
    }

    private boolean isStaggeredMode() {
        // Example: type 0, a female query sex and no VIP give true; a VIP, or any type other than
        // 0, gives false.
        return type == 0 && UserSession.isFemale(request.sex) && !AccountManager.getInstance().isVip();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Releases all players whenever the fragment is reported hidden.
        if(isVisibleToUser == false){
            JCVideoPlayer.releaseAllVideos();
        }
    }

    /**
     * Unlike the locate handlers, this does not pass the city on to HomeFragment.
     */
    private void updateCity(City city) {
        this.city = city;
        refresh();
        updateRankVisibility();
    }

    private void updateLocatePermissionView() {
        if(noPermissionView == null){
            return;
        }
        // The header shows if either the stored flag is false or location services are off; a flag
        // that was never stored reads true, but with location off the header still shows.
        boolean permission = PreferenceStore.getInstance().get(KEY_LOCATE_PERMISSION, true);
        boolean enable = LocationUtils.isLocationEnabled(getActivity());
        noPermissionView.setVisibility(permission&&enable? View.GONE : View.VISIBLE);
    }

    /**
     * Males go to InviteFriendsFragment and others to TopListFragment, matching the text set on
     * myTopView.
     */
    private void openRankPage() {
        Analytics.EventTracker.track("event_name_click_ranking", "want_queen");
        if (UserSession.isMale()) {
            FragmentNavigator.Navigator.navigate(this, InviteFriendsFragment.class);
        } else {
            FragmentNavigator.Navigator.navigate(this, TopListFragment.class);
        }
    }

    @Override
    public void onAccessResult(@NonNull String scene, @NonNull GetPermissionResponse response, @NonNull Bundle bundle) {
        // Runs once AccessDialogFragment settles; each scene reads back the item type its caller
        // stored, so TYPE_RANK casts to HomeRankingResponse.Data while the others cast to
        // GetHomepageResponse.RootData.Data.
        switch (scene) {
            case TYPE_MESSAGE: {
                GetHomepageResponse.RootData.Data data = (GetHomepageResponse.RootData.Data) bundle.getSerializable(KEY_HOMEPAGE_RESPONSE);
                if (data != null) {
                    // Opens a RongIM private chat with the stored row's peer_uid and nickname.
                    RongIM.getInstance().startPrivateChat(context, data.peer_uid, data.nickname);
                }
                break;
            }
            case TYPE_USER: {
                GetHomepageResponse.RootData.Data data = (GetHomepageResponse.RootData.Data) bundle.getSerializable(KEY_HOMEPAGE_RESPONSE);
                if (data != null) {
                    // The permission response is passed along to the user page.
                    FragmentNavigator.Navigator.navigate(this, UserFragment.a(data.peer_uid, response));
                }
                break;
            }
            case TYPE_RANK: {
                HomeRankingResponse.Data data = (HomeRankingResponse.Data) bundle.getSerializable(KEY_HOMEPAGE_RESPONSE);
                if (data != null) {
                    FragmentNavigator.Navigator.navigate(this, UserFragment.a(data.uid, response));
                }
                break;
            }
            case TYPE_VIDEO:{
                Log.d("http","播放了");
                //播放
                if (videoPlayer != null){
                    // Starts the player remembered in onPlayClick; nothing happens if no play
                    // button was tapped.
                    videoPlayer.startVideo();
                    videoPlayer.onEvent(videoPlayer.currentState == 7 ? 1 : 0);
                }

                break;
            }
        }
    }
}
