/*
 * Paging response for video lists, built like the image version: data holds a RootData whose data
 * list holds entries with file URL, status, read count and price. getRootData and getData expose
 * these to the base type.
 */
package com.caldelia.tggy.net.model.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BasePagingResponse;

import java.util.List;

public final class UserVideoResponse extends BasePagingResponse<UserVideoResponse.RootData.Data> {

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }

    public static final class RootData extends BasePagingResponse.RootData<RootData.Data> {
        public List<Data> data;

        @Nullable
        @Override
        public List<Data> getData() {
            return data;
        }

        public static final class Data implements BaseModel {
            public String file_url;
            public int file_status;
            public int read_num;
            public int price;
        }
    }
}
