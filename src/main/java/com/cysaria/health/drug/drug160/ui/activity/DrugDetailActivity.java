/*
 * Shows one drug fetched by its ID: an image pager, name and price, an optional struck-through
 * original price, approval, enterprise and attention rows, a detail list, and bottom buttons
 * chosen by the action extra, stock and prescription flag. Control runs from onCreate through
 * initIntentData and loadDrug to DrugDetailPresenter, whose setDrug callback stores the drug,
 * binds the views and attaches listeners, so every handler that reads drug depends on it. The
 * buttons add the drug to the regular or reserved cart cache, start an order or prescription
 * booking, or return it to the caller. When opened from the cart, leaving after a change reports
 * RESULT_OK.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ganxin.library.LoadDataLayout;
import com.rd.pageindicatorview.PageIndicatorView;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.common.entity.DrugInfoDetail;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.mvp.view.DrugSelectCallback;
import com.cysaria.health.drug.drug160.adapter.DrugDetailPictureListViewPagerAdapter;
import com.cysaria.health.drug.drug160.adapter.DrugInfoDetailAdapter;
import com.cysaria.health.drug.drug160.presenter.DrugDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:药品信息与大小图Activity
 */
public class DrugDetailActivity extends BaseActivity implements View.OnClickListener, DrugSelectCallback {

    private LoadDataLayout loadDataLayout;
    private ViewPager pictureViewPager;
    private PageIndicatorView pageIndicator;
    private TextView nameView, priceView, originalPriceView;
    private TextView approvalView, enterpriseView, attentionView;
    private View approvalLayout, enterpriseLayout, attentionLayout;
    private RecyclerView detailRecycler;

    private View bottomLayout, sellOutView, buyLayout, bookLayout;

    private TextView addToCartButton, addPrescribedCartButton;
    private TextView buyButton, bookButton;
    //用药指南
    private TextView addToGuideButton;
    /**
     * From the OriginalPrice extra. A value of 0, which is also the default when the extra is
     * absent, keeps the original-price row hidden.
     */
    private double originalPrice;
    private String drugId;
    /**
     * 0 (the default) hides the whole bottom bar. 1 shows it with only the medication-guide
     * button. 2 shows buy, book or sold-out according to stock and prescription flag, as worked
     * out in updateActionButtons.
     */
    private int action;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void initViews() {
        loadDataLayout = findViewById(R.id.loadDataLayout);
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int position) {
                loadDrug();
            }
        });
        detailRecycler = findViewById(R.id.recyclerView);
        pictureViewPager = findViewById(R.id.viewPager);
        pageIndicator = findViewById(R.id.pageIndicatorView);
        nameView = findViewById(R.id.tv_name);
        priceView = findViewById(R.id.tv_price);
        originalPriceView = findViewById(R.id.tv_original_price);

        approvalLayout = findViewById(R.id.layout_approval);
        approvalView = findViewById(R.id.tv_approval);
        enterpriseLayout = findViewById(R.id.layout_enterprise);
        enterpriseView = findViewById(R.id.tv_enterprise);
        attentionLayout = findViewById(R.id.layout_attention);
        attentionView = findViewById(R.id.tv_attention);

        bottomLayout = findViewById(R.id.layout_bottom);
        sellOutView = findViewById(R.id.tv_sell_out_status);
        buyLayout = findViewById(R.id.layout_buy_drug);
        bookLayout = findViewById(R.id.layout_book_drug);

        addToCartButton = findViewById(R.id.btn_add_to_shopping_cart);
        addPrescribedCartButton = findViewById(R.id.btn_add_to_prescribed_drug_shopping_cart);
        buyButton = findViewById(R.id.btn_buy);
        bookButton = findViewById(R.id.btn_book);
        addToGuideButton = findViewById(R.id.btn_add_to_medication_guide);

    }

    protected DrugDetailPresenter newPresenter() {
        return new DrugDetailPresenter();
    }

    /**
     * 是否是从购物车中进入的
     */
    private boolean fromCart = false;
    /**
     * Set by either add-to-cart button and never cleared. Together with fromCart it decides
     * whether leaving reports RESULT_OK.
     */
    private boolean cartChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_detail);
        initViews();
        // Only the views exist after this; everything else waits for the presenter's setDrug
        // callback.
        initIntentData();
    }

    /**
     * 初始化页面数据，先根据drugId加载网络数据再绑定显示
     */
    private void initIntentData() {
        drugId = getIntent().getStringExtra("DrugID");
        originalPrice = getIntent().getDoubleExtra("OriginalPrice", 0);
        action = getIntent().getIntExtra("action", 0);
        //是否为从购物车进入
        fromCart = getIntent().getBooleanExtra("is_start_from_shopping_cart", false);
        // Without an ID there is nothing to request, so the screen closes at once. Otherwise the
        // ID is recorded in the search history before the request is sent.
        if (TextUtils.isEmpty(drugId)) {
            finish();
        } else {
            MedicationCache.addSearchHistory(this, drugId);
            loadDrug();
        }
    }

    /**
     * 请求数据
     */
    private void loadDrug() {
        // Used both for the first request and by the reload listener set in initViews.
        loadDataLayout.setStatus(10);
        ((DrugDetailPresenter) presenter).loadDrug(drugId);
    }

    /**
     * Taken from the drug in setDrug. It may be null or empty, which setupListeners checks before
     * starting the presenter's selectDrug.
     */
    private List<String> pictureUrls;
    private DrugDetailPictureListViewPagerAdapter pictureAdapter;

    /**
     * 设置图片并绑定各种数据
     */
    private void setupPictures() {
        // bindDrugInfo and setupDetailList both read drug, so this must run only after setDrug has
        // stored it.
        bindDrugInfo();
        setupDetailList();
        pictureAdapter = new DrugDetailPictureListViewPagerAdapter(this, pictureUrls);
        pictureViewPager.setAdapter(pictureAdapter);
        pageIndicator.setViewPager(pictureViewPager);
    }

    /**
     * 根据参数设置底部操作按钮的显示
     */
    private void updateActionButtons() {
        // Values other than 0, 1 and 2 change nothing and leave the layout's own visibility.
        // Worked example for action 2: store_count 0 shows only the sold-out view; store_count 3
        // with is_prsecription 1 shows the book layout; store_count 3 with any other flag shows
        // the buy layout.
        switch (action) {
            case 0:
                bottomLayout.setVisibility(View.GONE);
                bookLayout.setVisibility(View.GONE);
                buyLayout.setVisibility(View.GONE);
                addToGuideButton.setVisibility(View.GONE);
                sellOutView.setVisibility(View.GONE);
                break;
            case 1:
                bottomLayout.setVisibility(View.VISIBLE);
                bookLayout.setVisibility(View.GONE);
                buyLayout.setVisibility(View.GONE);
                sellOutView.setVisibility(View.GONE);
                addToGuideButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (drug == null) {
                    bottomLayout.setVisibility(View.GONE);
                    bookLayout.setVisibility(View.GONE);
                    buyLayout.setVisibility(View.GONE);
                    addToGuideButton.setVisibility(View.GONE);
                    sellOutView.setVisibility(View.GONE);
                } else {
                    bottomLayout.setVisibility(View.VISIBLE);
                    if (drug.getStore_count() <= 0) {
                        sellOutView.setVisibility(View.VISIBLE);
                        bookLayout.setVisibility(View.GONE);
                        buyLayout.setVisibility(View.GONE);
                        addToGuideButton.setVisibility(View.GONE);
                    } else {
                        if (drug.getIs_prsecription() == 1) {
                            bookLayout.setVisibility(View.VISIBLE);
                            buyLayout.setVisibility(View.GONE);
                            addToGuideButton.setVisibility(View.GONE);
                            sellOutView.setVisibility(View.GONE);
                        } else {
                            buyLayout.setVisibility(View.VISIBLE);
                            bookLayout.setVisibility(View.GONE);
                            addToGuideButton.setVisibility(View.GONE);
                            sellOutView.setVisibility(View.GONE);
                        }
                    }
                }
                break;
        }
    }

    /**
     * 绑定药品正文信息
     */
    private void bindDrugInfo() {
        // A prescription drug (is_prsecription 1) gets a title that marks it as such; other drugs
        // keep the layout's title.
        if (drug.getIs_prsecription() == 1) {
            NormalTitleBar titleBar = findViewById(R.id.titleBar);
            titleBar.setTitle("药品详情(处方药)");
        }
        updateActionButtons();
        nameView.setText(drug.getGoods_name());
        priceView.setText("¥ " + drug.getWp_price());
        if (originalPrice != 0) {
            // setFlags replaces all paint flags, so anti-aliasing is combined with strike-through
            // in the same call. For example, OriginalPrice 39.5 shows as a struck-through ¥ 39.5
            // beside the current price.
            originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            originalPriceView.getPaint().setAntiAlias(true);
            originalPriceView.setText("¥ " + originalPrice);
            findViewById(R.id.layout_original_price).setVisibility(View.VISIBLE);
        }
        // Each of these three rows is hidden when its text is null or empty, and shown with the
        // text otherwise.
        if (TextUtils.isEmpty(drug.getApproval())) {
            approvalLayout.setVisibility(View.GONE);
        } else {
            approvalLayout.setVisibility(View.VISIBLE);
            approvalView.setText(drug.getApproval());
        }

        if (TextUtils.isEmpty(drug.getEnterprise())) {
            enterpriseLayout.setVisibility(View.GONE);
        } else {
            enterpriseLayout.setVisibility(View.VISIBLE);
            enterpriseView.setText(drug.getEnterprise());
        }

        if (TextUtils.isEmpty(drug.getAttention())) {
            attentionLayout.setVisibility(View.GONE);
        } else {
            attentionLayout.setVisibility(View.VISIBLE);
            attentionView.setText(drug.getAttention());
        }
    }

    private void setupDetailList() {
        List<DrugInfoDetail> detailList = drug.getDrugDetail(getResources());
        // A null or empty detail list hides the recycler instead of showing an empty list.
        if (detailList != null && detailList.size() > 0) {
            DrugInfoDetailAdapter adapter = new DrugInfoDetailAdapter(this, detailList);
            detailRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            detailRecycler.setAdapter(adapter);
            // Stops the list from handling nested scrolling itself, leaving scrolling to its
            // enclosing view.
            detailRecycler.setNestedScrollingEnabled(false);
        } else {
            detailRecycler.setVisibility(View.GONE);
        }
    }

    private void setupListeners() {
        // The presenter's selectDrug is started only when the drug has at least one image.
        if (pictureUrls != null && pictureUrls.size() > 0) {
            ((DrugDetailPresenter) presenter).selectDrug(5);
        }
        // setupListeners runs on every setDrug, so a reload sets these click listeners again and
        // replaces the earlier ones.
        addToGuideButton.setOnClickListener(this);
        addToCartButton.setOnClickListener(this);
        addPrescribedCartButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        bookButton.setOnClickListener(this);
        findViewById(R.id.layout_shopping_cart).setOnClickListener(this);
        findViewById(R.id.layout_prescribed_drug_shopping_cart).setOnClickListener(this);
    }

    @Override
    public void showLoading() {

    }

    private Drug drug;

    @Override
    public void setSelectedPosition(int position) {
        // The next page is derived from the pager's current item: one page forward, wrapping after
        // the last. With 3 pages, item 0 becomes 1 and item 2 becomes 0.
        int currentPosition = pictureViewPager.getCurrentItem();
        if (currentPosition == pictureAdapter.getCount() - 1) {
            currentPosition = 0;
        } else {
            currentPosition += 1;
        }
        pictureViewPager.setCurrentItem(currentPosition);
    }

    /**
     * 请求数据成功后
     */
    @Override
    public void setDrug(Drug drug) {
        // The drug must be stored before setupPictures and setupListeners, which read it and the
        // image list taken from it.
        this.drug = drug;
        pictureUrls = this.drug.getImage();
        setupPictures();
        setupListeners();
        loadDataLayout.setStatus(11);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void back() {
        // The cart result is set before the base back handling runs.
        finishWithResult();
        super.back();
    }

    @Override
    public void showError() {
        ToastUtil.showToastText("药品不存在或者已下架");
        loadDataLayout.setStatus(13);
    }

    @Override
    public void onSelectDone() {
        loadDataLayout.setStatus(13);
    }

    @Override
    public void onBackPressed() {
        // setResult has to come before super.onBackPressed(), which finishes the activity by
        // default.
        finishWithResult();
        super.onBackPressed();
    }

    private void finishWithResult() {
        // Only RESULT_OK with no data is set here, and only when the screen was opened from the
        // cart and something was added during this visit.
        if (fromCart && cartChanged) {
            setResult(Activity.RESULT_OK);
        }
    }

    @Override
    public void onClick(View v) {
        // This button is shown for action 1. The whole drug goes back to the caller under the Drug
        // extra.
        if (v.getId() == R.id.btn_add_to_medication_guide) {
            setResult(Activity.RESULT_OK, new Intent().putExtra("Drug", drug));
            finish();
        } else if (v.getId() == R.id.layout_shopping_cart) {
            // Opened from the cart, the cart button only closes this screen, with RESULT_OK if the
            // cart changed, to return to the existing cart. Otherwise a cart screen is opened,
            // with witch_cart 101 here and 102 for the prescribed-drug cart button.
            if (fromCart) {
                if (cartChanged) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            } else {
                Intent cartIntent = new Intent(this, DrugShoppingCartActivity.class);
                cartIntent.putExtra("witch_cart", 101);
                startActivity(cartIntent);
            }
        } else if (v.getId() == R.id.layout_prescribed_drug_shopping_cart) {
            if (fromCart) {
                if (cartChanged) {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            } else {
                Intent cartIntent = new Intent(this, DrugShoppingCartActivity.class);
                cartIntent.putExtra("witch_cart", 102);
                startActivity(cartIntent);
            }
        } else if (v.getId() == R.id.btn_buy) {
            // Prescription drugs cannot be bought directly, and a toast points to the
            // medication-guide route. Otherwise an analytics event is logged and a single-item
            // Medication list priced at wp_price goes to CreateMedicationOrderActivity.
            if (drug.getIs_prsecription() == 1) {
                ToastUtil.showToast(this, "暂不支持直接医生购买处方药，请以用药指南方式推荐给就诊人");
            } else {
                MobclickAgent.onEvent(this, "immediate_buy");
                Medication medication = new Medication(drug);
                medication.setDrugPrice(drug.getWp_price());
                ArrayList<Medication> medicationArray = new ArrayList<>();
                medicationArray.add(medication);
                startActivity(new Intent(DrugDetailActivity.this, CreateMedicationOrderActivity.class)
                        .putParcelableArrayListExtra("Medication", medicationArray));
            }
        } else if (v.getId() == R.id.btn_book) {
            //预定
            if (GlobalApplication.getInstance() instanceof AppProvider && ((AppProvider) GlobalApplication.getInstance()).getMode() == 102) {
                // Both branches need a prescription drug with a non-empty goods_id and otherwise
                // do nothing. An application that is an AppProvider in mode 102 goes to
                // CreatePrescriptionOrderActivity, and any other goes to
                // BookPrescriptionDrugActivity. The quantity is set to 1 on the drug object itself
                // before it is wrapped in a Medication.
                if (drug.getIs_prsecription() == 1 && !TextUtils.isEmpty(drug.getGoods_id())) {
                    //处方药品可以直接进行处方预约
                    drug.setGoods_num(1);
                    ArrayList<Medication> medications = new ArrayList<>();
                    medications.add(new Medication(drug));
                    Intent prescriptionIntent = new Intent(DrugDetailActivity.this, CreatePrescriptionOrderActivity.class);
                    prescriptionIntent.putExtra("medication_array", medications);
                    startActivity(prescriptionIntent);
                }
            } else {
                if (drug.getIs_prsecription() == 1 && !TextUtils.isEmpty(drug.getGoods_id())) {
                    //处方预订必须携带goods_id
                    drug.setGoods_num(1);
                    ArrayList<Medication> medications = new ArrayList<>();
                    medications.add(new Medication(drug));
                    startActivity(new Intent(DrugDetailActivity.this, BookPrescriptionDrugActivity.class).putExtra("medication_array", medications));
                }
            }
        } else if (v.getId() == R.id.btn_add_to_shopping_cart) {
            MobclickAgent.onEvent(this, "add_cart");
            Medication medication = new Medication(drug);
            medication.setDrugPrice(drug.getWp_price());
            // Set before saving, so a cart that opened this screen gets RESULT_OK on return. The
            // same wp_price-priced Medication goes to the regular cache here and to the reserved
            // cache for the prescribed-drug button.
            cartChanged = true;
            MedicationCache.addMedication(this, medication);
            ToastUtil.showToast(this, getString(R.string.add_to_shopping_cart_success));
        } else if (v.getId() == R.id.btn_add_to_prescribed_drug_shopping_cart) {
            MobclickAgent.onEvent(this, "add_cart");
            Medication medication = new Medication(drug);
            medication.setDrugPrice(drug.getWp_price());
            cartChanged = true;
            MedicationCache.addReservedMedication(this, medication);
            ToastUtil.showToast(this, getString(R.string.add_to_shopping_cart_success));
        }
    }
}
