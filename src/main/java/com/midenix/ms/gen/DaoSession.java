package com.midenix.ms.gen;

import com.midenix.ms.entity.Video;

import i.c.b.c_2;
import i.c.b.j.d_2;
import i.c.b.k.a_2;

import java.util.Map;

public class DaoSession extends c_2 {

    public final a_2 videoDaoConfig;

    public final VideoDao videoDao;

    public DaoSession(i.c.b.i.a_2 db, d_2 type,
                      Map<Class<? extends i.c.b.a_2<?, ?>>, a_2>
                              daoConfigMap) {
        super(db);

        // A missing VideoDao entry in daoConfigMap makes get return null and throw
        // NullPointerException here.
        videoDaoConfig = daoConfigMap.get(VideoDao.class).clone();
        videoDaoConfig.a(type);

        videoDao = new VideoDao(videoDaoConfig, this);

        registerDao(Video.class, videoDao);
    }

    /**
     * Acts only on the Video config. Any DAO added later needs its own call here.
     */
    public void clear() {
        videoDaoConfig.e();
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

}
