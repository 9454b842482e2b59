/*
 * Settings screen that shows the app version, checks for updates, opens help, privacy and
 * agreement pages in a web view, and opens the blacklist and password-change screens. Logging out
 * goes through a confirmation dialog whose OK callback arrives in onOk, matched by LOGOUT_TAG.
 * Account cancellation uses its own AlertDialog. Both paths end the session by clearing
 * AccountManager and opening the login screen. Click handlers are wired by
 * SettingFragment_ViewBinding, which calls each method by its exact name.
 */
package com.caldelia.tggy.business.mine;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.blacklist.BlacklistFragment;
import com.caldelia.tggy.business.changepassword.PhonrChangePasswordFragment;
import com.caldelia.tggy.business.dialog.MessageDialogFragment;
import com.caldelia.tggy.business.login.LoginRegisterFragment;
import com.caldelia.tggy.business.update.UpdateDialogFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.view.widget.SimpleItemView;

public class SettingFragment extends BaseFragment implements MessageDialogFragment.ButtonListener {
    /**
     * Tag given to the logout confirmation dialog and checked again in onOk to tell which dialog
     * was confirmed.
     */
    private static final String LOGOUT_TAG = "logout";
    @BindView(R.id.update_simple_item_view)
    SimpleItemView update_simple_item_view;

    private void logout() {
        // The success and error branches both clear the stored account and go to login, so the
        // local session ends even when the server call fails; only the toast differs.
        request(api.account.logout(), 1, response -> {
            ToastHelper.INSTANCE.show(context, "退出登录成功");
            AccountManager.getInstance().clearAccount();
            FragmentNavigator.INSTANCE.start(this, LoginRegisterFragment.createIntent(false));
        }, error -> {
            ToastHelper.INSTANCE.show(context, "登出异常");
            AccountManager.getInstance().clearAccount();
            FragmentNavigator.INSTANCE.start(this, LoginRegisterFragment.createIntent(false));
        }, null, null);
    }

    private void initTitleBar() {
        title_bar.setVisibility(View.VISIBLE);
        title_bar.center_text_view.setText("设置");
        // Back finishes the hosting activity instead of returning to an earlier fragment.
        title_bar.setLeftButton(R.drawable.title_bar_back_black, v -> activity.finish());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.setting_layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The update row's subtitle is made visible and given the version text before the title
        // bar is set up.
        update_simple_item_view.subtitle_text_view.setVisibility(View.VISIBLE);
        update_simple_item_view.subtitle_text_view.setText("当前版本：2.6.6");
        initTitleBar();
    }

    @OnClick(R.id.update_simple_item_view)
    void update_simple_item_view() {
        request(api.common.checkUpdate(), 1, response -> {
            // The is_in_check flag is saved as a boolean: 1 stores true, and any other value
            // stores false.
            PreferenceStore.getInstance().put("KEY_ANDROID_IN_CHECK", response.data.is_in_check == 1);
            // A need_update of 1 or 2 opens the update dialog with the whole response, 0 shows an
            // up-to-date toast, and any other value does nothing; for example, 2 opens the dialog.
            switch (response.data.need_update) {
                case 1:
                case 2:
                    UpdateDialogFragment.showUpdateDialog(getChildFragmentManager(), response);
                    break;
                case 0:
                    ToastHelper.INSTANCE.show(context, "当前已是最新版本");
                    break;
                default:
                    break;
            }
        }, null, null, null);
    }

    @OnClick(R.id.service_simple_item_view)
    void service_simple_item_view() {
        FragmentNavigator.INSTANCE.start(this, WebViewFragment.createIntent("http://www.app-portal.example/faq.html"));
    }

    @OnClick(R.id.blacklist_simple_item_view)
    void blacklist_simple_item_view() {
        FragmentNavigator.INSTANCE.startFragment(this, BlacklistFragment.class);
    }

    @OnClick(R.id.change_password_simple_item_view)
    void change_password_simple_item_view() {
        FragmentNavigator.INSTANCE.startFragment(this, PhonrChangePasswordFragment.class);
    }

    @OnClick(R.id.logout_simple_item_view)
    void logout_simple_item_view() {
        // This only shows the dialog; the actual logout runs when the user confirms and onOk
        // receives LOGOUT_TAG.
        MessageDialogFragment.Builder.create(LOGOUT_TAG, "确认退出").show(getChildFragmentManager(), null);
    }

    @Override
    public boolean onOk(@NonNull String tag, @Nullable Bundle extra) {
        // Dialogs with other tags are ignored, and true is returned for every tag.
        switch (tag) {
            case LOGOUT_TAG:
                logout();
                return true;
        }
        return true;
    }

    @Override
    public boolean onCancel(@NonNull String tag, @NonNull Bundle extra) {
        return true;
    }

    @Override
    public boolean onThird(@NonNull String tag, @NonNull Bundle extra) {
        return true;
    }

    @OnClick(R.id.logoff)
    void logOff() {
        new AlertDialog.Builder(getActivity())
                .setTitle("注销账号")
                .setMessage("确认注销此账号？注销后无法登录，请谨慎操作！？")
                .setPositiveButton("我不注销了", (dialog, which) -> {
                    dialog.dismiss();
                })
                .setNegativeButton("确认注销", (dialog, which) -> {
                    dialog.dismiss();
                    // On failure only a toast is shown, and the stored account is left as it was.
                    request(api.account.cancelAccount(), 1, response -> {
                        ToastHelper.INSTANCE.show(getActivity(), "注销账号成功");
                        AccountManager.getInstance().clearAccount();
                        FragmentNavigator.INSTANCE.start(this, LoginRegisterFragment.createIntent(false));
                    }, error -> ToastHelper.INSTANCE.show(getActivity(), "注销账号失败"), null, null);
                    api.account.cancelAccount();
                }).create()
                .show();
    }

    @OnClick(R.id.privacy)
    void privacy() {
        FragmentNavigator.INSTANCE.start(this, WebViewFragment.createIntent("http://www.app-portal.example/privacy.html"));
    }

    @OnClick(R.id.agreement)
    void agreement() {
        FragmentNavigator.INSTANCE.start(this, WebViewFragment.createIntent("http://www.app-portal.example/user_agreement.html"));
    }
}
