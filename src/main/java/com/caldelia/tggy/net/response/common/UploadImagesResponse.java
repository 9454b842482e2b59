/*
 * Multi-image upload reply whose data is a bare ArrayList of strings.
 */
package com.caldelia.tggy.net.response.common;

import com.caldelia.tggy.net.response.BaseResponse;

import java.util.ArrayList;

public final class UploadImagesResponse extends BaseResponse {

    public ArrayList<String> data;

}
