/*
 * Checks that an order whose payment was handed to an external app is reported to the shop once
 * the main screen resumes. The main screen is set up first so that it can be paused and resumed
 * later. The order detail screen's pay button brings up the pay page, and the test feeds that
 * page's web client a payment-app URL, as the page would. After the server marks the order paid,
 * resuming the main screen must post an order_process record with resultCode SUCCESS and clear the
 * order saved in PrefsStore.
 */
package com.cysaria.health.drug;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;
import com.cysaria.health.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.OrderOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An order whose pay page went to WeChat, paid meanwhile: the home tab tells the shop when it shows again. */
@RunWith(RobolectricTestRunner.class)
public class PaidOrderOnHomeTest {
    /**
     * Held so that tearDown stops it whether or not the test passes.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void paidOrderIsReportedWhenTheHomeTabResumes() throws Exception {
        server = DrugStandIn.start();
        // Built and set up before the order exists, with already_login set true on its intent, so
        // the same instance can be paused and resumed after the payment.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("already_login", true)).setup();
        String sn = OrderOperations.seedOrder(server, OrderStandIn.userId(), "5001", 1, "李四");
        DrugOrderDetailActivity detail = launch(DrugOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugOrderDetailActivity.class).putExtra("DrugOrderID", sn));
        // The detail screen loads the order from the server, so the test waits for it to show as
        // unpaid before pressing pay.
        waitFor("the unpaid order", () -> describe(detail).contains("[待付款]"));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        // As in the older flow, the payment package is installed first, so the pay button reaches
        // the pay page.
        click(detail, R.id.btn_pay);
        // the pay page hands the payment to WeChat
        WebView page = (WebView) detail.findViewById(R.id.webView);
        // Calls the client directly, because Robolectric's WebView runs no page script that could
        // navigate on its own.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "weixin://wap/pay?prepayid=" + sn);

        // The payment happens on the server side only; the app learns of it through the resume
        // below.
        OrderOperations.markPaid(server, sn);
        // Pausing and then resuming runs the main screen's resume path, which this test expects to
        // check the saved order.
        main.pause().resume();
        // The report is sent asynchronously, so the test polls until at least one order_process
        // row exists for this order.
        waitFor("the shop told of the payment", () -> !server.select("order_process", "orderId", sn).isEmpty());
        assertEquals("SUCCESS", server.select("order_process", "orderId", sn).get(0).get("resultCode"));
        // Clearing the saved order also happens off the test thread, so it is waited for as well.
        waitFor("the saved order cleared", () -> PrefsStore.getDrugOrderPay(RuntimeEnvironment.getApplication()).isEmpty());
    }
}
