/*
 * Builds the profile update sent to the self-info service path. It is built in one of two ways:
 * the one-argument factory gives a blank profile with only sex set, and the other factory copies
 * an existing profile from a GetSelfInfoResponse so the caller can change a few fields and send
 * the rest back as they were.
 */
package com.caldelia.tggy.net.request.user;

import androidx.annotation.NonNull;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;
import com.caldelia.tggy.net.response.user.GetSelfInfoResponse;

import java.util.ArrayList;
import java.util.List;

public final class SetSelfInfoRequest extends BaseRequest {

    @RequestParam(key = "album_image")
    public ArrayList<String> album_image = new ArrayList<>();

    /**
     * Every other primitive field stays 0, string fields stay null, and album_image and burns
     * start as empty lists.
     */
    @NonNull
    public static SetSelfInfoRequest create(int sex) {
        SetSelfInfoRequest request = new SetSelfInfoRequest();
        request.sex = sex;
        return request;
    }

    public SetSelfInfoRequest() {
        super(ApiConstants.ServicePaths.SET_SELF_INFO);
    }


    @RequestParam(key = "nickname")
    public String nickname;

    @RequestParam(key = "sex")
    public int sex;

    @RequestParam(key = "age")
    public int age;

    @RequestParam(key = "city_id")
    public int city_id;

    @RequestParam(key = "work")
    public int work;

    @RequestParam(key = "is_single")
    public int is_single;

    @RequestParam(key = "weight")
    public int weight;

    @RequestParam(key = "height")
    public int height;

    @RequestParam(key = "breast")
    public String breast;

    public ArrayList<Integer> burns = new ArrayList<>();

    @RequestParam(key = "pay_type")
    public String pay_type;

    @RequestParam(key = "label")
    public List<Integer> label;

    @RequestParam(key = "chest_circumference")
    public int chest_circumference;

    @RequestParam(key = "qq")
    public String qq;

    @RequestParam(key = "wechat")
    public String wechat;

    @RequestParam(key = "icon")
    public String icon;

    public ArrayList<Integer> new_user_refuse;

    @NonNull
    public static SetSelfInfoRequest create(@NonNull GetSelfInfoResponse response) {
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
        request.pay_type = data.pay_type;
        request.label = data.label;
        request.chest_circumference = data.chest_circumference;
        request.qq = data.qq;
        request.wechat = data.wechat;
        request.icon = data.icon;
        request.new_user_refuse = data.new_user_refuse;
        return request;
    }
}
