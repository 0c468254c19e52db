/*
 * Scanning a guide with action 2 saves a copy for the user, and the guide list under Mine shows
 * these copies. The test writes two guides, scans both, and finds the copy of 感冒用药 in
 * goods_template by shareFor and title. KeyValueService must map the copy's id to the original's
 * id. The list marks only the expired guide. Long-pressing the 感冒用药 row and confirming must delete
 * the copy on the server and clear both key-value entries.
 */
package com.cysaria.health.drug;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.dao.KeyValueService;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.MedicationGuideDetailActivity;
import com.cysaria.health.ui.activity.MedicationGuideListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.GuideOperations;
import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My medication guides (the ones kept from a guide's QR code), from Mine, and deleting one. */
@RunWith(RobolectricTestRunner.class)
public class MedicationGuideListTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /** Opens a doctor's guide as its scanned QR code does (action 2: the patient keeps a copy). */
    private static void scan(String guideId, final String drug) throws Exception {
        final MedicationGuideDetailActivity detail = launch(MedicationGuideDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MedicationGuideDetailActivity.class)
                        .putExtra("MedicationGuide", guideId).putExtra("action", 2));
        waitFor("the guide", () -> describe(detail).contains("[" + drug + "]"));
        // The detail is finished once its content is shown; the copy it saved is read from the
        // server after both scans.
        detail.finish();
    }

    @Test
    public void listsMyGuidesAndDeletesOne() throws Exception {
        server = DrugStandIn.start();
        String me = App.getApp().getLoginInfo().getId();
        String cold = GuideOperations.writeGuide(server, me, "感冒用药", "多喝水", 0, "5002", "2");
        String pressure = GuideOperations.writeGuide(server, me, "降压用药", "按时服用",
                System.currentTimeMillis() - 24 * 3600 * 1000L, "5004", "1");
        scan(cold, "感冒灵颗粒");
        scan(pressure, "苯磺酸氨氯地平片");
        String coldCopy = null;
        // Both copies share the same shareFor, so the title picks out the cold guide's copy. If
        // several matched, the last would win.
        for (Xml template : server.select("goods_template", "shareFor", me)) {
            if ("感冒用药".equals(template.get("title"))) coldCopy = template.get("id");
        }
        assertEquals(cold, new KeyValueService().getValue(coldCopy));

        MainActivity main = launch(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("already_login", true));
        click(main, R.id.rl_tab_mine);
        settle();
        DrugStandIn.tap(main, "用药指南");
        final MedicationGuideListActivity list = next(MedicationGuideListActivity.class);
        waitFor("my guides", () -> describe(list).contains("[降压用药]") && describe(list).contains("[感冒用药]"));
        // The labels must appear next to each other in this order in describe's output, which ties
        // 已过期 to the expired guide's row.
        assertTrue(describe(list), describe(list).contains("[降压用药] [已过期] [按时服用]"));
        assertFalse(describe(list).contains("[感冒用药] [已过期]"));

        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Only rows currently attached as RecyclerView children are searched. That is enough here,
        // since the list holds two guides.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.tv_title);
            if ("感冒用药".contentEquals(title.getText())) rows.getChildAt(i).performLongClick();
        }
        // The confirm dialog's first content child is clicked to confirm the deletion.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((ViewGroup) confirm.findViewById(android.R.id.content)).getChildAt(0).performClick();
        waitFor("the guide gone", () -> !describe(list).contains("[感冒用药]"));
        assertTrue(describe(list).contains("[降压用药]"));
        assertNull(server.find("goods_template", "id", coldCopy));
        // An empty string is expected for a removed key, so the entries for both the copy's id and
        // the original's id must be gone.
        assertEquals("", new KeyValueService().getValue(coldCopy));
        assertEquals("", new KeyValueService().getValue(cold));
    }
}
