/*
 * Immutable event wrapping one ChatMessageListItemInfo, the row type ChatMessageListDBManager
 * stores, set only in the constructor.
 */
package com.ralsatix.mendian.event;

import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;

/**
 * 聊天列表的一行有了新消息
 */
public class ChatMessageListEvent {
    private final ChatMessageListItemInfo itemInfo;

    public ChatMessageListEvent(ChatMessageListItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }
}
