/*
 * Stores CataloguesBean objects in the catalogues_bean table of the RoomDatabase passed to the
 * constructor, and loads them back. The constructor builds three reusable statement holders on
 * that database: an insert adapter, an update adapter keyed on bookId, and a delete-by-bookId
 * statement, each giving its SQL through createQuery. insert runs the insert adapter over every
 * given bean inside one transaction. getByBookId runs its own pooled SELECT and copies the first
 * matching row into a new bean. The bind methods and the cursor reads must share one column order
 * and one 0/1 encoding for booleans, so a column added to one needs adding to the others.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Holds the database and the statement holders in public final fields, so they are fixed once the
 * constructor returns.
 */
public final class CataloguesDaoImpl implements CataloguesDao {
    /**
     * Database on which every statement and query here runs; it also owns the transaction opened
     * by insert.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CataloguesBean> __insertAdapterOfCataloguesBean;

    public final EntityDeletionOrUpdateAdapter<CataloguesBean> __updateAdapterOfCataloguesBean;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

    /**
     * Only creates the holders; each one supplies its SQL through createQuery when the holder asks
     * for it.
     */
    public CataloguesDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfCataloguesBean = new EntityInsertionAdapter<CataloguesBean>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that clashes on a unique or primary key replace the
                // existing row instead of failing the insert; bind fills the thirteen placeholders
                // in the listed column order.
                return "INSERT OR REPLACE INTO `catalogues_bean` (`bookId`,`chapter`,`name`,`isFree`,`isChecked`,`isFreeChapter`,`needBonus`,`needCoin`,`needPassCard`,`unlockType`,`previewContent`,`onlyCoin`,`discount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    CataloguesBean value) {
                // Indexes are 1-based and follow the column list, so a bean with bookId 7 and
                // chapter 3 fills positions 1 and 2 with 7 and 3.
                statement.bindLong(1, value.bookId);
                statement.bindLong(2, value.chapter);
                // A null name is bound as SQL NULL, and getByBookId turns NULL back into null.
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                // Booleans are stored as 1 or 0; the reader maps any nonzero value back to true.
                final int _tmp = value.isFree() ? 1 : 0;
                statement.bindLong(4, _tmp);
                final int _tmp_1 = value.isChecked() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
                final int _tmp_2 = value.isFreeChapter() ? 1 : 0;
                statement.bindLong(6, _tmp_2);
                // The int getters are widened to long for bindLong, and getByBookId reads the
                // values back with getInt.
                statement.bindLong(7, value.getNeedBonus());
                statement.bindLong(8, value.getNeedCoin());
                statement.bindLong(9, value.getNeedPassCard());
                statement.bindLong(10, value.getUnlockType());
                if (value.getPreviewContent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getPreviewContent());
                }
                final int _tmp_3 = value.getOnlyCoin() ? 1 : 0;
                statement.bindLong(12, _tmp_3);
                final int _tmp_4 = value.getDiscount() ? 1 : 0;
                statement.bindLong(13, _tmp_4);
            }
        };
        this.__updateAdapterOfCataloguesBean = new EntityDeletionOrUpdateAdapter<CataloguesBean>(__db) {
            @Override
            public String createQuery() {
                // The SET bookId and the WHERE bookId are both bound from the same bean, so this
                // update rewrites the row that already holds that bookId and cannot move it to
                // another one.
                return "UPDATE OR REPLACE `catalogues_bean` SET `bookId` = ?,`chapter` = ?,`name` = ?,`isFree` = ?,`isChecked` = ?,`isFreeChapter` = ?,`needBonus` = ?,`needCoin` = ?,`needPassCard` = ?,`unlockType` = ?,`previewContent` = ?,`onlyCoin` = ?,`discount` = ? WHERE `bookId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CataloguesBean value) {
                // Positions 1 to 13 as in the insert, then the WHERE bookId.
                statement.bindLong(1, value.bookId);
                statement.bindLong(2, value.chapter);
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                statement.bindLong(4, value.isFree() ? 1 : 0);
                statement.bindLong(5, value.isChecked() ? 1 : 0);
                statement.bindLong(6, value.isFreeChapter() ? 1 : 0);
                statement.bindLong(7, value.getNeedBonus());
                statement.bindLong(8, value.getNeedCoin());
                statement.bindLong(9, value.getNeedPassCard());
                statement.bindLong(10, value.getUnlockType());
                if (value.getPreviewContent() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getPreviewContent());
                }
                statement.bindLong(12, value.getOnlyCoin() ? 1 : 0);
                statement.bindLong(13, value.getDiscount() ? 1 : 0);
                // Position 14 is the WHERE key, so for a bean with bookId 7 the update touches the
                // rows whose bookId is 7.
                statement.bindLong(14, value.bookId);
            }
        };
        // Statement reused across calls; its single placeholder takes the bookId whose rows are
        // deleted.
        this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM catalogues_bean WHERE bookId=?";
                return _query;
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; adding to it throws
     * UnsupportedOperationException.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * Writes all beans in one transaction, so either every row is written or none is, and returns
     * one row id per bean in argument order.
     */
    @Override
    public long[] insert(CataloguesBean... list) {
        // The adapter call sits inside try/finally. setTransactionSuccessful() is reached only when
        // that call returns normally, while endTransaction() runs on every path, including when it
        // throws.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertAdapterOfCataloguesBean.insertAndReturnIdsArray(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns null when no row has this bookId; when several rows match, only the first row the
     * cursor yields is read, and with no ORDER BY that choice is not fixed.
     */
    @Override
    public CataloguesBean getByBookId(final int bookId) {
        final String _sql = "SELECT * FROM catalogues_bean WHERE bookId=?";
        // Takes a pooled query sized for one argument; the release in finally hands it back to the
        // pool, so it must not be used after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up before moveToFirst, so a missing column throws even
            // when no row matches.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfIsFree = CursorUtil.getColumnIndexOrThrow(_cursor, "isFree");
            final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "isChecked");
            final int _cursorIndexOfIsFreeChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeChapter");
            final int _cursorIndexOfNeedBonus = CursorUtil.getColumnIndexOrThrow(_cursor, "needBonus");
            final int _cursorIndexOfNeedCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "needCoin");
            final int _cursorIndexOfNeedPassCard = CursorUtil.getColumnIndexOrThrow(_cursor, "needPassCard");
            final int _cursorIndexOfUnlockType = CursorUtil.getColumnIndexOrThrow(_cursor, "unlockType");
            final int _cursorIndexOfPreviewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "previewContent");
            final int _cursorIndexOfOnlyCoin = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyCoin");
            final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "discount");
            final CataloguesBean _result;
            // moveToFirst is false on an empty result, which leads to the null branch.
            if (_cursor.moveToFirst()) {
                _result = new CataloguesBean();
                // bookId and chapter go straight into public fields, and the remaining columns go
                // through setters.
                _result.bookId = _cursor.getInt(_cursorIndexOfBookId);
                _result.chapter = _cursor.getInt(_cursorIndexOfChapter);
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _result.name = null;
                } else {
                    _result.name = _cursor.getString(_cursorIndexOfName);
                }
                final int _tmp;
                // Read as an int and compared with 0 to undo the 1/0 the adapters write, so a
                // stored 2 would also read as true.
                _tmp = _cursor.getInt(_cursorIndexOfIsFree);
                _result.setFree(_tmp != 0);
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked);
                _result.setChecked(_tmp_1 != 0);
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsFreeChapter);
                _result.setFreeChapter(_tmp_2 != 0);
                _result.setNeedBonus(_cursor.getInt(_cursorIndexOfNeedBonus));
                _result.setNeedCoin(_cursor.getInt(_cursorIndexOfNeedCoin));
                _result.setNeedPassCard(_cursor.getInt(_cursorIndexOfNeedPassCard));
                _result.setUnlockType(_cursor.getInt(_cursorIndexOfUnlockType));
                if (_cursor.isNull(_cursorIndexOfPreviewContent)) {
                    _result.setPreviewContent(null);
                } else {
                    _result.setPreviewContent(_cursor.getString(_cursorIndexOfPreviewContent));
                }
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfOnlyCoin);
                _result.setOnlyCoin(_tmp_3 != 0);
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfDiscount);
                _result.setDiscount(_tmp_4 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, on both the found and the
            // not-found paths.
            _cursor.close();
            _statement.release();
        }
    }
}
