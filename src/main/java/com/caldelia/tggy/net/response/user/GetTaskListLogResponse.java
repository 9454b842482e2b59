/*
 * Describes a paged task log response. The paging base class reaches the rows in two steps:
 * getRootData returns the data object, and that object's getData returns the integra_log list.
 * Either step yields null when its field is absent. Each row holds a task name, a time and a
 * points change, all kept as strings.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

public final class GetTaskListLogResponse extends BasePagingResponse<GetTaskListLogResponse.RootData.TaskLogData> {

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }


    public static final class RootData extends BasePagingResponse.RootData<RootData.TaskLogData> {

        public List<TaskLogData> integra_log;

        @Nullable
        @Override
        public List<TaskLogData> getData() {
            return integra_log;
        }

        public static final class TaskLogData implements Serializable {
            public String task_name;
            public String create_time;
            public String integral_change;
        }
    }
}
