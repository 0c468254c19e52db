/*
 * Places drug orders with the shopping service, refreshes drug prices, fetches express info and
 * loads the user's default delivery address. Each of these is an RxJava chain that does its
 * blocking work on the io scheduler and reports to a callback on the Android main thread.
 * placeOrder stores the medications and address in fields. The submission Observable then builds a
 * GoodsOrderDetail from them and submits it, and the returned order code is flat-mapped into an
 * order-detail request. checkPrices rewrites prices on the given Medication objects in place, so a
 * later placeOrder with the same objects submits the refreshed prices. Every subscription is added
 * to the inherited disposables container.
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
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugExpressResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderDetailResponse;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.MedicinalVO;
import com.cysaria.ksoap.client.health.entity.OrderGoodsInfo;
import com.cysaria.ksoap.client.health.entity.OrderInfo;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;
import com.cysaria.ksoap.client.health.service2.ShoppingService;
import com.cysaria.ksoap.client.health.util.PriceCalculator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据源类：处理订单的提交
 */
public class DrugOrderSubmitter extends BaseModel {

    // region Private Field

    private ArrayList<Medication> medications;

    /**
     * Both fields are written by placeOrder and read only inside the submit Observable on the io
     * thread. A second placeOrder call made before that read replaces what the first one will
     * submit.
     */
    private DeliveryAddress deliveryAddress;

    // endregion

    // region Private Method

    private Function<String, ObservableSource<DrugOrderDetailResponse>> createOrderDetailMapper() {
        // Turns the order code emitted by submitOrder into the order-detail request, so the detail
        // fetch starts only after a successful submission. A submit failure skips it and goes
        // straight to onError.
        return new Function<String, ObservableSource<DrugOrderDetailResponse>>() {
            @Override
            public ObservableSource<DrugOrderDetailResponse> apply(String orderCode) throws Exception {
                return Drug160ApiManager.getInstance().getDrugOrderDetail(orderCode);
            }
        };
    }

    /**
     * A non-null detail response is success and a null one becomes onFail(null). Any error earlier
     * in the chain arrives in onError with its throwable; this includes a failed submit, an
     * inexact price conversion or a network error.
     */
    private DisposableObserver<DrugOrderDetailResponse> createOrderDetailCallback(final ObjectCallback<DrugOrderDetailResponse> callback) {
        return new DisposableObserver<DrugOrderDetailResponse>() {
            @Override
            public void onNext(DrugOrderDetailResponse drugOrderDetailResponse) {
                if (drugOrderDetailResponse != null) {
                    callback.onSuccess(drugOrderDetailResponse);
                } else {
                    callback.onFail(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * true calls onComplete. false, meaning some drug had no match, calls onFail with null. An
     * exception from the service call is passed through onError.
     */
    private DisposableObserver<Boolean> createBooleanCallback(final SimpleCallback callback) {
        return new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean priceUpdated) {
                if (priceUpdated) {
                    callback.onComplete();
                } else {
                    // 更新不成功。那么，触发错误。
                    callback.onFail(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Does the whole submission synchronously inside subscribe, so the service call runs on the
     * scheduler given by subscribeOn (io in placeOrder). Observable.create delivers any exception
     * thrown here, including one from the price conversion, to the observer's onError.
     */
    private Observable<String> submitOrder(final CouponCodeVo couponCodeVo) {
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                ShoppingService shoppingService = ((AppProvider) GlobalApplication.getInstance()).getService();
                GoodsOrderDetail orderDetail = new GoodsOrderDetail();
                // Items are built first because their summed fee, in cents, is the total that
                // fillDeliveryInfo starts from.
                int totalFee = buildOrderItems(orderDetail);
                fillDeliveryInfo(orderDetail, totalFee, couponCodeVo);
                String orderCode = shoppingService.submitGoodsOrder(orderDetail);
                // A successful reply has its success prefix stripped to leave the bare order code.
                // Any other reply becomes an error with no message.
                if (AttachmentUtil.isSuccess(orderCode)) {
                    emitter.onNext(AttachmentUtil.stripSuccessPrefix(orderCode));
                } else {
                    emitter.onError(new Exception());
                }
            }
        });
        return observable;
    }

    /**
     * Fills OrderInfo from the stored deliveryAddress and the logged-in user's id. It attaches the
     * OrderInfo before any coupon is applied, so the price calculator receives a filled order
     * detail. The address string is the area part followed directly by the detail part, with no
     * separator.
     */
    private void fillDeliveryInfo(GoodsOrderDetail orderDetail, int totalFee, CouponCodeVo couponCodeVo) {
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setUserId(GlobalApplication.getInstance().getLoginUser().getId());
        orderInfo.setOrderType("goods_drug");
        orderInfo.setProvince(deliveryAddress.getProvinceCode());
        orderInfo.setCity(deliveryAddress.getCityCode());
        orderInfo.setDistrict(deliveryAddress.getDistrictCode());
        orderInfo.setAddress(deliveryAddress.getAreaAddress() + deliveryAddress.getDeliveryAddressDetail());
        orderInfo.setReceiver(deliveryAddress.getName());
        orderInfo.setMobile(deliveryAddress.getPhone());
        orderInfo.setTotalFee(totalFee);
        orderDetail.setOrderInfo(orderInfo);
        // Without a coupon the item total is kept. With one, the total is replaced by the amount
        // PriceCalculator returns for that single coupon, and the coupon's id is recorded on the
        // order.
        if (couponCodeVo != null) {
            List<CouponCodeVo> couponCodeVos = new ArrayList<>();
            couponCodeVos.add(couponCodeVo);
            // 按优惠券重新计算订单总价
            totalFee = NullSafe.intOrZero(PriceCalculator.calculate(orderDetail, couponCodeVos).getAmount());
            // Coupons
            orderDetail.setCouponCodeIds(couponCodeVo.getId());
        }
        // Writes the final total and re-attaches the same OrderInfo. On the no-coupon path this
        // repeats the values already set.
        orderInfo.setTotalFee(totalFee);
        orderDetail.setOrderInfo(orderInfo);
    }

    /**
     * Converts each Medication into an OrderGoodsInfo priced in cents and returns the sum of price
     * times quantity. For example, a drug at 12.5 with quantity 2 gets a goods price of 1250 and
     * adds 2500 to the total. An empty list gives an empty goods list and a total of 0.
     */
    private int buildOrderItems(GoodsOrderDetail orderDetail) {
        int totalFee = 0;
        List<OrderGoodsInfo> orderGoodsInfoList = new ArrayList<>();
        for (Medication medication : medications) {
            OrderGoodsInfo goodsInfo = new OrderGoodsInfo();
            goodsInfo.setGoodsId(medication.getDrugID());
            goodsInfo.setGoodsName(medication.getDrugName());
            goodsInfo.setGoodsNum(medication.getQuantity());
            goodsInfo.setGoodsSource("made_160dyf");
            goodsInfo.setGoodsType("goods_drug");
            // intValueExact throws ArithmeticException when the price has more than two decimal
            // places or the cent value exceeds int range. That aborts the submission through
            // onError.
            int price = BigDecimal.valueOf(medication.getDrugPrice()).multiply(new BigDecimal(100)).intValueExact();
            goodsInfo.setGoodsPrice(price);
            orderGoodsInfoList.add(goodsInfo);
            totalFee += (price * medication.getQuantity());
        }
        orderDetail.setGoodsInfoList(orderGoodsInfoList);
        return totalFee;
    }

    /**
     * Queries the service once for all the given drug IDs and copies each matched wpPrice onto its
     * Medication. Each ID is followed by a comma, so drugs "A" and "B" are sent as "A,B,". The
     * Observable emits false at the first medication with no matching goods ID and true when all
     * match. An empty list sends an empty ID string and, if the call succeeds, emits true. Prices
     * written before a miss stay changed.
     */
    private Observable<Boolean> checkDrugPrices(final List<Medication> medicationList) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                ShoppingService shoppingService = ((AppProvider) GlobalApplication.getInstance()).getService();
                String drugIds = "";
                for (Medication medication: medicationList) {
                    drugIds += medication.getDrugID();
                    drugIds += ",";
                }

                OrderProcessBO orderProcessBO = new OrderProcessBO();
                orderProcessBO.setGoodsIds(drugIds);

                List<MedicinalVO> medicinalVOs = shoppingService.findPagedOrders(orderProcessBO, null, null).getItems();
                for (Medication medication: medicationList) {
                    boolean hasMatch = false;
                    String drugID = medication.getDrugID();
                    for (MedicinalVO medicinalVO: medicinalVOs) {
                        if (drugID.equals(medicinalVO.getGoodsId())) {
                            hasMatch = true;
                            medication.setDrugPrice(Double.valueOf(medicinalVO.getWpPrice()));
                            break;
                        }
                    }

                    if (! hasMatch) {
                        // 价格已更新。但是，有一个药物没匹配到。我们认为价格更新不正确。
                        emitter.onNext(false);
                        return;
                    }
                }

                emitter.onNext(true);
            }
        });
    }

    /**
     * The express response counts as success only when it is non-null and its state is 1. Its
     * data, which may itself be null, goes to onSuccess. Every other case fails with a null
     * throwable.
     */
    private DisposableObserver<DrugExpressResponse> createDrugExpressCallback(final ObjectCallback<DrugExpress> callback) {
        return new DisposableObserver<DrugExpressResponse>() {
            @Override
            public void onNext(DrugExpressResponse drugExpressResponse) {
                if (drugExpressResponse == null) {
                    callback.onFail(null);
                } else {
                    int state = drugExpressResponse.getState();
                    if (state == 1) {
                        DrugExpress drugExpress = drugExpressResponse.getData();
                        callback.onSuccess(drugExpress);
                    } else {
                        callback.onFail(null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    // endregion

    // region Public Method

    /**
     * 下单。这里的下单不会立即支付。
     *
     * @param medicationArray 待下单的药物信息
     * @param address 收货地址
     * @param couponCodeVo 优惠券信息
     * @param orderCallback 下单完成后以回调的形式返回
     */
    public void placeOrder(ArrayList<Medication> medicationArray,
                           DeliveryAddress address,
                           CouponCodeVo couponCodeVo,
                           final ObjectCallback<DrugOrderDetailResponse> orderCallback) {
        // These fields are used later on the io thread by buildOrderItems and fillDeliveryInfo,
        // not at this point.
        this.medications = medicationArray;
        this.deliveryAddress = address;
        DisposableObserver<DrugOrderDetailResponse> disposable = submitOrder(couponCodeVo)
                .subscribeOn(Schedulers.io())
                .flatMap(createOrderDetailMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createOrderDetailCallback(orderCallback));
        disposables.add(disposable);
    }

    /**
     * 检测最新的药物价格信息
     * @param medicationList 未检测的药物信息列表
     * @param callback 回调
     */
    public void checkPrices(final List<Medication> medicationList, final SimpleCallback callback) {
        DisposableObserver<Boolean> disposable = checkDrugPrices(medicationList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createBooleanCallback(callback));
        disposables.add(disposable);
    }

    public void getDrugExpress(final ObjectCallback<DrugExpress> callback) {
        DisposableObserver<DrugExpressResponse> disposable = Drug160ApiManager.getInstance().getDrugExpress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createDrugExpressCallback(callback));

        disposables.add(disposable);
    }

    /**
     * 请求获取默认的地址信息。
     *
     * @param addressCallback 地址回调
     */
    public void requestDefaultDeliveryAddress(final ObjectCallback<DeliveryAddress> addressCallback) {
        // With no cached token, or when the service returns no default receiving info, the source
        // emits a default-constructed DeliveryAddress instead of an error. So every outcome other
        // than an exception goes through onNext.
        DisposableObserver<DeliveryAddress> disposable = Observable.create(new ObservableOnSubscribe<DeliveryAddress>() {
            @Override
            public void subscribe(ObservableEmitter<DeliveryAddress> emitter) throws Exception {
                String token = MedicationCache.getCachedToken(GlobalApplication.getInstance());
                if (! TextUtils.isEmpty(token)) {
                    ShoppingService service = ((AppProvider) GlobalApplication.getInstance()).getService();
                    // 用户默认地址
                    UserReceivingInfo userReceivingInfo = service.getDefaultReceivingInfo(token);
                    if (userReceivingInfo != null) {
                        DeliveryAddress address = new DeliveryAddress(userReceivingInfo);
                        emitter.onNext(address);
                        return;
                    }
                }
                emitter.onNext(new DeliveryAddress());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<DeliveryAddress>() {
            @Override
            public void onNext(DeliveryAddress deliveryAddress) {
                // Success is judged only by a non-empty id. An address without an id is reported
                // as a failure with a bare Throwable.
                if (! TextUtils.isEmpty(deliveryAddress.getId())) {
                    addressCallback.onSuccess(deliveryAddress);
                } else  {
                    addressCallback.onFail(new Throwable());
                }
            }

            @Override
            public void onError(Throwable e) {
                addressCallback.onFail(e);
            }

            @Override
            public void onComplete() {

            }
        });
        disposables.add(disposable);
    }

    // endregion
}
