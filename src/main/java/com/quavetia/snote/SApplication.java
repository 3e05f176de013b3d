/*
 * Holds the running Application as a static instance along with the database session. initDatabase
 * must run before getDaoSession, which returns null until then; SplashActivity.initApp makes that
 * call before any query.
 */
package com.quavetia.snote;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.quavetia.snote.db.SNotesDaoMaster;
import com.quavetia.snote.db.SNotesDaoSession;
import com.zxy.tiny.Tiny;

public class SApplication extends Application {

    private static SApplication instance;
    private SNotesDaoMaster.DevOpenHelper openHelper;
    private SNotesDaoSession daoSession;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Tiny.getInstance().init(this);
    }

    public static SApplication getInstance() {
        return instance;
    }

    public final void initDatabase(){
        // Opens or creates "snote.db"; calling this again replaces both the helper and the
        // session.
        openHelper = new SNotesDaoMaster.DevOpenHelper(this, "snote.db");
        SQLiteDatabase db = openHelper.getWritableDatabase();
        daoSession = new SNotesDaoMaster(db).newSession();
    }

    public final SNotesDaoSession getDaoSession(){
        return daoSession;
    }
}
