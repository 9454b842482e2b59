/*
 * Screen where the user enters an amount and a greeting and sends a red packet to the user
 * identified by uid. Pressing ok validates the amount and opens PayDialogFragment as a child
 * dialog with those values. The screen closes through either the PayResultListener onSuccess
 * callback or an arriving RedPacketSentEvent, and both finish the activity.
 */
package com.caldelia.tggy.business.redpacket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.pay.PayDialogFragment;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.util.StringUtil;
import com.caldelia.tggy.view.XEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 发红包
 */
public final class RedPacketSendFragment extends BaseFragment implements PayDialogFragment.PayResultListener {

    @BindView(R.id.money_edit_text)
    EditText money_edit_text;
    @BindView(R.id.message_edit_text)
    XEditText message_edit_text;
    @BindView(R.id.ok_view)
    View ok_view;
    private static final String uidKey = "uid";
    private String uid;

    public static Intent createIntent(@NonNull String uid) {
        return new Intent()
                .putExtra("fragment_class", RedPacketSendFragment.class)
                .putExtra(uidKey, uid);
    }

    @Override
    protected void readArguments(@NonNull Intent intent, @NonNull Bundle bundle) {
        super.readArguments(intent, bundle);
        checkExtras(intent, new String[]{uidKey});
        uid = intent.getStringExtra(uidKey);
    }

    @OnClick(R.id.ok_view)
    void ok_view() {
        // money stays 0 when parsing fails, so empty or non-numeric input is rejected the same way
        // as zero or negative amounts. "abc" and "-3" both show the toast, while "12.5" goes on to
        // payment.
        float money = 0;
        try {
            money = Float.parseFloat(money_edit_text.getText().toString());
        } catch (NumberFormatException ignore) {
        }
        if (money <= 0) {
            ToastHelper.Toaster.show(context, "请填写正确的金额");
            return;
        }

        // A blank greeting is replaced by the default blessing text before it is passed to the pay
        // dialog along with uid.
        String message = message_edit_text.getText().toString();
        PayDialogFragment.show(
                getChildFragmentManager(),
                money,
                10,
                false,
                uid,
                StringUtil.isEmpty(message) ? "恭喜发财，大吉大利" : message
        );
    }

    /**
     * The event is delivered on the main thread, where finishing the activity is done.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull RedPacketSentEvent event) {
        onSuccess();
    }

    @Override
    public void onSuccess() {
        //关闭页面
        activity.finish();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The color literal is ARGB with alpha ff, so the background is fully opaque.
        rootView.setBackgroundColor(0xffe83d34);

        title_bar.setVisibility(View.VISIBLE);
        title_bar.setCenterText("发红包");
        title_bar.setLeftButton(R.drawable.title_bar_back_white, backView -> activity.onBackPressed());
    }

    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.red_packet_send_fragment;
    }
}
