/*
 * Carries the parameters for posting a broadcast. The constructor hands the addBroadcast path to
 * BaseRequest, and callers fill the public fields, each tied to a key by @RequestParam.
 */
package com.caldelia.tggy.net.request.broadcast;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.util.List;

public final class AddBroadcastRequest extends BaseRequest {

    public AddBroadcastRequest() {
        super(ApiConstants.BroadcastPaths.addBroadcast);
    }

    /**
     * 内容
     */
    @RequestParam(key = "content")
    public String content;

    /**
     * 拼单时间
     */
    @RequestParam(key = "appoint_date")
    public String appoint_date;

    /**
     * 标签列表
     */
    @RequestParam(key = "label")
    public List<String> label;

    /**
     * 图片列表
     */
    @RequestParam(key = "img_data")
    public List<String> img_data;

    /**
     * Has no initializer, so like the other String and List fields it stays null unless the caller
     * sets it.
     */
    @RequestParam(key = "create_time")
    public String create_time;

    /**
     * 是否直接添加
     */
    @RequestParam(key = "confirm_add")
    public int confirm_add;

    /**
     * Stays 0 unless assigned, as confirm_add does, while allow_join below starts at 1.
     */
    @RequestParam(key = "city_id")
    public int city_id;

    /**
     * 是否即时入群
     */
    @RequestParam(key = "allow_join")
    public int allow_join = 1;

    /**
     * Null unless a caller assigns it.
     */
    @RequestParam(key = "ex_content")
    public String ex_content;
}
