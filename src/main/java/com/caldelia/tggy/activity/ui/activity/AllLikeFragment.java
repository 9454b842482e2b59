/*
 * Shows a paged list of liked posts in a RecyclerView that reads from the shared items list, with
 * an empty-state view. initData sets up the title bar, the adapter and the list, then calls
 * loadData(true); onLoadMore calls loadData(false). loadData reuses one request object whose
 * offset is the page cursor. A refresh resets the offset to 0 and clears items on success, and
 * each success appends the returned rows and advances the offset only while has_more is reported.
 * Both callbacks stop the inherited swipe refresh indicator and show the empty view only when
 * items is empty.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.DensityUtil;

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
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.GetLikeDataRequest;
import com.caldelia.tggy.net.response.user.GetLikeDataResponse;

import java.util.ArrayList;
import java.util.List;

public class AllLikeFragment extends BaseRequestFragment implements OnLoadMoreListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.ll_empty)
    View llEmpty;

    /**
     * The adapter renders straight from this list, so rows reach the screen by appending here and
     * then calling notifyDataSetChanged.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * One request is reused across pages so its offset carries from one call to the next.
     */
    private final GetLikeDataRequest request = new GetLikeDataRequest();
    private DynamicAdapter adapter;


    private void loadData(boolean refresh) {

        if (refresh) {
            request.offset = 0;
        }

        // The first argument is 1 only while the adapter has no rows, such as on the first load,
        // and 0 otherwise.
        requestWithLoading(adapter.getItemCount() == 0 ? 1 : 0, request, new ResponseCallback<GetLikeDataResponse>() {
            @Override
            public void onError(Throwable e, RequestError error) {
                swipe_refresh_layout.setRefreshing(false);
                llEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public Class<GetLikeDataResponse> getResponseClass() {
                return GetLikeDataResponse.class;
            }

            @Override
            public void onSuccess(GetLikeDataResponse response) {

                // Items are cleared here on success rather than when the request starts, so a
                // failed refresh leaves the old rows on screen.
                if (refresh) {
                    items.clear();
                }

                items.addAll(response.data.data);
                adapter.notifyDataSetChanged();

                swipe_refresh_layout.setRefreshing(false);

                // Advance to the next page only while the server reports more data
                if (Gender.isTrue(response.data.has_more)) {
                    request.offset++;
                }

                llEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void onBackClicked(View v) {
        finishActivity();
    }

    @Override
    protected void initData() {
        super.initData();
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("我赞过的");
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClicked);
        // The adapter must be created before loadData runs, because loadData reads its item count.
        adapter = new DynamicAdapter(this, items);
        adapter.setShowChat(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(getHostContext()));
        recyclerView.setAdapter(adapter);


        loadData(true);


            // Horizontal inset of the list
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
            // Sets both horizontal margins to 15dp, converted to pixels.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = layoutParams.rightMargin = DensityUtil.dp2px(15.0F);
            }

    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.base_recycler;
    }
}
