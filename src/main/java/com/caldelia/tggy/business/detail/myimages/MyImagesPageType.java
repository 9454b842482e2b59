/*
 * Grid cell kinds; handleItemClick compares adapter view types against their ordinals.
 */
package com.caldelia.tggy.business.detail.myimages;

public enum MyImagesPageType {
    UPLOAD,
    NORMAL,
    BURN, CHECKING, CHECK_FAILED
}
