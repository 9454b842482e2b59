/*
 * Response listing provinces, each with an id, a title and its cities. isValid rejects the whole
 * response unless the base check passes, the province list is not empty and every province has at
 * least one city.
 */
package com.caldelia.tggy.net.model.common;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BaseResponse;
import com.caldelia.tggy.util.StringUtil;

import java.util.List;

public final class CityListResponse extends BaseResponse {
    public List<Data> data;

    @Override
    public boolean isValid() {
        if(!super.isValid())return false;
        // Checked before the loop below, which iterates this.data.
        if(StringUtil.isEmpty(data))return false;
        // One null province, or one with a null or empty cities list, fails the whole response:
        // two provinces where the second has no cities gives false.
        for(Data data : this.data)
            if(data==null||data.cities==null||data.cities.isEmpty())return false;
        return true;
    }

    public static final class Data implements BaseModel {
        public int province_id;
        public String title; // 标题
        public List<City> cities;

        public static final class City implements BaseModel {
            public int city_id;
            public String city_name;
            public String amap_code;
        }
    }
}
