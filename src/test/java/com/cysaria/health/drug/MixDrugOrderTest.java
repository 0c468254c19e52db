/*
 * Launches MixDrugOrderActivity with two OTC drugs, one prescription drug and prescription
 * attachment id 900, after saving an address and issuing a coupon on the server. The OTC part
 * totals 50.80, and picking the 5-off coupon lowers it to 45.80. Submitting places one order
 * holding both OTC lines at 45.8 and marks the coupon used. The booking button then hands the
 * prescription drug and attachment 900 to CreatePrescriptionOrderActivity.
 */
package com.cysaria.health.drug;

import android.content.Intent;

import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.ui.activity.CreatePrescriptionOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugCouponListActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.MixDrugOrderActivity;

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

/** A guide's drugs split into an OTC order (placed with a coupon, in whole cents) and a prescription booking (handed on with the guide's prescription). */
@RunWith(RobolectricTestRunner.class)
public class MixDrugOrderTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void otcDrugsAreOrderedAndPrescriptionDrugsBooked() throws Exception {
        server = DrugStandIn.start();
        Xml home = OrderStandIn.savedAddress(server, "张三");
        MedicationCache.saveCachedToken(RuntimeEnvironment.getApplication(), home.get("id"));
        // The coupon is issued with the values 5 and 20. Its 5 off is what takes the 50.80 total
        // down to 45.80 below.
        String couponId = OrderOperations.issueCoupon(server, OrderStandIn.userId(), "满20减5", 5, 20);
        ArrayList<Medication> drugs = OrderStandIn.drugs("5001", "布洛芬缓释胶囊", 1);
        drugs.addAll(OrderStandIn.drugs("5002", "感冒灵颗粒", 2)); // 40.8, which as a double times 100 is 4079.99...
        Drug prescribed = new Drug(); // as the guide's drug carries it
        prescribed.setGoods_id("5004");
        prescribed.setGoods_name("苯磺酸氨氯地平片");
        // The prescription flag set here is what places this drug in the booking part rather than
        // the OTC order.
        prescribed.setIs_prsecription(1);
        drugs.add(new Medication(prescribed));
        final MixDrugOrderActivity mix = launch(MixDrugOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MixDrugOrderActivity.class)
                        .putParcelableArrayListExtra("medications", drugs).putExtra("prescription_attachment_id", "900"));
        waitFor("both parts", () -> describe(mix).contains("[50.80]") && describe(mix).contains("[32.00]") && describe(mix).contains("[张三]"));

        DrugStandIn.tap(mix, "优惠券");
        DrugCouponListActivity coupons = next(DrugCouponListActivity.class);
        waitFor("the coupon", () -> describe(coupons).contains("[¥5]"));
        DrugStandIn.tap(coupons, "¥5");
        // returnResult hands the coupon screen's result back to the order screen, which must then
        // show 45.80 to pay and 5.00 off.
        OrderStandIn.returnResult(mix, coupons);
        assertTrue(describe(mix), describe(mix).contains("[45.80]") && describe(mix).contains("[5.00]"));

        DrugStandIn.tap(mix, "提交订单");
        String sn = nextIntent(DrugOrderDetailActivity.class).getStringExtra("DrugOrderID");
        Xml order = server.find("drug_order", "order_sn", sn);
        assertEquals(2, order.all("goodsInfoList").size());
        // Exactly 45.8, which is 50.80 minus 5. If the 4079.99... from the line-total note above
        // were cut down to whole cents, a cent would be lost and this would fail.
        assertEquals("45.8", order.get("order_amount"));
        assertEquals("1", server.find("coupon", "id", couponId).get("isUsed"));

        DrugStandIn.tap(mix, "处方预订");
        Intent booking = nextIntent(CreatePrescriptionOrderActivity.class);
        // The attachment id arrives under picture_attachment_id, not the
        // prescription_attachment_id key that the mix screen was launched with.
        assertEquals("900", booking.getStringExtra("picture_attachment_id"));
        ArrayList<Medication> booked = booking.getParcelableArrayListExtra("medication_array");
        assertEquals(1, booked.size());
        assertEquals("5004", booked.get(0).getDrugID());
    }
}
