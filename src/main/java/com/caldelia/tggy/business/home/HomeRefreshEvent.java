package com.caldelia.tggy.business.home;

import com.caldelia.tggy.business.city.City;

/**
 * Posted by the home screen: 1 reload, 2 a new city.
 */
public class HomeRefreshEvent extends CityChangeEvent {

    public HomeRefreshEvent(int type) {
        super(type, null);
    }

    public HomeRefreshEvent(int type, City city) {
        super(type, city);
    }
}
