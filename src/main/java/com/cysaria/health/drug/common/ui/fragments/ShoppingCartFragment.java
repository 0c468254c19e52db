/*
 * Shows one cart category's medications in a list, keeps a running total for the checked items,
 * and sends those items on to an order screen. The category comes from the "cart_type" argument,
 * and without arguments nothing is set up. The presenter loads items into the medications list
 * that the adapter also reads, and changes made inside a row trigger updateTotal. Buying asks the
 * presenter to submit the whole list, and its proceedToOrder callback filters the checked items
 * and opens the order activity for category 101 or 102. When an order screen or the detail screen
 * returns OK, the cart is pruned, saved to MedicationCache as Gson JSON, and reloaded.
 */
package com.cysaria.health.drug.common.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.refactor.library.SmoothCheckBox;

import com.ganxin.library.LoadDataLayout;
import com.google.gson.Gson;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.fragments.BaseFragment;
import com.cysaria.health.common.utils.DecimalMath;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.delivery.view.MedicationListView;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.adapter.ShoppingCartAdapter;
import com.cysaria.health.drug.drug160.presenter.MedicationPresenter;
import com.cysaria.health.drug.drug160.ui.activity.CreateMedicationOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.CreatePrescriptionOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugDetailActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Description :购物车分类列表
 */
public class ShoppingCartFragment extends BaseFragment implements MedicationListView, View.OnClickListener {

    private LoadDataLayout loadDataLayout;
    private RecyclerView recyclerView;
    private View checkBoxLayout;
    private SmoothCheckBox checkBox;
    private TextView amountTextView;
    private TextView buyButton;

    private ShoppingCartAdapter adapter;
    /**
     * This single list instance is shared with the adapter. It is cleared and refilled rather than
     * replaced, so the adapter keeps seeing the current items.
     */
    private ArrayList<Medication> medications = new ArrayList<>();
    private LoadingDialog loadingDialog;

    // 购物车分类
    private int cartType = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_drug_shopping_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is missing from a non-null bundle, so cartType becomes
            // 0 and setup still runs. Only null arguments keep it at -1.
            cartType = bundle.getInt("cart_type");
        }
        if (cartType != -1) {
            initViews(view);
            initRecyclerView();

            bindListeners();

            loadCart();
        }
    }

    private void initViews(View rootView) {
        loadDataLayout = (LoadDataLayout) rootView.findViewById(R.id.loadDataLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        checkBoxLayout = rootView.findViewById(R.id.layout_checkBox);
        checkBox = (SmoothCheckBox) rootView.findViewById(R.id.checkBox);
        amountTextView = (TextView) rootView.findViewById(R.id.tv_drug_amount);
        buyButton = (TextView) rootView.findViewById(R.id.btn_buy);
    }

    private void loadCart() {
        // Status 10 is set before every load. showMedications, showEmpty and
        // showMedicationLoadError later set 11, 12 and 13.
        loadDataLayout.setStatus(10);
        ((MedicationPresenter) presenter).loadMedications(cartType);
    }

    private void initRecyclerView() {
        adapter = new ShoppingCartAdapter(getActivity(), medications);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new LinearDividerDecoration(getActivity()));
    }

    private void bindListeners() {
        // onInternalChanged recomputes the total after any change inside a row. onPicker opens the
        // drug detail screen with request code 5, and an OK result from it reloads the cart.
        adapter.setOnItemPickerListener(new PickerEvents() {
            @Override
            public void onInternalChanged() {
                updateTotal();
            }

            @Override
            public void onPicker(Object object) {
                Medication medication = (Medication) object;
                startActivityForResult(new Intent(getActivity(), DrugDetailActivity.class)
                                .putExtra("DrugID", medication.getDrugID())
                                .putExtra("action", 2)
                                .putExtra("is_start_from_shopping_cart", true)
                        , 5);
            }
        });

        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int clickType) {
                loadCart();
            }
        });

        checkBoxLayout.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    private void updateTotal() {
        Double drugAmount = 0.0;
        boolean selectAll = true;
        // Adds price × quantity for the checked items through DecimalMath. For example, 12.5 × 2
        // plus 3.0 × 1 formats as "¥28.00". selectAll stays true only when every item is checked,
        // so an empty list counts as all selected.
        for (Medication medication : medications) {
            if (medication.isChecked()) {
                double price = DecimalMath.multiply(medication.getDrugPrice(), medication.getQuantity());

                drugAmount = DecimalMath.add(drugAmount, price);
            } else {
                selectAll = false;
            }
        }

        String totalPrice = "¥" + new DecimalFormat("0.00").format(drugAmount);
        amountTextView.setText(totalPrice);

        // The header checkbox is changed only when its state differs, which avoids replaying its
        // animation on every row change.
        if (checkBox.isChecked() != selectAll) {
            checkBox.setChecked(selectAll, true);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return createShoppingCartPresenter();
    }

    protected MedicationPresenter createShoppingCartPresenter() {
        return new MedicationPresenter();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity(), getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    @Override
    public void showEmptyState() {
        ToastUtil.showToast(getActivity(), getString(R.string.error));
    }

    @Override
    public void showMedications(List<Medication> medications) {
        // The layout is enabled only for a non-empty result.
        loadDataLayout.setEnabled(medications != null && medications.size() > 0);

        // The items are copied into the shared list rather than assigned, so the adapter created
        // in initRecyclerView sees them.
        this.medications.clear();
        this.medications.addAll(medications);

        adapter.notifyDataSetChanged();

        loadDataLayout.setStatus(11);
    }

    @Override
    public void showMedicationLoadError() {
        loadDataLayout.setReloadBtnVisible(true);
        loadDataLayout.setStatus(13);
    }

    @Override
    public void showEmpty() {
        loadDataLayout.setReloadBtnVisible(false);
        loadDataLayout.setStatus(12);
    }

    @Override
    public void proceedToOrder() {
        boolean submit = true;
        ArrayList<Medication> checkedList = new ArrayList<>();
        // An item goes into checkedList only when it is available and getNewDrugPrice is 0 or
        // less. Any other checked item is unchecked and blocks the whole submission.
        for (Medication medication : medications) {
            if (medication.isChecked()) {
                // Items that became unavailable or changed price are unchecked instead of ordered
                if (medication.isAvailable() && medication.getNewDrugPrice() <= 0) {
                    checkedList.add(medication);
                } else {
                    medication.setChecked(false);
                    submit = false;
                }
            }
        }
        // For any category other than 101 or 102, nothing is opened even when submit is true.
        if (submit) {
            if (cartType == 101) {
                startActivityForResult(new Intent(getActivity(), CreateMedicationOrderActivity.class)
                        .putParcelableArrayListExtra("Medication", checkedList), 3);
            } else if (cartType == 102) {
                startActivityForResult(new Intent(getActivity(), CreatePrescriptionOrderActivity.class)
                        .putParcelableArrayListExtra("medication_array", checkedList), 4);
            }
        } else {
            ToastUtil.showToast(getActivity(), getString(R.string.drug_is_update));
            // The list is refreshed so that rows unchecked in the loop above are shown as
            // unchecked.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears every selection and new-price marker, drops unavailable items, and saves the rest to
     * the cache for this category. The iterator lets items be removed during the loop without a
     * ConcurrentModificationException.
     */
    public void syncCart() {
        Iterator<Medication> iterator = medications.iterator();
        while (iterator.hasNext()) {
            Medication medication = iterator.next();
            medication.setChecked(false);
            medication.setNewDrugPrice(0);
            if (!medication.isAvailable()) {
                iterator.remove();
            }
        }
        String cartJson = new Gson().toJson(medications);
        if (cartType == 101) {
            MedicationCache.saveMedicationList(getActivity(), cartJson);
        } else if (cartType == 102) {
            MedicationCache.saveReservedMedicationList(getActivity(), cartJson);
        }
    }

    @Override
    public void showError() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 5:
                    loadCart();
                    break;
                case 3:
                case 4:
                    // Drop ordered and unavailable items from the cached cart
                    Iterator<Medication> iterator = medications.iterator();
                    while (iterator.hasNext()) {
                        Medication medication = iterator.next();
                        // The new-price marker is reset on every item, including those that stay
                        // in the cart, before the list is saved.
                        medication.setNewDrugPrice(0);
                        if (!medication.isAvailable() || medication.isChecked()) {
                            iterator.remove();
                        }
                    }
                    String cartJson = new Gson().toJson(medications);
                    if (cartType == 101) {
                        MedicationCache.saveMedicationList(getActivity(), cartJson);
                    } else if (cartType == 102) {
                        MedicationCache.saveReservedMedicationList(getActivity(), cartJson);
                    }
                    // The cart is reloaded after saving, so the list reflects the pruned cache.
                    loadCart();
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_checkBox) {
            // Select-all changes only available items; unavailable ones keep their current state.
            boolean shouldCheck = !checkBox.isChecked();
            checkBox.setChecked(shouldCheck, true);
            for (Medication medication : medications) {
                if (medication.isAvailable()) {
                    medication.setChecked(shouldCheck);
                }
            }
            adapter.notifyDataSetChanged();

        } else if (id == R.id.btn_buy) {
            boolean check = false;
            // This scan only detects whether at least one item is checked.
            for (Medication medication : medications) {
                if (medication.isChecked()) {
                    check = true;
                }
            }
            // The whole list goes to the presenter, not just the checked items; filtering happens
            // later in proceedToOrder.
            if (check) {
                ((MedicationPresenter) presenter).submitMedications(medications);
            } else {
                ToastUtil.showToast(getActivity(), "未选择药品");
            }
        }
    }
}
