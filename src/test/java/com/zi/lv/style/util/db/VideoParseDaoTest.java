/*
 * Checks the greenDAO classes for VideoParse against Robolectric's SQLite: a new database gets the
 * table and round-trips all four text fields, and a database at an older schema version has its
 * table dropped and rebuilt when opened.
 */
package com.zi.lv.style.util.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoParseDaoTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private VideoParseDao dao(Database db) {
        // A new session on each call gives a new identity scope, so load cannot hand back the
        // object that insert cached.
        return new VideoParseDaoMaster(db).newSession().getVideoParseDao();
    }

    private VideoParse insertAndLoad(Database db) {
        VideoParse v = new VideoParse();
        v.setVideoName("clip");
        v.setVideoPath("/v/clip.mp4");
        v.setVideoCover("/v/clip.jpg");
        v.setVideoSource("web");
        long id = dao(db).insert(v);
        // insert must write the generated key back into the entity.
        assertEquals(Long.valueOf(id), v.getId());
        VideoParse back = dao(db).load(id);
        // A distinct object shows the fields below were read back from the table rather than from
        // memory.
        assertNotSame(v, back);
        return back;
    }

    @Test
    public void createsTableInsertsAndLoadsByKey() {
        Database db = new VideoParseDaoMaster.DevOpenHelper(ctx, "vp.db", null).getWritableDb();
        VideoParse back = insertAndLoad(db);
        assertEquals("clip /v/clip.mp4 /v/clip.jpg web",
                back.getVideoName() + " " + back.getVideoPath() + " " + back.getVideoCover() + " " + back.getVideoSource());
    }

    @Test
    public void upgradeDropsAndRecreatesTheTable() {
        // Builds an old-style table with only two columns and one row, marked as version 1, then
        // closes it so the helper opens it fresh.
        SQLiteDatabase old = ctx.openOrCreateDatabase("up.db", 0, null);
        old.execSQL("CREATE TABLE VIDEO_PARSE (_id INTEGER PRIMARY KEY, VIDEO_NAME TEXT)");
        old.execSQL("INSERT INTO VIDEO_PARSE (VIDEO_NAME) VALUES (?)", new Object[]{"old"});
        old.setVersion(1);
        old.close();
        Database db = new VideoParseDaoMaster.DevOpenHelper(ctx, "up.db", null).getWritableDb();
        // An empty table shows the old row was dropped, and a successful insert and load of every
        // field shows the table was recreated with all current columns.
        assertEquals(0, dao(db).count());
        assertEquals("web", insertAndLoad(db).getVideoSource());
    }
}
