/*
 * Collects a consignee, a prescription photo and the medications passed in the intent, and books
 * them through PrescriptionBookingPresenter. On create it asks for the default address, which
 * comes back through setAddress and fills the form. The photo comes back from the gallery through
 * onActivityResult. The book button validates the form, then passes the typed fields, the region
 * codes and the photo path to the presenter, which answers with onBookSuccess or onBookFailure.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.mvp.view.BookPrescriptionView;
import com.cysaria.health.drug.drug160.presenter.PrescriptionBookingPresenter;
import com.cysaria.telegramgallery.GalleryActivity;
import com.cysaria.telegramgallery.GalleryConfig;

import java.util.ArrayList;

/**
 * 处方药预订: the consignee, a prescription photo and the drugs of "medication_array" (outside mode 102).
 */
public class BookPrescriptionDrugActivity extends BaseActivity implements View.OnClickListener, BookPrescriptionView {

    /**
     * The trimmed text of these fields, not the loaded address, is what gets booked.
     */
    private EditText nameView, phoneView, addressView;
    private ImageView prescriptionView;
    /**
     * Passed unchanged to the presenter. It is null if the intent has no such extra.
     */
    private ArrayList<Medication> medications;
    /**
     * The last address accepted by setAddress. Only its region codes are used when booking.
     */
    private DeliveryAddress deliveryAddress;
    /**
     * Local path of the chosen photo. Booking is refused while it is empty.
     */
    private String prescriptionPath;
    private LoadingDialog loadingDialog;

    @Override
    protected BasePresenter createPresenter() {
        return new PrescriptionBookingPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_prescription_drug);
        setupTitleBar();
        medications = getIntent().getParcelableArrayListExtra("medication_array");
        nameView = findViewById(R.id.et_name);
        phoneView = findViewById(R.id.et_phone);
        addressView = findViewById(R.id.et_delivery_address_detail);
        prescriptionView = findViewById(R.id.iv_upload);
        prescriptionView.setOnClickListener(this);
        // The default address is requested last, once the views it fills exist.
        findViewById(R.id.btn_book).setOnClickListener(this);
        ((PrescriptionBookingPresenter) presenter).loadDefaultDeliveryAddress();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_upload) {
            // Request code 12 ties this call to onActivityResult. The gallery is limited to one
            // JPEG photo.
            GalleryActivity.openActivity(this, 12, new GalleryConfig.Build().singlePhoto(true)
                    .filterMimeTypes(new String[]{"image/jpeg"}).build());
        } else if (v.getId() == R.id.btn_book) {
            String name = nameView.getText().toString().trim();
            String phone = phoneView.getText().toString().trim();
            String address = addressView.getText().toString().trim();
            // Consignee fields are checked before the photo, so each tap shows at most one toast.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address)) {
                ToastUtil.showToast(this, "请填写收货人、电话和地址");
            } else if (TextUtils.isEmpty(prescriptionPath)) {
                ToastUtil.showToast(this, "请上传处方笺图片");
            } else {
                // Without a loaded address, the region codes come from a new DeliveryAddress.
                // Editing the address text never changes the codes.
                DeliveryAddress area = deliveryAddress == null ? new DeliveryAddress() : deliveryAddress;
                ((PrescriptionBookingPresenter) presenter).bookPrescription(name, address, area.getProvinceCode(),
                        area.getCityCode(), area.getDistrictCode(), phone, prescriptionPath, medications);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks, other request codes and a missing result intent are ignored.
        if (requestCode == 12 && resultCode == RESULT_OK && data != null) {
            ArrayList<String> photos = data.getStringArrayListExtra(GalleryActivity.PHOTOS);
            if (photos != null && photos.size() > 0) {
                prescriptionPath = photos.get(0);
                ImageLoader.loadImageWithSizeAndPlaceholder(this, "file://" + prescriptionPath, prescriptionView, 150,
                        getResources().getDrawable(R.drawable.camera));
            }
        }
    }

    @Override
    public void setAddress(DeliveryAddress address) {
        // An address without an id is ignored, so the fields and any earlier address stay as they
        // were.
        if (address == null || TextUtils.isEmpty(address.getId())) {
            return;
        }
        deliveryAddress = address;
        nameView.setText(address.getName());
        phoneView.setText(address.getPhone());
        // Area and detail text are joined with no separator, the same way submitOrder builds its
        // address line.
        addressView.setText(address.getAreaAddress() + address.getDeliveryAddressDetail());
    }

    @Override
    public void onBookSuccess(String orderSn) {
        ToastUtil.showToast(this, getString(R.string.book_prescription_drug_success));
        // The result is the launching intent itself, with the order number added under
        // prescription_order_sn.
        setResult(RESULT_OK, getIntent().putExtra("prescription_order_sn", orderSn));
        finish();
    }

    @Override
    public void onBookFailure() {
        ToastUtil.showToast(this, "需求预定失败，请重试");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    @Override
    public void showError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
