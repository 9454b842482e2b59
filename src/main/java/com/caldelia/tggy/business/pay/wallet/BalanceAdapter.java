/*
 * Binds each wallet order record to one wallet_item row, showing the avatar, a description line
 * with the nickname highlighted, the time, and a signed, colored amount. Tapping a row's container
 * view is handed to the adapter's child-click listener, which BalanceFragment registers.
 */
package com.caldelia.tggy.business.pay.wallet;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.enumeration.Gender;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.user.GetWalletInfoResponse;

import org.jetbrains.annotations.NotNull;

public final class BalanceAdapter extends SimpleAdapter<GetWalletInfoResponse.RootData.OrderData> {

    public BalanceAdapter() {
        registerSingleItemType(R.layout.wallet_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder holder, GetWalletInfoResponse.RootData.OrderData item) {
        // The super call runs first, so whatever shared binding SimpleAdapter does happens before
        // this row's own fields are set.
        super.convertSingle(holder, item);
        ImageView avatar = holder.getView(R.id.avatar_image_view);
        ImageLoader.loadAvatar(avatar, item.icon,item.sex);
        // With no nickname, the row shows only the action text; otherwise the nickname and action
        // are joined, and the first nickname-length-plus-two characters are colored orange.
        if (TextUtils.isEmpty(item.nickname)) {
            holder.setText(R.id.content_text_view, item.action);
        } else {
            SpannableString span = new SpannableString("" + item.nickname + "" + item.action);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFB5C0C"));
            span.setSpan(colorSpan, 0, 2 + item.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.setText(R.id.content_text_view, span);
        }
        holder.setText(R.id.time_text_view, item.create_time);
        // The sign and the text color both follow Gender.isIncrease(is_increase): an increase
        // shows "+amount" in orange, anything else shows "-amount" in dark gray.
        holder.setText(R.id.money_text_view, Gender.isIncrease(item.is_increase) ? "+" + item.amount : "-" + item.amount);
        holder.setText(R.id.money_text_view, Gender.isIncrease(item.is_increase) ? "+" + item.amount : "-" + item.amount);
        TextView textView = holder.getView(R.id.money_text_view);
        textView.setTextColor(Color.parseColor(Gender.isIncrease(item.is_increase) ? "#FFFB5C0C" : "#30302F"));
        // Registers container_view as child-clickable, so a tap on it reaches
        // BalanceFragment.onItemChildClick with this row's position.
        addChildClickViewIds(R.id.container_view);
    }
}
