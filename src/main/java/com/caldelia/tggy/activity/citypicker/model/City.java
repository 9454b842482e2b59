package com.caldelia.tggy.activity.citypicker.model;

import java.io.Serializable;

/**
 * An entry of the city picker list: a name with its province, the pinyin it sorts under and a
 * code (here the server's city or province id as text).
 */
public class City implements Serializable {

    public String name;
    public String province;
    public String pinyin;
    public String code;
    public String city_id;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
        this.city_id = code;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getCode() {
        return code;
    }
}
