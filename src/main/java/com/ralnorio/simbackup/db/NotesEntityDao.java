/*
 * Connects greenDAO to the NOTES_ENTITY table, whose seven columns are an autoincrement id key,
 * three nullable text fields and three not-null integer fields. The Properties ordinals, the
 * column order in createTable, the 1-based bind positions in bindValues and the 0-based cursor
 * offsets in readEntity all follow the same order, from id through isWasted. Changing one without
 * the others would put values in the wrong columns. When an entity's id is null it is left unbound
 * so that SQLite assigns one, and updateKeyAfterInsert then writes the new row id back onto the
 * entity.
 */
package com.ralnorio.simbackup.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralnorio.simbackup.entity.NotesEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key type is Long, so a null id marks an entity that has not been inserted yet.
 */
public class NotesEntityDao extends AbstractDao<NotesEntity, Long> {
    public NotesEntityDao(DaoConfig config) {
        super(config);
    }

    public NotesEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static final String TABLENAME = "NOTES_ENTITY";

    /**
     * Each entry gives the column ordinal, Java type, property name, whether it is the primary
     * key, and the column name. The ordinal must match the column position.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Content = new Property(1, java.lang.String.class, "content", false, "CONTENT");
        public final static Property Date = new Property(2, java.lang.String.class, "date", false, "DATE");
        public final static Property Title = new Property(3, java.lang.String.class, "title", false, "TITLE");
        public final static Property Timestamp = new Property(4, long.class, "timestamp", false, "TIMESTAMP");
        public final static Property LastModify = new Property(5, long.class, "lastModify", false, "LAST_MODIFY");
        public final static Property IsWasted = new Property(6, int.class, "isWasted", false, "IS_WASTED");
    }


    /**
     * Passing true adds IF NOT EXISTS, so calling it twice is harmless. Passing false makes the
     * second call fail because the table already exists.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"NOTES_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CONTENT\" TEXT," + // 1: content
                "\"DATE\" TEXT," + // 2: date
                "\"TITLE\" TEXT," + // 3: title
                "\"TIMESTAMP\" INTEGER NOT NULL ," + // 4: timestamp
                "\"LAST_MODIFY\" INTEGER NOT NULL ," + // 5: lastModify
                "\"IS_WASTED\" INTEGER NOT NULL );"); // 6: isWasted
    }

    /**
     * Passing true adds IF EXISTS, so dropping a table that is already gone does not raise an
     * error.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTES_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NotesEntity entity) {
        // clearBindings runs first so that a null field leaves its column NULL, instead of keeping
        // a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        // The three primitive fields are always bound, since their columns are NOT NULL. Positions
        // 5, 6 and 7 match ordinals 4, 5 and 6.
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getLastModify());
        stmt.bindLong(7, entity.getIsWasted());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NotesEntity entity) {
        // This overload for Android's own SQLiteStatement must bind exactly as the
        // DatabaseStatement version does.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }

        String date = entity.getDate();
        if (date != null) {
            stmt.bindString(3, date);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        stmt.bindLong(5, entity.getTimestamp());
        stmt.bindLong(6, entity.getLastModify());
        stmt.bindLong(7, entity.getIsWasted());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null key instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public NotesEntity readEntity(Cursor cursor, int offset) {
        // offset moves the start column, for example in a row that holds other columns first. With
        // offset 3, id is read from column 3 and isWasted from column 9.
        NotesEntity entity = new NotesEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // date
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
                cursor.getLong(offset + 4), // timestamp
                cursor.getLong(offset + 5), // lastModify
                cursor.getInt(offset + 6) // isWasted
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, NotesEntity entity, int offset) {
        // Overwrites every field of the given entity with the row's values, including setting the
        // nullable ones to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDate(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.getLong(offset + 4));
        entity.setLastModify(cursor.getLong(offset + 5));
        entity.setIsWasted(cursor.getInt(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(NotesEntity entity, long rowId) {
        // Stores the row id returned by the insert as the entity's id, so later updates and
        // deletes can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(NotesEntity entity) {
        // A null entity gives a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotesEntity entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }
}
