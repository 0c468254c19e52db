/*
 * Sends an ID-card image to a remote recognition endpoint and delivers the parsed response to a
 * callback on the main thread. Both entry points turn their image into a Base64 string on an IO
 * thread and zip it with an access-token request. Inside the zip function they make a blocking
 * call that posts the token and the image. The bitmap path first empties the inherited
 * disposables, while the file path and the ten-second startTimer only add to them.
 */
package com.cysaria.health.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.utils.FileUtil;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.retrofit.response.BaiduAccessTokenResponse;
import com.cysaria.health.retrofit.response.BaiduIDCardRecognitionResponse;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class IdCardPresenter extends BaseModel {

    public void recognizeIdCardBitmap(final Bitmap bitmap, final ObjectCallback<BaiduIDCardRecognitionResponse> callback) {
        // This runs before the new chain is added, so only the bitmap path drops what the
        // disposables held; the subscription created below is added afterwards and is unaffected.
        disposables.clear();
        disposables.add(Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) throws IOException {
                // The bitmap's byte count is only the buffer's starting capacity;
                // ByteArrayOutputStream grows if the JPEG needs more.
                ByteArrayOutputStream baos = new ByteArrayOutputStream(bitmap.getByteCount());
                boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                if (isSuccess) {
                    baos.flush();
                    // The bitmap is recycled once compression succeeds, so the caller must not
                    // draw or reuse it after this call; after a failed compress it is left as is.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    byte[] bitmapBytes = baos.toByteArray();
                    baos.close();
                    if (bitmapBytes.length >= 0) {
                        // Base64.DEFAULT inserts line breaks in the output, and the file path
                        // encodes the same way, so both paths send identically formatted strings.
                        String base64Image = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
                        if (!TextUtils.isEmpty(base64Image)) {
                            e.onNext(base64Image);
                        } else {
                            e.onError(new Throwable());
                        }
                    } else {
                        e.onError(new Throwable());
                    }
                } else {
                    e.onError(new Throwable());
                }
            }
        })
                .zipWith(
                        ApiManager.getInstance().requestBaiduDevToken(),
                        new io.reactivex.functions.BiFunction<String, BaiduAccessTokenResponse, BaiduIDCardRecognitionResponse>() {
                            // Zip waits for one image string and one token response, then calls
                            // this once. Here execute() blocks the current thread, which is still
                            // not the main thread because observeOn comes later in the chain.
                            @Override
                            public BaiduIDCardRecognitionResponse apply(String base64Image, BaiduAccessTokenResponse accessToken) throws IOException {
                                // A null body(), as Retrofit gives for a non-2xx status, makes
                                // RxJava signal a NullPointerException, so the caller sees onFail
                                // rather than onSuccess with null.
                                BaiduIDCardRecognitionResponse response = ApiManager.getInstance().distinguishIDCard(accessToken.getAccess_token(), base64Image).execute().body();
                                return response;
                            }
                        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaiduIDCardRecognitionResponse>() {
                    @Override
                    public void onNext(BaiduIDCardRecognitionResponse baiduIDCardRecognitionResponse) {
                        callback.onSuccess(baiduIDCardRecognitionResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFail(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void recognizeIdCardFile(final File file, final ObjectCallback<BaiduIDCardRecognitionResponse> callback) {

        // The static Observable.zip here does the same pairing as zipWith in
        // recognizeIdCardBitmap, and the blocking recognition call works the same way.
        disposables.add(Observable.zip(Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) {
                // An empty file gives zero bytes, which encode to an empty string and so reach
                // onError through the isEmpty check.
                byte[] imgBytes = FileUtil.readFileBytes(file);
                if (imgBytes.length >= 0) {
                    String base64Image = Base64.encodeToString(imgBytes, Base64.DEFAULT);
                    if (!TextUtils.isEmpty(base64Image)) {
                        e.onNext(base64Image);
                    } else {
                        e.onError(new Throwable());
                    }
                } else {
                    e.onError(new Throwable());
                }

            }
        }),
                ApiManager.getInstance().requestBaiduDevToken(),
                new io.reactivex.functions.BiFunction<String, BaiduAccessTokenResponse, BaiduIDCardRecognitionResponse>() {
                    @Override
                    public BaiduIDCardRecognitionResponse apply(String base64Image, BaiduAccessTokenResponse accessToken) throws IOException {
                        BaiduIDCardRecognitionResponse response = ApiManager.getInstance().distinguishIDCard(accessToken.getAccess_token(), base64Image).execute().body();
                        return response;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<BaiduIDCardRecognitionResponse>() {
                    @Override
                    public void onNext(BaiduIDCardRecognitionResponse baiduIDCardRecognitionResponse) {
                        callback.onSuccess(baiduIDCardRecognitionResponse);
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFail(t);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Calls callback.onComplete on the main thread ten seconds after subscribing; timer emits a
     * single 0 before completing, and that value is ignored.
     */
    public void startTimer(final SimpleCallback callback) {
        disposables.add(Observable.timer(10L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {

                    }

                    @Override
                    public void onError(Throwable t) {
                    }


                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }
                }));
    }

}
