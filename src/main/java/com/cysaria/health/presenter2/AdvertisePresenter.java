/*
 * Presents advertisement data and page snapshots in an AdvertiseSnapshotView, forwarding each
 * request to an AdvertiseModel. createModel hands BasePresenter the instance built by newModel.
 * Each load method registers an anonymous ObjectCallback that maps the model's result onto view
 * calls. Every callback checks view for null first, so a result that arrives when no view is set
 * is dropped. saveAdvertise passes straight through to the model with no callback.
 */
package com.cysaria.health.presenter2;

import android.content.Context;

import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.mvp.model.AdvertiseModel;
import com.cysaria.health.view.AdvertiseSnapshotView;
import com.cysaria.health.retrofit.response.AdvertiseResponse;

public class AdvertisePresenter extends BasePresenter<AdvertiseSnapshotView, AdvertiseModel> {

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * No callback is registered, so the caller gets no success or failure signal from this
     * request.
     */
    public void saveAdvertise(Context context, String orderId) {
        model.loadDrugOrderDetail(context, orderId);
    }

    public void loadSnapshot(String url) {
        // The loading indicator is shown before the request and hidden in both callback branches.
        // view is used here without a null check, so a view must be set when this is called.
        view.showSnapshotLoading();
        model.loadSnapshot(url, new ObjectCallback<Snapshot>() {
            @Override
            public void onSuccess(Snapshot snapshot) {
                super.onSuccess(snapshot);
                if (view != null) {
                    view.showAdvertiseSnapshot(snapshot);
                    view.hideSnapshotLoading();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.showSnapshotFailed();
                    view.hideSnapshotLoading();
                }
            }
        });
    }

    public void loadAdvertise(boolean refresh) {
        model.loadAdvertise(refresh, new ObjectCallback<AdvertiseResponse>() {
            @Override
            public void onSuccess(AdvertiseResponse advertiseResponse) {
                super.onSuccess(advertiseResponse);
                if (view != null) {
                    view.showError();
                    view.showAdvertiseResponse(advertiseResponse);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.showError();
                    view.hideAdvertise();
                }
            }
        });
    }

    protected AdvertiseModel newModel() {
        return new AdvertiseModel();
    }

}
