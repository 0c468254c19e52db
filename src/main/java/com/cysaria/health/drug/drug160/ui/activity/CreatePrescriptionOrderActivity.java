/*
 * Runs the order screen for prescription medications. It reads the medications and an optional
 * existing attachment id from the intent, lets the user choose a delivery address, and takes a
 * prescription photo from the gallery or camera. Booking either uploads that local file or reuses
 * the attachment id, then returns the order number to the caller. photoPaths holds the chosen
 * prescription as its first entry: a value containing "/" is a local file path, anything else is
 * an attachment id. Loading the express only reveals the pay controls, and the amount shown is the
 * goods subtotal without shipping.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.ui.activities.ShowBigImageActivity;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.DecimalMath;
import com.cysaria.health.common.utils.FileUtil;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.dialog.TwoButtonDialog;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.common.ui.activities.DeliveryAddressListActivity;
import com.cysaria.health.drug.drug160.mvp.view.ExpressCallback;
import com.cysaria.health.drug.drug160.adapter.DrugHorizontalAdapter;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.presenter.TransportOrderPresenter;
import com.cysaria.telegramgallery.GalleryActivity;
import com.cysaria.telegramgallery.GalleryConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 处方单下单界面
 */
public class CreatePrescriptionOrderActivity extends BaseActivity implements View.OnClickListener, ExpressCallback {

    private ImageView uploadImageView;
    private TextView nameView;
    private TextView transportView;
    private TextView phoneView;
    private TextView transportStoreView;
    private TextView drugAmountView;
    private Button payButton;
    private LoadingDialog loadingDialog;
    private ArrayList<Medication> medications;
    /**
     * Id of a prescription image that already exists; when set, the image can be viewed but not
     * replaced.
     */
    private String pictureAttachmentId;
    private DeliveryAddress deliveryAddress;
    private DrugExpress drugExpress;
    /**
     * Only the first entry is used when booking; every writer replaces the contents rather than
     * appending, except the attachment-load callback in initViews.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Target file for the camera app, kept in saved instance state so the result can still be
     * found if the activity is recreated while the camera is open.
     */
    private File photoFile;

    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    @Override
    public void setAddress(DeliveryAddress address) {
        this.deliveryAddress = address;
        showDeliveryAddress();
    }

    @Override
    public void setExpress(DrugExpress drugExpress) {
        this.drugExpress = drugExpress;
        transportStoreView.setText(this.drugExpress.getName());
        // The pay row and button stay hidden until the express request succeeds or fails.
        findViewById(R.id.rl_pay).setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onOrderBooked(String orderSn) {
        ToastUtil.showToast(this, getString(R.string.book_prescription_drug_success));
        // The result reuses the launching intent with the new order number added as
        // prescription_order_sn.
        setResult(RESULT_OK, getIntent().putExtra("prescription_order_sn", orderSn));
        finish();
    }

    @Override
    public void onBookingFailure() {
        ToastUtil.showToast(this, "需求预定失败，请重试");
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onTransportFailure() {
        // On failure a local express with fixed money and free-fee values and a retry label is
        // built, so the name is still shown and the pay controls are still revealed.
        drugExpress = new DrugExpress();
        drugExpress.setMoney(8.0);
        drugExpress.setFree_fee(88);
        drugExpress.setName("未能获取,请重试");
        transportStoreView.setText(drugExpress.getName());
        findViewById(R.id.rl_pay).setVisibility(View.VISIBLE);
        payButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected BasePresenter createPresenter() {
        TransportOrderPresenter presenter = newPresenter();
        return presenter;
    }

    protected TransportOrderPresenter newPresenter() {
        return new TransportOrderPresenter();
    }

    public void showPhotoSourceDialog() {
        TwoButtonDialog dialog = new TwoButtonDialog(this, "选择本地图片", "拍照上传", true);
        dialog.setListener(new TwoButtonDialog.ButtonListener() {
            @Override
            public void onFirstClick() {
                // The gallery path asks for storage read permission and then opens a single-photo
                // picker limited to JPEG, with result code 12.
                CreatePrescriptionOrderActivity.this.requestPermission(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        GalleryConfig config = new GalleryConfig.Build()
                                .singlePhoto(true)
                                .filterMimeTypes(new String[]{"image/jpeg"})
                                .build();
                        GalleryActivity.openActivity(CreatePrescriptionOrderActivity.this, 12, config);
                    }
                }, "选择本地图片需要储存空间权限", "android.permission.READ_EXTERNAL_STORAGE");
            }

            @Override
            public void onSecondClick() {
                CreatePrescriptionOrderActivity.this.requestPermission(new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // The photo is named by the current time in milliseconds, and the camera
                        // writes to it through a FileProvider URI with write permission granted;
                        // the result comes back with code 10.
                        photoFile = new File(FileUtil.getImageDirectory(getApplicationContext()),
                                System.currentTimeMillis() + ".jpg");
                        if (photoFile.getParent() == null) {
                            photoFile.mkdirs();
                        }
                        intent.putExtra("output", FileProvider.getUriForFile(getApplicationContext(), Constants.FILE_PROVIDER_AUTHORITY, photoFile));
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(intent, 10);
                    }
                }, "拍照上传需要相机、储存空间权限",
                        "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode) {
            if (111 == requestCode && data != null) {
                // noCheck true keeps the current address but still refreshes its display.
                boolean noCheck = data.getBooleanExtra("noCheck", false);
                if (!noCheck) {
                    deliveryAddress = data.getParcelableExtra("DeliveryAddress");
                }
                showDeliveryAddress();
            }
            if (12 == requestCode && data != null) {
                ArrayList<String> photoPaths = data.getStringArrayListExtra("PHOTOS");
                this.photoPaths.clear();
                // The picker result replaces any earlier choice, and its first path is previewed
                // at size 150.
                this.photoPaths.addAll(photoPaths);
                ImageLoader.loadImageWithSizeAndPlaceholder(this, "file://" + this.photoPaths.get(0), uploadImageView, 150,
                        getResources().getDrawable(R.drawable.camera));
            }
            // The camera result carries no data, so success is judged by whether the camera
            // actually wrote photoFile.
            if (10 == requestCode && photoFile.exists()) {
                photoPaths.clear();
                photoPaths.add(photoFile.getAbsolutePath());
                ImageLoader.loadImageWithSizeAndPlaceholder(this, "file://" + photoPaths.get(0), uploadImageView, 150,
                        getResources().getDrawable(R.drawable.camera));
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_upload) {
            // With an existing attachment the image cannot be changed; it opens full size instead
            // of the photo dialog.
            if (!TextUtils.isEmpty(pictureAttachmentId)) {
                ToastUtil.showToast(CreatePrescriptionOrderActivity.this, "处方单不能修改");
                String imagePath = Constants.imageUrl + pictureAttachmentId;
                startActivity(new Intent(CreatePrescriptionOrderActivity.this, ShowBigImageActivity.class)
                        .putExtra("ImagePath", imagePath));
                return;
            }
            showPhotoSourceDialog();
        } else if (id == R.id.bt_pay) {
            // The address is checked before the photo, so only one missing item is reported per
            // tap.
            if (deliveryAddress == null) {
                ToastUtil.showToast(this, "请选择收货地址");
            } else if (photoPaths.size() == 0) {
                ToastUtil.showToast(this, "请上传处方笺图片");
            } else {
                // a path means a new local image, otherwise it is an existing attachment id
                if (photoPaths.get(0).contains("/")) {
                    ((TransportOrderPresenter) presenter).bookPrescriptionWithPhoto(deliveryAddress, medications, new File(photoPaths.get(0)));
                    return;
                }
                // No "/" means the entry is the attachment id added in initViews, so it is booked
                // without uploading.
                String pictureAttachmentId = photoPaths.get(0);
                ((TransportOrderPresenter) presenter).bookPrescription(deliveryAddress, medications, pictureAttachmentId);
            }
        } else if (id == R.id.rl_address) {
            Intent intent = new Intent(this, DeliveryAddressListActivity.class);
            intent.putExtra("showType", 0);
            startActivityForResult(intent, 111);
        }
    }

    private void initViews() {
        NestedScrollView scrollView = (NestedScrollView) findViewById(R.id.scrollview);
        // Scrolls slightly from the top of the page when the screen opens.
        scrollView.smoothScrollTo(0, 20);
        uploadImageView = (ImageView) findViewById(R.id.iv_upload);
        nameView = (TextView) findViewById(R.id.tv_name);
        transportView = (TextView) findViewById(R.id.tv_transport);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        transportStoreView = (TextView) findViewById(R.id.tv_transport_store);
        drugAmountView = (TextView) findViewById(R.id.tv_drug_amount);
        payButton = (Button) findViewById(R.id.bt_pay);
        payButton.setOnClickListener(this);
        findViewById(R.id.rl_address).setOnClickListener(this);

        uploadImageView.setImageDrawable(getResources().getDrawable(R.drawable.camera));
        uploadImageView.setOnClickListener(this);
        // The existing attachment is added to photoPaths only after its image loads. Until then,
        // pay reports that a prescription image is missing.
        if (!TextUtils.isEmpty(pictureAttachmentId)) {
            String s = Constants.imageUrl + pictureAttachmentId;
            ImageLoader.loadImageWithCallback(this, s, uploadImageView, 0.1f, new SimpleCallback() {
                @Override
                public void onComplete() {
                    photoPaths.add(pictureAttachmentId);
                }

                @Override
                public void onFail(Throwable t) {
                    super.onFail(t);
                    ToastUtil.showToast(CreatePrescriptionOrderActivity.this, "处方单加载错误");
                }
            });
        }

        DrugHorizontalAdapter adapter = new DrugHorizontalAdapter(this, medications);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new LinearDividerDecoration(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        // Shows only the goods subtotal and adds no shipping fee.
        updateTotalAmount();
    }

    @SuppressLint("SetTextI18n")
    private void showDeliveryAddress() {
        if (deliveryAddress != null) {
            findViewById(R.id.tv_select_null).setVisibility(View.GONE);
            nameView.setText("收货人: " + deliveryAddress.getName());
            transportView.setText(deliveryAddress.getAreaAddress() + " " + deliveryAddress.getDeliveryAddressDetail());
            phoneView.setText(deliveryAddress.getPhone());
        } else {
            // With no address, the "none selected" hint is shown in its place.
            findViewById(R.id.tv_select_null).setVisibility(View.VISIBLE);
        }
    }

    private void requestPrescriptionData() {
        ((TransportOrderPresenter) presenter).loadExpress();
        ((TransportOrderPresenter) presenter).loadDefaultDeliveryAddress();
    }

    /**
     * Sums price times quantity for each medication and formats it with two decimals, for example
     * two items at 12.5 become ¥25.00元.
     */
    private void updateTotalAmount() {
        double totalPrice = 0;
        for (Medication medication : medications) {
            double price = DecimalMath.multiply(medication.getDrugPrice(), medication.getQuantity());
            totalPrice += price;
        }
        DecimalFormat format = new DecimalFormat("0.00");
        String amount = "¥" + format.format(totalPrice) + "元";
        drugAmountView.setText(amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prsecription_drug_order);
        // Restores the camera target before any result can be delivered to onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("photo_file_path") != null) {
            photoFile = new File(savedInstanceState.getString("photo_file_path"));
        }
        medications = getIntent().getParcelableArrayListExtra("medication_array");
        pictureAttachmentId = getIntent().getStringExtra("picture_attachment_id");
        // A missing or empty medication list shows a toast and leaves through onBackPressed,
        // without setting up views or sending requests.
        if (medications == null || medications.size() <= 0) {
            ToastUtil.showToastText("获取药品信息失败");
            onBackPressed();
        } else {
            createPermissionRequest();
            initViews();
            showDeliveryAddress();
            requestPrescriptionData();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString("photo_file_path", photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog if it is still showing when the activity is destroyed.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
