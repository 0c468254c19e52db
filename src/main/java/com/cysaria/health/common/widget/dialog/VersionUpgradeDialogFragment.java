/*
 * Downloads an APK from the URL passed as "extra_download_url" into the cache directory and
 * launches the package installer when it finishes. onViewCreated binds the views and starts the
 * download. The download runs on an IO thread and emits the total length first, then the running
 * byte count, with -1 meaning failure. On the main thread the first value sets the progress
 * maximum, and later ones update either the dialog or, once the user sends the download to the
 * background, a notification with id 1. The dismissed flag, set in onDismiss, decides which of the
 * two is updated.
 */
package com.cysaria.health.common.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysaria.health.common.R;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.retrofit.CommonApiManager;
import com.cysaria.health.common.utils.DecimalMath;
import com.cysaria.health.common.utils.FileUtil;
import com.cysaria.health.common.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import okhttp3.ResponseBody;
import okhttp3.Request;

public class VersionUpgradeDialogFragment extends DialogFragment{
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    private TextView percentText;
    private TextView totalLengthText;
    private TextView downloadedLengthText;
    private View backgroundButton;
    private ProgressBar progressBar;

    /**
     * Fixed name, so each download overwrites the previous file in the cache directory.
     */
    private final String apkFileName = "version-upgrade.apk";

    /**
     * Set once the dialog is dismissed; from then on, progress goes to the notification instead of
     * the views.
     */
    private boolean dismissed = false;
    private DecimalFormat sizeFormat = new DecimalFormat("0.00");

    @SuppressLint("SetTextI18n")
    private void startDownload() {
        Bundle args = getArguments();
        if (args == null) {
            return;
        }

        final String downloadUrl = args.getString("extra_download_url");
        if (TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        final File apkFile = new File(FileUtil.getCacheDirectory(getActivity()), apkFileName);

        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> subscriber) throws IOException {
                // Blocking call, which is why subscribeOn moves the whole subscribe body onto the
                // IO scheduler.
                Request request = new Request.Builder().url(downloadUrl).build();
                ResponseBody response = CommonApiManager.getInstance().getHttpClient().newCall(request).execute().body();

                if (response == null) {
                    subscriber.onNext(-1L);
                } else {
                    long contentLength = response.contentLength();
                    // A length of zero or less, as for an unknown length, is reported as -1, since
                    // progress needs a known total.
                    if (contentLength > 0) {
                        // The first value emitted is the total length; every later value is the
                        // cumulative byte count, which onNext tells apart because the progress bar
                        // maximum is still 0.
                        subscriber.onNext(contentLength);
                        long totalReadBytes = 0;
                        InputStream is = response.byteStream();
                        byte[] buffer = new byte[4096];
                        int readBytes;
                        FileOutputStream fos = new FileOutputStream(apkFile);

                        while ((readBytes = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, readBytes);
                            // Each chunk is flushed and reported, so progress advances in steps of
                            // at most 4096 bytes.
                            fos.flush();
                            totalReadBytes += readBytes;

                            subscriber.onNext(totalReadBytes);
                        }
                        is.close();
                        fos.close();
                        response.close();
                        subscriber.onComplete();
                    } else {
                        subscriber.onNext(-1L);
                    }
                }

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new io.reactivex.observers.DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                // -1 is turned into a failure by calling this observer's own onError.
                if (aLong == -1L) {
                    onError(new Throwable());
                } else {
                    double lengthMb = DecimalMath.divideScaled(aLong, 1024 * 1024d, 2);
                    // Rounded up to whole megabytes because the progress bar counts whole
                    // megabytes; a lengthMb of 5.25 becomes 6.
                    int lengthInt = new BigDecimal(lengthMb).setScale(0, BigDecimal.ROUND_UP).intValue();
                    if (dismissed) {
                        updateNotification(lengthInt);
                    } else {
                        // bindViews set the maximum to 0, so the first value after binding is
                        // taken as the total. Later values show the background button and set the
                        // percentage as progress over maximum times 100.
                        if (progressBar.getMax() == 0) {
                            progressBar.setMax(lengthInt);
                            totalLengthText.setText(sizeFormat.format(lengthMb) + "M");
                        } else {
                            backgroundButton.setVisibility(View.VISIBLE);
                            progressBar.setProgress(lengthInt);
                            double pro = DecimalMath.divideScaled(progressBar.getProgress(), progressBar.getMax(), 2);
                            percentText.setText((int) DecimalMath.multiplyScaled(pro, 100d, 0) + "%");
                            downloadedLengthText.setText(sizeFormat.format(lengthMb) + "M");
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                if (e != null) {
                    e.printStackTrace();
                }
                ToastUtil.showToastText("下载软件更新失败");
                dismissAllowingStateLoss();

                if (notificationManager != null && notificationBuilder != null) {
                    notificationManager.cancel(1);
                }
            }

            @Override
            public void onComplete() {
                ToastUtil.showToastText("下载完成");
                dismissAllowingStateLoss();

                if (notificationManager != null && notificationBuilder != null) {
                    notificationManager.cancel(1);
                }

                // NEW_TASK is required because the installer is started from the application
                // context, not from an activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
                GlobalApplication.getInstance().startActivity(intent);
            }
        });
    }

    /**
     * With -1, creates the ongoing notification from the progress bar's current values; any other
     * value updates it. If the notification was never created, as when the dialog was closed
     * without pressing the background button, nothing happens.
     */
    private void updateNotification(int progress) {
        if (progress == -1) {
            notificationBuilder = new NotificationCompat.Builder(getActivity());
            notificationBuilder.setSmallIcon(com.cysaria.health.common.R.drawable.icon_logo)
                    .setContentTitle("版本更新中...")
                    .setProgress(progressBar.getMax(), progressBar.getProgress(), false);

            notificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(1, notification);
        } else {
            if (notificationManager == null || notificationBuilder == null) {
                return;
            }

            notificationBuilder.setProgress(progressBar.getMax(), progress, false);
            Notification notification = notificationBuilder.build();
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            notificationManager.notify(1, notification);
        }
    }

    /**
     * A maximum of 0 marks that the total length has not arrived yet; the background button stays
     * hidden until the first progress value.
     */
    private void bindViews(View view) {
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        progressBar.setMax(0);

        percentText = (TextView) view.findViewById(R.id.tv_downloaded_percentage);
        totalLengthText = (TextView) view.findViewById(R.id.tv_total_length);
        downloadedLengthText = (TextView) view.findViewById(R.id.tv_downloaded_length);
        backgroundButton = view.findViewById(R.id.tv_btn_download_in_background);
        backgroundButton.setVisibility(View.INVISIBLE);
    }

    private void bindListeners(View view) {
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog and then creates the notification that carries the progress
                // from here on.
                VersionUpgradeDialogFragment.this.dismissAllowingStateLoss();
                updateNotification(-1);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.VersionUpgradeDialogStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.fragment_dialog_version_upgrade, container);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed = true;
    }

    /**
     * Views must be bound before startDownload, since the observer writes to them from the first
     * value on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        bindListeners(view);
        startDownload();
    }
}
