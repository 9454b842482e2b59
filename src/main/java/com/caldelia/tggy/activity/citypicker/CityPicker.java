package com.caldelia.tggy.activity.citypicker;

import android.content.Context;

import com.caldelia.tggy.activity.citypicker.data.CityHelper;

/**
 * Entry of the city picker: the search over the city table (it needs no context here).
 */
public final class CityPicker {

    private CityPicker() {
    }

    public static CityHelper create(Context context) {
        return new CityHelper();
    }
}
