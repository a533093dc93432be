/*
 * Posts and cancels this app's status-bar notifications through one NotificationManager held by a
 * lazily created singleton. The update-download notification is a three-step flow:
 * showUpdateProgressNotification creates it and stores it in mNotificationUpdate,
 * setUpdateProgress only redraws that stored object, and cancleUpdateNotify removes it and clears
 * the field. Because of this, progress calls made before the first show or after a cancel do
 * nothing. pushMessage and pushChatMessage build a fresh notification on each call with
 * NotificationCompat. They post it only when a target Intent is given, and YjjPushReceiver is the
 * shown caller of both.
 */
package com.ralsatix.mendian.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.ralsatix.mendian.R;
import com.ralsatix.mendian.event.MessageEvent;
import com.ralsatix.mendian.model.chat.ChatMessageBean;
import com.ralsatix.mendian.utils.StringUtils;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息通知栏管理器
 */
public class NotificationBarManager {

    public static final int NOTIFICATION_NEW_VERSION = 1;
    public static final int NOTIFICATION_UPDATE = 2;
    public static final int NOTIFICATION_PUSH = 3;

    /**
     * Only ever cancelled, in cancelAllNotify; nothing in this class posts under this id.
     */
    private static final int BACKUP_NOTIFICATION_ID = -1110;

    private static NotificationBarManager mInstance;
    private NotificationManager mNotificationManager;
    private Notification mNotificationUpdate = null;
    private Context mContext;

    /**
     * The first caller's context is the one kept, and contexts passed on later calls are ignored;
     * YjjPushReceiver passes the application context.
     */
    public static NotificationBarManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new NotificationBarManager(context);
        }
        return mInstance;
    }

    private NotificationBarManager(Context context) {
        mContext = context;
        mNotificationManager = (NotificationManager) mContext
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    }

    /**
     * Values outside 0..100 are dropped silently, e.g. 101 posts nothing and leaves any earlier
     * notification as it was.
     */
    public void showUpdateProgressNotification(int percent) {
        if (percent < 0 || percent > 100) {
            return;
        }
        // A new Notification replaces the stored one on every call, so calling this again restarts
        // the notification; setUpdateProgress reuses whatever this leaves in the field.
        mNotificationUpdate = new Notification();
        mNotificationUpdate.icon = R.drawable.ic_launcher;
        // FLAG_ONGOING_EVENT keeps the download notification from being swiped away; it goes only
        // through cancleUpdateNotify or cancelAllNotify.
        mNotificationUpdate.flags = Notification.FLAG_ONGOING_EVENT;
        mNotificationUpdate.tickerText = "开始下载更新";
        Intent intent = new Intent("com.netease.haitao.notification.update");
        NotificationUtils.setFromType4SystemNotification(intent);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse the same PendingIntent
        // and refresh its extras rather than create another.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mNotificationUpdate.contentIntent = pendingIntent;
        RemoteViews remoteView = new RemoteViews(mContext.getPackageName(),
                R.layout.notification_bar);

        remoteView.setTextViewText(R.id.status_title, "新版本下载中");
        remoteView.setImageViewResource(R.id.status_icon, R.drawable.ic_launcher);
        remoteView.setTextViewText(R.id.status_progress_text, percent + "%");
        // The bar has a maximum of 100 and is not indeterminate, so percent maps straight onto it,
        // e.g. 42 fills 42 of 100.
        remoteView.setProgressBar(R.id.statusbar_progress, 100, percent, false);
        mNotificationUpdate.contentView = remoteView;
        mNotificationManager.notify(NOTIFICATION_UPDATE, mNotificationUpdate);
    }

    public void cancelPushMessage() {
        mNotificationManager.cancel(NOTIFICATION_PUSH);
    }

    /**
     * Needs an earlier showUpdateProgressNotification: with no stored notification or content
     * view, as after cancleUpdateNotify, it returns without posting.
     */
    public void setUpdateProgress(int percent) {
        if (percent < 0 || percent > 100) {
            return;
        }
        if (mNotificationUpdate == null) {
            return;
        }
        if (mNotificationUpdate.contentView == null) {
            return;
        }
        // A fresh RemoteViews is swapped in whole on every update. The ticker, flags and content
        // intent set at show time are kept, because the same Notification object is re-posted
        // under NOTIFICATION_UPDATE.
        RemoteViews remoteView = new RemoteViews(
                mContext.getPackageName(), R.layout.notification_bar);

        remoteView.setTextViewText(R.id.status_title, "新版本，下载中");
        remoteView.setImageViewResource(R.id.status_icon, R.drawable.ic_launcher);
        remoteView.setTextViewText(R.id.status_progress_text, percent + "%");
        remoteView.setProgressBar(R.id.statusbar_progress, 100, percent, false);
        mNotificationUpdate.contentView = remoteView;
        mNotificationManager.notify(NOTIFICATION_UPDATE, mNotificationUpdate);
    }

    public void cancleUpdateNotify() {
        mNotificationManager.cancel(NOTIFICATION_UPDATE);
        mNotificationUpdate = null;
    }

    /**
     * Cancels the update, new-version and backup ids only; chat notifications keyed by member id
     * and random-id push notifications stay posted.
     */
    public void cancelAllNotify() {
        cancleUpdateNotify();
        mNotificationManager.cancel(NOTIFICATION_NEW_VERSION);
        mNotificationManager.cancel(BACKUP_NOTIFICATION_ID);
    }

    /**
     * A pushTime of 0 or less falls back to the current time for the shown timestamp. When intent
     * is null the builder is discarded, so nothing is posted and no MessageEvent is sent.
     */
    public void pushMessage(String title, String abstracts, long pushTime, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) mContext.
                getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        builder.setContentTitle(title)
                .setContentText(abstracts)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(pushTime > 0 ? pushTime : System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setColor(Color.parseColor("#ff6b84"))
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
        // On API 21 and later the small icon set above is replaced with push_v21.
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.drawable.push_v21);
        }
        if (intent == null) {
            return;
        }
        // The id is drawn from the full int range, so each push normally gets its own entry.
        int id = UUID.randomUUID().hashCode();
        // A random request code gives each push its own PendingIntent, so two pushes with equal
        // intents don't share one and keep stale extras under flags 0.
        int requestCode = UUID.randomUUID().hashCode();
        PendingIntent pIntent = PendingIntent.getActivity(mContext, requestCode, intent, 0);
        builder.setContentIntent(pIntent);
        Notification n = builder.build();
        notificationManager.notify(id, n);

        // Sent only after a notification has actually been posted.
        EventBus.getDefault().post(new MessageEvent(1001));
    }

    public void pushChatMessage(ChatMessageBean msg, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) mContext.
                getSystemService(android.content.Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext);
        // The text is chosen in order: the message's text when not blank, else the picture
        // placeholder when messageType is 1, else the generic new-message text. For example, blank
        // text with type 1 shows [图片].
        String content = "您有一条新消息";
        if (StringUtils.isNotBlank(msg.getTextContent())) {
            content = msg.getTextContent();
        } else if (msg.getMessageType() == 1) {
            content = "[图片]";
        }
        builder.setContentTitle(msg.getMemberName())
                .setContentText(content)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(msg.getCreateTime() > 0 ? msg.getCreateTime() : System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_launcher)
                .setColor(Color.parseColor("#ff6b84"))
                .setLargeIcon(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_launcher));
        if (Build.VERSION.SDK_INT >= 21) {
            builder.setSmallIcon(R.drawable.push_v21);
        }
        if (intent == null) {
            return;
        }
        // A newer message from the same member replaces that member's earlier notification instead
        // of stacking; the long id is narrowed to its low 32 bits.
        int id = (int) msg.getMemberId(); // 按照会员id区分不同的id
        int requestCode = UUID.randomUUID().hashCode();
        // FLAG_UPDATE_CURRENT writes this intent's extras into the PendingIntent even if a
        // matching one already exists.
        PendingIntent pIntent = PendingIntent.getActivity(mContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pIntent);
        Notification n = builder.build();
        notificationManager.notify(id, n);
    }
}
