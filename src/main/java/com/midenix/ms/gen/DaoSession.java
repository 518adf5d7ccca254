/*
 * Gives each session its own VideoDao. The constructor clones the registered VideoDao config so
 * each session gets its own identity cache, applies the requested scope type, builds the DAO and
 * registers it for Video.
 */
package com.midenix.ms.gen;

import com.midenix.ms.entity.Video;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig videoDaoConfig;

    public final VideoDao videoDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
                              daoConfigMap) {
        super(db);

        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.initIdentityScope(type);

        videoDao = new VideoDao(videoDaoConfig, this);

        registerDao(Video.class, videoDao);
    }

    public void clear() {
        // Empties the Video identity cache, so later loads build fresh objects from the database
        // instead of returning cached ones.
        videoDaoConfig.clearIdentityScope();
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

}
