/*
 * Prepares the process at startup and, in the main process only, sets up networking, statistics,
 * the RongIM chat SDK, push, analytics and image loading. attachBaseContext runs first: it
 * publishes sInstance and installs MultiDex and the context holder. onCreate then either shuts
 * down when the process-name check fails, or registers the activity tracker and process observer
 * and calls initMainProccess once the privacy-agreement flag is stored. initMainProccess is
 * guarded by mInit so the SDK setup runs once, while disableRongLog runs on every call. Incoming
 * IM messages go through handleReceivedMessage, and NetworkHandler checks outgoing requests, adds
 * location to them and handles their errors.
 */
package com.caldelia.tggy;

import com.business.util.AppUtil;
import com.business.util.Logger;
import com.business.util.DateUtils;
import com.business.util.ToastUtil;
import com.business.util.BackgroundTaskRunner;
import com.business.util.NetworkUtil;
import com.business.util.SharedPrefs;
import com.business.app.AppContextHolder;
import com.business.stats.AnalyticsHelper;
import com.business.stats.StatsAgent;
import com.business.stats.StatsEvent;
import com.business.event.EventBus;
import com.business.image.ImageLoader;
import com.business.network.JsonUtil;
import com.business.network.NetworkClient;
import com.business.network.ReportConfig;
import com.business.network.RequestInterceptor;
import com.business.network.ResponseCallback;
import com.business.network.RequestError;
import com.business.router.ChatRequest;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import cn.jiguang.api.JCoreInterface;
import cn.jpush.android.api.JPushInterface;

import com.business.NoProguard;
import com.business.aop.annotation.IdleHandler;
import com.business.aop.annotation.TryCatchHandler;
import com.business.app.BusinessManager;
import com.business.router.RequestSender;
import com.business.network.EncryptionUtils;
import com.caldelia.tggy.activity.ActivityLifecycleTracker;
import com.caldelia.tggy.activity.images.ImagesInitializer;
import com.caldelia.tggy.business.city.City;
import com.caldelia.tggy.business.city.CityLocator;
import com.caldelia.tggy.business.dialog.SpecialCommonDialogFragment;
import com.caldelia.tggy.business.main.mine.ConfirmRealityEvent;
import com.caldelia.tggy.business.rong.message.CustomNotificationMessage;
import com.caldelia.tggy.business.rong.message.PrivaceWarnMessage;
import com.caldelia.tggy.business.rong.message.RongConversationActivity;
import com.caldelia.tggy.business.rong.message.RongSystemActionMessage;
import com.caldelia.tggy.business.rong.message.SqchatMessage;
import com.caldelia.tggy.business.rong.message.SystemMessage;
import com.caldelia.tggy.business.rong.message.MessageItemProvider5;
import com.caldelia.tggy.business.rong.message.MessageItemProvider2;
import com.caldelia.tggy.business.rong.message.MessageItemProvider3;
import com.caldelia.tggy.business.rong.message.MessageItemProvider4;
import com.caldelia.tggy.business.rong.message.LongPressInfo;
import com.caldelia.tggy.business.rong.message.MessageItemProvider6;
import com.caldelia.tggy.business.rong.message.UserClickInfo;
import com.caldelia.tggy.business.rong.message.MessageItemProvider1;
import com.caldelia.tggy.business.rong.message.KickedOfflineEvent;
import com.caldelia.tggy.business.rong.module.CustomConversationTemplate;
import com.caldelia.tggy.business.rong.module.CustomExtensionModule;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.request.BaseRequest;
import com.caldelia.tggy.utils.AppSettings;
import com.caldelia.tggy.storage.PreferenceHelper;
import com.caldelia.tggy.utils.StartupInitializer;

import io.rong.common.fwlog.FwLog;
import io.rong.common.rlog.RLog;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.NotificationUtil;
import io.rong.imkit.widget.provider.SightMessageItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class SgAppApplication extends Application implements NoProguard {

    /**
     * Assigned in attachBaseContext, the earliest callback that has the instance, so any code that
     * runs during onCreate can already reach it.
     */
    public static SgAppApplication sInstance;

    /**
     * Added to the ProcessLifecycleOwner lifecycle in addProcessObserver, so it follows the app as
     * a whole rather than any single activity.
     */
    private final DutaLifeObserver mDutaLifeObserver = new DutaLifeObserver();

    /**
     * Set only after the whole main-process setup in initMainProccess has finished, so a second
     * call skips the SDK initialisation instead of running it twice.
     */
    private boolean mInit = false;

    /**
     * Created during class initialisation, which happens while Android builds the Application on
     * the main thread, so posted work runs on the main looper.
     */
    private static final Handler HANDLER = new Handler();

    /**
     * Holds last path segments of request URLs; NetworkHandler.checkRequest matches them exactly
     * and skips the authentication-header check for these actions.
     */
    static final List<String> IGNORE_URL = new ArrayList<>();

    static {
        IGNORE_URL.add("get_register_data");
        IGNORE_URL.add("login");
        IGNORE_URL.add("check_update");
        IGNORE_URL.add("get_goods_list_vip");
        IGNORE_URL.add("app_active");
        IGNORE_URL.add("send_code_login");
        IGNORE_URL.add("get_show_privacy");
        IGNORE_URL.add("city_list");
        IGNORE_URL.add("create_rong_group");
        IGNORE_URL.add("str_check_word");
    }

    /**
     * Builds a fresh map on each call, so time, network type, uid and location are current for
     * each batch of statistics. "location" is written longitude first, for example lon 116.4 and
     * lat 39.9 give "116.4,39.9". It is left out when there is no city or either coordinate is
     * exactly 0.
     */
    private HashMap buildCommonParams() {
        HashMap<String, Object> params = new HashMap();
        params.put("device_id", AnalyticsHelper.getDeviceId());
        params.put("model", Build.MODEL);
        params.put("brand", Build.BRAND);
        params.put("system_version", Build.VERSION.RELEASE);
        params.put("system", "android");
        params.put("app_name", "");
        params.put("app_version", AppUtil.getVersionName());
        params.put("app_channel", AppSettings.getChannel());
        params.put("uid", AccountManager.getInstance().getUid());
        params.put("", String.valueOf(AccountManager.getInstance().userType));
        params.put("log_time", DateUtils.getCurrentTime());
        params.put("network_type", NetworkUtil.getNetworkType(getApplication()));
        City city = CityLocator.getInstance().getCurrentCity();
        if (city != null) {
            if (city.mLat != 0 && city.mLon != 0) {
                params.put("location", city.mLon + "," + city.mLat);
            }
        }
        return params;
    }

    /**
     * Registration of activity lifecycle callbacks exists from API level 14, which is why the
     * method carries this annotation.
     */
    @TargetApi(14)
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks activityLifecycleCallback) {
        getApplication().registerActivityLifecycleCallbacks(activityLifecycleCallback);
    }

    /**
     * Records the activities it is told about; clearAllActivity, clearAllActivityExcept and
     * getLastActivity depend on it having been registered in onCreate.
     */
    private final ActivityLifecycleTracker activityLifecycleCallbacks = new ActivityLifecycleTracker();

    /**
     * Handles each message RongIM passes to the receive listener in two independent passes. The
     * first pass acts on the content: system text messages and private information-notification
     * messages. The second pass decides whether to show a local notification. A private message
     * can therefore cause both a privacy-warning dialog and a report notification.
     */
    private boolean handleReceivedMessage(Message aMessage, int i) {

        if (aMessage.getConversationType() == Conversation.ConversationType.SYSTEM) {

            if (aMessage.getContent() instanceof TextMessage) {

                SystemMessage systemMessage = null;
                // The extra field holds JSON; a parse failure is only printed and leaves
                // systemMessage null, so the message is then ignored.
                try {
                    systemMessage = JsonUtil.fromJson(((TextMessage) aMessage.getContent()).getExtra(), SystemMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (systemMessage != null) {
                    String path = systemMessage.active_path;
                    if ("user/confirm_reality".equals(path)) {
                        // Posted through HANDLER so ConfirmRealityEvent subscribers run on the
                        // main thread, whatever thread the listener is called on.
                        HANDLER.post(() -> {
                            EventBus.post(new ConfirmRealityEvent());
                        });
                    }
                }

            }

        } else if (aMessage.getConversationType() == Conversation.ConversationType.PRIVATE) {
            try {
                MessageContent content = aMessage.getContent();
                // Only an information notification with a non-empty extra is parsed as a privacy
                // warning; a parse exception is printed and no dialog is shown.
                if (content instanceof InformationNotificationMessage) {
                    String extra = ((InformationNotificationMessage) content).getExtra();
                    if (!TextUtils.isEmpty(extra)) {
                        PrivaceWarnMessage msg = JsonUtil.fromJson(extra, PrivaceWarnMessage.class);
                        showPrivaceWarnDialog(msg);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 消息判断是聊天消息
        if (aMessage.getConversationType() == Conversation.ConversationType.GROUP || aMessage.getConversationType() == Conversation.ConversationType.DISCUSSION) {
            notifyNewMessage();
        } else if (aMessage.getConversationType() == Conversation.ConversationType.PRIVATE) {
            // Only a private message from the one fixed target id compared here counts as a report
            // notification.
            if (TextUtils.equals(aMessage.getTargetId(), "")) {
                notifyNewReportMessage();
            }
        }

        return false;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        sInstance = this;
        // MultiDex must be installed before classes from secondary dex files are loaded, so it
        // comes before the other setup that follows.
        MultiDex.install(base);
        AppContextHolder.init(getApplication(), false);
        // LinkageError covers UnsatisfiedLinkError, so a missing or unloadable native library is
        // swallowed and startup continues.
        try { EncryptionUtils.init("", "", ""); } catch (LinkageError noNativeLibrary) { } // without libtgkjutils requests go unencrypted
    }

    public void clearAllActivity() {
        // Delegates to the tracker, so only activities it has recorded are closed.
        activityLifecycleCallbacks.finishAll();
    }

    public void clearAllActivityExcept(Activity activity) {
        activityLifecycleCallbacks.finishAllExcept(activity);
    }

    public Activity getLastActivity() {
        return activityLifecycleCallbacks.getLastActivity();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.setDebug(false);

        String processName = AppUtil.getProcessName();

        // 检测到虚拟环境时提示并退出
        if (!AppSettings.isLiteMode() && !AppConfig.DEBUG && TextUtils.equals(processName, "")) {
            ToastUtil.show("应用暂不支持含有虚拟环境的设备");
            // The kill is delayed by 2000 ms so the toast can be seen. The return skips callback
            // registration and all SDK setup in the meantime.
            BackgroundTaskRunner.postDelayed(() -> {
                android.os.Process.killProcess(android.os.Process.myPid());
            }, 2000);
            return;
        }

        // Registered before any SDK initialisation, so the tracker sees activities even when
        // privacy consent has not been given yet.
        registerActivityLifecycleCallback(activityLifecycleCallbacks);
        addProcessObserver();
        // Without the stored consent flag no SDK is initialised here; initMainProccess is public
        // so it can be run later.
        if (SharedPrefs.get("AGREE_PRIVACE", false)) {
            initMainProccess();
        }
    }

    private void addProcessObserver() {
        // The observer is attached regardless of consent, so it also sees lifecycle changes before
        // the SDKs are set up.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(mDutaLifeObserver);
    }

    public SgAppApplication getApplication() {
        return this;
    }

    /**
     * SDK setup runs only in the main process and only while mInit is false. RequestSender and
     * StatsAgent come first, then NetworkClient with NetworkHandler as interceptor, then the IM
     * setup in initProccess. StatsAgent.start comes last, after the crash handler is installed.
     */
    public void initMainProccess() {
        if (AppUtil.isMainProcess()) {
            if (!mInit) {
                RequestSender.init(getApplication());
                // A supplier is passed rather than a map, so StatsAgent can get current common
                // parameters each time it calls it.
                StatsAgent.init(() -> {
                    return buildCommonParams();
                }, "https://collect.logs.example/report/api/bulkLogs");
                Logger.d("initMainProccess:");
                NetworkClient.init(new NetworkClient.Builder()
                        .build(getApplication(), new NetworkClient.Builder()
                                .setReportConfig(new ReportConfig(2))
                                .setRelease(!AppConfig.DEBUG)
                                .setInterceptor(new NetworkHandler(SgAppApplication.this)),
                                com.caldelia.tggy.net.NetHelper.getBaseUrl()));
                initProccess();
                initUmeng();
                initJpush();
                StartupInitializer.init();
                BusinessManager.getInstance().init(getApplication());
                if (!AppSettings.isLiteMode()) {
                    // Face initialisation is skipped in lite mode.
                    initBaiDuFace();
                }
                SharedPrefs.put("key_open_app_count", SharedPrefs.get("key_open_app_count", 0));
                ImageLoader.init(new ImageLoader.Options.Builder()
                        .placeholder(R.drawable.placehold_img)
                        .centerCrop()
                        .error(R.drawable.placehold_img)
                        .build());
                ImagesInitializer.init();
                // The new handler is given the previously installed default handler when it is
                // created.
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(Thread.getDefaultUncaughtExceptionHandler()));
                StatsAgent.getInstance().start();
                mInit = true;
            }
        }
        // Outside the mInit guard, so RongIM logging settings are applied on every call and in
        // non-main processes too.
        disableRongLog();
    }

    /**
     * Static nested class holding an explicit application reference instead of an implicit outer
     * instance.
     */
    static class NetworkHandler implements RequestInterceptor {

        final SgAppApplication application;

        NetworkHandler(SgAppApplication application) {
            this.application = application;
        }

        @Override
        public int checkRequest(String url, HashMap<String, Object> params, HashMap<String, String> headers) {
            try {
                int len = url.lastIndexOf("/");
                City city = CityLocator.getInstance().getCurrentCity();
                if (city != null && city.mLat != 0 && city.mLon != 0) {
                    params.put("lat", city.mLat);
                    params.put("lon", city.mLon);
                } else {
                    params.put("lat", 0f);
                    params.put("lon", 0f);
                }
                if (len != -1) {
                    // The action is the text after the last '/', so ".../user/login" yields
                    // "login".
                    String action = url.substring(len + 1);
                    String deviceId = (String) params.get("device_id");
                    if (TextUtils.isEmpty(deviceId)) {
                        return 2;
                    }
                    if (!IGNORE_URL.contains(action)) {
                        String jwt = headers.get("authentication");
                        if (TextUtils.isEmpty(jwt)) {
                            return 1;
                        }
                        return 0;
                    }
                }
            } catch (Throwable e) {
                Logger.d("");
                e.printStackTrace();
            }
            return 0;
        }

        @Override
        public String getName() {
            return "";
        }

        @Override
        @IdleHandler
        public void addRequestCache(final Object params, final ResponseCallback callback) {
            // While no device id exists yet, the request is issued again after 500 ms through
            // NetworkClient.request, bypassing this device-id assignment.
            String deviceId = AnalyticsHelper.getDeviceId();
            // deviceId 为空时延后请求
            if (TextUtils.isEmpty(deviceId)) {
                BackgroundTaskRunner.postDelayed(() -> {
                    NetworkClient.request(params, callback);
                }, 500);
                return;
            }
            // Only BaseRequest objects get the device id written into them; other parameter types
            // are sent as they are.
            if (params instanceof BaseRequest) {
                ((BaseRequest) params).device_id = deviceId;
            }
            NetworkClient.request(params, callback);
        }

        @Override
        public void onError(RequestError error) {
            // Reports only when code or status is non-zero, for example code 5 and status 0 gives
            // "code:5  status:0  msg ...  url:...". The same text goes to AnalyticsHelper, the log
            // and a StatsAgent event.
            if (error != null && (error.code != 0 || error.status != 0)) {
                String msg = "code:" + error.code + "  status:" + error.status + "  msg " + error.msg + "  url:" + error.url;
                AnalyticsHelper.reportError(msg);
                Logger.d(msg);
                StatsAgent.getInstance().report(StatsEvent.create().put("msg", msg).put("url", error.url).put("code", error.code + " " + error.status));
            }
            if (error != null) {
                int code = error.code;
                // Error codes 5 and 6 log the account out.
                if (code == 5 || code == 6) {
                    AccountManager.getInstance().logout();
                }
            }
        }
    }

    private void notifyNewMessage() {
        // Local notifications are shown only in lite mode and only when the top activity is not a
        // RongConversationActivity, where the message is already on screen.
        if (!AppSettings.isLiteMode()) {
            return;
        }
        Activity activity = AppContextHolder.getTopActivity();
        if (activity instanceof RongConversationActivity) {
            return;
        }
        NotificationUtil.showNotification(SgAppApplication.this, "", "你有一条新的通知", null, 1, 0);
    }

    private void notifyNewReportMessage() {
        // Applies the same lite-mode and top-activity conditions as notifyNewMessage, with
        // report-specific text.
        if (!AppSettings.isLiteMode()) {
            return;
        }
        Activity activity = AppContextHolder.getTopActivity();
        if (activity instanceof RongConversationActivity) {
            return;
        }
        NotificationUtil.showNotification(SgAppApplication.this, "", "你有一条新的举报通知要处理", null, 1, 0);
    }

    private void initProccess() {
        PreferenceHelper.getInstance().put("version_code", 4000400);
        // AccountManager is initialised before RongIM.init, so account state exists before any IM
        // listener can fire.
        AccountManager.getInstance().init();
        RongIM.init(getApplication());

        // Only the kicked-by-another-client status is forwarded; KickedOfflineEvent is posted on
        // the thread RongIM uses for the callback.
        RongIM.setConnectionStatusListener(status -> {
            if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                EventBus.post(new KickedOfflineEvent());
            }
        });
        // Custom message types are registered right after RongIM.init, so messages of these types
        // can be parsed once they arrive.
        RongIM.registerMessageType(SightMessage.class);
        RongIM.registerMessageType(SqchatMessage.class);
        RongIM.registerMessageType(CustomNotificationMessage.class);
        RongIM.registerMessageType(RongSystemActionMessage.class);
        RongIM.registerMessageTemplate(new SightMessageItemProvider());
        RongIM.registerMessageTemplate(new MessageItemProvider1());
        RongIM.registerMessageTemplate(new MessageItemProvider2());
        RongIM.registerMessageTemplate(new MessageItemProvider3());
        RongIM.registerMessageTemplate(new MessageItemProvider4());
        RongIM.registerMessageTemplate(new MessageItemProvider5());
        RongIM.registerMessageTemplate(new MessageItemProvider6());
        RongIM.getInstance().enableNewComingMessageIcon(true);
        RongIM.getInstance().enableUnreadMessageIcon(true);
        RongIM.setConversationListBehaviorListener(new RongIM.ConversationListBehaviorListener() {

            @Override
            public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {

                // Returning true in every branch marks the portrait click as handled. Non-private
                // conversations or invalid ids simply do nothing.
                if ((conversationType != Conversation.ConversationType.PRIVATE) || (!AppSettings.isValidUserId(s))) {
                    return true;
                }

                // Opens the detail screen for the tapped user id; source "15" is sent as given.
                ChatRequest chatRequest = new ChatRequest("/yueniao/DetailActivity");
                chatRequest.target = s;
                chatRequest.source = "15";
                RequestSender.send(chatRequest);

                return true;
            }

            @Override
            public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String s) {
                return true;
            }

            @Override
            public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }

            @Override
            public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
                return false;
            }
        });

        RongIM.setConversationClickListener(new RongIM.ConversationClickListener() {
            @Override
            public boolean onMessageClick(Context context, View view, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLinkClick(Context context, String s, Message message) {
                return false;
            }

            @Override
            public boolean onMessageLongClick(Context context, View view, Message message) {
                // Only private messages raise a LongPressInfo event, yet the long press is
                // reported as handled for every conversation type.
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    LongPressInfo longPressInfo = new LongPressInfo(context, view, message);
                    EventBus.post(longPressInfo);
                }
                return true;
            }

            @Override
            public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                // Like the list portrait click, only private conversations with a valid user id
                // post UserClickInfo; all other cases still return true.
                if ((conversationType != Conversation.ConversationType.PRIVATE) || (!AppSettings.isValidUserId(s))) {
                    return true;
                }
                UserClickInfo event = new UserClickInfo(conversationType, userInfo, s);
                EventBus.post(event);
                return true;

            }

            @Override
            public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
                return false;
            }
        });
        // 监听收到消息Listener
        RongIM.setOnReceiveMessageListener((message, i) -> {
            return handleReceivedMessage(message, i);
        });

        // Swaps the first DefaultExtensionModule for CustomExtensionModule. If the list is null or
        // has no default module, the custom module is not registered at all.
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CustomExtensionModule());
            }
        }
        // Registered after the extension swap, as the last step of the IM setup.
        RongIM.getInstance().registerConversationTemplate(new CustomConversationTemplate());
    }

    private void initUmeng() {
        // Analytics is initialised with the same channel that is reported as app_channel in the
        // common statistics parameters.
        AnalyticsHelper.init(getApplication(), "", AppSettings.getChannel());
    }

    @TryCatchHandler
    private void showPrivaceWarnDialog(PrivaceWarnMessage msg) {
        final Activity activity = AppContextHolder.getTopActivity();
        if (!((activity instanceof RongConversationActivity) && msg != null)) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(msg.remind_content);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFB5C0C")), msg.light_word_index.get(0), msg.light_word_index.get(0) + msg.light_word_index.get(1), 0);
        // The dialog cannot be cancelled, and PrivacyDismissCallback dismisses it only on OK.
        SpecialCommonDialogFragment.Builder.create("showPrivaceWarnDialog", spannableStringBuilder).setCancelable(false).setOk("").show(((RongConversationActivity) activity).getSupportFragmentManager(), new PrivacyDismissCallback(this));
    }

    /**
     * Turns off RongIM's log output. The reflective write of the static field isReleaseMode
     * ignores the object argument. Each block has its own catch, so a failure in the reflection
     * step does not stop the FwLog calls; RLog.setLogLevel runs last with no catch.
     */
    private void disableRongLog() {
        try {
            Field field = RLog.class.getDeclaredField("isReleaseMode");
            field.setAccessible(true);
            field.setBoolean(RLog.class, true);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        try {
            FwLog.setConsoleLogLevel(0);
            FwLog.setDirectWriter(null);
            FwLog.setLogListener(null);
            FwLog.setLogConsolePrinter(null);
            FwLog.setProxyWriter(null);
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        RLog.setLogLevel(0, true);
    }

    /**
     * Static class, so the dialog callback holds only the explicit application reference it is
     * given.
     */
    private static class PrivacyDismissCallback implements SpecialCommonDialogFragment.DismissCallback {

        final SgAppApplication application;

        private PrivacyDismissCallback(SgAppApplication application) {
            this.application = application;
        }

        @Override
        public boolean shouldDismissOnOk(@NonNull String tag) {
            // OK always closes the dialog; cancel never does, which together with
            // setCancelable(false) leaves OK as the only way out.
            return true;
        }

        @Override
        public boolean shouldDismissOnCancel(@NonNull String tag) {
            return false;
        }
    }

    @IdleHandler(background = true)
    private void initBaiDuFace() {
        com.baidu.common.utils.a3sG5.b4GPu(getApplication(), "YOUR_FACE_LICENSE_ID");
    }

    private void initJpush() {
        // Skips push setup in non-main processes even if called directly.
        if (!AppUtil.isMainProcess()) return;
        JCoreInterface.setImLBSEnable(getApplication(), false);
        JPushInterface.setDebugMode(false); //设置开启日志,发布时请关闭日志
        // Uses the context stored by AppContextHolder.init in attachBaseContext, which has run
        // long before this point.
        JPushInterface.init(AppContextHolder.getContext()); // 初始化 JPush
    }
}
