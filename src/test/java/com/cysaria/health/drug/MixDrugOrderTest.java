package com.cysaria.health.drug;

import android.content.Intent;

import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.ui.activity.CreatePrescriptionOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.MixDrugOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;

/** A guide's drugs split into an OTC order (placed) and a prescription booking (handed on with the guide's prescription). */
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
        ArrayList<Medication> drugs = OrderStandIn.drugs("5002", "感冒灵颗粒", 2);
        Drug prescribed = new Drug(); // as the guide's drug carries it
        prescribed.setGoods_id("5004");
        prescribed.setGoods_name("苯磺酸氨氯地平片");
        prescribed.setIs_prsecription(1);
        drugs.add(new Medication(prescribed));
        final MixDrugOrderActivity mix = launch(MixDrugOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MixDrugOrderActivity.class)
                        .putParcelableArrayListExtra("medications", drugs).putExtra("prescription_attachment_id", "900"));
        waitFor("both parts", () -> describe(mix).contains("[35.00]") && describe(mix).contains("[32.00]") && describe(mix).contains("[张三]"));

        DrugStandIn.tap(mix, "提交订单");
        String sn = nextIntent(DrugOrderDetailActivity.class).getStringExtra("DrugOrderID");
        Xml order = server.find("drug_order", "order_sn", sn);
        assertEquals(1, order.all("goodsInfoList").size());
        assertEquals("5002", order.child("goodsInfoList").get("goodsId"));
        assertEquals("35.0", order.get("order_amount"));

        DrugStandIn.tap(mix, "处方预订");
        Intent booking = nextIntent(CreatePrescriptionOrderActivity.class);
        assertEquals("900", booking.getStringExtra("picture_attachment_id"));
        ArrayList<Medication> booked = booking.getParcelableArrayListExtra("medication_array");
        assertEquals(1, booked.size());
        assertEquals("5004", booked.get(0).getDrugID());
    }
}
