/*
 * Generic RecyclerView adapter over a caller-supplied list: it inflates each row from a layout id
 * the subclass supplies and hands binding to a subclass hook, so a subclass only has to implement
 * those two. onCreateViewHolder asks getItemLayoutId, which defaults to getLayoutId, and
 * onBindViewHolder calls bindItem, which defaults to onBindItem. The list is held by reference, so
 * the caller's later changes to it are what the adapter shows once it is notified.
 */
package com.business.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * 通用的RecyclerView适配器，子类只需提供布局和绑定逻辑
 */
public abstract class BaseRecycleAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {
    @NonNull
    public final List<T> items;

    public BaseRecycleAdapter(@NonNull List<T> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public T getData(int position) {
        return getItem(position);
    }

    @NonNull
    @Override
    public final CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are resolved against it.
        return new CommonViewHolder(LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public int getItemCount() {
        // items is declared non-null, but a null list passed in still yields an empty adapter here
        // rather than a NullPointerException.
        return items == null ? 0 : items.size();
    }

    /** Binds a row; subclasses override this or {@link #onBindItem}. */
    protected void bindItem(@NonNull CommonViewHolder holder, int position) {
        onBindItem(holder, position);
    }

    protected void onBindItem(@NonNull CommonViewHolder holder, int position) {
    }

    /** The row layout; subclasses override this or {@link #getLayoutId}. */
    protected int getItemLayoutId(int viewType) {
        return getLayoutId(viewType);
    }

    protected int getLayoutId(int viewType) {
        // Reached only when a subclass overrides neither getItemLayoutId nor getLayoutId, so the
        // missing layout fails at the first row created.
        throw new IllegalStateException(getClass().getName() + " declares no item layout");
    }
}
