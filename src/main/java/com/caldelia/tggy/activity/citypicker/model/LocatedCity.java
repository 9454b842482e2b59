package com.caldelia.tggy.activity.citypicker.model;

/**
 * The picker's first row: the city the device was located in.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }
}
