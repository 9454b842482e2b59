/*
 * Paged response listing a peer's pictures and videos. getRootData returns the deserialized data,
 * and RootData.getData hands its data list to the paging base as the page items.
 */
package com.caldelia.tggy.net.response.homepage;

import androidx.annotation.Nullable;

import com.caldelia.tggy.net.response.BasePagingResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 获取图片和视频列表
 */
public final class PeerImgVideoResponse extends BasePagingResponse<PeerImgVideoResponse.RootData.Data> {

    public static final class RootData extends BasePagingResponse.RootData<PeerImgVideoResponse.RootData.Data> {
        public List<Data> data;

        @Nullable
        @Override
        public List<Data> getData() {
            return data;
        }

        /**
         * Each item is one file; file_type tells whether file_url points to a picture or a video.
         */
        public static final class Data implements Serializable {
            public int description; //描述
            public int file_type; //文件类型  0--图片  1--视频
            public int is_self; // 1 是 0 否
            public String file_url;
        }
    }

    public RootData data;

    @Nullable
    @Override
    public RootData getRootData() {
        return data;
    }
}
