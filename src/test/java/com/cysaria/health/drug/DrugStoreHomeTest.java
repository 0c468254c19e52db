package com.cysaria.health.drug;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.drug.drug160.ui.activity.DrugStoreActivity;
import com.cysaria.health.drug.drug160.ui.activity.SearchTagDrugActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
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
        final DrugStoreActivity store = launch(DrugStoreActivity.class, new Intent(RuntimeEnvironment.getApplication(), DrugStoreActivity.class)
                .putExtra("special_medical_data", (Advertise) null).putExtra("recommend_medical_data", (Advertise) null));
        waitFor("the home tag's drugs", () -> describe(store).contains("苯磺酸氨氯地平片"));
        String screen = describe(store);
        assertTrue(screen, screen.contains("[热销药品]") && screen.contains("[推荐药品]") && screen.contains("[特价药品]"));
        assertTrue(screen, screen.contains("布洛芬缓释胶囊") && screen.contains("15.8"));
        assertFalse(screen, screen.contains("阿莫西林胶囊"));
        // mode 102: the drugs are laid out as a grid
        assertTrue(((RecyclerView) store.findViewById(R.id.recyclerView)).getLayoutManager() instanceof GridLayoutManager);

        click(store, R.id.layout_drug_discount);
        assertTrue(nextIntent(SearchTagDrugActivity.class).getStringExtra("drug_tag_info").contains("discount"));
    }
}
