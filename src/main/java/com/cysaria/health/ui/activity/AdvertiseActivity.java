/*
 * Shows a paged, pull-to-refresh list of advertise entries for the feature code passed in the
 * "advertise_code" extra. onCreate builds the views, wires the refresh listener and starts a
 * refresh. The refresh callbacks call loadAdvertises, which asks AdvertisePresenter for a page,
 * and the presenter answers through the AdvertiseView callbacks. The loadingMore flag decides
 * whether results replace or extend the list and how an empty result is shown. pageNumber is the
 * base for the next load-more page.
 */
package com.cysaria.health.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cysaria.health.R;
import com.cysaria.health.adapter.AdvertiseListAdapter;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.mvp.presenter.AdvertisePresenter;
import com.cysaria.health.view.AdvertiseView;
import com.cysaria.health.widget.glide.LoadMoreScrollListener;
import com.cysaria.health.widget.tkrefreshlayout.RefreshListener;
import com.cysaria.health.widget.tkrefreshlayout.TwinklingRefreshLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdvertiseActivity extends BaseActivity implements BaseMarker, AdvertiseView {

    private TwinklingRefreshLayout refreshLayout;

    private RecyclerView recyclerView;

    private AdvertiseListAdapter adapter;

    private List<Advertise> advertises = new ArrayList<>();

    private TextView titleText;

    private RelativeLayout noDataLayout;

    private TextView noMoreText;

    private LoadMoreScrollListener scrollListener;

    /**
     * Set to true by a load-more gesture and to false by a refresh; showAdvertises and showNoData
     * both read it.
     */
    private boolean loadingMore = false;

    /**
     * A refresh resets this to 1 and showAdvertiseCount overwrites it, so a load-more right after
     * a refresh requests page 2.
     */
    private int pageNumber = 1;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * createPresenter goes through this method so an override can supply another
     * AdvertisePresenter, the type loadAdvertises casts the presenter to.
     */
    protected AdvertisePresenter newPresenter() {
        return new AdvertisePresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_running_consult_list);
        initViews();
        // Must run after initViews, which looks up recyclerView and refreshLayout
        // used here.
        initRefresh();
        refreshLayout.startRefresh();
    }

    private void initRefresh() {
        // The adapter gets the advertises list itself, so showAdvertises changes that list in
        // place and then only notifies the adapter.
        adapter = new AdvertiseListAdapter(this, advertises, true);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Without a network the spinner stops at once, and pageNumber and loadingMore keep
                // their values.
                if (NetworkUtils.isNetworkAvailable()) {
                    loadingMore = false;
                    pageNumber = 1;
                    loadAdvertises(false);
                } else {
                    AdvertiseActivity.this.refreshLayout.finishRefreshing();
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                loadingMore = true;
                loadAdvertises(true);
            }
        });
    }

    private void initViews() {
        String featureCode = getIntent().getStringExtra("advertise_code");
        // finish() does not return from this method, so with an empty code the views are still set
        // up and onCreate still starts a refresh.
        if (TextUtils.isEmpty(featureCode)) {
            finish();
        }
        titleText = (TextView) findViewById(R.id.tv_title);
        // Only hot_news and question set a title; any other code keeps the layout's default text.
        if ("hot_news".equals(featureCode)) {
            titleText.setText("热点");
        } else if ("question".equals(featureCode)) {
            titleText.setText("问答");
        }
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        noMoreText = (TextView) findViewById(R.id.tv_nomore);
        refreshLayout = (TwinklingRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setEnableOverScroll(false);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Reverses showNoData's swap by hiding the empty view and bringing the list back.
        noDataLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showAdvertiseCount(int count) {
        // Overwrites the page base with the count the presenter reports; for example, a count of 3
        // makes the next load-more ask for page 4.
        this.pageNumber = count;
    }

    @Override
    public void showAdvertises(List<Advertise> advertises) {
        // A load-more appends the new page, while a refresh replaces the whole list so entries
        // from earlier pages disappear.
        if (loadingMore) {
            this.advertises.addAll(advertises);
        } else {
            if (this.advertises.size() > 0) {
                this.advertises.clear();
            }
            this.advertises.addAll(advertises);
        }
        adapter.notifyDataSetChanged();
    }

    // Requests the next page when loading more, otherwise starts again from the first page
    public void loadAdvertises(boolean isLoadMore) {
        String featureCode = getIntent().getStringExtra("advertise_code");
        int pageIndex = 1;
        if (isLoadMore) {
            pageIndex = pageNumber + 1;
        } else {
            pageNumber = 1;
        }
        ((AdvertisePresenter) presenter).loadAdvertises(featureCode, pageIndex);
    }

    @Override
    public void showError() {
        // Posted to the UI thread so the presenter may report errors from any thread; both
        // spinners stop, since either gesture may be pending.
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
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A refresh with no data replaces the list with the empty view; a load-more with
                // no data keeps the list and only flashes noMoreText.
                if (!loadingMore) {
                    refreshLayout.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                    TextView textView = (TextView) findViewById(R.id.tv_nodata);
                    textView.setText("没有最新数据哦");
                } else {
                    // Show the "no more" hint briefly, then hide it again
                    noMoreText.setVisibility(View.VISIBLE);
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            // TimerTask runs on the Timer's own thread, so hiding the view after
                            // the 1000 ms delay is posted back to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    noMoreText.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 1000);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Frees Glide's in-memory image cache as the screen is destroyed.
        Glide.get((Context) this).clearMemory();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        recyclerView.removeOnScrollListener(scrollListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Built once and reused on later resumes; it receives the activity only through a
        // WeakReference.
        if (scrollListener == null) {
            scrollListener = new LoadMoreScrollListener(new WeakReference<>(this), getApplicationContext());
        }
        recyclerView.setOnScrollListener(scrollListener);
    }
}
