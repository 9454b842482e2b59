/*
 * Lists purchasable card items as item_card_buy rows, filling in each item's price, goods name and
 * statement.
 */
package com.caldelia.tggy.activity.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.caldelia.tggy.R
import com.caldelia.tggy.net.response.common.GoodsListTimesResponse

class CardCouponListAdapter : BaseQuickAdapter<GoodsListTimesResponse.ItemData,BaseViewHolder>(R.layout.item_card_buy) {
    init {
        // Registering iv_buy lets the adapter's child click listener receive taps on each row's
        // buy button.
        addChildClickViewIds(R.id.iv_buy)
    }
    override fun convert(holder: BaseViewHolder, item: GoodsListTimesResponse.ItemData) {
        holder.setText(R.id.tv_price,item.price.toString())
            .setText(R.id.tv_card_num,item.goods_name)
            .setText(R.id.tv_card_desc,item.statement)
    }
}
