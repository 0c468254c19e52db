/*
 * Shows the logged-in user's consultations as a paged list, with a dropdown filter menu,
 * pull-to-refresh and load-more. Each filter change and each refresh resets paging to page 1 and
 * calls loadConsultations, which sends the current page and filters to the
 * ConsultationListPresenter. The presenter answers through the OrderStatusView callbacks:
 * showOrderStatus, showNoData or showError. The loadingMore flag is set by the refresh listener
 * and read by those callbacks, so it decides whether a result is appended or replaces the list.
 * Taps on list items open the detail, comment, payment or result screens for the tapped
 * consultation.
 */
package com.cysaria.health.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.adapter.FilterDropdownAdapter;
import com.cysaria.health.adapter.OrderConsultAdapter;
import com.cysaria.health.adapter.callback.ActionListener;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.bean.consultation.ConsultationProcess;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.libs.dropdown.DropDownMenu;
import com.cysaria.health.mvp.presenter.ConsultationListPresenter;
import com.cysaria.health.view.OrderStatusView;
import com.cysaria.health.widget.glide.LoadMoreScrollListener;
import com.cysaria.health.widget.tkrefreshlayout.RefreshListener;
import com.cysaria.health.widget.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.PageConsultation;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyConsultationPageActivity extends BaseActivity implements OrderStatusView, View.OnClickListener {
    private RecyclerView recyclerView;
    private TwinklingRefreshLayout refreshLayout;
    private RelativeLayout noDataLayout;
    private TextView noMoreText;
    private DropDownMenu dropDownMenu;
    private FilterDropdownAdapter menuAdapter;
    private OrderConsultAdapter consultationAdapter;
    /**
     * 1-based page to request next. It is reset to 1 by each refresh or filter change and
     * incremented after each delivered page in showOrderStatus.
     */
    private int page = 1;

    private List<ConsultationVo> consultations = new ArrayList<>();
    private ConsultationType.Type consultationType = ConsultationType.Type.ALL;
    /**
     * Stays -1 until the process filter (onItemEdited) stores a chosen value. It is passed to the
     * presenter unchanged either way.
     */
    private int consultationProcess = -1;
    /**
     * Set first from the "doctor" intent extra, then replaced by onItemChanged.
     */
    private String doctorId;
    /**
     * initViews always leaves this non-null: it is either the stored patient that has a real name
     * or an empty Patient.
     */
    private Patient patient;

    private LoadMoreScrollListener scrollListener;

    /**
     * Decides whether showOrderStatus appends or replaces the list, and whether showNoData
     * shows the brief footer or the empty-state layout.
     */
    private boolean loadingMore=false;

    /**
     * Combines the consultation's request and doctor info with the logged-in user into a message
     * for the result screen. Returns null after showing a toast when the doctor info is missing,
     * so callers must check for null.
     */
    private ConsultationMessage buildConsultationMessage(ConsultationVo consult) {
        HealthUser loginUser = App.getInstance().getLoginInfo();

        ConsultationRequest req=consult.getRequest();
        UserAllInfo info=consult.getDoctorInfo();
        // Without doctor info there is no id, avatar or name for the doctor fields of the message,
        // so the method stops here.
        if (info==null){
            ToastUtil.showToastText("获取医生信息失败");
            return null;
        }

        ConsultationMessage csm = new ConsultationMessage(
                req.getId(),
                consult.getConsultation().getId(),
                req.getContent(),
                null,
                info.getId(), "",
                info.getHeadImgId(), info.getRealName(),
                loginUser.getId(),
                loginUser.getUserName(), loginUser.getRealName(),
                loginUser.getHeadPhotoId(), 104, 0,
                0, System.currentTimeMillis());
        return csm;
    }

    /**
     * Reads the patient and doctor extras, builds the filter menu and list views, and resolves the
     * patient filter. It must run before initAdapterAndListeners, which uses the views and
     * menuAdapter assigned here.
     */
    private void initViews() {
        Intent intent = getIntent();
        String patientId = intent.getStringExtra("person");
        doctorId = intent.getStringExtra("doctor");

        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);

        String[] headers;

        HealthUser u = App.getInstance().getLoginInfo();

        // The third menu column is offered only when the login user has a real name, gender and
        // birthday. If any of them is missing, the menu has only the first two headers.
        if ((!TextUtils.isEmpty(u.getRealName()) && u.getGender()!=null &&
                u.getBirthday() != null)) {
            headers = new String[]{"咨询类型", "咨询流程", "就诊人"};
        } else {
            headers = new String[]{"咨询类型", "咨询流程"};
        }

        menuAdapter = new FilterDropdownAdapter(this, headers);

        dropDownMenu.setMenuAdapter(menuAdapter);

        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        noMoreText = (TextView) findViewById(R.id.tv_nomore);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        refreshLayout.setEnableOverScroll(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);

        recyclerView.setLayoutManager(new LinearLayoutManager(
                getApplicationContext(),
                LinearLayoutManager.VERTICAL, false));

        // Adds a spacing of 5 between list items.
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));

        Button noDataButton = (Button) findViewById(R.id.bt_nodata);
        noDataButton.setOnClickListener(this);

        // A patient id that finds no stored patient, or finds one without a real name, falls back
        // to an empty Patient and leaves indicator 2 unchanged.
        if (!TextUtils.isEmpty(patientId)) {
            patient = new PatientService().getPatientById(patientId);
            if (patient != null && !TextUtils.isEmpty(patient.getRealName())) {
                dropDownMenu.setPositionIndicatorText(2, patient.getRealName());
            } else {
                patient = new Patient();
            }
        } else {
            patient = new Patient();
        }
    }

    private void initAdapterAndListeners() {

        // The activity is held by a WeakReference, so the listener does not keep the activity
        // alive on its own.
        scrollListener = new LoadMoreScrollListener(
                new WeakReference<>(MyConsultationPageActivity.this), getApplicationContext());
        recyclerView.setOnScrollListener(scrollListener);
        consultationAdapter = new OrderConsultAdapter(this, consultations);
        // Each pos indexes consultations, which is the same list instance the adapter was built
        // with, so adapter positions and list indices stay aligned.
        consultationAdapter.setActionListener(new OrderConsultAdapter.OrderConsultListener() {
            @Override
            public void onItemClick(int pos) {
                // Opening the detail screen is blocked while offline; a toast is shown instead.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(getApplicationContext(), "网络异常");
                } else {
                    Intent intent = new Intent(MyConsultationPageActivity.this, ConsultationDetailActivity.class);
                    String consultationId = consultations.get(pos).getConsultation().getId();
                    intent.putExtra("consult", consultationId);
                    startActivity(intent);
                }
            }

            @Override
            public void onCommentClick(int pos) {
                Intent intent = new Intent(MyConsultationPageActivity.this, WriteCommentActivity.class);
                // The comment screen receives the whole request serialised as JSON, under the key
                // "consultid".
                intent.putExtra("consultid", SerialiseHelper.toJson(consultations.get(pos).getRequest()));
                startActivity(intent);
            }

            @Override
            public void onPayClick(int pos) {
                Intent intent = new Intent(MyConsultationPageActivity.this, PreparePayActivity.class);
                intent.putExtra("consultation_id", consultations.get(pos).getConsultation().getId());
                startActivity(intent);
            }

            @Override
            public void onSuggestClick(int pos) {
                ConsultationVo vo = consultations.get(pos);
                // A null message means the toast from buildConsultationMessage has already been
                // shown, so no screen is opened.
                ConsultationMessage message = buildConsultationMessage(vo);
                if (message == null) {
                    return;
                }
                Intent intent = new Intent(MyConsultationPageActivity.this, ConsultationResultActivity.class);
                intent.putExtra("consultation", message);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(consultationAdapter);

        // Each of the four callbacks stores one filter value and updates that column's indicator.
        // It then closes the menu, resets paging, empties the list and starts a refresh, which
        // leads to onRefresh and loadConsultations with the new filter.
        menuAdapter.setPickerItemListener(new ActionListener() {
            @Override
            public void onItemSelected(Object item) {
                patient = (Patient) item;
                dropDownMenu.setPositionIndicatorText(2, patient.getRealName());
                dropDownMenu.closeMenu();
                // The list is cleared and the change is notified before refreshing, so rows from
                // the old filter are not shown while the new page loads.
                page = 1;
                consultations.clear();
                consultationAdapter.notifyDataSetChanged();
                loadingMore = false;
                refreshLayout.startRefresh();
            }

            @Override
            public void onItemChanged(Object item, Object item2) {
                doctorId = (String) item;
                String doctorName = (String) item2;
                dropDownMenu.setPositionIndicatorText(3, doctorName);
                dropDownMenu.closeMenu();
                page = 1;
                consultations.clear();
                consultationAdapter.notifyDataSetChanged();
                loadingMore = false;
                refreshLayout.startRefresh();
            }

            @Override
            public void onItemDeleted(Object item) {
                consultationType = (ConsultationType.Type) item;
                dropDownMenu.setPositionIndicatorText(0, new ConsultationType(consultationType).getName());
                dropDownMenu.closeMenu();
                page = 1;
                consultations.clear();
                consultationAdapter.notifyDataSetChanged();
                loadingMore = false;
                refreshLayout.startRefresh();
            }

            @Override
            public void onItemEdited(Object item) {
                int process = (Integer) item;
                consultationProcess = process;
                dropDownMenu.setPositionIndicatorText(1, new ConsultationProcess(process).getName());
                dropDownMenu.closeMenu();
                page = 1;
                consultations.clear();
                consultationAdapter.notifyDataSetChanged();
                loadingMore = false;
                refreshLayout.startRefresh();
            }
        });

        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // When offline the spinner is stopped and the current list and page are kept as
                // they are.
                if (NetworkUtils.isNetworkAvailable()) {
                    loadingMore = false;
                    page = 1;
                    loadConsultations();
                } else {
                    MyConsultationPageActivity.this.refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // page is not reset here. The request continues from the value that the last
                // showOrderStatus advanced it to.
                loadingMore = true;
                loadConsultations();
            }
        });
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Reverses the empty state set by showNoData.
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Appends the page on load-more, or replaces the list on refresh, and then stops the matching
     * indicator. Example: a refresh requests page 1 and leaves page at 2; the next load-more
     * requests 2 and leaves it at 3.
     */
    @Override
    public void showOrderStatus(PageConsultation consultationPage) {
        if (loadingMore) {
            this.consultations.addAll(consultationPage.getList());
            consultationAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        } else {
            // On a refresh the old rows are dropped first, so page 1 is not added after rows that
            // are already shown.
            if(consultations != null && consultations.size() > 0) {
                consultations.clear();
            }
            consultations.addAll(consultationPage.getList());
            consultationAdapter.notifyDataSetChanged();
            refreshLayout.finishRefreshing();
        }
        page++;
    }

    @Override
    public void showError() {
        // Both indicators are stopped, because the failed request could have come from either
        // refresh or load-more. The list and page stay unchanged.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });

    }

    @Override
    public void showNoData() {
        // Indicator and visibility changes are posted to the UI thread, as in showError.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                if (loadingMore) {
                    noMoreText.setVisibility(View.VISIBLE);
                    // The Timer fires on its own thread, so hiding the footer after 1000 ms is
                    // posted back to the UI thread.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    noMoreText.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 1000l);
                } else {
                    // The empty layout replaces the whole refresh layout; hideLoading switches the
                    // two back.
                    refreshLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    TextView noDataText = (TextView) findViewById(R.id.tv_nodata);
                    noDataText.setText("未发现咨询记录");
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the factory below, so subclasses can supply their own
        // ConsultationListPresenter.
        return createConsultationPresenter();
    }

    protected ConsultationListPresenter createConsultationPresenter() {
        return new ConsultationListPresenter();
    }

    /**
     * The cast holds because createPresenter returns createConsultationPresenter(); subclasses
     * overriding it must keep returning ConsultationListPresenter.
     */
    public void loadConsultations() {
        ((ConsultationListPresenter) presenter).submitConsultation(page, consultationType, patient, doctorId, consultationProcess);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_nodata:
                // The button on the empty layout starts another load from page 1 through the
                // refresh listener.
                refreshLayout.startRefresh();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderdata);
        // initViews must come first, because initAdapterAndListeners uses recyclerView,
        // refreshLayout and menuAdapter, which it assigns.
        initViews();
        initAdapterAndListeners();
    }

    @Override
    protected void onDestroy() {
        // Clears Glide's in-memory image cache when the screen is destroyed.
        Glide.get((Context) this).clearMemory();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Detaches the load-more scroll listener that initAdapterAndListeners attached.
        recyclerView.removeOnScrollListener(this.scrollListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starting a refresh here reloads from page 1 on the first start and every time the screen
        // returns to the foreground.
        refreshLayout.startRefresh();
    }
}
