/*
 * Annotation whose int constants 1 to 8 name the upload kinds taken by the type field of
 * UploadRequest and UploadImageRequest.
 */
package com.caldelia.tggy.net.request.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation after compiling, so it only documents which values are
 * expected.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface UploadRequestType {
    //1:图片，2:视频，3:人脸照片，4:头像，5:声音，6：动态图片，7 举报，8 新业务人脸图片
    /**
     * 图片
     */
    int IMAGE = 1;
    /**
     * 视频
     */
    int VIDEO = 2;
    /**
     * 人脸图片
     */
    int FACE = 3;
    /**
     * 头像
     */
    int AVATAR = 4;
    /**
     * 声音
     */
    int AUDIO = 5;
    /**
     * 动态
     */
    int DYNAMIC = 6;
    /**
     * 举报
     */
    int REPORT = 7;
    /**
     *新业务认证人脸
     */
    int NEW_FACE = 8;
}
