/*
 * Response that extends the peer-contact payload with a verification flag, a message, and front
 * and back sample image URLs.
 */
package com.caldelia.tggy.net.response.homepage;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class CheckUserResponse extends BaseResponse {
	public Data data;

	/**
	 * Requires data, so the fields inherited from the peer-contact payload can be read once this
	 * returns true.
	 */
	@Override
	public boolean isValid() {
		return super.isValid() && data != null;
	}

	/**
	 * Holds the two sample image URLs that verification_data points to.
	 */
	public static final class verificationData implements Serializable{
		public String  front_url;

		public String  back_url;
	}

	public static final class Data extends PeerContactV2Response.Data {

		/**
		 * 是否需要验证
		 **/
		public boolean verification_required;

		/**
		 * 提醒消息
		 **/
		public String verification_msg;

		/**
		 * 验证数据，正脸和侧脸的示例图
		 **/
		public verificationData	verification_data;

	}
}
