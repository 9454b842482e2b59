/*
 * Adapter whose items are string pairs shown in one introduction row layout: the first element
 * goes to tvText1 and the second to tvText2.
 */
package com.caldelia.tggy.business.pay.vip;

import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;

import org.jetbrains.annotations.NotNull;

public class VipIntroduceAdapter extends SimpleAdapter<String[]> {
    public VipIntroduceAdapter() {
        registerSingleItemType(R.layout.vip_introduce_layout);
    }

    @Override
    protected void convertSingle(@NotNull SimpleViewHolder holder, String[] strings) {
        // Each array needs at least two elements, or indexing throws
        // ArrayIndexOutOfBoundsException. Any extra elements are ignored.
        holder.setText(R.id.tvText1,strings[0]);
        holder.setText(R.id.tvText2,strings[1]);
    }

    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
