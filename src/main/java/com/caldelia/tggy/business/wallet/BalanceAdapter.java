/*
 * Binds one wallet record per list row: the counterpart's avatar, a line with the nickname in blue
 * followed by the action text, the creation time, and the amount signed and colored by whether it
 * raised the balance. Taps on the row container go to the adapter's child-click listener.
 */
package com.caldelia.tggy.business.wallet;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.business.image.ImageLoader2;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;
import com.caldelia.tggy.net.model.user.GetWalletInfoResponse;
import com.caldelia.tggy.business.user.account.UserSession;

import org.jetbrains.annotations.NotNull;

public final class BalanceAdapter extends SimpleAdapter<GetWalletInfoResponse.RootData.OrderData> {
    public BalanceAdapter() {
        super();
        setSingleLayout(R.layout.wallet_item);
    }

    @Override
    public void convertSingle(@NotNull SimpleViewHolder helper, GetWalletInfoResponse.RootData.OrderData data) {
        super.convertSingle(helper, data);

        ImageLoader2.loadAvatar((ImageView) helper.getView(R.id.avatar_image_view),
                data.icon, data.sex);

        // The span covers only the nickname prefix. Nickname "Ann" and action "liked you" give
        // "Annliked you" with characters 0 to 3 in blue. The nickname must be non-null because its
        // length is read.
        SpannableString spannableString = new SpannableString(data.nickname + data.action);
        spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, data.nickname.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.content_text_view, spannableString);
        helper.setText(R.id.time_text_view, data.create_time);
        // The sign follows is_increase as judged by UserSession.isTrue, so amount "5" shows as
        // "+5" or "-5"; the text color below uses the same test.
        helper.setText(R.id.money_text_view, UserSession.isTrue(data.is_increase) ? "+" + data.amount : "-" + data.amount);
        helper.setText(R.id.money_text_view, !UserSession.isTrue(data.is_increase) ? "-" + data.amount : "+" + data.amount);
        ((TextView) helper.getView(R.id.money_text_view)).setTextColor(Color.parseColor(UserSession.isTrue(data.is_increase) ? "#DEB557" : "#2F2F38"));
        helper.addOnClickListener(R.id.container_view);
    }
}
