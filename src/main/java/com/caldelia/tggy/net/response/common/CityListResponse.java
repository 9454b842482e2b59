/*
 * City list reply grouped by province, each Data entry holding a province id, title and its City
 * list; isValid checks the whole nested structure.
 */
package com.caldelia.tggy.net.response.common;

import com.caldelia.tggy.util.ValidationUtils;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public final class CityListResponse extends BaseResponse {

    public static final class Data implements Serializable {

        public static final class City implements Serializable {

            public int city_id;
            public String city_name;
            public String amap_code;

        }

        public int province_id;
        public String title;
        public List<City> cities;

    }

    public List<Data> data;

    @Override
    public boolean isValid() {
        if (!super.isValid()) {
            return false;
        }
        if (ValidationUtils.isEmpty(data)) {
            return false;
        }
        for (Data item : data) {
            if (item == null || item.cities == null || item.cities.isEmpty()) {
                return false;
            }
        }
        return true;
    }

}
