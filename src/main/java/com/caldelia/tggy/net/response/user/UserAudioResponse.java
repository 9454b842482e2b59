/*
 * Models the user audio reply as a bare list of clips with no paging; each clip has a file URL, a
 * duration and a file status.
 */
package com.caldelia.tggy.net.response.user;

import com.caldelia.tggy.net.response.BaseResponse;

import java.util.List;

public final class UserAudioResponse extends BaseResponse {
    public List<ItemAudio> data;

    public static class ItemAudio extends BaseResponse {
        public String file_url;
        public int audio_duration;
        public int file_status;
    }
}
