/*
 * Moves file content to and from Base64 text. encodeFile reads a whole file into memory and
 * returns it encoded. writeEncoded decodes text and writes the bytes to a file, creating missing
 * parent directories first. Read, decode and write failures are logged through the class logger,
 * not thrown, but writeEncoded still throws IOException from file creation and from closing.
 */
package com.cysaria.ksoap.client.health.util;

import com.cysaria.ksoap.client.health.util.codec.binary.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Logger;

public class FileUtil {

    private final static Logger logger = Logger.getLogger(FileUtil.class.getName());

    public static String encodeFile(File file) {

        ByteArrayOutputStream encodedData = new ByteArrayOutputStream();
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The file is copied in 1024-byte chunks into memory, so memory use grows with file
            // size.
            byte[] buf = new byte[1024];
            int read;
            while ((read = is.read(buf)) != -1) {
                encodedData.write(buf, 0, read);
            }
            // The value is returned from inside try, and the finally block still closes the stream
            // before the caller gets it.
            return Base64.encodeBase64String(encodedData.toByteArray());
        } catch (FileNotFoundException e) {
            logger.warning(e.getMessage());
        } catch (IOException e) {
            logger.warning(e.getMessage());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    logger.warning(e.getMessage());
                }
            }
        }
        // The caller receives null when the file is missing or a read fails and must check for it.
        return null;
    }

    public static void writeEncoded(String encodedData, File file) throws IOException {
        // Null text writes nothing and leaves any existing file untouched.
        if (encodedData == null) {
            return;
        }
        if (file != null && !file.exists()) {
            // Parent directories are created before createNewFile, which cannot create a file in a
            // directory that does not exist.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            file.createNewFile();
        }
        FileOutputStream fos = null;
        try {
            // Any exception from decoding, opening or writing is caught below and only logged, so
            // the method then returns normally.
            byte[] data = Base64.decodeBase64(encodedData.getBytes());
            fos = new FileOutputStream(file);
            fos.write(data);
        } catch (Exception e) {
            logger.warning("Failed to save");
            logger.warning(e.getMessage());
        } finally {
            if (fos != null) {
                // close sits outside any try, so a failure while closing reaches the caller as
                // IOException.
                fos.close();
            }
        }
    }
}
