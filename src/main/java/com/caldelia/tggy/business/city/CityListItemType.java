/*
 * An IntDef, kept only in source, that limits annotated ints to 1, 2 or 3 for province, city and
 * location list items.
 */
package com.caldelia.tggy.business.city;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        CityListItemType.PROVINCE,
        CityListItemType.CITY,
        CityListItemType.LOCATION
})
public @interface CityListItemType {
    int PROVINCE = 1;
    int CITY = 2;
    int LOCATION = 3;
}
