/*
 * Goes from the store screen to the category screen and checks that category names from each level
 * load. It then taps a second-level category and checks that the drug list holds that category's
 * drugs and none from other categories.
 */
package com.cysaria.health.drug;

import com.cysaria.health.drug.drug160.ui.activity.DrugCategoryActivity;
import com.cysaria.health.drug.drug160.ui.activity.SearchCategoryDrugActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Store -> categories (three levels from the 160 API) -> the drugs of a second-level category. */
@RunWith(RobolectricTestRunner.class)
public class DrugCategoryTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void secondLevelCategoryListsItsDrugs() throws Exception {
        server = DrugStandIn.start();
        click(DrugStandIn.openStore(), R.id.layout_drug_category);
        final DrugCategoryActivity categories = next(DrugCategoryActivity.class);
        waitFor("the categories", () -> describe(categories).contains("[感冒发烧]"));
        String screen = describe(categories);
        // Names from different levels appear on one screen, so all three levels must have loaded.
        assertTrue(screen, screen.contains("[常用药品]") && screen.contains("[慢性病用药]") && screen.contains("[消化系统]"));

        DrugStandIn.tap(categories, "感冒发烧");
        final SearchCategoryDrugActivity drugs = next(SearchCategoryDrugActivity.class);
        waitFor("the category's drugs", () -> describe(drugs).contains("[阿莫西林胶囊]"));
        screen = describe(drugs);
        assertTrue(screen, screen.contains("[布洛芬缓释胶囊]") && screen.contains("[感冒灵颗粒]"));
        // Drugs from other categories must be missing, so the list is filtered rather than the
        // whole catalogue.
        assertFalse(screen, screen.contains("奥美拉唑") || screen.contains("苯磺酸氨氯地平片"));
    }
}
