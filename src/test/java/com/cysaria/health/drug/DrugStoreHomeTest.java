/*
 * Opens the store from the home tab and checks one screen description for the three tag labels and
 * two home drugs, one of them with its shop price. It also checks that 阿莫西林胶囊 is not among the
 * home drugs and that the drug list is laid out as a grid.
 */
package com.cysaria.health.drug;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cysaria.health.drug.drug160.ui.activity.DrugStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.describe;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The store's home as the home tab opens it: the shop's tags, the home tag's drugs at shop prices. */
@RunWith(RobolectricTestRunner.class)
public class DrugStoreHomeTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void homeShowsTagsAndHomeDrugsAtShopPrices() throws Exception {
        server = DrugStandIn.start();
        DrugStoreActivity store = DrugStandIn.openStore();
        String screen = describe(store);
        assertTrue(screen, screen.contains("[热销药品]") && screen.contains("[推荐药品]") && screen.contains("[特价药品]"));
        // 阿莫西林胶囊 shows up in search and in the discount tag, so its absence here confirms that
        // only the home tag's drugs are shown.
        assertTrue(screen, screen.contains("[布洛芬缓释胶囊]") && screen.contains("15.8") && screen.contains("[苯磺酸氨氯地平片]"));
        assertFalse(screen, screen.contains("阿莫西林胶囊"));
        // mode 102: the drugs are laid out as a grid
        assertTrue(((RecyclerView) store.findViewById(R.id.recyclerView)).getLayoutManager() instanceof GridLayoutManager);
    }
}
