/*
 * Serializable holder of one area_code string and its two name strings, name_cn and name_en.
 */
package com.caldelia.tggy.business.account;

import java.io.Serializable;

public class AreaCodeData implements Serializable {
    public String area_code;
    public String name_cn;
    public String name_en;
}
