/*
 * Shows a paged list of invite-income log entries with a highlighted summary of invite withdrawal
 * figures, and reacts to taps on rows and on the bottom button. onViewCreated sets up the title
 * bar, sends the first list request and the wallet request, then wires the RecyclerView and the
 * refresh layout. Pull-to-refresh resets page to 0 and load-more reuses the current page. In both
 * cases, loadData's success callback clears items only when page is 0, appends the new entries to
 * the list the adapter shares, and either moves page to the server's next page or marks that there
 * is no more data. The empty view and the header and footer state are driven from the same
 * callbacks.
 */
package com.caldelia.tggy.business.pay.invit;

import com.business.router.ChatRequest;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.DensityUtil;
import com.business.util.ToastUtil;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.business.router.Navigator;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.user.share.ShareDialogFragment;
import com.caldelia.tggy.net.response.user.GetWalletInfoResponse;
import com.caldelia.tggy.net.response.user.InviteUserLogResponse;
import com.caldelia.tggy.view.RecyclerViewDivider;
import com.caldelia.tggy.view.widget.NextButton;
import com.caldelia.tggy.view.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class InviteUserLogAmountFragment extends BaseFragment implements UserLogAmountAdapter.OnItemClickListener2 {

    /**
     * Page index sent with the next list request; 0 means the first page, and onSuccess replaces
     * it with nextPage() while the server reports more data.
     */
    private int page = 0;
    /**
     * This same list object is handed to the adapter below, so it must be changed in place rather
     * than reassigned, and changes show only after notifyDataSetChanged.
     */
    public List<InviteUserLogResponse.ItemData> items = new ArrayList<>();
    /**
     * Field initializers run in order, so items already exists here; passing this makes the
     * fragment receive row taps through onItemClick.
     */
    private final UserLogAmountAdapter adapter = new UserLogAmountAdapter(items, this);

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.title_bar)
    TitleBar titleBar;

    @BindView(R.id.refresh_view)
    SgRefreshLayout refreshLayout;

    @BindView(R.id.ll_empty)
    LinearLayout llempty;

    @BindView(R.id.tv_withdraw_num)
    TextView tvWithdrawNum;

    @BindView(R.id.next_button)
    NextButton nextButton;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inviteuser_log;
    }

    private void onBackClick(View v) {
        finishActivity();
    }


    private void loadData() {
        // Requests one page of the log using the current page value, with a fixed first argument
        // of 2.
        registerSubscriber(ApiRequests.userRequest.inviteUserLog(2, page), new ResponseCallback<InviteUserLogResponse>() {

            @Override
            public void onError(Throwable error, RequestError requestError) {
                // The empty view appears only if nothing has loaded yet, so a failed load-more
                // keeps existing rows visible; the header or footer is closed either way so the
                // spinner stops.
                if (items.isEmpty()) {
                    llempty.setVisibility(View.VISIBLE);
                }
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
            }

            @Override
            public Class<InviteUserLogResponse> getResponseClass() {
                return InviteUserLogResponse.class;
            }

            @Override
            public void onSuccess(InviteUserLogResponse response) {
                // A missing or empty page leaves the list untouched; if the adapter also has no
                // rows, the empty view is shown and both refresh and load-more are switched off.
                if (response == null || response.data == null || response.data.data.isEmpty()) {
                    if (adapter.getItemCount() == 0) {
                        llempty.setVisibility(View.VISIBLE);
                        if (refreshLayout != null) {
                            refreshLayout.setEnableLoadMore(false);
                            refreshLayout.setEnableRefresh(false);
                        }
                    }
                } else {
                    // Page 0 means a first load or a pull-to-refresh, so old rows are dropped
                    // before appending; for example, 20 rows loaded, then a refresh returning 15
                    // leaves 15 rows.
                    if (page == 0) {
                        items.clear();
                    }
                    llempty.setVisibility(View.GONE);
                    items.addAll(response.data.data);

                    adapter.notifyDataSetChanged();
                }
                // Paging advances whenever data is present, even if its list was empty: hasMore
                // moves page to nextPage(), otherwise the footer is put into its no-more-data
                // state.
                if (response != null && response.data != null) {
                    if (response.data.hasMore()) {
                        page = response.data.nextPage();
                    } else {
                        if (refreshLayout != null) {
                            refreshLayout.setNoMoreData(true);
                        }
                    }
                }
                // Closing last ends whichever header or footer animation started this load.
                if (refreshLayout != null) {
                    refreshLayout.closeHeaderOrFooter();
                }
            }
        });
    }

    private void initTitleBar() {
        titleBar.setCenterText("邀请好友收入明细");
        titleBar.setVisibility(View.VISIBLE);
        // The back icon finishes the host activity through onBackClick.
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClick(v));
    }

    /**
     * Fills tvWithdrawNum from invite_fetch_data in the wallet response; errors are ignored, so
     * the text then stays as the layout defines it.
     */
    private void loadWithdrawInfo() {
        registerSubscriber(ApiRequests.userRequest.getWalletInfo(20, 1), new ResponseCallback<GetWalletInfoResponse>() {
            @Override
            public Class<GetWalletInfoResponse> getResponseClass() {
                return GetWalletInfoResponse.class;
            }

            @Override
            public void onSuccess(GetWalletInfoResponse response) {
                nextButton.text_view.setTypeface(Typeface.DEFAULT_BOLD);
                String fetchNum = response.data.invite_fetch_data.fetch_num + "";
                String bigFetchNum = response.data.invite_fetch_data.fetch_total;

                // Joins the two values with a trailing space; for example, fetch_num 3 and
                // fetch_total "12.5" give "312.5 ".
                String wholeString = "" + fetchNum + "" + bigFetchNum + " ";

                SpannableStringBuilder ssb = new SpannableStringBuilder(wholeString);
                // highlight both numbers in color and bold
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5C0C")), wholeString.indexOf(fetchNum), wholeString.indexOf(fetchNum) + fetchNum.length(), 0);
                // The spans for bigFetchNum run one character past it, over the trailing space; in
                // the example, fetchNum spans 0 to 1 and bigFetchNum spans 1 to 6.
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5C0C")), wholeString.indexOf(bigFetchNum), wholeString.indexOf(bigFetchNum) + bigFetchNum.length() + 1, 0);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), wholeString.indexOf(fetchNum), wholeString.indexOf(fetchNum) + fetchNum.length(), 0);
                ssb.setSpan(new StyleSpan(Typeface.BOLD), wholeString.indexOf(bigFetchNum), wholeString.indexOf(bigFetchNum) + bigFetchNum.length() + 1, 0);
                tvWithdrawNum.setText(ssb);
            }

            @Override
            public void onError(Throwable error, RequestError requestError) {
            }
        });
    }

    @Override
    public void onItemClick(int position, InviteUserLogResponse.ItemData data) {
        if (data != null) {
            // Tapping an entry whose peer_uid equals the logged-in user id only shows a toast. Any
            // other entry goes to the detail route with peer_uid as target and a fixed target2 of
            // "10". A null entry does nothing.
            if (data.peer_uid != null && data.peer_uid.equals(AccountManager.getInstance().getUserId())) {
                ToastUtil.show("不能查看自己的用户详情");
            } else {
                ChatRequest request = new ChatRequest("/yueniao/DetailActivity");
                request.target = data.peer_uid;
                request.target2 = "10";
                Navigator.navigate(request);
            }
        }
    }

    @OnClick({R.id.next_button})
    public void onClick(View v) {
        int id = v.getId();
        // Opens the share dialog in the child fragment manager with the argument "2".
        if (id == R.id.next_button) {
            ShareDialogFragment.showNonNewUserDialog(getChildFragmentManager(), "2");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        // The adapter is already tied to items, so rows appended by loadData appear once it is set
        // on the recycler view below.
        loadData();
        loadWithdrawInfo();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.VERTICAL, DensityUtil.dp2px(1.0F), Color.parseColor("#FFE0E0E0")));
        recyclerView.setAdapter(adapter);
        // Load-more starts enabled; onSuccess turns it and refresh off when the first result is
        // empty.
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting page makes onSuccess clear the old rows before adding the first page
                // again.
                page = 0;
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests whatever page the last successful response left in page.
                loadData();
            }
        });
    }

    @Override
    public String getStatPageName() {
        return "22";
    }
}
