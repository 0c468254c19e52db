/*
 * Builds a doctor search filter from the chosen lab type, area, service and name, then serialises
 * it to JSON. It requests one page of results on the io scheduler and turns each returned
 * UserAllInfo into a Doctor. Paging figures go to the callback's onProgress from inside the
 * io-side work. The doctor list reaches onLoaded on the main thread, and an empty page is reported
 * through onFail.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.DoctorExt;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.rx.SafeObservable;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.widget.pickerview.area.Area;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.ksoap.client.health.entity.PageUserDoctorInfo;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DoctorSearch extends BaseModel {

    /**
     * 查找医生
     *
     * @param type     检验类型
     * @param area     所在地
     * @param service  诊疗服务
     * @param page     当前页数
     * @param name     医生姓名
     * @param callback 回调
     */
    public void searchDoctors(Laboratory type, Area area, String service, int page, String name, ListCallback<Doctor> callback) {
        disposables.add(Observable.create(new SafeObservable<List<Doctor>>() {
            @Override
            public void subscribeActual(ObservableEmitter<List<Doctor>> e) {
                DoctorExt ext = new DoctorExt();
                // A blank service, or the value ALL, leaves the consultation type unset.
                if (!TextUtils.isEmpty(service)
                        && !service.equals("ALL")) {
                    ext.setConsultationType(service);
                }
                // area is used without a null check, so callers must pass one. Only a positive
                // code is sent, as text: code 12 becomes town 12, while 0 or a negative code
                // leaves the town unset.
                if (area.getCode() > 0) {
                    ext.setTown(String.valueOf(area.getCode()));
                }
                if (!TextUtils.isEmpty(name)) {
                    ext.setRealName(name);
                }
                // type may be null. A null type, or one with an empty code, adds no lab filter.
                if (type != null && !TextUtils.isEmpty(type.getCode())) {
                    ext.setMainLaboratory(type.getCode());
                }
                // The page number goes to the service unchanged, together with the JSON of the
                // filter filled in above.
                String json = SerialiseHelper.toJson(ext);
                PageUserDoctorInfo pages = App.getInstance().getHealthService().getDoctorPage(page, json);
                if (pages != null && pages.getList() != null && pages.getList().size() > 0) {
                    List<Doctor> doctors = new ArrayList<>();
                    for (UserAllInfo info : pages.getList()) {
                        doctors.add(new Doctor(info));
                    }
                    // onProgress runs on the io thread before the list is emitted, so a callback
                    // that touches views must switch threads itself. It receives the requested
                    // page and the total page count.
                    callback.onProgress(page, pages.getPageCount());
                    e.onNext(doctors);
                } else {
                    // An empty or missing page reports a page count of 0 and then emits an empty
                    // list, which onNext turns into onFail.
                    callback.onProgress(page, 0);
                    e.onNext(new ArrayList<>());
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Doctor>>() {
                    @Override
                    public void onNext(List<Doctor> list) {
                        if (list != null && list.size() > 0) {
                            callback.onLoaded(list);
                        } else {
                            callback.onFail(new Throwable());
                        }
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
