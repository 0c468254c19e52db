/*
 * Lists the user's medication guides page by page and lets the user open or delete one. loadGuides
 * records whether a request is a refresh or a load-more and asks MedicationGuideListPresenter for
 * a page of 30. The isLoadMore flag it sets decides how showMedicationGuides, showNoData and
 * showNoGuides treat the shared guides list. The presenter reports the page it reached through
 * onProgress, and the next load-more builds on that value. A tap opens
 * MedicationGuideDetailActivity for the guide's id; a long press asks for confirmation, hands the
 * id to the presenter, and onDeleteSuccess then reloads from page 1.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.adapter.MedicationGuideAdapter;
import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.SpaceItemDecoration;
import com.cysaria.health.common.widget.dialog.DeleteDialog;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.presenter2.MedicationGuideListPresenter;
import com.cysaria.health.view.MedicationGuideListView;

import java.util.ArrayList;
import java.util.List;

public class MedicationGuideListActivity extends BaseActivity implements MedicationGuideListView {

    private RecyclerView recyclerView;
    private RelativeLayout loadingLayout;
    private RelativeLayout noDataLayout;

    private TextView noDataText;

    private DeleteDialog deleteDialog;
    private QMUITipDialog progressDialog;

    private MedicationGuideAdapter adapter;
    /**
     * Shared by reference with MedicationGuideAdapter; every change here is followed by
     * notifyDataSetChanged.
     */
    private List<MedicationGuide> guides = new ArrayList();
    /**
     * Holds the last page reported by onProgress, or 1 after a refresh.
     */
    private int pageIndex = 1;
    /**
     * Set on every load, and read by the callbacks to choose between append and replace.
     */
    private boolean isLoadMore = false;

    private void confirmDelete(MedicationGuide guide) {
        if (deleteDialog == null) {
            deleteDialog = new DeleteDialog(this, true);
        }
        // The callback is replaced on each long press, so confirming always acts on the guide
        // chosen most recently; a null guide makes the confirm do nothing.
        deleteDialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                if (guide != null) {
                    ((MedicationGuideListPresenter) presenter).searchMedicationGuides(guide.getId());
                }
            }
        });
        deleteDialog.show();
    }

    private void loadGuides(boolean isLoadMore) {
        this.isLoadMore = isLoadMore;
        int pageIndex;
        // Load-more requests pageIndex + 1 but does not store it; the field moves on only when
        // onProgress reports. For example, after page 2 is reported, load-more asks for page 3,
        // while a refresh asks for page 1 and resets the field to 1.
        if (isLoadMore) {
            pageIndex = this.pageIndex + 1;
        } else {
            pageIndex = 1;
            this.pageIndex = pageIndex;
        }
        ((MedicationGuideListPresenter) presenter).loadMedicationGuides(pageIndex, 30);
    }

    private void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        noDataLayout = (RelativeLayout) findViewById(R.id.rl_nodata);
        noDataText = (TextView) findViewById(R.id.tv_nodata);
    }

    private void initAdapter() {
        adapter = new MedicationGuideAdapter(this, guides);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(this, 5));
    }

    private void initListener() {
        adapter.setOnItemPickerListener(new PickerEvents() {
            @Override
            public void onPicker(Object object, int position) {
                MobclickAgent.onEvent(MedicationGuideListActivity.this, "my_medical_guide");
                MedicationGuide info = (MedicationGuide) object;
                // Sends action 1, which the detail screen also uses as its default.
                startActivity(new Intent(MedicationGuideListActivity.this, MedicationGuideDetailActivity.class).putExtra("MedicationGuide", info.getId()).putExtra("action", 1));
            }

            @Override
            public void onLongPicker(Object object, int position) {
                MedicationGuide guide = (MedicationGuide) object;
                confirmDelete(guide);
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Only a first load into an empty list swaps the list for the loading layout. Load-more
        // and non-empty refreshes keep the rows visible, and the no-data layout is hidden in every
        // case.
        if (!isLoadMore && guides.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
        noDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(int pageIndex, int total) {
        this.pageIndex = pageIndex;
    }

    @Override
    public void showMedicationGuides(List<MedicationGuide> data) {
        recyclerView.setVisibility(View.VISIBLE);
        // Load-more appends the page; a refresh clears the list and then copies in a non-empty
        // result.
        if (isLoadMore) {
            guides.addAll(data);
        } else {
            guides.clear();
            if (data.size() != 0) {
                guides.addAll(data);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoGuides() {
        // An empty load-more keeps the existing rows; only a refresh empties the list and shows
        // the empty message.
        if (!isLoadMore) {
            guides.clear();
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("没有用药指南记录哦");
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onDeleteSuccess() {
        // guides has not changed at this point, so the empty message appears only if the list was
        // already empty before the refresh from page 1.
        if (guides.size() < 1) {
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("没有用药指南记录哦");
        }
        loadGuides(false);
    }

    @Override
    public void onDeleteFailed() {
        ToastUtil.showToast(this, "删除失败，请重试");
    }

    @Override
    public void showProgress() {
        if (progressDialog == null) {
            // Built on first use and reused afterwards.
            progressDialog = new QMUITipDialog.Builder(this).setTipWord("加载中...").setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING).create(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showNoData() {
        if (!isLoadMore) {
            guides.clear();
            recyclerView.setVisibility(View.GONE);
            noDataLayout.setVisibility(View.VISIBLE);
            noDataText.setText("没有用药指南记录哦");
        }

    }

    protected MedicationGuideListPresenter newPresenter() {
        return new MedicationGuideListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medication_guide_list);
        initViews();
        initAdapter();
        initListener();
        loadGuides(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes and releases a dialog that is still showing, so it does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
