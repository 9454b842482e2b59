/*
 * Shows a paged list of the user's props of one type and lets the user spend one. initData reads
 * the title and prop type from the arguments, sets up the title bar and item clicks, then calls
 * loadProps. loadProps requests the list for that type, keeps the official account string from the
 * response, and passes the response to the paging base class through onResponse. Tapping a row
 * opens a confirm dialog; confirming sends a use request and, on success, shows the prop's
 * after_desc text and reloads the list. The get-props button opens a dialog whose confirm opens a
 * web page built from the last loaded account string.
 */
package com.caldelia.tggy.business.main.mine;

import com.business.network.ResponseCallback;
import com.business.stats.EventParams;
import com.business.stats.EventTracker;
import com.business.util.ToastUtils;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.OnClick;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleItem;
import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseActivity;
import com.caldelia.tggy.app.BasePagingRequestFragment;
import com.caldelia.tggy.business.dialog.CommonTipsDialog;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.ActivityLauncher;
import com.caldelia.tggy.net.request.user.GetPropsTypeListRequest;
import com.caldelia.tggy.net.request.user.UsePropsRequest;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.user.getPropslistResponse;
import com.business.network.RequestError;

/**
 * Description:道具详情
 */
public final class MyDaojuDetailListFragment extends BasePagingRequestFragment<getPropslistResponse.RootData.ItemData, getPropslistResponse, SimpleItem<getPropslistResponse.RootData.ItemData>, MyDaoJuDetailListAdapter> implements SimpleAdapter.OnItemClickListener2<getPropslistResponse.RootData.ItemData> {
    /**
     * 道具类型
     */
    private int  propType;
    /**
     * 道具名称
     */
    private String pageTitle;

    /**
     * 官方微信号
     */
    private String wechatAccount = "";

    /**
     * Returns a launch intent, not a fragment. fragment_class names this class, and the prop name
     * and type go under the keys name and uid, the same keys initData reads back.
     */
    public static Intent newInstance(String propname, int propType) {
        return new Intent().putExtra("fragment_class", MyDaojuDetailListFragment.class)
                .putExtra("name",propname)
                .putExtra("uid",propType);
    }

    @Override
    public EventParams getRequestParams() {
        // The prop type is sent as the position parameter, converted to a string.
        return EventParams.create()
                .put("position", String.valueOf(propType));
    }

    @Override
    @NonNull
    protected SimpleItem<getPropslistResponse.RootData.ItemData> createItem(@NonNull getPropslistResponse.RootData.ItemData itemData) {
        return new SimpleItem<>(itemData);
    }

    @Override
    @NonNull
    protected MyDaoJuDetailListAdapter createAdapter() {
        return new MyDaoJuDetailListAdapter();
    }

    @Override
    public void onItemClick(SimpleAdapter<getPropslistResponse.RootData.ItemData> adapter, View view, int position) {
        // createItem wraps each item in a SimpleItem, so the list element at position is cast back
        // to that wrapper.
        SimpleItem<getPropslistResponse.RootData.ItemData> data = (SimpleItem<getPropslistResponse.RootData.ItemData>) adapter.getData().get(position);
        showUseDialog(data);
    }

    private void showUseDialog(SimpleItem<getPropslistResponse.RootData.ItemData> data) {
        // The exposure event carries the prop type as its position value, the same value the
        // confirm and close events below use.
        EventTracker.getInstance().trackExposure("86",EventParams.create().put("position",data.getData().prop_type+""));
        CommonTipsDialog.show(getChildFragmentManager(), "使用“"+data.getData().prop_name+"”", data.getData().prop_name+"使用后"+data.getData().prop_desc, "立即使用", new CommonTipsDialog.TipsDialogCallback() {
            @Override
            public void onConfirm() {
                // The callbacks capture data, so the use request and the events that follow all
                // refer to the prop type of the tapped row.
                UsePropsRequest request = api.propsApi.createUsePropsRequest(data.getData().prop_type);
                sendRequest(1, request, new ResponseCallback<EmptyStringResponse>() {
                    @Override
                    public Class<EmptyStringResponse> getResponseClass() {
                        return EmptyStringResponse.class;
                    }

                    @Override
                    public void onSuccess(EmptyStringResponse response) {
                        EventTracker.getInstance().trackEvent("1101",EventParams.create().put("position",data.getData().prop_type+""));

                        ToastUtils.show(data.getData().after_desc);
                        // After a successful use, the list is fetched again so that it shows the
                        // prop's state after use.
                        loadProps();
                    }

                    @Override
                    public void onFailure(Throwable e, RequestError errorData) {
                    }
                });
            }

            @Override
            public void onClose() {
                EventTracker.getInstance().trackEvent("1102",EventParams.create().put("position",data.getData().prop_type+""));

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.props_detail_list_fragment;
    }

    @Override
    protected int getEmptyViewId() {
        return R.layout.adapter_props_empty_view;
    }

    @OnClick(R.id.tv_get_daoju)
    void getProps(){

        EventTracker.getInstance().trackClick("90");
        CommonTipsDialog.show(getChildFragmentManager(), "添加官方微信","咨询交友特权道具获取方法", "立即添加", new CommonTipsDialog.TipsDialogCallback() {
            @Override
            public void onConfirm() {
                // Confirm and close record the same event id and are told apart by the position
                // values 1 and 2.
                EventTracker.getInstance().trackEvent("1108",EventParams.create().put("position","1"));

                // wechatAccount holds the value from the most recent successful loadProps, so the
                // page opened depends on that response.
                Intent intent = WebViewFragment.newInstance(wechatAccount);
                intent.setClass(getContext(), BaseActivity.class);
                ActivityLauncher.start(getContext(),intent);
            }

            @Override
            public void onClose() {
                EventTracker.getInstance().trackEvent("1108",EventParams.create().put("position","2"));

            }
        });

    }
    @Override
    public String getPageId() {
        return "88";
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        // Without arguments, pageTitle stays null and propType stays 0, and the load below still
        // runs with type 0.
        if(bundle!=null){
            pageTitle= bundle.getString("name");
            propType= bundle.getInt("uid");
        }
        title_bar.setVisibility(View.VISIBLE);
        title_bar.setLeftIcon(R.drawable.title_bar_back_black, view -> onBackClicked(view));
        adapter.setOnItemClick(this);
        title_bar.setCenterText(pageTitle);

        // The list is requested only after propType is read, because loadProps copies it into the
        // request.
        loadProps();
    }

    private void onBackClicked(View view) {
        activity.onBackPressed();
    }

    private void loadProps() {
        GetPropsTypeListRequest request = api.propsApi.createPropsTypeListRequest();
        request.prop_type = propType;
        sendRequest(1, request, new ResponseCallback<getPropslistResponse>() {
            @Override
            public Class<getPropslistResponse> getResponseClass() {
                return getPropslistResponse.class;
            }

            @Override
            public void onSuccess(getPropslistResponse response) {
                // Each successful load overwrites the account string used by the get-props dialog.
                wechatAccount = response.getRootData().wechat_server_account;
                // Hands the response to the paging base class.
                onResponse(response);
            }

            @Override
            public void onFailure(Throwable e, RequestError errorData) {
            }
        });
    }
}
