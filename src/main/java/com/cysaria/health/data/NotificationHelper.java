/*
 * Posts two kinds of status-bar notifications, for a doctor's consult message and for an invite,
 * and clears both. Each first marks the current chat session as notified, then uses a fixed id
 * that also serves as the PendingIntent request code (10001 for consult, 10000 for invite). A
 * newer notification of the same kind replaces the older one, so at most one of each is shown.
 * cancelNotifications removes both ids.
 */
package com.cysaria.health.data;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.cysaria.health.R;
import com.cysaria.health.cache.ChatManager;

public class NotificationHelper {

    /**
     * 接收到医生发来的问诊信息后，在通知栏显示一个Notification
     *
     * @param consultation     问诊主题
     * @param targetClass      当我们点击通知后要跳转到哪个页面
     */
    public static void showConsultNotification(Activity activity, String consultation, Class targetClass) {
        //标记问诊已经通知
        ChatManager.getInstance().getChatSession().markNotified();
        //获取NotificationManager实例
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        //实例化NotificationCompat.Builde并设置相关属性
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(consultation)
                .setContentText("医生发来咨询消息，点击查看");
        //设置点击我们的通知后要跳转到的页面
        Intent intent = new Intent(activity, targetClass);
        // The opened page receives the consult topic under the "consultation" key.
        intent.putExtra("consultation", consultation);
        // With a fixed request code and FLAG_UPDATE_CURRENT, a later consult updates the extras of
        // the existing PendingIntent instead of creating a second one.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 10001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        //设置通知类型
        Notification notify = builder.build();
        // Assigning rather than OR-ing leaves auto-cancel as the only flag, so tapping the
        // notification dismisses it.
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        // The builder set no defaults, so the result is vibrate plus sound only.
        notify.defaults |= Notification.DEFAULT_VIBRATE;
        notify.defaults |= Notification.DEFAULT_SOUND;
        //发送通知
        notificationManager.notify(10001, notify);
    }

    /**
     * 接收到别人发来的邀请消息时，在通知栏显示一个Notification
     */
    public static void showInviteNotification(Activity activity, String title, String inviteMessage, Class targetClass) {
        //标记问诊已经通知
        ChatManager.getInstance().getChatSession().markNotified();
        //获取NotificationManager实例
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        //实例化NotificationCompat.Builde并设置相关属性
        NotificationCompat.Builder builder = new NotificationCompat.Builder(activity)
                .setSmallIcon(R.drawable.icon)
                .setContentTitle(title)
                .setContentText(inviteMessage);
        //设置点击我们的通知后要跳转到的页面
        Intent intent = new Intent(activity, targetClass);
        // The action is what tells the target page the launch came from an invite, and it keeps
        // this intent distinct from a plain launch of the same class.
        intent.setAction("invite_message");
        // Request code 10000 is kept apart from the consult's 10001, so the two PendingIntents
        // never overwrite each other.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 10000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        //设置通知类型
        Notification notify = builder.build();
        notify.flags = Notification.FLAG_AUTO_CANCEL;
        notify.defaults |= Notification.DEFAULT_VIBRATE;
        notify.defaults |= Notification.DEFAULT_SOUND;
        //发送通知
        notificationManager.notify(10000, notify);
    }

    /**
     * The ids here must stay in step with the ids passed to notify above, or a notification would
     * be left showing.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(10000);
        notificationManager.cancel(10001);
    }
}
