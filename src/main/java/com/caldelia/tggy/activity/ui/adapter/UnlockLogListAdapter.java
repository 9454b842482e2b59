/*
 * Fills rows of the item_unlock_log layout from unlock-log items and passes row taps to a listener
 * the caller supplies. Each bind reads one item and sets the name, avatar, verification badge, age
 * with a female icon, work, a location line and an unlock time. It then attaches a new
 * ItemClickListener that holds this adapter and the item. Small static helpers build the location
 * and time text, and they turn missing parts into empty strings instead of failing.
 */
package com.caldelia.tggy.activity.ui.adapter;

import com.business.util.DpUtils;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.business.adapter.CommonViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.business.city.CityManager;
import com.caldelia.tggy.business.login.profile.ProfileManager;
import com.caldelia.tggy.business.user.account.AccountManager;
import com.caldelia.tggy.util.ImageLoader;
import com.caldelia.tggy.net.response.user.UnlockLogResponse;

import java.util.List;

public final class UnlockLogListAdapter extends HomeBaseAdapter<UnlockLogResponse.UnlockLogItem> {

    /**
     * Called for row taps with the item that was bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(UnlockLogResponse.UnlockLogItem item);
    }

    /**
     * May be null; ItemClickListener checks it before calling.
     */
    final OnItemClickListener listener;

    public UnlockLogListAdapter(List<UnlockLogResponse.UnlockLogItem> data, OnItemClickListener listener) {
        super(data);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.item_unlock_log;
    }

    @Override
    protected void onBindItem(@NonNull CommonViewHolder holder, int position) {
        UnlockLogResponse.UnlockLogItem item = getData(position);
        // A null item returns early, leaving this row's views and click listener untouched.
        if (item == null) return;

        holder.setText(R.id.tv_name, item.nickname);
        ImageLoader.loadImage((ImageView) holder.getView(R.id.iv_cover), item.icon, 0, DpUtils.dp2px(75), DpUtils.dp2px(75));

        // When the account setting hides badges, the badge is gone whatever the item's flag says.
        // Otherwise it shows only when is_real_account tests true.
        if (!AccountManager.getInstance().isVerifiedBadgeHidden()) {
            holder.getView(R.id.rnrz).setVisibility(com.caldelia.tggy.enumeration.BooleanFlags.isTrue(item.is_real_account) ? View.VISIBLE : View.GONE);
            ((ImageView) holder.getView(R.id.rnrz)).setImageResource(R.drawable.rzbs);
        } else {
            holder.getView(R.id.rnrz).setVisibility(View.GONE);
        }

        TextView tvAge = (TextView) holder.getView(R.id.tv_age);
        tvAge.setText(String.valueOf(item.age));
        Drawable d = ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.ic_female);
        if (d != null) {
            // Bounds are set by hand because setCompoundDrawables does not size drawables itself.
            // A null drawable is still passed on, which leaves no left drawable.
            d.setBounds(0, 0, DpUtils.dp2px(6), DpUtils.dp2px(9));
        }
        tvAge.setCompoundDrawables(d, null, null, null);

        ((TextView) holder.getView(R.id.tv_work)).setText(ProfileManager.getInstance().getWorkName(item.work, "未知"));
        ((TextView) holder.getView(R.id.tv_location)).setText(buildLocation(item));

        // Keeps the text before the first space, so "x y" gives "x". A value with no space, or one
        // that starts with a space, is shown whole, and an empty or null value hides the label
        // entirely.
        String time = firstWord(item.unlock_time);
        ((TextView) holder.getView(R.id.tv_unlock_time)).setText(TextUtils.isEmpty(time) ? "" : "解锁时间：" + time);

        // A new listener on every bind ties the tap to the item bound now, not to one from an
        // earlier bind of this row.
        holder.itemView.setOnClickListener(new ItemClickListener(this, item));
    }

    /**
     * Joins the trimmed distance and the city with "/", so " 3km " and "A" give "3km/A". If either
     * part is empty the other is returned alone, and both empty gives "".
     */
    private static String buildLocation(UnlockLogResponse.UnlockLogItem item) {
        String distance = item.distance == null ? "" : item.distance.trim();
        String city = getCityName(item);
        if (city.isEmpty()) return distance;
        if (distance.isEmpty()) return city;
        return distance + "/" + city;
    }

    private static String getCityName(UnlockLogResponse.UnlockLogItem item) {
        // A city_id of 0 means no city, so the CityManager lookup is skipped.
        if (item.city_id == 0) return "";
        return CityManager.getInstance().getCityName(item.city_id, null, "", false);
    }

    private static String firstWord(String s) {
        if (TextUtils.isEmpty(s)) return "";
        int i = s.indexOf(' ');
        return i > 0 ? s.substring(0, i) : s;
    }
}
