/*
 * The first scan is of a code that matches no report and must raise the "获取报告失败" toast. The second
 * scan, of the report's own code, is kept locally. From Mine → "检验报告", the last type row opens
 * LocalSnapshotListActivity. It shows exactly that one report, and confirming its download leads
 * to ShowPdfViewActivity with a file holding the server's bytes. The download dialog must be
 * closed afterwards. Each step waits on the main loop, through settle or waitFor, before the next.
 */
package com.cysaria.health.records;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.LocalSnapshotListActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.SnapshotTypeActivity;
import com.cysaria.health.ui.activity.ShowPdfViewActivity;
import com.google.zxing.BarcodeFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import standin.server.RecordOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.records.RecordsStandIn.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The home tab's scan of a report's bar code (AdvertisePresenter.loadSnapshot): a code that matches no
 * report is refused, a report's code keeps the report; LocalSnapshotListActivity lists it and
 * downloads its PDF (Mine -> SnapshotTypeActivity -> its local entry).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LocalReportsTest {
    private StandInServer server;

    @After
    public void tearDown() {
        if (server != null) stop(server);
    }

    @Test
    public void keepsAScannedReportAndDownloadsIt() throws Exception {
        server = RecordsStandIn.start("13900001606");
        MainActivity main = mine("13900001606");
        byte[] pdf = "%PDF-1.4 心电图报告单 %%EOF".getBytes(StandardCharsets.UTF_8);
        // Added straight into the server before any scan, with a known code and a known PDF body
        // to compare against the download.
        RecordOperations.addReport(server, userId(), REAL_NAME, "electronical", "ECG20261201", "市第一人民医院", "窦性心律", pdf);

        scan(main, "NOSUCHCODE", BarcodeFormat.CODE_128);
        // The refusal only shows as a toast, so the test polls for it rather than checking once.
        waitFor("the refusal", () -> "获取报告失败".equals(toast()));
        scan(main, "ECG20261201", BarcodeFormat.CODE_128);
        // A kept report gives no toast to wait for, so the main loop is left to settle before
        // leaving the home tab.
        settle();

        click(main, R.id.rl_tab_mine);
        settle();
        tap(main.getWindow().getDecorView(), "检验报告", describe(main));
        final SnapshotTypeActivity types = next(SnapshotTypeActivity.class);
        waitFor("the types", () -> describe(types).contains("[本地扫描记录]"));
        RecyclerView typeRows = (RecyclerView) types.findViewById(R.id.recyclerView);
        // The local entry is the last row, after the server's types (see ReportTypesTest).
        clickRow(typeRows, typeRows.getAdapter().getItemCount() - 1);
        final LocalSnapshotListActivity list = next(LocalSnapshotListActivity.class);
        waitFor("the scanned report", () -> describe(list).contains("[市第一人民医院]"));
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recycleView);
        // One row: the refused code added nothing to the local list.
        assertEquals(1, rows.getAdapter().getItemCount());
        clickRow(rows, 0);
        clickInDialog(R.id.btn_confirm);
        Intent shown = nextIntent(ShowPdfViewActivity.class);
        // The file handed to the viewer must hold exactly the bytes the server stored.
        assertArrayEquals(pdf, Files.readAllBytes(Paths.get(shown.getStringExtra("PDFFilePath"))));
        // The message names the failure being guarded: a dialog still showing after the download.
        assertFalse("the download dialog stays", ShadowDialog.getLatestDialog().isShowing());
    }
}
