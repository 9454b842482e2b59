package com.caldelia.tggy.business.upload;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.caldelia.tggy.business.upload.videocompressor.CompressVideoException;
import com.evan.wang.utils.UriUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Triple;

/**
 * File helpers of the video upload: the path of a picked video, its size and bitrate, and copying
 * it into the upload file.
 */
public class VideoFileUtil {

    protected VideoFileUtil() {
    }

    /** Copies source over target; false when the copy fails. */
    public static boolean copyFile(File source, File target) {
        if (source == null || target == null || !source.isFile()) {
            return false;
        }
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            target.delete();
            return false;
        }
    }

    /** The file path of the video an ACTION_PICK result names; null when there is none. */
    public static String getPath(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        return UriUtils.getPath(context, data.getData());
    }

    /**
     * Width, height and bitrate (bits per second) of a video file.
     *
     * @throws CompressVideoException with a message for the user when the file is no readable video
     */
    public static Triple<Integer, Integer, Integer> getVideoInfo(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            throw new CompressVideoException("视频文件不存在");
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            if (TextUtils.isEmpty(width) || TextUtils.isEmpty(height)) {
                throw new CompressVideoException("无法读取视频信息");
            }
            return new Triple<>(Integer.parseInt(width), Integer.parseInt(height),
                    TextUtils.isEmpty(bitrate) ? 0 : Integer.parseInt(bitrate));
        } catch (CompressVideoException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new CompressVideoException("无法读取视频信息", e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
