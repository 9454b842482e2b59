/*
 * Shows a list of cities as rounded, centered text buttons built in code. setData replaces the
 * contents and redraws, and each bound button reports its tap through the listener with the city
 * and true as the last argument.
 */
package com.caldelia.tggy.activity.citypicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.activity.citypicker.model.HotCity;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the picker's history row: one button per city visited before; a tap picks the city.
 */
public class CityItemAdapter extends RecyclerView.Adapter<CityItemAdapter.ViewHolder> {

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    private final Context context;
    /**
     * The adapter fills its own list, so later changes to the list handed in are not seen until
     * setData runs again; null gives an empty grid.
     */
    private final List<HotCity> cities = new ArrayList<>();
    private OnCityItemClickListener listener;

    public CityItemAdapter(Context context, List<HotCity> cities) {
        this.context = context;
        setData(cities);
    }

    public void setData(List<HotCity> data) {
        cities.clear();
        if (data != null) {
            cities.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView name = new TextView(context);
        name.setGravity(Gravity.CENTER);
        name.setSingleLine(true);
        name.setTextColor(Color.parseColor("#FF333333"));
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Padding is 8dp and each margin is half of it; at density 2.0 that is 16px padding and
        // 8px margins.
        int pad = dp(8);
        name.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#FFF5F7FA"));
        background.setCornerRadius(dp(4));
        name.setBackground(background);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(pad / 2, pad / 2, pad / 2, pad / 2);
        name.setLayoutParams(params);
        return new ViewHolder(name);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final HotCity city = cities.get(position);
        holder.name.setText(city.getName());
        // The listener and the position are read at tap time, so a listener set after binding
        // still receives taps.
        holder.name.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCityClicked(holder.getAdapterPosition(), city, true);
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    private int dp(float dp) {
        // Converts dp to pixels with the screen density and truncates, e.g. 4dp at density 2.75
        // gives 11.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
