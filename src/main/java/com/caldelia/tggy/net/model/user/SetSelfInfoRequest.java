/*
 * Request body for updating the user's profile, mirroring most GetSelfInfoResponse fields. It
 * offers two factories. One sets only sex, leaving every other field at its Java default: null for
 * objects and 0 for ints. The other copies the fields shared with a fetched profile, leaving out
 * province_id and the response-only name and status strings.
 */
package com.caldelia.tggy.net.model.user;

import androidx.annotation.NonNull;

import com.caldelia.tggy.net.model.BaseRequest;

import java.util.List;

public final class SetSelfInfoRequest extends BaseRequest {
    public String nickname;
    public int sex;
    public int age;
    public int city_id;
    /**
     * 工作类型
     */
    public int work;
    /**
     * 是否目前单身
     */
    public int is_single;
    /**
     * 体重
     */
    public int weight;
    /**
     * 身高
     */
    public int height;
    /**
     * 罩杯
     */
    public String breast;
    /**
     * 约会予方式
     */
    public List<Integer> date_type;
    /**
     * 支出类型
     */
    public String pay_type;
    public List<Integer> label;
    /**
     * 胸围
     */
    public int chest_circumference;
    public String qq;
    public String wechat;
    /**
     * self_introduce has no counterpart in GetSelfInfoResponse, so create(response) leaves it
     * null.
     */
    public String self_introduce;
    public String icon;

    /**
     * 创建只含性别的request
     */
    @NonNull
    public static SetSelfInfoRequest create(int sex) {
        SetSelfInfoRequest request = new SetSelfInfoRequest();
        request.sex = sex;

        return request;
    }

    /**
     * 根据个人资料响应生成一个请求对象
     */
    @NonNull
    public static SetSelfInfoRequest create(@NonNull GetSelfInfoResponse response) {
        // response.data is read without a check, so pass only a response whose isValid returned
        // true; a null data throws NullPointerException at the first field read.
        SetSelfInfoRequest request = new SetSelfInfoRequest();
        GetSelfInfoResponse.Data data = response.data;
        request.nickname = data.nickname;
        request.sex = data.sex;
        request.age = data.age;
        request.city_id = data.city_id;
        request.work = data.work;
        request.is_single = data.is_single;
        request.weight = data.weight;
        request.height = data.height;
        request.breast = data.breast;
        // The lists are assigned, not copied, so changing request.date_type or request.label also
        // changes the lists held by the response.
        request.date_type = data.date_type;
        request.pay_type = data.pay_type;
        request.label = data.label;
        request.chest_circumference = data.chest_circumference;
        request.qq = data.qq;
        request.wechat = data.wechat;
        request.icon = data.icon;
        return request;
    }
}
