// Stand-in for FlowLayout (com.zhy.view.flowlayout), which no registry serves: a layout that wraps its
// children into rows, and a tag list on it whose items are selected by tapping.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows one view per adapter item; a tap toggles the item's selection (the view's selected state)
 * and tells the select listener the positions now selected.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter<?> adapter;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selectedView = new HashSet<>();

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChangedListener(this);
        selectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    /** The selected positions (a copy). */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedView);
    }

    @Override
    public void onChanged() {
        selectedView.clear();
        changeAdapter();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void changeAdapter() {
        removeAllViews();
        TagAdapter a = adapter;
        Set<Integer> preChecked = a.getPreCheckedList();
        for (int i = 0; i < a.getCount(); i++) {
            View tagView = a.getView(this, i, a.getItem(i));
            final int position = i;
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> onTagClick(v, position));
            addView(tagView);
            if (preChecked.contains(i)) {
                selectedView.add(i);
                tagView.setSelected(true);
            }
        }
    }

    private void onTagClick(View tagView, int position) {
        if (tagView.isSelected()) {
            tagView.setSelected(false);
            selectedView.remove(position);
        } else {
            tagView.setSelected(true);
            selectedView.add(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }
}
