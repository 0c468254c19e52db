/*
 * Checks the doctor search screen reached from the find screen. A search with an empty box must
 * send no findItem request; this is counted on the server before and after the tap. A full name
 * must list only the matching doctor, whose row then opens the detail screen with that doctor's
 * id.
 */
package com.cysaria.health.doctor;

import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.DoctorDetailActivity;
import com.cysaria.health.ui.activity.DoctorSearchActivity;
import com.cysaria.health.ui.activity.FindDoctorActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.doctor.DoctorStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search a doctor by full name from the find screen's search bar; an empty search asks nothing. */
@RunWith(RobolectricTestRunner.class)
public class DoctorSearchTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void emptySearchIsIgnoredAndTheNameFindsTheDoctor() throws Exception {
        server = startLoggedIn(true);
        FindDoctorActivity find = launch(FindDoctorActivity.class, new Intent());
        settle();
        click(find, R.id.rl_search);
        final DoctorSearchActivity search = next(DoctorSearchActivity.class);

        // The count taken before the empty search is the baseline. Comparing against it, rather
        // than against zero, ignores the requests the find screen already made.
        int asked = count(server, "soap common findItem");
        click(search, R.id.layout_search);
        settle();
        // Settling first means a request started by the empty tap would already be counted here.
        assertEquals(asked, count(server, "soap common findItem"));

        type(search, R.id.et_search, "王芳");
        click(search, R.id.layout_search);
        waitFor("the doctor found", () -> describe(search).contains("北京海淀医院"));
        String screen = describe(search);
        // Hospital and department are joined by four spaces in the row's text.
        assertTrue(screen, screen.contains("北京海淀医院    心血管内科"));
        // Another doctor's name must be absent, so the result is filtered by the name rather than
        // listing everyone.
        assertFalse(screen, screen.contains("张明"));

        tapRow(search.getWindow().getDecorView(), "王芳");
        // The row passes the doctor's id under the extra key doctor; for this name it is 2003.
        assertEquals("2003", nextIntent(DoctorDetailActivity.class).getStringExtra("doctor"));
    }
}
