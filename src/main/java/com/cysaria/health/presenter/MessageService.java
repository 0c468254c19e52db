/*
 * Handles a consultation chat thread against the remote services: sending a comment, uploading a
 * file, and loading a page of comments. Each public method builds its Observable from the private
 * helpers or inline, does the blocking work on an IO thread, and reports on the Android main
 * thread. Results go through the nested ResultCallback or UploadCallback, or an ObjectCallback.
 * Send and upload failures carry no detail: errors print their stack trace and then go to
 * onFailure or onEmpty. Loading a page also clears the conversation's stored unread count.
 */
package com.cysaria.health.presenter;

import android.content.ContentValues;
import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.dao.ConsultationMessageService;
import com.cysaria.ksoap.client.health.entity.ConditionComment;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestComment;
import com.cysaria.ksoap.client.health.entity.PageConsultationComment;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.util.FileUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;

public class MessageService extends BaseModel {

  /**
   * Reports only whether a comment was sent; no result text or error reaches it.
   */
  public interface ResultCallback {
    void onSuccess();

    void onFailure();
  }

  /**
   * onSuccess receives the text after "success:"; onEmpty covers both a failed upload and a thrown
   * error.
   */
  public interface UploadCallback {
    void onSuccess(String fileId);

    void onEmpty();
  }

  public void checkSendStatus(ConsultationRequestComment message, final ResultCallback callback) {

    // buildSendStatusSource emits the raw result on success or "  " otherwise, and
    // toActionObserver maps these to onSuccess or onFailure.
    disposables.add(buildSendStatusSource(message)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(toActionObserver(callback)));
  }

  public void uploadFile(final File file, final UploadCallback callback) {
    // Encoding and upload both run on the IO thread, since flatMap subscribes the inner upload
    // where the WsFile was emitted.
    disposables.add(buildFileEntity(file)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .flatMap(toUploadObservable())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(toUploadObserver(callback)));
  }

  public void loadMessages(final String requestId, final int page, final ObjectCallback<PageConsultationComment> callback) {

    Observable<PageConsultationComment> source = Observable.create(new ObservableOnSubscribe<PageConsultationComment>() {
      @Override
      public void subscribe(ObservableEmitter<PageConsultationComment> emitter) {

        ConditionComment condition = new ConditionComment();
        condition.setConsultationRequestId(requestId);

        // The unread count is cleared before comments are fetched, so loading any page, including
        // later ones, resets it, and it stays cleared if getComments then throws.
        ContentValues clearReadCount = new ContentValues();
        clearReadCount.put("unreadcount", 0);
        ConsultationMessageService messageService = new ConsultationMessageService();
        messageService.updateConsultationMessage(requestId,
            clearReadCount);

        // The condition filters only by request ID; page is passed through as given.
        PageConsultationComment pageComment = App.getInstance().getHealthService()
            .getComments(page, condition);
        if (pageComment != null && pageComment.getList() != null &&
            pageComment.getList().size() > 0) {
          emitter.onNext(pageComment);
        } else {
          // An empty page is emitted instead of null, which RxJava 2 rejects in onNext.
          emitEmptyResult(emitter);
        }
      }
    });

    disposables.add(source.subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribeWith(new io.reactivex.observers.DisposableObserver<PageConsultationComment>() {
          @Override
          public void onNext(PageConsultationComment pageComment) {
            // A page with no comments goes to onFail, so a page past the last one looks like a
            // failure to the caller.
            if (pageComment != null && pageComment.getList() != null && pageComment.getList().size() > 0) {
              callback.onSuccess(pageComment);
            } else {
              callback.onFail(new Throwable());
            }
          }

          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable throwable) {
            callback.onFail(throwable);
          }
        }));
  }

  private io.reactivex.observers.DisposableObserver<String> toUploadObserver(final UploadCallback callback) {
    return new io.reactivex.observers.DisposableObserver<String>() {
      @Override
      public void onNext(String s) {
        // For "success:f123" the split gives ["", "f123"] and "f123" is the file ID; the "   "
        // from toUploadObservable lacks "success" and leads to onEmpty.
        if (s.contains("success")) {
          String[] results = s.split("success:");
          callback.onSuccess(results[1]);
        } else {
          callback.onEmpty();
        }
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable throwable) {
        // Errors are printed and then treated exactly like an upload that returned no result.
        throwable.printStackTrace();
        callback.onEmpty();
      }
    };
  }

  private io.reactivex.observers.DisposableObserver<String> toActionObserver(final ResultCallback callback) {
    return new io.reactivex.observers.DisposableObserver<String>() {
      @Override
      public void onNext(String s) {
        // "  " from buildSendStatusSource is not empty to TextUtils.isEmpty (length 2), so the
        // contains check is what sends it to onFailure.
        if (!TextUtils.isEmpty(s) && s.contains("success")) {
          callback.onSuccess();
        } else {
          callback.onFailure();
        }
      }

      @Override
      public void onComplete() {
      }

      @Override
      public void onError(Throwable throwable) {
        throwable.printStackTrace();
        callback.onFailure();
      }
    };
  }

  private io.reactivex.functions.Function<WsFile, ObservableSource<String>> toUploadObservable() {
    return new io.reactivex.functions.Function<WsFile, ObservableSource<String>>() {
      @Override
      public ObservableSource<String> apply(final WsFile wsFile) {
        Observable<String> source = Observable.create(new ObservableOnSubscribe<String>() {
          @Override
          public void subscribe(ObservableEmitter<String> emitter) {
            // "1" is passed as a fixed second argument to uploadFile.
            String result = App.getInstance().getUserService().uploadFile(wsFile, "1");
            if (!TextUtils.isEmpty(result)) {
              emitter.onNext(result);
            } else {
              // Three spaces are emitted instead of null, which RxJava 2 rejects; lacking
              // "success", they lead to onEmpty.
              emitter.onNext("   ");
            }
          }
        });
        return source;
      }
    };
  }

  private Observable<WsFile> buildFileEntity(final File file) {
    return Observable.create(new ObservableOnSubscribe<WsFile>() {
      @Override
      public void subscribe(ObservableEmitter<WsFile> emitter) {
        String base64String = FileUtil.encodeFile(file);
        WsFile wsFile = new WsFile();
        // Count is the length of the Base64 string, and one WsFile holds the whole file from
        // offset 0.
        wsFile.setCount(base64String.length());
        wsFile.setData(base64String);
        wsFile.setName(AppPathManager.stripExtension(file.getName()));
        wsFile.setSuffix(AppPathManager.getFileExtension(file));
        wsFile.setOffset(0L);
        if (wsFile != null) {
          emitter.onNext(wsFile);
        }
      }
    });
  }

  private Observable<String> buildSendStatusSource(final ConsultationRequestComment message) {
    return Observable.create(new ObservableOnSubscribe<String>() {
      @Override
      public void subscribe(ObservableEmitter<String> emitter) {

        String result = App.getInstance().getHealthService().sendComment(message);

        // Success is checked here as well, so the observer receives either the raw success result
        // or "  ".
        if (!TextUtils.isEmpty(result) && result.contains("success")) {
          emitter.onNext(result);
        } else {
          emitter.onNext("  ");
        }
      }
    });
  }

  /**
   * The list is set to an empty ArrayList so the observer's check sees size zero and reports
   * onFail.
   */
  private void emitEmptyResult(ObservableEmitter<PageConsultationComment> emitter) {
    PageConsultationComment pageComment = new PageConsultationComment();
    pageComment.setList(new ArrayList<>());
    emitter.onNext(pageComment);
  }

}
