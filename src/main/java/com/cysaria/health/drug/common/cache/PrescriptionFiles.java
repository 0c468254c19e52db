/*
 * Returns a "prescription" subdirectory under the app's image directory, creating it when needed.
 * It returns null when there is no image directory or the subdirectory cannot be made.
 */
package com.cysaria.health.drug.common.cache;

import android.content.Context;

import com.cysaria.health.common.utils.FileUtil;

import java.io.File;

public final class PrescriptionFiles {

    public static File getPrescriptionDir(Context context) {
        File root = FileUtil.getImageDirectory(context);
        if (root != null) {
            File destDir = new File(root, "/prescription/");
            // mkdirs returns false when the directory already exists, so the exists check is what
            // accepts one created earlier.
            if (destDir.mkdirs() || (destDir.exists() && destDir.isDirectory())) {
                return destDir;
            }
        }
        return null;
    }

}
