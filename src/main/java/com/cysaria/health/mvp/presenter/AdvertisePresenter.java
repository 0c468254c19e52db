/*
 * Asks an AdvertiseModel for advertisements of a given type and count and forwards each callback
 * outcome to the attached AdvertiseView. Every view call is guarded by a null check, since the
 * view field may be null when the result arrives. onLoaded and onFail also pass the event to the
 * ListCallback base first.
 */
package com.cysaria.health.mvp.presenter;

import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.mvp.model.AdvertiseModel;
import com.cysaria.health.view.AdvertiseView;

import java.util.List;

public class AdvertisePresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        // Delegates to buildModel, which subclasses can override to supply a different
        // AdvertiseModel.
        return buildModel();
    }

    public void loadAdvertises(String typeNo, int loadSize) {
        if (view != null) {
            ((AdvertiseView) view).hideLoading();
        }

        ((AdvertiseModel) model).loadAdvertise(typeNo, loadSize, new ListCallback<Advertise>() {
            @Override
            public void onLoaded(List<Advertise> adList) {
                super.onLoaded(adList);
                if (view != null) {
                    ((AdvertiseView) view).showError();
                    ((AdvertiseView) view).showAdvertises(adList);
                }
            }

            @Override
            public void onProgress(int page, int pageCount) {
                if (view != null) {
                    ((AdvertiseView) view).showAdvertiseCount(page);
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    ((AdvertiseView) view).showError();
                    ((AdvertiseView) view).showNoData();
                }
            }

            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                if (view != null) {
                    ((AdvertiseView) view).showError();
                    ((AdvertiseView) view).showNoData();
                }
            }
        });
    }

    protected AdvertiseModel buildModel() {
        return new AdvertiseModel();
    }
}
