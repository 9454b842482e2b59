/*
 * Builds intents and opens screens, either an activity class directly or BaseActivity with a
 * fragment class carried in the "fragment_class" extra. Every public start path, including the
 * aliases at the end, funnels into start or startForResult, which first point component-less
 * fragment intents at BaseActivity and then launch through the host: a Fragment, a Context, or
 * anything else, which falls back to the application context. The static root-fragment helpers
 * install the single fragment BaseActivity shows, and handleBackPressed walks the fragment tree.
 * An instance made with a FragmentManager and a container id swaps the children of that one
 * container and keeps no other state.
 */
package com.caldelia.tggy.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.business.base.RootFragment;
import com.caldelia.tggy.business.webview.WebViewFragment;

import java.util.List;

/**
 * Opens screens. A fragment screen runs in {@link BaseActivity}, which loads the fragment class
 * given in the "fragment_class" extra; an intent without a component is sent there. An instance
 * also switches the child fragments of one container.
 *
 * <p>The screens reach it under several names (static calls, INSTANCE, navigator, Navigator and
 * Companion); all of them end in the same static methods.
 */
public class FragmentNavigator {

    /**
     * Built with no manager and container 0, so showFragment on this shared instance, or on
     * navigator and Companion which are the same object, always returns null and changes nothing;
     * only the static methods do work through it.
     */
    public static final FragmentNavigator INSTANCE = new FragmentNavigator(null, 0);
    public static final FragmentNavigator navigator = INSTANCE;
    public static final FragmentNavigator Companion = INSTANCE;

    /**
     * The same operations under the name some screens use.
     */
    public static final class Navigator extends FragmentNavigator {
        private Navigator() {
            super(null, 0);
        }
    }

    /**
     * Null here, or a containerId of 0, turns showFragment into a no-op that returns null.
     */
    @Nullable
    private final FragmentManager fragmentManager;
    private final int containerId;

    public FragmentNavigator(@Nullable FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    // ---- container of child fragments ----

    /**
     * Shows the fragment with this tag in the container, creating it from the class when it is
     * not there yet, and hides the other fragments of the container.
     */
    @Nullable
    public Fragment showFragment(@NonNull Class<? extends Fragment> fragmentClass, @NonNull String tag,
                                 @Nullable Bundle args) {
        if (fragmentManager == null || containerId == 0) {
            return null;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looked up before the hide loop so that the fragment about to be shown is excluded from
        // hiding; a tag not yet present gives null, and then every fragment of the container is
        // hidden.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        for (Fragment f : fragmentManager.getFragments()) {
            // Matching on getId limits hiding to fragments added to this container; fragments of
            // the same manager in other containers stay as they are.
            if (f != fragment && f.getId() == containerId) {
                transaction.hide(f);
            }
        }
        if (fragment == null) {
            fragment = instantiate(fragmentClass, args);
            transaction.add(containerId, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Committing now means the returned fragment is already added or shown when the caller
        // gets it; allowing state loss lets this run after the activity saved its state, in which
        // case the change is not part of the saved state.
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    private static Fragment instantiate(Class<? extends Fragment> fragmentClass, @Nullable Bundle args) {
        try {
            // The class needs a no-argument constructor that reflection can call; a missing or
            // inaccessible one surfaces as the RuntimeException below, wrapping the cause.
            Fragment fragment = fragmentClass.getDeclaredConstructor().newInstance();
            // The fragment gets its own copy of the arguments, so later changes to the caller's
            // bundle do not reach it, and a null bundle still leaves getArguments non-null.
            fragment.setArguments(args == null ? new Bundle() : new Bundle(args));
            return fragment;
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + fragmentClass.getName(), e);
        }
    }

    // ---- root fragment of BaseActivity ----

    public static void loadRootFragment(@NonNull FragmentManager fm, @NonNull Class<? extends Fragment> fragmentClass,
                                        int containerId, @NonNull String tag, @Nullable Bundle args) {
        // A fragment with this tag already exists when the activity was recreated, so it is kept
        // with its restored state instead of being replaced.
        if (fm.findFragmentByTag(tag) != null) {
            // Restored with the activity.
            return;
        }
        fm.beginTransaction().replace(containerId, instantiate(fragmentClass, args), tag).commitNowAllowingStateLoss();
    }

    public static void reloadRootFragment(@NonNull FragmentManager fm, @NonNull Class<? extends Fragment> fragmentClass,
                                          int containerId, @NonNull String tag, @Nullable Bundle args) {
        // Unlike loadRootFragment there is no tag check: the current root fragment is always
        // replaced by a fresh instance, losing its state.
        fm.beginTransaction().replace(containerId, instantiate(fragmentClass, args), tag).commitNowAllowingStateLoss();
    }

    /**
     * Offers back to the visible fragments, the last added first, and to their children first.
     * True when one of them consumed it.
     */
    public static boolean handleBackPressed(@Nullable FragmentManager fm) {
        if (fm == null) {
            return false;
        }
        List<Fragment> fragments = fm.getFragments();
        // Walks from the end of getFragments, so the most recently added fragment is asked first;
        // the first one that consumes back stops the walk.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment f = fragments.get(i);
            if (f == null || !f.isAdded() || f.isHidden()) {
                continue;
            }
            // Children are asked before their parent, recursively, so the deepest visible fragment
            // gets back first.
            if (handleBackPressed(f.getChildFragmentManager())) {
                return true;
            }
            // Only RootFragment subclasses can consume back; any other fragment is passed over
            // after its children.
            if (f instanceof RootFragment && ((RootFragment) f).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    // ---- intents ----

    /**
     * Intent that opens the fragment class in {@link BaseActivity}, or the activity class itself.
     */
    public static Intent createIntent(@Nullable Context context, @Nullable Bundle args, @NonNull Class<?> target) {
        Intent intent;
        // An activity class is opened directly; with no context the component is set by class name
        // against the application context.
        if (Activity.class.isAssignableFrom(target)) {
            intent = context == null ? new Intent() : new Intent(context, target);
            if (context == null) {
                intent.setClassName(com.business.app.AppContextHolder.getContext(), target.getName());
            }
        } else {
            intent = context == null
                    ? new Intent(com.business.app.AppContextHolder.getContext(), BaseActivity.class)
                    : new Intent(context, BaseActivity.class);
            // Any other class is taken as a fragment for BaseActivity and stored as a Serializable
            // extra.
            intent.putExtra(BaseActivity.EXTRA_FRAGMENT_CLASS, target);
        }
        if (args != null) {
            // The extras are copied after the class is stored, so a "fragment_class" key inside
            // args replaces the target given here.
            intent.putExtras(args);
        }
        return intent;
    }

    public static Intent newIntent(@Nullable Context context, @Nullable Bundle args, @NonNull Class<?> target) {
        return createIntent(context, args, target);
    }

    @Nullable
    private static Context contextOf(Object host) {
        if (host instanceof Fragment) {
            // A fragment that is not attached returns a null context here, which reaches the calls
            // that use this context.
            return ((Fragment) host).getContext();
        }
        if (host instanceof Context) {
            return (Context) host;
        }
        return com.business.app.AppContextHolder.getContext();
    }

    private static Intent resolve(Object host, Intent intent) {
        // Only an intent with no component that still names a fragment class is redirected;
        // explicit intents and plain action intents pass through unchanged.
        if (intent.getComponent() == null && intent.hasExtra(BaseActivity.EXTRA_FRAGMENT_CLASS)) {
            Context context = contextOf(host);
            intent.setClass(context, BaseActivity.class);
        }
        return intent;
    }

    private static Intent toIntent(Object host, Class<?> target) {
        return createIntent(contextOf(host), null, target);
    }

    private static Intent toIntent(Object host, Bundle args) {
        Class<?> target = null;
        // Example: openWebView with a bundle holding only page arguments finds no class here, so
        // the intent opens BaseActivity with WebViewFragment; a bundle that names a class keeps it
        // through putExtras.
        if (args != null && args.getSerializable(BaseActivity.EXTRA_FRAGMENT_CLASS) instanceof Class) {
            target = (Class<?>) args.getSerializable(BaseActivity.EXTRA_FRAGMENT_CLASS);
        }
        Intent intent = new Intent(contextOf(host), BaseActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        if (target == null) {
            intent.putExtra(BaseActivity.EXTRA_FRAGMENT_CLASS, WebViewFragment.class);
        }
        return intent;
    }

    public static void start(Object host, Intent intent) {
        if (intent == null) {
            return;
        }
        intent = resolve(host, intent);
        // Starting through the fragment keeps the launch tied to it, and no NEW_TASK flag is
        // needed.
        if (host instanceof Fragment) {
            ((Fragment) host).startActivity(intent);
            return;
        }
        Context context = contextOf(host);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK, otherwise the platform rejects the call;
        // unwrapping lets a themed wrapper around an activity count as that activity.
        if (!(unwrap(context) instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Context unwrap(Context context) {
        // Stops at the first Activity, or when the base context is null or the wrapper itself, so
        // a self-referencing wrapper cannot loop forever.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        return context;
    }

    public static void start(Object host, Class<?> target) {
        start(host, toIntent(host, target));
    }

    public static void startForResult(Object host, Intent intent, int requestCode) {
        if (intent == null) {
            return;
        }
        intent = resolve(host, intent);
        if (host instanceof Fragment) {
            ((Fragment) host).startActivityForResult(intent, requestCode);
        } else if (host instanceof Activity) {
            ((Activity) host).startActivityForResult(intent, requestCode);
        } else {
            // A host that is neither Fragment nor Activity cannot receive a result, so the screen
            // is opened plainly and the request code is dropped.
            start(host, intent);
        }
    }

    public static void startForResult(Object host, Class<?> target, int requestCode) {
        startForResult(host, toIntent(host, target), requestCode);
    }

    /**
     * Opens the screen as the only one of a new task, e.g. the login screen after a logout.
     */
    public static void startAsRoot(Object host, Intent intent) {
        if (intent == null) {
            return;
        }
        intent = resolve(host, intent);
        // CLEAR_TASK works only together with NEW_TASK and finishes every activity of the existing
        // task, so back from the new screen does not return to them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The flags already include NEW_TASK, so any context may start it, but a detached fragment
        // host yields a null context here.
        contextOf(host).startActivity(intent);
    }

    /**
     * Opens a web page; the bundle holds the WebViewFragment arguments.
     */
    public static void openWebView(Object host, Bundle args) {
        start(host, toIntent(host, args));
    }

    public static void openWebView(Object host, Intent intent) {
        start(host, intent);
    }

    // Names of the same two operations used by the screens.

    public static void startActivity(Object host, Intent intent) { start(host, intent); }
    /**
     * Each alias below forwards unchanged to start, or to startForResult when it takes a request
     * code; they differ only in name.
     */
    public static void startActivity(Object host, Class<?> target) { start(host, target); }
    public static void launch(Object host, Intent intent) { start(host, intent); }
    public static void launch(Object host, Class<?> target) { start(host, target); }
    public static void launchFragment(Object host, Intent intent) { start(host, intent); }
    public static void launchFragment(Object host, Class<?> target) { start(host, target); }
    public static void navigate(Object host, Intent intent) { start(host, intent); }
    public static void navigate(Object host, Class<?> target) { start(host, target); }
    public static void navigate(Object host, Intent intent, int requestCode) { startForResult(host, intent, requestCode); }
    public static void navigate(Object host, Class<?> target, int requestCode) { startForResult(host, target, requestCode); }
    public static void navigateTo(Object host, Intent intent) { start(host, intent); }
    public static void navigateTo(Object host, Class<?> target) { start(host, target); }
    public static void navigateWithIntent(Object host, Intent intent) { start(host, intent); }
    public static void navigateForResult(Object host, Intent intent, int requestCode) { startForResult(host, intent, requestCode); }
    public static void navigateForResult(Object host, Class<?> target, int requestCode) { startForResult(host, target, requestCode); }
    public static void open(Object host, Intent intent) { start(host, intent); }
    public static void open(Object host, Class<?> target) { start(host, target); }
    public static void openFragment(Object host, Intent intent) { start(host, intent); }
    public static void openFragment(Object host, Class<?> target) { start(host, target); }
    public static void openIntent(Object host, Intent intent) { start(host, intent); }
    public static void openPage(Object host, Class<?> target) { start(host, target); }
    public static void openWith(Object host, Intent intent) { start(host, intent); }
    public static void startFragment(Object host, Intent intent) { start(host, intent); }
    public static void startFragment(Object host, Class<?> target) { start(host, target); }
    public static void startFromActivity(Object host, Intent intent) { start(host, intent); }
    public static void startFromFragment(Object host, Intent intent) { start(host, intent); }
    public static void startIntent(Object host, Intent intent) { start(host, intent); }
    public static void startWithArgs(Object host, Intent intent) { start(host, intent); }
    public static void startWithIntent(Object host, Intent intent) { start(host, intent); }
    public static void startActivityForResult(Object host, Intent intent, int requestCode) { startForResult(host, intent, requestCode); }
    public static void startFragmentForResult(Object host, Intent intent, int requestCode) { startForResult(host, intent, requestCode); }
    public static void startIntentForResult(Object host, Intent intent, int requestCode) { startForResult(host, intent, requestCode); }
}
