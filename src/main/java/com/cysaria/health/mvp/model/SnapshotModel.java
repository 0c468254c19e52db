/*
 * Exports server snapshots to PDF files, loads a patient's snapshots from the server page by page,
 * and reads or updates snapshots in the local store. The asynchronous methods wrap blocking calls
 * in Observable.create and replace missing results with empty objects, because RxJava 2 rejects
 * null. The main-thread observer then turns empty results into onFail. saveRecord alone runs on
 * the caller's thread, and all other subscriptions are kept in the inherited disposables.
 */
package com.cysaria.health.mvp.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.dao.SnapshotService;
import com.cysaria.ksoap.client.health.entity.HumanInfo;
import com.cysaria.ksoap.client.health.entity.PageSnapshotInfo2;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for snapshot export and lookup. Each call does its work on the io scheduler and
 * reports to the callback on the main thread.
 */
public class SnapshotModel extends BaseModel {
    /**
     * Fetches the snapshot file from the server, writes it as a PDF in the app directory and
     * passes its absolute path to the callback.
     */
    public void exportSnapshotPdf(Snapshot snapshot, String typeCode, final ObjectCallback<String> callback) {
        // Two steps are chained by flatMap: first the encoded file is fetched, then it is written
        // to disk.
        disposables.add(Observable.create(new ObservableOnSubscribe<WsFile>() {
            @Override
            public void subscribe(ObservableEmitter<WsFile> e) {
                WsFile wsFile;
                // The snapshot's own type code wins. The typeCode argument is used only when the
                // snapshot's code is null or empty.
                String type = TextUtils.isEmpty(snapshot.getTypeCode()) ? typeCode : snapshot.getTypeCode();
                // The server is queried by type and snapshot id. This blocking call stays on io
                // because of the subscribeOn further down.
                wsFile = App.getInstance().getClient().getSnapshotFile(type, snapshot.getSnapshotID());
                // RxJava 2 does not accept null in onNext, so an empty WsFile stands in for a
                // missing server reply.
                if (wsFile != null) {
                    e.onNext(wsFile);
                } else {
                    e.onNext(new WsFile());
                }
            }
        }).flatMap(new Function<WsFile, ObservableSource<File>>() {
            @Override
            public ObservableSource<File> apply(final WsFile wsFile) {
                return Observable.create(new ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(ObservableEmitter<File> e) throws IOException {
                        // The millisecond prefix keeps repeated exports of the same name from
                        // overwriting each other.
                        String fileName = System.currentTimeMillis() + "_" + wsFile.getName() + ".pdf";
                        // Rejects names that contain a path separator, so the file cannot land
                        // outside the app directory. For example, the name "a/b" gives
                        // "<millis>_a/b.pdf", whose getName() is "b.pdf", so the two differ and an
                        // IOException is thrown.
                        if (!new File(fileName).getName().equals(fileName)) {
                            // The IOException leaves the stream through onError, so the caller's
                            // onFail receives it with the rejected name.
                            throw new IOException("Invalid file name: " + wsFile.getName());
                        }
                        // The file goes directly into the app directory. For example, the name
                        // "ct" becomes "<millis>_ct.pdf" there.
                        File file = new File(AppPathManager.getInstance().getAppDirectory(), fileName);
                        // Any exception from the write ends the stream through onError, and no
                        // path is reported.
                        FileUtil.writeEncoded(wsFile.getData(), file);
                        e.onNext(file);
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        // A failed write that left no file on disk is reported as a failure, not
                        // as a path.
                        if (file == null || !file.exists()) {
                            callback.onFail(new Throwable());
                        } else {
                            // The caller receives the absolute path as a string, not the File.
                            callback.onSuccess(file.getAbsolutePath());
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

    /**
     * Runs synchronously on the caller's thread. Unlike the other methods, it has no scheduler
     * switch.
     */
    public void saveRecord(String recordID, ContentValues values) {
        // A new SnapshotService is created per call, and recordID and values are passed through
        // unchanged. Any blocking inside updateSnapshot blocks the caller.
        SnapshotService service = new SnapshotService();
        service.updateSnapshot(recordID, values);
    }

    /**
     * Loads one page of the patient's snapshots from the server. The server is queried with a
     * HumanInfo built from the patient's id, real name, phone and identity card.
     */
    public void loadPatientRecords(final String recordID, final Patient patient, final int pageIndex, final ObjectCallback<PageSnapshotInfo2> callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<PageSnapshotInfo2>() {
            @Override
            public void subscribe(ObservableEmitter<PageSnapshotInfo2> e) {
                // Only these four patient fields are sent to the server.
                HumanInfo humanInfo = new HumanInfo();
                humanInfo.setId(patient.getId());
                humanInfo.setName(patient.getRealName());
                humanInfo.setMobile(patient.getPhone());
                humanInfo.setIdentityCard(patient.getIdentityCard());
                // recordID and pageIndex go to the server unchanged. A page with no rows is
                // treated the same as a null reply.
                PageSnapshotInfo2 snapshotInfo2 = App.getInstance().getHealthService().getPatientSnapshots(humanInfo, recordID, pageIndex);
                // An empty page is replaced with an empty list, because null cannot be emitted.
                // The observer then reports it through onFail, so callers never get an empty page
                // as success.
                if (snapshotInfo2 != null && snapshotInfo2.getList() != null && snapshotInfo2.getList().size() > 0) {
                    e.onNext(snapshotInfo2);
                } else {
                    PageSnapshotInfo2 info = new PageSnapshotInfo2();
                    // An ArrayList is set so that the observer's getList() check sees an empty
                    // list rather than null.
                    info.setList(new ArrayList<>());
                    e.onNext(info);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PageSnapshotInfo2>() {
                    @Override
                    public void onNext(PageSnapshotInfo2 item) {
                        if (item != null && item.getList() != null && item.getList().size() > 0) {
                            callback.onSuccess(item);
                        } else {
                            // A plain Throwable with no message, so "no records" looks the same as
                            // any other failure.
                            callback.onFail(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Server errors pass through unchanged.
                        callback.onFail(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Reads snapshots from the local store, matched by the patient's real name and the record id,
     * not by patient id.
     */
    public void loadSnapshots(final String recordID, final Patient patient, final ObjectCallback<List<Snapshot>> callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<List<Snapshot>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Snapshot>> e) {
                // The read is local, so no network is involved. The io scheduler still keeps it
                // off the main thread.
                SnapshotService snapshotService = new SnapshotService();
                // Patients who share a real name get the same local snapshots for a given record
                // id.
                List<Snapshot> snapshots = snapshotService.getSnapshots(patient.getRealName(), recordID);
                if (snapshots != null && snapshots.size() > 0) {
                    e.onNext(snapshots);
                } else {
                    // An empty list stands in for a null result. The observer turns it into
                    // onFail.
                    e.onNext(new ArrayList<Snapshot>());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<Snapshot>>() {
                    @Override
                    public void onNext(List<Snapshot> item) {
                        if (item != null && item.size() > 0) {
                            callback.onSuccess(item);
                        } else {
                            // No snapshots gives onFail with a plain Throwable, while an exception
                            // from the store reaches onFail with its own throwable.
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
                }));
    }

}
