/*
 * Builds the home tab: a carousel pager and a horizontal hot-news list, both created over lists
 * owned here, plus four entry buttons. Once the view exists the presenter loads the adverts and
 * calls back showAdvertiseResponse, which fills both adapters and keeps the first special-medical
 * and recommend adverts for the drug store entry. The scan entry comes back through
 * onActivityResult, where the decoded text opens a doctor, guide or booking screen, or else is
 * sent to the presenter as a report code; the report arrives in showAdvertiseSnapshot and is saved
 * locally. onResume also hands any pending drug order number to the presenter.
 */
package com.cysaria.health.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.health.R;
import com.cysaria.health.adapter.AdImageAdapter;
import com.cysaria.health.adapter.GuideAdapter;
import com.cysaria.health.booking.BookingActivity;
import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.dao.IdListService;
import com.cysaria.health.dao.SnapshotService;
import com.cysaria.health.common.ui.fragments.BaseFragment;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.drug.drug160.ui.activity.DrugStoreActivity;
import com.cysaria.health.libs.zxing.activity.CaptureActivity;
import com.cysaria.health.libs.zxing.activity.QrCodeDecoder;
import com.cysaria.health.presenter2.AdvertisePresenter;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.common.entity.advertise.AdvertisePage;
import com.cysaria.health.retrofit.response.AdvertiseResponse;
import com.cysaria.health.ui.activity.AdvertiseActivity;
import com.cysaria.health.ui.activity.DoctorDetailActivity;
import com.cysaria.health.ui.activity.HealthWebViewActivity;
import com.cysaria.health.ui.activity.LaboratorySelectActivity;
import com.cysaria.health.ui.activity.MedicationGuideDetailActivity;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.view.AdvertiseSnapshotView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab 0: the carousel and the hot news of the home adverts, and the entries to find a doctor,
 * the news, the drug store and the scan.
 */
public class HomeFragment extends BaseFragment<AdvertiseSnapshotView, AdvertisePresenter>
        implements AdvertiseSnapshotView, View.OnClickListener {

    /**
     * Request code that onActivityResult checks to pick out the scanner's result.
     */
    private static final int SCAN_REQUEST_CODE = 1;

    private ViewPager carouselPager;
    private GuideAdapter guideAdapter;
    private AdImageAdapter newsAdapter;
    private final List<Advertise> carousel = new ArrayList<>();
    /**
     * The news adapter is built over this list, and the news click listener reads the tapped
     * advert from it by position.
     */
    private final List<Advertise> hotNews = new ArrayList<>();
    /**
     * First special-medical and first recommend advert of the last response, or null when that
     * section was empty, absent or not yet loaded; both go to the drug store screen.
     */
    private Advertise specialAdvertise;
    private Advertise recommendAdvertise;

    @Override
    protected AdvertisePresenter createPresenter() {
        return new AdvertisePresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        carouselPager = (ViewPager) view.findViewById(R.id.vp_carousel);
        guideAdapter = new GuideAdapter(carousel, getActivity());
        carouselPager.setAdapter(guideAdapter);
        RecyclerView newsList = (RecyclerView) view.findViewById(R.id.rv_hot_news);
        newsList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        newsAdapter = new AdImageAdapter(getActivity(), hotNews);
        newsAdapter.setListener(new AdImageAdapter.OnAdClickListener() {
            @Override
            public void onAdClick(int position) {
                Intent intent = new Intent(getActivity(), HealthWebViewActivity.class);
                // The tapped advert is serialised to JSON and passed to the web view as
                // share_info.
                intent.putExtra("share_info", SerialiseHelper.toJson(hotNews.get(position)));
                startActivity(intent);
            }
        });
        newsList.setAdapter(newsAdapter);
        view.findViewById(R.id.tv_find_doctor).setOnClickListener(this);
        view.findViewById(R.id.tv_news).setOnClickListener(this);
        view.findViewById(R.id.tv_drug_store).setOnClickListener(this);
        view.findViewById(R.id.tv_scan).setOnClickListener(this);
        // The first load passes false; only refreshData passes true.
        presenter.loadAdvertise(false);
    }

    /** After a login: the adverts again, with the user's doctors and persons. */
    public void refreshData() {
        // Skips the reload unless a presenter exists and has a view attached, so a call before the
        // view is ready does nothing.
        if (presenter != null && presenter.getView() != null) {
            presenter.loadAdvertise(true);
        }
    }

    /** A drug order whose pay page went to WeChat: the shop is told once the order is paid. */
    @Override
    public void onResume() {
        super.onResume();
        String orderSn = PrefsStore.getDrugOrderPay(getContext());
        // TextUtils.isEmpty treats both null and "" as no pending order.
        if (!TextUtils.isEmpty(orderSn)) {
            presenter.saveAdvertise(getContext(), orderSn);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan:
                // The result comes back in onActivityResult under SCAN_REQUEST_CODE.
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), SCAN_REQUEST_CODE);
                break;
            case R.id.tv_find_doctor:
                startActivity(new Intent(getActivity(), LaboratorySelectActivity.class));
                break;
            case R.id.tv_news:
                startActivity(new Intent(getActivity(), AdvertiseActivity.class).putExtra("advertise_code", "hot_news"));
                break;
            case R.id.tv_drug_store:
                Intent intent = new Intent(getActivity(), DrugStoreActivity.class);
                // Either extra may be null, as set in showAdvertiseResponse.
                intent.putExtra("special_medical_data", specialAdvertise);
                intent.putExtra("recommend_medical_data", recommendAdvertise);
                intent.putExtra("action", 2);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or any result other than RESULT_OK, is ignored.
        if (requestCode == SCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            handleQrResult(data.getStringExtra("result"));
        }
    }

    /** 101 a doctor, 103 a medication guide, 105 a registration; any other text is a report's bar code. */
    private void handleQrResult(String qrText) {
        QrCodeDecoder.QrDecodeResult result = QrCodeDecoder.parseQrText(qrText);
        switch (result.getType()) {
            case QrCodeDecoder.TYPE_DOCTOR:
                startActivity(new Intent(getActivity(), DoctorDetailActivity.class).putExtra("doctor", result.getContent()));
                break;
            case QrCodeDecoder.TYPE_MEDICATION_GUIDE:
                startActivity(new Intent(getActivity(), MedicationGuideDetailActivity.class)
                        .putExtra("MedicationGuide", result.getContent()).putExtra("action", 2));
                break;
            case QrCodeDecoder.TYPE_REGISTRATION:
                startActivity(new Intent(getActivity(), BookingActivity.class).putExtra("hospitalId", result.getContent()));
                break;
            default:
                // The raw scanned text, not the parsed content, goes to the presenter as the
                // report's bar code.
                presenter.loadSnapshot(qrText);
                break;
        }
    }

    @Override
    public void showAdvertiseResponse(AdvertiseResponse response) {
        // A response shows the pager again in case hideAdvertise hid it earlier.
        carouselPager.setVisibility(View.VISIBLE);
        // Every section goes through underly, so a missing page or list becomes an empty list
        // instead of null.
        guideAdapter.updateAdvertises(underly(response.getCarousel()));
        newsAdapter.setAds(underly(response.getHotNews()));
        List<Advertise> special = underly(response.getSpecialMedical());
        // Only the first advert of each of these sections is kept.
        specialAdvertise = special.isEmpty() ? null : special.get(0);
        List<Advertise> recommend = underly(response.getRecommend());
        recommendAdvertise = recommend.isEmpty() ? null : recommend.get(0);
    }

    private static List<Advertise> underly(AdvertisePage page) {
        // Example: a null page, or a page whose underly list is null, gives a new empty list;
        // otherwise a new list with the same adverts, so the adapters never hold the response's
        // own list.
        return page == null || page.getUnderly() == null ? new ArrayList<Advertise>() : new ArrayList<>(page.getUnderly());
    }

    @Override
    public void hideAdvertise() {
        carouselPager.setVisibility(View.GONE);
    }

    @Override
    public void showAdvertiseSnapshot(Snapshot advertise) {
        // a report found by its bar code is kept with the locally scanned ones
        new SnapshotService().saveSnapshot(advertise);
        // The report's id is also added to the id list next to the saved snapshot.
        new IdListService().saveId(advertise.getSnapshotID());
    }

    @Override
    public void showSnapshotFailed() {
        ToastUtil.showToastText("获取报告失败");
    }

    /**
     * Loading states and the generic error give no feedback on this tab; only a failed report
     * shows a toast.
     */
    @Override
    public void showSnapshotLoading() {
    }

    @Override
    public void hideSnapshotLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError() {
    }
}
