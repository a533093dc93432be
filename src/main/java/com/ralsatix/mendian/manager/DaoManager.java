/*
 * Lazily created singleton that holds one open helper and the DaoSession built on its writable
 * database; init must run before getSession returns anything but null.
 */
package com.ralsatix.mendian.manager;

import android.content.Context;

import com.ralsatix.mendian.greendao.gen.DaoMaster;
import com.ralsatix.mendian.greendao.gen.DaoSession;

/**
 * 本地聊天数据库 (greenDAO) 的唯一入口: 打开数据库, 给出 DaoSession.
 */
public class DaoManager {
    private static final String DB_NAME = "mendian_chat.db";

    private static DaoManager sInstance;

    private DaoMaster.DevOpenHelper mHelper;
    private DaoSession mDaoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        if (sInstance == null) {
            synchronized (DaoManager.class) {
                if (sInstance == null) {
                    sInstance = new DaoManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * 打开 (或新建) 数据库. 再次调用时先关掉上一次打开的.
     */
    public synchronized void init(Context context) {
        if (mHelper != null) {
            mHelper.close();
        }
        // The application context is used so that the helper does not keep an Activity alive.
        mHelper = new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME);
        mDaoSession = new DaoMaster(mHelper.getWritableDb()).newSession();
    }

    /**
     * Null until init has run; each later init replaces the session.
     */
    public DaoSession getSession() {
        return mDaoSession;
    }
}
