/*
 * Shows the logged-in user's QR code. The user id is encoded by CodecUtils.base64Encode with
 * Constants.secretKey(), given the fixed prefix "UPU" and drawn as a 500 px code with an image in
 * it. When the user has a head photo id, the avatar is fetched with a blocking Glide call on a new
 * thread and the result is posted back to the UI thread. Otherwise, or if that fetch fails, the
 * app icon is used. The loading dialog opened by generateQrCode is dismissed on each of these
 * paths.
 */
package com.cysaria.health.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.data.CodecUtils;
import com.cysaria.health.libs.zxing.activity.QrCodeDecoder;

import java.util.concurrent.ExecutionException;

/**
 * 显示当前用户的二维码
 */
public class MyQrCodeActivity extends BaseActivity {
    private ImageView qrCodeView;
    private LoadingDialog loadingDialog;

    /**
     * Drawable转换成Bitmap
     *
     * @param drawable
     *            Drawable
     * @return Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        // Returns null for a null drawable or when the bitmap cannot be allocated. A
        // BitmapDrawable gives back its own backing bitmap instead of a new one.
        Bitmap bitmap = null;
        if (drawable != null) {
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                try {
                    // A ColorDrawable reports an intrinsic size of -1, which createBitmap rejects,
                    // so it is drawn into a 1x1 bitmap instead. RGB_565 has no alpha channel, so
                    // transparent areas lose their transparency.
                    if (drawable instanceof ColorDrawable) {
                        bitmap = Bitmap.createBitmap(1, 1,
                                Bitmap.Config.RGB_565);
                    } else {
                        bitmap = Bitmap
                                .createBitmap(drawable.getIntrinsicWidth(),
                                        drawable.getIntrinsicHeight(),
                                        Bitmap.Config.RGB_565);
                    }
                    Canvas canvas = new Canvas(bitmap);
                    // The bounds are set to the full canvas, so the drawable fills the whole
                    // bitmap.
                    drawable.setBounds(0, 0, canvas.getWidth(),
                            canvas.getHeight());
                    drawable.draw(canvas);
                } catch (OutOfMemoryError e) {
                    // If memory runs out, null is returned instead of the error being thrown to
                    // the caller.
                    bitmap = null;
                }
            }
        }
        return bitmap;
    }


    /**
     * Blocks until Glide has loaded the avatar, so it must run off the main thread; generateQrCode
     * starts a new thread for it. All view changes are then posted with runOnUiThread.
     */
    private void loadQrCodeWithAvatar(final String code) {
        try {
            // The image URL is Constants.imageUrl followed by the head photo id, requested at
            // 500x500.
            final Bitmap bitmap = Glide.with(MyQrCodeActivity.this).asBitmap()
                    .load(Constants.imageUrl+App.getInstance().getLoginInfo().getHeadPhotoId())
                    .submit(500, 500).get();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The "UPU" prefix and the 500 px size must match the other two paths, so that
                    // every path produces the same code content.
                    String qr = "UPU" + code;
                    Bitmap bmp = QrCodeDecoder.createQrCode(qr,500, bitmap);
                    qrCodeView.setImageBitmap(bmp);
                    hideLoadingDialog();
                }
            });
        } catch (ExecutionException | InterruptedException e) {
            // When the avatar fetch fails, the code is drawn with the app icon instead, still on
            // the UI thread.
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Bitmap icon = drawableToBitmap(getResources().getDrawable(R.drawable.icon));
                    qrCodeView.setImageBitmap(QrCodeDecoder.createQrCode("UPU" + code, 500, icon));
                    hideLoadingDialog();
                }
            });
        }
    }

    /**
     * 生成二维码
     */
    private void generateQrCode() {
        // Shows the dialog, encodes the user id and then chooses between the avatar path
        // (asynchronous) and the icon path (synchronous).
        qrCodeView = (ImageView) findViewById(R.id.qrcode);

        showLoadingDialog();

        // The encoded id is final, so the background thread can read it.
        final String encoded = CodecUtils.base64Encode(App.getInstance().getLoginInfo().getId(), Constants.secretKey());

        // The avatar is fetched only when a head photo id exists; otherwise there is nothing to
        // build the URL from.
        if(!TextUtils.isEmpty(App.getInstance().getLoginInfo().getHeadPhotoId())){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadQrCodeWithAvatar(encoded);
                }
            }).start();
        }else{

            // This branch runs entirely on the calling UI thread, because no download is needed.
            Bitmap bitmap = drawableToBitmap(getResources().getDrawable(R.drawable.icon));

            String qr="UPU" +encoded;

            Bitmap bmp = QrCodeDecoder.createQrCode(qr,
                    500, bitmap);

            qrCodeView.setImageBitmap(bmp);

            hideLoadingDialog();
        }
    }

    public void showLoadingDialog(){
        // The dialog is created once and reused by later calls.
        if(loadingDialog == null){
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), false);
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog(){
        // Does nothing if the dialog was never created.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_qrcode);
        generateQrCode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still open when the activity is destroyed.
        if(loadingDialog != null){
            loadingDialog.dismiss();
        }
    }
}
