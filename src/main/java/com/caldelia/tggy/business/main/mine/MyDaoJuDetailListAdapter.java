/*
 * Fills each prop-detail row with the prop's name and its expiry text. The expiring-soon label
 * shows only when expires_soon equals 1; any other value hides it.
 */
package com.caldelia.tggy.business.main.mine;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.user.getPropslistResponse;

import org.jetbrains.annotations.NotNull;

/**
 * Description:道具使用详情列表
 */
public final class MyDaoJuDetailListAdapter extends SimpleAdapter<getPropslistResponse.RootData.ItemData> {
    public MyDaoJuDetailListAdapter() {
        setLayoutId(R.layout.item_daoju_detail);
    }

    @Override
    public void convert(@NotNull SimpleViewHolder holder, getPropslistResponse.RootData.ItemData data) {
        super.convert(holder, data);
        // setText returns the holder, so the two text updates are chained.
        holder.setText(R.id.title,data.prop_name).setText(R.id.tv_date,"有效期至 "+data.expire_time);
        holder.setVisible(R.id.tv_time_out, data.expires_soon == 1);
    }
}
