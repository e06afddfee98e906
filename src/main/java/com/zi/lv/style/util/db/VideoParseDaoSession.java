/*
 * Holds one VideoParseDao for a single session, built from a clone of the master's config with its
 * own identity scope, and registers it for VideoParse entities.
 */
package com.zi.lv.style.util.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class VideoParseDaoSession extends AbstractDaoSession {

    private final VideoParseDao videoParseDao;

    private final DaoConfig videoParseDaoConfig;

    public VideoParseDaoSession(Database db, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);
 
        // Cloning keeps the identity scope set on the next line private to this session, so the
        // master's shared config stays unchanged.
        videoParseDaoConfig = daoConfigMap.get(VideoParseDao.class).clone();
        videoParseDaoConfig.initIdentityScope(identityScopeType);
 
        videoParseDao = new VideoParseDao(videoParseDaoConfig, this);
 
        // Lets the session's generic entity operations find this DAO for VideoParse.
        registerDao(VideoParse.class, videoParseDao);
    }
 
    public VideoParseDao getVideoParseDao() {
        return videoParseDao;
    }

}
