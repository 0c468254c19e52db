/*
 * Shows one doctor's profile, with the doctor id taken from the "doctor" extra, and lets the user
 * ask to sign that doctor as a family doctor. onCreate asks the presenter for the doctor;
 * showOrderDoctor fills in name, description and avatar, then requests the user's signed family
 * doctors. showOrderItems marks the button "已签约" if this doctor is among them, and then reveals
 * the content. The request button opens FamilyDoctorRequestActivity with an InviteMessage, unless
 * the day's request count has reached 10.
 */
package com.cysaria.health.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.imageview.RatioImageView;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.presenter2.DoctorSearchPresenter;
import com.cysaria.health.view.DoctorOrderView;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import java.util.Date;
import java.util.List;

public class FamilyDoctorActivity extends BaseActivity implements View.OnClickListener, DoctorOrderView {

    private String doctorId;
    private TextView introView;
    private RelativeLayout loadingLayout;
    private ScrollView contentScroll;
    private RelativeLayout requestLayout;
    private Button requestButton;
    private RatioImageView avatarView;
    private TextView describeView;
    /**
     * Set by showOrderDoctor; null until the presenter answers, which is why the click handler
     * checks it.
     */
    private Doctor doctor;

    private void loadDoctor() {
        ((DoctorSearchPresenter) presenter).queryDoctor(doctorId);
    }

    private void initViews() {
        doctorId = getIntent().getStringExtra("doctor");
        if (TextUtils.isEmpty(doctorId)) {
            finish();
        }
        introView = (TextView) findViewById(R.id.tv_intro);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        requestLayout = (RelativeLayout) findViewById(R.id.rl_request);
        contentScroll = (ScrollView) findViewById(R.id.sv_content);
        describeView = (TextView) findViewById(R.id.tv_describe);
        avatarView = (RatioImageView) findViewById(R.id.ratioimageview);
        requestButton = (Button) findViewById(R.id.bt_request);
        requestButton.setOnClickListener(this);
    }

    private void requestSignedDoctors() {
        ((DoctorSearchPresenter) presenter).loadFamilyDoctors();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Shows the loading layout and hides both the profile and the request bar.
        loadingLayout.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
        requestLayout.setVisibility(View.GONE);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showOrderDoctor(Doctor resultDoctor) {
        // The signed-doctor list is requested before doctor is assigned, but showOrderItems reads
        // doctor, so the presenter's answer must arrive after this method returns.
        requestSignedDoctors();
        requestButton.setEnabled(true);
        doctor = resultDoctor;
        introView.setText(doctor.getRealName());
        if (!TextUtils.isEmpty(doctor.getDescription())) {
            describeView.setText("简介: " + doctor.getDescription());
        } else {
            // A doctor with no description gets a fixed placeholder text after the "简介: " prefix.
            describeView.setText("简介: " + "无医生简介");
        }
        // The avatar URL is the header URL for the doctor id with the avatar id appended; the
        // bundled default icon shows while loading or on failure.
        ImageLoader.loadImageWithPlaceholder(this, AttachmentUtil.getHeaderUrl(doctor.getId()) + doctor.getAvatarId(), avatarView, 0.1f, getResources().getDrawable(R.drawable.doctor_default_icon));
    }

    @Override
    public void showOrderItems(List<UserAllInfo> models) {
        // Null entries are skipped; a match on doctor id disables the button so the same doctor
        // cannot be requested again.
        for (UserAllInfo model : models) {
            if (model != null) {
                if (doctor.getId().equals(model.getId())) {
                    requestButton.setEnabled(false);
                    requestButton.setText("已签约");
                }
            }
        }
        // Content is revealed whether or not a match was found.
        loadingLayout.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);
        requestLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {

    }

    @Override
    public void showConnectFailure() {
        ToastUtil.showToast(this, getString(R.string.connect_failuer_toast));
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDoctorSearchPresenter();
    }

    @Override
    public void showContentLayout() {
        // Same visibility switch as the end of showOrderItems, letting the presenter reveal
        // content without a list.
        loadingLayout.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);
        requestLayout.setVisibility(View.VISIBLE);
    }

    protected DoctorSearchPresenter createDoctorSearchPresenter() {
        return new DoctorSearchPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_request:
                // A request needs a loaded doctor with a chat id; otherwise the click does
                // nothing.
                if (doctor != null && !TextUtils.isEmpty(doctor.getChatID())) {
                    String requestDate = DateUtils.formatDate(new Date());
                    // The count is looked up under today's date formatted by DateUtils, so the
                    // limit applies per calendar day.
                    int count = PrefsStore.getFamilyDoctorCount(this, requestDate);
                    // At 10 or more requests for the day, only a toast is shown and nothing is
                    // sent.
                    if (count >= 10) {
                        ToastUtil.showToast(this, getString(R.string.too_many_family_sign));
                        return;
                    }
                    InviteMessage msg = new InviteMessage();
                    msg.setDoctorName(doctor.getRealName());
                    msg.setDoctorAvatar(doctor.getAvatarId());
                    msg.setDoctorID(doctor.getId());
                    msg.setDoctorChatID(doctor.getChatID());
                    Intent intent = new Intent(this, FamilyDoctorRequestActivity.class);
                    intent.putExtra("message", msg);
                    // The chat id is passed both inside the message and as a separate "chatid"
                    // extra.
                    intent.putExtra("chatid", doctor.getChatID());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_server);
        initViews();
        // Runs after initViews, so doctorId is already set when the query starts.
        loadDoctor();
    }
}
