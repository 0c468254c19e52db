/*
 * Downloads an app-update APK through the system DownloadManager. When a download completes, it
 * opens the package installer only if the file's signatures match those of the installed app.
 * onStartCommand reads the URL and version extras, registers a completion receiver and enqueues
 * the download. The receiver checks signatures through hasAppSignature and stops the service, and
 * onDestroy unregisters the receiver. The version name chooses the file path in both downloadApk
 * and the receiver, so both must see the same versionName.
 */
package com.cysaria.health.service;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.IBinder;

import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.NullSafe;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadService extends Service {

    private String apkUrl;

    private String versionName;

    private BroadcastReceiver downloadCompleteReceiver;

    /**
     * The service cannot be bound; it runs only when started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent skips all setup, so no receiver is registered and no download starts.
        if (intent != null) {
            apkUrl = intent.getStringExtra("apk");
            versionName = intent.getStringExtra("version");
            // Once the download finishes, open the installer for the APK if it carries this app's signature, and stop the service
            downloadCompleteReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    File apkFile = AppPathManager.getInstance().getApkFile(versionName);
                    if (hasAppSignature(apkFile)) {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        // Needed because the activity is started from a Service context, which has
                        // no task of its own.
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setDataAndType(Uri.fromFile(apkFile),
                                "application/vnd.android.package-archive");
                        DownloadService.this.startActivity(i);
                    }
                    DownloadService.this.stopSelf();
                }
            };
            registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            downloadApk();
        }
        // Asks the system to restart the service and redeliver the last intent if it is killed,
        // which runs the registration and download again.
        return Service.START_REDELIVER_INTENT;
    }

    /**
     * Compares signature sets rather than arrays, so order does not matter. An archive signed {A}
     * matches an installed {A}, but {A, B} against {A} returns false. Missing archive info, an
     * empty signature list or an unknown package name all return false.
     */
    private boolean hasAppSignature(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void downloadApk() {
        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setTitle("程医橙心" + NullSafe.stringOrEmpty(versionName));
        request.setVisibleInDownloadsUi(true);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Allows both Wi-Fi and mobile data by combining the two bit flags with OR.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setMimeType("application/vnd.android.package-archive");
        // Remove any earlier file for this version before downloading again
        File file = AppPathManager.getInstance().getApkFile(versionName);
        if (file.exists()) {
            AppPathManager.deleteRecursively(file);
        }
        // The completion receiver rebuilds this path from versionName, so both must resolve to the
        // same file for the signature check to read the downloaded APK.
        request.setDestinationUri(Uri.fromFile(file));
        downloadManager.enqueue(request);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(downloadCompleteReceiver);
        super.onDestroy();
    }
}
