package com.cysaria.health.family;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.ui.activity.DoctorDetailActivity;
import com.cysaria.health.ui.activity.FamilyDoctorActivity;
import com.cysaria.health.ui.activity.FamilyDoctorRequestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.family.FamilyStandIn.*;
import static org.junit.Assert.assertEquals;

/**
 * A doctor's card (from the doctor's detail screen) and the request to sign: it reaches the doctor
 * over the IM and is kept locally; a request beyond the tenth of the day is refused; the doctor's
 * answer at the chat id the request carried reaches the patient.
 */
@RunWith(RobolectricTestRunner.class)
public class SigningRequestTest {

    @Test
    public void requestSigningAndEleventhRefused() throws Exception {
        StandInServer server = start();
        Doctor doctor = null;
        try {
            mainScreen(server, "1502");
            doctor = new Doctor(server, DOCTOR2);
            DoctorDetailActivity detail = launch(DoctorDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctor", DOCTOR2));
            // the entry works once the doctor (and his chat account) is loaded
            final Intent[] opened = new Intent[1];
            // Each pass clicks again and drains every started intent, keeping only the one for
            // FamilyDoctorActivity. Intents from earlier passes or other screens therefore never
            // end the wait early.
            waitFor("the doctor's detail", () -> {
                detail.findViewById(R.id.rl_family_doctor).performClick();
                // getNextStartedActivity pops one intent per call and returns null once the queue
                // is empty, which ends the loop.
                for (Intent started; (started = shadowOfApp().getNextStartedActivity()) != null; ) {
                    if (FamilyDoctorActivity.class.getName().equals(started.getComponent().getClassName())) opened[0] = started;
                }
                return opened[0] != null;
            });
            // The captured intent is launched as it is, so the card receives whatever extras the
            // detail screen put in it.
            FamilyDoctorActivity card = launch(FamilyDoctorActivity.class, opened[0]);
            waitFor("the card", () -> card.findViewById(R.id.rl_request).isShown());
            assertEquals("李华", ((TextView) card.findViewById(R.id.tv_intro)).getText().toString());
            click(card, R.id.bt_request);

            FamilyDoctorRequestActivity request = next(FamilyDoctorRequestActivity.class);
            type(request, R.id.et_reason, "想请您做我的家庭医生");
            click(request, R.id.bt_request);
            // The form asks for confirmation in a dialog, and the request is sent only after its
            // confirm button is pressed.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // This copy is effectively final so the lambda can capture it; doctor itself is
            // reassigned after its null start.
            Doctor asked = doctor;
            waitFor("the request at the doctor", () -> asked.messages.size() == 1);
            InviteMessage sent = doctor.lastInvite();
            // The invite the doctor receives carries status 11 and type 2, together with the typed
            // reason.
            assertEquals(11, sent.getStatus());
            assertEquals(2, sent.getType());
            assertEquals("想请您做我的家庭医生", sent.getReason());
            waitFor("the button", () -> "等待医生同意".equals(((Button) request.findViewById(R.id.bt_request)).getText().toString()));
            // The local store keeps the same status that was sent.
            assertEquals(11, new InviteMessageService().getInviteMessage(DOCTOR2).getStatus());

            // The daily counter is keyed by DateUtils.formatDate of today, so the test reads the
            // same key the app wrote.
            String today = DateUtils.formatDate(new Date());
            // The one request just sent has been counted.
            assertEquals(1, PrefsStore.getFamilyDoctorCount(card, today));
            // Setting the counter to 10 makes the next press the eleventh request of the day.
            PrefsStore.putFamilyDoctorCount(card, today, 10);
            click(card, R.id.bt_request);
            assertEquals(card.getString(R.string.too_many_family_sign), toast());
            // The refusal sent nothing: the doctor still holds only the first message.
            assertEquals(1, doctor.messages.size());

            // the doctor agrees, at the chat id the request carried
            doctor.send(sent.getPatientChatID(), doctor.invite("1502", sent.getPatientChatID(), 2, 102));
            // settle gives the app time to handle the doctor's reply before the store is read.
            settle();
            // The reply's status 102 replaces the 11 that was stored when the request went out.
            assertEquals(102, new InviteMessageService().getInviteMessage(DOCTOR2).getStatus());
        } finally {
            close(server, doctor);
        }
    }

    /**
     * The application's shadow exposes the queue of started activities that the wait loop drains.
     */
    private static org.robolectric.shadows.ShadowApplication shadowOfApp() {
        return org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication());
    }
}
