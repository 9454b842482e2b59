/*
 * Requests one page of the homepage list, narrowed by city, location, nickname, sex and get_type.
 * create() builds a first-page request for a given sex. clone() copies every field into a new
 * request, so a caller can change the copy without touching the original.
 */
package com.caldelia.tggy.net.request.homepage;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BasePagingRequest;

/**
 * 首页列表接口
 */
public final class GetHomepageRequest extends BasePagingRequest {

    public GetHomepageRequest(int page) {
        super(ApiConstants.HomepagePaths.target, page);
    }

    /**
     * The page is always 1 here, and every other field keeps its default of 0 or null.
     */
    public static GetHomepageRequest create(int sex) {
        GetHomepageRequest request = new GetHomepageRequest(1);
        request.sex = sex;
        return request;
    }

    /**
     * 获取信息的类型
     */
    @RequestParam(key = "get_type")
    public int get_type;

    /**
     * Float and Integer are boxed types, so lon, lat and refresh_city_id can be null, unlike the
     * int fields.
     */
    @RequestParam(key = "lon")
    public Float lon;

    @RequestParam(key = "lat")
    public Float lat;

    @RequestParam(key = "city_id")
    public int city_id;

    @RequestParam(key = "refresh_city_id")
    public Integer refresh_city_id;

    @RequestParam(key = "nickname")
    public String nickname;

    @RequestParam(key = "sex")
    public int sex;

    @Override
    public GetHomepageRequest clone() {
        // Builds the copy through the page constructor rather than super.clone(), so any field
        // added to this class must also be copied below or the clone loses it.
        GetHomepageRequest cloneRequest = new GetHomepageRequest(this.page);
        cloneRequest.get_type = this.get_type;
        cloneRequest.lon = this.lon;
        cloneRequest.lat = this.lat;
        cloneRequest.city_id = this.city_id;
        cloneRequest.refresh_city_id = this.refresh_city_id;
        cloneRequest.nickname = this.nickname;
        cloneRequest.sex = this.sex;
        return cloneRequest;
    }
}
