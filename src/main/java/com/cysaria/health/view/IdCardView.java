/*
 * Contract for ID card recognition: the Baidu recognition response, a failure state and a separate
 * inaccurate-scan notice.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.retrofit.response.BaiduIDCardRecognitionResponse;

public interface IdCardView extends BaseView {
    void showRecognizeFailed();

    void showIdCardResult(BaiduIDCardRecognitionResponse response);

    void showScanInaccurate();
}
