/*
 * Holds the greenDAO session for the notes entity: the constructor takes the NotesEntityDao
 * configuration from the given map, sets up its identity scope of the requested type, builds the
 * DAO and registers it for NotesEntity. clear empties that identity scope, dropping cached
 * entities.
 */
package com.ralnorio.simbackup.db;

import com.ralnorio.simbackup.entity.NotesEntity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig notesEntityDaoConfig;

    private final NotesEntityDao notesEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the identity scope set up on the next line specific to this session rather
        // than shared through the map.
        notesEntityDaoConfig = daoConfigMap.get(NotesEntityDao.class).clone();
        notesEntityDaoConfig.initIdentityScope(type);

        notesEntityDao = new NotesEntityDao(notesEntityDaoConfig, this);

        registerDao(NotesEntity.class, notesEntityDao);
    }
    
    public void clear() {
        notesEntityDaoConfig.clearIdentityScope();
    }

    public NotesEntityDao getNotesEntityDao() {
        return notesEntityDao;
    }

}
