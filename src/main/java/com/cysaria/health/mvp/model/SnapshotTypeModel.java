/*
 * Loads the snapshot type list through the app client on an io thread and hands it to an
 * ObjectCallback on the main thread. The emitter turns null or empty results into an empty list,
 * and the observer then maps that empty list to onFail. Callers therefore see onSuccess only with
 * at least one type.
 */
package com.cysaria.health.mvp.model;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.ksoap.client.health.entity.SnapshotType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter that loads the list of snapshot types from the server.
 */
public class SnapshotTypeModel extends BaseModel {
    /**
     * The subscription joins the inherited disposables. If getSnapshotTypes throws inside
     * subscribe, Observable.create routes the exception to onError, and it reaches callback.onFail
     * as the original Throwable.
     */
    public void loadSnapshotTypeList(final ObjectCallback<List<SnapshotType>> callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<List<SnapshotType>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SnapshotType>> e) {
                List<SnapshotType> snapshotTypes = App.getInstance().getClient().getSnapshotTypes();
                // Null and empty results both become an empty list, because RxJava 2 rejects null
                // in onNext.
                if (snapshotTypes != null && snapshotTypes.size() > 0) {
                    e.onNext(snapshotTypes);
                } else {
                    e.onNext(new ArrayList<SnapshotType>());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<SnapshotType>>() {
                    @Override
                    public void onNext(List<SnapshotType> item) {
                        if (item != null && item.size() > 0) {
                            // The list is passed on as the client returned it, without copying or
                            // filtering.
                            callback.onSuccess(item);
                        } else {
                            // An empty type list is reported as a failure, not as an empty
                            // success.
                            callback.onFail(new Throwable());
                        }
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
}
