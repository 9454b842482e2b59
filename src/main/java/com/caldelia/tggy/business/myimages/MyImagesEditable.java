package com.caldelia.tggy.business.myimages;

/**
 * A page of the photo album that can switch into the mode for selecting and deleting images.
 */
public interface MyImagesEditable {

    void setEditMode(boolean editMode);
}
