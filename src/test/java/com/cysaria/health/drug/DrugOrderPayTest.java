/*
 * Opens the detail of one unpaid order and taps its pay button twice. The first tap, with no
 * payment app installed, only shows a toast. The second, after that app's package is registered,
 * loads a signed pay page into the WebView. Resuming the activity reloads the order, so the test
 * checks two things. A resume alone must leave the order at 待付款 with pay_status 0. After the
 * server marks it paid, a resume must show 待发货 and an order_process row with SUCCESS must appear.
 */
package com.cysaria.health.drug;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.OrderOperations;
import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An unpaid order's detail: the signed pay page in the WebView (WeChat needed), paid only when the shop says so. */
@RunWith(RobolectricTestRunner.class)
public class DrugOrderPayTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void payPageIsSignedAndOrderStaysUnpaidUntilTheShopMarksIt() throws Exception {
        server = DrugStandIn.start();
        String sn = OrderOperations.seedOrder(server, OrderStandIn.userId(), "5001", 1, "李四");
        final DrugOrderDetailActivity detail = launch(DrugOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugOrderDetailActivity.class).putExtra("DrugOrderID", sn));
        waitFor("the unpaid order", () -> describe(detail).contains("[待付款]"));
        assertTrue(describe(detail), describe(detail).contains("[李四]") && describe(detail).contains("[布洛芬缓释胶囊]"));

        DrugStandIn.tap(detail, "立即支付");
        assertEquals("目前仅支持微信支付", toast());
        // A PackageInfo holding only this package name is enough for the shadow package manager to
        // report the app as installed.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        DrugStandIn.tap(detail, "立即支付");
        String url = shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
        // The URL must carry the order sn, a sign equal to Md5Util.md5 of that same sn, and a
        // mobile parameter.
        assertTrue(url, url.contains("/wppay/gopay?order_sn=" + sn + "&sign=" + Md5Util.md5(sn) + "&mobile=13800138000"));

        // Calling onResume directly is how the test returns from the pay page. settle runs before
        // the checks, so the unchanged 待付款 and pay_status "0" reflect a completed reload.
        new Instrumentation().callActivityOnResume(detail);
        settle();
        assertTrue(describe(detail), describe(detail).contains("[待付款]"));
        assertEquals("0", server.find("drug_order", "order_sn", sn).get("pay_status"));

        OrderOperations.markPaid(server, sn);
        new Instrumentation().callActivityOnResume(detail);
        waitFor("the paid order", () -> describe(detail).contains("[待发货]"));
        // The order_process row can arrive after the paid state is displayed, so it needs its own
        // wait before resultCode is read.
        waitFor("the shop told of the payment", () -> !server.select("order_process", "orderId", sn).isEmpty());
        Xml process = server.select("order_process", "orderId", sn).get(0);
        assertEquals("SUCCESS", process.get("resultCode"));
    }
}
