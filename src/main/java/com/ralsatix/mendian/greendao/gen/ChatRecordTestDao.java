/*
 * Maps ChatRecordTest objects to and from rows of a two-column SQLite table through greenDAO's
 * AbstractDao. AbstractDao calls the bind methods to fill insert and update statements, and the
 * read methods to rebuild entities from a cursor. Column order is fixed: position 0 is the id in
 * "_id" and position 1 is the content. The statement indexes, cursor offsets and Properties
 * ordinals all follow that order. When an entity is inserted without an id, the row id that SQLite
 * assigns is written back into it.
 */
package com.ralsatix.mendian.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralsatix.mendian.greendao.entity.ChatRecordTest;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Maps ChatRecordTest rows in CHAT_RECORD_TEST, keyed by the nullable Long id stored in "_id".
 */
public class ChatRecordTestDao extends AbstractDao<ChatRecordTest, Long> {

    /**
     * Must stay equal to the quoted table name written into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "CHAT_RECORD_TEST";

    public ChatRecordTestDao(DaoConfig config) {
        super(config);
    }

    public ChatRecordTestDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHAT_RECORD_TEST\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CONTENT\" TEXT);"); // 1: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHAT_RECORD_TEST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChatRecordTest entity) {
        // Null fields are skipped rather than bound, so clearing first stops a reused statement
        // from keeping the previous entity's value in that slot; statement indexes are 1-based, so
        // the id goes to 1 and the content to 2.
        stmt.clearBindings();

        Long id = entity.getId();
        // An unbound id is NULL to SQLite, and a NULL written to an INTEGER PRIMARY KEY column
        // makes SQLite pick a new rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    /**
     * Same binding for the Android SQLiteStatement variant; both overloads must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChatRecordTest entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key sits at offset
        // + 0; a NULL column gives null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ChatRecordTest readEntity(Cursor cursor, int offset) {
        ChatRecordTest entity = new ChatRecordTest( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ChatRecordTest entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final Long updateKeyAfterInsert(ChatRecordTest entity, long rowId) {
        // "_id" is an INTEGER PRIMARY KEY and so an alias of the rowid, which makes rowId the
        // stored key value.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ChatRecordTest entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChatRecordTest entity) {
        // True only once an id is set, either by the caller or by updateKeyAfterInsert after an
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Properties of entity ChatRecordTest.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 match the cursor offsets and bind order; true marks the primary key and
         * the last argument is the column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
    }
}
