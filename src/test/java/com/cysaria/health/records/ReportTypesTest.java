/*
 * Opens SnapshotTypeActivity from the Mine tab and checks the type rows as describe prints them.
 * The server's types must appear in a fixed order and end with the local entry, with "[首诊]"
 * absent. Tapping "返回" must finish the screen.
 */
package com.cysaria.health.records;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.SnapshotTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.records.RecordsStandIn.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Mine -> SnapshotTypeActivity: the server's report types, then the local entry, and 返回 leaves. */
@RunWith(RobolectricTestRunner.class)
public class ReportTypesTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void listsTheServersTypes() throws Exception {
        server = RecordsStandIn.start("13900001604");
        tap(mine("13900001604").getWindow().getDecorView(), "检验报告", "the Mine tab");
        final SnapshotTypeActivity types = next(SnapshotTypeActivity.class);
        waitFor("the types", () -> describe(types).contains("[检验]"));
        String shown = describe(types);
        // The whole tail is compared, so both the order of the server's types and the local entry
        // coming last are checked.
        assertTrue(shown, shown.endsWith("[检验] [彩超] [心电] [影像] [病理] [本地扫描记录]"));
        assertFalse(shown, shown.contains("[首诊]"));
        tap(types.getWindow().getDecorView(), "返回", shown);
        // Tapping "返回" must finish the screen, not merely hide it.
        assertTrue("返回 leaves the screen", types.isFinishing());
    }
}
