/*
 * Paged response for a peer's files: getRootData returns RootData, and its getData returns entries
 * that each hold an int file_type, an int description and a file URL. PeerInfoBasicResponse reuses
 * this entry type for its file_data list.
 */
package com.caldelia.tggy.net.model.homepage;

import androidx.annotation.Nullable;

import com.caldelia.tggy.core.util.BaseModel;
import com.caldelia.tggy.net.model.BasePagingResponse;

import java.util.List;

public final class PeerImgVideoResponse extends BasePagingResponse<PeerImgVideoResponse.RootData.Data> {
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
            public int file_type;
            public int description;
            public String file_url;
        }
    }
}
