/*
 * Writes guides on the StandInServer and opens each one as a consultation message would. A guide
 * with no deadline is bought in one click, passing its drugs in guide order to
 * CreateMedicationOrderActivity. A prescription guide whose deadline passed a day ago is refused
 * both on opening and on click. One with a deadline a day ahead is booked: with a cached address,
 * the booking screen shows the receiver and the guide's picture. The resulting order's photo must
 * equal the guide's attachmentId.
 */
package com.cysaria.health.drug;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.drug160.ui.activity.CreateMedicationOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.CreatePrescriptionOrderActivity;
import com.cysaria.health.ui.activity.MedicationGuideDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import standin.server.GuideOperations;
import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doctor's guide opened from a consultation's message, bought from; an expired prescription is refused;
 * a valid one is booked with the doctor's picture of it.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicationGuideDetailTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** The guide as a consultation's guide message opens it. */
    private static MedicationGuideDetailActivity open(String guideId, final String drug) throws Exception {
        // Waits for the given drug name because the guide's content arrives from the server after
        // launch.
        final MedicationGuideDetailActivity detail = launch(MedicationGuideDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicationGuideDetailActivity.class).putExtra("MedicationGuide", guideId));
        waitFor("the guide", () -> describe(detail).contains("[" + drug + "]"));
        return detail;
    }

    @Test
    public void buysTheGuidesDrugsButNotAnExpiredPrescription() throws Exception {
        server = DrugStandIn.start();
        String me = App.getApp().getLoginInfo().getId();
        // Drugs follow as id and quantity pairs. This guide gets 0 as its deadline, and the test
        // expects it to stay buyable.
        String cold = GuideOperations.writeGuide(server, me, "感冒用药", "多喝水", 0, "5002", "2", "5001", "1");
        // 24 * 3600 * 1000L is one day in milliseconds (86,400,000), so this deadline lies one day
        // in the past.
        String pressure = GuideOperations.writeGuide(server, me, "降压用药", "按时服用",
                System.currentTimeMillis() - 24 * 3600 * 1000L, "5004", "1");

        MedicationGuideDetailActivity coldGuide = open(cold, "感冒灵颗粒");
        // The loading dialog shown while the guide is fetched must be dismissed once the guide is
        // on screen.
        assertFalse("the loading dialog is left up", ShadowDialog.getLatestDialog().isShowing());
        String screen = describe(coldGuide);
        assertTrue(screen, screen.contains("[感冒用药]") && screen.contains("[多喝水]") && screen.contains("[布洛芬缓释胶囊]"));
        assertEquals("立即购买", ((android.widget.TextView) coldGuide.findViewById(R.id.btn_buy)).getText().toString());
        click(coldGuide, R.id.btn_buy);
        // The drugs keep the guide's order: 5002 with quantity 2 first, then 5001.
        ArrayList<Medication> bought = nextIntent(CreateMedicationOrderActivity.class).getParcelableArrayListExtra("Medication");
        assertEquals(2, bought.size());
        assertEquals("5002", bought.get(0).getDrugID());
        assertEquals(2, bought.get(0).getQuantity());
        assertEquals("5001", bought.get(1).getDrugID());

        MedicationGuideDetailActivity pressureGuide = open(pressure, "苯磺酸氨氯地平片");
        assertEquals("该处方已过期", toast());
        // An expired guide hides the bottom bar and shows the out-of-date mark. btn_buy still
        // answers a click, with a second toast and no activity start.
        assertEquals(View.GONE, pressureGuide.findViewById(R.id.rl_bottom).getVisibility());
        assertEquals(View.VISIBLE, pressureGuide.findViewById(R.id.iv_out_of_date).getVisibility());
        click(pressureGuide, R.id.btn_buy);
        assertEquals("处方已超出截止期限", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a prescription still valid: booked with the doctor's picture of it
        MedicationCache.saveCachedToken(RuntimeEnvironment.getApplication(), OrderStandIn.savedAddress(server, "张三").get("id"));
        // Before this guide is written, saveCachedToken receives the id of the address saved for
        // 张三, and the booking screen must show that address as the receiver. The deadline here is
        // one day in the future.
        String valid = GuideOperations.writeGuide(server, me, "降压用药", "按时服用",
                System.currentTimeMillis() + 24 * 3600 * 1000L, "5004", "1");
        MedicationGuideDetailActivity validGuide = open(valid, "苯磺酸氨氯地平片");
        assertEquals("立即预定", ((android.widget.TextView) validGuide.findViewById(R.id.btn_buy)).getText().toString());
        click(validGuide, R.id.btn_buy);
        final CreatePrescriptionOrderActivity booking = next(CreatePrescriptionOrderActivity.class);
        final ImageView picture = booking.findViewById(R.id.iv_upload);
        // The image must have been replaced by the guide's picture, not the camera placeholder. It
        // is polled together with the address until both appear.
        waitFor("the address and the doctor's picture", () -> describe(booking).contains("[收货人: 张三]")
                && picture.getDrawable() != null && shadowOf(picture.getDrawable()).getCreatedFromResId() != R.drawable.camera);
        click(booking, R.id.bt_pay);
        waitFor("the booking", booking::isFinishing);
        // The booking returns its order sn in the result intent. The stored order's photo must
        // equal the attachmentId on this guide's goods_template row.
        Xml order = server.find("drug_order", "order_sn", shadowOf(booking).getResultIntent().getStringExtra("prescription_order_sn"));
        assertEquals(server.find("goods_template", "id", valid).get("attachmentId"), order.get("photo"));
    }
}
