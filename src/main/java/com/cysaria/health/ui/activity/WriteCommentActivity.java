/*
 * Lets the user rate and review a consultation. The consultation is found from the "consultid"
 * intent extra through SerialiseHelper. The rating bar listener keeps the latest score in rating,
 * and the submit button checks the score and text, builds a UserEvaluation aimed at the
 * consultation's doctor and passes it to RecordSubmitPresenter.submitRecord. The presenter answers
 * through the SimpleView callbacks: success shows a toast and closes the screen, and failure shows
 * a toast so the user can submit again.
 */
package com.cysaria.health.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.presenter2.RecordSubmitPresenter;
import com.cysaria.health.view.SimpleView;
import com.cysaria.health.widget.ratingbar.RatingBar;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.UserEvaluation;

import java.util.Date;

public class WriteCommentActivity extends BaseActivity implements SimpleView {
    private RatingBar ratingBar;
    private EditText commentEditText;
    private Button submitButton;
    /**
     * Stays 0 until the bar first reports a change, so a submit without rating is rejected.
     */
    private float rating = 0;
    private LoadingDialog loadingDialog;
    /**
     * Looked up in initViews and read on submit for its id and its doctor id.
     */
    private ConsultationRequest consultation;

    /**
     * Calls finish when the id extra is empty or no consultation matches it.
     */
    private void initViews() {
        String consultionId = getIntent().getStringExtra("consultid");
        if (TextUtils.isEmpty(consultionId)) {
            finish();
        }
        consultation = SerialiseHelper.getConsultationRequest(consultionId);
        if (consultation == null) {
            finish();
        }
        ratingBar = findViewById(R.id.ratingBar);
        submitButton = findViewById(R.id.bt_confirm);
        commentEditText = findViewById(R.id.et_comments);
    }

    private void bindListeners() {
        ratingBar.setOnRatingChangeListener(new RatingBar.RatingChangeListener() {
            @Override
            public void onRatingChanged(float ratingCount) {
                rating = ratingCount;
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The score must be above 0 and the trimmed text non-empty; text made only of
                // spaces counts as empty.
                if (rating <= 0) {
                    ToastUtil.showToast(WriteCommentActivity.this, "请打分");
                    return;
                }
                if (TextUtils.isEmpty(getCommentText())) {
                    ToastUtil.showToast(WriteCommentActivity.this, "请填写评价");
                    return;
                }
                // The evaluation is created by the logged-in user, addressed to the consultation's
                // doctor and stamped with the current time.
                UserEvaluation userEvaluation = new UserEvaluation();
                userEvaluation.setConsultationId(consultation.getId());
                userEvaluation.setCreateTime(new Date());
                userEvaluation.setScore(rating);
                userEvaluation.setContent(getCommentText());
                userEvaluation.setCreateUser(App.getInstance().getLoginInfo().getId());
                userEvaluation.setUserId(consultation.getToDoctorId());
                ((RecordSubmitPresenter) presenter).submitRecord(userEvaluation);
            }
        });
    }

    /**
     * The same trimmed text serves both the emptiness check and the stored content.
     */
    private String getCommentText() {
        return commentEditText.getText().toString().trim();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Shows the "completing" dialog, building it on the first call; showError dismisses it.
     */
    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.completing), false);
        }
        loadingDialog.show();
    }

    @Override
    public void showError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showCommentSubmitted() {
        ToastUtil.showToast(WriteCommentActivity.this, "评价提交成功");
        finish();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showCommentSubmitFailed() {
        ToastUtil.showToast(WriteCommentActivity.this, "评价提交失败，请重新提交");
    }

    /**
     * The cast in the submit handler assumes this returns a RecordSubmitPresenter.
     */
    protected RecordSubmitPresenter newPresenter() {
        return new RecordSubmitPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_comment);
        // Views are looked up first, because bindListeners uses ratingBar and submitButton.
        initViews();
        bindListeners();
    }

}
