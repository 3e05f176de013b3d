/*
 * Round-trip tests of the greenDAO note table through the application's DaoSession. The first test
 * stores a note holding a text item and an image item, then clears the identity scope so that
 * reads come back from the database. It checks that the item lists and their order survive, and
 * that an update changes the existing row rather than adding one. The second test checks that
 * SNotesQuery.queryNotes applies a lone OR condition when given no where or order clauses.
 */
package com.quavetia.snote.db;

import static org.junit.Assert.assertEquals;

import com.quavetia.snote.SApplication;
import com.quavetia.snote.bean.SnoteBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SNotesDaoTest {

    @Test
    public void insertsReadsBackAndUpdatesNoteWithItsItems() {
        // Gives each test a database to work on before the DAO is fetched.
        SApplication.getInstance().initDatabase();
        SNotesDao dao = SApplication.getInstance().getDaoSession().getSNotesDao();

        SnoteBean bean = new SnoteBean();
        SnoteBean.InoteBean txt = bean.newInoteBean(SnoteBean.InoteBean.TYPE_TXT);
        txt.setTxt("first line\nsecond");
        SnoteBean.InoteBean img = bean.newInoteBean(SnoteBean.InoteBean.TYPE_IMG);
        img.setImgPath("/sdcard/a.sjpg");
        SNotes note = new SNotes();
        note.setFirstEditTime("2026-12-18 10:00:00");
        note.setLastEditTime("2026-12-18 10:00:00");
        note.setTitle("first line");
        // An empty record list must come back with size 0.
        note.setRecordList(Collections.<SnoteBean.InoteBean>emptyList());
        note.setTxtList(Collections.singletonList(txt));
        note.setImgList(Collections.singletonList(img));
        // The mixed list holds the image before the text, and the read-back order must match, as
        // checked at index 0 and index 1.
        note.setInoteList(Arrays.asList(img, txt));
        long id = dao.insert(note);

        // detachAll drops cached entities, so load builds a new object from the stored row instead
        // of returning the same instance.
        dao.detachAll();
        SNotes read = dao.load(id);
        assertEquals("first line", read.getTitle());
        assertEquals(0, read.getRecordList().size());
        assertEquals(2, read.getInoteList().size());
        assertEquals("first line\nsecond", read.getInoteList().get(1).getTxt());
        assertEquals(SnoteBean.InoteBean.TYPE_IMG, read.getInoteList().get(0).getItemType());
        assertEquals("/sdcard/a.sjpg", read.getImgList().get(0).getImgPath());

        read.setIsRecycle("2026-12-18");
        // Only the recycle field changes; count stays 1, so update rewrote the row in place.
        dao.update(read);
        dao.detachAll();
        assertEquals("2026-12-18", dao.load(id).getIsRecycle());
        assertEquals(1, dao.count());
    }

    @Test
    public void queryKeepsASingleOrCondition() {
        SApplication.getInstance().initDatabase();
        SNotesDao dao = SApplication.getInstance().getDaoSession().getSNotesDao();
        List<SnoteBean.InoteBean> none = Collections.emptyList();
        for (String title : Arrays.asList("树", "花")) {
            dao.insert(new SNotes(null, "2026-12-18", "2026-12-18", title, none, none, none, none, null, null,
                    null, title, null, null));
        }
        // Empty where and order lists plus a single LIKE condition must still filter, returning
        // only the matching title.
        List<SNotes> found = SNotesQuery.queryNotes(new ArrayList<WhereCondition>(), new ArrayList<OrderName>(),
                Collections.singletonList(SNotesDao.Properties.titleProperty.like("%花%")));
        assertEquals(1, found.size());
        assertEquals("花", found.get(0).getTitle());
    }
}
