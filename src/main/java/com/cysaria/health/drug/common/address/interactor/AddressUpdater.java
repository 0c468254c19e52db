/*
 * Sends address edits and new addresses to the application's ShoppingService.
 * checkAddressAndNotify updates an existing record and reports only success or failure.
 * saveAddress adds a record and returns the address with the id the service assigned. Both run the
 * service call on the io scheduler, deliver on the main thread and add the subscription to the
 * inherited disposables.
 */
package com.cysaria.health.drug.common.address.interactor;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.ksoap.client.health.service2.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddressUpdater extends BaseModel {

    private DisposableObserver<Boolean> toBooleanObserver(final SimpleCallback callback) {
        return new DisposableObserver<Boolean>() {

            // When the service answer counts as unsuccessful, onFail gets a null throwable, so
            // callers must not assume onFail carries an exception; a thrown error passes the real
            // throwable.
            private void handleBoolean(boolean result) {
                if (result)
                    callback.onComplete();
                else
                    callback.onFail(null);
            }

            // Nothing to do here; each source emits one value and never completes.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable throwable) {
                callback.onFail(throwable);
            }

            @Override
            public void onNext(Boolean value) {
                handleBoolean(value);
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
     * Updates the stored record from the address's UserReceivingInfo form. It emits whether the
     * answer counted as success instead of raising an error on failure.
     */
    private Observable<Boolean> checkAddressSaved(final DeliveryAddress address) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(ObservableEmitter<Boolean> e) {
                ShoppingService service = ((AppProvider) GlobalApplication.getInstance()).getService();
                String result = service.updateUserReceivingInfo(address.transformToUserReceivingInfo());
                e.onNext(AttachmentUtil.isSuccess(result));
            }
        });
    }

    // the service answer carries the id of the new address after its success prefix
    private Observable<DeliveryAddress> saveAddressId(final DeliveryAddress address) {
        return Observable.create(new ObservableOnSubscribe<DeliveryAddress>() {

            @Override
            public void subscribe(ObservableEmitter<DeliveryAddress> e) {
                ShoppingService service = ((AppProvider) GlobalApplication.getInstance()).getService();
                String result = service.addUserReceivingInfo(address.transformToUserReceivingInfo());
                if (!AttachmentUtil.isSuccess(result)) {
                    e.onError(new Exception());
                } else {
                    // The id is written into the caller's own address object, which is then
                    // emitted, so the instance passed to saveAddress carries the new id
                    // afterwards.
                    String addressId = AttachmentUtil.stripSuccessPrefix(result);
                    address.setId(addressId);
                    e.onNext(address);
                }
            }
        });
    }

    /**
     * On the main thread, the callback gets onComplete on success and onFail otherwise.
     */
    public void checkAddressAndNotify(DeliveryAddress address, SimpleCallback callback) {
        disposables.add(checkAddressSaved(address).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(toBooleanObserver(callback)));
    }

    /**
     * onSuccess receives the same address with its id set; a failed add reaches onFail as a bare
     * Exception.
     */
    public void saveAddress(DeliveryAddress address, ObjectCallback<DeliveryAddress> callback) {
        disposables.add(saveAddressId(address).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(toItemObserver(callback)));
    }
}
