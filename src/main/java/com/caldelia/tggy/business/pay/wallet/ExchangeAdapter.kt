/*
 * Shows a list of exchange amounts, each either as a yuan price or as a number with a coin icon in
 * front. The adapter holds one selected position and one cap, and setting either one redraws every
 * row. The selected row gets the highlight color. Every other row is disabled and greyed when its
 * amount is over the cap.
 */
package com.caldelia.tggy.business.pay.wallet

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hjq.shape.view.ShapeTextView
import com.caldelia.tggy.R

class ExchangeAdapter(var isBalance: Boolean): BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_exchange_list){

    /**
     * -1 means no row is selected, because layout positions start at 0.
     */
    private var selectedPosition = -1

    /**
     * With the default 0, any positive amount is over the cap, so its row is disabled.
     */
    private var maxPrice = 0
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        notifyDataSetChanged()
    }

    fun setMaxPrice(price: Int) {
         maxPrice = price
          notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items must be Numbers or the cast throws, and toInt drops any fraction.
        bindPrice(helper, (item as Number).toInt())

    }

    protected fun bindPrice(helper: BaseViewHolder, model: Int) {
        val tv: TextView = helper.getView<ShapeTextView>(R.id.item_price)

        if (isBalance){
            helper.setText(R.id.item_price, "¥" + model)
        }else{
            helper.setText(R.id.item_price, " $model")
            // 创建 Drawable 对象
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_tx_jinbifh_n_dou)

            drawable?.setBounds(
                0,
                0,
                drawable.intrinsicWidth,
                drawable.intrinsicHeight
            )

            // The ImageSpan covers index 0 to 1, so the icon takes the place of the first space
            // and sits before the number.
            val text = "  $model"
            val spannableString: Spannable = SpannableString(text)
            //显示在开始位置
            spannableString.setSpan(ImageSpan(drawable!!, ImageSpan.ALIGN_CENTER), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv.text = spannableString
            tv.gravity = Gravity.CENTER
        }

        // Selection is checked first, so a selected row keeps the highlight even when it is over
        // the cap, and its enabled state is not set here.
        if (helper.layoutPosition == selectedPosition) {
            helper.itemView.isSelected = true
            helper.setTextColor(R.id.item_price, Color.parseColor("#FFFF731C"))
        } else {
            helper.itemView.isSelected = false
            if (isBalance){
                // The amount is scaled by 100 before comparing, so 5 becomes 500, which with a cap
                // of 300 disables the row.
                if (model * 100 > maxPrice) {
                    helper.itemView.isEnabled = false
                    helper.setTextColor(R.id.item_price, Color.parseColor("#FFCECECE"))
                } else {
                    helper.itemView.isEnabled = true
                    helper.setTextColor(R.id.item_price, Color.parseColor("#FF30302F"))
                }
            }else{
                // Coin amounts are compared unscaled, so 500 against a cap of 300 is disabled.
                if (model > maxPrice) {
                    helper.itemView.isEnabled = false
                    helper.setTextColor(R.id.item_price, Color.parseColor("#FFCECECE"))
                } else {
                    helper.itemView.isEnabled = true
                    helper.setTextColor(R.id.item_price, Color.parseColor("#FF30302F"))

                }
            }
        }
    }
}
