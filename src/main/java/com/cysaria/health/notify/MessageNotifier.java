/*
 * Tracks pending message notifications, as a sender set and a pending count, and clears them
 * together with the one system notification they share. init must run first: it stores the
 * Context, looks up the notification, audio and vibrator services, and returns this for chaining.
 */
package com.cysaria.health.notify;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.os.Vibrator;

import java.util.HashSet;

public class MessageNotifier {
	private static final String[] messageTemplates = { "%1个联系人发来消息" };

	private Context	context	= null;
	private Vibrator vibrator;
	private AudioManager audioManager;
	private Ringtone ringtone = null;
	private HashSet<String> senders = new HashSet<String>();
	private int pendingCount = 0;
	private String packageName;
	/**
	 * Static, so every MessageNotifier posts and cancels under the same id.
	 */
	private static int notificationId = 341;
	private NotificationManager	notificationManager;
	private long timestamp = 1;

	public MessageNotifier init(Context context) {
		this.context = context;
		this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		this.packageName = this.context.getApplicationInfo().packageName;
		this.audioManager = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
		this.vibrator = (Vibrator)this.context.getSystemService(Context.VIBRATOR_SERVICE);
		return this;
	}

	/**
	 * Resets the counters before cancelling; before init the manager is null and only the reset
	 * happens.
	 */
	public void dismiss(){
		resetState();
		cancelNotification();
	}

	private void resetState() {
		this.pendingCount = 0;
		this.senders.clear();
	}

	private void cancelNotification() {
		if (this.notificationManager != null)
			notificationManager.cancel(notificationId);
	}
}
