/*
 * Loads coupons for a GoodsOrderDetail for a CouponCallback view through LocalDrugPresenter. With
 * the network available, the order goes to the data source and a loaded list of CouponCodeVo goes
 * to setCoupons. A failure and a missing network both call showLoadError. Progress events are
 * ignored.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.drug160.mvp.view.CouponCallback;
import com.cysaria.health.drug.drug160.datasource.LocalDrugPresenter;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;

import java.util.List;

public class DrugOrderSearchPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createSearchModel();
    }

    /**
     * Creates the data source that loadCoupons casts model to.
     */
    protected LocalDrugPresenter createSearchModel() {
        return new LocalDrugPresenter();
    }

    /**
     * orderDetail is passed to the model unchanged. The view receives the list exactly as the
     * ListCallback delivers it, with no filtering or sorting here.
     */
    public void loadCoupons(GoodsOrderDetail orderDetail) {
        if( isNetworkAvailable() ) {
            ((LocalDrugPresenter) model).loadCoupons(orderDetail, new ListCallback<CouponCodeVo>() {
                @Override
                public void onProgress(int page, int total) {
                }

                @Override
                public void onLoaded(List<CouponCodeVo> list) {
                    super.onLoaded(list);
                    ((CouponCallback) view).setCoupons(list);
                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((CouponCallback) view).showLoadError();
                }

                @Override
                public void onComplete() {
                    ((CouponCallback) view).showError();
                }
            });
        } else {
            ((CouponCallback) view).showLoadError();
        }
    }
}
