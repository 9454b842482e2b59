/*
 * Holds the data for the task home screen: a WeChat server account with an image URL, a list of
 * rule lines, the current and buyable point counts, and the task list. Each task carries a button
 * label, a description, an active value, points, an id, a name and a jump_place string.
 * WeChatServer and TaskList are inner, non-static classes, so every instance of them belongs to an
 * enclosing Data.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GetTaskMainResponse extends BaseResponse {

    public Data data;

    public static final class Data implements Serializable {
        public WeChatServer wechat_server;
        public String[] integral_rules;
        public int current_integral;
        public int can_buy_integral;
        public List<TaskList> task_list;

        public class WeChatServer implements Serializable{
            public String account;
            public String img_url;
        }
        public class TaskList implements Serializable{
            public String button_content;
            public String task_desc;
            public int task_active;
            public int task_integral;
            public int task_id;
            public String task_name;
            public String jump_place;
        }
    }
}
