/*
 * Feeds a RecyclerView with three kinds of rows chosen by the runtime class of each City in the
 * shared data list: a located row, a history row holding a nested three-column grid, and plain
 * entry rows inflated from a layout. The located city and its state arrive through setLocatedCity
 * and are redrawn only while that row is visible, with a pending flag that refreshOnIdle clears
 * later. filter jumps the list to an index section worked out by sectionOf. Taps go to one
 * listener, which the history grid shares.
 */
package com.caldelia.tggy.activity.citypicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caldelia.tggy.R;
import com.caldelia.tggy.activity.citypicker.model.City;
import com.caldelia.tggy.activity.citypicker.model.HotCity;
import com.caldelia.tggy.activity.citypicker.model.LocatedCity;

import java.util.List;

/**
 * The city picker's list: the located city first, then the row of cities visited before (a grid),
 * then the entries (provinces, or cities). The located row shows the locating state (123 locating,
 * 132 located, 321 failed, 555 no permission); tapped after a failure it locates again through
 * the listener (a LocationRequester).
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These values are only compared with each other; any other value makes the located row ignore
     * taps.
     */
    public static final int LOCATE_STATE_LOCATING = 123;
    public static final int LOCATE_STATE_SUCCESS = 132;
    public static final int LOCATE_STATE_FAILURE = 321;
    public static final int LOCATE_STATE_NO_PERMISSION = 555;

    private static final int VIEW_TYPE_LOCATION = 10;
    private static final int VIEW_TYPE_HISTORY = 11;
    private static final int VIEW_TYPE_DEFAULT = 12;

    private final Context context;
    /**
     * The list passed in is used as is, not copied: setLocatedCity writes its first element, so
     * the caller sees that change.
     */
    private final List<City> data;
    private List<HotCity> hotCities;
    private int locateState;
    private final boolean hideHistory;
    private boolean headerVisible = true;
    /**
     * Set when the located state changes; it stays set while the row is off screen and is cleared
     * once the row is redrawn.
     */
    private boolean stateChanged;
    /**
     * Null until setLayoutManager runs. While it is null, the located row counts as visible and
     * filter cannot scroll.
     */
    private LinearLayoutManager layoutManager;
    private OnCityItemClickListener listener;

    /**
     * @param data        the rows: a LocatedCity first, the HotCity standing for the history row
     *                    second, then the entries
     * @param hotCities   the cities visited before
     * @param locateState the state of the located row
     * @param hideHistory the picker records no history here, so the history row is left out
     */
    public CityListAdapter(Context context, List<City> data, List<HotCity> hotCities, int locateState, boolean hideHistory) {
        this.context = context;
        this.data = data;
        this.hotCities = hotCities;
        this.locateState = locateState;
        this.hideHistory = hideHistory;
    }

    public void setOnCityClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Whether the located and history rows show their titles. */
    public void setHeaderVisible(boolean visible) {
        // Redraws all rows only when the value actually changes.
        if (headerVisible != visible) {
            headerVisible = visible;
            notifyDataSetChanged();
        }
    }

    /** The cities visited before changed. */
    public void setNewData(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        // Only the history row is redrawn; with no HotCity row in data, nothing is notified.
        int position = historyPosition();
        if (position >= 0) {
            notifyItemChanged(position);
        }
    }

    /**
     * The located row shows this city and state; it is redrawn at once when it is on screen,
     * else when the list comes to rest (refreshOnIdle).
     */
    public void setLocatedCity(LocatedCity city, int state) {
        // A LocatedCity already first is replaced; otherwise the city is inserted in front of the
        // other rows.
        if (!data.isEmpty() && data.get(0) instanceof LocatedCity) {
            data.set(0, city);
        } else {
            data.add(0, city);
        }
        // ORed with the old flag so a change still waiting to be drawn is not lost when the next
        // call brings the same state.
        stateChanged = locateState != state || stateChanged;
        locateState = state;
        // On screen, the row is redrawn even when the state is unchanged, since the city itself
        // may differ. For example, going from 123 to 132 while scrolled away leaves stateChanged
        // true until refreshOnIdle sees row 0 again.
        if (locatedRowOnScreen()) {
            stateChanged = false;
            notifyItemChanged(0);
        }
    }

    /** The list came to rest: redraws the located row if its state changed meanwhile. */
    public void refreshOnIdle() {
        if (stateChanged && locatedRowOnScreen()) {
            stateChanged = false;
            notifyItemChanged(0);
        }
    }

    /** Whether the located row is on screen (or the list is not laid out yet). */
    private boolean locatedRowOnScreen() {
        // findFirstVisibleItemPosition gives -1 when nothing is laid out, which also counts as
        // visible.
        return layoutManager == null || layoutManager.findFirstVisibleItemPosition() <= 0;
    }

    /** Scrolls the list to the first row of the index item (see SideIndexBar). */
    public void filter(String index) {
        if (TextUtils.isEmpty(index) || data == null) {
            return;
        }
        // Linear scan for the first row of the section. Offset 0 brings that row to the top, and
        // an index with no row leaves the list where it is.
        for (int i = 0; i < data.size(); i++) {
            if (index.equals(sectionOf(data.get(i)))) {
                if (layoutManager != null) {
                    layoutManager.scrollToPositionWithOffset(i, 0);
                }
                return;
            }
        }
    }

    /** The index item a row belongs to: "定位", "历史", or the first letter of its pinyin ("#" without one). */
    static String sectionOf(City city) {
        // LocatedCity is tested before HotCity, and both before the pinyin, so the header rows map
        // to their own index items.
        if (city instanceof LocatedCity) {
            return "定位";
        }
        if (city instanceof HotCity) {
            return "历史";
        }
        String pinyin = city.getPinyin();
        if (!TextUtils.isEmpty(pinyin)) {
            // Only an ASCII letter counts: pinyin beijing gives B, while 1st or an empty pinyin
            // gives #.
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return "#";
    }

    private int historyPosition() {
        // The first HotCity row, or -1 when there is none.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof HotCity) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes from the same instanceof checks that onBindViewHolder relies on, so the
        // LocatedCity cast there holds.
        City city = data.get(position);
        if (city instanceof LocatedCity) {
            return VIEW_TYPE_LOCATION;
        }
        if (city instanceof HotCity) {
            return VIEW_TYPE_HISTORY;
        }
        return VIEW_TYPE_DEFAULT;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LOCATION:
                return new LocationViewHolder(context);
            case VIEW_TYPE_HISTORY:
                return new HistoryViewHolder(context);
            default:
                // Inflated with the parent so the layout's own params apply, but not attached,
                // since RecyclerView attaches rows itself.
                return new DefaultViewHolder(LayoutInflater.from(context).inflate(R.layout.cp_list_item_default_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final City city = data.get(position);
        if (holder instanceof LocationViewHolder) {
            bindLocation((LocationViewHolder) holder, (LocatedCity) city);
        } else if (holder instanceof HistoryViewHolder) {
            bindHistory((HistoryViewHolder) holder, city);
        } else {
            DefaultViewHolder row = (DefaultViewHolder) holder;
            row.name.setText(city.getName());
            row.itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCityClicked(row.getAdapterPosition(), city, false);
                }
            });
        }
    }

    private void bindLocation(final LocationViewHolder holder, final LocatedCity city) {
        holder.title.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        holder.name.setText(city.getName());
        // The click reads locateState when tapped, so a state change after binding takes effect
        // without rebinding.
        holder.itemView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (locateState == LOCATE_STATE_SUCCESS) {
                listener.onCityClicked(holder.getAdapterPosition(), city, true);
            } else if (locateState == LOCATE_STATE_FAILURE || locateState == LOCATE_STATE_NO_PERMISSION) {
                if (listener instanceof LocationRequester) {
                    listener.onLocatedCityClicked(new LocatedCity(context.getString(R.string.cp_locating), "", "0"),
                            LOCATE_STATE_LOCATING);
                    ((LocationRequester) listener).requestLocation();
                }
            }
        });
    }

    private void bindHistory(HistoryViewHolder holder, City row) {
        // The row hides when history is switched off or there are no cities to show.
        boolean show = !hideHistory && hotCities != null && !hotCities.isEmpty();
        holder.itemView.setVisibility(show ? View.VISIBLE : View.GONE);
        // A zero height goes with GONE so the hidden row takes no room in the list.
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0));
        holder.title.setVisibility(headerVisible ? View.VISIBLE : View.GONE);
        holder.title.setText(row.getName());
        // Passing null empties the grid while it is hidden. The shared listener makes grid taps
        // arrive like the others, with true as the last argument.
        holder.adapter.setData(show ? hotCities : null);
        holder.adapter.setOnCityClickListener(listener);
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Shared style for the titles of the located and history rows, with 6dp below the text.
     */
    private static TextView title(Context context) {
        TextView title = new TextView(context);
        title.setTextColor(Color.parseColor("#FF999999"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setPadding(0, 0, 0, dp(context, 6));
        return title;
    }

    static final class LocationViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView name;

        LocationViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(context, 12);
            layout.setPadding(pad, pad, pad, pad);
            // Explicit params make the row fill the width, as it is built in code rather than
            // inflated.
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            title = title(context);
            title.setText("当前定位");
            layout.addView(title);
            name = new TextView(context);
            name.setTextColor(Color.parseColor("#FF333333"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            layout.addView(name);
        }
    }

    static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final CityItemAdapter adapter;

        HistoryViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout layout = (LinearLayout) itemView;
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = dp(context, 12);
            layout.setPadding(pad, pad, pad, pad);
            title = title(context);
            layout.addView(title);
            RecyclerView grid = new RecyclerView(context);
            // Three columns; nested scrolling is off so flings scroll the outer list rather than
            // the grid.
            grid.setLayoutManager(new GridLayoutManager(context, 3));
            grid.setNestedScrollingEnabled(false);
            adapter = new CityItemAdapter(context, null);
            grid.setAdapter(adapter);
            layout.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    static final class DefaultViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        DefaultViewHolder(View itemView) {
            super(itemView);
            // The inflated layout must contain a view with id cp_list_item_name, or findViewById
            // returns null here.
            name = itemView.findViewById(R.id.cp_list_item_name);
        }
    }
}
