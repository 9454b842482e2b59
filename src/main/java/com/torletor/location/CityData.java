/*
 * Plain data holder for a province list, where each entry carries a title, a province_id and its
 * cities by id and name.
 */
package com.torletor.location;

import com.business.NoProguard;

import java.io.Serializable;
import java.util.List;

public class CityData implements NoProguard {
    public List<Data> data;

    public static final class Data implements Serializable {
        public String title;
        public int province_id;

        public List<City> cities;

        public static final class City implements NoProguard {
            public int city_id;
            public String city_name;
        }
    }
}
