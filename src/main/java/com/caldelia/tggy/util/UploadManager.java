package com.caldelia.tggy.util;

import com.caldelia.tggy.upload.FileUploader;

/**
 * The file uploader under the name some screens use: see {@link FileUploader}.
 */
public class UploadManager extends FileUploader {
}
