package com.caldelia.tggy.business.upload;

/**
 * The video file helpers under the name some screens use: see {@link VideoFileUtil}.
 */
public class VideoFileUtils extends VideoFileUtil {
}
