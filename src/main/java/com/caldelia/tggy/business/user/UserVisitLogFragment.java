/*
 * Shows a paged list of visitor log entries with pull-to-refresh and load-more, and opens a detail
 * screen when an entry is tapped. loadLogs is the single fetch path: a refresh asks for page 0 and
 * clears the list on success, while load-more asks for currentPage. Each non-empty response
 * advances currentPage through nextPage. Both paths end in onResponse or onError, which stop the
 * refresh spinner and then either append rows and update the load-more state or show the empty
 * view.
 */
package com.caldelia.tggy.business.user;

import com.business.router.ChatRequest;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.DensityUtil;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.business.router.Router;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.net.response.user.UserLogResponse;
import com.caldelia.tggy.view.RecyclerViewDivider;

public class UserVisitLogFragment extends BaseRequestFragment<UserLogResponse> implements OnLoadMoreListener {

    /**
     * Page for the next load-more; refreshes ignore it and request page 0.
     */
    private int currentPage = 0;
    private UserVisitAdapter adapter = new UserVisitAdapter();

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @Override
    public String getStatPageName() {
        return "35";
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.layout_visit_log;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView2.setBackgroundColor(Color.parseColor("#FFF7F7F7"));
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("谁看了我");
        title_bar.setLeftImage(R.drawable.title_bar_back_black, this::onBackClick);
        recyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getHostActivity(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(0.5f), getResources().getColor(R.color.color_F4F4F4)));
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        // Tapping a row routes to the detail screen with the entry's uid; a null item is ignored.
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            UserLogResponse.ItemUserLog item = (UserLogResponse.ItemUserLog) adapter.getItem(position);
            if (item != null){
                ChatRequest request = new ChatRequest("/yueniao/DetailActivity");
                request.uid = item.uid;
                request.source = "8";
                Router.navigate(request);
            }
        });
        loadLogs(true);
    }

    private void onBackClick(View view) {
        getHostActivity().finish();
    }

    private void loadLogs(final boolean isRefresh) {

        requestWithLoading(adapter.getItemCount() == 0 ? 1 : 0,
                ApiRequests.user.getVisitLog(isRefresh ? 0 : currentPage), new ResponseCallback<UserLogResponse>() {
                    @Override
                    public Class<UserLogResponse> getResponseClass() {
                        return UserLogResponse.class;
                    }

                    @Override
                    public void onSuccess(UserLogResponse data) {

                        // Old rows are cleared only once a refresh succeeds, so a failed refresh
                        // keeps the current list.
                        if (isRefresh) {
                            adapter.setNewData(null);
                        }
                        onResponse(data);
                    }

                    @Override
                    public void onFailure(Throwable throwable, RequestError error) {
                        UserVisitLogFragment.this.onError(throwable);
                        // Only a load-more failure marks the load-more footer as failed; a refresh
                        // failure just goes through onError.
                        if (!isRefresh) {
                            adapter.getLoadMoreModule().loadMoreFail();
                        }
                    }
                });
    }

    @Override
    protected void onError(@NonNull Throwable throwable) {
        swipe_refresh_layout.setRefreshing(false);
        super.onError(throwable);
        // An empty view is set on every error, load-more failures included.
        adapter.setEmptyView(getEmptyViewLayoutId());
    }

    @Override
    protected boolean isSwipeRefreshEnabled() {
        return true;
    }

    @Override
    protected void onRefresh() {
        loadLogs(true);
    }

    protected int getEmptyViewLayoutId() {
        return R.layout.adapter_large_empty_view;
    }


    @Override
    protected void onResponse(@NonNull UserLogResponse data) {
        super.onResponse(data);
        swipe_refresh_layout.setRefreshing(false);
        // Stops here if the view binding has already been cleared.
        if (recyclerView == null) return;
        // A missing or empty page shows the empty view and a white background, and leaves
        // currentPage unchanged.
        if (data.data == null || data.data.data == null || data.data.data.isEmpty()) {
            adapter.setEmptyView(getEmptyViewLayoutId());
            rootView2.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            // The page is advanced before appending, so the next onLoadMore asks for the following
            // page.
            currentPage = data.data.nextPage();
            adapter.addData(data.data.data);
            adapter.getLoadMoreModule().loadMoreComplete();
            // With no more pages, load-more is ended so that further scrolling does not request
            // again.
            if (!data.data.hasMore()) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onLoadMore() {
        loadLogs(false);
    }
}
