/*
 * Drives the booking screen through a ReservationRepository. loadDoctorSchedule fetches hospital
 * information and submitBooking sends a reservation; each passes its String param straight to the
 * repository and gets the result back through callbacks. Each request is wrapped in view feedback:
 * a loading indicator for the load and a booking dialog for the submission. That feedback is
 * closed on both success and failure before any result is shown. The attached view must implement
 * AddressView and the model must be a ReservationRepository, or the casts throw
 * ClassCastException.
 */
package com.cysaria.health.booking;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.d.reservation.ReservationRepository;
import com.cysaria.health.address.view.AddressView;
import com.cysaria.ksoap.client.health.entity.HospitalInfo;

public class BookingPresenter extends BasePresenter {

    /**
     * 加载预约挂号信息
     */
    public void loadDoctorSchedule(String param) {
        ((AddressView)view).showLoading();
        ((ReservationRepository)model).getReservation(param, new ObjectCallback<HospitalInfo>(){
            // Hides the loading indicator before handing the HospitalInfo to the view, so the
            // indicator is already cleared when showHospital runs.
            @Override
            public void onSuccess(HospitalInfo hospitalInfo) {
                super.onSuccess(hospitalInfo);
                ((AddressView)view).hideLoading();
                ((AddressView)view).showHospital(hospitalInfo);
            }

            // A failed load also clears the loading indicator, then shows the load-failure state
            // in place of a hospital.
            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                ((AddressView)view).hideLoading();
                ((AddressView)view).showHospitalLoadFailed();
            }
        });
    }

    /**
     * 预约挂号
     */
    public void submitBooking(String param) {
        ((AddressView)view).showBookingDialog();
        ((ReservationRepository)model).submitReservation(param, new ObjectCallback<Integer>(){
            @Override
            public void onSuccess(Integer integer) {
                super.onSuccess(integer);
                ((AddressView)view).dismissBookingDialog();
                // This comparison unboxes the result, so a null Integer throws
                // NullPointerException. Only -5 leads to showAlreadyBooked; every other value leads
                // to showBooked.
                if (integer == -5) {
                    ((AddressView)view).showAlreadyBooked();
                }
                else {
                    ((AddressView)view).showBooked();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                ((AddressView)view).dismissBookingDialog();
                // No view method reports a failed submission, so the message goes out as a toast
                // once the dialog is dismissed.
                ToastUtil.showToastWithDuration("预约挂号失败, 请稍后重试!", 1);
            }
        });
    }

    /**
     * newModel is declared to return ReservationRepository, so an override still yields the type
     * that the model casts in both request methods expect.
     */
    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected ReservationRepository newModel() {
        return new ReservationRepository();
    }
}
