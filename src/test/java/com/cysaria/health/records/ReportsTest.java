/*
 * Adds a laboratory and a radiology report for the user, opens the first type row, and expects
 * only the laboratory report listed. It picks the only person from the picker popup and waits
 * until the picker is enabled again, so a second switch stays possible. It then downloads the
 * report through the confirm dialog. The PDF path handed to ShowPdfViewActivity must hold the
 * server's bytes, and SnapshotService's stored snapshot must point at the same path. Launching the
 * viewer with that intent must give a pdfView.
 */
package com.cysaria.health.records;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cysaria.health.R;
import com.cysaria.health.dao.SnapshotService;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.ShowPdfViewActivity;
import com.cysaria.health.ui.activity.SnapshotListActivity;
import com.cysaria.health.ui.activity.SnapshotTypeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.server.RecordOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.records.RecordsStandIn.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Mine -> SnapshotTypeActivity -> SnapshotListActivity (a type): the user's reports, the person switchable more than
 * once; one downloaded as a PDF and shown.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void listsReportsAndDownloadsOneAsPdf() throws Exception {
        server = RecordsStandIn.start("13900001605");
        MainActivity main = mine("13900001605");
        byte[] pdf = "%PDF-1.4 血常规报告单 %%EOF".getBytes(StandardCharsets.UTF_8);
        // The laboratory report's id is kept to look up its local snapshot after the download.
        String id = RecordOperations.addReport(server, userId(), REAL_NAME, "laboratory", "LAB20261201",
                "市第一人民医院", "血常规未见异常", pdf).get("id");
        // A radiology report with the same PDF; it must not appear under the first type, which
        // keeps the count at 1.
        RecordOperations.addReport(server, userId(), REAL_NAME, "radiology", "RAD20261201", "市中心医院", "胸片正常", pdf);

        tap(main.getWindow().getDecorView(), "检验报告", describe(main));
        final SnapshotTypeActivity types = next(SnapshotTypeActivity.class);
        waitFor("the types", () -> describe(types).contains("[检验]"));
        // Row 0 is the first server type; the wait above shows "[检验]" has arrived.
        clickRow((RecyclerView) types.findViewById(R.id.recyclerView), 0);
        final SnapshotListActivity list = next(SnapshotListActivity.class);
        waitFor("the report", () -> describe(list).contains("[市第一人民医院]"));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // the person switched (to the user, the only one): once the list is back the picker can be opened again
        tap(list.getWindow().getDecorView(), REAL_NAME, describe(list));
        // The person picker is a popup window, so its list is taken from the latest popup; row 0
        // is the user.
        clickRow((RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.trm_recyclerview), 0);
        waitFor("the person picker enabled again", () -> list.findViewById(R.id.tv_person).isEnabled());

        clickRow((RecyclerView) list.findViewById(R.id.recycleView), 0);
        clickInDialog(R.id.btn_confirm);
        Intent shown = nextIntent(ShowPdfViewActivity.class);
        String path = shown.getStringExtra("PDFFilePath");
        assertArrayEquals(pdf, Files.readAllBytes(Paths.get(path)));
        // The local snapshot row records the downloaded path, so the file is found without asking
        // the server again.
        assertEquals(path, new SnapshotService().getSnapshot(id).getFilePath());
        assertNotNull(launch(ShowPdfViewActivity.class, shown).findViewById(R.id.pdfView));
    }
}
