/*
 * Drives the doctor detail screen under Robolectric against a StandInServer, with a logged-in user
 * who has identity details. It waits for doctor 2001's profile to load, then checks the profile
 * text, review count, score and star drawables. It then clicks the follow control twice and opens
 * share. The two follow clicks must run in this order because the second click on the same view
 * reverses the first. Each click's effect is checked both in the server's concern table and in the
 * chat contacts. The server field is read by tearDown, so the server is stopped even when an
 * assertion fails.
 */
package com.cysaria.health.doctor;

import android.app.AlertDialog;
import android.widget.ListAdapter;

import com.cysaria.health.R;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.ui.activity.DoctorDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.doctor.DoctorStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A doctor's profile as a doctor list opens it: the profile and counts, follow, unfollow and share. */
@RunWith(RobolectricTestRunner.class)
public class DoctorProfileTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void showsTheDoctorThenFollowsUnfollowsAndShares() throws Exception {
        server = startLoggedIn(true);
        final DoctorDetailActivity detail = launch(DoctorDetailActivity.class, detailIntent("2001"));
        // The profile counts as loaded only once a name from its review list appears; checking
        // before that would read a screen that is still empty.
        waitFor("the profile", () -> describe(detail).contains("刘先生"));
        String screen = describe(detail);
        assertTrue(screen, screen.contains("[张明]") && screen.contains("[主任医师]") && screen.contains("[北京朝阳医院]")
                && screen.contains("[骨科]") && screen.contains("[关节置换]") && screen.contains("30.0") && screen.contains("80.0"));
        assertEquals("2", ((android.widget.TextView) detail.findViewById(R.id.tv_comment_num)).getText().toString());
        assertEquals("9.0", ((android.widget.TextView) detail.findViewById(R.id.tv_score)).getText().toString());
        android.view.ViewGroup stars = detail.findViewById(R.id.ratingBar); // 4.5 of 5: four filled stars, then a half
        // Children 3 and 4 are the fourth and fifth stars. Each is identified by the drawable
        // resource it was created from: the fourth must be full and the fifth half.
        assertEquals(R.drawable.star_fill, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) stars.getChildAt(3)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.star_half, org.robolectric.Shadows.shadowOf(((android.widget.ImageView) stars.getChildAt(4)).getDrawable()).getCreatedFromResId());

        click(detail, R.id.ll_concern);
        waitFor("the follow", () -> "关注成功".equals(toast()));
        assertEquals("已关注", ((android.widget.TextView) detail.findViewById(R.id.bt_concern)).getText().toString());
        // Exactly one concern row must exist for the doctor; a duplicate follow would make the
        // size 2.
        assertEquals(1, server.select("concern", "doctorId", "2001").size());
        // Following also puts the doctor into the chat helper's contacts, keyed by the same id
        // 2001.
        assertTrue(ChatManager.getInstance().getChatHelper().getContacts().containsKey("2001"));

        // A second click on the same view unfollows; both the concern row and the contact must
        // then be gone.
        click(detail, R.id.ll_concern);
        waitFor("the unfollow", () -> "取消关注".equals(toast()));
        assertTrue(server.select("concern", "doctorId", "2001").isEmpty());
        assertFalse(ChatManager.getInstance().getChatHelper().getContacts().containsKey("2001"));

        click(detail, R.id.rl_share);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter platforms = share.getListView().getAdapter();
        // Only the last entry of the share dialog's platform list is checked.
        assertEquals("WEIXIN", String.valueOf(platforms.getItem(platforms.getCount() - 1)));
    }
}
