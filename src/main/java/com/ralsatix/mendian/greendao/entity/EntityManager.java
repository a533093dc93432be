/*
 * Hands out one lazily created shared instance that fetches the chat record DAO from DaoManager's
 * current session on every call instead of caching it.
 */
package com.ralsatix.mendian.greendao.entity;

import com.ralsatix.mendian.greendao.gen.ChatRecordTestDao;
import com.ralsatix.mendian.manager.DaoManager;

public class EntityManager {
    private static EntityManager sInstance;
    private EntityManager() {
    }

    public ChatRecordTestDao getChatRecordTestDao() {
        return DaoManager.getInstance().getSession().getChatRecordTestDao();
    }

    public static EntityManager getInstance() {
        if (sInstance == null) {
            synchronized (EntityManager.class) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                if (sInstance == null) {
                    sInstance = new EntityManager();
                }
            }
        }
        return sInstance;
    }
}
