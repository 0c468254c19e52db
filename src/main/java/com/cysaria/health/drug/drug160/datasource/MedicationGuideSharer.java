/*
 * Shares a medication guide in one io-thread pipeline of three steps. It renders the
 * NestedScrollView into a bitmap and writes it as a PNG in the prescription directory. It uploads
 * that file through HealthApi.uploadFile. It then submits the guide, with the uploaded picture and
 * an expiry time, as a GoodsTemplateDetail through ShoppingService. The share string built from
 * the guide is emitted and reaches the ObjectCallback on the main thread, and any failed step ends
 * in onFail.
 */
package com.cysaria.health.drug.drug160.datasource;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.cache.PrescriptionFiles;
import com.cysaria.health.drug.common.entity.MedicationGuide;
import com.cysaria.health.drug.drug160.entity.drug.ExpiryDate;
import com.cysaria.ksoap.client.health.entity.GoodsTemplateDetail;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.health.app.HealthApi;
import com.cysaria.ksoap.client.health.service2.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class MedicationGuideSharer extends BaseModel {
  /**
   * The height is the sum of the children's heights, not the view's visible height, so the bitmap
   * covers the whole scrolled content. For example, children 800 and 1200 px tall give a 2000 px
   * bitmap as wide as the view. A zero width or total height makes Bitmap.createBitmap throw, and
   * Observable.create turns that into onError.
   */
  private Bitmap captureScrollView(NestedScrollView nestedScrollView) {
    int scrollViewHeight = 0;
    for (int i = 0; i < nestedScrollView.getChildCount(); i++) {
      scrollViewHeight += nestedScrollView.getChildAt(i).getHeight();
    }
    Bitmap bitmap = Bitmap.createBitmap(nestedScrollView.getWidth(), scrollViewHeight, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    nestedScrollView.draw(canvas);
    return bitmap;
  }

  private DisposableObserver<String> createShareResultObserver(final ObjectCallback<String> callback) {
    return new DisposableObserver<String>() {
      @Override
      public void onNext(String guideId) {
        handleResult(guideId);
      }

      private void handleResult(String guideId) {
        callback.onSuccess(guideId);
      }

      @Override
      public void onError(Throwable e) {
        callback.onFail(e);
      }

      @Override
      public void onComplete() {

      }
    };
  }

  /**
   * The three steps run in order inside subscribe, each feeding its result to the next. A failure
   * in any step is signalled on the same emitter.
   */
  private Observable<String> buildShareObservable(final NestedScrollView nestedScrollView, final String customerId, final MedicationGuide medicationGuide, final ExpiryDate expiryDate, final String cartId) {
    return Observable
        .create(new ObservableOnSubscribe<String>() {
          @Override
          public void subscribe(ObservableEmitter<String> emitter) {
            GlobalApplication application = GlobalApplication.getInstance();
            File file = saveScreenshot(nestedScrollView, 100);
            String prescriptionPicture = uploadPrescriptionPicture(emitter, application.getClient(), file);
            shareMedicationGuide(emitter, ((AppProvider) application).getService(), customerId, medicationGuide, expiryDate, prescriptionPicture, cartId);
          }
        });
  }

  /**
   * Names the file after the current time in milliseconds. It returns null when the directory is
   * unavailable or the write throws. Errors while closing the stream are only printed and do not
   * change the result.
   */
  private File saveScreenshot(NestedScrollView nestedScrollView, int quality) {
    Bitmap bitmap = captureScrollView(nestedScrollView);
    File file = null;
    if (bitmap != null) {
      File prescriptionDir = PrescriptionFiles.getPrescriptionDir(GlobalApplication.getInstance());
      if (prescriptionDir != null) {
        file = new File(prescriptionDir, System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
          out = new FileOutputStream(file);
          bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
          out.flush();
        } catch (Exception e) {
          // The null result makes uploadPrescriptionPicture report the failure.
          file = null;
        } finally {
          if (out != null) {
            try {
              out.close();
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
    }
    return file;
  }

  /**
   * A null file makes this method emit an error itself and return null. A non-empty value
   * extracted from the upload reply is returned. An empty one returns null without an error, which
   * shareMedicationGuide then reports.
   */
  private String uploadPrescriptionPicture(ObservableEmitter<String> emitter, HealthApi webService, File file) {
    String prescriptionPicture = null;
    if (file != null) {
      WsFile wsFile = AttachmentUtil.buildAttachment(file);
      // The local PNG is deleted right after the attachment is built, before the upload, so it
      // does not stay on disk whatever the upload returns.
      file.delete();
      String result = webService.uploadFile(wsFile, "1");
      prescriptionPicture = AttachmentUtil.extractSuccessValue(result);
      if (!TextUtils.isEmpty(prescriptionPicture)) {
        return prescriptionPicture;
      }
    } else {
      emitter.onError(new Exception());
    }
    return null;
  }

  private void shareMedicationGuide(ObservableEmitter<String> emitter, ShoppingService service, String customerId, MedicationGuide guide, ExpiryDate expiryDate, String prescriptionPicture, String cartId) {
    if (TextUtils.isEmpty(prescriptionPicture)) {
      // After uploadPrescriptionPicture has already called onError, the emitter is disposed, so
      // this check keeps a second error from being signalled.
      if (!emitter.isDisposed()) {
        emitter.onError(new Exception());
      }
    } else {
      guide.setPrescription(true);
      guide.setPrescriptionPicture(prescriptionPicture);
      // The expiry value is treated as a count of days added to the current time in milliseconds.
      // For example, 7 days adds 7 * 86,400,000 = 604,800,000 ms.
      guide.setPrescriptionExpiryDate(System.currentTimeMillis() + expiryDate.getExpiryDate() * 24 * 3600 * 1000);
      GoodsTemplateDetail goodsTemplateDetail = guide.transformToGoodsTemplateDetail();
      // The template's id is cleared and its owner set to customerId before submission, so the
      // submitted template carries no id of its own.
      goodsTemplateDetail.getUserGoodsTemplate().setId((String) null);
      goodsTemplateDetail.getUserGoodsTemplate().setCustomerId(customerId);
      String xml = service.submitGoodsTemplateDetail(goodsTemplateDetail);
      if (AttachmentUtil.isSuccess(xml)) {
        // The id taken from the success reply is stored on the guide before the share string is
        // built from it.
        guide.setId(AttachmentUtil.stripSuccessPrefix(xml));
        emitter.onNext(guide.transformToShareMedicationGuide());
        // cartId is used as a file path. That file is removed only after a successful submit, and
        // only if it exists.
        File file = new File(cartId);
        if (file.exists()) {
          file.delete();
        }
      } else {
        emitter.onError(new Exception());
      }
    }
  }

  public void share(NestedScrollView nestedScrollView, String customerId, MedicationGuide guide, ExpiryDate expiryDate, String cartId, final ObjectCallback<String> callback) {
    disposables.add(
        buildShareObservable(nestedScrollView, customerId, guide, expiryDate, cartId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(createShareResultObserver(callback)));
  }
}
