/*
 * Shows the user's favorites with pull-to-refresh and load-more paging, and lets each row open a
 * detail page, add a favorite, or remove one through a small popup. Pages come from one reused
 * GetFavorDataRequest into favList, which the adapter is built over. Resume and refresh restart
 * from offset 0 and replace the list on success. Load-more appends at the offset left by the last
 * page that reported more data. Removal goes through cancelFav and CancelFavListener, which edits
 * the package-visible favList, favAdapter and cancelPopup.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.network.RequestManager;
import com.business.network.JsonUtil;
import com.business.util.ToastUtil;
import com.business.util.DensityUtil;
import com.business.router.ChatRequest;
import com.business.network.RequestError;
import com.business.network.ResponseCallback;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.business.aop.annotation.TryCatchHandler;
import com.business.event.AppEventBus;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.adapter.MyFavListAdapter;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.AddFavorRequest;
import com.caldelia.tggy.net.request.user.DelFavorRequest;
import com.caldelia.tggy.net.request.user.GetFavorDataRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.user.GetFavorDataResponse;
import com.caldelia.tggy.view.widget.ActionPopupWindow;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class FavListFragment extends BaseFragment {

    @BindView(R.id.sgrefreshlayout)
    SgRefreshLayout sgrefreshlayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title_bar)
    TitleBar title_bar;

    @BindView(R.id.ll_empty)
    View llEmpty;

    /**
     * Created in initData over favList, so every change to the list must be followed by a notify
     * call on this adapter.
     */
    MyFavListAdapter favAdapter;

    /**
     * Holds the most recent remove popup; each cancel click replaces it, and CancelFavListener
     * dismisses whichever one is current when a removal succeeds.
     */
    ActionPopupWindow cancelPopup;

    /**
     * Shared with the adapter and CancelFavListener; a refresh clears it only once a reply
     * succeeds, so the old rows stay if the refresh fails.
     */
    final List<GetHomepageResponse.RootData.Data> favList = new ArrayList<>();

    /**
     * One request object reused for every page so its offset carries over between loads; refresh
     * sets it to 0 and a page with more data advances it via nextOffset.
     */
    private final GetFavorDataRequest favorRequest = new GetFavorDataRequest();

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_more_fragment;
    }

    @Override
    protected void initData() {
        super.initData();
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);

        sgrefreshlayout.setRefreshHeader(new ClassicsHeader(getContext()));
        sgrefreshlayout.setRefreshFooter(new ClassicsFooter(getContext()));
        sgrefreshlayout.setOnRefreshListener(this::onRefresh);
        sgrefreshlayout.setOnLoadMoreListener(this::onLoadMore);


        favAdapter = new MyFavListAdapter(favList, true, new MyFavListAdapter.OnFavListActionListener() {
            @Override
            public void onItemClick(GetHomepageResponse.RootData.Data data) {
                // Opening the detail page is done by posting a ChatRequest for the detail route on
                // the event bus, carrying the peer uid and a fixed source code.
                ChatRequest g = new ChatRequest("/yueniao/DetailActivity");
                g.peerUid = data.peer_uid;
                g.source = "16";
                AppEventBus.post(g);
            }

            @Override
            public void onFavoriteClick(GetHomepageResponse.RootData.Data data) {
                AddFavorRequest request = new AddFavorRequest();
                request.peer_uid = data.peer_uid;
                RequestManager.execute(request, new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        ToastUtil.show("");
                        // Marks the row as favored locally so the adapter can redraw it without
                        // reloading the page.
                        data.in_favor = 1;
                        favAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(Throwable t, RequestError error) {
                        // Code 10010 carries the peer's contact data for the VIP dialog
                        if (error.code == 10010) {
                            // The error body is parsed as PeerContactV2Response and its data
                            // passed to the VIP dialog; other error codes show nothing.
                            PeerContactV2Response peerContactV2Response = JsonUtil.fromJson(error.body,
                                    PeerContactV2Response.class);
                            VipDialogHelper.show(getFragmentManager(), peerContactV2Response.data, "15");
                        }
                    }
                });
            }

            @Override
            public void onCancelClick(GetHomepageResponse.RootData.Data data, View v, int position) {
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.layout_pop_cancel_fav, null);
                // The popup is 66 by 39 dp; dx below reuses the 66 dp width.
                cancelPopup = new ActionPopupWindow(inflate,
                        DensityUtil.dp2px(66),
                        DensityUtil.dp2px(39), false);

                int dx = DensityUtil.dp2px(66);
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int h = v.getHeight();
                int w = v.getWidth();
                cancelPopup.setOutsideTouchable(true);
                // Places the popup's left edge one popup width left of two-thirds across the
                // anchor, and its top three-quarters down it. For example, an anchor at (600, 400)
                // px, 90 px wide and 60 px tall, with dx 132 px, gives (600-132+60, 400+45) =
                // (528, 445).
                cancelPopup.showAtLocation(v, Gravity.NO_GRAVITY, location[0] - dx + w * 2 / 3, location[1] + h * 3 / 4);

                // Tapping anywhere in the popup content confirms removal, using the data and
                // position captured when this popup opened.
                inflate.setOnClickListener(v1 -> confirmCancel(data, position, v1));
            }

            private void confirmCancel(GetHomepageResponse.RootData.Data data, int position, View v1) {
                cancelFav(data.peer_uid, position);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(favAdapter);
    }

    @TryCatchHandler
    private void cancelFav(String peer_uid, int position) {
        DelFavorRequest request = new DelFavorRequest();
        request.peer_uid = peer_uid;
        RequestManager.execute(request, new CancelFavListener(this, position));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the first page on every resume, so returning to this screen replaces the list
        // with fresh data.
        loadData(true);
    }

    /**
     * With refresh true, loading restarts at offset 0 and favList is replaced on success. With
     * false, the next page is appended at the offset left by the previous successful load.
     */
    private void loadData(boolean refresh) {
        if (refresh) favorRequest.offset = 0;
        sendRequest(favorRequest, new ResponseCallback<GetFavorDataResponse>() {
            @Override
            public Class<GetFavorDataResponse> getResponseClass() {
                return GetFavorDataResponse.class;
            }

            @Override
            public void onFailure(Throwable t, RequestError error) {
                // Failure still closes the header or footer, and shows the empty view only when
                // nothing has been loaded.
                sgrefreshlayout.closeHeaderOrFooter();
                llEmpty.setVisibility(favList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(GetFavorDataResponse response) {
                // Clearing happens here rather than before the request, so a failed refresh keeps
                // the old rows.
                if (refresh) favList.clear();
                favList.addAll(response.data.data);
                favAdapter.notifyDataSetChanged();
                sgrefreshlayout.closeHeaderOrFooter();
                // has_more decides paging: when true the offset moves on for the next load-more,
                // otherwise the layout stops offering load-more.
                if (Gender.isTrue(response.data.has_more)) {
                    favorRequest.nextOffset();
                } else {
                    sgrefreshlayout.setNoMoreData(true);
                }
                llEmpty.setVisibility(favList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        loadData(false);
    }

    private void onBackClick(View view) {
        finishActivity();
    }
}
