/*
 * Opens search from the store and searches for 胶囊, checking that exactly the drugs whose names
 * contain it are listed. It then searches for a name no drug has. That second search must show the
 * empty notice and hide the list, clearing must empty the field, and back must finish the
 * activity.
 */
package com.cysaria.health.drug;

import android.view.View;

import com.cysaria.health.drug.drug160.ui.activity.DrugStoreActivity;
import com.cysaria.health.drug.drug160.ui.activity.SearchAllDrugActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Store -> search by name: the drugs whose names hold the words, then a search that finds nothing. */
@RunWith(RobolectricTestRunner.class)
public class DrugSearchTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void searchFindsByNameAndShowsEmptyForUnknown() throws Exception {
        server = DrugStandIn.start();
        DrugStoreActivity store = DrugStandIn.openStore();
        DrugStandIn.tap(store, "搜索");
        final SearchAllDrugActivity search = next(SearchAllDrugActivity.class);

        type(search, R.id.et_search, "胶囊");
        click(search, R.id.layout_search);
        // 阿莫西林胶囊 is not among the store's home drugs, so seeing it shows the search result has
        // loaded. 感冒灵颗粒 lacks the searched word and must be absent.
        waitFor("the found drugs", () -> describe(search).contains("[阿莫西林胶囊]"));
        String screen = describe(search);
        assertTrue(screen, screen.contains("[布洛芬缓释胶囊]") && screen.contains("[奥美拉唑肠溶胶囊]"));
        assertFalse(screen, screen.contains("感冒灵颗粒"));

        type(search, R.id.et_search, "不存在的药");
        click(search, R.id.layout_search);
        waitFor("the empty result", () -> describe(search).contains("[暂无数据]"));
        // In the empty state the list view itself is hidden, not just left without rows.
        assertTrue(search.findViewById(R.id.recyclerView).getVisibility() != View.VISIBLE);
        DrugStandIn.tap(search, "清空");
        assertFalse(describe(search), describe(search).contains("不存在的药"));
        DrugStandIn.tap(search, "返回");
        assertTrue(search.isFinishing());
    }
}
