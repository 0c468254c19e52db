/*
 * Opens the store and clicks the discount tag's layout. The tag list must show 阿莫西林胶囊 and 布洛芬缓释胶囊
 * with a 9.9 price, while 感冒灵颗粒 must be absent.
 */
package com.cysaria.health.drug;

import com.cysaria.health.drug.drug160.ui.activity.SearchTagDrugActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Store -> the discounted drugs (the shop's third tag). */
@RunWith(RobolectricTestRunner.class)
public class DrugTagListTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void discountTagListsItsDrugs() throws Exception {
        server = DrugStandIn.start();
        click(DrugStandIn.openStore(), R.id.layout_drug_discount);
        final SearchTagDrugActivity discounted = next(SearchTagDrugActivity.class);
        waitFor("the discounted drugs", () -> describe(discounted).contains("[阿莫西林胶囊]"));
        String screen = describe(discounted);
        // 9.9 differs from the 15.8 the store home displays, so this checks that the tag list
        // shows its own prices.
        assertTrue(screen, screen.contains("[布洛芬缓释胶囊]") && screen.contains("9.9"));
        assertFalse(screen, screen.contains("感冒灵颗粒"));
    }
}
