/*
 * Encodes a fixed string into a 500-pixel QR bitmap with a solid red 100×100 logo, decodes it back
 * through QrCodeDecoder's callback, and checks the text survives. Native graphics mode makes the
 * bitmaps carry real pixels, and the bare Application keeps the app's own startup out of the test.
 */
package com.cysaria.health.libs.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QrCodeDecoderTest {

    @Test
    public void cardCodeWithLogoDecodesToWhatWasEncoded() throws InterruptedException {
        Bitmap logo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        Bitmap code = QrCodeDecoder.createQrCode("UPUMTIzNDU2Nzg5", 500, logo);

        // A one-element array lets the anonymous callback store a result that the test thread then
        // reads.
        final String[] read = new String[1];
        QrCodeDecoder.decodeBitmap(code, new QrCodeDecoder.QrDecodeCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, String qrText) {
                read[0] = qrText;
            }

            @Override
            public void onFailure() {
                // A failure writes a non-null marker, so the wait loop stops and the assertion
                // reports the failure.
                read[0] = "failed";
            }
        });
        // Decoding reports back asynchronously. Up to 500 passes of a 20 ms sleep plus a
        // main-looper idle, about ten seconds at most, stop as soon as either callback has
        // written.
        for (int i = 0; i < 500 && read[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("UPUMTIzNDU2Nzg5", read[0]);
    }
}
