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

import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;
import io.reactivex.l;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends consultation comments, uploads files and loads comment pages. Every outcome reaches the
 * caller through a callback.
 */
public class MessageService extends BaseModel {

  public interface ResultCallback {
    void onSuccess();

    void onFailure();
  }

  /**
   * onEmpty covers both a reply without "success" and a thrown error, so callers get no separate
   * error path.
   */
  public interface UploadCallback {
    void onSuccess(String fileId);

    void onEmpty();
  }

  public void checkSendStatus(ConsultationRequestComment message, final ResultCallback callback) {

    disposables.a(buildSendStatusSource(message)
        .b(io.reactivex.h.a.b())
        .a(io.reactivex.a.b.a.a())
        .b(toActionObserver(callback)));
  }

  public void uploadFile(final File file, final UploadCallback callback) {
    disposables.a(buildFileEntity(file)
        .b(io.reactivex.h.a.b())
        .a(toUploadObservable())
        .a(io.reactivex.a.b.a.a())
        .b(toUploadObserver(callback)));
  }

  public void loadMessages(final String requestId, final int page, final ObjectCallback<PageConsultationComment> callback) {

    i_2<PageConsultationComment> source = i_2.a(new k<PageConsultationComment>() {
      @Override
      public void a_(j<PageConsultationComment> emitter) {

        ConditionComment condition = new ConditionComment();
        condition.setConsultationRequestId(requestId);

        // The unread count for this consultation is reset before the page is fetched. It stays
        // cleared even when the fetch returns nothing.
        ContentValues clearReadCount = new ContentValues();
        clearReadCount.put("unreadcount", 0);
        ConsultationMessageService messageService = new ConsultationMessageService();
        messageService.updateConsultationMessage(requestId,
            clearReadCount);

        PageConsultationComment pageComment = App.getInstance().getHealthService()
            .getComments(page, condition);
        // A missing or empty page becomes an empty page instead of no emission. The observer still
        // runs and reports onFail.
        if (pageComment != null && pageComment.getList() != null &&
            pageComment.getList().size() > 0) {
          emitter.onNext(pageComment);
        } else {
          emitEmptyResult(emitter);
        }
      }
    });

    disposables.a(source.b(io.reactivex.h.a.b())
        .a(io.reactivex.a.b.a.a())
        .b(new io.reactivex.f.a<PageConsultationComment>() {
          @Override
          public void onNext(PageConsultationComment pageComment) {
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

  private io.reactivex.f.a<String> toUploadObserver(final UploadCallback callback) {
    return new io.reactivex.f.a<String>() {
      @Override
      public void onNext(String s) {
        // The reply "xsuccess:f1" split on "success:" gives ["x", "f1"]. The part after the marker
        // is the file id.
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
        // Errors are only printed here. The caller sees the same onEmpty as for an upload without
        // "success".
        throwable.printStackTrace();
        callback.onEmpty();
      }
    };
  }

  private io.reactivex.f.a<String> toActionObserver(final ResultCallback callback) {
    return new io.reactivex.f.a<String>() {
      @Override
      public void onNext(String s) {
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

  private io.reactivex.d.g<WsFile, l<String>> toUploadObservable() {
    return new io.reactivex.d.g<WsFile, l<String>>() {
      @Override
      public l<String> apply(final WsFile wsFile) {
        i_2<String> source = i_2.a(new k<String>() {
          @Override
          public void a_(j<String> emitter) {
            String result = App.getInstance().getUserService().uploadFile(wsFile, "1");
            if (!TextUtils.isEmpty(result)) {
              emitter.onNext(result);
            } else {
              // A blank reply is replaced by spaces. These hold no "success", so the upload ends
              // in onEmpty.
              emitter.onNext("   ");
            }
          }
        });
        return source;
      }
    };
  }

  private i_2<WsFile> buildFileEntity(final File file) {
    return i_2.a(new k<WsFile>() {
      @Override
      public void a_(j<WsFile> emitter) {
        String base64String = FileUtil.encodeFile(file);
        WsFile wsFile = new WsFile();
        // Count is the length of the Base64 text, not the file's byte size. A 3-byte file encodes
        // to 4 characters, so count is 4.
        wsFile.setCount(base64String.length());
        wsFile.setData(base64String);
        // The name and suffix are set separately from the file name, and the offset starts at 0.
        wsFile.setName(AppPathManager.stripExtension(file.getName()));
        wsFile.setSuffix(AppPathManager.getFileExtension(file));
        wsFile.setOffset(0L);
        if (wsFile != null) {
          emitter.onNext(wsFile);
        }
      }
    });
  }

  private i_2<String> buildSendStatusSource(final ConsultationRequestComment message) {
    return i_2.a(new k<String>() {
      @Override
      public void a_(j<String> emitter) {

        String result = App.getInstance().getHealthService().sendComment(message);

        if (!TextUtils.isEmpty(result) && result.contains("success")) {
          emitter.onNext(result);
        } else {
          // Any reply without "success" becomes two spaces. toActionObserver then calls onFailure.
          emitter.onNext("  ");
        }
      }
    });
  }

  /**
   * The page has an empty list rather than a null one, so the size check in onNext can read it.
   */
  private void emitEmptyResult(j<PageConsultationComment> emitter) {
    PageConsultationComment pageComment = new PageConsultationComment();
    pageComment.setList(new ArrayList<>());
    emitter.onNext(pageComment);
  }

}
