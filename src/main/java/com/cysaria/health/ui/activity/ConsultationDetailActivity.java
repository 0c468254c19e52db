/*
 * Shows one consultation order. It reads the order id from the "consult" extra, asks
 * CategoryPresenter to load it, and fills the screen from the DoctorListView callbacks, most of
 * which post their work to the UI thread. showConsultation and showDoctor store the shared
 * consultation and doctor fields. The message, status and result actions do nothing until both
 * fields are set, and then pass a ConsultationMessage built from them to the next screen. The
 * process stage of the order decides which action controls are visible, and deleting goes through
 * a confirm dialog to the presenter.
 */
package com.cysaria.health.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.adapter.OrderImageAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.consultation.ConsultationProcess;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.common.widget.dialog.NotifyDialog;
import com.cysaria.health.presenter2.CategoryPresenter;
import com.cysaria.health.view.DoctorListView;
import com.cysaria.health.data.CommonUtils;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.health.widget.LayoutManage;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestProcess;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.HumanInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单详情
 */
public class ConsultationDetailActivity extends BaseActivity implements View.OnClickListener, OrderImageAdapter.OnItemClickListener, DoctorListView {

    /**
     * Order id taken from the "consult" extra and passed to the presenter by loadDetail.
     */
    private String consultId;
    private TextView typeText;
    private TextView moneyText;
    private TextView doctorNameText;
    private TextView careerText;
    private TextView hospitalOfficeText;
    private TextView patientNameText;
    private TextView patientSexText;
    private TextView patientAgeText;
    private TextView diseaseText;
    private TextView describeText;
    private NestedScrollView scrollView;
    private RelativeLayout loadingLayout;
    private RecyclerView photoRecyclerView;
    /**
     * Backing list handed to photoAdapter; showPhotos refills this same instance so the adapter
     * sees the new URLs without being recreated.
     */
    private ArrayList<String> photoUrls = new ArrayList<>();
    private OrderImageAdapter photoAdapter;
    private TextView orderTimeText;
    private RelativeLayout deleteLayout;
    private Button statusButton;
    private Button commentButton;


    private ImageView doctorPictureView;
    private ImageView cancelIcon;
    /**
     * Null until showDoctor runs; the click handlers check it before building a message, because
     * buildMessage reads doctor fields directly.
     */
    private Doctor doctor;
    /**
     * Set by showConsultation and read by buildMessage, bindUserInfo and the delete dialog.
     */
    private ConsultationVo consultation;

    private RelativeLayout statusLayout;

    /**
     * Packs the request id, process id and title, the doctor's ids, avatar and name, and the
     * logged-in user's ids, name and photo into one message. Callers check only that consultation
     * and doctor are non-null, so the request and process inside consultation must also be present
     * or this throws.
     */
    private ConsultationMessage buildMessage(ConsultationVo consultation, boolean isComment) {
        HealthUser user = App.getInstance().getLoginInfo();
        ConsultationRequest request = consultation.getConsultationRequest();

        // message type: 104 when commenting, 101 otherwise
        return new ConsultationMessage(request.getId(), consultation.getConsultationRequestProcess().getId(), request.getTitle()
                , null
                , doctor.getId(), doctor.getChatID(), doctor.getAvatarId(), doctor.getRealName()
                , user.getId(), user.getChatId(), user.getRealName(), user.getHeadPhotoId()
                , isComment ? 104 : 101
                , 0, 0, System.currentTimeMillis());
    }


    /**
     * Order matters: initViews finds photoRecyclerView, which initAdapter attaches to, and reads
     * consultId, which loadDetail sends to the presenter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        initViews();
        initAdapter();
        loadDetail();
    }

    /**
     * If the logged-in user created the request, their own profile is shown. Otherwise the
     * attached HumanInfo patient record is used when it has a non-empty id, and the user's profile
     * is the fallback when it does not.
     */
    private void bindConsultationInfo(ConsultationRequest consultationRequest) {
        HealthUser user = App.getInstance().getLoginInfo();
        if (consultationRequest.getFromUserId().equals(user.getId())) {
            bindUserInfo(user);
        } else {
            HumanInfo humanInfo = consultation.getHumanInfo();
            if (humanInfo != null && !TextUtils.isEmpty(humanInfo.getId())) {

                // Shown as the age when the patient record has no birthday.
                int age = 18;
                if (humanInfo.getBirthday() != null) {
                    age = CommonUtils.getAge(humanInfo.getBirthday());
                }
                if (humanInfo.getSex() != null) {
                    // A sex code of 1 shows 男 and any other non-null code shows 女; a null code
                    // leaves the text view unchanged.
                    String sex = "女";
                    if (humanInfo.getSex() == 1) {
                        sex = "男";
                    }
                    patientSexText.setText(sex);
                }
                patientNameText.setText(humanInfo.getName());

                patientAgeText.setText(String.valueOf(age));
            } else {
                bindUserInfo(user);
            }
        }
    }

    /**
     * Only the birthday can come from the passed user, falling back to the consultation's
     * HealthUser when it is null. Sex and name always come from the consultation's HealthUser, so
     * consultation must be set before this runs.
     */
    private void bindUserInfo(HealthUser user) {
        Date birthday;
        if (user.getBirthday() == null) {
            birthday = consultation.getHealthUser().getBirthday();
        } else {
            birthday = user.getBirthday();
        }
        int age = 18;
        if (birthday != null) {
            age = CommonUtils.getAge(birthday);
        }
        if (consultation.getHealthUser().getSex() != null) {
            String sex = "女";
            if (consultation.getHealthUser().getSex() == 1) {
                sex = "男";
            }
            patientSexText.setText(sex);
        }
        patientNameText.setText(consultation.getHealthUser().getRealName());

        patientAgeText.setText(String.valueOf(age));
    }

    /**
     * isComment only selects the message type code; both cases open the same comment list screen.
     */
    private void openCommentList(boolean isComment) {
        Intent intent = new Intent(ConsultationDetailActivity.this, ConsultationCommentListActivity.class);
        intent.putExtra("consultation", buildMessage(consultation, isComment));
        startActivity(intent);
    }

    private void initViews() {

        // finish() only asks the activity to close, so with an empty id the rest of initViews and
        // onCreate still run.
        consultId = getIntent().getStringExtra("consult");
        if (TextUtils.isEmpty(consultId)) {
            finish();
        }

        scrollView = (NestedScrollView) findViewById(R.id.sl_order_detail);

        photoRecyclerView = (RecyclerView) findViewById(R.id.lv_gallery);
        LayoutManage manage = new LayoutManage(getApplicationContext(), 4);
        photoRecyclerView.setLayoutManager(manage);

        typeText = (TextView) findViewById(R.id.tv_type);
        moneyText = (TextView) findViewById(R.id.tv_money);
        doctorNameText = (TextView) findViewById(R.id.tv_doctor_name);
        careerText = (TextView) findViewById(R.id.tv_career);
        hospitalOfficeText = (TextView) findViewById(R.id.tv_hospital_office);
        patientNameText = (TextView) findViewById(R.id.tv_patient_name);
        patientSexText = (TextView) findViewById(R.id.tv_patient_sex);
        patientAgeText = (TextView) findViewById(R.id.tv_patient_age);

        diseaseText = (TextView) findViewById(R.id.tv_disease);
        describeText = (TextView) findViewById(R.id.tv_describe_content);

        orderTimeText = (TextView) findViewById(R.id.tv_order_time);

        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);

        deleteLayout = (RelativeLayout) findViewById(R.id.rl_delete);
        doctorPictureView = (ImageView) findViewById(R.id.iv_doctor_picture);

        cancelIcon = (ImageView) findViewById(R.id.iv_cancel);

        statusButton = (Button) findViewById(R.id.bt_status_detail);
        commentButton = (Button) findViewById(R.id.bt_comment);

        statusLayout = (RelativeLayout) findViewById(R.id.rl_status_detail);

        statusButton.setOnClickListener(this);
        statusLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
        commentButton.setOnClickListener(this);
    }

    /**
     * The adapter holds the photoUrls instance itself, which is why showPhotos changes that list
     * in place and then notifies.
     */
    private void initAdapter() {

        photoAdapter = new OrderImageAdapter(this, photoUrls);
        photoAdapter.setListener(this);
        photoRecyclerView.setAdapter(photoAdapter);
    }

    /**
     * bt_comment opens the comment list with a comment message, while bt_status_detail opens it
     * with a plain message. The rl_status_detail row opens ConsultationResultActivity with a
     * comment-type message. The delete row is not guarded, because the dialog reads consultation
     * only on confirm.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_delete:
                showDeleteDialog();
                break;
            case R.id.bt_comment:
                if (consultation != null && doctor != null) {
                    openCommentList(true);
                }
                break;
            case R.id.bt_status_detail:
                if (consultation != null && doctor != null) {
                    openCommentList(false);
                }
                break;
            case R.id.rl_status_detail:
                if (consultation != null && doctor != null) {
                    Intent intent = new Intent(this, ConsultationResultActivity.class);
                    intent.putExtra("consultation", buildMessage(consultation, true));
                    startActivity(intent);
                }
                break;

        }

    }

    /**
     * On confirm, the consultation's process id is sent to the presenter, which answers through
     * showDeleted or showDeleteFailed. The delete row is only made visible in the PAY stage, after
     * a consultation has loaded.
     */
    private void showDeleteDialog() {
        NotifyDialog dialog = new NotifyDialog(this, true, "确认删除订单吗？");

        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                ((CategoryPresenter) presenter).deleteConsultation(consultation.getConsultationRequestProcess().getId());
            }
        }).show();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Sends the "make_unread_as_read" action through the local broadcast manager, so only
     * receivers inside this app get it.
     */
    @Override
    public void markAsRead() {
        getLocalBroadcastManager().sendBroadcast(new Intent("make_unread_as_read"));
    }

    /**
     * On success, opens MainActivity with "consult_to_main" set to "1" and closes this screen.
     */
    @Override
    public void showDeleted() {
        ToastUtil.showToast(getApplicationContext(), "删除成功");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("consult_to_main", "1");
        startActivity(intent);
        finish();

    }

    @Override
    public void showDeleteFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollView.setVisibility(View.VISIBLE);
                ToastUtil.showToast(getApplicationContext(), "删除失败，请重试");
            }
        });

    }

    @Override
    public void showLoadFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(getApplicationContext(), "加载失败");
                scrollView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Shows the loading layout and hides the content. showDoctor and showDeleteFailed make the
     * content visible again, and showError hides the loading layout.
     */
    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
    }

    /**
     * Passes the whole URL list and the tapped index, so the viewer can open on that picture.
     */
    @Override
    public void onItemClick(int position) {
        if (photoUrls != null) {
            Intent intent = new Intent(ConsultationDetailActivity.this, ShowPictureActivity.class);
            intent.putStringArrayListExtra("photosUrl", photoUrls);
            intent.putExtra("position", position);
            startActivity(intent);
        }
    }

    /**
     * The doctor field is assigned even when the doctor is null or has an empty id. In those cases
     * the text views are left unchanged, but the click guards still see a non-null doctor.
     */
    @Override
    public void showDoctor(final Doctor doctor) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                scrollView.setVisibility(View.VISIBLE);
                scrollView.smoothScrollTo(0, 20);
                ConsultationDetailActivity.this.doctor = doctor;
                if (ConsultationDetailActivity.this.doctor != null && !TextUtils.isEmpty(ConsultationDetailActivity.this.doctor.getId())) {
                    doctorNameText.setText(ConsultationDetailActivity.this.doctor.getRealName());
                    careerText.setText(ConsultationDetailActivity.this.doctor.getPost());
                    hospitalOfficeText.setText(ConsultationDetailActivity.this.doctor.getHospitalName());

                }
            }
        });

    }

    /**
     * Everything runs on the UI thread. A null consultationVo changes nothing, and the
     * consultation field is stored before any binding so that bindUserInfo and later clicks can
     * read it.
     */
    @Override
    public void showConsultation(final ConsultationVo consultationVo) {


        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (consultationVo != null) {

                    consultation = consultationVo;

                    ConsultationRequest consultationRequest = consultation.getConsultationRequest();
                    if (consultationRequest != null) {
                        if (!TextUtils.isEmpty(consultationRequest.getFromUserId())) {
                            bindConsultationInfo(consultationRequest);
                        }
                        describeText.setText(consultationRequest.getDescription());
                        if (consultationRequest.getConsultationType() != null) {
                            ConsultationType type = new ConsultationType(consultationRequest.getConsultationType());
                            String name = type.getName();
                            typeText.setText(name);
                        }
                        // A non-null fee of zero or more is shown as "￥" plus the value, so 0
                        // appears as "￥0". A null or negative fee is shown as 免费.
                        if (consultationRequest.getExpenses() != null && !TextUtils.isEmpty(consultationRequest.getExpenses().toString())
                                && consultationRequest.getExpenses() >= 0) {

                            moneyText.setText("￥" + consultationRequest.getExpenses());
                        } else {
                            moneyText.setText("免费");
                        }
                        if (!TextUtils.isEmpty(consultationRequest.getTitle())) {
                            diseaseText.setText(consultationRequest.getTitle());
                        }


                    }
                    ConsultationRequestProcess requestProcess = consultationVo.getConsultationRequestProcess();
                    if (requestProcess != null) {
                        // The process record is reduced to a level code, and ConsultationProcess
                        // maps that code to the stage used by the switch below.
                        int levelCode = EntityConverter.getLevelCode(requestProcess);
                        // getCreateTime() is dereferenced here, so a process without a create time
                        // throws before any stage handling.
                        String s = DateUtils.formatDate(requestProcess.getCreateTime().toString());

                        if (!TextUtils.isEmpty(s)) {
                            orderTimeText.setText(s);
                        } else {
                            orderTimeText.setText("");
                        }

                        ConsultationProcess process = new ConsultationProcess(levelCode);
                        // PAY shows the delete row and disables the status button. WAIT disables
                        // the status button, and GOING enables it. COMPLETE swaps the status
                        // button for the result row and the comment button. ERROR shows the cancel
                        // icon, hides the status button, and shows tv_return_pay when the same fee
                        // test as above passes.
                        switch (process.getType()) {
                            case PAY:
                                deleteLayout.setVisibility(View.VISIBLE);
                                statusButton.setEnabled(false);
                                statusButton.setText("留言");

                                break;
                            case WAIT:

                                statusButton.setEnabled(false);
                                statusButton.setText("留言");

                                break;

                            case GOING:
                                statusButton.setEnabled(true);

                                statusButton.setText("留言");
                                break;
                            case COMPLETE:

                                statusButton.setVisibility(View.GONE);
                                statusLayout.setVisibility(View.VISIBLE);
                                commentButton.setVisibility(View.VISIBLE);
                                break;

                            case ERROR:
                                cancelIcon.setVisibility(View.VISIBLE);
                                statusButton.setVisibility(View.GONE);
                                if (consultationRequest.getExpenses() != null && !TextUtils.isEmpty(consultationRequest.getExpenses().toString())
                                        && consultationRequest.getExpenses() >= 0) {
                                    findViewById(R.id.tv_return_pay).setVisibility(View.VISIBLE);
                                }

                                break;
                        }
                    } else {
                        // With no process record, every action control is hidden.
                        deleteLayout.setVisibility(View.GONE);
                        cancelIcon.setVisibility(View.GONE);
                        statusButton.setVisibility(View.GONE);
                        statusLayout.setVisibility(View.GONE);
                    }

                    // The avatar URL is the header URL built from the user-info id with the head
                    // image id appended. doctor_default_icon is the placeholder, and nothing is
                    // loaded when the image id is empty.
                    if (consultationVo.getUserAllInfoVO() != null && !TextUtils.isEmpty(consultationVo.getUserAllInfoVO().getHeadImgId())) {
                        String url = AttachmentUtil.getHeaderUrl(consultationVo.getUserAllInfoVO().getId()) + consultationVo.getUserAllInfoVO().getHeadImgId();
                        ImageLoader.loadImageWithPlaceholder(ConsultationDetailActivity.this, url, doctorPictureView, 0.1f, getResources().getDrawable(R.drawable.doctor_default_icon));
                    }
                }
            }
        });
    }

    /**
     * Clears and refills photoUrls in place, then notifies the adapter; unlike the other
     * callbacks, this work is not posted to the UI thread.
     */
    @Override
    public void showPhotos(List<String> urls) {
        photoRecyclerView.setVisibility(View.VISIBLE);

        if (photoUrls.size() > 0) {
            photoUrls.clear();
        }
        photoUrls.addAll(urls);
        photoAdapter.notifyDataSetChanged();
    }

    /**
     * Only hides the loading layout; the visibility of the content is left as it is.
     */
    @Override
    public void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void showNoPhotos() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                photoRecyclerView.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Routes through newPresenter so a subclass can supply another presenter, but loadDetail and
     * the delete dialog cast it to CategoryPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    protected CategoryPresenter newPresenter() {
        return new CategoryPresenter();
    }

    public void loadDetail() {
        ((CategoryPresenter) presenter).loadDetail(consultId);
    }

    /**
     * Clears Glide's in-memory image cache before the activity is torn down.
     */
    @Override
    protected void onDestroy() {

        Glide.get((Context) this).clearMemory();
        super.onDestroy();

    }
}
