/*
 * Serves as an abstract base fragment that inflates a subclass-supplied layout, binds its views
 * and registers for bus events in onCreateView, then unregisters in onDestroyView. Visibility is
 * kept in three flags: created is set in onActivityCreated, userVisibleHint follows
 * setUserVisibleHint and onHiddenChanged, and pageVisible combines them. Whenever pageVisible
 * turns true, the page name is tracked and, if getStatPageName is non-empty, reported to
 * StatsAgent. onResume first runs a page-tracking step, then the superclass onResume inside a
 * catch-all that may call a named recovery method. A main-looper handler that holds the fragment
 * weakly forwards messages to onMessageReceived.
 */
package com.business.base;

import com.business.network.ResponseCallback;
import com.business.network.ResponseDispatcher;
import com.business.stats.PageTracker;
import com.business.stats.StatsAgent;
import com.business.stats.StatsListener;
import com.business.event.EventBusUtils;
import com.business.event.EventBusHost;
import com.business.event.BaseEvent;
import com.business.util.Logger;
import com.business.util.MethodInvoker;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.business.aop.annotation.ActivePage;
import com.business.aop.annotation.TryCatchHandler;
import com.business.aop.aspect.TryCatchAspect;
import com.business.aop.aspect.UmengAnalysisAspect;
import com.business.app.LifecycleHooks;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.Signature;
import org.aspectj.lang.reflect.MethodSignature;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.business.aop.runtime.JoinPointFactory;

public abstract class RootFragment extends Fragment implements EventBusHost {

    protected static final String logTag = "RootFragment";
    /**
     * Created with each instance; it posts to the main looper and holds the fragment only weakly,
     * so a message still queued after the fragment is collected is dropped instead of delivered.
     */
    private final MessageHandler handler = new MessageHandler(this);
    private boolean created = false;
    /**
     * True only after onActivityCreated and while the latest hint or hidden state says visible;
     * the resume body reads it to decide whether to report the page.
     */
    private boolean pageVisible = false;
    /**
     * Starts true, so a fragment that never gets setUserVisibleHint or onHiddenChanged counts as
     * visible as soon as onActivityCreated sets created.
     */
    private boolean userVisibleHint = true;

    protected View rootView;

    protected String getPageName() {
        return getClass().getSimpleName();
    }

    public boolean onBackPressed() {
        return false;
    }

    // 织入的切面：先做页面统计，再在异常保护下执行原 onResume 逻辑
    @Override
    @TryCatchHandler
    public void onResume() {
        // Builds this call's join point from the static part prepared in the static initializer,
        // with this as both the this and the target object, so the advice can read the runtime
        // subclass.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onResumeJoinPoint, this, this);
        // The same join point object is passed as both JoinPoint and ProceedingJoinPoint; the
        // advice tracks the page, then runs the real resume body under the catch-all.
        onResume_aroundBody1$advice(this, joinPoint, UmengAnalysisAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(logTag, getPageName() + "  onPause");
    }

    @CallSuper
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registering before inflation means a sticky event may already reach handleMainEvent
        // while rootView is still unset; onDestroyView undoes this registration.
        EventBusUtils.register(this);
        int layout = getLayoutId();
        // A layout id of 0, which is the getLayoutId default, means no layout: the superclass view
        // is used, ButterKnife is not bound and rootView stays unset.
        if (layout != 0) {
            // Inflated with no parent, so the layout_ attributes on the layout's root are not
            // applied from a container; the fragment manager attaches the view later.
            rootView = LayoutInflater.from(getContext()).inflate(layout, null);
            ButterKnife.bind(this, rootView);
            return rootView;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        created = true;
        // Applies a hint that arrived before the activity existed, e.g. setUserVisibleHint(false)
        // before creation leaves pageVisible false here.
        pageVisible = userVisibleHint;
        // created and pageVisible are set first so that initData in a subclass sees the current
        // isPageVisible value.
        initData();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifecycleHooks.onFragmentCreate(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden state and user hint write the same flag, so whichever of onHiddenChanged and
        // setUserVisibleHint ran last decides pageVisible.
        userVisibleHint = !hidden;
        // Before onActivityCreated, created is false, so pageVisible stays false and nothing is
        // tracked even when the fragment is shown.
        pageVisible = created && !hidden;
        // Called on every change, with false as well as true.
        this.onVisibilityChanged(pageVisible);
        if (pageVisible) {
            PageTracker.trackPage(getPageName());
            reportPageVisit();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisibleHint = isVisibleToUser;
        pageVisible = created && isVisibleToUser;
        this.onVisibilityChanged(pageVisible);
        if (pageVisible) {
            PageTracker.trackPage(getPageName());
            reportPageVisit();
        }
    }

    /**
     * 页面可见性改变回调
     * @param visible
     */
    protected void onVisibilityChanged(boolean visible) {}

    public boolean hasMessage(int what) {
        return handler.hasMessages(what);
    }

    public void sendMessage(int what) {
        // The message targets this handler, so it is queued on the main looper and reaches
        // onMessageReceived unless the fragment has been collected.
        Message.obtain(handler, what).sendToTarget();
    }

    public void sendMessageWithData(int what, Object data) {
        Message.obtain(handler, what, data).sendToTarget();
    }

    /**
     * removeMessage(what) cancels every pending message with this code, whether delayed or not.
     */
    public void sendDelayedMessage(int what, long delayInMillis) {
        handler.sendEmptyMessageDelayed(what, delayInMillis);

    }

    public void sendDelayedMessageWithData(int what, Object data, long delayInMillis) {
        handler.sendMessageDelayed(Message.obtain(handler, what, data), delayInMillis);
    }

    public void onMessageReceived(Message msg) {
    }

    public void removeMessage(int what) {
        handler.removeMessages(what);
    }

    public <T> void registerSubscriber(Object key, ResponseCallback<T> subscriber) {
        // Binds the subscriber to key in ResponseDispatcher; unregisterSubscriber clears the same
        // key by setting null.
        ResponseDispatcher.setCallback(key, subscriber);
    }

    public <T> void unregisterSubscriber(Object key) {
        ResponseDispatcher.setCallback(key,  null);
    }

    public <T extends BaseEvent> void postEvent(T event) {
        EventBusUtils.post(event);
    }

    public <T extends BaseEvent> void postStickyEvent(T event) {
        EventBusUtils.postSticky(event);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @CallSuper
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView; each new view registers again.
        EventBusUtils.unregister(this);
    }

    protected int getLayoutId() {
        return 0;
    }

    @CallSuper
    protected void initData() {}

    /**
     * Resolves through getPageId, which returns null by default; with nothing overridden,
     * reportPageVisit sees no name and reports nothing.
     */
    public String getStatPageName() {
        return getPageId();
    }

    /**
     * Resolves through getExtraParams and then getRequestParams, so a subclass may override any
     * link; the default is null.
     */
    public StatsListener getStatListener() {
        return getExtraParams();
    }

    /** The page name and parameters of the page report under the names the pages use. */
    public String getPageId() {
        return null;
    }

    public StatsListener getExtraParams() {
        return getRequestParams();
    }

    public StatsListener getRequestParams() {
        return null;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public FragmentActivity getActivitySafely() {
        return getActivity();
    }

    public FragmentActivity getFragmentActivity() {
        return getActivity();
    }

    /** The host activity and context under the names the pages use. */
    protected FragmentActivity getBaseActivity() {
        return getActivity();
    }

    protected Context getHostContext() {
        return getContext();
    }

    protected Context getActivityContext() {
        return getContext();
    }

    protected Context getSafeContext() {
        return getContext();
    }

    public void finishActivity() {
        Activity activity = getActivitySafely();
        if (activity != null) {
            activity.finish();
        }
    }

    public boolean isActivityAlive() {
        Activity activity = getActivitySafely();
        // Alive means attached, with a host activity that is neither finishing nor destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed() && this.isAdded();
    }

    protected void removeFragment() {
        // getFragmentManager returns null when the fragment is not associated with a manager, in
        // which case nothing is removed.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        // Plain commit throws IllegalStateException after the host state is saved; removeSelf
        // instead uses commitAllowingStateLoss and catches exceptions.
        fragmentManager.beginTransaction().remove(this).commit();
    }

    public void removeSelf() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean isPageVisible() {
        return pageVisible;
    }

    protected void reportPageVisit() {
        String pageName = getStatPageName();
        StatsListener listener = getStatListener();
        // Reports only when the name is non-empty; the listener may be null.
        if (!TextUtils.isEmpty(pageName)) {
            StatsAgent.getInstance().reportPage(pageName, listener);
        }
    }

    /**
     * Both subscribers are sticky, so registering replays the last sticky BaseEvent to the
     * main and the async handler.
     */
    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public final void onMainEvent(BaseEvent event) {
        // The subscriber methods are final, so subclasses customise event handling through
        // handleMainEvent and handleAsyncEvent.
        handleMainEvent(event);
    }

    @Override
    @Subscribe(sticky = true, threadMode = ThreadMode.ASYNC)
    public final void onAsycEvent(BaseEvent event) {
        // ASYNC mode delivers on a background thread, so handleAsyncEvent overrides must not touch
        // views.
        handleAsyncEvent(event);
    }

    /**
     * 处理主线程的事件
     * @param event BaseEvent
     */
    public void handleMainEvent(BaseEvent event) {
        // Calls both hooks in order, onEvent first, so a subclass may override either one.
        onEvent(event);
        onEventReceived(event);
    }

    /** Main-thread events under the names the pages use. */
    public void onEvent(BaseEvent event) {
    }

    public void onEventReceived(BaseEvent event) {
    }

    /**
     * 处理异步线程的事件
     * @param event BaseEvent
     */
    public void handleAsyncEvent(BaseEvent event) {

    }

    /**
     * Routes main-looper messages back to the owning fragment without keeping that fragment
     * reachable.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<RootFragment> fragmentRef;

        private MessageHandler(RootFragment fragment) {
            super(Looper.getMainLooper());
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Returns null once the fragment has been garbage-collected; the message is then
            // ignored.
            RootFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onMessageReceived(msg);
            }
        }
    }

    /**
     * Built once in the static initializer and reused by every onResume call.
     */
    private static JoinPoint.StaticPart onResumeJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("RootFragment.java", RootFragment.class);
        onResumeJoinPoint = factory.makeMethodExecution("method-execution",
                factory.makeMethodSig("1", "onResume",
                        "com.business.base.RootFragment", "", "", "", "void"),
                63);
    }


    private static final Object onResume_aroundBody1$advice(RootFragment rootFragment, JoinPoint joinPoint, UmengAnalysisAspect umengAnalysisAspect, ProceedingJoinPoint proceedingJoinPoint) {
        Logger.d("BaseAspect", "activePageumengAnalysis");
        Object target = proceedingJoinPoint.getTarget();
        if (target != null) {
            Class<?> cls = target.getClass();
            if (cls.isAnnotationPresent(ActivePage.class)) {
                ActivePage page = cls.getAnnotation(ActivePage.class);
                if (page != null) {
                    Logger.d("BaseAspect", page.pageName());
                    PageTracker.trackPage(page.pageName());

                } else {
                    PageTracker.trackPage(cls.getSimpleName());
                }
            }else{
                PageTracker.trackPage(cls.getSimpleName());
            }
        }
        // Always continues to the protected body after tracking; null is returned because onResume
        // is void.
        invokeTryCatch(rootFragment, proceedingJoinPoint);
        return null;
    }

    private static final Object handleTryCatch(RootFragment rootFragment, JoinPoint joinPoint,TryCatchAspect tryCatchAspect,ProceedingJoinPoint proceedingJoinPoint) {
        Logger.d("BaseAspect", "TryCatchAspect");
        try {
            RootFragment_onResume_aroundBody0(rootFragment, proceedingJoinPoint);
            return null;
        } catch (Throwable e) {
            Signature signature = proceedingJoinPoint.getSignature();
            if (signature instanceof MethodSignature) {
                MethodSignature methodSignature = (MethodSignature) signature;
                // The annotation is read from the method in the join point's signature, here
                // onResume declared in RootFragment.
                Method method = methodSignature.getMethod();
                if (method != null) {
                    // After a failure, the method named in afterMethod is invoked by reflection on
                    // the object returned by getTarget(); an empty name skips this call.
                    TryCatchHandler tryCatchHandler = method.getAnnotation(TryCatchHandler.class);
                    if (tryCatchHandler != null) {
                        String methodName = tryCatchHandler.afterMethod();
                        if (!TextUtils.isEmpty(methodName)) {
                            Object target = proceedingJoinPoint.getTarget();
                            MethodInvoker.invoke(target, methodName, null, null);
                        }
                    }
                }
            }
            e.printStackTrace();
            return null;
        }
    }


    private static final void invokeTryCatch(RootFragment rootFragment, JoinPoint joinPoint) {
        TryCatchAspect tryCatchAspect = TryCatchAspect.aspectOf();
        handleTryCatch(rootFragment, joinPoint, tryCatchAspect, (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Only visible pages report here; a fragment resumed while hidden or with a false hint reports
     * later, from onHiddenChanged or setUserVisibleHint.
     */
    private static final void RootFragment_onResume_aroundBody0(RootFragment rootFragment, JoinPoint joinPoint) {
        rootFragment.super$onResume();
        Logger.d(logTag, rootFragment.getPageName() + "  onResume");
        if (rootFragment.pageVisible) {
            PageTracker.trackPage(rootFragment.getPageName());
            rootFragment.reportPageVisit();
        }
    }

    /**
     * Gives the static body access to the superclass onResume, which a static method cannot call
     * through super.
     */
    private void super$onResume() {
        super.onResume();
    }

}
