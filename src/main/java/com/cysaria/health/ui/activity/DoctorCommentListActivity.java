/*
 * Shows a doctor's user evaluations in a paged list with pull-to-refresh and load-more at the
 * bottom. loadComments asks the RecordDetailPresenter for a page and records in isLoadingMore
 * whether the result replaces or extends comments. The presenter answers through the ScheduleView
 * callbacks, and setPageIndex advances pageIndex so the next load-more asks for the following
 * page. An empty first page shows the no-data layout, while an empty later page briefly shows the
 * no-more text.
 */
package com.cysaria.health.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.adapter.CommentAdapter;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.presenter2.RecordDetailPresenter;
import com.cysaria.health.view.ScheduleView;
import com.cysaria.ksoap.client.health.entity.PageUserEvaluation;
import com.cysaria.ksoap.client.health.entity.UserEvaluationVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 医生评论列表
 */
public class DoctorCommentListActivity extends BaseActivity implements ScheduleView {


    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout noDataLayout, loadingLayout;
    private TextView noDataText, noMoreText;
    private CommentAdapter commentAdapter;
    private List<UserEvaluationVO> comments = new ArrayList<>();
    /**
     * Mode of the most recent request, read by hideLoading, showSchedule and showNoComments. A
     * newer request overwrites it before an earlier one has answered.
     */
    private boolean isLoadingMore;
    private String doctorId;
    /**
     * Last page reported by setPageIndex; a refresh resets it to 1.
     */
    private int pageIndex = 1;

    /**
     * A refresh asks for page 1 and resets pageIndex. A load-more asks for pageIndex + 1 without
     * changing it, so with pageIndex 3 it asks for page 4, and pageIndex becomes 4 only when
     * setPageIndex reports it.
     */
    private void loadComments(boolean isLoadingMore) {
        this.isLoadingMore = isLoadingMore;
        int page = 1;
        if (isLoadingMore) {
            page = pageIndex + 1;
        } else {
            pageIndex = page;
        }
        ((RecordDetailPresenter) presenter).loadReviews(doctorId, page);
    }

    private void readExtras() {
        doctorId = getIntent().getStringExtra("doctorid");
        if (TextUtils.isEmpty(doctorId))
            finish();
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeColors(Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noDataText = (TextView) findViewById(R.id.tv_nodata);
        noMoreText = (TextView) findViewById(R.id.tv_nomore);
    }

    private void setListeners() {
        // The adapter shares the comments list, which showSchedule and showNoComments change in
        // place.
        commentAdapter = new CommentAdapter(this, comments, true);
        recyclerView.setAdapter(commentAdapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, a pull only stops the spinner and sends no request.
                if (NetworkUtils.isConnected()) {
                    loadComments(false);
                } else {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds whether the last scroll moved down, so stopping at the bottom after an upward
            // scroll does not load more.
            boolean isScrollingDown;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollingDown) {
                    // 滑动到底部时加载更多
                    if (recyclerView.computeVerticalScrollExtent() + recyclerView
                            .computeVerticalScrollOffset() >= recyclerView
                            .computeVerticalScrollRange()) {
                        loadComments(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    isScrollingDown = true;
                } else {
                    isScrollingDown = false;
                }
            }
        });
    }

    /**
     * The TimerTask runs on the timer's own thread, so hiding the text after 1000 ms is posted
     * back through runOnUiThread.
     */
    private void showNoMoreTemporarily() {
        noMoreText.setVisibility(View.VISIBLE);
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        noMoreText.setVisibility(View.GONE);
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // For a refresh with no comments yet, the list is hidden and the loading layout is shown;
        // the no-data layout is hidden in every case.
        if (!isLoadingMore) {
            if (comments.size() == 0) {
                swipeRefreshLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void setPageIndex(int currentPage, int rowCount) {
        pageIndex = currentPage;
    }

    @Override
    public void showSchedule(PageUserEvaluation pageUserEvaluation) {
        // Makes the list visible again, since showNoComments or hideLoading may have hidden it; a
        // refresh replaces the list and a load-more appends to it.
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        if (isLoadingMore) {
            comments.addAll(pageUserEvaluation.getList());
        } else {
            comments.clear();
            comments.addAll(pageUserEvaluation.getList());
        }
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        // Hides the loading layout and stops the refresh spinner, leaving the current comments as
        // they are.
        loadingLayout.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showNoComments() {
        // An empty load-more page only flashes the no-more text and keeps the list. An empty
        // refresh clears the list and shows the no-data message.
        if (isLoadingMore) {
            showNoMoreTemporarily();
        } else {
            comments.clear();
            swipeRefreshLayout.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("暂时没有评论哦");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // loadComments casts presenter to RecordDetailPresenter, so newPresenter overrides must
        // return that type or a subclass.
        return newPresenter();
    }

    protected RecordDetailPresenter newPresenter() {
        return new RecordDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_comment_list);
        // Views come before listeners because setListeners attaches the adapter and listeners to
        // them; the first load runs as a refresh.
        readExtras();
        initViews();
        setListeners();
        loadComments(false);
    }
}
