/*
 * Binds a list of City entries to rows of the default list item layout, each row showing the
 * entry's name, and passes a tap to the registered OnCityItemClickListener. The list is kept as
 * the given reference and not copied, so later changes to it show only after a notify call.
 */
package com.caldelia.tggy.activity.citypicker.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.citypicker.model.City;

import java.util.List;

/**
 * The cities of one province, shown after the province was tapped; a tap picks the city.
 */
public class SubCityListAdapter extends RecyclerView.Adapter<SubCityListAdapter.ViewHolder> {

    static final class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cp_list_item_name);
        }
    }

    private final Context context;
    private final List<City> cities;
    /**
     * Set after construction; while it is null, taps do nothing.
     */
    private OnCityItemClickListener listener;

    public SubCityListAdapter(Context context, List<City> cities) {
        this.context = context;
        this.cities = cities;
    }

    public void setOnCityClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cp_list_item_default_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final City city = cities.get(position);
        holder.name.setText(city.getName());
        // The listener is read when the tap happens, not when the row is bound, so a listener set
        // later still gets taps on rows already shown.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition gives the row's current position, which can differ from the
                // bound position after the list changes; false means the listener does not treat
                // the entry as certainly a city.
                listener.onCityClicked(holder.getAdapterPosition(), city, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return cities == null ? 0 : cities.size();
    }
}
