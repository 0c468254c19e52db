/*
 * A screen that collects a recipient's name, phone, picked area and street detail into a
 * DeliveryAddress and passes it to DeliveryAddressEditPresenter. onCreate finds the views and
 * reads the mode and any passed address from the intent. It fills the fields and wires the
 * listeners only when an address object exists. Tapping the title bar's right area runs the
 * validators in a fixed order, each writing its field into the shared deliveryAddress, and then
 * picks a presenter call by mode. The presenter's success callbacks set a result intent and close
 * the screen.
 */
package com.cysaria.health.drug.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.pickerview.area.Area;
import com.cysaria.health.common.widget.pickerview.area.AreaPickerPopupWindow;
import com.cysaria.health.common.widget.pickerview.area.AreaPickerView;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.delivery.presenter.DeliveryAddressEditPresenter;
import com.cysaria.health.drug.common.delivery.view.DeliveryAddressEditView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;

/**
 * Description :订单配送地址
 */
public class EditDeliveryAddressActivity extends BaseActivity implements DeliveryAddressEditView {

    private NormalTitleBar titleBar;
    private EditText nameEditText;
    private EditText phoneEditText;
    private TextView areaTextView;
    private EditText detailEditText;
    private SmoothCheckBox defaultCheckBox;
    private View checkBoxLayout;

    /**
     * The address being built or edited. In mode 0 it is a new empty object, and in mode 1 it is
     * the parcelable from the intent. The validators write into it one by one, so it can hold
     * partial values when validation stops early.
     */
    private DeliveryAddress deliveryAddress;
    private AreaPickerPopupWindow areaPickerPopupWindow;
    /**
     * Last selection from the area picker. These stay null until the user picks, and then
     * validateArea keeps whatever codes deliveryAddress already holds, such as those of an address
     * being edited.
     */
    private Area province;
    private Area city;
    private Area district;
    // 0: add a new address, 1: edit an existing one
    private int editType;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delivery_address);

        initViews();
        // When there is no address object, fillViews and bindListeners are skipped, so the screen
        // then has no click handlers at all.
        if (loadIntentData()) {
            fillViews();
            bindListeners();
        }
    }

    private void initViews() {
        titleBar = (NormalTitleBar) findViewById(R.id.titleBar);
        nameEditText = (EditText) findViewById(R.id.et_name);
        phoneEditText = (EditText) findViewById(R.id.et_phone);
        detailEditText = (EditText) findViewById(R.id.et_delivery_address_detail);
        areaTextView = (TextView) findViewById(R.id.tv_area);
        checkBoxLayout = findViewById(R.id.layout_checkBox);
        defaultCheckBox = (SmoothCheckBox) findViewById(R.id.checkBox);
    }

    private boolean loadIntentData() {
        // The mode defaults to 0 when the extra is absent.
        editType = getIntent().getIntExtra("editType", 0);
        deliveryAddress = getIntent().getParcelableExtra("DeliveryAddress");

        // For any mode other than 0 or 1, the intent's parcelable is kept as is, and it may be
        // null.
        switch (editType){
            case 0:
                deliveryAddress = new DeliveryAddress();
                // The default-address toggle is shown only when adding. When editing it is hidden,
                // and the checkbox keeps the value that fillViews loaded.
                checkBoxLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                if (deliveryAddress == null){
                    // finish() only schedules closing, so execution continues past this call, and
                    // the method then returns false because the address is null.
                    finish();
                }
                checkBoxLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Returns false only when no address object exists, for example in mode 1 without the
        // extra.
        return deliveryAddress != null;
    }

    private void fillViews() {
        // Only edit mode prefills the fields. The area text shows the stored area string, while
        // province, city and district stay null until the user picks again.
        if (editType == 1){
            nameEditText.setText(deliveryAddress.getName());
            phoneEditText.setText(deliveryAddress.getPhone());
            areaTextView.setText(deliveryAddress.getAreaAddress());
            detailEditText.setText(deliveryAddress.getDeliveryAddressDetail());
            defaultCheckBox.setChecked(deliveryAddress.isDefault());
        }
    }

    private void bindListeners() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A presenter call is made only when every validator passes. Its outcome arrives
                // later through the view callbacks at the end of this class.
                if (validateInput()) {
                    switch (editType){
                        case 0:
                            ((DeliveryAddressEditPresenter) presenter).updateAddress(deliveryAddress);
                            break;
                        case 1:
                            ((DeliveryAddressEditPresenter) presenter).deleteAddress(deliveryAddress);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();

                // Only the visual state flips here; validateInput reads it into the address at
                // submit time.
                defaultCheckBox.setChecked(!defaultCheckBox.isChecked(), true);
            }
        });

        areaTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard();
                showAreaPicker();
            }
        });
    }

    private boolean validateInput() {
        // The default flag is copied before any validation runs, so it is set on the address even
        // when a later check fails.
        deliveryAddress.setDefault(defaultCheckBox.isChecked());

        String name = nameEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();
        String detail = detailEditText.getText().toString().trim();

        // The && operator short-circuits, so the checks run in the order name, phone, area, detail
        // and stop at the first failure with a single toast. For example, with an empty phone the
        // name is stored, but the area and detail are not copied.
        return validateName(name) && validatePhone(phone) && validateArea() && validateDetail(detail);
    }

    private boolean validateName(String name) {
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(this, getString(R.string.name_cannot_be_empty));
        }

        // The name is stored even when it is empty; only the return value reports the failure.
        deliveryAddress.setName(name);

        return !TextUtils.isEmpty(name);
    }

    private boolean validatePhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, getString(R.string.phone_cannot_be_empty));
            return false;
        }

        // Accepts 11-digit numbers starting with 1
        if (phone.startsWith("1") && phone.length() == 11) {
            deliveryAddress.setPhone(phone);
            return true;
        } else {
            ToastUtil.showToast(this, getString(R.string.phone_format_error));
            return false;
        }
    }

    private boolean validateArea() {
        // Each picked level overwrites the stored code, which is turned into a string with
        // String.valueOf, along with its name.
        if (province != null) {
            deliveryAddress.setProvinceCode(String.valueOf(province.getCode()));
            deliveryAddress.setProvinceName(province.getName());
        }
        if (city != null) {
            deliveryAddress.setCityCode(String.valueOf(city.getCode()));
            deliveryAddress.setCityName(city.getName());
        }
        if (district != null) {
            deliveryAddress.setDistrictCode(String.valueOf(district.getCode()));
            deliveryAddress.setDistrictName(district.getName());
        }

        // Only the province and city codes are required. A missing district, such as a null
        // district from the picker, still passes.
        boolean result = !TextUtils.isEmpty(deliveryAddress.getProvinceCode())
                && !TextUtils.isEmpty(deliveryAddress.getCityCode());

        if (!result) {
            ToastUtil.showToast(this, getString(R.string.area_address_cannot_be_empty));
        }

        return result;
    }

    private boolean validateDetail(String detail) {
        if (TextUtils.isEmpty(detail)) {
            ToastUtil.showToast(this, getString(R.string.delivery_address_detail_cannot_be_empty));
        }

        // The detail is stored even when it is empty; only the return value reports the failure.
        deliveryAddress.setDeliveryAddressDetail(detail);

        return !TextUtils.isEmpty(detail);
    }

    private void showAreaPicker() {
        // The popup is created once and reused. Its callback writes into this activity's fields
        // each time the user picks.
        if (areaPickerPopupWindow == null) {
            areaPickerPopupWindow = new AreaPickerPopupWindow(this, new AreaPickerView.CallBack() {
                @Override
                public void onPicker(Area province, Area city, Area district) {
                    EditDeliveryAddressActivity.this.province = province;
                    EditDeliveryAddressActivity.this.city = city;
                    EditDeliveryAddressActivity.this.district = district;

                    // The label joins the names with no separator and skips null levels. For
                    // example, province "A", city "B" and a null district give "AB".
                    areaTextView.setText(
                            (EditDeliveryAddressActivity.this.province == null ? "" : EditDeliveryAddressActivity.this.province.getName())
                                    + (EditDeliveryAddressActivity.this.city == null ? "" : EditDeliveryAddressActivity.this.city.getName())
                                    + (EditDeliveryAddressActivity.this.district == null ? "" : EditDeliveryAddressActivity.this.district.getName())
                    );
                    areaPickerPopupWindow.dismiss();
                }
            });
        }

        areaPickerPopupWindow.showPopupWindowAtBottom(titleBar);
    }

    private void finishWithResult() {
        // The result carries only the mode, which lets the caller tell an add from an edit through
        // the "editType" extra.
        Intent resultData = new Intent().putExtra("editType", editType);

        setResult(RESULT_OK, resultData);

        // Only an address flagged as default has its id stored through
        // MedicationCache.saveCachedToken.
        if (deliveryAddress.isDefault()) {
            MedicationCache.saveCachedToken(this, deliveryAddress.getId());
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createDeliveryAddressPresenter();
    }

    /**
     * createPresenter delegates to this protected factory. The click handlers cast presenter to
     * DeliveryAddressEditPresenter, so an override must return that type.
     */
    protected DeliveryAddressEditPresenter createDeliveryAddressPresenter() {
        return new DeliveryAddressEditPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    @Override
    public void showAddressUpdated(DeliveryAddress deliveryAddress) {
        ToastUtil.showToast(this, getString(R.string.add_delivery_address_success));

        // The result is set before finish() so that the calling screen receives RESULT_OK together
        // with the mode.
        finishWithResult();
        finish();
    }

    @Override
    public void showError() {
        // The loading dialog is dismissed only if it was ever created; no message is shown here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showUpdateError() {
        ToastUtil.showToast(this, getString(R.string.add_delivery_address_failure));
    }

    @Override
    public void showDeleteSuccess() {
        ToastUtil.showToast(this, getString(R.string.update_delivery_address_success));

        finishWithResult();
        finish();
    }

    @Override
    public void showDeleteError() {
        ToastUtil.showToast(this, getString(R.string.update_delivery_address_failure));
    }
}
