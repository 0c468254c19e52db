/*
 * Sends an identity-card image, as a Bitmap or a File, to an IdCardPresenter model for
 * recognition. It shows either the parsed BaiduIDCardRecognitionResponse or a failure message in
 * an IdCardView. startCountdown runs a model timer whose completion tells the view the scan may be
 * inaccurate, separately from any recognition in progress. None of the callbacks check view for
 * null, so the view must stay set until each request and the timer finish.
 */
package com.cysaria.health.presenter2;

import android.graphics.Bitmap;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.presenter.IdCardPresenter;
import com.cysaria.health.view.IdCardView;
import com.cysaria.health.retrofit.response.BaiduIDCardRecognitionResponse;

import java.io.File;

public class IdCardScanPresenter extends BasePresenter<IdCardView, IdCardPresenter> {

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    public void recognizeBitmap(Bitmap bitmap) {
        view.hideLoading();
        model.recognizeIdCardBitmap(bitmap, new ObjectCallback<BaiduIDCardRecognitionResponse>() {
            @Override
            public void onSuccess(BaiduIDCardRecognitionResponse response) {
                super.onSuccess(response);
                view.showError();
                view.showIdCardResult(response);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                view.showError();
                view.showRecognizeFailed();
            }
        });
    }

    /**
     * Same flow as recognizeBitmap, with only the model entry point changed, so any change to
     * result handling has to be made in both methods.
     */
    public void recognizeFile(File file) {
        view.hideLoading();
        model.recognizeIdCardFile(file, new ObjectCallback<BaiduIDCardRecognitionResponse>() {
            @Override
            public void onSuccess(BaiduIDCardRecognitionResponse response) {
                super.onSuccess(response);
                view.showError();
                view.showIdCardResult(response);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                view.showError();
                view.showRecognizeFailed();
            }
        });
    }

    protected IdCardPresenter newModel() {
        return new IdCardPresenter();
    }

    /**
     * Only onComplete is overridden, so a timer failure falls through to SimpleCallback's own
     * onFail handling.
     */
    public void startCountdown() {
        model.startTimer(new SimpleCallback() {
            @Override
            public void onComplete() {
                super.onComplete();
                view.showScanInaccurate();
            }
        });
    }
}
