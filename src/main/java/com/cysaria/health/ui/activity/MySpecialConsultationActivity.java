/*
 * Lists the user's consultations for the process type passed in the intent, fetching pages through
 * a ConsultationListPresenter and showing them in an OrderConsultAdapter inside a pull-to-refresh
 * layout. A refresh resets to page 1 and replaces the list, a load-more appends, and the page
 * counter advances after each delivered page. The loadingMore flag is set by the refresh listener
 * before each request, and the presenter callbacks read it to decide between replacing and
 * extending, and between the empty screen and the brief no-more label. Refreshes come from
 * creation, every resume, the no-data button and two local broadcasts. Item actions open the
 * detail, comment, payment and result screens.
 */
package com.cysaria.health.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.adapter.OrderConsultAdapter;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.mvp.presenter.ConsultationListPresenter;
import com.cysaria.health.view.OrderStatusView;
import com.cysaria.health.widget.glide.LoadMoreScrollListener;
import com.cysaria.health.widget.tkrefreshlayout.TwinklingRefreshLayout;
import com.cysaria.health.widget.tkrefreshlayout.RefreshListener;
import com.cysaria.ksoap.client.health.entity.PageConsultation;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MySpecialConsultationActivity extends BaseActivity implements View.OnClickListener, OrderStatusView {
    private TwinklingRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout;
    private TextView noMoreView;
    private OrderConsultAdapter adapter;
    private LoadMoreScrollListener scrollListener;
    /**
     * Given to the adapter at construction and only changed in place (clear and addAll) before
     * notifyDataSetChanged, so the adapter keeps seeing the current rows.
     */
    private List<ConsultationVo> consultations = new ArrayList<>();
    private TextView titleView;
    private BroadcastReceiver receiver;
    /**
     * Next page to request, starting at 1. A refresh sets it back to 1 and showOrderStatus adds
     * one after each delivered page, so once the first refresh returns it is 2 and the next
     * load-more asks for page 2.
     */
    private int page = 1;
    /**
     * Read from the "process_type" extra in initViews, defaulting to 0. It is passed unchanged to
     * the presenter, and only the values 2 and 3 change the title.
     */
    private int processType = -1;//2进行中,3:已完成
    /**
     * True while the pending request is a load-more. showOrderStatus and showNoData read it, so it
     * must be set before loadConsultations runs.
     */
    private boolean loadingMore = false;

    /**
     * Combines the consultation's request id, process id and title, the doctor's id, head image
     * and name, and the logged-in user's ids, name and photo into a message stamped with the
     * current time. toResult picks which of the two literal type codes is passed. When doctor info
     * is missing it shows a toast and returns null, so callers must check for null.
     */
    private ConsultationMessage buildMessage(ConsultationVo c, boolean toResult) {
        HealthUser me = App.getInstance().getLoginInfo();
        ConsultationRequest ocr = c.getConsultationRequest();
        UserAllInfo doctor = c.getUserAllInfoVO();
        if (doctor == null) {
            ToastUtil.showToastText("获取医生信息失败");
            return null;
        } else {
            return new ConsultationMessage(ocr.getId(), c.getConsultationRequestProcess().getId(), ocr.getTitle(), null, doctor.getId(), "", doctor.getHeadImgId(), doctor.getRealName(), me.getId(), me.getChatId(), me.getRealName(), me.getHeadPhotoId(), toResult ? 104 : 101, 0, 0, System.currentTimeMillis());
        }
    }

    private void openDetail(int position) {
        Intent intent = new Intent(this, ConsultationDetailActivity.class);
        // The detail screen receives only the request id under "consult", not the whole
        // consultation object.
        intent.putExtra("consult", consultations.get(position).getConsultationRequest().getId());
        startActivity(intent);
    }

    /**
     * Both actions lead to the same full refresh through startRefresh. The receiver is registered
     * with the local broadcast manager and unregistered in onDestroy when it is non-null.
     */
    private void listenBroadcasts() {
        //管理消息更新的广播
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //接入新消息，更新UI
                if (intent.getAction().equals("consultation_list")) {
                    refreshLayout.startRefresh();
                }
                //标记已读
                if (intent.getAction().equals("make_unread_as_read")) {
                    refreshLayout.startRefresh();
                }
            }
        };

        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("make_unread_as_read");
        intentFilter.addAction("consultation_list");
        getLocalBroadcastManager().registerReceiver(receiver, intentFilter);
    }

    private void initViews() {
        // With the default of 0 neither title branch runs and the title is left as the layout set
        // it.
        processType = getIntent().getIntExtra("process_type", 0);
        titleView = findViewById(R.id.tv_title);
        if (processType == 2) {
            titleView.setText("进行中的咨询");
        } else if (processType == 3) {
            titleView.setText("已完成的咨询");
        }
        noDataLayout = findViewById(R.id.rl_nodata);
        noMoreView = findViewById(R.id.tv_nomore);

        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        // Only the refresh and load-more gestures are handled; overscroll is turned off.
        refreshLayout.setEnableOverScroll(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        findViewById(R.id.bt_nodata).setOnClickListener(this);
    }


    /**
     * Uses recyclerView and refreshLayout, so it must run after initViews. It installs the item
     * actions and the listener that maps the refresh gestures onto loadConsultations.
     */
    private void setupList() {
        adapter = new OrderConsultAdapter(this, consultations, true);
        adapter.setActionListener(new OrderConsultAdapter.OrderConsultListener() {
            @Override
            public void onItemClick(int position) {
                // A detail tap needs the network; when offline only a toast is shown.
                if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(getApplicationContext(), "");
                } else {
                    openDetail(position);
                }
            }

            @Override
            public void onCommentClick(int position) {
                Intent intent = new Intent(MySpecialConsultationActivity.this, WriteCommentActivity.class);
                // The comment screen receives the whole consultation request serialised as JSON,
                // unlike the other screens, which receive only its id.
                intent.putExtra("consultid", SerialiseHelper.toJson(consultations.get(position).getConsultationRequest()));
                startActivity(intent);
            }

            @Override
            public void onPayClick(int position) {
                Intent intent = new Intent(MySpecialConsultationActivity.this, PreparePayActivity.class);
                intent.putExtra("consultation_id", consultations.get(position).getConsultationRequest().getId());
                startActivity(intent);
            }

            @Override
            public void onSuggestClick(int position) {
                ConsultationVo c = consultations.get(position);
                ConsultationMessage message = buildMessage(c, true);
                // buildMessage has already shown a toast for the null case, so this just stops.
                if (message == null) {
                    return;
                }
                Intent intent = new Intent(MySpecialConsultationActivity.this, ConsultationResultActivity.class);
                intent.putExtra("consultation", message);
                startActivity(intent);
            }
        });

        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                if (NetworkUtils.isNetworkAvailable()) {
                    loadingMore = false;
                    page = 1;
                    loadConsultations();
                } else {
                    MySpecialConsultationActivity.this.refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadingMore = true;
                loadConsultations();
            }
        });
    }

    @Override
    public void showLoading() {
    }

    /**
     * Switches from the empty layout back to the list and stops both the refresh and the load-more
     * animations, whichever was running.
     */
    @Override
    public void hideLoading() {
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        refreshLayout.finishRefreshing();
        refreshLayout.finishLoadmore();
    }

    @Override
    public void showOrderStatus(PageConsultation orderStatus) {
        if (loadingMore) {
            consultations.addAll(orderStatus.getList());
            adapter.notifyDataSetChanged();
        } else {
            if (consultations.size() > 0) {
                consultations.clear();
            }
            consultations.addAll(orderStatus.getList());
            adapter.notifyDataSetChanged();
        }
        page++;
    }

    @Override
    public void showError() {
        // Posted to the UI thread so it works whichever thread the presenter calls from. It only
        // stops the animations and keeps the rows already shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * A refresh with no results hides the list and shows the empty layout. A load-more with none
     * shows the no-more label for 1000 ms. page does not advance in either case.
     */
    @Override
    public void showNoData() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!loadingMore) {
                    refreshLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    ((TextView) findViewById(R.id.tv_nodata)).setText("未发现咨询记录");
                } else {
                    noMoreView.setVisibility(View.VISIBLE);
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // The TimerTask runs on the Timer's own thread, so hiding the view has
                            // to go back through runOnUiThread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    noMoreView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 1000);
                }
            }
        });

    }

    /**
     * createPresenter delegates here, so subclasses can supply a different presenter;
     * loadConsultations casts the result to ConsultationListPresenter.
     */
    protected ConsultationListPresenter createListPresenter() {
        return new ConsultationListPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createListPresenter();
    }

    /**
     * Requests the current page for all consultation types with the stored process type. Replies
     * come back through showOrderStatus, showNoData or showError.
     */
    public void loadConsultations() {
        ((ConsultationListPresenter) presenter).submitConsultation(page, ConsultationType.Type.ALL, null, null, processType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_nodata:
                // Goes through startRefresh so the refresh listener resets page and flag, rather
                // than loading directly.
                refreshLayout.startRefresh();
                break;
        }
    }

    /**
     * The order matters: the views must exist before setupList, and the refresh listener must be
     * set before startRefresh so the first load reaches onRefresh.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_consult_list);
        initViews();
        setupList();
        refreshLayout.startRefresh();
        listenBroadcasts();
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            getLocalBroadcastManager().unregisterReceiver(receiver);
        }
        // Clears Glide's in-memory image cache before the activity is torn down.
        Glide.get((Context) this).clearMemory();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The scroll listener is attached only while the screen is in the foreground; onResume
        // attaches it again.
        recyclerView.removeOnScrollListener(scrollListener);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes each time the screen returns to the foreground, so changes made in the screens
        // it opened show up. The scroll listener is built once, holding the activity through a
        // WeakReference, and reused.
        refreshLayout.startRefresh();
        if (scrollListener == null) {
            scrollListener = new LoadMoreScrollListener(new WeakReference<>(this), getApplicationContext());
        }
        recyclerView.setOnScrollListener(scrollListener);
    }
}
