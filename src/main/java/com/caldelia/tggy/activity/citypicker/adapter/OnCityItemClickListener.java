package com.caldelia.tggy.activity.citypicker.adapter;

import com.caldelia.tggy.activity.citypicker.model.City;
import com.caldelia.tggy.activity.citypicker.model.LocatedCity;

/**
 * Taps in the city picker's lists.
 */
public interface OnCityItemClickListener {

    /**
     * A row was tapped. comeFromSearchList: the entry is certainly a city (search results, the
     * located and the history cities); otherwise it may be a province of the list.
     */
    void onCityClicked(int position, City city, boolean comeFromSearchList);

    /** The located row changes to this city and state (e.g. "locating" when it is tapped again). */
    void onLocatedCityClicked(LocatedCity city, int state);
}
