/*
 * greenDAO mapping between ChatMessageBean and the 19-column CHAT_MESSAGE_BEAN table. Column order
 * is shared by createTable, the bind methods, both readEntity methods and the Properties ordinals.
 * A bind parameter is the column index plus 1, and a cursor read is the offset plus the column
 * index, so a new field must take the same position in all of them. Nullable columns, which are
 * the id and the strings, are left unbound when null and so store SQL NULL. Primitive columns are
 * always bound. After an insert, updateKeyAfterInsert writes the new row id back into the entity.
 */
package com.ralsatix.mendian.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsatix.mendian.model.chat.ChatMessageBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ChatMessageBean rows in CHAT_MESSAGE_BEAN, keyed by the nullable Long id stored in "_id".
 */
public class ChatMessageBeanDao extends AbstractDao<ChatMessageBean, Long> {

    /**
     * Must match the quoted name in createTable and dropTable, which spell it out instead of using
     * this constant.
     */
    public static final String TABLENAME = "CHAT_MESSAGE_BEAN";

    public ChatMessageBeanDao(DaoConfig config) {
        super(config);
    }

    public ChatMessageBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, running this on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is an INTEGER PRIMARY KEY, so in SQLite it aliases the rowid and is assigned when
        // inserted as NULL. Every other numeric column is NOT NULL, matching the primitive fields,
        // while the TEXT columns accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_BEAN\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADMIN_ID\" INTEGER NOT NULL ," + // 1: adminId
                "\"STORE_ID\" INTEGER NOT NULL ," + // 2: storeId
                "\"ADMIN_NAME\" TEXT," + // 3: adminName
                "\"ADMIN_HEADIMG\" TEXT," + // 4: adminHeadimg
                "\"MEMBER_ID\" INTEGER NOT NULL ," + // 5: memberId
                "\"MEMBER_NAME\" TEXT," + // 6: memberName
                "\"MEMBER_HEADIMG\" TEXT," + // 7: memberHeadimg
                "\"SEND_TYPE\" INTEGER NOT NULL ," + // 8: sendType
                "\"TEXT_CONTENT\" TEXT," + // 9: textContent
                "\"IMAGE_PIC_URL\" TEXT," + // 10: imagePicUrl
                "\"IMAGE_MEDIA_ID\" TEXT," + // 11: imageMediaId
                "\"LINK_TITLE\" TEXT," + // 12: linkTitle
                "\"LINK_DESCRIPTION\" TEXT," + // 13: linkDescription
                "\"LINK_URL\" TEXT," + // 14: linkUrl
                "\"MESSAGE_TYPE\" INTEGER NOT NULL ," + // 15: messageType
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 16: createTime
                "\"IMAGE_LOCAL\" TEXT," + // 17: imageLocal
                "\"SEND_STATE\" INTEGER NOT NULL );"); // 18: sendState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Removes every stored chat message. ifExists avoids an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageBean entity) {
        // Clearing first matters because the statement is reused. Without it, a field skipped for
        // being null would keep the value bound for the previous entity.
        stmt.clearBindings();

        // A null id stays unbound, so SQLite assigns the key. A given id is written as is, and one
        // that already exists makes a plain insert fail, though insertOrReplace overwrites that
        // row.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive longs have no null state and are bound unconditionally, so an unset field
        // stores 0.
        stmt.bindLong(2, entity.getAdminId());
        stmt.bindLong(3, entity.getStoreId());

        String adminName = entity.getAdminName();
        if (adminName != null) {
            stmt.bindString(4, adminName);
        }

        String adminHeadimg = entity.getAdminHeadimg();
        if (adminHeadimg != null) {
            stmt.bindString(5, adminHeadimg);
        }
        stmt.bindLong(6, entity.getMemberId());

        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(7, memberName);
        }

        String memberHeadimg = entity.getMemberHeadimg();
        if (memberHeadimg != null) {
            stmt.bindString(8, memberHeadimg);
        }
        // The int fields sendType, messageType and sendState go through bindLong, widened without
        // loss.
        stmt.bindLong(9, entity.getSendType());

        String textContent = entity.getTextContent();
        if (textContent != null) {
            stmt.bindString(10, textContent);
        }

        String imagePicUrl = entity.getImagePicUrl();
        if (imagePicUrl != null) {
            stmt.bindString(11, imagePicUrl);
        }

        String imageMediaId = entity.getImageMediaId();
        if (imageMediaId != null) {
            stmt.bindString(12, imageMediaId);
        }

        String linkTitle = entity.getLinkTitle();
        if (linkTitle != null) {
            stmt.bindString(13, linkTitle);
        }

        String linkDescription = entity.getLinkDescription();
        if (linkDescription != null) {
            stmt.bindString(14, linkDescription);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(15, linkUrl);
        }
        stmt.bindLong(16, entity.getMessageType());
        // createTime is the column ChatDBManager sorts by.
        stmt.bindLong(17, entity.getCreateTime());

        String imageLocal = entity.getImageLocal();
        if (imageLocal != null) {
            stmt.bindString(18, imageLocal);
        }
        // Parameter 19 is the last one and must stay equal to the column count in createTable.
        stmt.bindLong(19, entity.getSendState());
    }

    /**
     * Same binding as the DatabaseStatement version, for the raw SQLiteStatement path. Both must
     * change together, or the two paths would store different rows for the same entity.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getAdminId());
        stmt.bindLong(3, entity.getStoreId());

        String adminName = entity.getAdminName();
        if (adminName != null) {
            stmt.bindString(4, adminName);
        }

        String adminHeadimg = entity.getAdminHeadimg();
        if (adminHeadimg != null) {
            stmt.bindString(5, adminHeadimg);
        }
        stmt.bindLong(6, entity.getMemberId());

        String memberName = entity.getMemberName();
        if (memberName != null) {
            stmt.bindString(7, memberName);
        }

        String memberHeadimg = entity.getMemberHeadimg();
        if (memberHeadimg != null) {
            stmt.bindString(8, memberHeadimg);
        }
        stmt.bindLong(9, entity.getSendType());

        String textContent = entity.getTextContent();
        if (textContent != null) {
            stmt.bindString(10, textContent);
        }

        String imagePicUrl = entity.getImagePicUrl();
        if (imagePicUrl != null) {
            stmt.bindString(11, imagePicUrl);
        }

        String imageMediaId = entity.getImageMediaId();
        if (imageMediaId != null) {
            stmt.bindString(12, imageMediaId);
        }

        String linkTitle = entity.getLinkTitle();
        if (linkTitle != null) {
            stmt.bindString(13, linkTitle);
        }

        String linkDescription = entity.getLinkDescription();
        if (linkDescription != null) {
            stmt.bindString(14, linkDescription);
        }

        String linkUrl = entity.getLinkUrl();
        if (linkUrl != null) {
            stmt.bindString(15, linkUrl);
        }
        stmt.bindLong(16, entity.getMessageType());
        stmt.bindLong(17, entity.getCreateTime());

        String imageLocal = entity.getImageLocal();
        if (imageLocal != null) {
            stmt.bindString(18, imageLocal);
        }
        stmt.bindLong(19, entity.getSendState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset lets the key be read from a cursor whose entity columns start at a later
        // position. A NULL _id reads as null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatMessageBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the ChatMessageBean constructor order, which equals column order. The
        // primitive columns are read without a null check because the table declares them NOT
        // NULL.
        ChatMessageBean entity = new ChatMessageBean( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // adminId
                cursor.getLong(offset + 2), // storeId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // adminName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // adminHeadimg
                cursor.getLong(offset + 5), // memberId
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // memberName
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // memberHeadimg
                cursor.getInt(offset + 8), // sendType
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // textContent
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // imagePicUrl
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // imageMediaId
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // linkTitle
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // linkDescription
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // linkUrl
                cursor.getInt(offset + 15), // messageType
                cursor.getLong(offset + 16), // createTime
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // imageLocal
                cursor.getInt(offset + 18) // sendState
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatMessageBean entity, int offset) {
        // Overwrites every field of an existing object in place with the row's values, including
        // the id, using the same column mapping as the constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdminId(cursor.getLong(offset + 1));
        entity.setStoreId(cursor.getLong(offset + 2));
        entity.setAdminName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAdminHeadimg(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMemberId(cursor.getLong(offset + 5));
        entity.setMemberName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMemberHeadimg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSendType(cursor.getInt(offset + 8));
        entity.setTextContent(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setImagePicUrl(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setImageMediaId(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setLinkTitle(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setLinkDescription(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setLinkUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setMessageType(cursor.getInt(offset + 15));
        entity.setCreateTime(cursor.getLong(offset + 16));
        entity.setImageLocal(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSendState(cursor.getInt(offset + 18));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessageBean entity, long rowId) {
        // Because _id aliases the rowid, the row id returned by the insert is the primary key, and
        // storing it gives the caller's object its new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessageBean entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageBean entity) {
        // The entity must be non-null here. An entity with no id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the DAO write the generated id back into the entity through
        // updateKeyAfterInsert after an insert.
        return true;
    }

    /**
     * Properties of entity ChatMessageBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, through the fourth argument true, and it maps to
         * the _id column. Each Property's ordinal is its column index and its cursor offset.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AdminId = new Property(1, long.class, "adminId", false, "ADMIN_ID");
        /**
         * StoreId and MemberId are the two filters ChatDBManager applies together.
         */
        public final static Property StoreId = new Property(2, long.class, "storeId", false, "STORE_ID");
        public final static Property AdminName = new Property(3, String.class, "adminName", false, "ADMIN_NAME");
        public final static Property AdminHeadimg = new Property(4, String.class, "adminHeadimg", false, "ADMIN_HEADIMG");
        public final static Property MemberId = new Property(5, long.class, "memberId", false, "MEMBER_ID");
        public final static Property MemberName = new Property(6, String.class, "memberName", false, "MEMBER_NAME");
        public final static Property MemberHeadimg = new Property(7, String.class, "memberHeadimg", false, "MEMBER_HEADIMG");
        public final static Property SendType = new Property(8, int.class, "sendType", false, "SEND_TYPE");
        public final static Property TextContent = new Property(9, String.class, "textContent", false, "TEXT_CONTENT");
        public final static Property ImagePicUrl = new Property(10, String.class, "imagePicUrl", false, "IMAGE_PIC_URL");
        public final static Property ImageMediaId = new Property(11, String.class, "imageMediaId", false, "IMAGE_MEDIA_ID");
        public final static Property LinkTitle = new Property(12, String.class, "linkTitle", false, "LINK_TITLE");
        public final static Property LinkDescription = new Property(13, String.class, "linkDescription", false, "LINK_DESCRIPTION");
        public final static Property LinkUrl = new Property(14, String.class, "linkUrl", false, "LINK_URL");
        public final static Property MessageType = new Property(15, int.class, "messageType", false, "MESSAGE_TYPE");
        /**
         * CreateTime followed by Id is the sort order ChatDBManager uses for paging.
         */
        public final static Property CreateTime = new Property(16, long.class, "createTime", false, "CREATE_TIME");
        public final static Property ImageLocal = new Property(17, String.class, "imageLocal", false, "IMAGE_LOCAL");
        public final static Property SendState = new Property(18, int.class, "sendState", false, "SEND_STATE");
    }
}
