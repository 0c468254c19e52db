/*
 * Loads a drug order for display and uploads a drug order to the shopping service, each as one
 * RxJava chain run on the io scheduler and observed on the Android main thread. Loading zips the
 * order from Drug160ApiManager with the same order from the shopping service, then overwrites each
 * drug's price with the service's stored price. Uploading reuses the service's order id when the
 * order already exists there, otherwise saves a new order, then records a SUCCESS process for that
 * id. Both chains add their Disposable to the inherited disposables collection.
 */
package com.cysaria.health.drug.drug160.mvp.datasource;

import android.text.TextUtils;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderDetailResponse;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.OrderGoodsInfo;
import com.cysaria.ksoap.client.health.entity.OrderInfo;
import com.cysaria.ksoap.client.health.entity.OrderProcess;
import com.cysaria.ksoap.client.health.service2.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 药品订单相关
 */
public class DrugOrderPresenter extends BaseModel {

    /**
     * Adapts an ObjectCallback to the observer used by loadOrderDetail: each merged detail goes to
     * onSuccess, any error in the zipped chain goes to onFail, and completion is not forwarded.
     */
    private DisposableObserver<DrugOrderDetail> createOrderDetailCallback(final ObjectCallback<DrugOrderDetail> callback) {
        return new DisposableObserver<DrugOrderDetail>() {
            @Override
            public void onNext(DrugOrderDetail orderDetail) {
                handleDetail(orderDetail);
            }

            @Override
            public void onError(Throwable e) {
                // 出错处理
                callback.onFail(e);
            }

            @Override
            public void onComplete() {
                // 事件序列处理完毕
            }

            public void handleDetail(DrugOrderDetail orderDetail) {
                callback.onSuccess(orderDetail);
            }
        };
    }

    /**
     * Runs the blocking service lookup on subscription. A null result is replaced by an empty
     * GoodsOrderDetail, so the zip still receives a second value, and combineOrderWithPrices then
     * finds a null goods list and keeps the API prices.
     */
    private Observable<GoodsOrderDetail> queryOrderByNumber(final String orderNumber) {
        return Observable.create(new ObservableOnSubscribe<GoodsOrderDetail>() {
            @Override
            public void subscribe(ObservableEmitter<GoodsOrderDetail> emitter) {
                GoodsOrderDetail order = ((AppProvider) GlobalApplication.getInstance())
                        .getService()
                        .getGoodsOrderDetail(null, orderNumber);
                if (order != null) {
                    emitter.onNext(order);
                } else {
                    emitter.onNext(new GoodsOrderDetail());
                }
            }
        });
    }

    /**
     * Returns the new order id, or null when the save response fails AttachmentUtil.isSuccess. The
     * id is whatever remains of the response after stripSuccessPrefix.
     */
    private String buildSignedOrder(ShoppingService service, DrugOrderDetail orderDetail) {
        GoodsOrderDetail order = new GoodsOrderDetail();
        fillOrderHeader(order, orderDetail);
        fillOrderGoods(order, orderDetail);
        String xml = service.saveGoodsOrder(order);
        if (AttachmentUtil.isSuccess(xml)) {
            return AttachmentUtil.stripSuccessPrefix(xml);
        }
        return null;
    }

    /**
     * Returns true only when the service's response to the SUCCESS process passes
     * AttachmentUtil.isSuccess.
     */
    private boolean submitOrderStatus(ShoppingService service, String orderId) {
        OrderProcess process = new OrderProcess();
        process.setOrderId(orderId);
        process.setResultCode("SUCCESS");
        String paySuccessXml = service.updateOrderProcess(process);
        return AttachmentUtil.isSuccess(paySuccessXml);
    }

    private Observable<Boolean> submitOrderToServer(final DrugOrderDetail orderDetail) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // The order number doubles as the lookup key, so an order that was already saved
                // is not saved a second time.
                ShoppingService service = ((AppProvider) GlobalApplication.getInstance()).getService();
                // 判断是否已存在订单
                GoodsOrderDetail serverOrder = service.getGoodsOrderDetail(null, orderDetail.getOrder_sn());
                String orderId = null;
                if (serverOrder != null && serverOrder.getOrderInfo() != null) {
                    orderId = serverOrder.getOrderInfo().getId();
                } else {
                    orderId = buildSignedOrder(service, orderDetail);
                }
                // Both a failed save (null) and an empty id from an existing order emit false. The
                // submit observer clears the session for either value.
                if (TextUtils.isEmpty(orderId)) {
                    emitter.onNext(false); // 标记出现错误
                } else {
                    emitter.onNext(submitOrderStatus(service, orderId));
                }
            }
        });
    }

    /**
     * The order number is stored as the prepay id, and the logged-in user's id is stored as the
     * owner, so a user must be logged in before uploading.
     */
    private void fillOrderHeader(GoodsOrderDetail goodsPlus, DrugOrderDetail orderDetail) {
        OrderInfo info = new OrderInfo();
        info.setPrepayId(orderDetail.getOrder_sn());
        info.setUserId(GlobalApplication.getInstance().getLoginUser().getId());
        info.setOrderType("goods_drug");
        info.setProvince(String.valueOf(orderDetail.getProvince()));
        info.setCity(String.valueOf(orderDetail.getCity()));
        info.setDistrict(String.valueOf(orderDetail.getDistrict()));
        info.setAddress(orderDetail.getAddress());
        info.setReceiver(orderDetail.getConsignee());
        info.setMobile(orderDetail.getMobile());
        // Converts the amount to integer cents with rounding, e.g. 12.5 becomes 1250.
        info.setTotalFee((int) Math.round(orderDetail.getOrder_amount() * 100));
        goodsPlus.setOrderInfo(info);
    }

    /**
     * Builds one goods line per drug, each tagged with the order number as its order id and with
     * fixed source and type strings.
     */
    private void fillOrderGoods(GoodsOrderDetail goodsPlus, DrugOrderDetail orderDetail) {
        List<OrderGoodsInfo> orderGoodsInfoList = new ArrayList<>();
        for (Drug drug : orderDetail.getGoods()) {
            OrderGoodsInfo goodsInfo = new OrderGoodsInfo();
            goodsInfo.setOrderId(orderDetail.getOrder_sn());
            goodsInfo.setGoodsId(drug.getGoods_id());
            goodsInfo.setGoodsName(drug.getGoods_name());
            goodsInfo.setGoodsNum(drug.getGoods_num());
            // Prices also go to the service in cents, e.g. 19.99 becomes Math.round(1999.0) =
            // 1999.
            int price = (int) Math.round(drug.getGoods_price() * 100);
            goodsInfo.setGoodsPrice(price);
            goodsInfo.setGoodsSource("made_160dyf");
            goodsInfo.setGoodsType("goods_drug");
            orderGoodsInfoList.add(goodsInfo);
        }
        goodsPlus.setGoodsInfoList(orderGoodsInfoList);
    }

    /**
     * Merges the two zipped values: it keeps the API's order detail and only replaces prices on
     * drugs whose goods id matches a stored goods line.
     */
    private BiFunction<DrugOrderDetailResponse, GoodsOrderDetail, DrugOrderDetail> combineOrderWithPrices() {
        return new BiFunction<DrugOrderDetailResponse, GoodsOrderDetail, DrugOrderDetail>() {
            @Override
            public DrugOrderDetail apply(DrugOrderDetailResponse response, GoodsOrderDetail serverOrder) {
                DrugOrderDetail orderDetail = response.getData();
                List<Drug> drugList = orderDetail.getGoods();
                List<OrderGoodsInfo> infoList = serverOrder.getGoodsInfoList();
                // With no stored goods lines, every drug keeps the price the API returned.
                if (infoList != null && infoList.size() > 0) {
                    for (Drug drug : drugList) {
                        String id = drug.getGoods_id();
                        // The inner loop does not break, so when several stored lines share a
                        // goods id, the last one's price is the one kept.
                        for (OrderGoodsInfo info : infoList) {
                            if (id.equals(info.getGoodsId())) {
                                // Cents back to yuan with two decimals, e.g. 1999 gives 19.99
                                // after the DecimalFormat round-trip.
                                double price = info.getGoodsPrice() / 100.0;
                                drug.setGoods_price(
                                        Double.valueOf(new DecimalFormat("0.00").format(price)));
                            }
                        }
                    }
                }
                return orderDetail;
            }
        };
    }

    /**
     * Observer for uploadOrder. It gives no result to any caller, and errors are ignored.
     */
    private DisposableObserver<Boolean> createSubmitCallback() {
        return new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                handleSubmit(success);
            }

            @Override
            public void onError(Throwable e) {
                // 出错处理
            }

            @Override
            public void onComplete() {
                // 事件序列处理完毕
            }

            // Runs for true and false alike, so the cached user session is cleared whenever the
            // upload emits a result.
            public void handleSubmit(Boolean success) {
                // 清除用户信息
                MedicationCache.clearUserSession(GlobalApplication.getInstance());
            }
        };
    }

    /**
     * 上传订单
     */
    public void uploadOrder(final DrugOrderDetail orderDetail) {
        Disposable disposable = submitOrderToServer(orderDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createSubmitCallback());
        disposables.add(disposable);
    }

    /**
     * 加载药品订单
     */
    public void loadOrderDetail(String orderNumber, final ObjectCallback<DrugOrderDetail> callback) {
        // zip pairs the first value from each source and builds the result only after both sources
        // have emitted. The API call and the service lookup are both subscribed on the io
        // scheduler.
        Disposable disposable = Observable.zip(Drug160ApiManager.getInstance()
                        .getDrugOrderDetail(orderNumber),
                queryOrderByNumber(orderNumber),
                combineOrderWithPrices())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createOrderDetailCallback(callback));
        disposables.add(disposable);
    }

}
