/*
 * Immutable event wrapping one ChatMessageBean, the same entity type that ChatMessageBeanDao
 * stores, passed by reference.
 */
package com.ralsatix.mendian.event;

import com.ralsatix.mendian.model.chat.ChatMessageBean;

/**
 * 收到一条聊天消息
 */
public class ChatMessageEvent {
    private final ChatMessageBean chatMessage;

    public ChatMessageEvent(ChatMessageBean chatMessage) {
        this.chatMessage = chatMessage;
    }

    public ChatMessageBean getChatMessage() {
        return chatMessage;
    }
}
