/*
 * Receives push-service broadcasts and dispatches on the int action extra. One action carries a
 * payload, which is acknowledged to PushManager and handed to showNotification; the other carries
 * the client id, which goes to AccountManager when the user is logged in. showNotification parses
 * the payload as a MessageItem. A chat item is saved to the chat database, posted on EventBus,
 * folded into the conversation list by updateMessageList and shown via NotificationBarManager
 * unless the chat screen is open. Other items, apart from type 101, become plain push
 * notifications.
 */
package com.ralsatix.mendian.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.ralsatix.mendian.YApplication;
import com.ralsatix.mendian.event.ChatMessageEvent;
import com.ralsatix.mendian.event.ChatMessageListEvent;
import com.ralsatix.mendian.greendao.ChatDBManager;
import com.ralsatix.mendian.greendao.ChatMessageListDBManager;
import com.ralsatix.mendian.manager.AccountManager;
import com.ralsatix.mendian.model.MessageItem;
import com.ralsatix.mendian.model.chat.ChatMessageBean;
import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;
import com.ralsatix.mendian.notification.NotificationBarManager;
import com.ralsatix.mendian.utils.AppUtils;
import com.ralsatix.mendian.utils.LogUtils;
import com.ralsatix.mendian.utils.UrlUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送服务接收器
 */
public class YjjPushReceiver extends BroadcastReceiver {

    public static StringBuilder payloadData = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.d("YjjPushReceiver", "onReceive() action=" + bundle.getInt("action"));

        // Actions other than the two handled cases are ignored.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                // These ids are sent straight back in the feedback call that follows, before the
                // payload is even checked.
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                if (payload != null) {
                    String data = new String(payload);
                    Log.d("YjjPushReceiver", "payload data=" + data);
                    Log.d("YjjPushReceiver", "receiver payload : " + data);
                }

                // The bytes are decoded with the platform default charset, which is UTF-8 on
                // Android; a null payload is acknowledged but shows nothing.
                if (payload != null) {
                    String data = new String(payload);
                    showNotification(data);
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // When logged out, the client id is only logged and is not kept here.
                if (YApplication.getInstance().isLoin()) {
                    AccountManager.updateCID(cid);
                }
                LogUtils.e("YjjPushReceiver", "cid:" + cid);
                break;

            default:
                break;
        }
    }

    /**
     * Any exception from parsing or from the non-chat branch is caught and logged with the raw
     * payload, so a malformed message is dropped.
     */
    private void showNotification(String data) {
        try {
            MessageItem messageItem;
            LogUtils.e("YjjPushReceiver", "push message success=" + data);
            messageItem = JSON.parseObject(data, MessageItem.class);
            // For type 13, the abstracts field holds a ChatMessageBean as JSON. It is stored and
            // broadcast before the notification step, so the list and open screens update even
            // when no notification is shown.
            if (messageItem.getType() == 13) {
                ChatMessageBean chatMessageBean = JSON.parseObject(messageItem.getAbstracts(), ChatMessageBean.class);
                new ChatDBManager().insertByRx(chatMessageBean);
                EventBus.getDefault().post(new ChatMessageEvent(chatMessageBean));
                updateMessageList(chatMessageBean);
                // This inner catch silences failures only in the foreground check and the
                // notification; the database write and the events have already happened.
                try {
                    boolean isChatActivity = AppUtils.isChatActivity(YApplication.getInstance().getApplicationContext());
                    // With the chat screen in front, the ChatMessageEvent posted above is the only
                    // signal.
                    if (!isChatActivity) {
                        Intent intent = UrlUtils.getChatMessageIntent(YApplication.getInstance().getApplicationContext(), chatMessageBean);
                        // A null chat intent leaves the message saved but not notified.
                        if (intent == null) {
                            return;
                        }
                        NotificationBarManager manager = NotificationBarManager.getInstance(YApplication.getInstance().getApplicationContext());
                        manager.pushChatMessage(chatMessageBean, intent);
                    }
                } catch (Exception e) {
                }
            } else if (messageItem.getType() != 101) {
                // Reached for every type other than 13 and 101; type 101 is neither stored nor
                // shown, and a null intent skips the notification.
                Intent intent = UrlUtils.getMessageIntent(YApplication.getInstance().getApplicationContext(), messageItem);
                if (intent == null) {
                    return;
                }
                NotificationBarManager manager = NotificationBarManager.getInstance(YApplication.getInstance().getApplicationContext());
                manager.pushMessage(messageItem.getTitle(), messageItem.getAbstracts(), messageItem.getPushTime(), intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("YjjPushReceiver", "push message error=" + data);
        }
    }

    /**
     * Builds the conversation-list row for the sender and writes it with insertOrReplace, using
     * the member id as its id. Each new message thereby refreshes that row's type, text and time
     * and resets is48HourBefore to 0. ChatMessageListEvent then carries the same row to
     * subscribers.
     */
    private void updateMessageList(ChatMessageBean chatMessage) {
        ChatMessageListItemInfo itemInfo = new ChatMessageListItemInfo();
        itemInfo.setId(chatMessage.getMemberId());
        itemInfo.setLastMessageType(chatMessage.getMessageType());
        itemInfo.setLastMessageContent(chatMessage.getTextContent());
        itemInfo.setLastMessageTime(chatMessage.getCreateTime());
        itemInfo.setIs48HourBefore(0);
        itemInfo.setStoreId(chatMessage.getStoreId());
        itemInfo.setMemoName(chatMessage.getMemberName());
        new ChatMessageListDBManager().insertOrReplace(itemInfo);
        EventBus.getDefault().post(new ChatMessageListEvent(itemInfo));
    }
}
