/*
 * Base class for activities. onCreate inflates and binds the layout when getLayoutId returns one,
 * runs injection and initData, registers for events and turns on the bar services that the
 * subclass hooks ask for. onResume and onPause report the page to PageTracker, and onResume also
 * loads cached statistics under getCacheKey. BaseEvents reach final subscriber methods, which pass
 * them to overridable hooks. Messages sent through the send methods are delivered on the main
 * looper to handleMessage2. Event registration in onCreate is paired with unregistration in
 * onDestroy.
 */
package com.business.base;

import com.business.router.Injector;

import com.business.event.EventPoster;
import com.business.network.ResponseCallback;
import com.business.event.EventDispatcher;
import com.business.event.BaseEvent;
import com.business.event.EventReceiver;
import com.business.stats.CacheCallback;
import com.business.stats.PageTracker;
import com.business.stats.StatsAgent;
import com.business.util.Logger;
import com.business.ui.bar.ServiceManager;
import com.business.ui.bar.ServiceBinder;
import com.business.ui.bar.ImmersiveService;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RootActivity extends AppCompatActivity implements EventReceiver {

    protected static final String TAG = "RootActivity";

    //当前Content对应View实例
    protected View contentView;
    /**
     * The handler keeps only a weak reference to this activity, so queued or delayed messages do
     * not keep it reachable. A message that arrives after the activity has been collected is
     * dropped.
     */
    private Handler handler = new ActivityMessageHandler(this);

    /**
     * 0 means no layout. In that case onCreate skips inflation, binding and setContentView, and
     * contentView stays null.
     */
    protected int getLayoutId() {
        return 0;
    }

    /**
     * Activity资源初始化
     */
    protected void initData() {
    }

    /**
     * 子类处理Message
     */
    public void handleMessage2(Message msg) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // On API 26, Activity.onCreate rejects a fixed orientation for a translucent or floating
        // window. The orientation field therefore has to be cleared before super.onCreate runs.
        if (Build.VERSION.SDK_INT == 26 && isTranslucentOrFloating()) {
            fixOrientation(this);
        }
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            contentView = LayoutInflater.from(this).inflate(layoutId, null);
            // Binding works on the inflated view itself, so the bound fields are set before
            // Injector.inject and initData run.
            ButterKnife.bind(this, contentView);
            setContentView(contentView);
        }
        Injector.inject(this); //放在ButterKnife注入后
        //初始化方法
        initData();
        // Both subscriber methods are sticky, so registering delivers any sticky event already
        // posted. The event can arrive right after initData.
        EventDispatcher.register(this);
        // isImmersive is the platform Activity flag, not a hook declared here. initImmersiveBar
        // calls initServices itself, so when needsServices is also true, initServices runs a
        // second time with the same values.
        if (isImmersive()) {
            initImmersiveBar();
        }
        if (needsServices()) {
            initServices();
        }
        if (shouldRefreshOnFocus()) {
            applyWindowFlags();
        }
    }

    /**
     * 沉浸式状态栏需要的服务
     */
    private void initImmersiveBar() {
        initServices();
        // The object returned for service 3 is cast to ImmersiveService. Any other type throws
        // ClassCastException here.
        ImmersiveService immersiveService = (ImmersiveService) ServiceManager.getService(this, 3);
        immersiveService.setImmersive(this, true);
    }

    private void initServices() {
        // Service 2 gets color 0 and is disabled for this activity. setTrackingEnabled can turn it
        // back on later.
        ServiceBinder p = (ServiceBinder) ServiceManager.getService(this, 2);
        p.setColor(this, 0);
        p.setEnabled(this, false);
    }

    /**
     * init services if override to true
     */
    public boolean needsServices() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the launching intent, and Injector and
        // initData would read stale extras.
        setIntent(intent);
        Injector.inject(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册Event
        EventDispatcher.unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // PageTracker.onResume is called before onPageStart. onPause pairs only with onResume; no
        // page end is reported here.
        PageTracker.onResume(this);
        Logger.d(TAG, getPageName() + "  onResume");
        PageTracker.onPageStart(getPageName());
        //Load the cache
        restoreFromCache();
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPause(this);
        Logger.d(TAG, getPageName() + "  onPause");
    }

    /**
     * 是否刷新页面
     */
    public boolean shouldRefreshOnFocus() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        super.onWindowFocusChanged(b);
        if (b && shouldRefreshOnFocus()) {
            applyWindowFlags();
        }
    }

    //初始化缓存数据
    public CacheCallback createCallback() {
        // Returns getStatParams, which is null by default. restoreFromCache passes the result to
        // StatsAgent as it is.
        return getStatParams();
    }

    /** createCallback and getCacheKey under the names the screens use. */
    public CacheCallback getStatParams() {
        return null;
    }

    /**
     * By default getCacheKey calls getPageId, which calls getPageCode, which returns null. With
     * that default, restoreFromCache loads nothing.
     */
    public String getPageId() {
        return getPageCode();
    }

    public String getPageCode() {
        return null;
    }

    private void restoreFromCache() {
        String cacheKey = getCacheKey();
        CacheCallback callback = createCallback();
        // A null or empty key skips the load, even when a callback exists. A non-empty key is
        // loaded even when the callback is null.
        if (!TextUtils.isEmpty(cacheKey)) {
            StatsAgent.getInstance().load(cacheKey, callback);
        }
    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    public String getCacheKey() {
        return getPageId();
    }

    //事件订阅
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public final void onAsycEvent(BaseEvent event) {
        // This method is final, so the subscription cannot change. Subclasses override
        // handleAsyncEvent, which runs on an EventBus background thread.
        handleAsyncEvent(event);
    }

    public void handleAsyncEvent(BaseEvent event) {

    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMainEvent(BaseEvent event) {
        handleMainEvent(event);
    }

    public void handleMainEvent(BaseEvent event) {
        // By default every main-thread event is forwarded to onEvent. A subclass that overrides
        // handleMainEvent without calling super stops onEvent from being called.
        onEvent(event);
    }

    /** Main-thread events under the name the screens use. */
    public void onEvent(BaseEvent event) {
    }

    public <T> void postEvent(Object event) {
        // Passes a null callback, so no response is routed back.
        EventPoster.post(event, null);
    }

    public <T> void postEventWithCallback(Object event, ResponseCallback<T> callback) {
        EventPoster.post(event, callback);
    }

    /** A request sent with postEventWithCallback, under the names the screens use. */
    public <T> void sendRequest(Object request, ResponseCallback<T> callback) {
        postEventWithCallback(request, callback);
    }

    public <T> void loadData(Object request, ResponseCallback<T> callback) {
        postEventWithCallback(request, callback);
    }

    public <T extends BaseEvent> void postTypedEvent(T event) {
        // Goes through EventDispatcher, the same bus this activity registers with, rather than
        // through EventPoster.
        EventDispatcher.post(event);
    }

    /**
     * set the status bar immersive mode
     */
    public void setStatusBarMode(boolean immersive) {
        ImmersiveService service = (ImmersiveService) ServiceManager.getService(this, 3);
        service.setStatusBarMode(this, immersive);
    }


    //转场动画
    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        // The arguments are ignored: every call, including those made by subclasses, uses the
        // platform fade-in and fade-out animations.
        super.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //反射修复8.0透明问题
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            // Reads the internal Window styleable array by reflection. Any failure is caught and
            // leaves result false, so the orientation is not changed.
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable").getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            m.setAccessible(true);
            // isTranslucentOrFloating is static on ActivityInfo, so it is invoked with a null
            // receiver.
            result = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    private static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(activity);
            // Only this activity's ActivityInfo is changed; it is set to
            // SCREEN_ORIENTATION_UNSPECIFIED.
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void applyWindowFlags() {
        ImmersiveService service = (ImmersiveService) ServiceManager.getService(this, 3);
        service.setFullScreen(this, true);
    }

    private static class ActivityMessageHandler extends Handler {
        private final WeakReference<RootActivity> activityRef;

        private ActivityMessageHandler(RootActivity activity) {
            // Bound to the main looper, so handleMessage2 runs on the main thread whichever thread
            // sent the message.
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            final RootActivity activity = activityRef.get();
            if (activity != null) {
                activity.handleMessage2(msg);
            }
        }
    }

    public void setTrackingEnabled(boolean enable) {
        ServiceBinder service = (ServiceBinder) ServiceManager.getService(this, 2);
        service.setEnabled(this, enable);
    }

    //在指定时间内发送Message
    public void sendDelayedMessage(int msgType, Object data, long delayMillis) {
        // The message takes msgType as its what and data as its obj. delayMillis is counted from
        // now; 0 behaves like sendMessage.
        Message msg = Message.obtain(handler, msgType, data);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    //在指定时间内发送空Message
    public void sendEmptyDelayed(int msgType, long delayMillis) {
        handler.sendEmptyMessageDelayed(msgType, delayMillis);
    }

    //发送有参数Message
    public void sendMessage(int msgType, Object data) {
        Message.obtain(handler, msgType, data).sendToTarget();
    }

    //发送空Message
    public void sendEmptyMessage(int msgType) {
        Message.obtain(handler, msgType).sendToTarget();
    }

    //取消指定类型的Message
    public void cancelMessages(int msgType) {
        // Removes every pending message with this what, whether delayed or immediate, that has not
        // been handled yet.
        handler.removeMessages(msgType);
    }

    public boolean hasMessage(int msgType) {
        return handler.hasMessages(msgType);
    }
}
