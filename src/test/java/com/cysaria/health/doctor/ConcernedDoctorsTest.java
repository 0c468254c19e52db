/*
 * Checks the followed-doctors list opened from the Mine tab, before and after a doctor is
 * followed. The list is built through an ActivityController, so it can be paused while a doctor's
 * profile is opened and followed, then resumed to show the change. The local doctor table and the
 * row's link back to the profile are checked as well. The server is held in a field so the @After
 * step can stop it even when an assertion fails.
 */
package com.cysaria.health.doctor;

import android.database.Cursor;

import com.cysaria.health.R;
import com.cysaria.health.dao.DatabaseHelper;
import com.cysaria.health.ui.activity.ConcernedDoctorsActivity;
import com.cysaria.health.ui.activity.DoctorDetailActivity;
import com.cysaria.health.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.doctor.DoctorStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The followed doctors as Mine opens them: none yet, then the doctor followed on the profile. */
@RunWith(RobolectricTestRunner.class)
public class ConcernedDoctorsTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // server is still null when startLoggedIn threw, and then there is nothing to stop.
        if (server != null) stop(server);
    }

    @Test
    public void listsTheDoctorsFollowed() throws Exception {
        server = startLoggedIn(true);
        MainActivity main = launch(MainActivity.class, mainIntent);
        click(main, R.id.rl_tab_mine);
        settle();
        tap(main.getWindow().getDecorView(), "关注的医生", describe(main));
        // The list screen is built from the intent that MainActivity started, so the test controls
        // its lifecycle.
        final ActivityController<ConcernedDoctorsActivity> mine = Robolectric.buildActivity(ConcernedDoctorsActivity.class,
                nextIntent(ConcernedDoctorsActivity.class)).setup();
        waitFor("the empty list", () -> describe(mine.get()).contains("[没有关注医生哦]"));

        // The screen is paused, not finished, so the resume below must reload the list and show
        // the new follow.
        mine.pause();
        final DoctorDetailActivity detail = launch(DoctorDetailActivity.class, detailIntent("2003"));
        waitFor("the profile", () -> describe(detail).contains("[王芳]"));
        click(detail, R.id.ll_concern);
        waitFor("the follow", () -> "关注成功".equals(toast()));

        mine.resume();
        waitFor("the followed doctor", () -> describe(mine.get()).contains("[王芳]"));
        assertTrue(describe(mine.get()).contains("[北京海淀医院]"));
        // The follow is also stored in the local doctor table, keyed by uid and holding the
        // doctor's name.
        Cursor saved = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT name FROM doctor WHERE uid = ?", new String[]{"2003"});
        assertTrue(saved.moveToFirst() && "王芳".equals(saved.getString(0)));
        saved.close();
        // The row's tap must open the profile with id 2003 in the doctor extra.
        tapRow(mine.get().getWindow().getDecorView(), "王芳");
        assertEquals("2003", nextIntent(DoctorDetailActivity.class).getStringExtra("doctor"));
    }
}
