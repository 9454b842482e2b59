/*
 * Wraps the AdvancedWebView library view with pinch zoom, a fragment host held weakly in
 * fragmentRef, and nested scrolling. setGeolocationDatabasePath and openFileInput both need an
 * activity or fragment, and each uses the first host it finds. onTouchEvent turns each vertical
 * drag into pre-scroll and scroll offers to a nested scrolling parent through
 * nestedScrollingHelper. It then hands a shifted copy of the event to the web view, and
 * lastMotionY, nestedOffsetY, scrollOffset and scrollConsumed carry state from one event of a
 * gesture to the next.
 */
package com.caldelia.tggy.view.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.ValueCallback;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import im.delight.android.webview.AdvancedWebView;

import java.lang.ref.WeakReference;

public class SimpleWebView extends AdvancedWebView implements NestedScrollingChild {


    public SimpleWebView(Context context) {
        super(context);
        initSettings();
    }

    public SimpleWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public SimpleWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings();
    }

    /**
     * Runs from every constructor after super returns. Pinch zooming is enabled while the
     * on-screen zoom buttons stay hidden, and nested scrolling is switched on so that
     * onTouchEvent's dispatches can reach a parent.
     */
    private void initSettings() {
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);

        setNestedScrollingEnabled(true);
    }

    ///////////////////////////// NestedScrollingChild Implementation ///////////////////////

    protected WeakReference<Fragment> fragmentRef;

    /**
     * The fragment is held weakly so this view does not keep it alive. Passing null clears it, and
     * the activity lookups below then fall back to mFragment and mActivity.
     */
    public void attachFragmentWithRequestCode(Fragment fragment, AdvancedWebView.Listener listener, int aRequestCode) {
        if (fragment != null) {
            this.fragmentRef = new WeakReference<>(fragment);
        } else {
            this.fragmentRef = null;
        }

        setListener(listener, aRequestCode);
    }

    /**
     * Looks for an activity through the attached fragment first, then mFragment, then mActivity. If
     * none is found, the geolocation database path is left unchanged.
     */
    @Override
    protected void setGeolocationDatabasePath() {
        Activity activity;

        if (fragmentRef != null && fragmentRef.get() != null) {
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // the fragment in fragmentRef must be attached whenever this runs. The later branches
            // can yield null instead, and the check below catches that.
            activity = fragmentRef.get().requireActivity();
        } else if (mFragment != null && mFragment.get() != null) {
            activity = mFragment.get().getActivity();
        } else if (mActivity != null) {
            activity = mActivity.get();
        } else {
            return;
        }

        if (activity == null) {
            return;
        }
        getSettings().setGeolocationDatabasePath(activity.getFilesDir().getPath());
    }

    public void attachFragment(Fragment fragment, AdvancedWebView.Listener listener) {
        // default request code for the file picker
        attachFragmentWithRequestCode(fragment, listener, REQUEST_CODE_FILE_PICKER);
    }

    @Override
    protected void openFileInput(ValueCallback<Uri> uploadMsg, ValueCallback<Uri[]> uploadMsgArray, boolean allowMultiple) {
        // Both fields are overwritten on every call. A callback of either kind left from the
        // previous request is answered with null, which closes that older request, and is then
        // dropped.
        if (this.mFileUploadCallbackFirst != null) {
            this.mFileUploadCallbackFirst.onReceiveValue(null);
        }
        this.mFileUploadCallbackFirst = uploadMsg;

        if (this.mFileUploadCallbackSecond != null) {
            this.mFileUploadCallbackSecond.onReceiveValue(null);
        }
        this.mFileUploadCallbackSecond = uploadMsgArray;

        // ACTION_GET_CONTENT with CATEGORY_OPENABLE limits the picker to content that can be
        // opened as a stream. mUploadableFileTypes is the MIME filter, and EXTRA_ALLOW_MULTIPLE is
        // only added when several files were asked for.
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        if (allowMultiple) {
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        i.setType(mUploadableFileTypes);

        // Uses the same order as setGeolocationDatabasePath. If no host is available nothing is
        // launched, and the callbacks just stored stay pending until the next request.
        if (fragmentRef != null && fragmentRef.get() != null) {
            // Whichever host starts the chooser receives the result in its onActivityResult under
            // mRequestCodeFilePicker.
            fragmentRef.get().startActivityForResult(Intent.createChooser(i, getFileUploadPromptLabel()), mRequestCodeFilePicker);
        } else if (mFragment != null && mFragment.get() != null) {
            mFragment.get().startActivityForResult(Intent.createChooser(i, getFileUploadPromptLabel()), mRequestCodeFilePicker);
        } else if (mActivity != null && mActivity.get() != null) {
            mActivity.get().startActivityForResult(Intent.createChooser(i, getFileUploadPromptLabel()), mRequestCodeFilePicker);
        }
    }


    /**
     * lastMotionY is the previous touch Y adjusted for parent shifts. scrollOffset and
     * scrollConsumed are out-arrays the helper fills on each dispatch, and index 1 holds the
     * vertical value.
     */
    private int lastMotionY;
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private int nestedOffsetY;
    /**
     * Every NestedScrollingChild method below forwards to this helper. Instance initializers run
     * before the constructor body, so the helper already exists when initSettings calls
     * setNestedScrollingEnabled.
     */
    private final NestedScrollingChildHelper nestedScrollingHelper = new NestedScrollingChildHelper(this);

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
                offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    /**
     * The parent can move this view while the finger is down. nestedOffsetY sums those shifts
     * within one gesture and the copy is offset by it, and it restarts at 0 on each ACTION_DOWN.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean returnValue = false;

        // The offsets are applied to a copy so the caller's event is never changed. The copy is
        // recycled before returning, and eventY below is read before any offset is applied.
        final MotionEvent event = MotionEvent.obtain(ev);
        final int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        int eventY = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionY = eventY;
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                returnValue = super.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_MOVE:
                // A positive deltaY means the finger moved up. With lastMotionY 500 and eventY
                // 470, deltaY is 30. If the parent consumes 20 and reports scrollOffset[1] of -20,
                // deltaY drops to 10, the copy and nestedOffsetY shift by -20, and lastMotionY
                // becomes 490.
                int deltaY = lastMotionY - eventY;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                lastMotionY = eventY - scrollOffset[1];
                int oldY = getScrollY();
                // dyConsumed is only an estimate from the current scroll position, clamped at the
                // top; the web view itself scrolls later in super.onTouchEvent. With oldY 100 and
                // deltaY -150, newScrollY is 0, dyConsumed is -100 and the remaining -50 is
                // offered to the parent.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollOffset)) {
                    lastMotionY -= scrollOffset[1];
                    event.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                returnValue = super.onTouchEvent(event);
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // A second finger also ends the nested scroll. startNestedScroll is only called on
                // ACTION_DOWN, so the rest of that gesture scrolls only the web view.
                stopNestedScroll();
                returnValue = super.onTouchEvent(event);
                break;

            default:
                returnValue = super.onTouchEvent(event);
                break;
        }
        event.recycle();
        return returnValue;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        nestedScrollingHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }
}
