/*
 * Response for a coin price list. The payload holds a price list, an index into it, integral
 * figures, deposit strings and introduction entries. Validity depends on the index pointing at an
 * existing price entry.
 */
package com.caldelia.tggy.net.response.common;

import com.caldelia.tggy.util.ListUtils;
import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public final class GetGoodsListCoinResponse extends BaseResponse {

	public Data    data;

	/**
	 * Checks the base response, a non-null payload and a non-empty price_list, then requires 0 <=
	 * index < size. With three prices, for example, index 2 passes, while 3 or -1 fails. A true
	 * result lets callers read price_list.get(index) directly.
	 */
	@Override
	public boolean isValid() {
		if (super.isValid() && data != null && ListUtils.isNotEmpty(data.price_list)) {
			if (data.index >= 0 && data.index < data.price_list.size()) {
				return true;
			}
		}
		return false;
	}

	public static final class Data implements Serializable {

		/**
		可用积分
		**/
		public int available_integral;

		public int integral_exchange_rate;

        /**
         价格列表
         **/
		public List< PriceList > price_list;

		/**
		 * Position in price_list; isValid rejects values outside its bounds.
		 */
		public int index;

        /**
         保证金
         **/
		public String real_deposit_num;

        /**
        保证金
        **/
		public String deposit_num;

		/**
		 * Each entry is a string array, and nothing here fixes its length.
		 */
		public List< String []> coin_introduce;

		public List<IconData> coin_introduce_inner;

		public List<IconData> coin_introduce_outer;

		/**
		 官方公众号
		 **/
		public String wechat_surface;

		/**
		 微信内容
		 **/
		public String wechat_surface_msg;

		/**
		 补充说明
		 **/
		public String introduce_content;

		/**
		 错误信息
		 **/
		public String fail_note;

		public static final class PriceList implements Serializable {

            /**
            金币数量
            **/
			public int coin_amount;

			/**
			* 消耗积分
			* */
			public int integral_cost;

            /**
            金额
            **/
			public int price;

            /**
            中文价格
            **/
			public String price_cn;

			public String price_each_m_cn;

			public String specialty;


			public String  statement;

			public String  statement_front;

			public String  statement_rear;

            /**
            类型
            **/
			public int type;

		}
	}

	/**
	 * Title, content and image URL for one introduction entry. Both the inner and the outer
	 * introduction lists use this type.
	 */
	public static final class IconData implements Serializable
	{
		public String title;

		public String content;

		public String img_url;
	}
}
