/*
 * Opens two doctor profiles in one test. Doctor 2002 has no reviews, so it must show the
 * empty-review text and hide the row holding the more link. Doctor 2001's profile must lead
 * through its more link to the full review list, which shows both review texts and a reviewer
 * name.
 */
package com.cysaria.health.doctor;

import android.view.View;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.DoctorCommentListActivity;
import com.cysaria.health.ui.activity.DoctorDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.doctor.DoctorStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A doctor's reviews from the profile's "more"; a doctor without reviews offers no "more". */
@RunWith(RobolectricTestRunner.class)
public class DoctorReviewsTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void listsTheDoctorsReviews() throws Exception {
        server = startLoggedIn(true);
        final DoctorDetailActivity none = launch(DoctorDetailActivity.class, detailIntent("2002"));
        waitFor("the profile", () -> describe(none).contains("[李华]"));
        // Settling lets any late review result arrive, so the empty state is checked after loading
        // has finished rather than before it starts.
        settle();
        assertTrue(describe(none).contains("[暂无用户评价]"));
        assertEquals(View.GONE, none.findViewById(R.id.ll_comment).getVisibility());

        final DoctorDetailActivity detail = launch(DoctorDetailActivity.class, detailIntent("2001"));
        waitFor("the latest reviews", () -> describe(detail).contains("刘先生"));
        // Only doctor 2001 is used for the more link, since 2002's link row is hidden.
        click(detail, R.id.tv_comment_more);
        final DoctorCommentListActivity reviews = next(DoctorCommentListActivity.class);
        waitFor("the reviews", () -> describe(reviews).contains("孙女士"));
        String screen = describe(reviews);
        assertTrue(screen, screen.contains("[张医生很耐心，解答很详细。]") && screen.contains("[回复及时，建议有用。]") && screen.contains("[刘先生]"));
    }
}
