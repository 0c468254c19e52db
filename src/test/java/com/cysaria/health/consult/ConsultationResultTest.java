/*
 * Books a consultation and has the server diagnose it with a diagnosis text and a one-drug
 * prescription. The test then opens the finished list and follows its result link. The result
 * screen must show the diagnosis, the prescription summarised by the first drug's name, and the
 * doctor's name.
 */
package com.cysaria.health.consult;

import android.content.Intent;

import com.cysaria.health.ui.activity.ConsultationResultActivity;
import com.cysaria.health.ui.activity.MySpecialConsultationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.ConsultationOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertTrue;

/** The doctor's diagnosis and prescription of a finished consultation, from the consult tab's finished list. */
@RunWith(RobolectricTestRunner.class)
public class ConsultationResultTest {

    @Test
    public void showsTheDiagnosisAndThePrescription() throws Exception {
        StandInServer server = Consult.start();
        try {
            Consult.savePatient();
            String id = Consult.book("咳嗽", 30f);
            ConsultationOperations.diagnose(server, id, "急性支气管炎，多饮水",
                    "[{\"drugName\":\"阿莫西林胶囊\",\"medicationGuideID\":\"8001\",\"quantity\":1}]");
            MySpecialConsultationActivity finished = launch(MySpecialConsultationActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MySpecialConsultationActivity.class).putExtra("process_type", 3));
            waitFor("the finished list", () -> describe(finished).contains("[：咳嗽]"));
            Consult.tap(finished, "咨询结果");

            ConsultationResultActivity result = next(ConsultationResultActivity.class);
            waitFor("the diagnosis", () -> describe(result).contains("[急性支气管炎，多饮水]"));
            // A prescription is shown as its first drug followed by "等药品", so even a single drug
            // gets that suffix.
            assertTrue(describe(result), describe(result).contains("[阿莫西林胶囊 等药品]") && describe(result).contains("[张明]"));
        } finally {
            stop(server);
        }
    }
}
