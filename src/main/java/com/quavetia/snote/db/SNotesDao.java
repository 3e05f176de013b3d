/*
 * Maps SNotes objects to rows of the SNOTES table through greenDAO's AbstractDao. bindValues
 * writes an entity's fields into a prepared statement, readEntity builds or refills an entity from
 * a cursor, and createTable and dropTable manage the schema. Three numberings must stay aligned,
 * all in the column order of the CREATE TABLE text: statement parameters 1 to 14, cursor offsets 0
 * to 13 after the row's start offset, and Property ordinals 0 to 13. The four list fields pass
 * through InoteBeanConverter instances, which turn a list into a string for storage and turn the
 * string back into a list on reading.
 */
package com.quavetia.snote.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.quavetia.snote.bean.SnoteBean;
import com.quavetia.snote.db.converter.InoteBeanConverter;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * <b>description</b>:<br/>
 * SNote数据库Dao
 */
public class SNotesDao extends AbstractDao<SNotes, Long> {

    public static final String TABLENAME = "SNOTES";
    /**
     * There is one converter per list column, and each is used only for its own column, in both
     * directions.
     */
    private final InoteBeanConverter txtListConverter = new InoteBeanConverter();
    private final InoteBeanConverter imgListConverter = new InoteBeanConverter();
    private final InoteBeanConverter recordListConverter = new InoteBeanConverter();
    private final InoteBeanConverter inoteListConverter = new InoteBeanConverter();

    /**
     * The android SQLiteStatement variant; it binds exactly like the DatabaseStatement overload
     * below, so any column change must be made in both.
     */
    protected void bindValues(SQLiteStatement stmt, SNotes entity) {
        // Statements are reused, so this clear matters: a field that is null on this entity is
        // skipped below, and without the clear its parameter would keep the previous entity's
        // value instead of NULL.
        stmt.clearBindings();

        Long noteId = entity.getNoteId();
        // A null id is left unbound so the AUTOINCREMENT key lets SQLite pick the id; an id that
        // is set is written as given.
        if (noteId != null) {
            stmt.bindLong(1, noteId);
        }
        // No null check here: both time columns are NOT NULL and bindString throws
        // IllegalArgumentException on null, so the entity must carry both times.
        stmt.bindString(2, entity.getFirstEditTime());
        stmt.bindString(3, entity.getLastEditTime());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }

        List<SnoteBean.InoteBean> txtLists = entity.getTxtList();
        if (txtLists != null) {
            // A non-null list, even an empty one, is passed to the converter and stored as its
            // string; a null list leaves the column NULL.
            stmt.bindString(5, txtListConverter.convertToString(txtLists));
        }

        List<SnoteBean.InoteBean> imgLists = entity.getImgList();
        if (imgLists != null) {
            stmt.bindString(6, imgListConverter.convertToString(imgLists));
        }
        List<SnoteBean.InoteBean> recordLists = entity.getRecordList();
        if (recordLists != null) {
            stmt.bindString(7, recordListConverter.convertToString(recordLists));
        }
        List<SnoteBean.InoteBean> inoteLists = entity.getInoteList();
        if (inoteLists != null) {
            stmt.bindString(8, inoteListConverter.convertToString(inoteLists));
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
        String fileDir = entity.getFileDir();
        if (fileDir != null) {
            stmt.bindString(10, fileDir);
        }
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(11, color);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
        String isRecycle = entity.getIsRecycle();
        if (isRecycle != null) {
            stmt.bindString(13, isRecycle);
        }
        String stickTime = entity.getStickTime();
        if (stickTime != null) {
            stmt.bindString(14, stickTime);
        }
    }

    /**
     * Same bindings as the SQLiteStatement form, used when greenDAO works through its Database
     * wrapper; parameter n holds Properties ordinal n-1, so label is parameter 9 and ordinal 8.
     */
    protected void bindValues(DatabaseStatement stmt, SNotes entity) {
        stmt.clearBindings();

        Long noteId = entity.getNoteId();
        if (noteId != null) {
            stmt.bindLong(1, noteId);
        }
        stmt.bindString(2, entity.getFirstEditTime());
        stmt.bindString(3, entity.getLastEditTime());

        String text = entity.getText();
        if (text != null) {
            stmt.bindString(4, text);
        }
        List<SnoteBean.InoteBean> txtLists = entity.getTxtList();
        if (txtLists != null) {
            stmt.bindString(5, txtListConverter.convertToString(txtLists));
        }
        List<SnoteBean.InoteBean> imgLists = entity.getImgList();
        if (imgLists != null) {
            stmt.bindString(6, imgListConverter.convertToString(imgLists));
        }
        List<SnoteBean.InoteBean> recordLists = entity.getRecordList();
        if (recordLists != null) {
            stmt.bindString(7, recordListConverter.convertToString(recordLists));
        }
        List<SnoteBean.InoteBean> inoteLists = entity.getInoteList();
        if (inoteLists != null) {
            stmt.bindString(8, inoteListConverter.convertToString(inoteLists));
        }
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(9, label);
        }
        String fileDir = entity.getFileDir();
        if (fileDir != null) {
            stmt.bindString(10, fileDir);
        }
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(11, color);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(12, title);
        }
        String isRecycle = entity.getIsRecycle();
        if (isRecycle != null) {
            stmt.bindString(13, isRecycle);
        }
        String stickTime = entity.getStickTime();
        if (stickTime != null) {
            stmt.bindString(14, stickTime);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this DAO's columns start in the cursor row, 0 for a plain query on this
        // table, so the key is the first of them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity, with column offset+k feeding the k-th constructor argument; with offset
     * 0, title comes from column 11 and stickTime from column 13. The two time columns skip the
     * isNull check because the schema marks them NOT NULL.
     */
    public SNotes readEntity(Cursor cursor, int offset) {
        SNotes entity = new SNotes(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // noteId
                cursor.getString(offset + 1), // firstEditTime
                cursor.getString(offset + 2), // lastEditTime
                cursor.isNull(offset + 3) ? null : (cursor.getString(offset + 3)),
                cursor.isNull(offset + 4) ? null : (txtListConverter.convertToList(cursor.getString(offset + 4))), // txtList
                cursor.isNull(offset + 5) ? null : (imgListConverter.convertToList(cursor.getString(offset + 5))),
                cursor.isNull(offset + 6) ? null : (recordListConverter.convertToList(cursor.getString(offset + 6))),
                cursor.isNull(offset + 7) ? null : (inoteListConverter.convertToList(cursor.getString(offset + 7))),
                cursor.isNull(offset + 8) ? null : (cursor.getString(offset + 8)), // label
                cursor.isNull(offset + 9) ? null : (cursor.getString(offset + 9)), // fileDir
                cursor.isNull(offset + 10) ? null : (cursor.getString(offset + 10)), // color
                cursor.isNull(offset + 11) ? null : (cursor.getString(offset + 11)),// title
                cursor.isNull(offset + 12) ? null : (cursor.getString(offset + 12)), // isRecycle
                cursor.isNull(offset + 13) ? null : (cursor.getString(offset + 13)) // stickTime
        );
        return entity;
    }

    /**
     * Refills an existing entity in place with the same column-to-field mapping as the constructor
     * form; a NULL list column becomes a null list, not an empty one.
     */
    public void readEntity(Cursor cursor, SNotes entity, int offset) {
        entity.setNoteId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // As in the constructor form, the NOT NULL time columns are read without an isNull check.
        entity.setFirstEditTime(cursor.getString(offset + 1));
        entity.setLastEditTime(cursor.getString(offset + 2));
        entity.setText(cursor.isNull(offset + 3) ? null : (cursor.getString(offset + 3)));
        entity.setTxtList(cursor.isNull(offset + 4) ? null : (txtListConverter.convertToList(cursor.getString(offset + 4))));
        entity.setImgList(cursor.isNull(offset + 5) ? null : (imgListConverter.convertToList(cursor.getString(offset + 5))));
        entity.setRecordList(cursor.isNull(offset + 6) ? null : (recordListConverter.convertToList(cursor.getString(offset + 6))));
        entity.setInoteList(cursor.isNull(offset + 7) ? null : (inoteListConverter.convertToList(cursor.getString(offset + 7))));
        entity.setLabel(cursor.isNull(offset + 8) ? null : (cursor.getString(offset + 8)));
        entity.setFileDir(cursor.isNull(offset + 9) ? null : (cursor.getString(offset + 9)));
        entity.setColor(cursor.isNull(offset + 10) ? null : (cursor.getString(offset + 10)));
        entity.setTitle(cursor.isNull(offset + 11) ? null : (cursor.getString(offset + 11)));
        entity.setIsRecycle(cursor.isNull(offset + 12) ? null : (cursor.getString(offset + 12)));
        entity.setStickTime(cursor.isNull(offset + 13) ? null : (cursor.getString(offset + 13)));
    }

    @Override
    protected Long updateKeyAfterInsert(SNotes entity, long rowId) {
        entity.setNoteId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SNotes entity) {
        if (entity != null) {
            return entity.getNoteId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SNotes entity) {
        return entity.getNoteId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /**
     * config carries the table and property metadata greenDAO needs; both arguments go straight to
     * AbstractDao.
     */
    public SNotesDao(DaoConfig config, SNotesDaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column order here sets the parameter positions and cursor offsets used above; only _id,
     * FIRST_EDIT_TIME and LAST_EDIT_TIME have constraints, and every other column accepts NULL.
     */
    public static void createTable(Database db) {
        String sql = "CREATE TABLE " + "" +
                "\"SNOTES\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"FIRST_EDIT_TIME\" TEXT NOT NULL ," +
                "\"LAST_EDIT_TIME\" TEXT NOT NULL ," +
                "\"TEXT\" TEXT," +
                "\"TXT_LIST\" TEXT," +
                "\"IMG_LIST\" TEXT," +
                "\"RECORD_LIST\" TEXT,"+
                "\"INOTE_LIST\" TEXT," +
                "\"LABEL\" TEXT," +
                "\"FILE_DIR\" TEXT," +
                "\"COLOR\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"IS_RECYCLE\" TEXT," +
                "\"STICK_TIME\" TEXT" +
                ");";
        db.execSQL(sql);
    }

    public static void dropTable(Database db) {
        // IF EXISTS makes this do nothing, instead of failing, when the table is absent.
        String sql = "DROP TABLE IF EXISTS \"SNOTES\"";
        db.execSQL(sql);
    }

    /**
     * Column descriptors for building queries (OrderName.toSortProperty returns them for
     * ordering); each one gives ordinal, Java type, property name, primary-key flag and column
     * name.
     */
    public static class Properties {
        public static final Property idProperty = new Property(0, Long.class, "id", true, "_id");
        public static final Property firstEditTimeProperty = new Property(1, String.class, "first_edit_time", false, "FIRST_EDIT_TIME");
        public static final Property lastEditTimeProperty = new Property(2, String.class, "last_edit_time", false, "LAST_EDIT_TIME");
        public static final Property textProperty = new Property(3, String.class, "text", false, "TEXT");
        /**
         * The list columns are declared as String because they hold the converter's text, not the
         * lists themselves.
         */
        public static final Property txtListProperty = new Property(4, String.class, "txtList", false, "TXT_LIST");
        public static final Property imgListProperty = new Property(5, String.class, "imgList", false, "IMG_LIST");
        public static final Property recordListProperty = new Property(6, String.class, "recordList", false, "RECORD_LIST");
        public static final Property inoteListProperty = new Property(7, String.class, "inoteList", false, "INOTE_LIST");
        public static final Property labelProperty = new Property(8, String.class, "label", false, "LABEL");
        public static final Property fileDirProperty = new Property(9, String.class, "fileDir", false, "FILE_DIR");
        public static final Property colorProperty = new Property(10, String.class, "color", false, "COLOR");
        public static final Property titleProperty = new Property(11, String.class, "title", false, "TITLE");
        public static final Property isRecycleProperty = new Property(12, String.class, "isRecycle", false, "IS_RECYCLE");
        public static final Property stickTimeProperty = new Property(13, String.class, "stickTime", false, "STICK_TIME");

        public Properties() {
        }
    }
}
