// Stand-in for RongCloud IMKit (io.rong.imkit.utils.NotificationUtil): posts a status-bar notification.
package io.rong.imkit.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationUtil {
    private static final String CHANNEL_ID = "rc_notification_id";

    /**
     * Shows title/content under the given id; intent (may be null) opens on tap; defaults are
     * Notification.DEFAULT_* flags (0 = silent).
     */
    public static void showNotification(Context context, String title, String content, PendingIntent intent,
                                        int notificationId, int defaults) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        CharSequence label = context.getApplicationInfo().loadLabel(context.getPackageManager());
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title == null || title.isEmpty() ? label : title)
                .setContentText(content)
                .setTicker(content)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setDefaults(defaults);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        manager.notify(notificationId, builder.build());
    }
}
