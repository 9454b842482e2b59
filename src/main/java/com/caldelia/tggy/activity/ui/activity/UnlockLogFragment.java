/*
 * Shows a paged list of UnlockLogResponse items with pull-to-refresh and load-more from
 * SgRefreshLayout, and opens a peer's detail page when an entry is clicked. Every resume and every
 * PayEvent reloads from the start through loadData, which owns the request offset and the layout's
 * no-more-data state. onResume does not call the superclass directly: it hands a join point to
 * trackActivePage, which records a page name with PageTracker and then calls proceedResume. A
 * 10010 error shows a VIP dialog built from the error payload, and that dialog's callback finishes
 * the activity.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.stats.PageTracker;
import com.business.event.BaseEvent;
import com.business.network.JsonUtils;
import com.business.network.ResponseCallback;
import com.business.router.RouteRequest;
import com.business.util.AppLogger;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.aspectj.runtime.reflect.Factory;

import butterknife.BindView;

import com.business.aop.annotation.ActivePage;
import com.business.aop.aspect.UmengAnalysisAspect;
import com.business.router.Router;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.adapter.UnlockLogListAdapter;
import com.caldelia.tggy.activity.ui.fragment.BaseFragment;
import com.caldelia.tggy.activity.ui.fragment.vip.VipDialog;
import com.caldelia.tggy.activity.ui.wiget.SgRefreshLayout;
import com.caldelia.tggy.business.pay.PayEvent;
import com.caldelia.tggy.enumeration.BooleanFlags;
import com.caldelia.tggy.net.request.user.UnlockLogRequest;
import com.caldelia.tggy.net.response.homepage.PeerContactV2Response;
import com.caldelia.tggy.net.response.user.UnlockLogResponse;
import com.caldelia.tggy.view.widget.TitleBar;
import com.business.network.RequestError;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 解锁记录
 */
public final class UnlockLogFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ll_empty)
    View llEmpty;
    @BindView(R.id.sgrefreshlayout)
    SgRefreshLayout sgrefreshlayout;
    @BindView(R.id.title_bar)
    TitleBar titleBar;

    /**
     * Passed to the adapter at construction and changed in place by the callbacks, each change
     * followed by notifyDataSetChanged.
     */
    private final List<UnlockLogResponse.UnlockLogItem> items = new ArrayList<>();
    /**
     * Its offset is the item position of the next page; each refresh resets it to 0.
     */
    private final UnlockLogRequest request = new UnlockLogRequest();
    private UnlockLogListAdapter adapter;

    @Override
    public  void handleMainEvent( BaseEvent event) {
        super.handleMainEvent(event);
        // A PayEvent reloads from offset 0 and turns load-more back on; other events only reach
        // the superclass.
        if (event instanceof PayEvent) {
            loadData(true);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unlock_log;
    }

    private void onRefresh( RefreshLayout refreshLayout) {
        loadData(true);
    }

    private void onLoadMore( RefreshLayout refreshLayout) {
        loadData(false);
    }

    @Override
    protected void initData() {
        super.initData();

        titleBar.setVisibility(View.VISIBLE);
        titleBar.setCenterText("解锁记录");
        titleBar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClick);
        sgrefreshlayout.setRefreshHeader(new ClassicsHeader(getSafeContext()));
        sgrefreshlayout.setRefreshFooter(new ClassicsFooter(getSafeContext()));

        // Pull-down and load-more both end in loadData, and every callback branch closes the
        // header or footer again.
        sgrefreshlayout.setOnRefreshListener(this::onRefresh);
        sgrefreshlayout.setOnLoadMoreListener(this::onLoadMore);
        // A click routes to the detail page for the entry's peer_uid, with from set to "16".
        adapter = new UnlockLogListAdapter(items, item -> {
            RouteRequest request = new RouteRequest("/yueniao/DetailActivity");
            request.uid = item.peer_uid;
            request.from = "16";
            Router.navigate(request);

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getSafeContext()));
        recyclerView.setAdapter(adapter);
    }

    private void onBackClick(View view) {
        finishActivity();
    }

    @Override
    public void onResume() {
        JoinPoint joinPoint = Factory.makeJP(onResumeStaticPart, this, this);
        // super.onResume runs only inside proceedResume, after the page is tracked, so each resume
        // both records the page and reloads the first page.
        trackActivePage(this, joinPoint, UmengAnalysisAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Reached only through trackActivePage.
     */
    private void proceedResume( org.aspectj.lang.JoinPoint joinPoint) {
        super.onResume();
        loadData(true);
    }

    private void loadData(final boolean refresh) {
        if (refresh) {
            request.offset = 0;
            // Clearing the no-more flag lets load-more fire again after an earlier load reached
            // the last page.
            sgrefreshlayout.setNoMoreData(false);
        }
        sendRequest(request, new ResponseCallback<UnlockLogResponse>() {

            private void closePage() {
                UnlockLogFragment.this.finishActivity();
            }

            @Override
            public Class<UnlockLogResponse> getResponseClass() {
                return UnlockLogResponse.class;
            }

            @Override
            public void onError(Throwable exception, RequestError errorData) {
                // Ends whichever animation, refresh or load-more, started this request.
                sgrefreshlayout.closeHeaderOrFooter();

                // code 10010 carries contact data for the VIP dialog
                if (errorData != null && errorData.code == 10010) {
                    // The payload is parsed as PeerContactV2Response; an empty payload, a null
                    // result or a parse exception shows no dialog, and the empty view is still
                    // updated below.
                    if (!TextUtils.isEmpty(errorData.data)) {
                        try {
                            PeerContactV2Response peerContactV2Response = JsonUtils.fromJson(errorData.data, PeerContactV2Response.class);
                            if (peerContactV2Response != null && peerContactV2Response.data != null) {
                                // The dialog's callback runs closePage, which finishes the hosting
                                // activity.
                                VipDialog.show(getFragmentManager(), peerContactV2Response.data, "6", () -> closePage());
                            }
                        } catch (Throwable ignore) {
                        }
                    }
                }

                llEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onSuccess(UnlockLogResponse response) {
                if (response.data != null && response.data.data != null) {
                    List<UnlockLogResponse.UnlockLogItem> curItems = response.data.data;
                    if (refresh) {
                        items.clear();
                    }
                    items.addAll(curItems);
                    adapter.notifyDataSetChanged();
                    sgrefreshlayout.closeHeaderOrFooter();

                    if (response.data.paging != null) {
                        if (!curItems.isEmpty()) {
                            // The next offset is the server's offset plus the items received, e.g.
                            // paging.offset 20 with 10 items gives 30; an empty page leaves it
                            // unchanged.
                            request.offset = response.data.paging.offset + curItems.size();
                        }
                        // has_more alone decides whether load-more stays enabled.
                        if (BooleanFlags.isTrue(response.data.paging.has_more)) {
                            sgrefreshlayout.setNoMoreData(false);
                        } else {
                            sgrefreshlayout.setNoMoreData(true);
                        }
                    } else {
                        // Without paging data the offset grows by the item count only on
                        // load-more, not on refresh, and load-more is then turned off.
                        if (!curItems.isEmpty() && !refresh) {
                            request.offset += curItems.size();
                        }
                        sgrefreshlayout.setNoMoreData(true);
                    }
                } else {
                    // A missing body empties the list on refresh; on load-more the items already
                    // shown stay.
                    if (refresh) {
                        items.clear();
                        adapter.notifyDataSetChanged();
                    }
                    sgrefreshlayout.closeHeaderOrFooter();
                    sgrefreshlayout.setNoMoreData(true);
                }
                llEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }


    static {
        initStaticParts();
    }

    /**
     * Builds the static part that describes onResume's signature; the static block runs it when
     * the class loads, so it is set before any onResume.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("UnlockLogFragment.java", UnlockLogFragment.class);
        onResumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onResume", "com.caldelia.tggy.activity.ui.activity.UnlockLogFragment", "", "", "", "void"), 89);
    }

    /**
     * Reads the runtime class of the join point's target and tracks the ActivePage pageName when
     * that annotation is present, otherwise the simple class name, e.g. UnlockLogFragment. A null
     * target skips tracking. It then calls proceedResume on inObject and returns null.
     */
    private static final Object trackActivePage(UnlockLogFragment inObject, JoinPoint joinPoint, UmengAnalysisAspect aspectOf, ProceedingJoinPoint proceedingJoinPoint) {
        AppLogger.log("BaseAspect", "activePageumengAnalysis");
        Object target = proceedingJoinPoint.getTarget();
        if (target != null) {
            Class<?> cls = target.getClass();
            if (cls.isAnnotationPresent(ActivePage.class)) {
                ActivePage activePage = cls.getAnnotation(ActivePage.class);
                if (activePage != null) {
                    AppLogger.log("BaseAspect", activePage.pageName());
                    PageTracker.trackPage(activePage.pageName());
                } else {
                    PageTracker.trackPage(cls.getSimpleName());
                }
            } else {
                PageTracker.trackPage(cls.getSimpleName());
            }
        }
        inObject.proceedResume(proceedingJoinPoint);
        return null;
    }

    /**
     * Assigned once in the static initializer and read by every onResume.
     */
    private static JoinPoint.StaticPart onResumeStaticPart;

}
