/*
 * Shared greenDAO access point for Video records stored in the video.db database. getInstance
 * creates the one instance with double-checked locking on the volatile field. The constructor
 * opens a writable database, builds a session and keeps its VideoDao, which the delete, insert and
 * update helpers then use directly.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.midenix.ms.entity.Video;
import com.midenix.ms.gen.DaoMaster;
import com.midenix.ms.gen.DaoSession;
import com.midenix.ms.gen.VideoDao;

import org.greenrobot.greendao.query.QueryBuilder;

public class VideoDatabase {
    public static volatile VideoDatabase instance;
    public DaoMaster.DevOpenHelper openHelper;
    public DaoSession daoSession;
    public DaoMaster daoMaster;
    public VideoDao videoDao;
    public Context context;

    public VideoDatabase(Context context) {
        this.context = context;
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes,
        // so stored videos do not survive a schema upgrade.
        openHelper = new DaoMaster.DevOpenHelper(context, "video.db", null);
        daoMaster = new DaoMaster(getWritableDb());
        daoSession = daoMaster.newSession();
        videoDao = daoSession.getVideoDao();
    }

    public static VideoDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoDatabase.class) {
                if (instance == null) {
                    // The context from the first call is kept for the life of the instance;
                    // contexts passed on later calls are ignored.
                    instance = new VideoDatabase(context);
                }
            }
        }
        return instance;
    }

    /**
     * Recreates the helper if it has been set to null, so a database can still be opened.
     */
    public final SQLiteDatabase getWritableDb() {
        if (openHelper == null) {
            openHelper = new DaoMaster.DevOpenHelper(context, "video.db", null);
        }
        return openHelper.getWritableDatabase();
    }

    public void delete(String path) {
        QueryBuilder<Video> queryBuilder = videoDao.queryBuilder();
        queryBuilder.where(VideoDao.Properties.Path.eq(path));
        // Matching rows are deleted in SQL without detaching cached entities, so Video objects
        // already loaded stay in the session.
        queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteAll() {
        videoDao.queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public long insert(Video video) {
        // Returns the row id that greenDAO assigns to the new record.
        return videoDao.insert(video);
    }

    public void update(Video video) {
        QueryBuilder<Video> queryBuilder = videoDao.queryBuilder();
        queryBuilder.where(VideoDao.Properties.Id.eq(video.getId()));
        // When no row has this id the update is skipped and nothing is reported to the caller.
        Video existing = queryBuilder.build().unique();
        if (existing != null) {
            videoDao.update(video);
        }
    }
}
