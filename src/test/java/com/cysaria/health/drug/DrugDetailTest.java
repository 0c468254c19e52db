package com.cysaria.health.drug;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cysaria.health.common.ui.activities.ShowBigImageListActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Store -> a drug's detail: the 160 record at the shop's price, its pictures in the big-image viewer. */
@RunWith(RobolectricTestRunner.class)
public class DrugDetailTest {
    /**
     * Kept in a field so tearDown stops the server even when an assertion fails.
     */
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void detailShowsRecordAtShopPriceAndPictures() throws Exception {
        server = DrugStandIn.start();
        // Goods 5001's "drug" field is set before the store opens, so the detail loads the changed
        // value.
        server.find("drug", "goodsId", "5001").set("drug", "非处方药");
        DrugStandIn.tap(DrugStandIn.openStore(), "布洛芬缓释胶囊");
        final DrugDetailActivity detail = next(DrugDetailActivity.class);
        waitFor("the drug's detail", () -> describe(detail).contains("[布洛芬缓释胶囊]"));
        String screen = describe(detail);
        // The whole screen text is the failure message. The next check counts "[药品类型]" by
        // splitting with limit -1, which keeps trailing empty pieces: one match gives two pieces,
        // so subtracting one gives 1.
        assertTrue(screen, screen.contains("[¥ 15.8]") && screen.contains("[国药准字H10900089]") && screen.contains("[对本品过敏者禁用]"));
        // the drug type has one row
        assertEquals(screen, 1, screen.split("\\[药品类型\\]", -1).length - 1);
        // opened from the home tab's store: for buying
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_buy_drug).getVisibility());

        ((ViewPager) detail.findViewById(R.id.viewPager)).getChildAt(0).performClick();
        // The first pager page is clicked, and the list passed to the big-image screen must start
        // with goods 5001's image URL.
        assertTrue(nextIntent(ShowBigImageListActivity.class).getStringArrayListExtra("imageUrlList").get(0)
                .endsWith("/drug160/image/5001.png"));
    }
}
