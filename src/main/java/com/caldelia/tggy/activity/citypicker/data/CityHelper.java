package com.caldelia.tggy.activity.citypicker.data;

import android.text.TextUtils;

import com.caldelia.tggy.activity.citypicker.model.City;
import com.caldelia.tggy.business.city.CityManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The city picker's search over the server's city table (CityManager).
 */
public class CityHelper {

    /**
     * The cities whose name or province contains the keyword, in the table's order; the entry's
     * code is the city id.
     */
    public List<City> search(String keyword) {
        List<City> result = new ArrayList<>();
        if (TextUtils.isEmpty(keyword)) {
            return result;
        }
        String key = keyword.trim();
        if (key.isEmpty()) {
            return result;
        }
        List<com.caldelia.tggy.business.city.City> matches = new ArrayList<>();
        for (com.caldelia.tggy.business.city.City city : CityManager.getInstance().cities.values()) {
            if ((city.cityName != null && city.cityName.contains(key))
                    || (city.provinceName != null && city.provinceName.contains(key))) {
                matches.add(city);
            }
        }
        Collections.sort(matches, (a, b) -> Integer.compare(a.cityIndex, b.cityIndex));
        for (com.caldelia.tggy.business.city.City city : matches) {
            result.add(new City(city.cityName, city.provinceName, "", String.valueOf(city.cityId)));
        }
        return result;
    }
}
