/*
 * Serializable holder of three public strings, area_code, name_cn and name_en, with no validation.
 */
package com.caldelia.tggy.business.user.account;

import java.io.Serializable;

public class AreaCodeData implements Serializable {
    public String name_cn;
    public String name_en;
    public String area_code;
}
