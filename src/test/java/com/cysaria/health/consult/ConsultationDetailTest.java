/*
 * Books an unpaid consultation through the service, opens my consultations, and taps its row to
 * reach the detail screen. The detail must show the title, description, fee and patient name.
 * Deleting from the detail goes through a confirmation dialog. It must then return to the main
 * screen, show a toast, and remove the consultation row on the server.
 */
package com.cysaria.health.consult;

import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.ConsultationDetailActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.MyConsultationPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A consultation's detail from my consultations, and deleting the unpaid order there. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationDetailTest {

    @Test
    public void showsTheConsultationAndDeletesTheUnpaidOrder() throws Exception {
        StandInServer server = Consult.start();
        try {
            Consult.savePatient();
            String id = Consult.book("膝盖疼", 30f);
            MyConsultationPageActivity list = launch(MyConsultationPageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyConsultationPageActivity.class));
            waitFor("the list", () -> describe(list).contains("[：膝盖疼]"));
            // The list shows each title after a full-width colon, so the row is found by that
            // exact text.
            Consult.tap(list, "：膝盖疼");

            ConsultationDetailActivity detail = next(ConsultationDetailActivity.class);
            waitFor("the detail", () -> describe(detail).contains("[张明]"));
            String shown = describe(detail);
            // The fee is shown with a currency sign and one decimal, so 30f appears as ￥30.0. The
            // description "三天了" is the one that book always sets.
            assertTrue(shown, shown.contains("[膝盖疼]") && shown.contains("[三天了]") && shown.contains("[￥30.0]") && shown.contains("[周平]"));
            click(detail, R.id.rl_delete);
            // The delete only runs once the dialog's confirm button is pressed. The latest dialog
            // is the one that the delete tap opened.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();

            assertEquals("1", nextIntent(MainActivity.class).getStringExtra("consult_to_main"));
            assertEquals("删除成功", toast());
            // assertNull shows that the server removes the row outright instead of flagging it.
            assertNull(server.find("consultation", "id", id));
        } finally {
            stop(server);
        }
    }
}
