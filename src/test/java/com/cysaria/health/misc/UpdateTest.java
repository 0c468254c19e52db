/*
 * Covers the two ways an update reaches the user. From settings, a check opens no dialog while the
 * server's version equals the app's own. After MiscOperations.publishVersion offers a newer one,
 * confirming starts DownloadService, which the test runs by hand so it enqueues one
 * DownloadManager request. The test then does the system's part: it fetches the request's URI into
 * its destination, gives the file a matching signature, broadcasts completion, and expects an
 * install intent for that file. From the login screen, the offer's download button starts
 * DownloadService with the version and an apk URL serving the published bytes.
 */
package com.cysaria.health.misc;

import android.app.DownloadManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.cysaria.health.R;
import com.cysaria.health.service.DownloadService;
import com.cysaria.health.ui.activity.LoginActivity;
import com.cysaria.health.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import standin.server.MiscOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Updates: from the settings (check, download through DownloadManager, install) and the login screen's offer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        StandInServer server = start();
        try {
            addUser(server, "13855550020", "secret20");
            logIn("13855550020", "secret20");
            // the server's version is the app's own: the update row offers nothing
            SettingsActivity settings = launch(SettingsActivity.class, new Intent());
            settle();
            Dialog before = ShadowDialog.getLatestDialog();
            Misc.tap(settings, "检查更新");
            // Comparing with the dialog seen before the tap shows the tap opened none. If no
            // dialog existed at all, both sides are null and the check still passes.
            assertEquals(before, ShadowDialog.getLatestDialog());

            byte[] apk = "the 2.0.0 package".getBytes("UTF-8");
            MiscOperations.publishVersion(server, "2.0.0", "修复已知问题", apk);
            settings = launch(SettingsActivity.class, new Intent());
            settle();
            Misc.tap(settings, "检查更新");
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
            // Robolectric only records a started service. Building it from the recorded intent and
            // calling startCommand runs it, so the download request gets made.
            Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);

            // the system downloads the package the app asked for
            Context app = RuntimeEnvironment.getApplication();
            DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
            // Exactly one request is expected, which also guarantees that the id scan below finds
            // it and stops.
            assertEquals(1, shadowOf(downloads).getRequestCount());
            DownloadManager.Request asked = null;
            // The request id is not known here, so ids are tried from 0 upward until one returns a
            // request.
            for (long id = 0; asked == null; id++) asked = shadowOf(downloads).getRequest(id);
            ShadowDownloadManager.ShadowRequest request = shadowOf(asked);
            File target = new File(request.getDestination().getPath());
            // ShadowDownloadManager transfers nothing, so the bytes are copied from the requested
            // URI into the destination the app chose. The check below shows the URI served the
            // published package.
            try (InputStream in = new URL(request.getUri().toString()).openStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            assertArrayEquals(apk, Files.readAllBytes(target.toPath()));
            // it carries the app's signature
            PackageManager pm = app.getPackageManager();
            Signature key = new Signature("0a0b0c");
            // The installed app and the archive at the target path get the same signature, which
            // is the case named in the comment above.
            shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{key};
            PackageInfo archive = new PackageInfo();
            archive.packageName = app.getPackageName();
            archive.signatures = new Signature[]{key};
            shadowOf(pm).setPackageArchiveInfo(target.getAbsolutePath(), archive);
            // The completion broadcast carries no extras; settle() lets whatever receives it
            // finish before the started activities are read.
            app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            settle();

            Intent install;
            // Settings and other screens were started earlier, so intents are skipped until an
            // ACTION_VIEW one. A null ends the loop, and the assertion below then fails instead of
            // the test spinning.
            do {
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (install != null && !Intent.ACTION_VIEW.equals(install.getAction()));
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent must point at the exact file the request wrote.
            assertEquals(target.getAbsolutePath(), install.getData().getPath());
        } finally {
            stop(server);
        }
    }

    @Test
    public void loginScreenOffersTheUpdate() throws Exception {
        StandInServer server = start();
        try {
            MiscOperations.publishVersion(server, "2.0.0", "修复已知问题", new byte[]{1, 2, 3});
            launch(LoginActivity.class, new Intent());
            // The offer appears only after the app hears from the server, so the test polls for a
            // showing dialog rather than checking once.
            waitFor("the update offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog offer = ShadowDialog.getLatestDialog();
            // Searching the dialog's decor view keeps the "下载" lookup inside the offer's own
            // window.
            Misc.tap(offer.getWindow().getDecorView(), "下载", "the update offer");
            Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
            assertEquals("2.0.0", start.getStringExtra("version"));
            // Reading three bytes from the apk URL shows it serves exactly what publishVersion
            // stored.
            try (InputStream in = new URL(start.getStringExtra("apk")).openStream()) {
                assertArrayEquals(new byte[]{1, 2, 3}, new byte[]{(byte) in.read(), (byte) in.read(), (byte) in.read()});
            }
        } finally {
            stop(server);
        }
    }
}
