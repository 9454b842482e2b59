/*
 * Response whose payload holds a remaining time and an int result code.
 */
package com.caldelia.tggy.net.response.common;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;

public final class CheckUserResultResponse extends BaseResponse {

	public Data    data;

	/**
	 * True only when the base check passes and data is non-null, so callers can read data without
	 * checking it again.
	 */
	@Override
	public boolean isValid() {
        return super.isValid() && data != null;
    }

	public static final class Data implements Serializable {

		/**
        剩余时间
        **/
		public int    left_time;

        /**
        结果
        **/
		public int    result;

	}
}
