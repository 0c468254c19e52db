/*
 * Opens one order's detail twice. First the order is paid but not shipped: the transport row shows
 * a waiting notice and tapping it starts nothing. Then the server ships it and adds a tracking
 * step, and the same row opens the tracking screen. The helper launches a fresh detail each time,
 * so the order's current state is loaded.
 */
package com.cysaria.health.drug;

import android.content.Intent;

import com.cysaria.health.drug.drug160.ui.activity.DrugOrderDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugOrderTransportDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.OrderOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertTrue;

/** A shipped order's tracking, opened from its detail; an unshipped order opens none. */
@RunWith(RobolectricTestRunner.class)
public class DrugOrderTrackingTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Returns only once the given text appears in brackets on screen, so callers know the order
     * has loaded before they click.
     */
    private static DrugOrderDetailActivity detail(String sn, final String shows) throws Exception {
        final DrugOrderDetailActivity detail = launch(DrugOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugOrderDetailActivity.class).putExtra("DrugOrderID", sn));
        waitFor(shows, () -> describe(detail).contains("[" + shows + "]"));
        return detail;
    }

    @Test
    public void shippedOrderShowsTheCarriersSteps() throws Exception {
        server = DrugStandIn.start();
        String sn = OrderOperations.seedOrder(server, OrderStandIn.userId(), "5002", 1, "王五");
        OrderOperations.markPaid(server, sn);
        click(detail(sn, "您的订单暂未发货，请耐心等待"), R.id.layout_transport);
        settle();
        assertTrue(nothingStarted());

        OrderOperations.ship(server, sn, "顺丰速运", "SF1001", "已揽件");
        OrderOperations.track(server, sn, "到达广州转运中心");
        click(detail(sn, "查看最新物流信息"), R.id.layout_transport);
        final DrugOrderTransportDetailActivity tracking = next(DrugOrderTransportDetailActivity.class);
        waitFor("the steps", () -> describe(tracking).contains("[已揽件]"));
        String screen = describe(tracking);
        // The later step 到达广州转运中心 must appear before the first step 已揽件, which means the steps are
        // listed newest first.
        assertTrue(screen, screen.contains("[顺丰速运]") && screen.contains("[SF1001]")
                && screen.indexOf("到达广州转运中心") < screen.indexOf("已揽件"));
    }

    private static boolean nothingStarted() {
        // Robolectric's getNextStartedActivity takes the recorded start off its queue, so a null
        // here means the click started no activity.
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null;
    }
}
