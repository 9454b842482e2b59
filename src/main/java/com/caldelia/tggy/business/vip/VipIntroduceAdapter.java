/*
 * Shows each vip_introduce entry, a String[] pair, as one row of vip_introduce_layout, with the
 * first element in tvText1 and the second in tvText2.
 */
package com.caldelia.tggy.business.vip;

import com.caldelia.tggy.R;
import com.caldelia.tggy.core.adapter.SimpleAdapter;
import com.caldelia.tggy.core.adapter.SimpleViewHolder;

import org.jetbrains.annotations.NotNull;

public class VipIntroduceAdapter extends SimpleAdapter<String[]>{

    public VipIntroduceAdapter() {
        this.setSingleLayout(R.layout.vip_introduce_layout);
    }

    @Override
    protected void convertSingle(@NotNull SimpleViewHolder helper, String[] strings) {
        // Each array needs at least two elements, or indexing throws while the row binds.
        helper.setText(R.id.tvText1,strings[0]);
        helper.setText(R.id.tvText2,strings[1]);

    }

    /**
     * Adds nothing to the base binding.
     */
    @Override
    public void onBindViewHolder(SimpleViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }
}
