/*
 * Builds the settings screen. onViewCreated hides items according to account flags from
 * AccountManager and fills in the account and update labels. Each tappable item opens a page,
 * posts a route request or runs an action. Logout and the exit item ask for confirmation through
 * CommonDialog first, and the update item queries the server and picks a dialog or a toast from
 * the reply. Several taps also record a statistics event through StatsAgent.
 */
package com.caldelia.tggy.business.main.mine;

import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.stats.StatsAgent;
import com.business.app.AppContextHolder;
import com.business.util.ToastUtil;
import com.business.router.ChatRequest;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.business.event.EventDispatcher;
import com.caldelia.tggy.R;
import com.caldelia.tggy.SgAppApplication;
import com.caldelia.tggy.activity.dialog.CommonDialog;
import com.caldelia.tggy.activity.ui.fragment.youngmodel.YoungModelCodeFragment;
import com.caldelia.tggy.activity.ui.fragment.youngmodel.YoungModelPwdFragment;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.main.mine.blacklist.BlacklistFragment;
import com.caldelia.tggy.business.update.UpdateDialogFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.webview.WebViewFragment;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.util.AppExitHelper;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.net.response.EmptyStringResponse;
import com.caldelia.tggy.net.response.common.CheckUpdateResponse;
import com.caldelia.tggy.view.widget.SimpleItemView;

/**
 * 设置
 */
public class SettingFragment extends BaseFragment {

  @Override
  public String getStatPageName() {
    return "27";
  }

  /**
   * black_item is bound to the blacklist id, and service_simple_item_view is bound as a plain View
   * because only its visibility is used.
   */
  @BindView(R.id.zhxx_simple_item_view)
  SimpleItemView zhxx_simple_item_view;
  @BindView(R.id.blacklist_simple_item_view)
  SimpleItemView black_item;
  @BindView(R.id.update_simple_item_view)
  SimpleItemView update_simple_item_view;
  @BindView(R.id.young_model_simple_item_view)
  SimpleItemView young_model_simple_item_view;
  @BindView(R.id.service_simple_item_view)
  View service_simple_item_view;

  @OnClick(R.id.tzkg_simple_item_view)
  void tzkg_simple_item_view() {
    EventDispatcher.post(new ChatRequest("/yueniao/NotifyOpenActivity"));
  }

  /**
   * Local login is cleared on both success and error, so the user is signed out on this device
   * even if the server call fails; only success also resets the push badge count to 0 and shows
   * the success toast.
   */
  private void logout() {
    requestWithLoading(1, ApiRequests.account.logout(), new ResponseCallback<EmptyStringResponse>() {
      @Override
      public Class<EmptyStringResponse> getResponseClass() {
        return EmptyStringResponse.class;
      }

      @Override
      public void onSuccess(EmptyStringResponse response) {
        JPushInterface.setBadgeNumber(getContext(), 0);
        ToastUtil.show("退出登录成功");
        AccountManager.getInstance().clearLogin();
      }

      @Override
      public void onError(Throwable e, RequestError error) {
        ToastUtil.show("");
        AccountManager.getInstance().clearLogin();
      }
    });
  }

  /**
   * The dialog calls logout only when confirmed, but the statistics event is sent as soon as the
   * dialog is shown, whether or not the user confirms.
   */
  @OnClick(R.id.logout_simple_item_view)
  void logout_simple_item_view() {
    CommonDialog.showCancel(getFragmentManager(), new CommonDialog.ActionListener() {

      @Override
      public void next() {
        logout();
      }

      @Override
      public void close() {

      }
    }, "确认退出账号吗？", "");
    StatsAgent.getInstance().onEvent("1039");
  }

  private void onBackClick(View v) {
    hostActivity.finish();
  }

  private void initTitleBar() {
    title_bar.setVisibility(View.VISIBLE);
    title_bar.center_text_view.setText("");

    title_bar.setLeftButton(R.drawable.title_bar_back_black, this::onBackClick);
  }

  /**
   * Opens the FAQ page in the in-app WebViewFragment; onViewCreated hides this item when
   * shouldHideService is true.
   */
  @OnClick(R.id.service_simple_item_view)
  void service_simple_item_view() {
    FragmentNavigator.openIntent(this, WebViewFragment.createIntent("https://www.app-site.example/faq.html"));
  }

  @OnClick(R.id.feedback)
  void feedback() {
    EventDispatcher.post(new ChatRequest("/yueniao/FeedbackActivity"));
  }

  @OnClick(R.id.jurisdiction)
  void jurisdiction() {
    EventDispatcher.post(new ChatRequest("/yueniao/JurisdictionSettingActivity"));
  }

  @OnClick(R.id.agreement)
  void agreement() {
    FragmentNavigator.openIntent(this, WebViewFragment.createIntent("https://www.app-site.example/user_agreement.html"));
    StatsAgent.getInstance().onEvent("1033");
  }

  @OnClick(R.id.privacy)
  void privacy() {
    FragmentNavigator.openIntent(this, WebViewFragment.createIntent("https://www.app-site.example/privacy.html"));
    StatsAgent.getInstance().onEvent("1032");
  }

  @OnClick(R.id.agreementOne)
  void agreementOne() {
    //清除所有页面并结束进程
    CommonDialog.showCancel(getChildFragmentManager(), new CommonDialog.ActionListener() {
      @Override
      public void next() {
        // The order matters: the exit helper runs and all activities are cleared before
        // killProcess, because nothing after killProcess runs.
        AppExitHelper.onExit(AppContextHolder.getContext());
        SgAppApplication.sInstance.clearAllActivity();
        android.os.Process.killProcess(android.os.Process.myPid());
      }

      @Override
      public void close() {
        //不做任何处理
      }
    }, "", "");
  }

  @OnClick(R.id.blacklist_simple_item_view)
  void blacklist_simple_item_view() {
    FragmentNavigator.openFragment(this, BlacklistFragment.class);
  }

  @OnClick(R.id.logOff)
  void logOff() {
    EventDispatcher.post(new ChatRequest("/yueniao/CancellationActivity"));
  }

  /**
   * need_update picks the outcome: 1 and 2 both show the update dialog, 0 shows the up-to-date
   * toast, and any other value does nothing; errors are also silent.
   */
  @OnClick(R.id.update_simple_item_view)
  void update_simple_item_view() {
    StatsAgent.getInstance().onEvent("1035");
    requestWithLoading(1, ApiRequests.common.checkUpdate(),
            new ResponseCallback<CheckUpdateResponse>() {
              @Override
              public Class<CheckUpdateResponse> getResponseClass() {
                return CheckUpdateResponse.class;
              }

              @Override
              public void onSuccess(CheckUpdateResponse response) {
                // Saved before the switch, so the flag is stored whatever need_update holds;
                // is_in_check 1 stores true and any other value stores false.
                PreferenceHelper.getInstance().putBoolean("KEY_ANDROID_IN_CHECK", 1 == response.data.is_in_check);

                int status = response.data.need_update;
                switch (status) {
                  case 1: {
                    UpdateDialogFragment.showUpdateDialog(getChildFragmentManager(), response);
                    break;
                  }
                  case 2: {
                    UpdateDialogFragment.showUpdateDialog(getChildFragmentManager(), response);
                    break;
                  }
                  case 0: {
                    ToastUtil.show("当前已是最新版本");
                    break;
                  }
                }
              }

              @Override
              public void onError(Throwable e, RequestError error) {

              }
            }
    );
  }

  /**
   * youngModelStatus -1 opens the code setup page; any other value opens the password page through
   * createIntent with true.
   */
  @OnClick(R.id.young_model_simple_item_view)
  void youngModel() {

    if (AccountManager.getInstance().youngModelStatus == -1) {
      FragmentNavigator.openFragment(this, YoungModelCodeFragment.class);
    } else {
      FragmentNavigator.openIntent(this, YoungModelPwdFragment.createIntent(true, ""));
    }

  }

  @Override
  protected int getContentLayoutRes() {
    return R.layout.setting_layout;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Visibility is decided each time the view is created, from the current AccountManager flags.
    service_simple_item_view.setVisibility(AccountManager.getInstance().shouldHideService() ? View.GONE : View.VISIBLE);
    update_simple_item_view.rightTitleView.setVisibility(View.VISIBLE);
    zhxx_simple_item_view.setRightTitle(AccountManager.getInstance().getDisplayAccount());
    update_simple_item_view.rightTitleView.setText("");
    // The young model item is only ever hidden here, so when the mode is enabled it keeps the
    // visibility the layout gives it.
    if (!AccountManager.getInstance().isYoungModelEnabled()) {
      young_model_simple_item_view.setVisibility(View.GONE);
    }
    AccountManager.getInstance().checkYoungModel();
    young_model_simple_item_view.rightTitleView.setVisibility(View.VISIBLE);
    if (AccountManager.getInstance().youngModelStatus == 1) {
      young_model_simple_item_view.rightTitleView.setText("");
    } else {
      young_model_simple_item_view.rightTitleView.setText("");
    }
    //判断是否需要展示黑名单标识
    if (AccountManager.getInstance().hideBlacklist == 1) {
      // hideBlacklist 1 hides the item; any other value leaves the layout's visibility.
      black_item.setVisibility(View.GONE);
    }

    // Sets up the same back button as the privacy page, which finishes the host activity.
    initTitleBar();
  }
}
