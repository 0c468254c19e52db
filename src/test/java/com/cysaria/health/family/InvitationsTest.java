/*
 * Tests doctors' invitations on the message tab. The server records each invitation before the
 * doctor announces it over IM. The patient accepts it from the family-doctor list, and the test
 * checks the IM reply, the toast, the server binding and the row's new text. A signing invitation
 * (type 2) from the first doctor is followed by a follow invitation (type 1) from the second. The
 * second row is found by the doctor's name rather than its position.
 */
package com.cysaria.health.family;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.fragment.FamilyDoctorMessageFragment;
import com.cysaria.health.ui.fragment.MessageCategoryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.FamilyDoctorOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.family.FamilyStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Doctors' invitations on the message tab: a signing invitation is notified, listed and accepted
 * (the doctor becomes a family doctor and hears of it over the IM); a follow invitation likewise.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationsTest {

    @Test
    public void acceptSigningAndFollowInvitations() throws Exception {
        // Patient id 1503 is used only by this test.
        StandInServer server = start();
        Doctor doctor = null, other = null;
        try {
            MainActivity main = mainScreen(server, "1503").get();
            String me = FamilyDoctorOperations.chatAccount(server, "1503", "health_user");
            doctor = new Doctor(server, DOCTOR);
            // The invitation is recorded on the server before the IM message, so that accepting it
            // later finds it there.
            FamilyDoctorOperations.invite(server, DOCTOR, "1503", 2);
            doctor.send(me, doctor.invite("1503", me, 2, 101));
            settle();
            // The notification id 10000 is read from the shadow notification manager of the main
            // screen.
            Notification notice = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10000);
            assertEquals("向你发出家庭医生申请", notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            click(main, R.id.rl_tab_doctor);
            RecyclerView invites = invitesList(main);
            // The list fills asynchronously after the tab opens.
            waitFor("the invitation listed", () -> invites.getAdapter().getItemCount() == 1);
            row(invites, 0).findViewById(R.id.bt_confirm).performClick();
            // Copied into an effectively final local, because the lambda cannot capture the
            // non-final variable doctor.
            Doctor inviter = doctor;
            // Accepting makes the app send one IM message back to the doctor.
            waitFor("the reply at the doctor", () -> inviter.messages.size() == 1);
            assertEquals("添加好友成功", toast());
            // The reply carries status 12, where the invitation had carried 101.
            assertEquals(12, doctor.lastInvite().getStatus());
            assertTrue(FamilyDoctorOperations.isBound(server, DOCTOR, "1503"));
            // The row's reason text changes only after the acceptance is processed, so the test
            // waits for it.
            waitFor("the invitation shown as accepted", () -> "已与医生建立联系".equals(
                    ((TextView) row(invites, 0).findViewById(R.id.tv_reason)).getText().toString()));

            other = new Doctor(server, DOCTOR2);
            // Type 1 is the follow kind here; the row's type text is checked below.
            FamilyDoctorOperations.invite(server, DOCTOR2, "1503", 1);
            other.send(me, other.invite("1503", me, 1, 101));
            waitFor("the follow invitation listed", () -> invites.getAdapter().getItemCount() == 2);
            // The row is found by name, because the order of the two invitations in the list is
            // not assumed.
            View follow = rowOf(invites, "李华");
            assertEquals("关注", ((TextView) follow.findViewById(R.id.tv_type)).getText().toString());
            follow.findViewById(R.id.bt_confirm).performClick();
            // Captured for the lambda, as with inviter above.
            Doctor follower = other;
            waitFor("the reply at the second doctor", () -> follower.messages.size() == 1);
            assertEquals("关注成功", toast());
            assertTrue(FamilyDoctorOperations.isFollowed(server, DOCTOR2, "1503"));
        } finally {
            // The second doctor is logged out here, because close handles only the first.
            if (other != null) other.logout();
            close(server, doctor);
        }
    }

    /**
     * Searches the main screen's fragments for the message tab, then that tab's child fragments
     * for the family-doctor list. It fails with an AssertionError when either is missing.
     */
    private static RecyclerView invitesList(MainActivity main) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof MessageCategoryFragment)) continue;
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (child instanceof FamilyDoctorMessageFragment) return (RecyclerView) child.getView().findViewById(R.id.recyclerView);
            }
        }
        throw new AssertionError("no invitations list on the message tab");
    }

    /**
     * Checks the rows in adapter order and returns the first whose doctor-name text equals the
     * name given. It fails with an AssertionError when none match.
     */
    private static View rowOf(RecyclerView list, String doctorName) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            if (doctorName.equals(((TextView) row.findViewById(R.id.tv_doctor_name)).getText().toString())) return row;
        }
        throw new AssertionError("no row of " + doctorName);
    }
}
