/*
 * Binds BaseDBManager to the ChatMessageListItemInfo DAO taken from the shared session. Every
 * inherited insert method then acts on that table.
 */
package com.ralsatix.mendian.greendao;

import com.ralsatix.mendian.greendao.base.BaseDBManager;
import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;

import org.greenrobot.greendao.AbstractDao;

/**
 * 本地聊天列表: 每个会员一行, 记着最后一条消息.
 */
public class ChatMessageListDBManager extends BaseDBManager<ChatMessageListItemInfo, Long> {

    @Override
    public AbstractDao<ChatMessageListItemInfo, Long> getAbstractDao() {
        return getDaoSession().getChatMessageListItemInfoDao();
    }
}
