/*
 * Shows a paged list of broadcasts, filtered by city and optionally by the user's own sex, with an
 * image banner carousel as the list header. The title bar's left button opens a city picker whose
 * result comes back through onActivityResult. The right button toggles the sex filter. Either
 * change reloads the list, and createObservable reads both filters for each page request. Banner
 * data arrives with each loaded page, and onDataLoaded rebuilds the carousel from it.
 */
package com.caldelia.tggy.business.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.idl.face.platform.utils.DensityUtils;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.business.access.AccessDialogFragment;
import com.caldelia.tggy.business.auth.AuthGuideFragment;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityListFragment;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.business.myimages.MyImagesFragment;
import com.caldelia.tggy.business.vip.VipFragment;
import com.caldelia.tggy.business.wallet.InviteFriendsFragment;
import com.caldelia.tggy.business.wallet.WalletFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.analytics.Analytics;
import com.caldelia.tggy.net.model.broadcast.GetBroadcastResponse;
import com.caldelia.tggy.net.model.common.CityListResponse;
import com.caldelia.tggy.business.user.account.UserSession;
import com.caldelia.tggy.view.DividerItemDecoration;
import com.business.adapter.DataEntity;
import com.caldelia.tggy.view.widget.CustomPopupWindow;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.util.BannerUtils;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public final class InviteFragment extends BasePagingRequestFragment2<GetBroadcastResponse> implements AccessDialogFragment.ResultListener {

    @BindView(R.id.add_view)
    View addView;
    /**
     * Request codes that onActivityResult dispatches on.
     */
    private static final int REQUEST_CITY_LIST = 1;
    private static final int REQUEST_INVITE_POST = 2;
    /**
     * Current city filter; createObservable reads its cityId, so setCity must run before the first
     * load.
     */
    private City city;
    /**
     * Null means no sex filter; otherwise it holds the value from UserSession.getSex() and is sent
     * with the request as is.
     */
    private Integer sexFilter;
    /**
     * Kept across view recreation so the same instance can be removed before it is added again.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private CustomPopupWindow invitePopup;
    /**
     * Created in onViewCreated; onHiddenChanged and onDataLoaded use it without a null check.
     */
    Banner banner;

    @Override
    protected int getLayoutId() {
        return R.layout.invite_fragment;
    }

    @Override
    public void onAccessResult(@NonNull String where, @NonNull com.caldelia.tggy.net.model.user.GetPermissionResponse response, @NonNull Bundle extra) {

    }

    @OnClick(R.id.add_view)
    void add_view() {
        FragmentNavigator.navigator.navigate(this, InvitePostFragment.class, REQUEST_INVITE_POST);
        Analytics.EventTracker.track(Analytics.EventTracker.INVITE_ADD_CLICK);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result goes to the superclass unchanged, whatever the request code.
        if (resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        switch (requestCode) {
            case REQUEST_CITY_LIST: {
                if (data != null) {
                    // A picked city equal to the current one changes nothing; see setCity.
                    setCity((City) data.getSerializableExtra("city"));
                }
                break;
            }
            case REQUEST_INVITE_POST:
                reload();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Stops banner autoplay and closes the hint popup while the fragment is hidden; showing it
        // again restarts the banner.
        if (hidden) {
            banner.stop();
            dismissInvitePopup();
        } else {
            banner.start();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.PageTracker.track(Analytics.PageTracker.INVITE_PAGE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        title_bar.left_text_view.setOnClickListener(v -> {
            // Copies the shared city list so that inserting the nationwide entry leaves
            // CityManager's list unchanged. The entry goes to index 0 with id 0 and type 2.
            List<DataEntity> items = new ArrayList<>(CityManager.getInstance().cityList);
            CityListResponse.Data.City data = new CityListResponse.Data.City();
            data.city_id = 0;
            data.city_name = "全国";
            data.amap_code = "";
            items.add(0, new DataEntity(2, data));
            FragmentNavigator.navigator.navigate(this, CityListFragment.newIntent(items), REQUEST_CITY_LIST);
        });
        title_bar.right_text_view.setOnClickListener(v -> {
            // Toggles between no filter and the user's own sex; updateTitleBar picks its icon from
            // UserSession.isFemale(), not from the stored value.
            sexFilter = sexFilter == null ? UserSession.getSex() : null;
            updateTitleBar();
            reload();
        });
        title_bar.title_divider_view.setVisibility(View.VISIBLE);
        updateTitleBar();
        // If the view is recreated while the city is already nationwide, setCity sees an equal
        // city and does not reload.
        setCity(City.NATIONWIDE);
        if (itemDecoration == null) {
            itemDecoration = new DividerItemDecoration(activity, 1, DensityUtils.dip2px(activity, 6), getResources().getColor(R.color.color_E9EBED));
        }
        // Removing first stops repeated onViewCreated calls from stacking the same decoration.
        recycler_view.removeItemDecoration(itemDecoration);
        recycler_view.addItemDecoration(itemDecoration);
        // Inflated without a parent and added as the adapter's header; the cast below requires the
        // banner's layout params to be LinearLayout.LayoutParams.
        View view1 = getLayoutInflater().inflate(R.layout.banner_layout, null);
        banner = view1.findViewById(R.id.banner);
        // banner height keeps a 375:110 ratio to the screen width minus the side margins
        int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - (int) BannerUtils.dp2px(24);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner.getLayoutParams();
        // Multiplying before dividing keeps integer precision. For example, a 1080px screen minus
        // 24dp at density 3 gives 1008, and 1008 * 110 / 375 = 295px.
        params.height = (width * 110 / 375);
        banner.setLayoutParams(params);
        ((InviteAdapter) adapter).addHeaderView(view1);

    }

    private void showInvitePopup() {
        // Once the home_invite_pop flag is stored, later calls return at once; the flag is written
        // before the popup is built.
        if (PreferenceStore.getInstance().get("home_invite_pop", false)) {
            return;
        }
        PreferenceStore.getInstance().put("home_invite_pop", true);
        View view = LayoutInflater.from(activity).inflate(R.layout.home_invite_pop, null);
        invitePopup = new CustomPopupWindow(view,
                DensityUtils.dip2px(activity, 226), DensityUtils.dip2px(activity, 97), false);
        int width = DensityUtils.dip2px(activity, 226);
        int popheight = DensityUtils.dip2px(activity, 97);
        int[] location = new int[2];
        addView.getLocationOnScreen(location);
        int height = addView.getHeight();
        int width1 = addView.getWidth();
        // align the popup's right edge with the add button, just above it
        invitePopup.showAtLocation(addView, Gravity.NO_GRAVITY, location[0] - width + width1, location[1] - popheight + height / 4);

        // Closes the popup after 5000 ms if it is still open.
        addView.postDelayed(() -> dismissInvitePopup(), 5000);
    }

    /**
     * A null popup is skipped, and any exception from dismiss is printed rather than thrown, so
     * hiding the fragment does not fail here.
     */
    private void dismissInvitePopup() {
        try {
            if (invitePopup != null) {
                invitePopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDataLoaded(@NonNull GetBroadcastResponse response, @NonNull BaseRequestFragment.LoadParams params) throws Exception {
        super.onDataLoaded(response, params);
        // Runs on every load that carries banner data, replacing the previous adapter, indicator
        // and click listener before restarting autoplay.
        if (response.data.banner_data != null && response.data.banner_data.size() > 0) {
            banner.setVisibility(View.VISIBLE);
            Log.d("http", response.data.banner_data.toString());
            banner.setAdapter(new InviteBannerAdapter(response.data.banner_data));
            banner.setIndicator(new CircleIndicator(getActivity()));
            banner.setIndicatorSelectedColorRes(R.color.color_FFFFFF);
            banner.setIndicatorNormalColorRes(R.color.color_3BFFFFFF);
            banner.setIndicatorGravity(1);
            banner.setBannerRound(BannerUtils.dp2px(10));
            banner.setIndicatorMargins(new IndicatorConfig.Margins((int) BannerUtils.dp2px(5)));
            banner.setIndicatorWidth((int) BannerUtils.dp2px(6), (int) BannerUtils.dp2px(6));
            // The listener reads items from this response, so clicks follow the data bound most
            // recently.
            banner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    // An "outer" link opens a web view with the item's URL and title; any other
                    // link is matched against fixed in-app paths, and an unmatched path does
                    // nothing.
                    if (response.data.banner_data.get(position).link_type.equals("outer")) {
                        FragmentNavigator.navigator.navigate(InviteFragment.this, WebViewFragment.newInstance(response.data.banner_data.get(position).link_url, response.data.banner_data.get(position).title));
                    } else {
                        // in-app links are mapped to their pages
                        GetBroadcastResponse.RootData.TopItem item = response.data.banner_data.get(position);
                        if (item.link_url.equals("user/invite_user_index")) {
                            FragmentNavigator.navigator.navigate(InviteFragment.this, InviteFriendsFragment.class);
                        } else if (item.link_url.equals("user/wallet")) {
                            FragmentNavigator.navigator.navigate(InviteFragment.this, WalletFragment.class);
                        } else if (item.link_url.equals("user/charge_vip")) {
                            FragmentNavigator.navigator.navigate(InviteFragment.this, VipFragment.class);
                        } else if (item.link_url.equals("user/confirm_reality")) {
                            FragmentNavigator.navigator.navigate(InviteFragment.this, AuthGuideFragment.class);
                        } else if (item.link_url.equals("user/album")) {
                            FragmentNavigator.navigator.navigate(InviteFragment.this, MyImagesFragment.createIntent(0));
                        }
                    }
                }
            });
            banner.start();
        } else {
            // Without banners, only a refresh load hides the header; later page loads set it
            // visible.
            banner.setVisibility(params.refresh ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected Observable<GetBroadcastResponse> createObservable(@NonNull BaseRequestFragment.LoadParams params) {
        // Page index and size come from the paging base class; sexFilter may be null here.
        return api.broadcast.getBroadcasts(getPageIndex(), getPageSize(), sexFilter, city.cityId);
    }

    private void setCity(@Nullable City city) {
        // Null or equal cities are ignored, so the title text and list change only when the city
        // actually switches.
        if (city != null && !city.equals(this.city)) {
            this.city = city;
            title_bar.left_text_view.setText(this.city.cityName);
            reload();
        }
    }


    /**
     * With no filter the title shows a text label and no image; with a filter the text is cleared
     * and an icon for the user's own sex is shown.
     */
    private void updateTitleBar() {
        if (sexFilter == null) {
            title_bar.right_text_view.setText("全部");
            title_bar.setRightImage(0);
        } else {
            title_bar.right_text_view.setText("");
            title_bar.setRightImage(UserSession.isFemale() ? R.drawable.label_female_home : R.drawable.label_male_home);
        }
    }

    /**
     * An inner class, so onBindView can reach the fragment's activity to measure the screen.
     */
    public class InviteBannerAdapter extends BannerAdapter<GetBroadcastResponse.RootData.TopItem, InviteBannerAdapter.BannerViewHolder> {

        public InviteBannerAdapter(List<GetBroadcastResponse.RootData.TopItem> mDatas) {
            super(mDatas);
        }

        @Override
        public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // CENTER_INSIDE scales the image down to fit inside the view without cropping.
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            return new BannerViewHolder(imageView);
        }

        @Override
        public void onBindView(BannerViewHolder holder, GetBroadcastResponse.RootData.TopItem data, int position, int size) {
            int width = ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() - (int) BannerUtils.dp2px(24);
            // Uses the same size computed for the header banner, so the image is requested at its
            // displayed size with a corner radius of 10.
            int height = (width * 110 / 375);
            ImageLoader2.loadImage(holder.imageView, data.img_url, 10, width, height);
        }

        class BannerViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;

            public BannerViewHolder(@NonNull ImageView view) {
                super(view);
                this.imageView = view;
            }
        }
    }

}
