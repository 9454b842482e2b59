/*
 * Shows the user's props in a paging list and lets each one be used or exchanged through server
 * requests. Every resume reports the page for analytics and then reloads the list with
 * loadPropList, whose reply also stores the order type that prepareIntegralOrder later sends.
 * Using a prop goes through a confirm dialog and then a useProps request. Exchanging one runs
 * prepareIntegralOrder, then a confirm dialog built from that reply, then makeIntegralOrder. A
 * 10010 code from either order step, or any failure of makeIntegralOrder, opens a CoinChargeDialog
 * whose actions are handled by createChargeDialogListener.
 */
package com.caldelia.tggy.business.main.mine;

import com.business.util.AppLogger;
import com.business.util.PrefUtils;
import com.business.util.ToastUtils;
import com.business.network.JsonUtils;
import com.business.network.ResponseCallback;
import com.business.router.RouteRequest;
import com.business.stats.EventParams;
import com.business.stats.EventTracker;
import com.business.stats.PageTracker;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.business.adapter.SimpleItem;
import com.business.aop.annotation.ActivePage;
import com.business.aop.aspect.UmengAnalysisAspect;
import com.business.router.Navigator;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.BuyCoinDialogFragment;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.business.dialog.CoinChargeDialog;
import com.caldelia.tggy.business.dialog.CommonTipsDialog;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.request.user.UsePropsRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.MakeIntegralOrderResponse;
import com.caldelia.tggy.net.response.user.PrepareIntegralOrderResponse;
import com.caldelia.tggy.net.response.user.getPropslistResponse;
import com.business.network.RequestError;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class MyDaojuListFragment extends
        BasePagingRequestFragment<getPropslistResponse.RootData.ItemData, getPropslistResponse, SimpleItem<getPropslistResponse.RootData.ItemData>, MyDaoJuListAdapter> {

    /**
     * Static description of the onResume execution; initJoinPoints builds it once, and onResume
     * turns it into a join point on each call.
     */
    private static JoinPoint.StaticPart onResumeJoinPoint;

    private String wechatServerAccount = "";
    /**
     * Order type from the latest prop list reply; it stays 0 until a reply with root data arrives,
     * and each prepareIntegralOrder request sends it.
     */
    private int buyPropOrderType = 0;

    static {
        // Runs when the class loads, so onResumeJoinPoint is set before the first onResume.
        initJoinPoints();
    }

    @NonNull
    @Override
    protected SimpleItem<getPropslistResponse.RootData.ItemData> createItem(@NonNull getPropslistResponse.RootData.ItemData item) {
        // Each list entry is wrapped unchanged in a SimpleItem for the adapter.
        return new SimpleItem<>(item);
    }

    @NonNull
    @Override
    protected MyDaoJuListAdapter createAdapter() {
        return new MyDaoJuListAdapter();
    }

    @Override
    public void onResume() {
        // onResume does not call super itself: it builds a join point for this call and passes it
        // to the around advice, which tracks the page and then runs onResumeBody.
        JoinPoint joinPoint = Factory.makeJP(onResumeJoinPoint, this, this);
        onResumeAroundAdvice(this, joinPoint, UmengAnalysisAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MyDaojuListFragment.java", MyDaojuListFragment.class);
        onResumeJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onResume", "com.caldelia.tggy.business.main.mine.MyDaojuListFragment", "", "", "", "void"),
                92);
    }

    /**
     * Holds the real resume work: the base class resume runs first, then the prop list is
     * requested again, so the list refreshes each time the page comes back.
     */
    private static final void onResumeBody(MyDaojuListFragment fragment, JoinPoint joinPoint) {
        fragment.super$onResume();
        fragment.loadPropList();
    }

    // Page analytics around onResume: reports the page name, then runs the original body.
    private static final Object onResumeAroundAdvice(MyDaojuListFragment fragment, JoinPoint joinPoint,
            UmengAnalysisAspect aspect, ProceedingJoinPoint proceedingJoinPoint) {
        AppLogger.d("BaseAspect", "activePageumengAnalysis");
        // The page name comes from the ActivePage annotation on the running object's class when it
        // has one; otherwise the class simple name is reported, e.g. "MyDaojuListFragment".
        Object target = proceedingJoinPoint.getThis();
        if (target != null) {
            Class targetClass = target.getClass();
            if (targetClass.isAnnotationPresent(ActivePage.class)) {
                ActivePage annotation = (ActivePage) targetClass.getAnnotation(ActivePage.class);
                if (annotation != null) {
                    AppLogger.d("BaseAspect", annotation.pageName());
                    PageTracker.trackPage(annotation.pageName());
                } else {
                    PageTracker.trackPage(targetClass.getSimpleName());
                }
            } else {
                PageTracker.trackPage(targetClass.getSimpleName());
            }
        }
        // The body runs after tracking, even when getThis gave null and nothing was tracked; the
        // advice returns null because onResume returns void.
        onResumeBody(fragment, proceedingJoinPoint);
        return null;
    }

    /**
     * Lets the static onResumeBody reach the base class onResume, since a static method cannot use
     * super.
     */
    private void super$onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setBackgroundColor(Color.parseColor("#FFFFFF"));
        title_bar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClick);
        title_bar.setCenterText("我的道具");
        // Stores false under KEY_SHOW_DAOJU_DOT each time this view is created.
        PrefUtils.put("KEY_SHOW_DAOJU_DOT", false);
        // Row buttons are routed here: use goes to onPropUse and recharge goes to onPropExchange.
        adapter.setOnItemActionListener(new MyDaoJuListAdapter.ItemActionListener() {
            @Override
            public void onUse(int position, getPropslistResponse.RootData.ItemData item) {
                onPropUse(item);
            }

            @Override
            public void onRecharge(int position, getPropslistResponse.RootData.ItemData item) {
                onPropExchange(item);
            }
        });
    }

    private void onBackClick(View view) {
        hostActivity.onBackPressed();
    }


    private void loadPropList() {
        sendRequest(1, apiRequests.userApi.getPropsList(), new ResponseCallback<getPropslistResponse>() {

            @Override
            public Class<getPropslistResponse> getResponseClass() {
                return getPropslistResponse.class;
            }


            @Override
            public void onSuccess(getPropslistResponse response) {
                // Both account flags are cleared on any successful list load, before the reply is
                // checked.
                AccountManager.getInstance().hasNewProps = false;
                AccountManager.getInstance().propsChanged = false;
                // A reply without root data keeps the previous account and order type, but still
                // reaches onResponse.
                if (response.getRootData() != null) {
                    wechatServerAccount = response.getRootData().wechat_server_account;
                    buyPropOrderType = response.getRootData().buy_prop_order_type;
                }
                // Hands the reply to the base paging class, which owns filling the list.
                onResponse(response);
            }

            @Override
            public void onFailure(Throwable e, RequestError data) {

            }
        });
    }


    @Override
    public String getPageId() {
        return "85";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.props_list_fragment;
    }


    private void onPropExchange(getPropslistResponse.RootData.ItemData item) {
        // The event position joins the prop type and an action suffix, e.g. prop_type 3 gives
        // "3_exchange".
        EventTracker.getInstance().trackEvent("1103", EventParams.create().put("position", "" + item.prop_type + "_exchange"));

        // The exchange starts with a prepare call that uses the order type stored by the last list
        // load; a good reply opens the confirm dialog.
        sendRequest(
                1,
                apiRequests.userApi.prepareIntegralOrder(buyPropOrderType, item.prop_type),
                new ResponseCallback<PrepareIntegralOrderResponse>() {

                    @Override
                    public Class<PrepareIntegralOrderResponse> getResponseClass() {
                        return PrepareIntegralOrderResponse.class;
                    }

                    @Override
                    public void onSuccess(PrepareIntegralOrderResponse response) {
                        showExchangeConfirm(response);
                    }

                    @Override
                    public void onFailure(Throwable e, RequestError data) {
                        // Only a 10010 error that carries a payload opens the coin charge dialog;
                        // any other failure shows the server message, or a fallback text when
                        // there is none.
                        if (data != null && data.code == 10010 && data.data != null) {
                            EventTracker.getInstance().trackPopup("89");
                            CoinChargeDialog.Builder builder =
                                    CoinChargeDialog.Builder.create("daoju", new SpannableStringBuilder(""));
                            // Order data is parsed from the error payload; if parsing throws or
                            // yields no data, the dialog still opens, just without it.
                            try {
                                MakeIntegralOrderResponse r = JsonUtils.fromJson(data.data, MakeIntegralOrderResponse.class);
                                if (r != null && r.data != null) {
                                    builder.setIntegralOrderData(r.data);
                                }
                            } catch (Throwable ignored) {
                            }
                            // Unlike the makeIntegralOrder path, this dialog is given no reload
                            // callback.
                            builder.show(getChildFragmentManager(), createChargeDialogListener());
                        } else {
                            String msg = "请求失败";
                            if (data != null && data.msg != null) {
                                msg = data.msg;
                            }
                            ToastUtils.show(msg);
                        }
                    }
                });

    }


    private void onPropUse(getPropslistResponse.RootData.ItemData item) {
        // Items with a remaining count of zero or less do nothing and send no event.
        if (item.left_num <= 0) {
            return;
        }
        EventTracker.getInstance().trackEvent("1103", EventParams.create().put("position", "" + item.prop_type + "_use"));
        EventTracker.getInstance().trackExposure("86", EventParams.create().put("position", "" + item.prop_type));
        CommonTipsDialog.show(getChildFragmentManager(),
                "使用“" + item.prop_name + "”",
                item.prop_name + "使用后" + item.prop_desc, "立即使用", new CommonTipsDialog.TipsDialogCallback() {
                    @Override
                    public void onConfirm() {
                        // The request is built only after the user confirms; a success tracks the
                        // use, shows the item's after_desc and reloads the list so the counts
                        // update.
                        UsePropsRequest request = apiRequests.userApi.useProps(item.prop_type);
                        sendRequest(1, request, new ResponseCallback<EmptyStringResponse>() {

                            @Override
                            public Class<EmptyStringResponse> getResponseClass() {
                                return EmptyStringResponse.class;
                            }

                            @Override
                            public void onSuccess(EmptyStringResponse response) {
                                EventTracker.getInstance().trackEvent("1101", EventParams.create().put("position", "" + item.prop_type));
                                ToastUtils.show(item.after_desc);
                                loadPropList();
                            }

                            @Override
                            public void onFailure(Throwable e, RequestError data) {

                            }
                        });
                    }

                    @Override
                    public void onClose() {
                        // Closing without confirming is tracked as its own event.
                        EventTracker.getInstance().trackEvent("1102", EventParams.create().put("position", "" + item.prop_type));
                    }
                });
    }

    private void showExchangeConfirm(PrepareIntegralOrderResponse response) {
        // Missing data ends with an error toast; a missing title or content falls back to a
        // default title or to empty detail text.
        if (response.data != null) {
            String title = response.data.title;
            if (title == null) {
                title = "确认兑换";
            }
            String detail = response.data.content;
            if (detail == null) {
                detail = "";
            }
            CommonTipsDialog.show(getChildFragmentManager(),
                    title, detail, "确定", new CommonTipsDialog.TipsDialogCallback() {
                        @Override
                        public void onConfirm() {
                            // The order type and related id come from the prepare reply, not from
                            // the list item.
                            exchangeIntegralOrder(response.data.order_type,
                                    response.data.related_id);
                        }

                        @Override
                        public void onClose() {

                        }
                    });
        } else {
            ToastUtils.show("获取兑换信息失败");
        }
    }

    private void exchangeIntegralOrder(int order_type, int related_id) {
        sendRequest(1
                , apiRequests.userApi.makeIntegralOrder(order_type, related_id),
                new ResponseCallback<MakeIntegralOrderResponse>() {

                    @Override
                    public Class<MakeIntegralOrderResponse> getResponseClass() {
                        return MakeIntegralOrderResponse.class;
                    }

                    @Override
                    public void onFailure(Throwable e, RequestError data) {
                        // Every failure of the order call opens the charge dialog; order data is
                        // attached only for code 10010 with a payload that parses.
                        EventTracker.getInstance().trackPopup("89");
                        CoinChargeDialog.Builder builder =
                                CoinChargeDialog.Builder.create("daoju", new SpannableStringBuilder(""));
                        if (data != null && data.code == 10010) {
                            try {
                                if (data.data != null) {
                                    MakeIntegralOrderResponse r =
                                            JsonUtils.fromJson(data.data, MakeIntegralOrderResponse.class);
                                    if (r != null && r.data != null) {
                                        builder.setIntegralOrderData(r.data);
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Besides the action listener, the dialog gets a callback that reloads the
                        // prop list.
                        builder.show(getChildFragmentManager(), createChargeDialogListener(), () -> loadPropList());
                    }

                    @Override
                    public void onSuccess(MakeIntegralOrderResponse response) {
                        // A success reply can still carry code 10010, which opens the charge
                        // dialog like a failure; any other code counts as a finished exchange and
                        // reloads the list.
                        if (response.code == 10010) {
                            EventTracker.getInstance().trackPopup("89");
                            CoinChargeDialog.Builder builder =
                                    CoinChargeDialog.Builder.create("daoju", new SpannableStringBuilder(""));

                            if (response.data != null) {
                                builder.setIntegralOrderData(response.data);
                            }
                            builder.show(getChildFragmentManager(), createChargeDialogListener(), () -> loadPropList());

                        } else {
                            ToastUtils.show("兑换成功");
                            loadPropList();
                        }
                    }

                });
    }


    /**
     * The listener returns true for the two actions it handles: integral_task navigates to the
     * task center route, and charge_coin opens the coin purchase dialog. Any other value returns
     * false, and the second argument is never read.
     */
    private CoinChargeDialog.ActionListener createChargeDialogListener() {
        return new CoinChargeDialog.ActionListener() {
            @Override
            public boolean onAction(@NonNull String value, @NonNull String value1) {
                if ("integral_task".equals(value)) {
                    RouteRequest router = new RouteRequest("/yueniao/TaskCenterActivity");
                    router.type = 1;
                    Navigator.navigate(router);
                    return true;
                } else if ("charge_coin".equals(value)) {
                    BuyCoinDialogFragment.show(getChildFragmentManager());
                    return true;
                }
                return false;
            }
        };
    }
}
