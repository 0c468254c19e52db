/*
 * Checks the medical-record list reached from the Mine tab's "病历" entry for the logged-in user.
 * Two records go to the server before the list opens. Once both titles show, the test checks that
 * the adapter holds two rows and that the local casehistory table, read through
 * CaseHistoryService, also holds two.
 */
package com.cysaria.health.records;

import android.support.v7.widget.RecyclerView;

import com.cysaria.health.R;
import com.cysaria.health.dao.CaseHistoryService;
import com.cysaria.health.ui.activity.GetHumanEmrDataActivity;
import com.cysaria.health.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.records.RecordsStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Mine -> GetHumanEmrDataActivity (person = the user): the user's records, kept in the local casehistory table too. */
@RunWith(RobolectricTestRunner.class)
public class ListRecordsTest {
    private StandInServer server;

    @After
    public void tearDown() {
        // Stopped through the shared stop helper rather than server.stop directly.
        if (server != null) stop(server);
    }

    @Test
    public void listsTheUsersRecords() throws Exception {
        server = RecordsStandIn.start("13900001601");
        MainActivity main = mine("13900001601");
        // Added after mine has logged in, because userId reads the logged-in user; the pictures
        // count (1 and 0) does not change the row count.
        addRecord(userId(), "高血压复查", 1);
        addRecord(userId(), "胃镜检查", 0);

        tap(main.getWindow().getDecorView(), "病历", describe(main));
        final GetHumanEmrDataActivity list = next(GetHumanEmrDataActivity.class);
        waitFor("the records", () -> describe(list).contains("[胃镜检查]"));
        assertTrue(describe(list).contains("[高血压复查]"));
        assertEquals(2, ((RecyclerView) list.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // Two rows in the local table show that the list stored what it fetched; the data does not
        // come from server calls made by the test itself.
        assertEquals(2, new CaseHistoryService().getCaseHistories(userId()).size());
    }
}
