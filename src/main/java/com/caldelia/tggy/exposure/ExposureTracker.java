/*
 * Reports each list item whose adapter position enters or leaves the set of children a
 * RecyclerView has laid out. attach registers this object for scrolls and adds a layout-change
 * listener, so both paths run check. check compares the positions on screen now with the set kept
 * from the previous check, tells the listener of each difference, then replaces the set.
 */
package com.caldelia.tggy.exposure;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Tells which items of a list come into view and which leave it, after each scroll and layout.
 */
public class ExposureTracker extends RecyclerView.OnScrollListener {

    public interface ExposureListener {
        void onExposure(boolean isVisible, int position);
    }

    /**
     * Positions seen at the last check; it starts empty, so the first check reports every child as
     * shown.
     */
    private final Set<Integer> visible = new HashSet<>();
    private ExposureListener listener;

    /**
     * Starts watching the list; views other than a RecyclerView have no items to tell of.
     */
    public void attach(@NonNull View view, @NonNull ExposureListener listener) {
        if (!(view instanceof RecyclerView)) {
            return;
        }
        this.listener = listener;
        RecyclerView recyclerView = (RecyclerView) view;
        recyclerView.addOnScrollListener(this);
        // Layout changes also trigger a check, so items that show up without any scroll are
        // reported too.
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> check(recyclerView));
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        check(recyclerView);
    }

    private void check(RecyclerView recyclerView) {
        Set<Integer> now = new HashSet<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            int position = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(i));
            // Children being removed or not yet bound have no adapter position and are skipped.
            if (position != RecyclerView.NO_POSITION) {
                now.add(position);
            }
        }
        // Example: the last check saw {3,4,5} and now sees {4,5,6}; 6 is reported shown, then 3
        // hidden.
        for (Integer position : now) {
            if (!visible.contains(position)) {
                listener.onExposure(true, position);
            }
        }
        for (Integer position : visible) {
            if (!now.contains(position)) {
                listener.onExposure(false, position);
            }
        }
        // The set is replaced only after both loops, since the hidden loop must compare against
        // the old set.
        visible.clear();
        visible.addAll(now);
    }
}
