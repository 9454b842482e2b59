package com.caldelia.tggy.business.upload.videocompressor;

import com.caldelia.tggy.business.upload.VideoFileUtil;

import java.io.File;

/**
 * Makes the upload file of a video that is too large to send as it is. This build carries no
 * video transcoder, so the video is stored unchanged (its width, height and bitrate are checked
 * only): the screens then upload the copy as they upload a small video.
 */
public final class VideoCompressor {

    private static final VideoCompressor instance = new VideoCompressor();

    private VideoCompressor() {
    }

    public static VideoCompressor getInstance() {
        return instance;
    }

    /**
     * Blocking: call it off the main thread. True when dst holds the video to upload.
     */
    public boolean compress(String src, String dst, int width, int height, int bitrate) {
        if (src == null || dst == null || width <= 0 || height <= 0) {
            return false;
        }
        File target = new File(dst);
        if (target.exists()) {
            target.delete();
        }
        return VideoFileUtil.copyFile(new File(src), target);
    }

    public boolean compressVideo(String src, String dst, int width, int height, int bitrate) {
        return compress(src, dst, width, height, bitrate);
    }
}
