/*
 * Maps ChatMessageListItemInfo objects to rows of one SQLite table for greenDAO. createTable and
 * dropTable manage the schema, bindValues copies fields into the 11 statement parameters, and
 * readEntity rebuilds objects from cursor columns. Column order is the shared contract: the CREATE
 * TABLE order, the 1-based bind slots, the 0-based cursor offsets and the Properties ordinals must
 * all line up, so moving or adding a field means changing each of them together.
 */
package com.ralsatix.mendian.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsatix.mendian.model.chat.ChatMessageListItemInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class ChatMessageListItemInfoDao extends AbstractDao<ChatMessageListItemInfo, Long>{

    public static final String TABLENAME = "CHAT_MESSAGE_LIST_ITEM_INFO";

    public ChatMessageListItemInfoDao(DaoConfig config) {
        super(config);
    }

    public ChatMessageListItemInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only _id and the text columns accept NULL; the numeric fields are NOT NULL to match the
        // primitive long and int values the entity holds. Because _id is INTEGER PRIMARY KEY, a
        // row inserted with NULL there gets the next SQLite row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_MESSAGE_LIST_ITEM_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"StoreId\" INTEGER NOT NULL ," + // 1: storeId
                "\"BindPhone\" TEXT," + // 2: bindPhone
                "\"MemoName\" TEXT," + // 3: memoName
                "\"UserNickName\" TEXT," + // 4: userNickname
                "\"UserIcon\" TEXT," + // 5: userIcon
                "\"LastMessageTime\" INTEGER NOT NULL ," + // 6: lastMessageTime
                "\"LastMessageType\" INTEGER NOT NULL ," + // 7: lastMessageType
                "\"LastMessageContent\" TEXT," + // 8: lastMessageContent
                "\"UnreadCount\" INTEGER NOT NULL ," + // 9: notReadMessageCount
                "\"IS48_HOUR_BEFORE\" INTEGER NOT NULL );"); // 10: is48HourBefore
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps dropping a table that was never created from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_MESSAGE_LIST_ITEM_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills the greenDAO Database statement; it must stay identical to the SQLiteStatement
     * overload below, since either may be used depending on the statement type in play.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatMessageListItemInfo entity) {
        // The statement is reused across entities, so without clearing, a slot skipped because
        // this entity's value is null would keep the previous entity's value instead of becoming
        // NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, letting SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStoreId());

        String bindPhone = entity.getBindPhone();
        if (bindPhone != null) {
            stmt.bindString(3, bindPhone);
        }

        String memoName = entity.getMemoName();
        if (memoName != null) {
            stmt.bindString(4, memoName);
        }

        String userNickname = entity.getUserNickname();
        if (userNickname != null) {
            stmt.bindString(5, userNickname);
        }

        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(6, userIcon);
        }
        // Slots 2, 7, 8, 10 and 11 hold primitives and are bound unconditionally, matching the NOT
        // NULL columns.
        stmt.bindLong(7, entity.getLastMessageTime());
        stmt.bindLong(8, entity.getLastMessageType());

        String lastMessageContent = entity.getLastMessageContent();
        if (lastMessageContent != null) {
            stmt.bindString(9, lastMessageContent);
        }
        stmt.bindLong(10, entity.getNotReadMessageCount());
        stmt.bindLong(11, entity.getIs48HourBefore());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatMessageListItemInfo entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStoreId());

        String bindPhone = entity.getBindPhone();
        if (bindPhone != null) {
            stmt.bindString(3, bindPhone);
        }

        String memoName = entity.getMemoName();
        if (memoName != null) {
            stmt.bindString(4, memoName);
        }

        String userNickname = entity.getUserNickname();
        if (userNickname != null) {
            stmt.bindString(5, userNickname);
        }

        String userIcon = entity.getUserIcon();
        if (userIcon != null) {
            stmt.bindString(6, userIcon);
        }
        stmt.bindLong(7, entity.getLastMessageTime());
        stmt.bindLong(8, entity.getLastMessageType());

        String lastMessageContent = entity.getLastMessageContent();
        if (lastMessageContent != null) {
            stmt.bindString(9, lastMessageContent);
        }
        stmt.bindLong(10, entity.getNotReadMessageCount());
        stmt.bindLong(11, entity.getIs48HourBefore());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the entity's first column, so it is read at offset itself; a NULL _id yields
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public ChatMessageListItemInfo readEntity(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row, so with offset 3 the id
        // comes from column 3 and is48HourBefore from column 13. Only the nullable columns are
        // checked with isNull, so a NULL id or text stays null.
        ChatMessageListItemInfo entity = new ChatMessageListItemInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // storeId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // bindPhone
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // memoName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userNickname
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userIcon
                cursor.getLong(offset + 6), // lastMessageTime
                cursor.getInt(offset + 7), // lastMessageType
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // lastMessageContent
                cursor.getInt(offset + 9), // notReadMessageCount
                cursor.getInt(offset + 10) // is48HourBefore
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChatMessageListItemInfo entity, int offset) {
        // Refills an existing object in place, reading the same columns at the same offsets as the
        // constructor call above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStoreId(cursor.getLong(offset + 1));
        entity.setBindPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMemoName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUserNickname(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLastMessageTime(cursor.getLong(offset + 6));
        entity.setLastMessageType(cursor.getInt(offset + 7));
        entity.setLastMessageContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setNotReadMessageCount(cursor.getInt(offset + 9));
        entity.setIs48HourBefore(cursor.getInt(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatMessageListItemInfo entity, long rowId) {
        // Writes the row id SQLite assigned back into the entity, so inserting an object with a
        // null id that lands in row 7 leaves getId returning 7 and hasKey true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatMessageListItemInfo entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatMessageListItemInfo entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports the entity as mutable; every column has a setter, which the in-place readEntity
        // relies on.
        return true;
    }

    /**
     * Properties of entity ChatMessageListItemInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the column index, Java type, field name, primary-key flag and SQL
         * column name; the index must equal the column's position in CREATE TABLE and in
         * readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StoreId = new Property(1, long.class, "storeId", false, "StoreId");
        public final static Property BindPhone = new Property(2, String.class, "bindPhone", false, "BindPhone");
        public final static Property MemoName = new Property(3, String.class, "memoName", false, "MemoName");
        public final static Property UserNickname = new Property(4, String.class, "userNickname", false, "UserNickName");
        public final static Property UserIcon = new Property(5, String.class, "userIcon", false, "UserIcon");
        public final static Property LastMessageTime = new Property(6, long.class, "lastMessageTime", false, "LastMessageTime");
        public final static Property LastMessageType = new Property(7, int.class, "lastMessageType", false, "LastMessageType");
        public final static Property LastMessageContent = new Property(8, String.class, "lastMessageContent", false, "LastMessageContent");
        /**
         * The field notReadMessageCount is stored in a column named UnreadCount; conditions built
         * from this Property use the column name.
         */
        public final static Property NotReadMessageCount = new Property(9, int.class, "notReadMessageCount", false, "UnreadCount");
        public final static Property Is48HourBefore = new Property(10, int.class, "is48HourBefore", false, "IS48_HOUR_BEFORE");
    }
}
