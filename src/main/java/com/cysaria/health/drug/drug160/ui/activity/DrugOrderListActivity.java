/*
 * Shows drug orders in five tabs: all, waiting for payment, unshipped, delivered and received.
 * Each tab is a DrugOrderListFragment given a template DrugOrderDetail whose three status fields
 * act as its filter. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * refreshes three of the tabs when an order changes, as after DrugOrderDetailActivity records a
 * payment.
 */
package com.cysaria.health.drug.drug160.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.astuetz.PagerSlidingTabStrip;
import com.cysaria.health.common.adapter.FragmentsPagerAdapter;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.drug.R;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.ui.fragment.DrugOrderListFragment;

public class DrugOrderListActivity extends BaseActivity {

    private PagerSlidingTabStrip tabStrip;
    private ViewPager viewPager;
    private DrugOrderListFragment waitingPayFragment;
    private DrugOrderListFragment unshippedFragment;
    private DrugOrderListFragment deliveredFragment;
    private DrugOrderListFragment receivedFragment;
    private Fragment[] fragments;
    private DrugOrderListFragment allFragment;

    /**
     * Builds one tab. The three status codes go into an otherwise empty DrugOrderDetail, which is
     * stored as a Parcelable in the fragment's arguments under "DrugOrderDetail".
     */
    private DrugOrderListFragment createFragment(int order_status, int pay_status, int shipping_status) {
        DrugOrderListFragment unshippedFragment = new DrugOrderListFragment();
        DrugOrderDetail unshippedOrder = new DrugOrderDetail();
        unshippedOrder.setOrder_status(order_status);
        unshippedOrder.setPay_status(pay_status);
        unshippedOrder.setShipping_status(shipping_status);

        Bundle bundle = new Bundle();
        bundle.putParcelable("DrugOrderDetail", unshippedOrder);
        unshippedFragment.setArguments(bundle);
        return unshippedFragment;
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.layout_tab);
    }

    /**
     * Refreshes only the all, waiting-for-payment and unshipped tabs; the delivered and received
     * tabs keep their current content.
     */
    private BroadcastReceiver orderUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("doctor_update_drug_order_list")) {
                allFragment.refresh();
                waitingPayFragment.refresh();
                unshippedFragment.refresh();
            }
        }
    };

    private void registerOrderUpdateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("doctor_update_drug_order_list");
        getLocalBroadcastManager().registerReceiver(orderUpdateReceiver, intentFilter);
    }

    private void setupViewPager() {
        String[] titles = new String[]{
                getString(R.string.order_status_all),
                getString(R.string.order_status_waiting_pay),
                getString(R.string.order_status_un_shipped),
                getString(R.string.order_status_delivered),
                getString(R.string.order_status_received)
        };

        // Titles and fragments are paired by index, so both arrays must list the tabs in the same
        // order, and createFragments must already have filled fragments.
        FragmentsPagerAdapter adapter = new FragmentsPagerAdapter(getSupportFragmentManager(), titles,
                fragments);
        viewPager.setAdapter(adapter);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Converts 4 dp to pixels for the current screen density, giving 8 px at density 2.0.
        int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, dm);
        viewPager.setPageMargin(margin);
        tabStrip.setViewPager(viewPager);
        // With five pages, a limit of 6 keeps every fragment alive once it has been created, so a
        // broadcast refresh also reaches tabs that are off screen.
        viewPager.setOffscreenPageLimit(6);
    }

    // 各页签按订单状态、支付状态、发货状态筛选，-2 表示不限
    private void createFragments() {
        // Filters as (order, pay, shipping): waiting for payment is 0, 0, any; unshipped is any,
        // 1, 0; delivered is 1, 1, 1; received is 2, any, any.
        allFragment = createFragment(-2, -2, -2);
        waitingPayFragment = createFragment(0, 0, -2);
        unshippedFragment = createFragment(-2, 1, 0);
        deliveredFragment = createFragment(1, 1, 1);
        receivedFragment = createFragment(2, -2, -2);

        fragments = new Fragment[]{
                allFragment,
                waitingPayFragment,
                unshippedFragment,
                deliveredFragment,
                receivedFragment
        };
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen makes no requests of its own, so it supplies no presenter.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drug_order_list);

        initViews();

        registerOrderUpdateReceiver();

        createFragments();

        setupViewPager();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the registration in onCreate, so the receiver does not outlive
        // the activity.
        if (orderUpdateReceiver != null) getLocalBroadcastManager().unregisterReceiver(orderUpdateReceiver);
    }
}
