/*
 * Immutable city record passed between screens as the selection result, plus two shared
 * whole-country constants. Identity rests on the numeric city id alone, so equals and hashCode
 * ignore names, codes, indices and the mutable fields.
 */
package com.caldelia.tggy.business.city;

import com.caldelia.tggy.net.response.common.CityListResponse;

import java.io.Serializable;

public final class City implements Serializable {

    public final int cityId;
    public final String cityName;
    public final String amapCode;

    public final int provinceId;
    public final String provinceName;

    public final int provinceIndex;
    public final int cityIndex;
    public final int cityInProvinceIndex;
    public boolean needUse = false;
    public int lastCityId;

    /**
     * Id 0 with -1 province id and indices; the list screen maps a response entry whose city_id is
     * 0 to this constant instead of looking it up.
     */
    public static final City NATIONWIDE = new City(0, "全国", "", -1, "", -1, -1, -1);
    public static final CityListResponse.Data.City ALL_CITY = new CityListResponse.Data.City();

    static {
        ALL_CITY.city_name = "全国";
    }

    //region 构造

    public City(int cityId, String cityName, String amapCode, int provinceId, String provinceName, int provinceIndex, int cityIndex, int cityInProvinceIndex) {
        this.cityId = cityId;
        this.cityName = cityName;
        this.amapCode = amapCode;

        this.provinceId = provinceId;
        this.provinceName = provinceName;

        this.provinceIndex = provinceIndex;
        this.cityIndex = cityIndex;
        this.cityInProvinceIndex = cityInProvinceIndex;
    }

    //endregion

    //region 代理

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        City city = (City) o;
        // Two instances with the same cityId are equal even when names or amapCode differ, so map
        // and set lookups match by id only.
        return cityId == city.cityId;
    }

    @Override
    public int hashCode() {
        return cityId;
    }

    public Float mLat;
    public Float mLon;
    //endregion

}
