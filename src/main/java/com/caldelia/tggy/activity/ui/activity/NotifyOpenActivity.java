/*
 * Shows six push-notification toggles and keeps them in step with the server. initData gives each
 * CheckItemView a type code with this activity as its listener, then loadPushSwitch fetches the
 * current flags and sets every toggle; if that fetch fails, the screen closes. A later toggle
 * change arrives in onCheckChanged, which maps the type code to a server key and sends it through
 * setPushSwitch as 1 or 0. A counter on the message tips view shows the install channel.
 */
package com.caldelia.tggy.activity.ui.activity;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.util.ToastUtil;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.ui.wiget.CheckItemView;
import com.caldelia.tggy.util.ChannelUtil;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.net.request.user.GetPushSwitchRequest;
import com.caldelia.tggy.net.request.user.SetPushSwitchRequest;
import com.caldelia.tggy.net.response.BaseResponse;
import com.caldelia.tggy.net.response.user.GetPushSwitchResponse;
import com.caldelia.tggy.view.widget.TitleBar;

/**
 * Registers the screen under this path so that ARouter can open it by path rather than by class.
 */
@Route(path = "/yueniao/NotifyOpenActivity")
public class NotifyOpenActivity extends BaseActivity implements CheckItemView.OnCheckChangedListener {
    // 私聊
    private static final int TYPE_CHAT = 1;
    // 同城
    private static final int TYPE_SAME_CITY = 2;
    // 系统消息
    private static final int TYPE_SYSTEM = 3;
    // 钱包提醒
    private static final int TYPE_WALLET = 4;
    // 陌生人
    private static final int TYPE_STRANGER = 5;
    // 报名通知
    private static final int TYPE_SIGN_UP = 6;

    @BindView(R.id.title_bar)
    TitleBar titleBar;
    @BindView(R.id.chat_simple_item_view)
    CheckItemView chatSimpleItemView;
    @BindView(R.id.tcdt_simple_item_view)
    CheckItemView tcdtSimpleItemView;
    @BindView(R.id.xtxx_simple_item_view)
    CheckItemView xtxxSimpleItemView;
    @BindView(R.id.sytx_simple_item_view)
    CheckItemView sytxSimpleItemView;
    @BindView(R.id.sklw_simple_item_view)
    CheckItemView sklwSimpleItemView;
    @BindView(R.id.bmtz_simple_item_view)
    CheckItemView bmtzSimpleItemView;

    /**
     * Counts taps on the message tips view for this activity instance only, starting at 0 again
     * whenever the activity is recreated.
     */
    private int clickCount;

    @Override
    public boolean needsServices() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notify_open;
    }

    @Override
    public String getCacheKey() {
        return "28";
    }

    @Override
    protected void initData() {
        super.initData();
        titleBar.setLeftIcon(R.drawable.title_bar_back_black, this::onBackClick);
        // Each bind pairs a view with the type code it reports back; swapping two codes would send
        // one toggle's change under the other's key.
        chatSimpleItemView.bind(this, TYPE_CHAT);
        xtxxSimpleItemView.bind(this, TYPE_SYSTEM);
        bmtzSimpleItemView.bind(this, TYPE_SIGN_UP);

        sklwSimpleItemView.bind(this, TYPE_STRANGER);
        sytxSimpleItemView.bind(this, TYPE_WALLET);
        tcdtSimpleItemView.bind(this, TYPE_SAME_CITY);
        loadPushSwitch();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadPushSwitch() {
        GetPushSwitchRequest request = new GetPushSwitchRequest();

        showLoadingDialog(false, false);
        postEventWithCallback(request, new ResponseCallback<GetPushSwitchResponse>() {

            @Override
            public void onError(Throwable e, RequestError error) {
                dismissLoadingDialog();
                finish();
            }

            @Override
            public Class<GetPushSwitchResponse> getResponseClass() {
                return GetPushSwitchResponse.class;
            }

            @Override
            public void onSuccess(GetPushSwitchResponse response) {
                dismissLoadingDialog();
                // Each response flag goes through Gender.toBoolean before it sets its toggle; the
                // field names match the keys that onCheckChanged sends.
                chatSimpleItemView.setSelect(Gender.toBoolean(response.data.msg_private));
                xtxxSimpleItemView.setSelect(Gender.toBoolean(response.data.msg_system));
                bmtzSimpleItemView.setSelect(Gender.toBoolean(response.data.msg_sign_up));
                sklwSimpleItemView.setSelect(Gender.toBoolean(response.data.msg_stranger));
                sytxSimpleItemView.setSelect(Gender.toBoolean(response.data.msg_wallet));
                tcdtSimpleItemView.setSelect(Gender.toBoolean(response.data.msg_same_city));
            }

        });
    }


    @Override
    public void onCheckChanged(int type, boolean isSelect) {
        // Example: unchecking the toggle bound with TYPE_WALLET (4) sends key msg_wallet with
        // value 0, and an unknown code sends nothing.
        switch (type) {
            case TYPE_CHAT:
                setPushSwitch("msg_private", isSelect? 1 : 0);
                break;
            case TYPE_SAME_CITY:
                setPushSwitch("msg_same_city", isSelect? 1 : 0);
                break;
            case TYPE_SYSTEM:
                setPushSwitch("msg_system", isSelect? 1 : 0);
                break;
            case TYPE_WALLET:
                setPushSwitch("msg_wallet", isSelect? 1 : 0);
                break;
            case TYPE_STRANGER:
                setPushSwitch("msg_stranger", isSelect? 1 : 0);
                break;
            case TYPE_SIGN_UP:
                setPushSwitch("msg_sign_up", isSelect? 1 : 0);
                break;
            default:
                break;
        }
    }

    /**
     * Each request sends one key and its 0 or 1 value, so every toggle change is a separate round
     * trip behind the loading dialog.
     */
    private void setPushSwitch(String switchType, Integer switchValue) {
        SetPushSwitchRequest request = new SetPushSwitchRequest();
        request.switch_type = switchType;
        request.switch_value = switchValue;

        showLoadingDialog(false, false);
        postEventWithCallback(request, new ResponseCallback<BaseResponse>() {

            @Override
            public void onError(Throwable e, RequestError error) {
                dismissLoadingDialog();
            }

            @Override
            public Class<BaseResponse> getResponseClass() {
                return BaseResponse.class;
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Shows the server's own message text before closing the dialog.
                ToastUtil.showToast(response.msg);
                dismissLoadingDialog();
            }

        });
    }

    // Every 20th tap shows the install channel
    @OnClick(R.id.message_tips)
    void messageTips() {
        clickCount++;
        // The counter is never reset, so the toast appears on taps 20, 40, 60 and so on.
        if (clickCount % 20 == 0) {
            ToastUtil.showToast("渠道为:" + ChannelUtil.getChannel());
        }
    }

}
