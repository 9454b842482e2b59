/*
 * Screen shown after verification that fetches user index data once its view exists. It takes the
 * service WeChat id from that data, saves it to preferences and shows it on the copy button.
 * Tapping copy puts the id on the clipboard, and the back button opens the main screen.
 * serviceWechat is shared state: updateWechat writes it and copy reads it, so a copy before the
 * request succeeds uses the default.
 */
package com.caldelia.tggy.business.user;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.activity.ui.fragment.home.MainFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.net.model.user.UserIndexResponse;
import com.caldelia.tggy.view.widget.NextButton;

public class VerifyFragment extends BaseFragment {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.back)
    NextButton back;
    @BindView(R.id.copy)
    TextView copy;

    /**
     * Default shown and copied until updateWechat replaces it.
     */
    String serviceWechat = "example_service01";

    private void updateWechat(@NonNull UserIndexResponse data) {
        serviceWechat = data.data.self_info.service_wechat;
        // Saved under KEY_SERVICE_WECHAT, and the button label reads "copy WeChat id (…)" with the
        // id in the brackets.
        PreferenceStore.getInstance().put("KEY_SERVICE_WECHAT", (Object) serviceWechat);
        copy.setText("复制微信号(" + serviceWechat + ")");
    }

    private void loadUserIndex() {
        // updateWechat is passed as the callback that receives the UserIndexResponse.
        request(api.userApi.userIndex(), 0, this::updateWechat, null, null, null);
    }

    @OnClick(R.id.copy)
    void copy() {
        try {
            // Any exception here, including a null activity after detach, falls through to the
            // failure toast.
            ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(serviceWechat);
            ToastHelper.Toaster.show(context, "复制成功");
        } catch (Exception ex) {
            ToastHelper.Toaster.show(context, "复制失败");
        }
    }

    @OnClick(R.id.back)
    void enterMain() {
        FragmentNavigator.Navigator.start(this, MainFragment.createDefaultIntent());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, so a recreated view fetches the id again.
        loadUserIndex();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.verify_fragment;
    }

    @Override
    public boolean onBackPressed() {
        // 禁用返回按钮
        return true;
    }
}
