/*
 * Loads the current user's concerned doctors from the user service on an IO thread, attaches each
 * doctor's chat account ID, and delivers the list on the Android main thread. On the main thread,
 * each doctor with a non-empty ID is copied into a User record for the chat helper's cache. The
 * full list is then saved through DoctorService before the callback's onSuccess. A null or empty
 * remote list reaches the callback as onFail with a bare Throwable.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.dao.DoctorService;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class ConcernedDoctorService extends BaseModel {

  //加载医生列表信息
  public void requestUserConcernedDoctors(final ObjectCallback<List<Doctor>> callback) {
    Observable<List<Doctor>> source = Observable.create(new ObservableOnSubscribe<List<Doctor>>() {
      @Override
      public void subscribe(ObservableEmitter<List<Doctor>> emitter) {

        //获取关联医生
        List<UserAllInfo> doctors = App.getInstance().getUserService().getConcernedDoctors();
        // The list starts empty so both branches emit a list rather than null; a null or empty
        // result from getConcernedDoctors emits it unchanged, and the observer turns that into
        // onFail.
        List<Doctor> doctorList = new ArrayList<>();

        if (doctors != null && doctors.size() > 0) {
          for (UserAllInfo info : doctors) {
            Doctor doctor = new Doctor(info);
            // One chat-account request per doctor, made one after another on the IO thread, with
            // "user_doctor" and 3 as fixed arguments.
            String chatResult = App.getInstance().getUserService().getChatAccount(
                info.getId(),
                "user_doctor", 3);
            // The chat ID is set only when the result contains "success:"; for "success:abc" the
            // split on ":" gives ["success", "abc"] and "abc" is stored, and text after a second
            // colon is not included. Otherwise the doctor is still added, with no chat ID set
            // here.
            if (!TextUtils.isEmpty(chatResult) && chatResult.contains("success:")) {
              String[] chatGroups = chatResult.split(":");
              doctor.setChatID(chatGroups[1]);
            }
            doctorList.add(doctor);
          }
          emitter.onNext(doctorList);
        } else {
          emitter.onNext(doctorList);
        }
      }
    });
    disposables.add(source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWith(new io.reactivex.observers.DisposableObserver<List<Doctor>>() {
              @Override
              public void onNext(List<Doctor> objectList) {

                if (objectList != null && objectList.size() > 0) {
                  DoctorService doctorService = new DoctorService();
                  List<User> users = new ArrayList<>();
                  for (Doctor doctor : objectList) {
                    // Doctors with an empty ID are left out of the chat cache but are still passed
                    // to saveDoctors and to the callback.
                    if (!TextUtils.isEmpty(doctor.getId())) {
                      User user = new User();
                      user.setId(doctor.getId());
                      user.setChatID(doctor.getChatID());
                      user.setPhone(doctor.getPhone());
                      user.setNickName(doctor.getNickName());
                      user.setRealName(doctor.getRealName());
                      user.setAvatar(doctor.getAvatarId());
                      users.add(user);
                    }
                  }
                  // saveUsers is skipped when no doctor had an ID.
                  if (users.size() > 0) {
                    ChatManager.getInstance().getChatHelper().saveUsers(users);
                  }
                  doctorService.saveDoctors(objectList);
                  callback.onSuccess(objectList);
                } else {
                  callback.onFail(new Throwable());
                }
              }

              @Override
              public void onComplete() {
              }

              @Override
              public void onError(Throwable throwable) {
                // Exceptions thrown inside subscribe, such as from the remote calls, arrive here
                // through Observable.create.
                callback.onFail(throwable);
              }
            }));
  }
}
