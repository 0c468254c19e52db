/*
 * Walks from the home tab through the department picker into the find-doctor list, for a user
 * logged in without identity details. It then narrows the list by area and finally taps a doctor.
 * Native graphics mode gives views real laid-out sizes, which the star check needs to compare each
 * star's visible width with its full width. The steps build on each other: the area filter acts on
 * the department's list. The last tap shows the identity prompt only because startLoggedIn was
 * called with false.
 */
package com.cysaria.health.doctor;

import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.FindDoctorActivity;
import com.cysaria.health.ui.activity.LaboratorySelectActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.UserInfoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.doctor.DoctorStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Find doctors as the home tab's "find doctor" opens it: a department (assets.db), each row with its five
 * stars, then an area; a user without a real name, sex and birthday is sent to the profile instead of the doctor.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindDoctorTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void findsByDepartmentThenAreaAndGatesOnIdentity() throws Exception {
        server = startLoggedIn(false);
        MainActivity main = launch(MainActivity.class, mainIntent);
        click(main, R.id.tv_find_doctor);
        LaboratorySelectActivity select = next(LaboratorySelectActivity.class);
        tapRow(select.getWindow().getDecorView(), "骨科");

        final FindDoctorActivity find = next(FindDoctorActivity.class);
        waitFor("the department's doctors", () -> describe(find).contains("李华"));
        String screen = describe(find);
        assertTrue(screen, screen.contains("[张明]") && screen.contains("北京朝阳医院    骨科"));
        // Three rows for this department, with 王芳 absent, show the list is filtered by department
        // rather than listing every doctor.
        assertEquals(3, ((RecyclerView) find.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        assertFalse(screen, screen.contains("王芳"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16)); // a frame is drawn
        // The star row is found beside the name view of 张明, by going up to the name's parent.
        ViewGroup stars = ((View) find(find.getWindow().getDecorView(), "张明").getParent()).findViewById(R.id.ratingBar);
        for (int i = 0; i < 5; i++) {
            Rect shown = new Rect();
            // A star counts as whole when its visible rectangle is as wide as the view itself; a
            // star clipped by the row would give a narrower rectangle.
            assertTrue("star " + (i + 1) + " shows whole", stars.getChildAt(i).getGlobalVisibleRect(shown)
                    && shown.width() == stars.getChildAt(i).getWidth());
        }

        // tapText must return true, meaning a shown view with this text took the click.
        assertTrue(tapText(find.getWindow().getDecorView(), "地区"));
        tapRow(find.getWindow().getDecorView(), "北京市");
        tapRow(find.getWindow().getDecorView(), "北京市");
        tapRow(find.getWindow().getDecorView(), "朝阳区");
        click(find, R.id.btn_confirm);
        // The wait ends only when 陈静 has appeared and 李华 has gone, so it cannot pass while the
        // department list is still shown.
        waitFor("the area's doctors", () -> describe(find).contains("[陈静]") && !describe(find).contains("李华"));
        screen = describe(find);
        assertTrue(screen, screen.contains("[朝阳区]") && screen.contains("[张明]") && screen.contains("[陈静]"));

        tapRow(find.getWindow().getDecorView(), "张明");
        // Without identity details the tap shows this prompt and starts the user info screen
        // instead of the doctor's profile.
        assertEquals("请完善身份信息", toast());
        nextIntent(UserInfoActivity.class);
    }
}
