/*
 * Builds one DAO for each of the three entity types on the same database and keeps them for the
 * session's lifetime. The constructor copies each DAO's configuration from the map, gives the copy
 * an identity scope of the requested type, creates the DAO on it and registers it under its entity
 * class; the getters return these same instances.
 */
package com.ralsatix.mendian.greendao.gen;

import com.ralsatix.mendian.greendao.entity.ChatRecordTest;
import com.ralsatix.mendian.model.chat.ChatMessageBean;
import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig chatRecordTestDaoConfig;
    private final DaoConfig chatMessageBeanDaoConfig;
    private final DaoConfig chatMessageListItemInfoDaoConfig;

    private final ChatRecordTestDao chatRecordTestDao;
    private final ChatMessageBeanDao chatMessageBeanDao;
    private final ChatMessageListItemInfoDao chatMessageListItemInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so this session's identity scope belongs to it alone rather than to
        // every session built from the same map; the map must hold an entry for each DAO class, or
        // get returns null and clone throws.
        chatRecordTestDaoConfig = daoConfigMap.get(ChatRecordTestDao.class).clone();
        chatRecordTestDaoConfig.initIdentityScope(type);

        chatMessageBeanDaoConfig = daoConfigMap.get(ChatMessageBeanDao.class).clone();
        chatMessageBeanDaoConfig.initIdentityScope(type);

        chatMessageListItemInfoDaoConfig = daoConfigMap.get(ChatMessageListItemInfoDao.class).clone();
        chatMessageListItemInfoDaoConfig.initIdentityScope(type);

        chatRecordTestDao = new ChatRecordTestDao(chatRecordTestDaoConfig, this);
        chatMessageBeanDao = new ChatMessageBeanDao(chatMessageBeanDaoConfig, this);
        chatMessageListItemInfoDao = new ChatMessageListItemInfoDao(chatMessageListItemInfoDaoConfig, this);

        // Registering by entity class lets the base session's generic entity calls find the right
        // DAO from an object's class.
        registerDao(ChatRecordTest.class, chatRecordTestDao);
        registerDao(ChatMessageBean.class, chatMessageBeanDao);
        registerDao(ChatMessageListItemInfo.class, chatMessageListItemInfoDao);
    }
    
    /**
     * Empties only the cached objects in the three identity scopes; the database is untouched, so
     * later loads read rows again.
     */
    public void clear() {
        chatRecordTestDaoConfig.clearIdentityScope();
        chatMessageBeanDaoConfig.clearIdentityScope();
        chatMessageListItemInfoDaoConfig.clearIdentityScope();
    }

    public ChatRecordTestDao getChatRecordTestDao() {
        return chatRecordTestDao;
    }

    public ChatMessageBeanDao getChatMessageBeanDao() {
        return chatMessageBeanDao;
    }

    public ChatMessageListItemInfoDao getChatMessageListItemInfoDao() {
        return chatMessageListItemInfoDao;
    }

}
