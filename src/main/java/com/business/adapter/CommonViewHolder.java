/*
 * ViewHolder whose helpers look up a child view by id inside the row on each call and set its
 * click listener, text or visibility. Every helper goes through getView, so an id absent from the
 * row yields null and the setter then throws a NullPointerException. The text setters also throw
 * ClassCastException when the view is not a TextView.
 */
package com.business.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的ViewHolder
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    public CommonViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * @param viewId 子view id
     */
    public void setChildOnClickListener(int viewId, View.OnClickListener onClickListener) {
        getView(viewId).setOnClickListener(onClickListener);
    }

    /**
     * @param viewId 子view id
     * @param str    内容
     */
    public void setChildText(int viewId, String str) {
        ((TextView) getView(viewId)).setText(str);
    }

    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setVisible(int viewId, int visibility) {
        setChildVisibility(viewId, visibility);
    }

    public void setVisibility(int viewId, int visibility) {
        setChildVisibility(viewId, visibility);
    }

    /**
     * @param viewId    子view id
     * @param isVisible 是否显示
     */
    public void setChildVisibility(int viewId, int isVisible) {
        // isVisible is not a boolean but the View.VISIBLE, INVISIBLE or GONE value handed to
        // setVisibility; setVisible and setVisibility forward here unchanged.
        getView(viewId).setVisibility(isVisible);
    }

    /**
     * @param viewId 子view id
     * @return 子view
     */
    public <T extends View> T getView(int viewId) {
        // The lookup is repeated on every call with no caching, and the generic return type is
        // cast to whatever type the caller assigns it to.
        return itemView.findViewById(viewId);
    }

}
