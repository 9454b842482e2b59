/*
 * Models a paged reply of user photos. getRootData hands the data block to BasePagingResponse, and
 * RootData.getData exposes its image list. Each image carries integer flags for burn after
 * reading, ownership, view permission and review status.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

public final class UserImgResponse extends BasePagingResponse<UserImgResponse.RootData.Data> {
    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public final static class RootData extends BasePagingResponse.RootData<RootData.Data> {
        public List<Data> data;

        @Nullable
        @Override
        public List<Data> getData() {
            // Returns null when the reply has no image list, so callers of the base class must
            // allow for it.
            return data;
        }

        public final static class Data implements Serializable {
            public String img_url;
            public int is_snap_chat;//是否是阅后即焚
            public int is_self;//是否是自己
            public int is_confirm_file;//是否有权限查看
            public int file_status;//文件状态 0.待审核 1.审核通过 2.审核不通过
        }
    }
}
