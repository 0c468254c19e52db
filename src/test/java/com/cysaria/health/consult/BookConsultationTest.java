/*
 * Runs the booking flow end to end against the server that Consult.start brings up. It opens the
 * doctor's page, taps the image-text entry, fills the consultation form and submits it twice. The
 * first submit comes before any patient is saved locally, so the form must refuse it with a toast
 * and the server's consultation table must stay empty. After Consult.savePatient, the second
 * submit carries a photo from Consult.galleryPicks and must open the payment screen. The
 * consultation_id on that intent is then used to find and check the server rows it created.
 */
package com.cysaria.health.consult;

import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.ui.activity.CreateConsultActivity;
import com.cysaria.health.ui.activity.DoctorDetailActivity;
import com.cysaria.health.ui.activity.PreparePayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Book an image-text consultation from the doctor's page: refused while no person is chosen (none
 * saved yet), then booked for the user with a photo, which opens the payment screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BookConsultationTest {

    @Test
    public void bookingNeedsAPersonThenCreatesTheConsultation() throws Exception {
        StandInServer server = Consult.start();
        try {
            DoctorDetailActivity doctor = launch(DoctorDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctor", Consult.DOCTOR));
            waitFor("the doctor's page", () -> describe(doctor).contains("张明"));
            settle();
            click(doctor, R.id.tv_img_text);
            CreateConsultActivity form = next(CreateConsultActivity.class);
            type(form, R.id.et_disease, "膝盖疼");
            type(form, R.id.et_disease_describe, "上楼时疼，三天了");
            click(form, R.id.bt_complete);
            assertEquals("就诊人信息不能为空", toast());
            settle();
            // Checked only after settle, so a request that the refused submit might have queued
            // has had its chance to reach the server.
            assertTrue(server.table("consultation").isEmpty());

            Consult.savePatient();
            // This is the same doctor page instance. Tapping it again opens a fresh form, which
            // now finds the saved patient and must show the user's name.
            click(doctor, R.id.tv_img_text);
            form = next(CreateConsultActivity.class);
            assertTrue(describe(form), describe(form).contains("周平"));
            type(form, R.id.et_disease, "膝盖疼");
            type(form, R.id.et_disease_describe, "上楼时疼，三天了");
            // The form receives a picked photo as though the gallery had returned one, so the
            // booking carries one attachment.
            Consult.galleryPicks(form);
            click(form, R.id.bt_complete);

            Intent pay = nextIntent(PreparePayActivity.class);
            Xml booked = server.find("consultation", "id", pay.getStringExtra("consultation_id"));
            assertEquals("膝盖疼", booked.get("title"));
            assertEquals(Consult.DOCTOR, booked.get("toDoctorId"));
            assertEquals(App.getApp().getLoginInfo().getId(), booked.get("fromUserId"));
            // The server stores the fee in its float string form, so a fee of 30 reads "30.0".
            assertEquals("30.0", booked.get("expenses"));
            Xml data = server.find("consultation_data", "consultationRequestId", booked.get("id"));
            // The photo is linked through a consultation_data row. Its dataValue must be a key of
            // the server's attachments map, which proves the upload arrived.
            assertTrue(server.attachments.containsKey(data.get("dataValue")));
        } finally {
            // Stopping in finally keeps a failed assertion from leaving the server running into
            // the next test.
            stop(server);
        }
    }
}
