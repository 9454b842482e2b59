package com.caldelia.tggy.helper;

import com.caldelia.tggy.upload.FileUploader;

/**
 * The file uploader under the name some screens use: see {@link FileUploader}.
 */
public class OssUploader extends FileUploader {
}
