/*
 * Builds an order of two drugs, with one saved address and one coupon on the server, then drives
 * the order screen. Submitting without an address must be refused; picking the address and the
 * coupon then fills the screen. A second submit places the order and opens its detail. The placed
 * row is read from the drug_order table by the order number passed to the detail screen, and the
 * coupon's row must be marked used.
 */
package com.cysaria.health.drug;

import android.content.Intent;

import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.common.ui.activities.DeliveryAddressListActivity;
import com.cysaria.health.drug.drug160.ui.activity.CreateMedicationOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugCouponListActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.server.OrderOperations;
import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An OTC order: refused without an address, then with a picked address and coupon, placed and opened. */
@RunWith(RobolectricTestRunner.class)
public class DrugOrderCreateTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void otcOrderNeedsAnAddressThenIsPlacedWithCoupon() throws Exception {
        server = DrugStandIn.start();
        OrderStandIn.savedAddress(server, "张三");
        String couponId = OrderOperations.issueCoupon(server, OrderStandIn.userId(), "满20减5", 5, 20);
        ArrayList<Medication> drugs = OrderStandIn.drugs("5002", "感冒灵颗粒", 2);
        // The two lists are merged so one order holds both drugs.
        drugs.addAll(OrderStandIn.drugs("5001", "布洛芬缓释胶囊", 1));
        final CreateMedicationOrderActivity order = launch(CreateMedicationOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateMedicationOrderActivity.class)
                        .putParcelableArrayListExtra("Medication", drugs));
        // The total is ¥35.00 for the first entry, as DrugCouponTest shows, plus ¥15.80 for the
        // second: ¥50.80.
        waitFor("the order's amount", () -> describe(order).contains("[¥50.80元]"));

        DrugStandIn.tap(order, "提交订单");
        // The first submit must stop at this address prompt.
        assertEquals("请选择收货地址", toast());

        DrugStandIn.tap(order, "请选择收货地址");
        final DeliveryAddressListActivity addresses = next(DeliveryAddressListActivity.class);
        waitFor("the saved address", () -> describe(addresses).contains("[张三]"));
        DrugStandIn.tap(addresses, "张三");
        OrderStandIn.returnResult(order, addresses);
        // The chosen address fills the screen as one string, with province, city, district and
        // street joined without spaces.
        assertTrue(describe(order), describe(order).contains("[广东省广州市天河区天河路1号]"));

        DrugStandIn.tap(order, "优惠券");
        final DrugCouponListActivity coupons = next(DrugCouponListActivity.class);
        waitFor("the coupon", () -> describe(coupons).contains("[¥5]"));
        DrugStandIn.tap(coupons, "¥5");
        OrderStandIn.returnResult(order, coupons);
        // The ¥5 coupon needs a 20 total and the order is 50.80, so it applies: 50.80 − 5.00 =
        // 45.80.
        assertTrue(describe(order), describe(order).contains("[¥45.80元]") && describe(order).contains("[优惠了 ¥5.00 元]"));

        DrugStandIn.tap(order, "提交订单");
        String orderSn = nextIntent(DrugOrderDetailActivity.class).getStringExtra("DrugOrderID");
        Xml placed = server.find("drug_order", "order_sn", orderSn);
        // The server stores the amount without the trailing zero: 45.8.
        assertEquals("45.8", placed.get("order_amount"));
        assertEquals("张三", placed.get("consignee"));
        // pay_status stays 0 right after placing, since no payment step runs.
        assertEquals("0", placed.get("pay_status"));
        // Placing the order with the coupon sets isUsed to 1 on the coupon's row.
        assertEquals("1", server.find("coupon", "id", couponId).get("isUsed"));
    }
}
