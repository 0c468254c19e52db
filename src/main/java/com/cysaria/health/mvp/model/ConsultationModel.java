/*
 * Loads a consultation, checks its payment and fetches its pay order, each as an Observable that
 * calls a blocking service on Schedulers.io() and reports to a callback on the Android main
 * thread. Each subscribe emits a single value, sometimes a placeholder. A private handler in each
 * observer then turns that value into onSuccess or onComplete, or into onFail with a bare
 * Throwable. onFail therefore covers both stream errors and results the handler rejects, and
 * callers cannot tell them apart by type. Every subscription is added to the inherited
 * disposables.
 */
package com.cysaria.health.mvp.model;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.bean.consultation.ConsultationVoExt;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ConsultationModel extends BaseModel {

    /**
     * The consultation is fetched first and the doctor's chat id is then looked up from its user
     * info, both on one io thread. Success depends only on the request-process id, so a
     * consultation whose chat lookup failed still reaches onSuccess, just without a doctor chat
     * id.
     */
    public void loadConsultation(final String id, final ObjectCallback<ConsultationVoExt> callback) {
        disposables.add(Observable
                .create(new ObservableOnSubscribe<ConsultationVoExt>() {
                    @Override
                    public void subscribe(ObservableEmitter<ConsultationVoExt> emitter) {
                        // Any runtime exception from these service calls or the chained getters
                        // below is routed by Observable.create to onError, and so to
                        // callback.onFail.
                        ConsultationVoExt ext = new ConsultationVoExt(App.getInstance()
                                .getHealthService().getConsultation(id));

                        // find doctor chat ID
                        String uuid = App.getInstance().getClient()
                                .getChatUserId(ext.getConsultationVo().getUserAllInfoVO().getId(), "user_doctor", 3);
                        String[] strls;
                        // Only an answer containing "success:" sets the doctor chat id, which is
                        // the text between the first and second colons. For example, "success:abc"
                        // splits into ["success", "abc"] and "abc" is stored.
                        if (!TextUtils.isEmpty(uuid) && uuid.contains("success:")) {
                            strls = uuid.split(":");
                            ext.setDoctorChatID(strls[1]);
                        }

                        emitter.onNext(ext);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<ConsultationVoExt>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onNext(ConsultationVoExt consultationVo) {
                        handleConsultation(consultationVo);
                    }

                    private void handleConsultation(ConsultationVoExt ext) {
                        ConsultationVo consultationVo = ext.getConsultationVo();
                        // The request-process id is the only success test, and a consultation
                        // without one is reported as onFail with an empty Throwable.
                        if (consultationVo != null
                                && consultationVo.getConsultationRequestProcess() != null
                                && !TextUtils
                                .isEmpty(consultationVo.getConsultationRequestProcess().getId())) {
                            callback.onSuccess(ext);
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                }));
    }

    /**
     * A confirmed payment is reported through onComplete, because SimpleCallback carries no value.
     */
    public void checkPaymentStatus(final String id, final SimpleCallback callback) {
        disposables.add(Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) {
                        String result = App.getInstance().getHealthService().checkPayment(id);
                        // Success is any non-empty answer containing "success" anywhere, matched
                        // case-sensitively. For example, "pay success" passes and "Success" does
                        // not.
                        if (!TextUtils.isEmpty(result) && result.contains("success")) {
                            emitter.onNext(result);
                        } else {
                            emitter.onNext(null);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onNext(String result) {
                        handleCheckResult(result);
                    }

                    private void handleCheckResult(String result) {
                        // A non-empty result means the success test in subscribe passed, and the
                        // string itself is not passed on to the callback.
                        if (!TextUtils.isEmpty(result)) {
                            callback.onComplete();
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                }));
    }

    public void loadPayOrder(final String id, final ObjectCallback<Map<String, String>> callback) {
        disposables.add(Observable
                .create(new ObservableOnSubscribe<Map<String, String>>() {
                    @Override
                    public void subscribe(ObservableEmitter<Map<String, String>> emitter) {
                        Map<String, String> map = SerialiseHelper
                                .getPayOrderMap(App.getInstance().getHealthService().getPayOrder(id));
                        // A null map, or one holding a "consultation_info" key, is replaced by an
                        // empty HashMap, which handlePayOrderMap then reports as onFail. Any other
                        // map is emitted as it is.
                        if (map != null && !map.containsKey("consultation_info")) {
                            emitter.onNext(map);
                        } else {
                            emitter.onNext(new HashMap<String, String>());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Map<String, String>>() {
                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onNext(Map<String, String> stringStringMap) {
                        handlePayOrderMap(stringStringMap);
                    }

                    private void handlePayOrderMap(Map<String, String> map) {
                        // An empty map fails here, whether it came from the server or from the
                        // substitution in subscribe, so onSuccess always gets at least one entry.
                        if (map != null && map.size() > 0) {
                            callback.onSuccess(map);
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                }));
    }

}
