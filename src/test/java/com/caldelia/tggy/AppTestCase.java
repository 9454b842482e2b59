package com.caldelia.tggy;

import static org.junit.Assert.fail;

import com.alibaba.android.arouter.exception.InitException;
import com.alibaba.android.arouter.launcher.ARouter;
import com.business.util.BoolPrefs;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.net.response.account.LoginResponse;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import server.AppServer;
import server.Store;

/**
 * Base of the app's tests: the server stand-in on a loopback port (one per test JVM, since the app
 * keeps the base URL it first read), the app pointed at it, and ARouter's static state cleared
 * after each test.
 */
@RunWith(AppTestCase.Runner.class)
public abstract class AppTestCase {

    /**
     * Starts each case's app as the platform starts a process: no crash handler left from an earlier
     * case, and the manifest's content providers created before the application's onCreate.
     */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> test) throws org.junit.runners.model.InitializationError {
            super(test);
        }

        @Override
        protected void beforeTest(org.robolectric.internal.bytecode.Sandbox sandbox, org.junit.runners.model.FrameworkMethod method,
                                  java.lang.reflect.Method bootstrapped) throws Throwable {
            Thread.setDefaultUncaughtExceptionHandler(null);
            Object environment = ((org.robolectric.internal.AndroidSandbox) sandbox).getTestEnvironment();
            environment.getClass().getMethod("setInstallContentProviders", boolean.class).invoke(environment, true);
            super.beforeTest(sandbox, method, bootstrapped);
        }
    }

    private static AppServer server;

    protected AppTestCase() {
        server();
    }

    protected static synchronized AppServer server() {
        if (server == null) {
            server = AppServer.start(0);
            System.setProperty("tggy.base.url", server.baseUrl());
            // the stats collector: the server stand-in keeps the batches (Store.statsEvents)
            System.setProperty("tggy.stats.url", "http://127.0.0.1:" + server.port() + "/report/api/bulkLogs");
        }
        return server;
    }

    protected static Store store() {
        return server().store();
    }

    /** Each case sees only the data it makes (the server outlives the cases). */
    @org.junit.Before
    public void emptyStore() {
        server().reset();
    }

    /** The account manager is a static instance that outlives the cases: each case starts signed out, with no check_update answer kept. */
    @org.junit.Before
    public void signOut() {
        AccountManager.getInstance().clearAccount();
    }

    @org.junit.Before
    public void enableClicks() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * The app's fast-click guard keeps the last click's time in a static field; Robolectric's clock
     * starts anew in each test, so a time left by an earlier test would make every click "fast".
     */
    @org.junit.Before
    public void forgetLastClick() throws ReflectiveOperationException {
        java.lang.reflect.Field last = com.business.util.AppUtil.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
    }

    private final java.util.List<android.app.Activity> activities = new java.util.ArrayList<>();

    @org.junit.Before
    public void trackActivities() {
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new com.caldelia.tggy.activity.ActivityLifecycleTracker() {
            @Override
            public void onActivityCreated(android.app.Activity activity, android.os.Bundle state) {
                activities.add(activity);
            }
        });
    }

    /**
     * Screens left open would go on answering the events and requests of later cases (a PayEvent
     * reloading an old list with an old session): close them, as leaving the app does.
     */
    @After
    public void closeActivities() throws InterruptedException {
        settle();
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        for (android.app.Activity activity : activities) {
            if (activity.isDestroyed()) continue;
            try {
                androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().getCurrentState();
                if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) instrumentation.callActivityOnPause(activity);
                if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) instrumentation.callActivityOnStop(activity);
                instrumentation.callActivityOnDestroy(activity);
            } catch (RuntimeException closing) {
                // a screen that fails to close keeps its subscriptions; the case itself has passed
            }
        }
    }

    /**
     * Work still under way when a case ends (a request, the app's "alipay" payment thread) would
     * answer in the next case, with a toast or a query of an order that case never made: it ends
     * in its own case, while its screens are still open.
     */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            boolean busy = working();
            ShadowLooper.idleMainLooper();
            if (!busy && !working()) return;
            Thread.sleep(20);
        }
    }

    /** An OkHttp call under way names its thread after its URL. */
    private static boolean working() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (name.startsWith("OkHttp http") || name.equals("alipay")) return true;
        }
        return false;
    }

    @After
    public void clearRouter() {
        try {
            ARouter.getInstance().destroy();
        } catch (InitException notStarted) {
            // ARouter starts only after the privacy consent
        }
    }

    /**
     * An account with a completed profile that has agreed to the privacy terms and is signed in
     * here, as the app stores it after a login.
     */
    protected static Store.Account signIn(String phone, int sex) {
        Store.Account account;
        synchronized (store()) {
            account = store().createAccount(phone, "111111");
            account.sex = sex;
            account.dataCompleted = true;
            account.nickname = "user" + phone.substring(phone.length() - 4);
            account.age = 25;
            account.cityId = 1;
            account.cityName = "北京";
            store().newToken(account);
        }
        BoolPrefs.putBoolean("AGREE_PRIVACE", true);
        // as the start does once the consent is stored (guarded: a second call does nothing)
        com.caldelia.tggy.SgAppApplication.sInstance.initMainProccess();
        LoginResponse response = new LoginResponse();
        response.data = new LoginResponse.Data();
        response.data.token = account.token;
        response.data.uid = account.uid;
        response.data.im_token = account.imToken;
        response.data.nickname = account.nickname;
        response.data.sex = sex;
        response.data.data_completed = 1;
        response.data.city_id = account.cityId;
        response.data.city_name = account.cityName;
        AccountManager.getInstance().saveLogin(phone, response);
        return account;
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("timed out waiting for " + what);
    }
}
