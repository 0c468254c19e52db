/*
 * Encodes text into a black-and-white QR bitmap, decodes QR text from a bitmap, and sorts decoded
 * text by its prefix. decodeBitmap shrinks large pictures with scaleDown and runs decode on a new
 * thread. decode tries three binarizer setups, and the outcome is posted to the main looper. On
 * success the scaled copy passes to the callback; on failure it is recycled here. parseQrText
 * stands apart and works on any decoded string.
 */
package com.cysaria.health.libs.zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the app's QR codes (with an optional logo in the middle) and reads a QR code out of a
 * picture. The app's codes are "UP" + a kind letter + the content: D doctor (101), U user (102),
 * M medication guide (103), R registration (105).
 */
public class QrCodeDecoder {

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_DOCTOR = 101;
    public static final int TYPE_USER = 102;
    public static final int TYPE_MEDICATION_GUIDE = 103;
    public static final int TYPE_REGISTRATION = 105;

    /**
     * Pictures whose longer side exceeds this many pixels are scaled down before decoding.
     */
    private static final int DECODE_MAX_SIDE = 800;

    public interface QrDecodeCallback {
        /** bitmap is the working copy the code was read from (the caller may recycle it), or null. */
        void onSuccess(Bitmap bitmap, String qrText);

        void onFailure();
    }

    /**
     * Immutable pair returned by parseQrText: one of the TYPE_ constants and the text after the
     * three-character prefix, or the whole text for TYPE_UNKNOWN.
     */
    public static class QrDecodeResult {
        private final int type;
        private final String content;

        QrDecodeResult(int type, String content) {
            this.type = type;
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }
    }

    /** A size x size QR code of text; logo, if given, is drawn over the centre fifth. Null on failure. */
    public static Bitmap createQrCode(String text, int size, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Level H keeps the code readable while the logo covers its centre; the margin is one
        // module of quiet zone.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            // Empty text makes zxing throw IllegalArgumentException; that and WriterException are
            // both caught so the method returns null.
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // Each set matrix cell becomes a black pixel and every other one white, filled row by row
        // into a size × size array.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        if (logo != null) {
            // The logo square is a fifth of the side and centred: for size 500 it spans (200, 200)
            // to (300, 300), and the null source rect stretches the whole logo into it.
            int side = size / 5;
            int left = (size - side) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(left, left, left + side, left + side), null);
        }
        return bitmap;
    }

    /** Reads a QR code from bitmap off the UI thread; the callback runs on the UI thread. */
    public static void decodeBitmap(final Bitmap bitmap, final QrDecodeCallback callback) {
        // Created before the null check but only used on the worker path; a null bitmap fails at
        // once on the calling thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        if (bitmap == null) {
            callback.onFailure();
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap work = scaleDown(bitmap);
                final String text = decode(work);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            // Only a scaled copy is handed over; when the original was decoded
                            // directly, null is passed, so the caller never recycles a bitmap it
                            // already holds.
                            callback.onSuccess(work != bitmap ? work : null, text);
                        } else {
                            // On failure a scaled copy is freed here; the original is never
                            // recycled by this class.
                            if (work != bitmap) work.recycle();
                            callback.onFailure();
                        }
                    }
                });
            }
        }).start();
    }

    public static QrDecodeResult parseQrText(String qrText) {
        // Needs "UP" plus a kind letter: "UPD123" gives TYPE_DOCTOR with content "123", "UPD"
        // gives TYPE_DOCTOR with empty content, and "UPX1" or "hello" gives TYPE_UNKNOWN with the
        // whole text.
        if (qrText != null && qrText.length() >= 3 && qrText.startsWith("UP")) {
            String content = qrText.substring(3);
            switch (qrText.charAt(2)) {
                case 'D':
                    return new QrDecodeResult(TYPE_DOCTOR, content);
                case 'U':
                    return new QrDecodeResult(TYPE_USER, content);
                case 'M':
                    return new QrDecodeResult(TYPE_MEDICATION_GUIDE, content);
                case 'R':
                    return new QrDecodeResult(TYPE_REGISTRATION, content);
            }
        }
        // Null text also ends here, giving TYPE_UNKNOWN with null content.
        return new QrDecodeResult(TYPE_UNKNOWN, qrText);
    }

    private static Bitmap scaleDown(Bitmap bitmap) {
        // Keeps the aspect ratio: 1600 × 1200 gives scale 0.5 and 800 × 600, while a bitmap at or
        // under 800 on its longer side is returned unchanged.
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= DECODE_MAX_SIDE) return bitmap;
        float scale = (float) DECODE_MAX_SIDE / side;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        // TRY_HARDER makes each try spend more time searching the picture for a code.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        // All three read the same luminance source; the second uses one global threshold instead
        // of local blocks, and the third repeats the hybrid pass with PURE_BARCODE added.
        BinaryBitmap[] tries = {new BinaryBitmap(new HybridBinarizer(source)),
                new BinaryBitmap(new GlobalHistogramBinarizer(source)),
                new BinaryBitmap(new HybridBinarizer(source))};
        for (int i = 0; i < tries.length; i++) {
            // The last try reads the picture as nothing but a code (a saved QR image), where the
            // finder search can miss.
            if (i == tries.length - 1) hints.put(DecodeHintType.PURE_BARCODE, Boolean.TRUE);
            try {
                // A new reader is made for each try; any exception moves on to the next, and null
                // is returned after all three fail.
                Result result = new QRCodeReader().decode(tries[i], hints);
                return result.getText();
            } catch (Exception e) {
                // not found this way; try the next
            }
        }
        return null;
    }
}
