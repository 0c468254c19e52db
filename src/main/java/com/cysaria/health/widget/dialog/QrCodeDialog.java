/*
 * Shows a dialog with a QR code for the logged-in user. The constructor shows the dialog, sizes
 * the image to a square two thirds of the screen width and generates the code. The content is the
 * user id encoded by CodecUtils with a fixed prefix, and the code is drawn with a bitmap. That
 * bitmap is the user's avatar, loaded on a worker thread, or the app icon when there is no avatar
 * or the load fails. refresh regenerates the code, and show reopens the same dialog.
 */
package com.cysaria.health.widget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.data.CodecUtils;
import com.cysaria.health.libs.zxing.activity.QrCodeDecoder;

import java.util.concurrent.ExecutionException;

public class QrCodeDialog {

  private AlertDialog dialog;

  private Activity activity;

  private ImageView qrImage;

  public QrCodeDialog(Activity activity) {
    this.activity = activity;
    initDialog();
  }

  /**
   * Returns a BitmapDrawable's own bitmap as it is. Other drawables are drawn into a new RGB_565
   * bitmap at their intrinsic size, and a ColorDrawable into a 1x1 one. Returns null for a null
   * drawable or when the allocation runs out of memory.
   */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    Bitmap bitmap = null;
    if (drawable != null) {
      if (drawable instanceof BitmapDrawable) {
        BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
        return bitmapDrawable.getBitmap();
      }
      try {
        if (drawable instanceof ColorDrawable) {
          bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
        } else {
          bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
      } catch (OutOfMemoryError e) {

      }
    }
    return null;
  }

  /**
   * Runs on a worker thread. Glide's get() blocks until the avatar is loaded at 500x500, and only
   * the image update is posted to the UI thread. A failed load falls back to the app icon, while
   * an interrupt leaves the image unchanged.
   */
  private void loadQrCode(final String content) {
    try {
      final Bitmap bitmap = Glide.with(activity).asBitmap().load(Constants.imageUrl + App.getInstance().getLoginInfo().getAvatar()).submit(500, 500).get();
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          String qrContent = "UPU" + content;
          qrImage.setImageBitmap(QrCodeDecoder.createQrCode(qrContent, 500, bitmap));
        }
      });
    } catch (ExecutionException e) {
      e.printStackTrace();
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          Bitmap icon = drawableToBitmap(activity.getResources().getDrawable(R.drawable.icon));
          qrImage.setImageBitmap(QrCodeDecoder.createQrCode("UPU" + content, 500, icon));
        }
      });
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  private void initDialog() {
    View view = View.inflate(activity, R.layout.dialog_qr_code, null);
    dialog = new AlertDialog.Builder(activity).create();
    qrImage = (ImageView) view.findViewById(R.id.img_pic);
    dialog.show();
    dialog.setContentView(view);
    resizeQrImage();
  }

  private void resizeQrImage() {
    ViewGroup.LayoutParams params = qrImage.getLayoutParams();
    WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    // For example, a 1080-pixel-wide display gives 720 for both the width and the height.
    params.width = (int) (display.getWidth() / 3f * 2);
    params.height = params.width;
    qrImage.setLayoutParams(params);
    generateQrCode();
  }

  private void generateQrCode() {
    // Computed on the calling thread before any worker starts, so the avatar path and the icon
    // path encode the same content.
    final String content = CodecUtils.base64Encode(App.getInstance().getLoginInfo().getUserId(), Constants.secretKey());
    // With no avatar path, the code is built right away on this thread with the app icon.
    if (!TextUtils.isEmpty(App.getInstance().getLoginInfo().getAvatar())) {
      new Thread(new Runnable() {
        @Override
        public void run() {
          loadQrCode(content);
        }
      }).start();
    } else {
      Bitmap bitmap = drawableToBitmap(activity.getResources().getDrawable(R.drawable.icon));
      String nowContent = "UPU" + content;
      qrImage.setImageBitmap(QrCodeDecoder.createQrCode(nowContent, 500, bitmap));
    }
  }

  /**
   * Rebuilds the code from the current login info, so a changed avatar or user id is picked up.
   */
  public void refresh() {
    generateQrCode();
  }


  /**
   * The constructor already shows the dialog; this reopens it after it has been dismissed.
   */
  public void show() {
    if (dialog != null) {
      dialog.show();
    }
  }
}
