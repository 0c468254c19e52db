package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.utils.Md5Util;

import io.reactivex.f.a;
import io.reactivex.i_2;
import io.reactivex.j;
import io.reactivex.k;

public class SubmitTask extends BaseModel {
    public void submitAndNotify(final String first, final String second,
                                final SimpleCallback callback) {
        disposables.a(i_2.a(new k<String>() {
            @Override
            public void a_(j<String> emitter) {
                String account = App.getInstance2().getLoginInfo().getName();
                String msg = App.getInstance2().getHealthService()
                        .modifyPassword(account, Md5Util.md5(first),
                                Md5Util.md5(second));
                if (!TextUtils.isEmpty(msg)) {
                    emitter.onNext(msg);
                } else {
                    emitter.onNext("");
                }
            }
        }).b(io.reactivex.h.a.b()).a(io.reactivex.a.b.a.a())
                .b(new a<String>() {
                    @Override
                    public void onNext(String t) {
                        handleResult(t);
                    }

                    private void handleResult(String res) {
                        if (res.contains("success")) {
                            callback.onComplete();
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
