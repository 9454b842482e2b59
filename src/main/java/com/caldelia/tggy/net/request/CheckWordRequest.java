/*
 * Request that posts chat text to the word-check path. confirm_send stays 0 unless set, and
 * visit_from defaults to the chat-screen value 1.
 */
package com.caldelia.tggy.net.request;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants.CheckWordPaths;

public class CheckWordRequest extends BaseRequest {

    public CheckWordRequest() {
        super(CheckWordPaths.CHECK_WORD);
    }
    /**
     * 聊天内容
     */
    @RequestParam(key = "check_word")
    public String check_word;

    /**
     * 是否确定发送.取值：0 否 1 是
     */
    @RequestParam(key = "confirm_send")
    public int confirm_send;

    /**
     * 访问来源，取值：1 聊天界面
     */
    @RequestParam(key = "visit_from")
    public int visit_from = 1;
}
