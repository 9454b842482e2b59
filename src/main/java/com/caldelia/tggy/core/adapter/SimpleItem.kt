/*
 * Pairs a value with an enum whose ordinal serves as its BRVAH item type, defaulting to
 * SingleType.SINGLE. wrapAll copies a list in order into single-typed items, and wrap and wrapList
 * only delegate to it.
 */
package com.caldelia.tggy.core.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

class SimpleItem<T> @JvmOverloads constructor(val data: T, val type: Enum<*> = SingleType.SINGLE) : MultiItemEntity, Serializable {
    override val itemType: Int get() {
        return type.ordinal
    }

    companion object {
        fun <T> wrapAll(datas: List<T>): List<SimpleItem<T>> {
            // Sized to the input, so an empty input gives an empty list.
            val list = ArrayList<SimpleItem<T>>(datas.size)
            for (o in datas) {
                list.add(SimpleItem<T>(o))
            }
            return list
        }

        /** wrapAll under the names some screens use. */
        fun <T> wrap(datas: List<T>): List<SimpleItem<T>> = wrapAll(datas)

        fun <T> wrapList(datas: List<T>): List<SimpleItem<T>> = wrapAll(datas)
    }
}
