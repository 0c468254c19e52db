/*
 * Rates a diagnosed consultation from the finished list, then follows the rating to the server and
 * to the doctor's review list. The rating is set by clicking the rating bar's fourth child, and
 * the text is typed and confirmed. The server's evaluation row must carry the doctor's id as
 * userId, the score 4.0 and the text, and the consultation must be flagged isEvaluated. The
 * doctor's reviews must then show the text under the patient's name.
 */
package com.cysaria.health.consult;

import android.content.Intent;
import android.view.ViewGroup;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.DoctorCommentListActivity;
import com.cysaria.health.ui.activity.MySpecialConsultationActivity;
import com.cysaria.health.ui.activity.WriteCommentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ConsultationOperations;
import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Rate a finished consultation from the finished list: 4 stars and a text reach the doctor's reviews, under the rater's name. */
@RunWith(RobolectricTestRunner.class)
public class RateConsultationTest {

    @Test
    public void ratesTheFinishedConsultationOnce() throws Exception {
        StandInServer server = Consult.start();
        try {
            Consult.savePatient();
            String id = Consult.book("咳嗽", 30f);
            ConsultationOperations.diagnose(server, id, "急性支气管炎", null);
            MySpecialConsultationActivity finished = launch(MySpecialConsultationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MySpecialConsultationActivity.class).putExtra("process_type", 3));
            // The list is awaited until its "评价" entry shows, since that entry is what gets
            // tapped.
            waitFor("the finished list", () -> describe(finished).contains("[评价]"));
            Consult.tap(finished, "评价");

            WriteCommentActivity rate = next(WriteCommentActivity.class);
            ((ViewGroup) rate.findViewById(R.id.ratingBar)).getChildAt(3).performClick();
            type(rate, R.id.et_comments, "很耐心");
            click(rate, R.id.bt_confirm);
            waitFor("the thanks", () -> "评价提交成功".equals(toast()));
            // The rating screen must close itself after the success toast.
            assertTrue(rate.isFinishing());

            Xml review = server.find("evaluation", "consultationId", id);
            // userId holds the doctor being rated, not the user who rates.
            assertEquals(Consult.DOCTOR, review.get("userId"));
            assertEquals("4.0", review.get("score"));
            assertEquals("很耐心", review.get("content"));
            // The consultation itself is also flagged as rated on the server.
            assertEquals("1", server.find("consultation", "id", id).get("isEvaluated"));

            DoctorCommentListActivity reviews = launch(DoctorCommentListActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DoctorCommentListActivity.class).putExtra("doctorid", Consult.DOCTOR));
            waitFor("the new review", () -> describe(reviews).contains("[很耐心]"));
            assertTrue(describe(reviews), describe(reviews).contains("[周平]"));
        } finally {
            stop(server);
        }
    }
}
