/*
 * Shows invite records in a paged, pull-to-refresh list, plus a highlighted line built from the
 * wallet's invite figures. onViewCreated starts the invite and wallet requests and wires up the
 * list and the refresh layout. Refresh resets the page cursor and load-more reuses it; both go
 * through loadInviteLog, which fills the items list that the adapter also reads. Row taps come
 * back through onItemClick and open a chat with the invited user, and the next button opens a
 * share dialog.
 */
package com.caldelia.tggy.business.user;

import com.business.util.DensityUtil;
import com.business.util.ToastUtil;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.router.ChatRequest;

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

import com.business.aop.annotation.SingleClick;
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

public class InviteUserLogFragment extends BaseFragment implements UserLogAdapter.OnItemClickListener2 {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.ll_empty)
    LinearLayout llempty;
    @BindView(R.id.tv_withdraw_num)
    TextView tvWithdrawNum;
    @BindView(R.id.refresh_view)
    SgRefreshLayout refreshLayout;
    @BindView(R.id.next_button)
    NextButton nextButton;

    /**
     * The adapter below is given this same list instance, so loadInviteLog edits it in place and
     * then calls notifyDataSetChanged instead of building a new list.
     */
    private final List<InviteUserLogResponse.ItemData> items = new ArrayList<>();

    private UserLogAdapter adapter = new UserLogAdapter(items, this);
    /**
     * Page cursor sent with each invite request: 0 means the first page, onRefresh sets it back to
     * 0, and a successful answer that has more data moves it to the server's nextPage value.
     */
    private int page = 0;

    @Override
    public String getStatPageName() {
        return "21";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inviteuser_log;
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    private void initTitleBar() {
        titleBar.setCenterText("有效邀请好友");
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, v -> onBackClick(v));
    }

    private void loadInviteLog() {
        //邀请记录列表
        registerSubscriber(ApiRequests.userApi.getInviteUserLog(1, page), new ResponseCallback<InviteUserLogResponse>() {
            @Override
            public Class<InviteUserLogResponse> getResponseClass() {
                return InviteUserLogResponse.class;
            }

            @Override
            public void onSuccess(InviteUserLogResponse response) {
                // A non-empty page hides the empty view; on page 0 the old rows are cleared first,
                // so a pull-to-refresh replaces the list instead of appending duplicates.
                if (response != null && response.data != null && response.data.data != null && !response.data.data.isEmpty()) {
                    llempty.setVisibility(View.GONE);
                    if (page == 0) {
                        items.clear();
                    }
                    items.addAll(response.data.data);
                    adapter.notifyDataSetChanged();
                } else if (adapter.getItemCount() == 0) {
                    llempty.setVisibility(View.VISIBLE);
                    if (refreshLayout != null) {
                        refreshLayout.setEnableRefresh(false);
                        refreshLayout.setEnableLoadMore(false);
                    }
                }
                // The cursor update also runs for an empty page: with more data the next page
                // number is stored, otherwise the footer is told there is nothing more to load.
                if (response != null && response.data != null) {
                    if (response.data.hasMore()) {
                        page = response.data.nextPage();
                    } else if (refreshLayout != null) {
                        refreshLayout.setNoMoreData(true);//加载完成
                    }
                }
                // Both indicators are finished whichever gesture started the load; refreshLayout
                // is null-checked because unbind in the view binding sets it to null.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {
                // On failure the cursor is not moved, so the next load-more asks for the same page
                // again; the empty view appears only if nothing has been loaded.
                if (items.isEmpty()) {
                    llempty.setVisibility(View.VISIBLE);
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    //钱包信息
    private void loadWalletInfo() {
        // The answer only fills tvWithdrawNum, and a failure leaves that text as it was.
        registerSubscriber(ApiRequests.userApi.getWalletInfo(20, 1), new ResponseCallback<GetWalletInfoResponse>() {
            @Override
            public Class<GetWalletInfoResponse> getResponseClass() {
                return GetWalletInfoResponse.class;
            }

            @Override
            public void onSuccess(GetWalletInfoResponse response) {
                nextButton.text_view.setTypeface(Typeface.DEFAULT_BOLD);
                // The text is the fetch count, then the total, then one space; for example, count
                // 3 and total "50" give "350 ".
                String fetchNum = String.valueOf(response.data.invite_fetch_data.fetch_num);
                String exp_to = response.data.invite_fetch_data.fetch_total;
                String text = "" + fetchNum + "" + exp_to + " ";

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

                // Spans are placed with indexOf: for "350 " the count covers 0 to 1 and the total
                // covers 1 to 4, the extra character being the trailing space added above.
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5C0C")), text.indexOf(fetchNum), text.indexOf(fetchNum) + fetchNum.length(), 0);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5C0C")), text.indexOf(exp_to), text.indexOf(exp_to) + exp_to.length() + 1, 0);
                //该方法设置字体部分颜色大小不同
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(fetchNum), text.indexOf(fetchNum) + fetchNum.length(), 0);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(exp_to), text.indexOf(exp_to) + exp_to.length() + 1, 0);

                tvWithdrawNum.setText(spannableStringBuilder);
            }

            @Override
            public void onError(Throwable throwable, RequestError error) {

            }
        });
    }

    @SingleClick
    @Override
    public void onItemClick(int postion, InviteUserLogResponse.ItemData itemData) {
        if (itemData != null) {
            if (itemData.peer_uid != null && itemData.peer_uid.equals(AccountManager.getInstance().getUid())) {
                ToastUtil.showToast("不能查看自己的用户详情");
            } else {
                ChatRequest request = new ChatRequest("");
                request.target = itemData.peer_uid;
                request.source = "11";
                Navigator.openChat(request);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initTitleBar();
        loadInviteLog();
        loadWalletInfo();
        // Rows are separated by a 1dp light grey divider.
        recyclerView.addItemDecoration(new RecyclerViewDivider(requireHostContext(), LinearLayout.VERTICAL, DensityUtil.dp2px(1.0F), Color.parseColor("#FFE0E0E0")));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireHostContext()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setRefreshHeader(new ClassicsHeader(requireHostContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(requireHostContext()));
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 0;
                loadInviteLog();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadInviteLog();
            }
        });
    }

    @OnClick({R.id.next_button})
    public void onClick(View view) {
        // Only the next button is bound to this handler; it opens the non-new-user share dialog
        // with the child fragment manager.
        switch (view.getId()) {
            case R.id.next_button:
                ShareDialogFragment.showNonNewUserDialog(getChildFragmentManager(), "2");
                break;
        }
    }
}
