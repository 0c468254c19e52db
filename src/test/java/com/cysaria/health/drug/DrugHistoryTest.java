/*
 * Views one drug's detail from the store, goes back, then opens the browsing history from the same
 * store screen. It checks that only the viewed drug is listed, with its price, and that clearing
 * empties the list.
 */
package com.cysaria.health.drug;

import com.cysaria.health.drug.drug160.ui.activity.DrugDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugHistoryActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A drug looked at in the store shows up in the browsing history, the others don't. */
@RunWith(RobolectricTestRunner.class)
public class DrugHistoryTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void viewedDrugIsInHistory() throws Exception {
        server = DrugStandIn.start();
        DrugStoreActivity store = DrugStandIn.openStore();
        DrugStandIn.tap(store, "感冒灵颗粒");
        final DrugDetailActivity detail = next(DrugDetailActivity.class);
        waitFor("the drug's detail", () -> describe(detail).contains("[华润三九医药股份有限公司]"));
        // Back closes the detail, so the next click acts on the store screen still held in store.
        detail.onBackPressed();

        click(store, R.id.layout_drug_history);
        final DrugHistoryActivity history = next(DrugHistoryActivity.class);
        waitFor("the history", () -> describe(history).contains("[感冒灵颗粒]"));
        assertFalse(describe(history), describe(history).contains("布洛芬缓释胶囊"));
        // 12.5 is the price the history row shows for this drug.
        assertTrue(describe(history), describe(history).contains("12.5"));

        DrugStandIn.tap(history, "清空");
        // Clearing is checked at once, with no wait, so the list must empty on the tap itself.
        assertFalse(describe(history), describe(history).contains("感冒灵颗粒"));
    }
}
