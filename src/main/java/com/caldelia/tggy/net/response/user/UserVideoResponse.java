/*
 * Models a paged reply of user videos. getRootData hands the data block to BasePagingResponse, and
 * RootData.getData exposes its list, where each video has a file URL, a price, a view count and a
 * file status.
 */
package com.caldelia.tggy.net.response.user;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

public final class UserVideoResponse extends BasePagingResponse<UserVideoResponse.RootData.Data> {

    /**
     * The fully qualified names refer to the same nested RootData and Data types that the shorter
     * names would.
     */
    public UserVideoResponse.RootData data;

    @Nullable
    @Override
    public UserVideoResponse.RootData getRootData() {
        return data;
    }

    public final static class RootData extends BasePagingResponse.RootData<UserVideoResponse.RootData.Data> {
        public List<UserVideoResponse.RootData.Data> data;

        @Nullable
        @Override
        public List<UserVideoResponse.RootData.Data> getData() {
            return data;
        }

        public final static class Data implements Serializable {
            public String file_url;
            public int price;
            public int read_num;
            public int file_status;
        }
    }
}
