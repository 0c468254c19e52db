/*
 * Runs the settings address list through four steps in order, checking the server's receiving_info
 * table after each. It marks one saved address as the default and deletes the other. It adds a new
 * address, with its region chosen in a popup picker, and then edits an existing one. Two addresses
 * are saved on the server before launch. Each step finds rows by the consignee name shown. Later
 * steps depend on earlier ones; for example, the deleted 张三 must still be absent at the end.
 */
package com.cysaria.health.drug;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.ui.activities.DeliveryAddressListActivity;
import com.cysaria.health.drug.common.ui.activities.EditDeliveryAddressActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Managing addresses from settings: set the default, delete one (a long address), add one (region from the picker), edit one. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeliveryAddressTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void setDefaultDeleteAddAndEdit() throws Exception {
        server = DrugStandIn.start();
        final Xml home = OrderStandIn.savedAddress(server, "张三").set("province", "420000health:湖北省")
                .set("city", "420100health:武汉市").set("district", "420111health:洪山区").set("address", "珞喻路1037号华中科技大学东区公寓7栋");
        final Xml office = OrderStandIn.savedAddress(server, "李四");
        final DeliveryAddressListActivity list = launch(DeliveryAddressListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DeliveryAddressListActivity.class).putExtra("showType", 1));
        waitFor("the addresses", () -> describe(list).contains("[李四]"));
        settle();

        OrderStandIn.row(list, "李四").findViewById(R.id.layout_checkBox).performClick();
        // The new default is checked through the cached value, which must now be the id of 李四's
        // address.
        assertEquals(office.get("id"), MedicationCache.getCachedToken(list));
        settle();
        // Delete is tapped inside 张三's row, so the other row's delete button is never hit.
        tap(OrderStandIn.row(list, "张三"), "删除", describe(list));
        // The removal is polled on the server; the screen is checked only after settling, once the
        // list has refreshed.
        waitFor("the deleted address gone", () -> server.find("receiving_info", "id", home.get("id")) == null);
        settle();
        assertTrue(describe(list), !describe(list).contains("[张三]"));

        DrugStandIn.tap(list, "添加");
        final EditDeliveryAddressActivity add = next(EditDeliveryAddressActivity.class);
        // A fresh form shows only the labels, with nothing after them, and the default switch.
        assertTrue(describe(add), describe(add).contains("[收货人: ] [联系电话: ] [详细地址: ] [设为默认地址]"));
        type(add, R.id.et_name, "赵六");
        // Ten digits, one short of the eleven entered next, so the first save is refused with the
        // phone format error.
        type(add, R.id.et_phone, "1380013800");
        type(add, R.id.et_delivery_address_detail, "珞喻路8号");
        DrugStandIn.tap(add, "保存");
        assertEquals(add.getString(R.string.phone_format_error), toast());
        type(add, R.id.et_phone, "13800138001");
        click(add, R.id.tv_area);
        // The picker is a popup window opened on the application rather than a view in the
        // activity, so it is read as the latest popup.
        final PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        final RecyclerView areas = picker.getContentView().findViewById(R.id.recyclerView);
        for (final String region : new String[]{"湖北省", "武汉市", "洪山区"}) {
            // Each level's name may be off screen. Every try scrolls the list 300 pixels down
            // while it can; at the end it jumps back to the top, so the next try starts over.
            waitFor(region, () -> { // scrolled to, as a finger would: down the list, then back to its top
                if (OrderStandIn.find(picker.getContentView(), region) != null) return true;
                areas.scrollBy(0, areas.canScrollVertically(1) ? 300 : -100000);
                return false;
            });
            OrderStandIn.tap(picker.getContentView(), region);
        }
        picker.getContentView().findViewById(R.id.btn_confirm).performClick();
        // The three chosen names are joined with no separator in the area field.
        assertEquals("湖北省武汉市洪山区", ((android.widget.TextView) add.findViewById(R.id.tv_area)).getText().toString());
        DrugStandIn.tap(add, "保存");
        waitFor("the new address saved", () -> add.isFinishing());
        // The entered name is stored in the town column, so the new row is found by it.
        Xml added = server.find("receiving_info", "town", "赵六");
        // Each level keeps the code-prefixed value the picker sent; the values are joined with
        // spaces here only to compare them in one assertion.
        assertEquals("420000health:湖北省 420100health:武汉市 420111health:洪山区",
                added.get("province") + " " + added.get("city") + " " + added.get("district"));
        // The add screen's result is handed back to the list, which then shows the new row.
        OrderStandIn.returnResult(list, add);
        waitFor("the new address listed", () -> describe(list).contains("[赵六]"));
        settle();

        OrderStandIn.row(list, "李四").performClick();
        final EditDeliveryAddressActivity edit = next(EditDeliveryAddressActivity.class);
        type(edit, R.id.et_delivery_address_detail, "体育西路2号");
        DrugStandIn.tap(edit, "保存");
        // The edited street is polled on the same row id, so the edit changed the existing address
        // instead of adding a new one.
        waitFor("the edited address saved", () -> "体育西路2号".equals(server.find("receiving_info", "id", office.get("id")).get("address")));
        // 张三 must stay deleted after the later saves.
        assertNull(server.find("receiving_info", "town", "张三"));
        DrugStandIn.tap(list, "返回");
        // The title's back action finishes the list.
        assertTrue(list.isFinishing());
    }
}
