/*
 * Chat history queries built on BaseDBManager. Both methods filter ChatMessageBeanDao rows by
 * store id and member id together. The index from getPagesOfMemberId can be passed as page to
 * loadPagesOfStoreIdAndMemberId to read the newest page first.
 */
package com.ralsatix.mendian.greendao;

import com.ralsatix.mendian.greendao.base.BaseDBManager;
import com.ralsatix.mendian.greendao.gen.ChatMessageBeanDao;
import com.ralsatix.mendian.model.chat.ChatMessageBean;

import org.greenrobot.greendao.AbstractDao;

import java.util.List;

/**
 * 本地聊天记录: 一个门店和一个会员之间的消息, 按发送时间排序, 分页读取.
 */
public class ChatDBManager extends BaseDBManager<ChatMessageBean, Long> {

    @Override
    public AbstractDao<ChatMessageBean, Long> getAbstractDao() {
        return getDaoSession().getChatMessageBeanDao();
    }

    /**
     * 最后一页的页号 (从 0 开始): (记录数 - 1) 整除每页条数, 无记录时为 0. 例如 45 条, 每页 20 条, 得 2; 40 条得 1.
     */
    public long getPagesOfMemberId(long storeId, long memberId, int number) {
        long count = getAbstractDao().queryBuilder()
                .where(ChatMessageBeanDao.Properties.StoreId.eq(storeId),
                        ChatMessageBeanDao.Properties.MemberId.eq(memberId))
                .count();
        // number must be positive. With rows present, a zero number throws ArithmeticException
        // from the long division.
        return count == 0 ? 0 : (count - 1) / number;
    }

    /**
     * 第 page 页 (从 0 开始) 的记录, 最早的在前.
     */
    public List<ChatMessageBean> loadPagesOfStoreIdAndMemberId(long storeId, long memberId, int page, int number) {
        // Ties on CreateTime are broken by Id, so pages stay stable when messages share a
        // timestamp. page 0 skips nothing, and page 2 with 20 per page skips the first 40 rows.
        return getAbstractDao().queryBuilder()
                .where(ChatMessageBeanDao.Properties.StoreId.eq(storeId),
                        ChatMessageBeanDao.Properties.MemberId.eq(memberId))
                .orderAsc(ChatMessageBeanDao.Properties.CreateTime, ChatMessageBeanDao.Properties.Id)
                .offset(page * number)
                .limit(number)
                .list();
    }
}
