/*
 * Fills the two carts from drug details opened in the store. Prescription drug 5004 cannot be
 * bought directly: its buy bar is hidden, and clicking buy shows a toast and starts nothing. It
 * goes into the prescription cart, whose select-all bar books it. Two OTC drugs go into the
 * ordinary cart, then 5001 is sold out on the server. The cart flags 5001 and leaves it out on
 * select-all, so only 5002 with quantity 2 is ordered.
 */
package com.cysaria.health.drug;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.cysaria.health.app.App;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.common.ui.fragments.ShoppingCartFragment;
import com.cysaria.health.drug.drug160.ui.activity.CreateMedicationOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.CreatePrescriptionOrderActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugDetailActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugShoppingCartActivity;
import com.cysaria.health.drug.drug160.ui.activity.DrugStoreActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two carts, filled from the details of the store the home tab opens; each bought with its "select all" bar. */
@RunWith(RobolectricTestRunner.class)
public class DrugShoppingCartTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * Opens a drug by tapping its name in the store, and returns once the detail screen shows that
     * name.
     */
    private static DrugDetailActivity detail(DrugStoreActivity store, final String name) throws Exception {
        DrugStandIn.tap(store, name);
        final DrugDetailActivity detail = next(DrugDetailActivity.class);
        waitFor("the drug's detail", () -> describe(detail).contains("[" + name + "]"));
        return detail;
    }

    @Test
    public void prescriptionDrugGoesOnlyToPrescriptionCartAndOtcCartDropsDrugSoldOutMeanwhile() throws Exception {
        server = DrugStandIn.start();
        DrugStoreActivity store = DrugStandIn.openStore();
        DrugDetailActivity amlodipine = detail(store, "苯磺酸氨氯地平片");
        assertEquals(View.GONE, amlodipine.findViewById(R.id.layout_buy_drug).getVisibility());
        click(amlodipine, R.id.btn_buy);
        assertEquals("暂不支持直接医生购买处方药，请以用药指南方式推荐给就诊人", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // MedicationCache stays empty here and again after the prescription add, so prescription
        // drugs never reach the ordinary cart's cache.
        assertTrue(MedicationCache.loadMedicationList(App.getApp()).isEmpty());

        click(amlodipine, R.id.btn_add_to_prescribed_drug_shopping_cart);
        click(amlodipine, R.id.layout_prescribed_drug_shopping_cart);
        final DrugShoppingCartActivity prescriptions = next(DrugShoppingCartActivity.class);
        waitFor("the prescription cart", () -> describe(prescriptions).contains("[苯磺酸氨氯地平片]"));
        // The cart opened from the prescription row starts on pager page 1.
        assertEquals(1, ((ViewPager) prescriptions.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(MedicationCache.loadMedicationList(App.getApp()).isEmpty());
        View prescriptionCart = null;
        // The ShoppingCartFragment whose cart_type argument is 102 is taken as the prescription
        // page. 全选 and btn_buy are searched inside its view only, so the other page's bar is not
        // hit.
        for (Fragment page : prescriptions.getSupportFragmentManager().getFragments()) {
            if (page instanceof ShoppingCartFragment && page.getArguments().getInt("cart_type") == 102) {
                prescriptionCart = page.getView();
            }
        }
        tap(prescriptionCart, "全选", "the prescription cart");
        prescriptionCart.findViewById(R.id.btn_buy).performClick();
        ArrayList<Medication> booked = nextIntent(CreatePrescriptionOrderActivity.class).getParcelableArrayListExtra("medication_array");
        assertEquals("5004", booked.get(0).getDrugID());

        click(detail(store, "布洛芬缓释胶囊"), R.id.btn_add_to_shopping_cart);
        DrugDetailActivity coldGranules = detail(store, "感冒灵颗粒");
        click(coldGranules, R.id.btn_add_to_shopping_cart);
        // Adding 感冒灵颗粒 twice gives one cart line with quantity 2, as the final assertions check.
        click(coldGranules, R.id.btn_add_to_shopping_cart);
        assertEquals("已加入购物车", toast());
        // Setting 5001's store_count to 0 after it was added means the cart, opened next, must
        // show it as 该药品已下架.
        server.find("drug", "goodsId", "5001").set("store_count", 0);

        click(coldGranules, R.id.layout_shopping_cart);
        final DrugShoppingCartActivity cart = next(DrugShoppingCartActivity.class);
        waitFor("the cart", () -> describe(cart).contains("[该药品已下架]"));
        String screen = describe(cart);
        assertTrue(screen, screen.contains("[感冒灵颗粒]") && screen.contains("[布洛芬缓释胶囊]"));

        DrugStandIn.tap(cart, "全选");
        click(cart, R.id.btn_buy);
        ArrayList<Medication> ordered = nextIntent(CreateMedicationOrderActivity.class).getParcelableArrayListExtra("Medication");
        // Select-all still leaves the sold-out 5001 out of the order, so the single line is 5002.
        assertEquals(1, ordered.size());
        assertEquals("5002", ordered.get(0).getDrugID());
        assertEquals(2, ordered.get(0).getQuantity());
    }
}
