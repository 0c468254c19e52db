/*
 * Fetches one page of advertise data for a type on an IO thread and delivers it on the main thread
 * to a ListCallback. The type string picks the hot-news or the question section of the response.
 * Each subscription is added to the inherited disposables so it can be disposed together with the
 * others.
 */
package com.cysaria.health.presenter;

import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.retrofit.response.AdvertiseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AdvertisePresenter extends BaseModel {

    private DisposableObserver<AdvertiseResponse> createAdvertiseObserver(final String type,
                                                         final ListCallback<Advertise> callback) {
        return new DisposableObserver<AdvertiseResponse>() {
            // Completion needs no handling because results are delivered from onNext.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onNext(AdvertiseResponse advertiseResponse) {
                handleResponse(advertiseResponse);
            }

            // Only the literal types "hot_news" and "question" are recognized. Any other type, a
            // null response, a null section or an empty underly list ends in onFail with a
            // message-less Throwable, so the callback cannot tell these cases apart. On success,
            // onProgress(page, pageCount) always runs before onLoaded.
            private void handleResponse(AdvertiseResponse response) {
                if (response != null) {
                    if (type.equals("hot_news") && response.getHotNews() != null
                            && response.getHotNews().getUnderly() != null
                            && response.getHotNews().getUnderly().size() > 0) {
                        callback.onProgress(response.getHotNews().getPage(),
                                response.getHotNews().getPageCount());
                        callback.onLoaded(response.getHotNews().getUnderly());
                    } else if (type.equals("question") && response.getQuestion() != null
                            && response.getQuestion().getUnderly() != null
                            && response.getQuestion().getUnderly().size() > 0) {
                        callback.onProgress(response.getQuestion().getPage(),
                                response.getQuestion().getPageCount());
                        callback.onLoaded(response.getQuestion().getUnderly());
                    } else {
                        callback.onFail(new Throwable());
                    }
                } else {
                    callback.onFail(new Throwable());
                }
            }

        };
    }

    /**
     * A new observer is built for each call, so type and callback are bound to this request only,
     * and page goes to the API unchanged.
     */
    public void loadAdvertise(String type, int page, ListCallback<Advertise> callback) {
        disposables.add(ApiManager.getInstance().getAdvertiseData(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createAdvertiseObserver(type, callback)));
    }

}
