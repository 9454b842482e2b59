package com.caldelia.tggy.activity.citypicker.model;

/**
 * A city of the picker's hot/history row.
 */
public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, "", code);
    }
}
