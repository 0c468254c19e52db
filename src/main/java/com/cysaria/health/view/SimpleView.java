package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * Write-comment screen: whether the submitted comment went through.
 */
public interface SimpleView extends BaseView {
    void showCommentSubmitted();

    void showCommentSubmitFailed();
}
