/*
 * Builds a debug screen. onViewCreated fills a vertical list with tappable DebugItem rows, and
 * each row runs one action, such as logging in as a test account, calling a config endpoint,
 * switching the network environment or connecting and disconnecting RongIM. Many of these actions
 * write their results into a scrollable log pane through appendLog. The toolbar's split item
 * cycles viewMode, and applyViewMode then shows the list, the log or both. Once the storage
 * permissions requested by the "debug push" row are granted, onResult registers a single listener
 * on EventBus.logger that mirrors logged messages into whichever DebugFragment was granted most
 * recently.
 */
package com.caldelia.tggy.debug;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.caldelia.tggy.R;
import com.caldelia.tggy.app.BaseFragment;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.business.face.FaceMainActivity;
import com.caldelia.tggy.business.login.LoginFragment;
import com.caldelia.tggy.business.update.UpdateDialogFragment;
import com.caldelia.tggy.core.debug.DebugReport;
import com.caldelia.tggy.exception.WTFException;
import com.caldelia.tggy.core.log.EventBus;
import com.caldelia.tggy.app.FragmentNavigator;
import com.caldelia.tggy.core.util.ToastHelper;
import com.caldelia.tggy.storage.PreferenceStore;
import com.caldelia.tggy.net.NetHelper;
import com.caldelia.tggy.permission.PermissionHelper;

import io.rong.imkit.RongIM;

import java.lang.annotation.Retention;
import java.lang.ref.WeakReference;
import java.lang.annotation.RetentionPolicy;

import kotlin.Unit;

/**
 * Implements the toolbar menu listener for the split item and the permission callback that turns
 * on log mirroring.
 */
public final class DebugFragment
    extends BaseFragment
    implements Toolbar.OnMenuItemClickListener, PermissionHelper.PermissionCallback
{
    @BindView(R.id.tool_bar) Toolbar tool_bar;

    @BindView(R.id.list_scroll_view) ScrollView list_scroll_view;
    @BindView(R.id.list_linear_layout) LinearLayout list_linear_layout;

    @BindView(R.id.log_view) View log_view;
    @BindView(R.id.log_scroll_view) ScrollView log_scroll_view;
    @BindView(R.id.log_text_view) TextView log_text_view;

    /**
     * The fragment whose log view receives mirrored log messages. It is held weakly so the single
     * logger listener does not keep a closed fragment alive.
     */
    private static WeakReference<DebugFragment> logTarget = new WeakReference<>(null);
    /**
     * Set when the EventBus.logger listener is registered, so later grants only retarget logTarget
     * instead of adding another listener; it never resets, so at most one listener is added.
     */
    private static boolean logListenerAdded;

    /**
     * Serves as the Crash row's click handler; nothing in this class catches the exception.
     */
    static void throwWtfError(View v)
    {
        throw new WTFException();
    }

    public static Intent createIntent()
    {
        // Returns an Intent with no target component, carrying only this class and the debug theme
        // id as extras under fragment_class and theme_id.
        return (new Intent()).putExtra("fragment_class", DebugFragment.class).putExtra("theme_id", R.style.YdAppTheme_Debug);
    }

    /**
     * The values 0, 1 and 2 must stay contiguous, because onMenuItemClick cycles viewMode by
     * incrementing it and wrapping at 3.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface ViewMode
    {
        int MODE_BOTH = 0;
        int MODE_LIST_ONLY = 1;
        int MODE_LOG_ONLY = 2;
    }

    /**
     * Starts at 0, MODE_BOTH, as the int field default; it is not saved, so a new instance shows
     * both panes.
     */
    private int viewMode;

    private void applyViewMode()
    {
        // A value outside 0 to 2 matches no case and leaves both visibilities unchanged.
        switch (viewMode)
        {
            case ViewMode.MODE_BOTH:
                list_scroll_view.setVisibility(View.VISIBLE);
                log_view.setVisibility(View.VISIBLE);
                break;
            case ViewMode.MODE_LIST_ONLY:
                list_scroll_view.setVisibility(View.VISIBLE);
                log_view.setVisibility(View.GONE);
                break;
            case ViewMode.MODE_LOG_ONLY:
                list_scroll_view.setVisibility(View.GONE);
                log_view.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.debug_fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        tool_bar.setNavigationOnClickListener(view1 -> activity.onBackPressed());
        // The menu must be inflated on the toolbar before onMenuItemClick can receive R.id.split.
        tool_bar.inflateMenu(R.menu.debug_fragment);
        tool_bar.setOnMenuItemClickListener(this);

        // Each addDebugItem call appends a row, so the order of these calls is the on-screen
        // order.
        addDebugItem("push", v -> {

        });
        // The result arrives in onResult, which does not check the "debug push" type string and
        // turns on log mirroring whenever the request is granted.
        addDebugItem("debug push", view1 ->
        PermissionHelper.request(
            getChildFragmentManager(),
            "debug push",
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
            ));

        // Each test-account row goes through loginAs with its own phone number and the same
        // password.
        addDebugItem("测试账号 01未认证女", view1 -> loginAs("12345678901", "111111"));
        addDebugItem("测试账号 02非会员男", view1 -> loginAs("12345678902", "111111"));
        addDebugItem("测试账号 03认证女", view1 -> loginAs("12345678903", "111111"));
        addDebugItem("测试账号 04会员男", view1 -> loginAs("12345678904", "111111"));
        addDebugItem("Face", v -> startActivity(new Intent(context, FaceMainActivity.class)));
        addDebugItem("应用内更新", v -> {
            request(apis.configApi.checkUpdate(), 1, response -> {
                // The flag is stored before the need_update branch, so it is saved whatever the
                // update result; is_in_check equal to 1 stores true, and any other value stores
                // false.
                PreferenceStore.getInstance().put(
                    "KEY_ANDROID_IN_CHECK",
                    response.data.is_in_check == 1
                );
                // need_update values 1 and 2 both open the update dialog with the whole response,
                // 0 shows a toast, and any other value does nothing.
                switch (response.data.need_update)
                {
                    case 1:
                    case 2:
                        UpdateDialogFragment.showUpdateDialog(getChildFragmentManager(), response);
                        break;
                    case 0:
                        ToastHelper.toaster.show(context, "当前已是最新版本");
                        break;
                }
            }, null, null, null);
        });

        addDebugItem("读取配置", v -> {
            // Each value gets its own appendLog call, so each lands on a separate line and the log
            // scrolls to the bottom after each one.
            appendLog(new DebugReport().create().toString());
            appendLog("手机号: " + AccountManager.getInstance().getPhoneNumber());
            appendLog("Token: " + AccountManager.getInstance().getToken());
            appendLog("融云 token: " + AccountManager.getInstance().getRongToken());
            appendLog("性别: " + AccountManager.getInstance().getGender());
            appendLog("城市: " + AccountManager.getInstance().getCity());
            appendLog("融云 userId: " + AccountManager.getInstance().getUserId());
        });

        addDebugItem("读取 sp", v -> {
            appendLog(PreferencesDumper.dump(context));
        });

        addDebugItem("切换接口环境", v -> {
            NetHelper.Environment environment = NetHelper.getInstance().switchEnvironment();
            appendLog("当前环境: " + environment.name() + ", " + environment.url);
        });

        addDebugItem("get_show_privacy 接口测试", v -> {
            request(apis.configApi.getShowPrivacy(), 1, response -> {
                // Responses are serialized with the logger's Gson, so they appear as JSON text.
                appendLog(EventBus.logger.getGson().toJson(response));
            }, null, null, null);
        });

        addDebugItem("homepage/get_greeting_list 接口测试", v -> {
            request(apis.configApi.getGreetingList(), 1, response -> {
                appendLog(EventBus.logger.getGson().toJson(response));
            }, null, null, null);
        });

        addDebugItem("Crash", DebugFragment::throwWtfError);

        addDebugItem("融云连接", v -> {
            AccountManager.getInstance().connectRong();
        });
        addDebugItem("融云断开连接 (接收推送)", v -> {
            RongIM.getInstance().disconnect();
        });
        addDebugItem("融云退出登录 (不接收推送)", v -> {
            RongIM.getInstance().logout();
        });
    }

    /**
     * Creates one DebugItem per call with the fragment's context and appends it at the bottom of
     * the list; a null listener leaves taps with no action.
     */
    private void addDebugItem(@NonNull String text, @Nullable View.OnClickListener listener)
    {
        DebugItem item = new DebugItem(context);
        item.bind(text, listener);
        list_linear_layout.addView(item);
    }

    private void scrollLogTo(int direction)
    {
        // fullScroll is posted so it runs after the pending layout pass; if it were called right
        // after append, the new text would not be measured yet and the scroll would stop short of
        // it.
        log_scroll_view.post(() -> log_scroll_view.fullScroll(direction));
    }

    private void appendLog(@Nullable Object text)
    {
        // String concatenation turns a null text into the word null instead of failing, and every
        // entry ends with the platform line separator.
        log_text_view.append(text + System.lineSeparator());
        scrollLogTo(View.FOCUS_DOWN);
    }

    // Once the permissions are granted, log messages are mirrored into the log view.
    @Override
    public void onResult(@NonNull String type, boolean granted)
    {
        if (granted)
        {
            // The most recently granted fragment replaces the target even when the listener
            // already exists.
            logTarget = new WeakReference<>(this);
            if (logListenerAdded)
            {
                return;
            }
            logListenerAdded = true;
            // The listener reads logTarget for each message, so after the target fragment is
            // collected, messages are dropped until another grant sets a new target; it returns
            // Unit.INSTANCE because it is a Kotlin function returning Unit.
            EventBus.logger.addListener(message -> {
                DebugFragment target = DebugFragment.logTarget.get();
                if (target != null)
                {
                    target.appendLog(message);
                }
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * Has three outcomes: if the same phone is already logged in, only a toast is shown; a
     * different logged-in account is logged out on the server and then locally before the
     * prefilled login screen opens; with no session, the login screen opens directly.
     */
    private void loginAs(@NonNull String phone, @NonNull String password)
    {
        if (AccountManager.getInstance().isLoggedIn())
        {
            if (phone.equals(AccountManager.getInstance().getPhoneNumber()))
            {
                ToastHelper.toaster.show(context, "账号已登录");
                return;
            }
            else
            {
                request(apis.logoutApi.logout(), 1, response -> {
                    ToastHelper.toaster.show(context, "退出登录成功");
                    // The local logout and the navigation run in both the success and the error
                    // callback, so a failed server logout still clears the session before the new
                    // login.
                    AccountManager.getInstance().logout();
                    FragmentNavigator.navigator.start(this, LoginFragment.newIntent(phone, password, true));
                }, error -> {
                    ToastHelper.toaster.show(context, "登出异常");
                    AccountManager.getInstance().logout();
                    FragmentNavigator.navigator.start(this, LoginFragment.newIntent(phone, password, true));
                }, () ->{
                }, disposable -> {
                });
            }
        }
        else
        {
            FragmentNavigator.navigator.start(this, LoginFragment.newIntent(phone, password, true));
        }
    }

    @OnClick(R.id.clip_view)
    void clip_view()
    {
        // Copies the whole accumulated log text, not just the visible part.
        ToastHelper.toaster.copy(log_text_view.getText());
        ToastHelper.toaster.show(context, "复制成功");
    }

    @OnClick(R.id.clear_view)
    void clear_view()
    {
        // Setting null leaves the TextView empty.
        log_text_view.setText(null);
    }

    @OnClick(R.id.top_view)
    void top_view()
    {
        scrollLogTo(View.FOCUS_UP);
    }

    @OnClick(R.id.bottom_view)
    void bottom_view()
    {
        scrollLogTo(View.FOCUS_DOWN);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item)
    {
        switch (item.getItemId())
        {
            // Cycles 0, 1, 2 and back to 0; for example, from MODE_LOG_ONLY (2) the increment
            // gives 3, which wraps to MODE_BOTH (0).
            case R.id.split:
                viewMode++;
                if (viewMode >= 3)
                {
                    viewMode = 0;
                }
                applyViewMode();
                return true;
            default:
                // Returning false leaves every other menu item unhandled by this listener.
                return false;
        }
    }
}
