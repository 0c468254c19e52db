/*
 * Runs a patient's doctor-invitation work on IO threads and reports to callbacks on the main
 * thread: accepting an invite through the user service, looking up a doctor's name, deleting a
 * stored invite, and loading the stored invite list. When the call connection is up, loading the
 * list also pulls the doctor list, turns each entry into a User and registers it with ChatManager.
 * Server replies are strings judged only by whether they contain "success". Every subscription
 * goes into the inherited disposables.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.call.CallManager;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class InvitePresenter extends BaseModel {

    /**
     * Copies the doctor's identity, chat and contact fields into a User, taking the avatar from
     * getAvatarId. It returns null when the id is empty so the caller can skip that entry.
     */
    private User toUser(Doctor context) {
        User doctor = null;
        if (!TextUtils.isEmpty(context.getId())) {
            doctor = new User();
            doctor.setId(context.getId());
            doctor.setChatID(context.getChatID());
            doctor.setPhone(context.getPhone());
            doctor.setRealName(context.getRealName());
            doctor.setNickName(context.getNickName());
            doctor.setAvatar(context.getAvatarId());
        }
        return doctor;
    }


    /**
     * Treats the emitted string as a server reply: one containing "success" means onComplete, and
     * anything else means a bare failure. loadDoctorName uses this observer, so the value it
     * passes is a doctor name tested the same way and never handed to the callback.
     */
    private DisposableObserver<String> createInviteCallback(final SimpleCallback callback) {

        return new DisposableObserver<String>() {
            @Override
            public void onNext(String s) {
                if (s.contains("success")) {
                    callback.onComplete();
                } else {
                    callback.onFail(new Throwable());
                }
            }

            @Override
            public void onError(Throwable t) {
                callback.onFail(t);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * An empty list is reported through onComplete, not onFail, so the caller can tell "no
     * invites" apart from an error.
     */
    private DisposableObserver<List<InviteMessage>> createInviteListCallback(final ListCallback<InviteMessage> callback) {
        return new DisposableObserver<List<InviteMessage>>() {
            @Override
            public void onNext(List<InviteMessage> inviteMessages) {
                if (inviteMessages != null && inviteMessages.size() > 0) {
                    callback.onLoaded(inviteMessages);
                } else {
                    callback.onComplete();
                }
            }

            @Override
            public void onError(Throwable t) {
                callback.onFail(t);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private Observable<String> fetchDoctorName(final String doctorId) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) {
                // RxJava 2 forbids null in onNext, so a missing name is replaced by two spaces,
                // which lack "success" and end in onFail via createInviteCallback.
                String doctorName = App.getInstance().getUserService().processInvite(doctorId);
                if (!TextUtils.isEmpty(doctorName)) {
                    e.onNext(doctorName);
                } else {
                    e.onNext("  ");
                }
            }

        });
    }

    private Observable<Boolean> deleteInvite(final String inviteId) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> emitter) {
                // Deletes from the local invite store and emits true once the delete call returns.
                InviteMessageService dao = new InviteMessageService();
                dao.deleteInviteMessage(inviteId);
                emitter.onNext(true);
            }
        });

    }

    private Observable<List<InviteMessage>> loadInviteMessages() {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<List<InviteMessage>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<InviteMessage>> e) {
                InviteMessageService dao = new InviteMessageService();
                List<InviteMessage> msgs = dao.getInviteMessages();
                List<UserAllInfo> doctors = null;
                // The remote doctor list is fetched only while CallManager reports a connection;
                // offline, doctors stays null and no users are registered.
                if (CallManager.getInstance().isConnected()) {
                    doctors = App.getInstance().getUserService().getDoctorList();
                }
                List<String> doctorChatIds = new ArrayList<>();
                if (msgs != null && msgs.size() > 0) {
                    for (InviteMessage message : msgs) {
                        if (!TextUtils.isEmpty(message.getDoctorChatID())) {
                            doctorChatIds.add(message.getDoctorChatID());
                        }
                    }
                }
                List<User> users = new ArrayList<>();
                if (doctors != null && doctors.size() > 0) {
                    for (UserAllInfo info : doctors) {
                        // Each server record goes through Doctor and then toUser; entries with an
                        // empty id are skipped.
                        Doctor doctor = new Doctor(info);
                        User user = toUser(doctor);
                        if (user != null) {
                            users.add(user);
                        }
                        ChatManager.getInstance().addUsers(users);
                    }
                }
                // A non-empty list is emitted as is; otherwise a fresh empty list is emitted,
                // which createInviteListCallback reports as onComplete.
                if (msgs.size() > 0) {
                    e.onNext(msgs);
                } else {
                    e.onNext(new ArrayList<InviteMessage>());
                }
            }
        });
    }

    public void sendInviteReply(final InviteMessage inviteMessage, final SimpleCallback callback) {
        disposables.add(Observable.create(new io.reactivex.ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<String> e) {
                // Accepts the invite on the server by adding the doctor with the invite's doctor
                // group and patient group ids. A null or empty reply becomes a single space, since
                // onNext rejects null.
                String result = App.getInstance().getUserService().addDoctor(inviteMessage.getDoctorID(), inviteMessage.getDoctorGroupID(), inviteMessage.getPatientGroupID());
                if (!TextUtils.isEmpty(result)) {
                    e.onNext(result);
                } else {
                    e.onNext(" ");
                }
            }

        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String result) {
                        // This is the same test as createInviteCallback, written inline; the blank
                        // reply fails it and reaches onFail with a bare Throwable.
                        if (result.contains("success")) {
                            callback.onComplete();
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Deletion runs on an IO thread and every observer method is empty, so neither success nor an
     * error reaches the caller.
     */
    public void deleteInviteById(final String msgId) {
        disposables.add(deleteInvite(msgId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Pairs fetchDoctorName with createInviteCallback, so the callback gets only completion or
     * failure, not the name.
     */
    public void loadDoctorName(final String doctorId, final SimpleCallback callback) {
        disposables.add(fetchDoctorName(doctorId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(createInviteCallback(callback)));
    }

    /**
     * Reads stored invites and refreshes ChatManager's doctors on an IO thread, then delivers the
     * list or onComplete on the main thread.
     */
    public void getInviteMessageList(final ListCallback<InviteMessage> listCallback) {
        disposables.add(loadInviteMessages()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(createInviteListCallback(listCallback)));
    }
}
