package com.caldelia.tggy.oss;

import com.caldelia.tggy.upload.FileUploader;

/**
 * The file uploader under the name some screens use: see {@link FileUploader}.
 */
public class OssUploadHelper extends FileUploader {
}
