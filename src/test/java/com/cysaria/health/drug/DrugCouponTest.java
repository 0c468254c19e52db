/*
 * Issues two coupons to the logged-in user: one gives 5 off a 20 total, the other 30 off a 100
 * total. The plain coupon list must show both, and tapping one there must not close it. An order
 * of ¥35.00 then opens the same list for choosing. That list must show only the ¥5 coupon, since
 * 35 reaches 20 but not 100. Choosing none leaves the amount unchanged.
 */
package com.cysaria.health.drug;

import android.content.Intent;

import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.drug.drug160.ui.activity.CreateMedicationOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugCouponListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.OrderOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My coupons (all of them), and an order's coupon list, which leaves out a coupon the order doesn't reach. */
@RunWith(RobolectricTestRunner.class)
public class DrugCouponTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void orderListsOnlyCouponsItReaches() throws Exception {
        server = DrugStandIn.start();
        // The two numbers after the name are the discount and the threshold, as the names 满20减5
        // and 满100减30 pair them.
        OrderOperations.issueCoupon(server, OrderStandIn.userId(), "满20减5", 5, 20);
        OrderOperations.issueCoupon(server, OrderStandIn.userId(), "满100减30", 30, 100);
        final DrugCouponListActivity mine = launch(DrugCouponListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugCouponListActivity.class));
        waitFor("my coupons", () -> describe(mine).contains("[¥5]") && describe(mine).contains("[¥30]"));
        DrugStandIn.tap(mine, "¥30");
        // Opened directly, the list is only for viewing, so a tap must not finish it with a
        // choice.
        assertFalse(mine.isFinishing());

        final CreateMedicationOrderActivity order = launch(CreateMedicationOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateMedicationOrderActivity.class)
                        .putParcelableArrayListExtra("Medication", OrderStandIn.drugs("5002", "感冒灵颗粒", 2)));
        waitFor("the order's amount", () -> describe(order).contains("[¥35.00元]"));
        click(order, R.id.layout_coupon);
        final DrugCouponListActivity usable = next(DrugCouponListActivity.class);
        waitFor("the usable coupon", () -> describe(usable).contains("[¥5]"));
        // ¥30 needs a 100 total and the order is 35, so it must be left out.
        assertFalse(describe(usable), describe(usable).contains("[¥30]"));
        ((NormalTitleBar) usable.findViewById(R.id.titleBar)).getRightLayout().performClick(); // "不使用"
        // The coupon screen's result is passed back to the order; with no coupon chosen the total
        // stays ¥35.00.
        OrderStandIn.returnResult(order, usable);
        assertTrue(describe(order), describe(order).contains("[¥35.00元]"));
    }
}
