/*
 * Holds a result that Gson fills from JSON, mapping the camelCase keys sKey and xDeviceId onto the
 * snake_case fields, and resolves one data string from either of two nesting shapes.
 */
package com.caldelia.tggy.business.user.face;

import com.business.NoProguard;
import com.google.gson.annotations.SerializedName;

public final class FaceCollectResultBean implements NoProguard {

	@SerializedName("sKey")
	public String s_key;

	@SerializedName("xDeviceId")
	public String device_id;

	public Data data;

	/**
	 * Returns data.nameValuePairs.data when both are present. Otherwise it falls back to
	 * data.data, which may also be null. Returns null when data itself is missing.
	 */
	public String resolveDataParam() {
		if (data == null) return null;
		if (data.nameValuePairs == null || data.nameValuePairs.data == null) return data.data;
		return data.nameValuePairs.data;
	}

	public static final class Data implements NoProguard {

		@SerializedName("nameValuePairs")
		public NameValuePairs nameValuePairs;

		public String data;
	}

	public static final class NameValuePairs implements NoProguard {
		public String app;
		public String data;
	}
}
