/*
 * Lists the tile kinds of the images grid; the adapter uses each constant's ordinal as its view
 * type, so reordering the constants changes those values.
 */
package com.caldelia.tggy.business.myimages;

public enum MyImagesPageType {

    UPLOAD,
    NORMAL,
    BURN,
    CHECKING,
    CHECK_FAILED,
}
