/*
 * Maps Video objects to rows of the VIDEO table for greenDAO. Properties names each column with
 * its index, and the static createTable and dropTable build or remove the table for DaoMaster. The
 * bindValues overloads write an entity into statement parameters 1 to 9, while readEntity and
 * readKey read a cursor from a given offset. Column order must agree across all of these: index 0
 * is the key, then path, name, three integer values and three flags stored as 0 or 1. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity.
 */
package com.midenix.ms.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.midenix.ms.entity.Video;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoDao extends AbstractDao<Video, Long> {

    public static final String TABLENAME = "VIDEO";

    public static class Properties {
        /**
         * Only Id is the primary key (fourth argument true) and maps to _id; every other property
         * is a plain column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Path = new Property(1, String.class, "path", false, "PATH");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property AddTime = new Property(3, long.class, "addTime", false, "ADD_TIME");
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
        public final static Property Duration = new Property(5, long.class, "duration", false, "DURATION");
        public final static Property IsChoose = new Property(6, boolean.class, "isChoose", false, "IS_CHOOSE");
        public final static Property IsDelete = new Property(7, boolean.class, "isDelete", false, "IS_DELETE");
        public final static Property IsProjecting = new Property(8, boolean.class, "isProjecting", false, "IS_PROJECTING");
    }


    public VideoDao(DaoConfig config) {
        super(config);
    }

    public VideoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, both statements get an IF NOT EXISTS prefix, e.g. CREATE TABLE IF
        // NOT EXISTS "VIDEO", so calling this on an existing schema changes nothing; with false,
        // an existing table or index makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"VIDEO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"PATH\" TEXT," + // 1: path
                "\"NAME\" TEXT," + // 2: name
                "\"ADD_TIME\" INTEGER NOT NULL ," + // 3: addTime
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"DURATION\" INTEGER NOT NULL ," + // 5: duration
                "\"IS_CHOOSE\" INTEGER NOT NULL ," + // 6: isChoose
                "\"IS_DELETE\" INTEGER NOT NULL ," + // 7: isDelete
                "\"IS_PROJECTING\" INTEGER NOT NULL );"); // 8: isProjecting
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_VIDEO_PATH ON \"VIDEO\"" +
                " (\"PATH\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, a missing table makes execSQL fail; DaoMaster's upgrade path passes
        // true.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VIDEO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Video entity) {
        // Clearing first matters because a null id, path or name is skipped rather than bound, so
        // that parameter stays NULL instead of keeping a value from the previous entity. A NULL id
        // lets AUTOINCREMENT assign the key.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id.longValue());
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Bind positions are one-based, so column index n goes to parameter n + 1; for example,
        // addTime at index 3 binds at 4.
        stmt.bindLong(4, entity.getAddTime());
        stmt.bindLong(5, entity.getSize());
        stmt.bindLong(6, entity.getDuration());
        // Flags are stored as 1 or 0 because SQLite has no boolean type; the read methods turn any
        // nonzero value back into true.
        stmt.bindLong(7, entity.getIsChoose() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsDelete() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsProjecting() ? 1L: 0L);
    }

    /**
     * Repeats the DatabaseStatement overload for a raw Android SQLiteStatement, so a change to the
     * column layout must be made in both.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Video entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String path = entity.getPath();
        if (path != null) {
            stmt.bindString(2, path);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getAddTime());
        stmt.bindLong(5, entity.getSize());
        stmt.bindLong(6, entity.getDuration());
        stmt.bindLong(7, entity.getIsChoose() ? 1L: 0L);
        stmt.bindLong(8, entity.getIsDelete() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsProjecting() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor; a NULL key comes back as null
        // rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Video readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull before reading, while NOT NULL columns are read
        // directly; getShort(...) != 0 turns a stored 1 into true.
        Video entity = new Video( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // path
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.getLong(offset + 3), // addTime
                cursor.getLong(offset + 4), // size
                cursor.getLong(offset + 5), // duration
                cursor.getShort(offset + 6) != 0, // isChoose
                cursor.getShort(offset + 7) != 0, // isDelete
                cursor.getShort(offset + 8) != 0 // isProjecting
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Video entity, int offset) {
        // Refreshes an existing object in place instead of creating a new one, using the same
        // column layout as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddTime(cursor.getLong(offset + 3));
        entity.setSize(cursor.getLong(offset + 4));
        entity.setDuration(cursor.getLong(offset + 5));
        entity.setIsChoose(cursor.getShort(offset + 6) != 0);
        entity.setIsDelete(cursor.getShort(offset + 7) != 0);
        entity.setIsProjecting(cursor.getShort(offset + 8) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(Video entity, long rowId) {
        // rowId comes from the insert, and because _id is an INTEGER PRIMARY KEY it equals the
        // key. Storing it here lets later updates and deletes find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Video entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Video entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must not be null.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class run updates on Video entities.
        return true;
    }

}
