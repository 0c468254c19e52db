/*
 * Fetches the upload records for an attachment id and gives the caller the ids of the records
 * whose suffix is an image extension. loadImageUrls runs the request on the io scheduler and
 * delivers it on the main thread. The subscription is kept in the inherited disposables.
 * createUploadUrlObserver turns each response into exactly one callback.
 */
package com.cysaria.health.mvp.model;

import com.cysaria.health.bean.PatientUrlData;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.data.CommonUtils;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.retrofit.response.UploadUrlDataResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KeywordSearchModel extends BaseModel {

    /**
     * Each call builds a fresh observer bound to one callback, because a DisposableObserver can be
     * subscribed only once.
     */
    private DisposableObserver<UploadUrlDataResponse> createUploadUrlObserver(final ListCallback<String> callback) {
        return new DisposableObserver<UploadUrlDataResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onNext(UploadUrlDataResponse response) {
                handleResponse(response);
            }

            private void handleResponse(UploadUrlDataResponse response) {
                if (response != null) {
                    List<PatientUrlData> list = response.getHashMapList();
                    // A non-empty record list always ends in onLoaded, even when no record is an
                    // image. For example, three records that all fail the image check give
                    // onLoaded with an empty list. Only a null or empty record list goes to
                    // onComplete.
                    if (list != null && list.size() > 0) {
                        List<String> urls = new ArrayList<>();
                        for (PatientUrlData data : list) {
                            if (CommonUtils.isImageExtension(data.getSuffix())) {
                                // The record id is collected, not a URL.
                                urls.add(data.getId());
                            }
                        }
                        callback.onLoaded(urls);
                    } else {
                        callback.onComplete();
                    }
                } else {
                    // A null response is reported as a plain Throwable with no message.
                    callback.onFail(new Throwable());
                }
            }

        };
    }

    public void loadImageUrls(String attachmentId, ListCallback<String> callback) {
        disposables.add(ApiManager.getInstance().getUploadUrlData(attachmentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createUploadUrlObserver(callback)));
    }

}
