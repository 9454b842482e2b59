/*
 * Adapts BRVAH's multi-item adapter so each row is a SimpleItem, and the ordinal of its type enum
 * selects the row's layout. Subclasses register layouts by ordinal with setSingleLayout or
 * addMultiItem. convert then sends SINGLE-typed rows to convertSingle with the bare data, and all
 * other rows to convertMulti with the whole item. The listener setters wrap typed callbacks around
 * the library's click listeners.
 */
package com.caldelia.tggy.core.adapter

import android.view.View
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.listener.*
import com.chad.library.adapter.base.module.LoadMoreModule

@Suppress("UNCHECKED_CAST")
abstract class SimpleAdapter<T> : BaseMultiItemQuickAdapter<SimpleItem<T>, SimpleViewHolder>(null), LoadMoreModule {
    protected fun setSingleLayout(@LayoutRes layoutId: Int) {
        addItemType(SingleType.SINGLE.ordinal, layoutId)
    }

    protected fun addMultiItem(enum: Enum<*>, @LayoutRes layoutId: Int) {
        // Only the ordinal is kept, so constants at the same position in different enums share one
        // layout.
        addItemType(enum.ordinal, layoutId)
    }

    /**
     * Final so subclasses fill in only convertSingle or convertMulti; a null holder or item is
     * never passed (BRVAH 3.x types).
     */
    final override fun convert(helper: SimpleViewHolder, item: SimpleItem<T>) {
        if (helper != null && item != null) {
            // Identity decides the hook, not the ordinal: a constant of another enum with the same
            // ordinal as SINGLE still goes to convertMulti.
            if (item.type === SingleType.SINGLE)
                convertSingle(helper, item.data)
            else
                convertMulti(helper, item)
        }
    }

    interface SimpleOnItemClickListener<T> {
        fun onItemClick(adapter: SimpleAdapter<T>, view: View, position: Int)
    }

    fun setSimpleOnItemClickListener(listener: SimpleOnItemClickListener<T>?) {
        if (listener == null)
            // Null clears the library listener and drops any callback set earlier.
            setOnItemClickListener(null)
        else
            setOnItemClickListener(OnItemClickListener { adapter, view, position ->
                if (adapter !is SimpleAdapter<*>) return@OnItemClickListener
                if (view != null) {
                    // This cast is unchecked, because erasure lets the check above test only the
                    // raw type.
                    val simpleAdapter = adapter as SimpleAdapter<T>
                    listener.onItemClick(simpleAdapter, view, position)
                }
            })
    }

    interface SimpleOnItemChildClickListener<T> {
        fun onItemChildClick(adapter: SimpleAdapter<T>, view: View, position: Int)
    }

    fun setSimpleOnItemChildClickListener(listener: SimpleOnItemChildClickListener<T>?) {
        if (listener == null)
            setOnItemChildClickListener(null)
        else
            setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
                if (adapter !is SimpleAdapter<*>) return@OnItemChildClickListener
                if (view != null) {
                    val simpleAdapter = adapter as SimpleAdapter<T>
                    listener.onItemChildClick(simpleAdapter, view, position)
                }
            })
    }

    /**
     * Both hooks do nothing by default, so a type whose hook is not overridden leaves its row
     * unbound.
     */
    protected open fun convertSingle(helper: SimpleViewHolder, data: T) {}

    protected open fun convertMulti(helper: SimpleViewHolder, item: SimpleItem<T>) {}
}
