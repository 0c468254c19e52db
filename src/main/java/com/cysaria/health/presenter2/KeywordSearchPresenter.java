/*
 * Fetches the image URL strings for one attachment id through KeywordSearchModel and shows them in
 * a StringListView. loadImageUrls shows the loading state and starts the model call, and the
 * callback later hides loading and shows either the strings or the failure state. The model and
 * view fields come from BasePresenter, and createModel builds the model through newModel.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.mvp.model.KeywordSearchModel;
import com.cysaria.health.view.StringListView;

import java.util.List;

/**
 * Loads the image URLs of an EMR record's attachment into a StringListView.
 */
public class KeywordSearchPresenter extends BasePresenter {
    public void loadImageUrls(String attachmentId) {
        // The view may be detached. Each view call here, including those inside the callbacks,
        // which can arrive after the view is gone, is guarded by a null check.
        if (view != null) {
            ((StringListView) view).showLoading();
        }

        ((KeywordSearchModel) model).loadImageUrls(attachmentId, new ListCallback<String>() {
            @Override
            public void onProgress(int completed, int total) {

            }

            @Override
            public void onLoaded(List<String> dataList) {
                super.onLoaded(dataList);
                if (view != null) {
                    ((StringListView) view).hideLoading();
                    ((StringListView) view).showStrings(dataList);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((StringListView) view).hideLoading();
                    ((StringListView) view).showLoadFailed();
                }
            }

            @Override
            public void onComplete() {
                if (view != null) {
                    ((StringListView) view).hideLoading();
                    ((StringListView) view).showLoadFailed();
                }
            }
        });
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * Subclasses may override this, but the result must still be a KeywordSearchModel because
     * loadImageUrls casts the model to that type.
     */
    protected KeywordSearchModel newModel() {
        return new KeywordSearchModel();
    }
}
