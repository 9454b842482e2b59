/*
 * Goods and counters reply: Data carries free-use and coin counts, the purchasable ItemData list,
 * a deposit price string, a highlighted Tips text and a default selection. Nothing here is checked
 * beyond BaseResponse.
 */
package com.caldelia.tggy.net.response.common;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

public class GoodsListTimesResponse extends BaseResponse {

    public static class Data implements NoProguard {

        public int confirmed_free_time; // 能见免费次数
        public int coin_num; // 提速币数量
        public int free_time; // 免费次数
        public List<ItemData> goods_list;
        public String deposit_num; // 提速币价格
        public Tips tips; // 提示语
        // 默认选中项 2 → 选中的是了解过无用项 3 → 选中的是语音聊有用项
        public int default_index;
    }

    /**
     * tips may be absent, and light_index is read against content position by position, so
     * changing one without the other shifts the highlight.
     */
    public static class Tips implements NoProguard {
        public String content; // 里面包含【】，说明【】里面的变色
        // light_index 终端用来标记content文案里面形如 【】 括号里面的文案应该变成色值为0xFFE85060 ,像下面这条content【数量有限，抓紧行动】
        // 就是里面的“数量有限，抓紧行动”变成色值为0xFFE85060
        public int[] light_index; // 描述content文案里面哪些亮起 0默认不高亮，哪些文案应该变成色值为0xFFE85060 [0,1,1,1,0,0,0,1,1,1,0,0,1,1,1] 按照这个数据作用在content，效果如下
        // 【数量有限，抓紧行动】一定能解决问题！
    }

    public static class ItemData implements NoProguard {

        public int type;
        public int time;
        public int price;
        public String goods_name;
        public String statement;
        public String specialty;

    }

    public Data data;

}
