/*
 * init must run before either alert method. It stores the application context and
 * NotificationManager that they use. On Android 8.0 and later it also creates the channel that the
 * notification builder names.
 */
package com.cyvorio.teacher.modules.message.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.easemob.chat.EMMessage;

/**
 * 收到聊天消息时的提醒：正在聊天的会话只响提示音，其它会话的消息在状态栏通知。
 */
public class ChatMessageHelper {

    private static final String CHANNEL_ID = "chat_message";

    private Context context;
    private NotificationManager notificationManager;

    public void init(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8.0; on earlier versions the builder's
        // channel id has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "聊天消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    /**
     * 正在聊天的会话收到消息
     */
    public void onCurrentChatMessage(EMMessage message) {
        Ringtone ringtone = RingtoneManager.getRingtone(context,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // getRingtone can return null, so the sound plays only when one was found.
        if (ringtone != null) {
            ringtone.play();
        }
    }

    /**
     * 其它会话收到消息：每个会话一条通知，点击打开应用
     */
    public void onOtherChatMessage(EMMessage message) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Every notification uses request code 0 with the same launch intent, so they share one
        // PendingIntent; Android 12 and later require the mutability flag.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(message.getStringAttribute("userName", "") + "发来一条消息")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Single chats are keyed by the sender and group messages by their target. The key's
        // hashCode is the notification id, so a new message in the same conversation replaces that
        // conversation's earlier notification.
        String conversation = message.getChatType() == EMMessage.ChatType.Chat ? message.getFrom() : message.getTo();
        notificationManager.notify(conversation.hashCode(), builder.build());
    }
}
