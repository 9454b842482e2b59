/*
 * Service question reply built as a two-level tree: Data holds a service id and ItemData
 * questions, and each ItemData may list ChildData sub-questions in question_dict. The classes hold
 * data only; isExpand is a mutable boolean kept alongside the parsed fields.
 */
package com.caldelia.tggy.net.response.common;

import com.business.NoProguard;
import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

public class GetServiceDataResponse extends BaseResponse {

    public static class Data implements NoProguard {
        public String service_id;
        public List<ItemData> questions;
    }

    public static class ItemData implements NoProguard {
        public String question;
        public String answer_string;
        public String light_word;
        public String action_type;
        public List<ChildData> question_dict;
        public boolean isExpand;
    }

    public static class ChildData implements NoProguard{
        public String question_l;
        public String answer;
        public String light_word;
        public String action_type;
    }

    public Data data;


}
