/*
 * Entry point for the VIDEO_PARSE database at schema version 2. The open helpers create the table
 * on a new database, and the DevOpenHelper variant rebuilds it empty on any version upgrade, which
 * discards stored rows. A master wraps an open database, registers VideoParseDao, and hands out
 * VideoParseDaoSession objects built from its DAO configurations.
 */
package com.zi.lv.style.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 2): knows all DAOs.
*/
public class VideoParseDaoMaster extends AbstractDaoMaster {
    /**
     * Passed to the open helper and to the base master; raising it sends an existing database
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 2;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        VideoParseDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VideoParseDao.dropTable(db, ifExists);
    }
    
    public static abstract class VideoParseOpenHelper extends DatabaseOpenHelper {
        public VideoParseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Uses false because a fresh database has no table yet, so a plain CREATE TABLE is
            // enough.
            createAllTables(db, false);
        }
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends VideoParseOpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps a missing table from failing the upgrade; onCreate(db) then recreates the
            // empty table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public VideoParseDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public VideoParseDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds the DaoConfig that each new session clones for its own
        // VideoParseDao.
        registerDaoClass(VideoParseDao.class);
    }

    public VideoParseDaoSession newSession() {
        // Defaults to session identity scope, so within one session the same row maps to the same
        // VideoParse object.
        return new VideoParseDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public VideoParseDaoSession newSession(IdentityScopeType type) {
        return new VideoParseDaoSession(db, type, daoConfigMap);
    }

}
