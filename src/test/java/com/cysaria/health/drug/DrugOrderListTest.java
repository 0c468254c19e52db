/*
 * Seeds three orders on the StandInServer in different states (甲 unpaid, 乙 paid, 丙 paid and
 * shipped), opens the order list, and checks what each tab's page shows. Pages are looked up by
 * the pay and shipping filter that each tab fragment carries, so the checks do not depend on which
 * page is current. The order of steps matters. The list must finish loading before a tab is
 * tapped. 甲 is paid on the server before the update broadcast, so the refresh has something new to
 * show.
 */
package com.cysaria.health.drug;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.OrderOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order list's tabs filter by status, refresh on the update broadcast, and open an order. */
@RunWith(RobolectricTestRunner.class)
public class DrugOrderListTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // The field stays null when DrugStandIn.start throws before assigning it, and this guard
        // keeps tearDown from hiding that failure behind a NullPointerException.
        if (server != null) server.stop();
    }

    /** The page of the tab with these pay and shipping filters. */
    private static View page(DrugOrderListActivity list, int pay, int shipping) {
        // Scans every fragment the activity's manager holds, not only the visible one. Each is
        // matched on the DrugOrderDetail parcelable in its arguments, and the first match wins.
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            DrugOrderDetail filter = fragment.getArguments().getParcelable("DrugOrderDetail");
            if (filter.getPay_status() == pay && filter.getShipping_status() == shipping) return fragment.getView();
        }
        throw new AssertionError("no page " + pay + "/" + shipping);
    }

    @Test
    public void tabsShowTheirOrdersAndRefreshWhenAnOrderIsPaid() throws Exception {
        server = DrugStandIn.start();
        String unpaid = OrderOperations.seedOrder(server, OrderStandIn.userId(), "5001", 1, "甲");
        String paid = OrderOperations.seedOrder(server, OrderStandIn.userId(), "5002", 2, "乙");
        OrderOperations.markPaid(server, paid);
        String shipped = OrderOperations.seedOrder(server, OrderStandIn.userId(), "5002", 1, "丙");
        OrderOperations.markPaid(server, shipped);
        OrderOperations.ship(server, shipped, "顺丰速运", "SF1002", "已揽件");

        final DrugOrderListActivity list = launch(DrugOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugOrderListActivity.class));
        // Waits for 丙, the last order seeded, on the page with filter -2/-2. That page then also
        // holds 甲 and 乙, along with the 待付款 and 已发货 labels asserted next.
        waitFor("all orders", () -> OrderStandIn.texts(page(list, -2, -2)).contains("[丙]"));
        String all = OrderStandIn.texts(page(list, -2, -2));
        assertTrue(all, all.contains("[甲]") && all.contains("[乙]") && all.contains("[待付款]") && all.contains("[已发货]"));

        DrugStandIn.tap(list, "待发货");
        // Tapping 待发货 moves the pager to index 2. The page with filter 1/0 then holds only 乙,
        // because 甲 is unpaid and 丙 has already shipped.
        assertEquals(2, ((ViewPager) list.findViewById(R.id.viewPager)).getCurrentItem());
        waitFor("the unshipped orders", () -> OrderStandIn.texts(page(list, 1, 0)).contains("[乙]"));
        assertTrue(!OrderStandIn.texts(page(list, 1, 0)).contains("[甲]") && !OrderStandIn.texts(page(list, 1, 0)).contains("[丙]"));

        // Paying 甲 on the server changes nothing on screen by itself. The local broadcast with
        // this action is what makes the page reload and show it.
        OrderOperations.markPaid(server, unpaid);
        LocalBroadcastManager.getInstance(list).sendBroadcast(new Intent("doctor_update_drug_order_list"));
        waitFor("the order paid meanwhile", () -> OrderStandIn.texts(page(list, 1, 0)).contains("[甲]"));

        // Tapping the row showing 甲 must start the detail screen with that order's sn as
        // DrugOrderID.
        DrugStandIn.tap(list, "甲");
        assertEquals(unpaid, nextIntent(DrugOrderDetailActivity.class).getStringExtra("DrugOrderID"));
    }
}
