/*
 * Paging response for image lists: the outer data field holds a RootData whose own data list holds
 * image entries. The two getter overrides hand these to the BasePagingResponse base type so shared
 * paging code can reach them.
 */
package com.caldelia.tggy.net.model.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BasePagingResponse;

import java.util.List;

public final class UserImgResponse extends BasePagingResponse<UserImgResponse.RootData.Data> {

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<RootData.Data> {
        @Nullable
        @Override
        public List<Data> getData() {
            return data;
        }

        public List<Data> data;

        public static final class Data implements BaseModel {
            public String img_url;
            public int file_status;
            public int is_confirm_file;
            public int is_snap_chat;
        }
    }
}
