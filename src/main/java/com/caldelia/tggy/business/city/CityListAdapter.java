/*
 * Binds three row kinds for the city picker. Type 1 shows the title of a group whose data pairs
 * group info with its child rows, type 2 shows one city's name, and type 3 is the current-location
 * row, whose data is a status sentinel or a map code. The hosting fragment replaces row 0 as
 * location results arrive and supplies refreshListener for the retry view.
 */
package com.caldelia.tggy.business.city;

import android.view.View;

import androidx.annotation.NonNull;

import com.business.adapter.DataEntity;
import com.business.adapter.SimpleTypeAdapter;
import com.business.adapter.SimpleViewHolder;
import com.caldelia.tggy.R;
import com.caldelia.tggy.net.response.common.CityListResponse;

import java.util.List;

import kotlin.Pair;

public final class CityListAdapter extends SimpleTypeAdapter{

    /**
     * Sentinels stored as type 3 row data; any other string is treated as a map code and resolved
     * through CityManager.
     */
    public static final String LOCATING = "locating";
    public static final String UNKNOWN = "unknown";
    public static final String FAILURE = "failure";
    public View.OnClickListener refreshListener;

    public CityListAdapter(@NonNull List<DataEntity> data){
        super(data);

        // Types 1 and 2 share one layout, and only the bound data differs.
        addItemType(1, R.layout.city_list_city_item);
        addItemType(2, R.layout.city_list_city_item);
        addItemType(3, R.layout.city_list_location_city_item);
    }

    @Override
    protected void convert(SimpleViewHolder holder, DataEntity item) {
        switch (holder.getItemViewType()) {
            case 1: {
                holder.setText(R.id.text_view, ((Pair<CityListResponse.Data, List<DataEntity>>) item.getData()).getFirst().title);
                break;
            }
            case 2: {
                holder.setText(R.id.text_view, ((CityListResponse.Data.City) item.getData()).city_name);
                break;
            }
            case 3: {
                String city = (String) item.getData();
                // The refresh view is shown by default and hidden only when the code resolves to a
                // known city, so every status or unresolved code keeps a retry control.
                holder.setVisible(R.id.refresh_view, true);
                switch (city) {
                    case FAILURE:
                        holder.setText(R.id.text_view, "定位失败");
                        break;
                    case UNKNOWN:
                        holder.setText(R.id.text_view, "未知");
                        break;
                    case LOCATING:
                        holder.setText(R.id.text_view, "正在定位");
                        break;
                    default: {
                        City cityObj = CityManager.getInstance().findByAmapCode(city);
                        if (cityObj == null) {
                            holder.setText(R.id.text_view, "未知");
                        } else {
                            holder.setText(R.id.text_view, cityObj.cityName + "(点击切换)");
                            holder.setVisible(R.id.refresh_view, false);
                        }
                    }
                }

                // The listener is set again on each bind, so one assigned after the adapter was
                // built takes effect on the next bind.
                holder.getView(R.id.refresh_view).setOnClickListener(refreshListener);

                break;

            }
        }
    }


}
