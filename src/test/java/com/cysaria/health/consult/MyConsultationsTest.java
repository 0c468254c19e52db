/*
 * Books three consultations in a fixed order and leaves them in three states: diagnosed, accepted
 * and unpaid. The full list must show them newest first and offer paying for the unpaid one, whose
 * pay button opens the payment screen with its id. The finished list, opened with process_type 3,
 * must hold only the diagnosed one, and its row must open the detail. The h1200dp qualifier gives
 * the screens a tall layout for these lists.
 */
package com.cysaria.health.consult;

import android.content.Intent;

import com.cysaria.health.ui.activity.MyConsultationPageActivity;
import com.cysaria.health.ui.activity.ConsultationDetailActivity;
import com.cysaria.health.ui.activity.MySpecialConsultationActivity;
import com.cysaria.health.ui.activity.PreparePayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.server.ConsultationOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * My consultations: the full list, newest first (the unpaid one offers paying), and the consult
 * tab's finished list, which holds only the consultation the doctor closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class MyConsultationsTest {

    @Test
    public void listsTheUsersConsultationsAndTheFinishedOnes() throws Exception {
        StandInServer server = Consult.start();
        try {
            Consult.savePatient();
            // The booking order fixes the expected list order: the unpaid one was booked last, so
            // it must come first, and the diagnosed one must come last.
            String done = Consult.book("咳嗽", 30f);
            ConsultationOperations.diagnose(server, done, "急性支气管炎", null);
            String running = Consult.book("头晕", 30f);
            ConsultationOperations.accept(server, running);
            String unpaid = Consult.book("膝盖疼", 30f);

            MyConsultationPageActivity list = launch(MyConsultationPageActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyConsultationPageActivity.class));
            waitFor("the list", () -> describe(list).contains("[：膝盖疼]"));
            String shown = describe(list);
            // The order is checked by where each title first appears in the screen description.
            assertTrue(shown, shown.indexOf("[：膝盖疼]") < shown.indexOf("[：头晕]")
                    && shown.indexOf("[：头晕]") < shown.indexOf("[：咳嗽]"));
            // The tap on "支付" must open payment for the last booking, as the check on
            // consultation_id below confirms.
            Consult.tap(list, "支付");
            assertEquals(unpaid, nextIntent(PreparePayActivity.class).getStringExtra("consultation_id"));

            // the consult tab's "finished" entry
            MySpecialConsultationActivity finished = launch(MySpecialConsultationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MySpecialConsultationActivity.class).putExtra("process_type", 3));
            waitFor("the finished list", () -> describe(finished).contains("[：咳嗽]"));
            // The accepted and unpaid consultations must be absent from this list, not just placed
            // lower.
            assertFalse(describe(finished), describe(finished).contains("[：膝盖疼]") || describe(finished).contains("[：头晕]"));
            Consult.tap(finished, "：咳嗽");
            ConsultationDetailActivity detail = next(ConsultationDetailActivity.class);
            waitFor("the finished one's detail", () -> describe(detail).contains("[咳嗽]"));
        } finally {
            stop(server);
        }
    }
}
