/*
 * Packs a local file into a WsFile for upload and builds attachment URLs. Other helpers recognise
 * server replies that carry a "success:" marker.
 */
package com.cysaria.health.common.utils;

import android.text.TextUtils;

import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.util.FileUtil;

import java.io.File;

public class AttachmentUtil {
    public static WsFile buildAttachment(File file) {
        String data = FileUtil.encodeFile(file);
        WsFile wsfile = new WsFile();
        // Count is the length of the encoded string, not the file's size in bytes.
        wsfile.setCount(data.length());
        wsfile.setData(data);
        wsfile.setName(file.getName());
        // The suffix is whatever follows the last dot of the absolute path, e.g. "jpg" for
        // /a/b/scan.jpg.
        wsfile.setSuffix(file.getAbsolutePath().substring(
                file.getAbsolutePath().lastIndexOf(".") + 1));
        wsfile.setOffset((long) 0);
        return wsfile;
    }

    public static String getImageUrl() {
        return Constants.healthBaseUrl + "health/attachment/image/";
    }

    public static String extractSuccessValue(String value) {
        if (!TextUtils.isEmpty(value) && value.contains("success:")) {
            // Drops the first eight characters, so it assumes the marker opens the value:
            // "success:42" gives "42". A value without the marker gives null.
            return value.substring("success:".length());
        }
        return null;
    }

    public static String getHeaderUrl(String imageId) {
        return Constants.wwwHost + ":8204/auth/user/attachment/" + imageId + "/header/";
    }

    public static boolean isSuccess(String value) {
        return !TextUtils.isEmpty(value) && value.contains("success:");
    }

    /**
     * Makes no check of its own, so call isSuccess first; a value shorter than the prefix throws.
     */
    public static String stripSuccessPrefix(String value) {
        return value.substring("success:".length(), value.length());
    }
}
