// Stand-in for the WheelView of AndroidPicker (com.github.gzuliyujiang.wheelview), which no registry
// serves: a plain scrollable list with a current position; a tap on an item makes it current.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real AndroidPicker WheelView, a custom View that draws a wheel and makes current
 * whichever item scrolling stops on, this stub is a ListView where scrolling never moves the
 * current position: onScrolled and onScrollStateChanged always report the last tapped or set
 * position, and only a tap, setData or setDefaultPosition changes it.
 */
public class WheelView extends ListView {

    private final List<Object> data = new ArrayList<>();
    private int currentPosition;
    private OnWheelChangedListener listener;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            tv.setGravity(Gravity.CENTER);
            int pad = (int) (8 * parent.getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad, pad, pad);
            Object item = data.get(position);
            tv.setText(item == null ? "" : item.toString());
            tv.setSelected(position == currentPosition);
            return tv;
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> setCurrentPosition(position, true));
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (listener == null) return;
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) listener.onScrollingStarted(WheelView.this);
                listener.onScrollStateChanged(WheelView.this, currentPosition);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (listener != null && visibleItemCount > 0) listener.onScrolled(WheelView.this, currentPosition);
            }
        });
    }

    public void setData(List<?> items) {
        setData(items, 0);
    }

    /** Shows the items and makes the given position current (clamped into the list). */
    public void setData(List<?> items, int defaultPosition) {
        data.clear();
        if (items != null) data.addAll(items);
        adapter.notifyDataSetChanged();
        setCurrentPosition(defaultPosition, false);
    }

    public List<?> getData() {
        return new ArrayList<>(data);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public Object getCurrentItem() {
        return data.isEmpty() ? null : data.get(currentPosition);
    }

    public void setDefaultPosition(int position) {
        setCurrentPosition(position, false);
    }

    private void setCurrentPosition(int position, boolean notify) {
        int clamped = data.isEmpty() ? 0 : Math.max(0, Math.min(position, data.size() - 1));
        boolean changed = clamped != currentPosition;
        currentPosition = clamped;
        if (!data.isEmpty()) {
            setItemChecked(clamped, true);
            setSelection(clamped);
        }
        adapter.notifyDataSetChanged();
        if (notify && changed && listener != null) listener.onChanged(this, clamped);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }
}
