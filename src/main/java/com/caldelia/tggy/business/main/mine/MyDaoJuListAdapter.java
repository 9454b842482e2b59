/*
 * Shows the user's props with icon, name, remaining count and description. Recharge and use taps
 * are forwarded to an optional ItemActionListener together with the row's layout position. The
 * count badge gets one solid background when left_num is zero or less and another when it is
 * positive. A use tap reaches the listener only when a listener is set and left_num is above zero;
 * otherwise a toast is shown.
 */
package com.caldelia.tggy.business.main.mine;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.adapter.SimpleAdapter;
import com.business.adapter.SimpleViewHolder;
import com.hjq.shape.view.ShapeTextView;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.user.getPropslistResponse;

import com.business.util.ToastUtils;

import org.jetbrains.annotations.NotNull;

public final class MyDaoJuListAdapter extends SimpleAdapter<getPropslistResponse.RootData.ItemData> {

    /**
     * Null until setOnItemActionListener is called. With no listener, recharge taps do nothing.
     */
    private ItemActionListener listener;

    public MyDaoJuListAdapter() {
        setLayoutId(R.layout.item_daoju);
    }

    @Override
    public void convert(@NotNull SimpleViewHolder holder, getPropslistResponse.RootData.ItemData data) {
        super.convert(holder, data);
        Glide.with(holder.getView(R.id.icon).getContext()).load(data.prop_icon).into((ImageView) holder.getView(R.id.icon));
        holder.setText(R.id.title,data.prop_name);
        holder.setText(R.id.tv_num,"待使用·"+data.left_num);
        holder.setText(R.id.desc,data.prop_desc);
        // tv_num is cast to ShapeTextView so that its shape background can be rebuilt for each
        // row.
        ShapeTextView tv_num = (ShapeTextView) holder.getView(R.id.tv_num);
        ShapeTextView tv_use = (ShapeTextView) holder.getView(R.id.tv_use);
        // The badge is recolored on every bind because a recycled row keeps the previous item's
        // background. For example, left_num 0 takes the first color and left_num 2 takes the
        // second.
        if(data.left_num<=0) {
            tv_num.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFC3BEBE")).intoBackground();
        }else{
            tv_num.getShapeDrawableBuilder().setSolidColor(Color.parseColor("#FFFF731C")).intoBackground();
        }
        // Listeners are reset on every bind, so a recycled row reports the data it shows now.
        holder.getView(R.id.tv_recharge).setOnClickListener(v -> onRechargeClick(holder, data, v));
        holder.getView(R.id.tv_use).setOnClickListener(v -> onUseClick(data,holder,v));
    }

    private void onRechargeClick(SimpleViewHolder holder, getPropslistResponse.RootData.ItemData data, View v) {
        if(listener!=null){
            // The layout position is read at tap time rather than at bind time.
            listener.onRecharge(holder.getLayoutPosition(),data);
        }
    }

    private void onUseClick( getPropslistResponse.RootData.ItemData data,SimpleViewHolder holder, View v) {
        if(listener!=null && data.left_num>0){
            listener.onUse(holder.getLayoutPosition(),data);
        }else{
            ToastUtils.show("暂无可用道具，快去兑换吧");
        }
    }

    public interface ItemActionListener{
        void onUse(int position, getPropslistResponse.RootData.ItemData data);
        void onRecharge(int position, getPropslistResponse.RootData.ItemData data);
    }

    public void setOnItemActionListener(ItemActionListener listener){
        this.listener = listener;
    }
}
