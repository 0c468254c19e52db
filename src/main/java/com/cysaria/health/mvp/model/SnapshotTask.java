/*
 * Fetches a snapshot's file from the user service, writes its encoded data as a PDF under the app
 * directory, and reports either the file path or a message through PdfCallback.
 * downloadSnapshotPdf chains the private builders: loadSnapshotDetail emits one WsFile on an io
 * thread, toPdfFile turns it into a written File, and createPdfDownloadCallback receives that File
 * on the main thread. The subscription is added to the inherited disposables. insertRecord runs on
 * its own, synchronously on the caller's thread.
 */
package com.cysaria.health.mvp.model;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.dao.SnapshotService;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.util.FileUtil;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;

/**
 * Downloads a snapshot's file from the user service and writes it as a PDF inside the app
 * directory.
 */
public class SnapshotTask extends BaseModel {

    private io.reactivex.functions.Consumer<WsFile> createPdfCallback(final PdfCallback callback) {
        return new io.reactivex.functions.Consumer<WsFile>() {
            @Override
            public void accept(WsFile wsFile) {
                if (wsFile == null || TextUtils.isEmpty(wsFile.getName())) {
                } else {
                }

            }
        };
    }

    /**
     * The blocking getSnapshotFile call runs on the thread that subscribes, which
     * downloadSnapshotPdf sets to io. Any exception thrown inside subscribe is routed by
     * Observable.create to the observer's onError.
     */
    private Observable<WsFile> loadSnapshotDetail(final Snapshot snapshot) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<WsFile>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<WsFile> e) {
                // A null file is replaced by an empty WsFile, so the chain still emits a value.
                WsFile file = App.getInstance().getUserService().getSnapshotFile(snapshot.getTypeCode(), snapshot.getSnapshotID());
                if (file != null) {
                    e.onNext(file);
                } else {
                    e.onNext(new WsFile());
                }
            }

        });
    }

    /**
     * Final stage, run on the main thread. An existing file yields its absolute path through
     * onSuccess. A missing file, or any upstream error from the service call, the path check or
     * the write, yields onFailure with a retry text.
     */
    private DisposableObserver<File> createPdfDownloadCallback(final PdfCallback callback) {
        return new DisposableObserver<File>() {
            @Override
            public void onNext(File file) {
                // A file that does not exist after the write is reported as a download failure,
                // not as an error.
                if (!file.exists()) {
                    callback.onFailure("下载失败，请重试");
                } else {
                    callback.onSuccess(file.getAbsolutePath());
                }
            }

            @Override
            public void onError(Throwable t) {
                // Only a fixed text reaches the callback; the Throwable itself is printed here and
                // not passed on.
                t.printStackTrace();
                callback.onFailure("下载失败,请重试");
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Builds the flatMap step. For each WsFile the target is the app directory plus the name with
     * ".pdf" appended, so name "report" gives <appdir>/report.pdf. The step decodes the data into
     * that file with FileUtil.writeEncoded and emits the File, on the io thread inherited from
     * subscribeOn.
     */
    private io.reactivex.functions.Function<WsFile, io.reactivex.ObservableSource<File>> toPdfFile() {
        return new io.reactivex.functions.Function<WsFile, io.reactivex.ObservableSource<File>>() {
            @Override
            public io.reactivex.ObservableSource<File> apply(final WsFile wsFile) {
                return io.reactivex.Observable.create(new io.reactivex.ObservableOnSubscribe<File>() {
                    @Override
                    public void subscribe(io.reactivex.ObservableEmitter<File> e) throws IOException {
                        // 写入本地文件
                        File baseDir = new File(AppPathManager.getInstance().getAppDirectory(), ".").getCanonicalFile();
                        File pdfFile = new File(AppPathManager.getInstance().getAppDirectory(), wsFile.getName() + ".pdf");
                        // The target must lie inside the app directory. For example, with app dir
                        // /data/app and name "../x" the target resolves to /data/x.pdf, which
                        // fails the prefix check and throws before anything is written.
                        if (!pdfFile.getCanonicalPath().startsWith(baseDir.getPath() + File.separator)) {
                            throw new IOException("Invalid file name: " + wsFile.getName());
                        }
                        // If the write throws, the exception leaves subscribe and becomes onError,
                        // so the caller gets the retry text instead of a crash.
                        FileUtil.writeEncoded(wsFile.getData(), pdfFile);
                        e.onNext(pdfFile);
                    }
                });
            }
        };
    }

    /**
     * The order of operators matters. subscribeOn puts the service call, doOnNext and the file
     * write on io, and observeOn after flatMap moves only the final observer to the main thread,
     * so PdfCallback methods may touch views.
     */
    public void downloadSnapshotPdf(Snapshot snapshot, PdfCallback callback) {
        disposables.add(loadSnapshotDetail(snapshot)
                .doOnNext(createPdfCallback(callback))
                .flatMap(toPdfFile())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(createPdfDownloadCallback(callback)));
    }

    /**
     * Updates the stored snapshot with this id using contentValues, on the calling thread.
     */
    public void insertRecord(String snapshotId, ContentValues contentValues) {
        new SnapshotService().updateSnapshot(snapshotId, contentValues);
    }

    /**
     * Results reach the caller as a file path or as a message text.
     */
    public interface PdfCallback {
        /**
         * Receives the absolute path of the PDF after it has been confirmed to exist.
         */
        void onSuccess(String filePath);

        /**
         * Receives a user-facing retry text. The underlying cause is never included.
         */
        void onFailure(String msg);
    }
}
