/*
 * Paged homepage query with filters: get_type, an optional city to refresh, optional coordinates,
 * city id, nickname, sex, work and two-element ranges for breast and height. create builds a query
 * for one sex with offset and limit 0. clone copies every filter and the paging values into a new
 * request.
 */
package com.caldelia.tggy.net.model.homepage;

import androidx.annotation.Size;

import com.caldelia.tggy.net.model.BasePagingRequest;

import java.util.List;

public final class GetHomepageRequest extends BasePagingRequest {
    public int get_type;
    /**
     * 需要刷新的城市id
     */
    public Integer refresh_city_id;
    /**
     * Boxed Float, so coordinates can be left null.
     */
    public Float lon;
    public Float lat;

    public int city_id;
    public String nickname;
    public int sex;
    public int work;
    @Size(2)
    public List<String> breast;
    @Size(2)
    public List<Integer> height; // 身高， 格式如 [160,170]

    /**
     * Example: create(2) gives offset 0, limit 0, sex 2, and every other field keeps its default.
     */
    public static GetHomepageRequest create(int sex){
        GetHomepageRequest request = new GetHomepageRequest(0,0);
        request.sex = sex;
        return request;
    }

    public GetHomepageRequest(int offset, int limit) {
        super(offset, limit);
    }

    @Override
    public GetHomepageRequest clone() {
        // Passes the current inherited offset and limit to the new request.
        GetHomepageRequest request = new GetHomepageRequest(offset,limit);
        request.get_type = this.get_type;
        request.lon = this.lon;
        request.lat = this.lat;
        request.city_id = this.city_id;

        // Lists are shared by reference, so changing the contents of breast or height through the
        // clone also changes them in the original.
        request.breast = this.breast;
        request.height = this.height;

        request.refresh_city_id = this.refresh_city_id;
        request.nickname = this.nickname;
        request.sex = this.sex;
        request.work = this.work;
        return request;
    }
}
