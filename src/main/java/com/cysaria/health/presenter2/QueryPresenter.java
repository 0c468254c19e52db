/*
 * Drives a payment flow through PayModel for a FormView. loadPayOrder sends a Reward and gets back
 * a map of strings that the view shows as form values. checkPayResult asks about an order number,
 * and the view then shows payment success or error. Both methods show the loading state first, and
 * each of their callbacks hides it.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.mvp.model.PayModel;
import com.cysaria.health.view.FormView;
import com.cysaria.ksoap.client.health.entity.Reward;

import java.util.Map;

public class QueryPresenter extends BasePresenter {
    public void loadPayOrder(Reward reward) {
        if (view != null) {
            ((FormView) view).showLoading();
        }

        ((PayModel) model).loadPayOrder(reward, new ObjectCallback<Map<String, String>>() {
            @Override
            public void onSuccess(Map<String, String> responseMap) {
                super.onSuccess(responseMap);
                if (view != null) {
                    ((FormView) view).hideLoading();
                    ((FormView) view).showFormValues(responseMap);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((FormView) view).hideLoading();
                    ((FormView) view).showPayOrderFailed();
                }
            }
        });
    }

    public void checkPayResult(String orderNum) {
        if (view != null) {
            ((FormView) view).showLoading();
        }

        ((PayModel) model).checkPayResult(orderNum, new SimpleCallback() {
            // A completed check is shown as a successful payment. These two callbacks use view
            // without a null check, so a view must still be attached when the result arrives.
            @Override
            public void onComplete() {
                ((FormView) view).showPaySuccess();
                ((FormView) view).hideLoading();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                ((FormView) view).showPayError();
                ((FormView) view).hideLoading();
            }
        });
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected PayModel newModel() {
        return new PayModel();
    }
}
