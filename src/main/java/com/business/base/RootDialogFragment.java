/*
 * Base class for dialog fragments. onCreate applies the dialog style, injects and reports the page
 * start. onCreateDialog builds an AppCompatDialog from getLayoutId when it returns a layout.
 * onCreateView registers for events, makes the background transparent and runs configureDialog,
 * whose hooks are called in a fixed order. onStart, onResume and onDestroyView call the start
 * hooks, load cached statistics and unregister. The show and dismiss overrides catch and absorb
 * any Throwable, and messages reach handleMessage3 through a main-looper handler.
 */
package com.business.base;

import com.business.router.Injector;

import com.business.event.EventPoster;
import com.business.network.ResponseCallback;
import com.business.network.ResponseDispatcher;
import com.business.event.EventDispatcher;
import com.business.event.BaseEvent;
import com.business.event.EventReceiver;
import com.business.stats.CacheCallback;
import com.business.stats.PageTracker;
import com.business.stats.StatsAgent;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class RootDialogFragment extends DialogFragment implements EventReceiver {

    protected static final String TAG = "RootDialogFragment";
    /**
     * Holds this fragment weakly and is created with the fragment. Messages that arrive after the
     * fragment has been collected are dropped.
     */
    private final Handler handler = new FragmentMessageHandler(this);

    /**
     * By default getPageId returns null, so loadCachedData loads nothing until a subclass supplies
     * an id.
     */
    public String getCacheKey() {
        return getPageId();
    }

    /** The page id of the statistics; the page report (getCacheKey) is made under it. */
    public String getPageId() {
        return null;
    }

    /**
     * With the default true, onCreateView gives the dialog window a transparent background.
     */
    protected boolean isTransparentBackground() {
        return true;
    }

    /**
     * Both levels default to 0, in which case onCreateDialog uses the plain DialogFragment dialog.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /** false keeps the dialog open on a touch outside it (set in configureDialog). */
    public boolean shouldDismissOnTouchOutside() {
        return true;
    }

    public Context getHostContext() {
        return getContext();
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    /** Sends the request through the request bus, like registerSubscriber. */
    public <T> void executeRequest(Object request, ResponseCallback<T> callback) {
        // Stores the callback in ResponseDispatcher, keyed by the request object. Unlike
        // postEventWithCallback, it posts nothing through EventPoster.
        registerSubscriber(request, callback);
    }

    public <T> void registerSubscriber(Object key, ResponseCallback<T> subscriber) {
        ResponseDispatcher.setCallback(key, subscriber);
    }

    //子类处理数据传递
    public void handleMessage3(Message msg) {
    }

    protected String getPageName() {
        return this.getClass().getSimpleName();
    }

    protected CacheCallback createCallback() {
        return null;
    }

    //事件接收
    public void handleAsyncEvent(BaseEvent event) {

    }

    /**
     * Every main-thread event goes to onEvent and then to onPayResult. Both receive all events, so
     * each must check the event type.
     */
    public void handleMainEvent(BaseEvent event) {
        onEvent(event);
        onPayResult(event);
    }

    /** Main-thread events under the names the dialogs use. */
    public void onEvent(BaseEvent event) {
    }

    public void onPayResult(BaseEvent event) {
    }

    //子类自由处理子布局
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment does not show as a dialog; the dialog hooks are then
        // skipped.
        Dialog dialog = getDialog();
        if (dialog != null) {
            onStartDialog(dialog);
            onDialogShown(dialog);
        }
    }

    /** Called each time the dialog starts, after it is shown. */
    protected void onStartDialog(@NonNull Dialog dialog) {
    }

    protected void onDialogShown(@NonNull Dialog dialog) {
    }

    //实现公共UI控制
    protected void configureDialog(Dialog dialog) {
        // Only when isFullscreen is true and the window exists is the layout set to MATCH_PARENT
        // in both directions.
        if (isFullscreen() && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Only the false case is applied; true leaves the dialog's own setting.
        if (!shouldDismissOnTouchOutside()) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // These hooks run in the order shown, once per onCreateView, after the fullscreen and
        // outside-touch settings.
        onDialogCreated(dialog);
        setupDialog(dialog);
        onSetupDialog(dialog);
        bindViews(dialog);
        initViews(dialog);
        onDialogReady(dialog);
    }

    /** The setup of the dialog under the names the dialogs use, in this order; views are bound. */
    protected void onDialogCreated(@NonNull Dialog dialog) {
    }

    protected void setupDialog(@NonNull Dialog dialog) {
    }

    protected void onSetupDialog(@NonNull Dialog dialog) {
    }

    protected void bindViews(@NonNull Dialog dialog) {
    }

    protected void initViews(@NonNull Dialog dialog) {
    }

    protected void onDialogReady(@NonNull Dialog dialog) {
    }

    /** A full-screen dialog fills the window in both directions. */
    public boolean isFullscreen() {
        return false;
    }

    /** The DialogFragment style (STYLE_NO_TITLE, STYLE_NO_FRAME, ...), applied in onCreate when not STYLE_NORMAL. */
    public int getDialogStyle() {
        return STYLE_NORMAL;
    }

    //配置缓存
    private void loadCachedData() {
        String cacheKey = getCacheKey();
        CacheCallback callback = createCallback();
        // Same rule as in the activities: an empty key skips the load, while a null callback is
        // still passed on.
        if (!TextUtils.isEmpty(cacheKey)) {
            StatsAgent.getInstance().load(cacheKey, callback);
        }
    }

    public <T> void postEventWithCallback(Object event, ResponseCallback<T> callback) {
        EventPoster.post(event, callback);
    }

    public <T> void postEvent(Object event) {
        EventPoster.post(event, null);
    }

    public <T extends BaseEvent> void postTypedEvent(T event) {
        EventDispatcher.post(event);
    }

    public void sendMessage(int msgType, Object data) {
        Message.obtain(handler, msgType, data).sendToTarget();
    }

    //在指定时间内发送Message
    public void sendDelayedMessage(int msgType, Object data, long delayMillis) {
        Message msg = Message.obtain(handler, msgType, data);
        handler.sendMessageDelayed(msg, delayMillis);
    }

    public void sendEmptyMessage(int msgType) {
        Message.obtain(handler, msgType).sendToTarget();
    }

    //取消指定消息
    public void cancelMessages(int msgType) {
        handler.removeMessages(msgType);
    }

    public void sendEmptyDelayed(int msgType, long delayMillis) {
        handler.sendEmptyMessageDelayed(msgType, delayMillis);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, and onCreate runs before onCreateDialog.
        // getTheme passes the current theme through unchanged.
        if (getDialogStyle() != STYLE_NORMAL) {
            setStyle(getDialogStyle(), getTheme());
        }
        Injector.inject(this);
        PageTracker.onPageStart(getPageName());
    }

    @Override
    public void dismiss() {
        // Exceptions from the platform dismiss, such as dismissing after the state was saved, are
        // printed and not rethrown.
        try {
            super.dismiss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        try {
            super.onDismiss(dialog);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateDialog(savedInstanceState);
        } else {
            // The layout is inflated with the fragment context and bound before the dialog is
            // built. The dialog uses requireActivity, which throws if the fragment is not
            // attached.
            View view = View.inflate(getContext(), layoutId, null);
            ButterKnife.bind(this, view);
            AppCompatDialog dialog = new AppCompatDialog(requireActivity());
            dialog.setContentView(view);
            return dialog;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, so each recreated view registers
        // again. Sticky events are delivered on each registration.
        EventDispatcher.register(this);
        Dialog dialog = getDialog();
        if (dialog != null) {
            if (isTransparentBackground()) {
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            // configureDialog runs after the transparent background is set and before the
            // superclass builds the view.
            configureDialog(dialog);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventDispatcher.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The statistics cache is loaded on every resume, not only the first one.
        loadCachedData();
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        try {
            // If showing fails, the fragment is dismissed with state loss and -1 is returned in
            // place of a back-stack id.
            return super.show(transaction, tag);
        } catch (Throwable e) {
            dismissAllowingStateLoss();
            return -1;
        }
    }

    @Override
    public void showNow(@NonNull FragmentManager manager, @Nullable String tag) {
        try {
            // A failed immediate show is absorbed the same way: the fragment is dismissed with
            // state loss.
            super.showNow(manager, tag);
        } catch (Throwable e) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Same handling as showNow for a failed show through a FragmentManager.
        try {
            super.show(manager, tag);
        } catch (Throwable e) {
            dismissAllowingStateLoss();
        }
    }

    public void onStop() {
        super.onStop();
    }

    public void onPause() {
        super.onPause();
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public final void onAsycEvent(BaseEvent event) {
        // Final, like onMainEvent. Subclasses override handleAsyncEvent, which runs on an EventBus
        // background thread.
        handleAsyncEvent(event);
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMainEvent(BaseEvent event) {
        handleMainEvent(event);
    }

    private static class FragmentMessageHandler extends Handler {
        private final WeakReference<RootDialogFragment> fragmentRef;

        private FragmentMessageHandler(RootDialogFragment activity) {
            // Messages are handled on the main looper whatever thread sent them, and
            // handleMessage3 runs only while the fragment is still reachable.
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            final RootDialogFragment activity = fragmentRef.get();
            if (activity != null) {
                activity.handleMessage3(msg);
            }
        }
    }
}
