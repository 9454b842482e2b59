/*
 * Shows a paged list fetched with GetInviteJoinRequest in a RecyclerView, under a title bar whose
 * back button finishes the hosting activity. initData builds the adapter over the items list and
 * starts the first load, and onLoadMore asks for later pages. Both go through loadData, whose
 * callback changes items in place, notifies the adapter and toggles the empty view. inviteRequest
 * keeps the paging offset from one call to the next.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.network.ResponseCallback;
import com.business.util.DpUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.adapter.DynamicAdapter;
import com.caldelia.tggy.app.BaseRequestFragment;
import com.caldelia.tggy.enumeration.BooleanFlags;
import com.caldelia.tggy.net.request.user.GetInviteJoinRequest;
import com.caldelia.tggy.net.response.user.GetLikeDataResponse;
import com.business.network.RequestError;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的报名
 */
public class MyJoinInviteFragment extends BaseRequestFragment implements OnLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_empty)
    View llEmpty;

    /**
     * Passed to the adapter at construction; the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Reused for every load so its offset carries the paging position from one request to the
     * next.
     */
    private final GetInviteJoinRequest inviteRequest = new GetInviteJoinRequest();
    private DynamicAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.base_recycler;
    }

    @Override
    protected void initData() {
        super.initData();
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("我的报名");
        title_bar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClick);
        adapter = new DynamicAdapter(this, items);
        adapter.setShowChat(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The first load starts before the margins below are set; because the adapter is still
        // empty, it is sent with 1 as the first argument.
        loadData(true);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        if(layoutParams instanceof ViewGroup.MarginLayoutParams){
            // Gives the list a 15 dp inset on each side, converted to pixels by DpUtils.
            layoutParams.leftMargin = layoutParams.rightMargin = DpUtils.dpToPx(15.0F);
        }
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    /**
     * refresh true restarts at offset 0 and replaces the list; false keeps the offset and appends
     * the returned page.
     */
    private void loadData(final boolean refresh) {
        if (refresh)
            inviteRequest.offset = 0;

        // the first argument is 1 while the list is still empty
        sendRequest(adapter.getItemCount() == 0 ? 1 : 0, inviteRequest, new ResponseCallback<GetLikeDataResponse>() {

            @Override
            public Class<GetLikeDataResponse> getResponseClass() {
                return GetLikeDataResponse.class;
            }

            @Override
            public void onError(Throwable exception, RequestError errorData) {
                // On failure the items and offset stay as they were, so a retry asks for the same
                // page, and the empty view shows only if nothing was loaded before.
                swipe_refresh_layout.setRefreshing(false);
                llEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(GetLikeDataResponse response) {
                if (refresh) {
                    items.clear();
                }
                items.addAll(response.data.data);
                adapter.notifyDataSetChanged();
                swipe_refresh_layout.setRefreshing(false);
                // offset counts pages, not items: it moves up by one only when the server reports
                // more, e.g. from 0 to 1 after the first page; otherwise it stays where it is.
                if (BooleanFlags.isTrue(response.data.has_more)) {
                    inviteRequest.offset += 1;
                }
                llEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void onBackClick(View v) {
        finishActivity();
    }
}
