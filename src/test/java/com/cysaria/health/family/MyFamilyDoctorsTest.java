package com.cysaria.health.family;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.ui.activity.FamilyDoctorListActivity;
import com.cysaria.health.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.FamilyDoctorOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.family.FamilyStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Mine -> my family doctors: the signed doctor is listed; a long press cancels the signing and tells the doctor; a reload lists a new signing. */
@RunWith(RobolectricTestRunner.class)
public class MyFamilyDoctorsTest {

    @Test
    public void listAndCancelSigning() throws Exception {
        // The doctor starts as null so the finally block can close whatever was created, even when
        // a step before the Doctor is built throws.
        StandInServer server = start();
        Doctor doctor = null;
        try {
            // Bound on the server before the app starts, so the list fetched later holds exactly
            // this one doctor.
            FamilyDoctorOperations.bind(server, DOCTOR, "1501");
            MainActivity main = mainScreen(server, "1501").get();
            doctor = new Doctor(server, DOCTOR);
            click(main, R.id.rl_tab_mine);
            settle();
            tap(main.getWindow().getDecorView(), "我的家庭医生", describe(main));
            FamilyDoctorListActivity list = next(FamilyDoctorListActivity.class);
            RecyclerView doctors = (RecyclerView) list.findViewById(R.id.recyclerView);
            // The list loads asynchronously, so the row count is polled rather than read once;
            // exactly one row is expected.
            waitFor("the signed doctor", () -> doctors.getAdapter().getItemCount() == 1);
            assertEquals("张明", ((TextView) row(doctors, 0).findViewById(R.id.tv_doctor_name)).getText().toString());

            // The long press raises a confirmation dialog, and the cancellation only goes ahead
            // once it is confirmed.
            row(doctors, 0).performLongClick();
            confirm(ShadowDialog.getLatestDialog());
            // The lambda below cannot capture doctor, because it is reassigned after being set to
            // null; this effectively final copy can be captured.
            Doctor told = doctor;
            waitFor("the doctor told", () -> told.messages.size() == 1);
            // The cancellation reaches the doctor as an invite message carrying status 14.
            assertEquals(14, doctor.lastInvite().getStatus());
            assertFalse(FamilyDoctorOperations.isBound(server, DOCTOR, "1501"));
            // The empty-state text appears only after the list reloads, so it is awaited, not
            // asserted at once.
            waitFor("the empty list", () -> "未签约家庭医生".equals(((TextView) list.findViewById(R.id.tv_nodata)).getText().toString()));
            // The local invite store no longer holds a record for this doctor.
            assertEquals(null, new InviteMessageService().getInviteMessage(DOCTOR));

            FamilyDoctorOperations.bind(server, DOCTOR, "1501");
            tap(list.getWindow().getDecorView(), "重新加载", describe(list));
            waitFor("the doctor again", () -> doctors.getAdapter().getItemCount() == 1);
            // A hidden no-data layout and no connection-failure toast together show that the
            // reload succeeded, not just that it ran.
            assertEquals(View.GONE, list.findViewById(R.id.rl_nodata).getVisibility());
            assertFalse(ShadowToast.showedToast(list.getString(R.string.connect_failuer_toast)));
        } finally {
            // The doctor may still be null here if an earlier step threw.
            close(server, doctor);
        }
    }
}
