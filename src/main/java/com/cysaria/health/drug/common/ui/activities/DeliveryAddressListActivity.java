/*
 * Lists the user's delivery addresses in one of two modes read from the showType extra: picking,
 * where tapping an address returns it to the caller, and managing, where tapping opens the editor.
 * The presenter loads and deletes addresses and calls back into the view methods, which refill the
 * list shared with the adapter and switch the LoadDataLayout state. The selected address id lives
 * in MedicationCache and is re-read on every load. Any selection, deletion or successful child
 * screen sets dataChanged, which makes back navigation report RESULT_OK so the caller can refresh.
 */
package com.cysaria.health.drug.common.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ganxin.library.LoadDataLayout;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.decoration.LinearDividerDecoration;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.common.adapter.DeliveryAddressAdapter;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.delivery.presenter.DeliveryAddressListPresenter;
import com.cysaria.health.drug.common.delivery.view.DeliveryAddressListView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressListActivity extends BaseActivity implements DeliveryAddressListView {

    private LoadingDialog loadingDialog;
    private NormalTitleBar titleBar;
    private RecyclerView recyclerView;
    private LoadDataLayout loadDataLayout;

    private DeliveryAddressAdapter addressAdapter;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place rather
     * than replaced.
     */
    private List<DeliveryAddress> addressList = new ArrayList<>();
    private int showType;
    private String selectedAddressId;
    /**
     * Stays true once set; read only when leaving, to decide whether to report RESULT_OK.
     */
    private boolean dataChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address_list);
        // showType must be read before setupContent, because the adapter and the title bar are
        // configured from it, and setupContent must run before setupListeners, which needs the
        // adapter it creates.
        initViews();

        readShowType();

        setupContent();
        setupListeners();
        loadAddresses();
    }

    @Override
    public void back() {
        // The result has to be set before the screen finishes, or the caller never sees it.
        setResultIfChanged();
        super.back();
    }

    @Override
    public void onBackPressed() {
        setResultIfChanged();
        super.onBackPressed();
    }

    // 0: pick an address and return it, 1: manage addresses
    private void readShowType() {
        Intent intent = getIntent();
        showType = intent.getIntExtra("showType", 0);
    }

    private void loadAddresses() {
        loadDataLayout.setStatus(10);
        // The cached id is the current selection; it is passed to the presenter and later applied
        // to the adapter in showAddresses.
        selectedAddressId = MedicationCache.getCachedToken(this);
        ((DeliveryAddressListPresenter) presenter).queryAddresses(selectedAddressId);
    }

    private void setupListeners() {
        addressAdapter.setOnAddressActionListener(new DeliveryAddressAdapter.OnAddressActionListener() {
            @Override
            public void onSelect(DeliveryAddress address, int position) {
                // The choice is written to the cache at once, so it persists even if the user
                // leaves without tapping anything else.
                dataChanged = true;
                selectedAddressId = address.getId();
                MedicationCache.saveCachedToken(DeliveryAddressListActivity.this, address.getId());
                address.setDefault(true);
                addressAdapter.setSelectedId(selectedAddressId);
            }

            @Override
            public void onDelete(DeliveryAddress address, int position) {
                ((DeliveryAddressListPresenter) presenter).saveAddress(address, position);
            }

            @Override
            public void onItemClick(DeliveryAddress address, int position) {
                // In picking mode this ends the screen; in managing mode it opens the editor.
                handleAddressAction(address);
            }
        });
        loadDataLayout.setOnReloadListener(new LoadDataLayout.OnReloadListener() {
            @Override
            public void onReload(View view, int i) {
                loadAddresses();
            }
        });
        setupRightClick();
    }

    /**
     * Picking mode returns the tapped address under the DeliveryAddress key and finishes; managing
     * mode opens the editor with editType 1 for that address under request code 11.
     */
    private void handleAddressAction(DeliveryAddress address) {
        switch (showType) {
            case 0:
                Intent resultIntent = new Intent();
                resultIntent.putExtra("DeliveryAddress", address);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case 1:
                Intent intent = new Intent(DeliveryAddressListActivity.this, EditDeliveryAddressActivity.class);
                intent.putExtra("editType", 1);
                intent.putExtra("DeliveryAddress", address);
                startActivityForResult(intent, 11);
                break;
        }
    }

    private void setupContent() {
        setupTitleBarRight();
        setupRecyclerView();
        loadDataLayout.setReloadBtnVisible(false);
    }

    private void setupRecyclerView() {
        addressAdapter = new DeliveryAddressAdapter(this, addressList, showType);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(addressAdapter);
        recyclerView.addItemDecoration(new LinearDividerDecoration(DeliveryAddressListActivity.this));
    }

    private void setupTitleBarRight() {
        switch (showType) {
            case 0:
                titleBar.setRightTxt(getString(R.string.manager));
                break;
            case 1:
                titleBar.setRightImage(ContextCompat.getDrawable(this, R.drawable.icon_add));
                titleBar.setRightTxt(getString(R.string.add));
                break;
        }
    }

    private void setupRightClick() {
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In picking mode the right button opens a second copy of this screen in managing
                // mode under request 12; in managing mode it opens the editor with editType 0 and
                // no address, under request 11.
                switch (showType) {
                    case 0:
                        // opens this list again in manage mode
                        startActivityForResult(new Intent(DeliveryAddressListActivity.this, DeliveryAddressListActivity.class)
                                .putExtra("showType", 1), 12);
                        break;
                    case 1:
                        Intent intent = new Intent(DeliveryAddressListActivity.this, EditDeliveryAddressActivity.class);
                        intent.putExtra("editType", 0);
                        startActivityForResult(intent, 11);
                        break;
                }
            }
        });
    }

    private void setResultIfChanged() {
        if (dataChanged) {
            setResult(RESULT_OK);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to the protected newPresenter so a subclass can supply a different presenter.
        return newPresenter();
    }

    protected DeliveryAddressListPresenter newPresenter() {
        return new DeliveryAddressListPresenter();
    }

    private void initViews() {
        titleBar = (NormalTitleBar) findViewById(R.id.titleBar);
        loadDataLayout = (LoadDataLayout) findViewById(R.id.loadDataLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    @Override
    public void showLoading() {
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts: a change in the editor (11) or in the managing copy (12) marks
        // this screen changed and reloads it, so edits propagate up to this screen's own caller;
        // cancelled results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 11:
                case 12:
                    dataChanged = true;
                    loadAddresses();
                    break;
            }
        }
    }

    @Override
    public void hideLoading() {
        // The dialog is created on first use and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), true);
        }
        loadingDialog.show();
    }

    @Override
    public void showAddressSaved(DeliveryAddress address, int position) {
        dataChanged = true;
        // The row is removed only if the position is still in range, so a stale position cannot
        // throw.
        if (position < addressList.size()) {
            addressList.remove(position);
            addressAdapter.notifyItemRemoved(position);
        }
        // If the removed address was the selected one, selection falls back to the first remaining
        // address, or to null when none are left, and the cache is updated to match. Example: list
        // [A, B, C] with B selected, deleting position 1 leaves [A, C] with A selected; deleting A
        // while B is selected keeps B.
        if (address.getId().equals(selectedAddressId)) {
            if (addressList.size() > 0) {
                selectedAddressId = addressList.get(0).getId();
                addressAdapter.setSelectedId(selectedAddressId);
                addressAdapter.notifyItemChanged(0);
            } else {
                selectedAddressId = null;
            }
            MedicationCache.saveCachedToken(this, selectedAddressId);
        }
    }

    @Override
    public void showAddresses(List<DeliveryAddress> addressList) {
        this.addressList.clear();
        this.addressList.addAll(addressList);
        // A single address becomes the selection automatically and is cached; with several, the
        // cached id from loadAddresses stays, even if it is null.
        if (this.addressList.size() == 1) {
            selectedAddressId = this.addressList.get(0).getId();
            MedicationCache.saveCachedToken(this, selectedAddressId);
        }
        addressAdapter.setSelectedId(selectedAddressId);
        loadDataLayout.setStatus(11);
    }

    @Override
    public void showError() {
        // Only dismisses the dialog if hideLoading has already created it.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showEmpty() {
        // The reload button stays hidden because an empty list is a valid result, not a failure.
        loadDataLayout.setReloadBtnVisible(false);
        loadDataLayout.setEmptyText("\u6682\u65e0\u6536\u83b7\u5730\u5740\uff0c\u8d76\u5feb\u6dfb\u52a0\u4e00\u4e2a\u5427\u3002");
        loadDataLayout.setStatus(12);
    }

    @Override
    public void showLoadError() {
        // Showing the reload button lets the user retry, which runs loadAddresses through the
        // listener set in setupListeners.
        loadDataLayout.setReloadBtnVisible(true);
        loadDataLayout.setStatus(13);
    }

    @Override
    public void showSaveError() {
        // Only a toast is shown; the list is left as it was.
        ToastUtil.showToast(this, getString(R.string.delete_delivery_address_failure));
    }
}
