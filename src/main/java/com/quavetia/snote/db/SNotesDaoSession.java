/*
 * Holds the one SNotes DAO for a database session, built from the DAO configuration that
 * SNotesDaoMaster registers.
 */
package com.quavetia.snote.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class SNotesDaoSession extends AbstractDaoSession {

    private final SNotesDao sNotesDao;

    private final DaoConfig sNotesDaoConfig;

    public SNotesDaoSession(Database db, IdentityScopeType type,
                            Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope and leaves the master's shared
        // configuration untouched; the lookup needs SNotesDao.class to be registered, or it
        // returns null.
        sNotesDaoConfig = daoConfigMap.get(SNotesDao.class).clone();
        sNotesDaoConfig.initIdentityScope(type);

        sNotesDao = new SNotesDao(sNotesDaoConfig, this);

        registerDao(SNotes.class, sNotesDao);
    }

    public final SNotesDao getSNotesDao() {
        return sNotesDao;
    }

}
