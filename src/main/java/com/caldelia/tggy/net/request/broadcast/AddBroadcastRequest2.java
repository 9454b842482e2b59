/*
 * Request bound to the addBroadcast endpoint. Each public field is sent under the key named in its
 * @RequestParam annotation.
 */
package com.caldelia.tggy.net.request.broadcast;

import com.business.network.annotation.RequestParam;
import com.caldelia.tggy.constants.ApiConstants;
import com.caldelia.tggy.net.request.BaseRequest;

import java.util.List;

public final class AddBroadcastRequest2 extends BaseRequest {
	public AddBroadcastRequest2() {
		// The endpoint is fixed here, and no field is set, so callers fill the fields after
		// construction.
		super(ApiConstants.Api.addBroadcast);
	}

	/**
	 * 广播类型
	 */
	@RequestParam(key = "broadcast_type")
	public int broadcast_type;

	/**
	 * 广播附言
	 */
	@RequestParam(key = "ex_content")
	public String ex_content;

	/**
	 * 广播正文
	 */
	@RequestParam(key = "content")
	public String content;

	/**
	 * 城市id
	 */
	@RequestParam(key = "city_id")
	public int city_id;

	/**
	 * 约会时间
	 */
	@RequestParam(key = "appoint_date")
	public String appoint_date;

	/**
	 * 创建时间
	 */
	@RequestParam(key = "create_time")
	public String create_time;

	/**
	 * 广播标签
	 */
	@RequestParam(key = "label")
	public List<String> label;

	/**
	 * 图片数组
	 */
	@RequestParam(key = "img_data")
	public List<String> img_data;

	/**
	* 发送广播确认提交
	**/
	@RequestParam(key = "confirm_add")
	public int confirm_add;
}
