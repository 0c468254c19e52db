/*
 * Receives the coupon list or a load-error signal, on top of the load states inherited from
 * LoadStateView.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.LoadStateView;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;

import java.util.List;

public interface CouponCallback extends BaseView, LoadStateView {
    void setCoupons(List<CouponCodeVo> coupons);

    void showLoadError();
}
