/*
 * Maps VideoParse objects to rows of the VIDEO_PARSE table for greenDAO. The table has an
 * autoincrement _id key plus four text columns, and the Properties ordinals, the bind indices and
 * the cursor offsets all follow that same column order. greenDAO calls bindValues to write an
 * entity into an insert or update statement, readEntity and readKey to build objects from query
 * cursors, and updateKeyAfterInsert to copy the generated row id back. VideoParseDaoSession
 * creates the instance it hands out, using a per-session config.
 */
package com.zi.lv.style.util.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VIDEO_PARSE".
*/
public class VideoParseDao extends AbstractDao<VideoParse, Long> {

    public static final String TABLENAME = "VIDEO_PARSE";

    /**
     * Properties of entity VideoParse.<br/>
     * Can be used for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag maps the id field to the _id column; each later
         * ordinal matches its column position, so videoSource is column 4 and bind index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property VideoName = new Property(1, String.class, "videoName", false, "VIDEO_NAME");
        public final static Property VideoPath = new Property(2, String.class, "videoPath", false, "VIDEO_PATH");
        public final static Property VideoCover = new Property(3, String.class, "videoCover", false, "VIDEO_COVER");
        public final static Property VideoSource = new Property(4, String.class, "videoSource", false, "VIDEO_SOURCE");
    }


    public VideoParseDao(DaoConfig config, VideoParseDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO_PARSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"VIDEO_NAME\" TEXT," + // 1: videoName
                "\"VIDEO_PATH\" TEXT," + // 2: videoPath
                "\"VIDEO_COVER\" TEXT," + // 3: videoCover
                "\"VIDEO_SOURCE\" TEXT);"); // 4: videoSource
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO_PARSE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, VideoParse entity) {
        // Clearing first leaves every column whose field is null unbound, which SQLite treats as
        // NULL instead of reusing a value from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indices are 1-based, so each one is the property ordinal plus one; a null id
            // leaves _id unbound, and on insert AUTOINCREMENT then assigns it.
            stmt.bindLong(1, id);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(2, videoName);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(3, videoPath);
        }
 
        String videoCover = entity.getVideoCover();
        if (videoCover != null) {
            stmt.bindString(4, videoCover);
        }
 
        String videoSource = entity.getVideoSource();
        if (videoSource != null) {
            stmt.bindString(5, videoSource);
        }
    }

    /**
     * Binds exactly as the SQLiteStatement variant does, but through greenDAO's DatabaseStatement
     * wrapper; both variants must change together when columns change.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, VideoParse entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String videoName = entity.getVideoName();
        if (videoName != null) {
            stmt.bindString(2, videoName);
        }
 
        String videoPath = entity.getVideoPath();
        if (videoPath != null) {
            stmt.bindString(3, videoPath);
        }
 
        String videoCover = entity.getVideoCover();
        if (videoCover != null) {
            stmt.bindString(4, videoCover);
        }
 
        String videoSource = entity.getVideoSource();
        if (videoSource != null) {
            stmt.bindString(5, videoSource);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0; SQL NULL becomes a null Long instead of 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    protected VideoParse readEntity(Cursor cursor, int offset) {
        VideoParse entity = new VideoParse();
        // Delegates to the filling overload, so building a new object and refreshing an existing
        // one read columns the same way.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, VideoParse entity, int offset) {
        // offset is where this entity's columns start in the cursor row, so the columns are read
        // from offset to offset + 4, and NULL values become null fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setVideoName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVideoPath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVideoCover(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVideoSource(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    public Long getKey(VideoParse entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    protected final Long updateKeyAfterInsert(VideoParse entity, long rowId) {
        // Copies the row id that SQLite generated into the entity, so later updates and deletes
        // can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(VideoParse entity) {
        // An entity without an id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update existing rows of this table.
        return true;
    }

}
