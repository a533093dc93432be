/*
 * Generic single-table helper. A subclass supplies its DAO through getAbstractDao, and each insert
 * method here delegates to that DAO. getDaoSession asks DaoManager for the session on every call
 * instead of caching it, so the subclasses' DAOs come from whatever session DaoManager currently
 * holds.
 */
package com.ralsatix.mendian.greendao.base;

import android.content.Context;

import com.ralsatix.mendian.greendao.gen.DaoSession;
import com.ralsatix.mendian.manager.DaoManager;
import com.ralsatix.mendian.utils.LogUtils;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 一张表的增删改查. 子类给出自己的 DAO.
 */
public abstract class BaseDBManager<M, K> {

    /**
     * 打开数据库, 在 Application.onCreate 里调用.
     */
    public static void initOpenHelper(Context context) {
        DaoManager.getInstance().init(context);
    }

    protected static DaoSession getDaoSession() {
        return DaoManager.getInstance().getSession();
    }

    public abstract AbstractDao<M, K> getAbstractDao();

    public long insert(M m) {
        return getAbstractDao().insert(m);
    }

    /**
     * Replaces any row with the same key instead of failing, and returns the row id.
     */
    public long insertOrReplace(M m) {
        return getAbstractDao().insertOrReplace(m);
    }

    public void insertOrReplaceList(List<M> list) {
        // Writes the whole list inside one transaction.
        getAbstractDao().insertOrReplaceInTx(list);
    }

    /**
     * 在 io 线程里插入, 不等结果.
     */
    public void insertByRx(final M m) {
        // Runs on an io thread and discards the row id. Any failure, such as a key conflict, is
        // only logged, and the caller gets no signal either way.
        Observable.fromCallable(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return insert(m);
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long rowId) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("BaseDBManager", "insert failed: " + throwable);
                    }
                });
    }
}
