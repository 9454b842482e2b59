/*
 * Shows each City from the search results as one cp_list_item_default_layout row, with the city's
 * name written into the cp_list_item_name text view.
 */
package com.caldelia.tggy.activity.citypicker.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caldelia.tggy.R
import com.caldelia.tggy.activity.citypicker.model.City

class CitySearchRvAdapter : BaseQuickAdapter<City, BaseViewHolder>(R.layout.cp_list_item_default_layout) {

    override fun convert(holder: BaseViewHolder, item: City) {
        holder.setText(R.id.cp_list_item_name, item.name)
    }
}
