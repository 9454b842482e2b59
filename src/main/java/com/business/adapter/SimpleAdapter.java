/*
 * Multi-item quick adapter with load-more support, over SimpleItem wrappers. Subclasses register
 * layouts per item type, either by enum ordinal or as a single layout. convert then routes each
 * row by the wrapper's type: single-layout rows get just their payload, and other rows get the
 * whole wrapper. The click setters adapt the library's listeners to typed callbacks that receive
 * this adapter.
 */
package com.business.adapter;

import android.view.View;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

public abstract class SimpleAdapter<T>
        extends BaseMultiItemQuickAdapter<SimpleItem<T>, SimpleViewHolder> implements LoadMoreModule {

    public SimpleAdapter() {
        super(null);
    }

    protected void regItemType(Enum<?> type, @LayoutRes int itemType) {
        // The enum's ordinal becomes the view type, so reordering the enum's constants changes
        // which layout each type maps to, and constants of different enums that share an ordinal
        // collide.
        addItemType(type.ordinal(), itemType);
    }

    protected void regSingleItemType(@LayoutRes int itemType) {
        // Single-layout rows use SingleType.SINGLE's ordinal as their type; registerSingleItemType
        // and setLayoutId are other names for this same call.
        addItemType(SingleType.SINGLE.ordinal(), itemType);
    }

    protected void registerSingleItemType(@LayoutRes int itemType) {
        regSingleItemType(itemType);
    }

    protected void setLayoutId(@LayoutRes int itemType) {
        regSingleItemType(itemType);
    }

    @Override
    protected void convert(SimpleViewHolder helper, SimpleItem<T> item) {
        if (helper == null || item == null) {
            return;
        }
        // SINGLE rows bind only their payload, while any other type gets the whole wrapper so
        // convertMulti can tell the types apart.
        if (item.type == SingleType.SINGLE) {
            convertSingle(helper, item.data);
        } else {
            convertMulti(helper, item);
        }
    }

    protected void convertSingle(SimpleViewHolder helper, T item) {
        // Forwards to the public convert overload by default, so a single-layout subclass may
        // override either method.
        convert(helper, item);
    }

    /** Single-layout adapters that bind the payload under this name (see setLayoutId). */
    public void convert(SimpleViewHolder helper, T item) {
    }

    /**
     * Empty by default; multi-type subclasses override it to bind their non-single rows.
     */
    protected void convertMulti(SimpleViewHolder helper, SimpleItem<T> item) {
    }

    public void setOnItemChildClick(OnItemChildClickListener2<T> listener) {
        if (listener != null) {
            // The library listener is wrapped so callers get this adapter typed, and the
            // instanceof check drops events from any other kind of adapter.
            setOnItemChildClickListener((adapter, view, position) -> {
                if (adapter instanceof SimpleAdapter) {
                    listener.onItemChildClick((SimpleAdapter<T>) adapter, view, position);
                }
            });
        } else {
            // A null listener clears the registration instead of installing a wrapper.
            setOnItemChildClickListener(null);
        }
    }

    public void setOnItemClick(OnItemClickListener2<T> listener) {
        if (listener != null) {
            setOnItemClickListener((adapter, view, position) -> {
                if (adapter instanceof SimpleAdapter) {
                    listener.onItemClick((SimpleAdapter<T>) adapter, view, position);
                }
            });
        } else {
            setOnItemClickListener(null);
        }
    }

    public interface OnItemChildClickListener2<T> {
        void onItemChildClick(SimpleAdapter<T> adapter, View view, int position);
    }

    public interface OnItemClickListener2<T> {
        void onItemClick(SimpleAdapter<T> adapter, View view, int position);
    }
}
