/*
 * Every public entry point funnels into one of the two start overloads, which call buildIntent,
 * which calls resolve. resolve loads a route group's table into the shared static maps the first
 * time a path of that group is asked for. Both maps are read and written only inside synchronized
 * resolve. A requestCode of -1 means no result is expected. The callers get false when no host
 * exists or the path does not resolve.
 */
package com.business.router;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.business.app.AppContextHolder;
import com.business.event.EventDispatcher;
import com.business.util.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the activity whose @Route path matches a ChatRequest, with the request's extras. Paths
 * are looked up in the route groups (com.alibaba.android.arouter.routes.ARouter$$Group$$name,
 * the table of the pages' @Route annotations), because ARouter cannot scan for them here. Route
 * objects posted on the event bus are opened too, once init has run.
 */
public class Router {

    private static final String TAG = "Router";
    private static final String GROUP_PREFIX = "com.alibaba.android.arouter.routes.ARouter$$Group$$";
    /**
     * Filled lazily, one group at a time, by IRouteGroup.loadInto and keyed by full path.
     */
    private static final Map<String, RouteMeta> ROUTES = new HashMap<>();
    /**
     * A group is marked before its class is loaded, so a missing group is tried once per process
     * and later paths in it resolve to null without retrying.
     */
    private static final Map<String, Boolean> LOADED_GROUPS = new HashMap<>();
    private static final RouteSubscriber BUS_SUBSCRIBER = new RouteSubscriber();

    /**
     * Starts ARouter (its injectors ask it for services) and opens route objects posted on the
     * bus.
     */
    public static void init(Application application) {
        ensureARouter(application);
        EventDispatcher.register(BUS_SUBSCRIBER);
    }

    static void ensureARouter(Context context) {
        // A null context, such as Injector passes for a fragment without a context, falls back to
        // the holder's application context.
        Context app = context != null ? context.getApplicationContext() : AppContextHolder.getContext();
        if (app instanceof Application) {
            ARouter.init((Application) app);
        }
    }

    /**
     * The activity class of a path, or null when no page declares it.
     */
    public static synchronized Class<?> resolve(String path) {
        // Only absolute paths resolve, so "chat/detail" returns null without loading any group.
        if (TextUtils.isEmpty(path) || !path.startsWith("/")) {
            return null;
        }
        // The group is the first path segment: "/chat/detail" gives "chat", and "/chat" (no second
        // slash) also gives "chat".
        String group = path.substring(1, path.indexOf('/', 1) > 0 ? path.indexOf('/', 1) : path.length());
        if (!LOADED_GROUPS.containsKey(group)) {
            LOADED_GROUPS.put(group, Boolean.TRUE);
            try {
                IRouteGroup routeGroup = (IRouteGroup) Class.forName(GROUP_PREFIX + group).getConstructor().newInstance();
                routeGroup.loadInto(ROUTES);
            } catch (ReflectiveOperationException | RuntimeException e) {
                Logger.d(TAG, "no route group " + group + ": " + e);
            }
        }
        // The lookup is exact, so "/chat/detail/" does not match a route declared as
        // "/chat/detail".
        RouteMeta meta = ROUTES.get(path);
        return meta != null ? meta.getDestination() : null;
    }

    /**
     * The intent for the request's page, or null (logged) when the path is empty or unknown.
     */
    public static Intent buildIntent(Context context, ChatRequest request) {
        if (request == null) {
            return null;
        }
        Class<?> destination = resolve(request.path);
        if (destination == null) {
            Logger.d(TAG, "no page for route \"" + request.path + "\"");
            return null;
        }
        Intent intent = new Intent(context, destination);
        // The extras are every non-null request field plus the injector keys name, data, from,
        // check and list_data.
        intent.putExtras(request.toBundle());
        return intent;
    }

    private static boolean start(Context context, ChatRequest request, int requestCode, int flags) {
        // The host is the given context, else the current activity, else the application context.
        Context host = context != null ? context : AppContextHolder.getCurrentActivity();
        if (host == null) {
            host = AppContextHolder.getContext();
        }
        if (host == null) {
            return false;
        }
        Intent intent = buildIntent(host, request);
        if (intent == null) {
            return false;
        }
        if (flags != 0) {
            intent.addFlags(flags);
        }
        if (host instanceof Activity) {
            // The navigate overloads pass -1, so they start the activity without expecting a
            // result.
            if (requestCode >= 0) {
                ((Activity) host).startActivityForResult(intent, requestCode);
            } else {
                host.startActivity(intent);
            }
        } else {
            // An activity started from a non-activity context needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.startActivity(intent);
        }
        return true;
    }

    private static boolean start(Fragment fragment, ChatRequest request, int requestCode, int flags) {
        // A detached fragment falls back to the context path, so any result goes to the current
        // activity rather than to the fragment.
        if (fragment == null || fragment.getContext() == null) {
            return start((Context) null, request, requestCode, flags);
        }
        Intent intent = buildIntent(fragment.getContext(), request);
        if (intent == null) {
            return false;
        }
        if (flags != 0) {
            intent.addFlags(flags);
        }
        fragment.startActivityForResult(intent, requestCode);
        return true;
    }

    public static boolean navigate(ChatRequest request) {
        return start((Context) null, request, -1, 0);
    }

    public static boolean navigate(Activity activity, ChatRequest request) {
        return start(activity, request, -1, 0);
    }

    public static boolean open(ChatRequest request) {
        return navigate(request);
    }

    public static boolean navigateForResult(Activity activity, ChatRequest request, int requestCode) {
        return start(activity, request, requestCode, 0);
    }

    public static boolean openRoute(Fragment fragment, ChatRequest request, int requestCode, int flags) {
        return start(fragment, request, requestCode, flags);
    }

    public static boolean startForResult(Fragment fragment, ChatRequest request, int requestCode, int flags) {
        return start(fragment, request, requestCode, flags);
    }

    public static boolean startForResult(Fragment fragment, ChatRequest request, int requestCode) {
        return start(fragment, request, requestCode, 0);
    }

    /**
     * Bus subscriber for posted route objects (public, because the bus invokes it reflectively).
     */
    public static final class RouteSubscriber {

        /**
         * Delivered on the main thread whatever thread posted the request; an unknown path is only
         * logged.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onRoute(ChatRequest request) {
            navigate(request);
        }
    }
}
