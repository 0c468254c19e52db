/*
 * Fetches and deletes the user's delivery addresses through the application's ShoppingService.
 * Each public method builds a one-shot Observable that calls the service on the io scheduler and
 * delivers its single value on the main thread. An observer forwards that value to the caller's
 * callback, and the subscription is added to the inherited disposables. The application object
 * must implement AppProvider; if the cast or a service call throws, Observable.create routes the
 * error to onError and then to the callback's onFail.
 */
package com.cysaria.health.drug.common.address.interactor;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;
import com.cysaria.ksoap.client.health.service2.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressLoader extends BaseModel {

    private DisposableObserver<List<DeliveryAddress>> toListObserver(final ListCallback<DeliveryAddress> callback) {
        return new DisposableObserver<List<DeliveryAddress>>() {

            // A null or empty result goes to callback.onComplete instead of onLoaded, so onLoaded
            // only ever receives at least one address.
            private void handleList(List<DeliveryAddress> list) {
                if (list == null || list.size() == 0) {
                    callback.onComplete();
                    return;
                }
                callback.onLoaded(list);
            }

            // The sources never call onComplete, so each result is handled in onNext alone.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFail(throwable);
            }

            @Override
            public void onNext(List<DeliveryAddress> list) {
                handleList(list);
            }
        };
    }

    private DisposableObserver<DeliveryAddress> toItemObserver(final ObjectCallback<DeliveryAddress> callback) {
        return new DisposableObserver<DeliveryAddress>() {

            private void handleAddress(DeliveryAddress address) {
                callback.onSuccess(address);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFail(throwable);
            }

            @Override
            public void onNext(DeliveryAddress address) {
                handleAddress(address);
            }
        };
    }

    /**
     * Deletes the address on the service by its id. On success the same address object is emitted,
     * so the caller knows which entry went; on failure a bare Exception is raised.
     */
    private Observable<DeliveryAddress> checkAddressExists(final DeliveryAddress address) {
        return Observable.create(new ObservableOnSubscribe<DeliveryAddress>() {

            @Override
            public void subscribe(ObservableEmitter<DeliveryAddress> e) {
                ShoppingService service = ((AppProvider) GlobalApplication.getInstance()).getService();
                String result = service.deleteUserReceivingInfo(address.getId());
                if (!AttachmentUtil.isSuccess(result)) {
                    e.onError(new Exception());
                } else {
                    e.onNext(address);
                }
            }
        });
    }

    // the entry with the given id is marked as default and moved to the top
    private Observable<List<DeliveryAddress>> queryAddressList(final String defaultId) {
        return Observable.create(new ObservableOnSubscribe<List<DeliveryAddress>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DeliveryAddress>> e) {
                ShoppingService service = ((AppProvider) GlobalApplication.getInstance()).getService();
                List<UserReceivingInfo> getList = service.getUserReceivingInfoList();
                List<DeliveryAddress> list = new ArrayList<>();
                if (getList != null && getList.size() > 0) {
                    for (UserReceivingInfo info : getList) {
                        DeliveryAddress address = new DeliveryAddress(info);
                        // A null defaultId marks nothing. Each match is inserted at index 0, e.g.
                        // ids A, B, C with defaultId B give B, A, C, with B marked as default.
                        boolean isDefault = address.getId().equals(defaultId);
                        if (isDefault) {
                            address.setDefault(true);
                            list.add(0, address);
                        } else {
                            list.add(address);
                        }
                    }
                }
                e.onNext(list);
            }
        });
    }

    /**
     * The result arrives on the main thread, either as onSuccess with the deleted address or as
     * onFail.
     */
    public void checkAddress(DeliveryAddress address, ObjectCallback<DeliveryAddress> callback) {
        disposables.add(checkAddressExists(address).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(toItemObserver(callback)));
    }

    /**
     * The callback gets onLoaded with the ordered list, onComplete when there are no addresses, or
     * onFail.
     */
    public void loadAddressList(String defaultId, ListCallback<DeliveryAddress> callback) {
        disposables.add(queryAddressList(defaultId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(toListObserver(callback)));
    }
}
