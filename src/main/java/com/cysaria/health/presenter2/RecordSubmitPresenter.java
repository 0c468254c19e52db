/*
 * Submits a UserEvaluation through a WeChatAuthPresenter model and reports the outcome to a
 * SimpleView: completion shows the submitted message, failure the submit-failed message. The view
 * is checked for null before each use.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.presenter.WeChatAuthPresenter;
import com.cysaria.health.view.SimpleView;
import com.cysaria.ksoap.client.health.entity.UserEvaluation;

public class RecordSubmitPresenter extends BasePresenter<SimpleView,WeChatAuthPresenter>{
    @Override
    protected WeChatAuthPresenter createModel() {
        return newModel();
    }

    /**
     * 提交评价
     * @param mEvaluation 评价内容
     */

    public void submitRecord(UserEvaluation mEvaluation){
        if(getView() != null){

            //显示加载视图
            getView().hideLoading();
        }

        // The evaluation is passed on as given; no null check or validation happens here.
        getModel().submit(mEvaluation,new SimpleCallback(){
            // Unlike onFail, this handler does not call the superclass method before updating the
            // view.
            @Override
            public void onComplete() {

                if(getView() != null){
                    getView().showCommentSubmitted();
                    getView().showError();
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView() != null){
                    getView().showCommentSubmitFailed();
                    getView().showError();
                }
            }
        });
    }

    protected  WeChatAuthPresenter newModel(){
        return new WeChatAuthPresenter();
    }
}
