/*
 * Stores ReadHistoryBean objects in the read_history table of the RoomDatabase given to the
 * constructor, and loads them back. The constructor prepares an insert adapter, an update adapter
 * that matches rows on bookId, and a delete-by-bookId statement, all bound to that one database.
 * insert sends every given bean through the insert adapter inside a single transaction.
 * getByBookId binds the book id into a pooled SELECT and fills a new bean from the first matching
 * row, or returns null. The bind order, the column names and the boolean 0/1 encoding must stay
 * the same across the insert, the update and the read.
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

import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * The database and the statement holders sit in public final fields, so they are set only by the
 * constructor.
 */
public final class ReadHistoryDaoImpl implements ReadHistoryDao {
    /**
     * Database on which the adapters, the delete statement and getByBookId all run.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ReadHistoryBean> __insertAdapterOfReadHistoryBean;

    public final EntityDeletionOrUpdateAdapter<ReadHistoryBean> __updateAdapterOfReadHistoryBean;

    /**
     * Reusable delete statement; its single placeholder takes a bookId.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

    /**
     * Only wires the holders to the database; each gives its SQL through createQuery.
     */
    public ReadHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfReadHistoryBean = new EntityInsertionAdapter<ReadHistoryBean>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE turns a clash on a unique or primary key into a replacement of the
                // existing row; the id column is written from the bean's own value, not left to
                // the database.
                return "INSERT OR REPLACE INTO `read_history` (`id`,`mViewType`,`progress`,`percent`,`mPinned`,`bookId`,`bookName`,`cover`,`time`,`bookType`,`chapter`,`comicLastChapterPages`,`state`,`onBookshelf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                    ReadHistoryBean value) {
                // Positions follow the column list, starting at 1 with id.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getViewType());
                statement.bindLong(3, value.getProgress());
                // percent is the only column bound as a double, and it is read back with
                // getDouble, so 0.25 stays 0.25.
                statement.bindDouble(4, value.getPercent());
                // mPinned is stored as 1 or 0, and any nonzero value reads back as true.
                final int _tmp = value.isPinned() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, value.getBookId());
                // A null bookName or cover is bound as SQL NULL and read back as null.
                if (value.getBookName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getBookName());
                }
                if (value.getCover() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCover());
                }
                // time is bound as a long and read back with getLong, so its full 64-bit value
                // survives, unlike the columns read with getInt.
                statement.bindLong(9, value.getTime());
                statement.bindLong(10, value.getBookType());
                statement.bindLong(11, value.getChapter());
                statement.bindLong(12, value.getComicLastChapterPages());
                statement.bindLong(13, value.getState());
                // onBookshelf uses the same 1/0 encoding as mPinned.
                final int _tmp_1 = value.isOnBookshelf() ? 1 : 0;
                statement.bindLong(14, _tmp_1);
            }
        };
        this.__updateAdapterOfReadHistoryBean = new EntityDeletionOrUpdateAdapter<ReadHistoryBean>(__db) {
            @Override
            public String createQuery() {
                // Sets id along with the other columns but matches on bookId, so a bean with
                // bookId 12 and id 5 writes id 5 into every row whose bookId is 12.
                return "UPDATE OR REPLACE `read_history` SET `id` = ?,`mViewType` = ?,`progress` = ?,`percent` = ?,`mPinned` = ?,`bookId` = ?,`bookName` = ?,`cover` = ?,`time` = ?,`bookType` = ?,`chapter` = ?,`comicLastChapterPages` = ?,`state` = ?,`onBookshelf` = ? WHERE `bookId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ReadHistoryBean value) {
                // Positions 1 to 14 as in the insert, then the WHERE bookId.
                statement.bindLong(1, value.getId());
                statement.bindLong(2, value.getViewType());
                statement.bindLong(3, value.getProgress());
                statement.bindDouble(4, value.getPercent());
                statement.bindLong(5, value.isPinned() ? 1 : 0);
                statement.bindLong(6, value.getBookId());
                if (value.getBookName() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getBookName());
                }
                if (value.getCover() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCover());
                }
                statement.bindLong(9, value.getTime());
                statement.bindLong(10, value.getBookType());
                statement.bindLong(11, value.getChapter());
                statement.bindLong(12, value.getComicLastChapterPages());
                statement.bindLong(13, value.getState());
                statement.bindLong(14, value.isOnBookshelf() ? 1 : 0);
                // The fifteenth value is the WHERE key, bound from the same getBookId as position
                // 6.
                statement.bindLong(15, value.getBookId());
            }
        };
        this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM read_history WHERE bookId=?";
                return _query;
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections; it cannot be added to.
     */
    public static List getEmptyList() {
        return Collections.emptyList();
    }

    /**
     * All beans are written in one transaction, all or none, and the method returns one row id per
     * bean in argument order.
     */
    @Override
    public long[] insert(ReadHistoryBean... list) {
        // setTransactionSuccessful() is reached only when the adapter call returns. endTransaction()
        // runs in finally on every path.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            long[] _result = __insertAdapterOfReadHistoryBean.insertAndReturnIdsArray(list);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns null when no row has this bookId; with several matches, only the first row the
     * cursor yields is used.
     */
    @Override
    public ReadHistoryBean getByBookId(final int bookId) {
        final String _sql = "SELECT * FROM read_history WHERE bookId=?";
        // The pooled query holds one argument slot, which is filled with bookId at index 1; the
        // release in finally returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, bookId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every column index is resolved before moveToFirst, so a renamed column throws even
            // on an empty result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "mViewType");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
            final int _cursorIndexOfMPinned = CursorUtil.getColumnIndexOrThrow(_cursor, "mPinned");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfBookName = CursorUtil.getColumnIndexOrThrow(_cursor, "bookName");
            final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfBookType = CursorUtil.getColumnIndexOrThrow(_cursor, "bookType");
            final int _cursorIndexOfChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "chapter");
            final int _cursorIndexOfComicLastChapterPages = CursorUtil.getColumnIndexOrThrow(_cursor, "comicLastChapterPages");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfOnBookshelf = CursorUtil.getColumnIndexOrThrow(_cursor, "onBookshelf");
            final ReadHistoryBean _result;
            // Only the first row is copied; an empty result falls through to null.
            if (_cursor.moveToFirst()) {
                _result = new ReadHistoryBean();
                // Each column is copied through its setter, in the table's column order.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setViewType(_cursor.getInt(_cursorIndexOfViewType));
                _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _result.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
                final int _tmp;
                // The stored int is compared with 0 to restore the boolean, matching the 1/0
                // written by the adapters.
                _tmp = _cursor.getInt(_cursorIndexOfMPinned);
                _result.setPinned(_tmp != 0);
                _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
                if (_cursor.isNull(_cursorIndexOfBookName)) {
                    _result.setBookName(null);
                } else {
                    _result.setBookName(_cursor.getString(_cursorIndexOfBookName));
                }
                if (_cursor.isNull(_cursorIndexOfCover)) {
                    _result.setCover(null);
                } else {
                    _result.setCover(_cursor.getString(_cursorIndexOfCover));
                }
                // time is read as a long to match bindLong at position 9.
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setBookType(_cursor.getInt(_cursorIndexOfBookType));
                _result.setChapter(_cursor.getInt(_cursorIndexOfChapter));
                _result.setComicLastChapterPages(_cursor.getInt(_cursorIndexOfComicLastChapterPages));
                _result.setState(_cursor.getInt(_cursorIndexOfState));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfOnBookshelf);
                _result.setOnBookshelf(_tmp_1 != 0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed first and the pooled query released second, on every path.
            _cursor.close();
            _statement.release();
        }
    }
}
