package com.midenix.ms.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import i.c.b.b_2;
import i.c.b.i.g_2;
import i.c.b.j.d_2;

public class DaoMaster extends b_2 {
    /**
     * DevOpenHelper.onUpgrade handles any version change by dropping VIDEO and recreating it
     * empty. Raising this number discards every stored video.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * VIDEO is the only table, so this and dropAllTables touch nothing else.
     */
    public static void createAllTables(i.c.b.i.a_2 db, boolean ifNotExists) {
        VideoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(i.c.b.i.a_2 db, boolean ifExists) {
        VideoDao.dropTable(db, ifExists);
    }

    /**
     * Builds a new DevOpenHelper and master on every call, so callers wanting one shared database
     * should keep the returned session.
     */
    public static DaoSession newDevSession(Context context, String name) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, name);
        i.c.b.i.a_2 db = helper.getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new g_2(db));
    }

    public DaoMaster(i.c.b.i.a_2 db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up VideoDao's entry in daoConfigMap. Every DAO a session uses must be
        // registered here.
        registerDaoClass(VideoDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, d_2.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(d_2 type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends i.c.b.i.b_2 {

        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(i.c.b.i.a_2 db) {
            // Passes false, so the CREATE statements carry no IF NOT EXISTS. They fail if VIDEO or
            // its index already exists.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(i.c.b.i.a_2 db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // The drop must come first, because onCreate creates without IF NOT EXISTS and would
            // fail on the old table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
