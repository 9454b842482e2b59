/*
 * Shows a paged list of users under the title "关注我的", with pull-to-refresh and load-more.
 * favorList is shared with the adapter. loadFavorList(true) resets the offset and replaces the
 * rows; loadFavorList(false) appends the next page. Both use the same request object, whose offset
 * moves forward with each page. onResume reloads from the first page. Row actions open a detail
 * page, or follow or unfollow a user and update that row's in_favor in place.
 */
package com.caldelia.tggy.activity.ui.fragment;

import com.business.util.ToastUtil;
import com.business.network.JsonUtil;
import com.business.network.RequestExecutor;
import com.business.network.RequestError;
import com.business.router.ChatRequest;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.adapter.FavBeListAdapter;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialogHelper;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.enumeration.YesNo;
import com.caldelia.tggy.net.request.user.AddFavorRequest;
import com.caldelia.tggy.net.request.user.DelFavorRequest;
import com.caldelia.tggy.net.request.user.GetBeFavorDataRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.homepage.GetHomepageResponse;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.user.GetFavorDataResponse;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

import com.business.network.ResponseCallback;

public class FavBeListFragment extends BaseFragment {

    @BindView(R.id.title_bar)
    TitleBar title_bar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sgrefreshlayout)
    SgRefreshLayout sgrefreshlayout;
    @BindView(R.id.ll_empty)
    View llEmpty;
    /**
     * The adapter gets this same list instance, so a change here followed by notifyDataSetChanged
     * updates the screen. final keeps the shared reference from being swapped.
     */
    private final List<GetHomepageResponse.RootData.Data> favorList = new ArrayList<>();
    /**
     * One request object is reused for every page; its offset holds the paging position between
     * calls.
     */
    private final GetBeFavorDataRequest favorRequest = new GetBeFavorDataRequest();
    private FavBeListAdapter favorAdapter;


    private void onLoadMore(RefreshLayout refreshLayout) {
        loadFavorList(false);
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_more_fragment;
    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadFavorList(true);
    }

    /**
     * 加载关注列表
     */
    private void loadFavorList(boolean peer) {
        // true means start over, so the first page is requested from offset 0.
        if (peer) {
            favorRequest.offset = 0;
        }
        sendRequest(favorRequest, new ResponseCallback<GetFavorDataResponse>() {
            @Override
            public Class<GetFavorDataResponse> getResponseClass() {
                return GetFavorDataResponse.class;
            }


            @Override
            public void onSuccess(final GetFavorDataResponse response) {

                // Old rows are cleared only once the answer arrives, so they stay visible during a
                // refresh. setNoMoreData(false) turns load-more back on after an earlier last
                // page.
                if (peer) {
                    favorList.clear();
                    sgrefreshlayout.setNoMoreData(false);
                }
                favorList.addAll(response.data.data);
                favorAdapter.notifyDataSetChanged();
                // closeHeaderOrFooter is called on both success and failure.
                sgrefreshlayout.closeHeaderOrFooter();

                // The offset moves forward only when the server reports more data; otherwise
                // setNoMoreData(true) is called and the offset is left as it was.
                if(YesNo.isYes(response.data.has_more)){
                    favorRequest.nextOffset();
                }else{
                    sgrefreshlayout.setNoMoreData(true);
                }

                // The empty view is shown only when no rows are loaded, for example after a
                // refresh that returns an empty page.
                llEmpty.setVisibility(favorList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Throwable throwable, RequestError error) {
                sgrefreshlayout.closeHeaderOrFooter();
                // On failure the rows are kept, so the empty view appears only if nothing was ever
                // loaded.
                llEmpty.setVisibility(favorList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("关注我的");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClick(v));

        //下拉刷新和加载更多
        sgrefreshlayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        sgrefreshlayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        sgrefreshlayout.setOnRefreshListener(refreshLayout -> onRefresh(refreshLayout));
        sgrefreshlayout.setOnLoadMoreListener(refreshLayout -> onLoadMore(refreshLayout));

        // false is passed to the adapter unchanged; the listener below handles each row action.
        favorAdapter = new FavBeListAdapter(favorList, false, new FavBeListAdapter.FavoriteListener() {
            @Override
            public void onItemClick(GetHomepageResponse.RootData.Data data) {
                // Opens the detail route for the tapped user, passing source "17" unchanged.
                ChatRequest chatRequest = new ChatRequest("/yueniao/DetailActivity");
                chatRequest.target = data.peer_uid;
                chatRequest.source = "17";
                com.business.router.Navigator.navigate(chatRequest);
            }

            @Override
            public void onFavorClick(GetHomepageResponse.RootData.Data data) {
                AddFavorRequest request = new AddFavorRequest();
                request.peer_uid = data.peer_uid;
                RequestExecutor.execute(request, new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        ToastUtil.show( "关注成功");
                        // Only the local row is updated and redrawn, with no reload, so the list
                        // order and paging stay as they are.
                        data.in_favor = 1;
                        favorAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable, RequestError error) {
                        // Only error code 10010 has its body parsed as PeerContactV2Response and
                        // shown through VipDialogHelper with "15"; other failures are silent.
                        if (error.code == 10010) {
                            PeerContactV2Response response = JsonUtil.fromJson(error.body, PeerContactV2Response.class);
                            VipDialogHelper.show(getFragmentManager(), response.data, "15");
                        }
                    }
                });
            }

            @Override
            public void onCancelFavorClick(GetHomepageResponse.RootData.Data data, View view, int position) {
                DelFavorRequest request = new DelFavorRequest();
                request.peer_uid = data.peer_uid;
                RequestExecutor.execute(request, new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        ToastUtil.show( "取消关注成功");
                        // Setting in_favor to 0 mirrors the follow case: only the local row
                        // changes, and it stays in the list.
                        data.in_favor = 0;
                        favorAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Throwable throwable, RequestError error) {
                    }
                });
            }
        });
        // The adapter is attached after the listener is built, since the row callbacks refer to
        // favorAdapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(favorAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // initData starts no load, so the first fetch happens here. Each return to the screen
        // reloads from the first page.
        loadFavorList(true);
    }
}
