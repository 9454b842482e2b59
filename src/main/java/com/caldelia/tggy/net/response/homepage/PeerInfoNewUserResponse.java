/*
 * Response whose data is just a display string, with no nested object.
 */
package com.caldelia.tggy.net.response.homepage;

import com.caldelia.tggy.net.response.BaseResponse;

/**
 * 申请查看妞妞的真实生活照
 */
public class PeerInfoNewUserResponse extends BaseResponse {

    public String data; //展示文案 例：因对方设置隐私，\n暂不展示原始图片哦

}
