/*
 * Response model whose data is a list of audio items, each with a file URL, a status code and a
 * duration.
 */
package com.caldelia.tggy.net.model.user;

import com.caldelia.tggy.net.model.BaseResponse;

import java.util.List;

public final class UserAudioResponse extends BaseResponse {

    public List<ItemAudio> data;

    public static class ItemAudio extends BaseResponse {
        public String file_url;
        public int file_status;
        public int audio_duration;
    }
}
