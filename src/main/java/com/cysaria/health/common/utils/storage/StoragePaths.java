/*
 * Builds the picture save path under external storage. getAbsolutePath drops the trailing slash,
 * so a separator is appended again; the directory is not created here.
 */
package com.cysaria.health.common.utils.storage;

import android.os.Environment;

import java.io.File;

/**
 * 保存到相册的图片所在目录（与 data.ImageSaver 相同）
 */
public class StoragePaths {

    /** 以 / 结尾，文件名直接拼在后面 */
    public static String getSaveDirectory() {
        return new File(Environment.getExternalStorageDirectory(), "/healthpal/picture/").getAbsolutePath() + File.separator;
    }
}
