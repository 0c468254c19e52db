/*
 * Runs each step of the drug order as an RxJava task on the io scheduler and hands the result to a
 * callback on the main thread. checkStock refreshes price and availability in place before an
 * order. submitOrder turns the medications into a goods order, submits it, then fetches the new
 * order's details. getDrugExpress and requestDefaultDeliveryAddress load supporting data for the
 * order form. Each observer maps the emitted value to onSuccess or onComplete, or to onFail, and
 * passes errors to onFail with the throwable.
 */
package com.cysaria.health.drug.drug160.datasource;

import android.text.TextUtils;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugExpressResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugListResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderDetailResponse;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.MedicinalVO;
import com.cysaria.ksoap.client.health.entity.OrderGoodsInfo;
import com.cysaria.ksoap.client.health.entity.OrderInfo;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;
import com.cysaria.ksoap.client.health.util.PriceCalculator;

import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Order flow across two back ends. Prices, order submission and the default address go through the
 * HealthService from AppProvider. Stock, delivery info and order details go through
 * Drug160ApiManager. Every task is added to disposables.
 */
public class DrugOrderModel extends BaseModel {

    /**
     * Updates each medication's price and availability in place. Reports onComplete only if every
     * item has a price and is in stock, otherwise onFail(null). onFail with a non-null throwable
     * means a lookup itself failed.
     */
    public void checkStock(List<Medication> medications, SimpleCallback callback) {
        // Both lookups run in one task so they share goodsIds and the same medication list. An
        // exception thrown inside subscribe, such as an IOException from execute, is routed by
        // Observable.create to onError, and from there to onFail(e).
        disposables.add(Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws IOException {
                
                //拼接所有的goodsId
                String goodsIds = "";
                // Every id gets a trailing comma, e.g. ids A1 and B2 give "A1,B2,". The same
                // string is reused for the stock query below.
                for (Medication medication : medications) {
                    goodsIds += medication.getDrugID() + ",";
                }
                
                //查询商品价格
                OrderProcessBO queryBean = new OrderProcessBO();
                queryBean.setGoodsIds(goodsIds);
                // A synchronous service call on the io thread. A null page or list makes the next
                // lines throw, which also ends in onFail(e).
                PageMedicinal priceSummary = ((AppProvider) GlobalApplication.getInstance()).getService()
                        .findPagedOrders(queryBean, null, null);
                List<MedicinalVO> priceList = priceSummary.getList();
                
                //更新价格
                for (Medication medication : medications) {
                    String goodsId = medication.getDrugID();
                    boolean hasPrice = false;
                    // Medications are matched to price entries by goods id, and the first match
                    // wins.
                    for (MedicinalVO item : priceList) {
                        if (goodsId.equals(item.getGoodsId())) {
                            hasPrice = true;
                            // wpPrice arrives as text, and Double.valueOf throws on a non-numeric
                            // value.
                            medication.setDrugPrice(Double.valueOf(item.getWpPrice()));
                            break;
                        }
                    }
                    // The first medication without a price ends the check before any stock lookup,
                    // so the medications after it keep their old prices and availability.
                    if (!hasPrice) {
                        e.onNext(false);
                        return;
                    }
                }
                
                //查询库存
                retrofit2.Response<DrugListResponse> response = Drug160ApiManager.getInstance().getDrugListSynchronization(1,
                        medications.size(), null, goodsIds, null, null,
                        null).execute();
                // Stock is read in this same task as one page sized to the medication count.
                if (response == null
                        || response.body() == null || response.body().getData() == null
                        || response.body().getData().getList() == null || response.body().getData().getList().size() <= 0) {
                    //获取不到库存,默认有货
                    e.onNext(true);
                    // An empty or unreadable stock reply counts as in stock: onComplete follows
                    // and availability flags are left untouched.
                    return;
                }

                // A count mismatch means some ids did not come back. Each medication is marked
                // available only if its id is in the stock list, and store counts are not checked
                // in this branch.
                if (medications.size() != response.body().getData().getList().size()) {
                    //无货
                    for (Medication item : medications) {
                        // Each flag is reset to false, then set back to true only if the id
                        // appears in the stock list. For example, with three medications and two
                        // returned drugs, the medication whose id is absent stays unavailable.
                        item.setAvailable(false);
                        for (Drug drug : response.body().getData().getList()) {
                            if (drug.getGoods_id().equals(item.getDrugID())) {
                                item.setAvailable(true);
                                break;
                            }
                        }
                    }
                    // This branch always reports onFail(null), however many medications ended up
                    // marked available.
                    e.onNext(false);
                } else {
                    //商品存在,检查具体库存
                    for (Drug drug : response.body().getData().getList()) {
                        // The loop stops at the first drug with no stock. Only that medication is
                        // marked unavailable, and the entries after it are not examined.
                        if (drug.getStore_count() <= 0) {
                            for (Medication medication : medications) {
                                if (medication.getDrugID().equals(drug.getGoods_id())) {
                                    medication.setAvailable(false);
                                    break;
                                }
                            }
                            e.onNext(false);
                            return;
                        }
                    }
                    // Reached only when every returned drug has a positive store count. No flag is
                    // set to true here, so earlier values remain.
                    e.onNext(true);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<Boolean>() {
                    public void handleResult(Boolean result) {
                        if (result) {
                            callback.onComplete();
                        } else {
                            callback.onFail(null);
                        }
                    }

                    @Override
                    public void onNext(Boolean result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Builds a goods order from the medications and address and submits it, then loads the created
     * order's details by the returned order number.
     */
    public void submitOrder(List<Medication> medications,
                            DeliveryAddress deliveryAddress,
                            CouponCodeVo couponCode,
                            ObjectCallback<DrugOrderDetailResponse> callback) {
        // The task emits the order number and flatMap chains the detail request onto it. A failure
        // in either step reaches onFail(e), and onSuccess can only follow a successful submit.
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                
                //封装OrderGoodsInfo
                GoodsOrderDetail detail = new GoodsOrderDetail();
                List<OrderGoodsInfo> orderGoodsInfoList = new ArrayList<>();
                // All fees are in cents.
                int totalFee = 0;//总的订单只包含商品的总价
                // Prices come from getDrugPrice, which checkStock refreshes in place, so running
                // checkStock first submits current prices.
                for (Medication medication : medications) {
                    OrderGoodsInfo info = new OrderGoodsInfo();
                    info.setGoodsId(medication.getDrugID());
                    info.setGoodsName(medication.getDrugName());
                    info.setGoodsNum(medication.getQuantity());
                    // The source and type codes are fixed for every item, and the same type code
                    // is used below as the order type.
                    info.setGoodsSource("made_160dyf");
                    info.setGoodsType("goods_drug");
                    // The price is converted to whole cents: 12.35 becomes 1235, and with quantity
                    // 3 it adds 3705 to totalFee. intValueExact throws ArithmeticException when
                    // the price has a fraction of a cent or does not fit an int.
                    int price = BigDecimal.valueOf(medication.getDrugPrice()).multiply(new BigDecimal(100)).intValueExact();
                    info.setGoodsPrice(price);
                    orderGoodsInfoList.add(info);
                    totalFee += medication.getQuantity() * price;
                }
                detail.setGoodsInfoList(orderGoodsInfoList);

                //封装OrderInfo
                OrderInfo orderInfo = new OrderInfo();
                orderInfo.setUserId(GlobalApplication.getInstance().getLoginUser().getId());
                orderInfo.setOrderType("goods_drug");
                // The region fields take codes, while the readable area text goes into the address
                // line.
                orderInfo.setProvince(deliveryAddress.getProvinceCode());
                orderInfo.setCity(deliveryAddress.getCityCode());
                orderInfo.setDistrict(deliveryAddress.getDistrictCode());
                // Area and detail text are joined with no separator.
                orderInfo.setAddress(deliveryAddress.getAreaAddress() + deliveryAddress.getDeliveryAddressDetail());
                orderInfo.setReceiver(deliveryAddress.getName());
                orderInfo.setMobile(deliveryAddress.getPhone());
                // detail already holds the goods list and this orderInfo when it is handed to
                // PriceCalculator.calculate below.
                orderInfo.setTotalFee(totalFee);
                detail.setOrderInfo(orderInfo);
                
                //使用优惠券时重新计算totalFee
                if(couponCode != null) {
                    List<CouponCodeVo> coupons = new ArrayList<>();
                    coupons.add(couponCode);
                    // With a coupon, the calculated total replaces the goods-only total, and a
                    // missing total becomes 0.
                    totalFee = NullSafe.intOrZero(PriceCalculator.calculate(detail, coupons).getTotalFee());
                    // Only the one coupon's id is recorded on the order.
                    detail.setCouponCodeIds(couponCode.getId());
                }
                // Without a coupon, this sets the same goods-only total again.
                orderInfo.setTotalFee(totalFee);
                detail.setOrderInfo(orderInfo);
                
                // A blocking call on the io thread. If it throws, the error goes to onError and
                // then to onFail(e).
                String result = ((AppProvider) GlobalApplication.getInstance()).getService().submitGoodsOrder(detail);
                // On success the result, minus its success prefix, is the app order number passed
                // to getDrugOrderDetail. Any other result fails with a message-less Exception.
                if (AttachmentUtil.isSuccess(result)) {
                    e.onNext(AttachmentUtil.stripSuccessPrefix(result));
                } else {
                    e.onError(new Exception());
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap(new Function<String, ObservableSource<DrugOrderDetailResponse>>() {
                    @Override
                    public ObservableSource<DrugOrderDetailResponse> apply(String appOrderNo) {
                        // The detail request is subscribed on the thread that emitted the order
                        // number, the io thread here, and observeOn below moves its result to the
                        // main thread.
                        return Drug160ApiManager.getInstance().getDrugOrderDetail(appOrderNo);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<DrugOrderDetailResponse>() {
                    public void handleResponse(DrugOrderDetailResponse response) {
                        // A null order detail is reported as onFail(null).
                        if (response != null) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(null);
                        }
                    }

                    @Override
                    public void onNext(DrugOrderDetailResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Only state 1 counts as success, and its data is passed on even when null.
     */
    public void getDrugExpress(ObjectCallback<DrugExpress> callback) {
        // subscribeOn(io) moves the subscription off the caller's thread, and the response is
        // delivered on the main thread.
        disposables.add(Drug160ApiManager.getInstance().getDrugExpress()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<DrugExpressResponse>() {
                    public void handleResponse(DrugExpressResponse response) {
                        if (response != null && response.getState() == 1) {
                            DrugExpress drugExpress = response.getData();
                            callback.onSuccess(drugExpress);
                        } else {
                            callback.onFail(null);
                        }
                    }

                    @Override
                    public void onNext(DrugExpressResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The observer always gets a DeliveryAddress. It is an empty one when no token is cached or
     * the service returns nothing, and the service is only called with a token.
     */
    public void requestDefaultDeliveryAddress(ObjectCallback<DeliveryAddress> callback) {
        // The token read and the service call both run on the io thread.
        disposables.add(Observable.create(new ObservableOnSubscribe<DeliveryAddress>() {
            @Override
            public void subscribe(ObservableEmitter<DeliveryAddress> e) {
                //获取缓存的token
                String userToken = MedicationCache.getCachedToken(GlobalApplication.getInstance());
                // TextUtils.isEmpty treats null and an empty token alike, so either one skips the
                // service call.
                if (TextUtils.isEmpty(userToken)) {
                    e.onNext(new DeliveryAddress());
                    return;
                }
                //请求默认收货地址
                UserReceivingInfo info =
                        ((AppProvider) GlobalApplication.getInstance()).getService().getDefaultReceivingInfo(userToken);
                if (info != null) {
                    // Whether the built address has an id depends on the service data, and an
                    // address without one still ends in onFail.
                    e.onNext(new DeliveryAddress(info));
                } else {
                    e.onNext(new DeliveryAddress());
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<DeliveryAddress>() {
                    public void handleAddress(DeliveryAddress address) {
                        // An address without an id, including the empty fallbacks above, is
                        // reported as failure with a bare Throwable. onSuccess only ever receives
                        // an address with an id.
                        if (TextUtils.isEmpty(address.getId())) {
                            callback.onFail(new Throwable());
                        } else {
                            callback.onSuccess(address);
                        }
                    }

                    @Override
                    public void onNext(DeliveryAddress address) {
                        handleAddress(address);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
