package com.quavetia.snote.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public final class SNotesDaoMaster extends AbstractDaoMaster {
    /**
     * Bumping this makes OpenHelper run onUpgrade, which for DevOpenHelper drops every table and
     * its data.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db) {
        SNotesDao.createTable(db);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db) {
        SNotesDao.dropTable(db);
    }

    /** Drops all tables on upgrade and recreates them. */
    public static final class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public final void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db);
            onCreate(db);
        }
    }

    /**
     * Passes SCHEMA_VERSION to the database helper, which compares it with the stored version to
     * choose onCreate or onUpgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db);
        }
    }

    /** Creates a new DAO master for a SQLiteDatabase */
    public SNotesDaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /** Creates a new DAO master for the given database (which will be its delegate) */
    private SNotesDaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registering fills daoConfigMap; sessions look up SNotesDao's config there, so a DAO not
        // registered here cannot be used by a session.
        registerDaoClass(SNotesDao.class);
    }

    public final SNotesDaoSession createSession() {
        // The default session uses a session identity scope, so loading the same key again returns
        // the same cached entity object.
        return new SNotesDaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public final SNotesDaoSession newSession() {
        return createSession();
    }

    @Override
    public final SNotesDaoSession newSession(IdentityScopeType type) {
        return new SNotesDaoSession(db, type, daoConfigMap);
    }

}
