/*
 * Overlays one status view, for loading, failure or progress, on top of the layout's existing
 * children. Each show method adds one of three views inflated in the constructor as the last
 * child, and currentState records which one is up. The existing children are either hidden, with
 * their visibilities saved in childVisibilities, or left as they are. clearState removes that last
 * child and restores the saved visibilities by position. Calling a show method for the state
 * already showing only updates its text, listener or progress.
 */
package com.caldelia.tggy.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caldelia.tggy.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class StateLayout extends FrameLayout {
    @IntDef({
            State.CLEAR,
            State.LOADING,
            State.FAILURE,
            State.PROGRESSING,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface State {
        int CLEAR = 0;
        int LOADING = 1;
        int FAILURE = 2;
        int PROGRESSING = 3;
    }

    /**
     * Starts at CLEAR, the default 0. While it is not CLEAR, the state view is the last child,
     * which clearState relies on when it removes the child at the end.
     */
    @State private int currentState;
    /**
     * Non-null only while children are hidden for a state; index i holds the visibility child i
     * had before.
     */
    private int[] childVisibilities;

    public final TextView loadingTextView;
    public final View failureView;
    public final View loadingView;
    public final TextView failureTextView;
    public final View failureRefreshView;
    public final View progressingView;
    public final ProgressBar progressBar;

    public StateLayout(@NonNull Context context) {
        this(context, null);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StateLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated once with attachToRoot false, so they are not children until a show method adds
        // them. The same instances are reused each time.
        loadingView = inflater.inflate(R.layout.state_layout_loading, this, false);
        loadingTextView = loadingView.findViewById(R.id.loading_text_view);
        failureView = inflater.inflate(R.layout.state_layout_failure, this, false);
        failureRefreshView = failureView.findViewById(R.id.failure_refresh_view);
        failureTextView = failureView.findViewById(R.id.failure_text_view);
        progressingView = inflater.inflate(R.layout.state_layout_progressing, this, false);
        progressBar = progressingView.findViewById(R.id.progressing_progress_bar);
    }

    private void showStateView(@State int state, @NonNull View stateView, boolean childVisible) {
        // CLEAR is refused here; clearState is the way back.
        if (state == State.CLEAR) {
            return;
        }

        // Because of this return, calling showLoadingText with a different alsoShowChildren while
        // loading already shows leaves the children as they were.
        if (currentState == state) {
            return;
        }
        // clearState restores the previous state's children first. setChildrenVisible then runs
        // while currentState is still CLEAR, since its guard returns early once a state is set.
        // currentState and addView come last so the state view is not counted among the children
        // saved or hidden.
        clearState();

        setChildrenVisible(childVisible);

        currentState = state;
        addView(stateView);
    }

    private boolean isStateShowing() {
        return currentState != State.CLEAR;
    }

    private boolean isVisibilityNotSaved() {
        return childVisibilities == null;
    }

    private void setChildrenVisible(boolean visible) {
        if (isStateShowing()) {
            return;
        }

        if (visible) {
            if (isVisibilityNotSaved()) {
                /* 如果在state显示之前，childVisibilities为空，说明没有必要再进行修改 */
            } else {
                for (int i = 0; i < childVisibilities.length; ++i) {
                    View child = getChildAt(i);
                    child.setVisibility(childVisibilities[i]);
                }
            }
            /* 每一次恢复View的显示状态之后 重置 子View的显示情况 */
            childVisibilities = null;
        } else if (isVisibilityNotSaved()) {
            /* 如果原来的childVisibilities为空，说明需要保存原来的childView的visibility配置 */
            childVisibilities = new int[getChildCount()];

            for (int i = 0; i < childVisibilities.length; ++i) {
                View child = getChildAt(i);

                childVisibilities[i] = child.getVisibility();
                child.setVisibility(GONE);
            }
        }
    }

    public void clearState() {
        if (!isStateShowing()) {
            return;
        }

        // Removing the state view first keeps child indices equal to the ones saved in
        // childVisibilities.
        removeViewAt(getChildCount() - 1);

        currentState = State.CLEAR;

        setChildrenVisible(true);
    }

    public void showLoading() {
        showStateView(State.LOADING, loadingView, false);
    }

    public void showFailureWithRefresh(@NonNull OnClickListener onClickRefreshListener) {
        showStateView(State.FAILURE, failureView, false);
        failureRefreshView.setOnClickListener(onClickRefreshListener);
    }

    public void showLoadingText(@Nullable String loadingText, boolean alsoShowChildren) {
        showStateView(State.LOADING, loadingView, alsoShowChildren);
        loadingTextView.setVisibility(loadingText == null ? GONE : VISIBLE);
        loadingTextView.setText(loadingText);
    }

    public void showFailure(@NonNull OnClickListener onClickRefreshListener, @Nullable String failureText) {
        showStateView(State.FAILURE, failureView, false);
        failureRefreshView.setOnClickListener(onClickRefreshListener);
        failureTextView.setVisibility(failureText == null ? GONE : VISIBLE);
        failureTextView.setText(failureText);
    }

    public void showProgress(int progress) {
        showStateView(State.PROGRESSING, progressingView, true);
        progressBar.setVisibility(VISIBLE);
        // A negative progress switches the bar to indeterminate, and any other value shows that
        // amount. Repeated calls while progressing only update the bar.
        progressBar.setIndeterminate(progress < 0);
        progressBar.setProgress(progress);
    }

    public void setProgress(int progress) {
        showProgress(progress);
    }

    /** The failure state; its refresh view takes the state away and shows the content again. */
    public void showError() {
        showFailureWithRefresh(v -> clearState());
    }

    public void showError(@NonNull OnClickListener onClickRefreshListener) {
        showFailureWithRefresh(onClickRefreshListener);
    }

    public void showProgressing() {
        showStateView(State.PROGRESSING, progressingView, true);
        // Unlike showProgress, this shows the progressing view with its bar hidden.
        progressBar.setVisibility(GONE);
    }

}
