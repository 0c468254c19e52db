// Stand-in for SmartCamera's SmartCameraView (me.pqpo.smartcameralib, JitPack only, native scanner):
// a CameraView with a scan mask over it; cropJpegImage decodes the JPEG and hands back the Bitmap.
package me.pqpo.smartcameralib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;

import com.google.android.cameraview.CameraView;

/**
 * A camera view with a full-size mask overlay; scanning only sets a flag and cropping only decodes
 * the whole JPEG, with no edge detection.
 */
public class SmartCameraView extends CameraView {
    private MaskView maskView;
    private boolean scanning;

    public interface CropCallback {
        void onCropped(Bitmap bitmap);
    }

    public SmartCameraView(Context context) {
        this(context, null);
    }

    public SmartCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaskView(new MaskView(context));
    }

    public MaskView getMaskView() {
        return maskView;
    }

    public void setMaskView(MaskView maskView) {
        if (maskView != this.maskView) {
            removeView(this.maskView);
            this.maskView = maskView;
            addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void startScan() {
        scanning = true;
    }

    public void stopScan() {
        scanning = false;
    }

    public void cropJpegImage(byte[] jpeg, CropCallback callback) {
        callback.onCropped(jpeg == null ? null : BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
    }
}
