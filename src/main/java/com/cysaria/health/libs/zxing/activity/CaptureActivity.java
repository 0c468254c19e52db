/*
 * Runs a scan loop. Once camera permission is granted, startCamera opens the camera and posts
 * scanTask, which takes one picture. onPictureTaken hands the JPEG to decode, which reads it on a
 * new thread. Back on the UI thread it either returns the text and finishes, or reposts scanTask
 * after SCAN_INTERVAL. The shared MultiFormatReader gets its format, charset and result-point
 * hints once in onCreate. onPause removes any pending scanTask and stops the camera, and onResume
 * restarts the loop when the permission is already held.
 */
package com.cysaria.health.libs.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.android.cameraview.CameraView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.cysaria.health.R;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.libs.zxing.view.ViewfinderCallback;
import com.cysaria.health.libs.zxing.view.ViewfinderView;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * 扫码: the camera with the viewfinder over it. Each picture the camera takes is read with zxing (QR
 * codes and the reports' Code 128 bar codes) off the UI thread, the next one after SCAN_INTERVAL,
 * until one holds a code: its text goes back to the caller as "result" with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity {

    /**
     * 两次取景之间的间隔
     */
    private static final long SCAN_INTERVAL = 500;

    private CameraView cameraView;
    /**
     * Shared by every decode thread; read is synchronized so only one picture uses it at a time,
     * and every use ends with reset.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    /**
     * Posted on cameraView so it runs on the UI thread; each run requests one picture, and the
     * next run is only scheduled after that picture has been decoded, so the loop is paced by
     * decoding rather than a fixed timer.
     */
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            cameraView.takePicture();
        }
    };

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before requestPermission below and before onResume reads permissionRequest.
        createPermissionRequest();
        setContentView(R.layout.activity_capture);
        cameraView = (CameraView) findViewById(R.id.camera_view);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricting the reader to QR and Code 128 keeps zxing from trying every other format on
        // each picture.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // zxing reports candidate points found while decoding to this callback, which is given the
        // viewfinder view.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                new ViewfinderCallback((ViewfinderView) findViewById(R.id.viewfinder_view)));
        reader.setHints(hints);
        // The callback is registered before the camera can start, so the very first picture
        // already reaches decode.
        cameraView.addCallback(new CameraView.Callback() {
            @Override
            public void onPictureTaken(CameraView camera, byte[] data) {
                decode(data);
            }
        });
        // On a fresh grant the camera starts from this callback; onResume also calls startCamera
        // when the permission is already held, so both paths may run.
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                startCamera();
            }
        }, getString(R.string.scan_camera_permission), Manifest.permission.CAMERA);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (permissionRequest.isGranted(Manifest.permission.CAMERA)) {
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        // Pending scans are removed before the camera stops, so takePicture is not called
        // afterwards; a decode still in flight checks isCameraOpened before it reschedules.
        cameraView.removeCallbacks(scanTask);
        cameraView.stop();
        super.onPause();
    }

    private void startCamera() {
        cameraView.start();
        // Removing before posting keeps at most one pending scanTask when startCamera runs twice,
        // for example from both onGranted and onResume.
        cameraView.removeCallbacks(scanTask);
        cameraView.post(scanTask);
    }

    private void decode(final byte[] jpeg) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // JPEG decoding and the zxing read run on this worker thread; only the result
                // handling returns to the UI thread.
                final String text = read(jpeg);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A found code ends the activity with its text; otherwise the next picture
                        // is scheduled only while the activity is not finishing and the camera is
                        // still open, so a stop in onPause ends the loop until startCamera runs
                        // again.
                        if (text != null) {
                            setResult(RESULT_OK, new Intent().putExtra("result", text));
                            finish();
                        } else if (!isFinishing() && cameraView.isCameraOpened()) {
                            cameraView.postDelayed(scanTask, SCAN_INTERVAL);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * The text of the code in the picture, or null.
     */
    private synchronized String read(byte[] jpeg) {
        // Data that BitmapFactory cannot decode yields null, so a bad picture just leads to the
        // next try.
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The whole picture is copied into an ARGB int array of width × height entries, e.g. 1920
        // × 1080 gives 2,073,600 ints, about 8 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Recycled straight after the copy, since only the pixel array is used from here on.
        bitmap.recycle();
        try {
            // decodeWithState uses the hints set once in onCreate instead of resetting them on
            // every call.
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            // No code found, or a checksum or format failure, all mean the caller tries the next
            // picture.
            return null;
        } finally {
            // Runs on success and on failure, clearing the reader's state before the next picture.
            reader.reset();
        }
    }
}
