package com.cysaria.health.drug;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.ui.activity.DrugPayWebActivity;
import com.cysaria.health.ui.activity.MyDrugOrderListActivity;
import com.cysaria.health.ui.activity.PayMedicationOrderActivity;
import com.cysaria.health.ui.activity.TransportActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.OrderOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older order screens: my orders -> an order's pay page -> the signed pay URL in the web page; a shipped order's tracking. */
@RunWith(RobolectricTestRunner.class)
public class OlderDrugOrderFlowTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Picks the fragment whose arguments hold -1 for both orderStatus and payStatus, meaning the
     * unfiltered list. Every fragment must have arguments, and a missing page fails the test with
     * an AssertionError.
     */
    private static View allOrdersPage(MyDrugOrderListActivity list) {
        for (Fragment page : list.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("orderStatus") == -1 && page.getArguments().getInt("payStatus") == -1) return page.getView();
        }
        throw new AssertionError("no page of all orders");
    }

    @Test
    public void orderOpensItsPayPageAndShippedOrderItsTracking() throws Exception {
        server = DrugStandIn.start();
        // Each seeded order has one line: goods 5001 stays unpaid, and 5002 is paid and shipped
        // with a carrier, tracking number and status text for the tracking screen.
        String unpaid = OrderOperations.seedOrder(server, OrderStandIn.userId(), "5001", 1, "甲");
        String shipped = OrderOperations.seedOrder(server, OrderStandIn.userId(), "5002", 1, "丙");
        OrderOperations.markPaid(server, shipped);
        OrderOperations.ship(server, shipped, "顺丰速运", "SF1003", "已揽件");
        final MyDrugOrderListActivity list = launch(MyDrugOrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDrugOrderListActivity.class));
        final View all = allOrdersPage(list);
        final ExpandableListView orders = (ExpandableListView) all.findViewById(R.id.elv_collocation);
        // Two groups, one for each seeded order, show that both have loaded before anything is
        // tapped.
        waitFor("my orders", () -> orders.getExpandableListAdapter() != null && orders.getExpandableListAdapter().getGroupCount() == 2);
        settle();
        // Both groups are expanded so their child rows, including the drug names and the tracking
        // button, exist for tap to find.
        orders.expandGroup(0);
        orders.expandGroup(1);
        settle();
        OrderStandIn.tap(all, "布洛芬缓释胶囊");
        // The controller is kept so the pay screen can be paused and resumed after the payment.
        ActivityController<PayMedicationOrderActivity> payScreen = Robolectric.buildActivity(PayMedicationOrderActivity.class, nextIntent(PayMedicationOrderActivity.class)).setup();
        final PayMedicationOrderActivity pay = payScreen.get();
        waitFor("the order", () -> describe(pay).contains("[" + unpaid + "]"));

        // A package with this name is registered with the package manager before the pay click, so
        // the app finds it installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        click(pay, R.id.bt_pay);
        DrugPayWebActivity web = next(DrugPayWebActivity.class);
        String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
        // The pay URL signs the order number with its own MD5: for an order number n it ends
        // "gopay?order_sn=" + n + "&sign=" + md5(n).
        assertTrue(url, url.endsWith("/wppay/gopay?order_sn=" + unpaid + "&sign=" + Md5Util.md5(unpaid)));
        // Opening the web page alone leaves pay_status at "0" on the server.
        assertEquals("0", server.find("drug_order", "order_sn", unpaid).get("pay_status"));
        // paid in the web page: back on the pay screen the payment is reported to the shop; a session expired meanwhile asks for a new login
        OrderOperations.markPaid(server, unpaid);
        // The original handler is kept so the replacement can hand every call but one back to it.
        StandInServer.Operation orderDetail = server.operation("getGoodsOrderDetail");
        AtomicInteger calls = new AtomicInteger();
        // The first call, the screen's reload on resume, is served normally; the second, the
        // payment report, gets a TOKEN_ERROR fault; any later call is served normally again.
        server.soap("getGoodsOrderDetail", call -> {
            // the screen's reload, then the report
            if (calls.incrementAndGet() == 2) throw new StandInServer.Fault(StandInServer.TOKEN_ERROR);
            return orderDetail.handle(call);
        });
        payScreen.pause().resume();
        // The server logs each fault, and exactly one logged fault shows that only the report was
        // refused.
        waitFor("the report refused", () -> count(server, "fault getGoodsOrderDetail " + StandInServer.TOKEN_ERROR) == 1);
        settle();
        // The app reacts to the token fault by sending a "doctor_re_login" broadcast.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream().anyMatch(sent -> "doctor_re_login".equals(sent.getAction())));

        // "查看物流" is tapped on the all-orders page, which is still set up after the pay screen.
        OrderStandIn.tap(all, "查看物流");
        final TransportActivity tracking = launch(TransportActivity.class, nextIntent(TransportActivity.class));
        // The tracking screen is polled until the seeded status "已揽件" appears; the tracking number
        // is checked after that.
        waitFor("the tracking", () -> describe(tracking).contains("[已揽件]"));
        assertTrue(describe(tracking), describe(tracking).contains("[SF1003]"));
        // the loading dialog has gone with the tracking shown
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }
}
