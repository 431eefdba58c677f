package app.database;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.g_2;
import androidx.room.h_2;
import androidx.room.v_2;

import com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean;

import g3.k_2;

import java.util.Collections;
import java.util.List;

/**
 * Reads and writes read_history. The fourteen bound positions, the SQL column lists and the
 * name-based reads must stay in step.
 */
public final class ReadHistoryDaoImpl implements ReadHistoryDao {
    public final RoomDatabase __db;

    public final h_2<ReadHistoryBean> __insertAdapterOfReadHistoryBean;

    public final g_2 __updateAdapterOfReadHistoryBean;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByBookId;

    public ReadHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfReadHistoryBean = new h_2<ReadHistoryBean>(__db) {
            @Override
            public String e() {
                // OR REPLACE lets a clashing row replace the stored one instead of failing. There
                // are fourteen placeholders in column-list order.
                return "INSERT OR REPLACE INTO `read_history` (`id`,`mViewType`,`progress`,`percent`,`mPinned`,`bookId`,`bookName`,`cover`,`time`,`bookType`,`chapter`,`comicLastChapterPages`,`state`,`onBookshelf`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void i(k_2 statement,
                    ReadHistoryBean value) {
                // Positions 1 to 14 follow the column list above. The getters use the column names
                // without the m prefix, e.g. getViewType for mViewType.
                statement.f0(1, value.getId());
                statement.f0(2, value.getViewType());
                statement.f0(3, value.getProgress());
                // percent uses a different binding call from the integer columns and is read back
                // with getDouble.
                statement.O(4, value.getPercent());
                // The pinned and onBookshelf flags are stored as 1 or 0 and read back as nonzero
                // meaning true.
                final int _tmp = value.isPinned() ? 1 : 0;
                statement.f0(5, _tmp);
                statement.f0(6, value.getBookId());
                // Null bookName and cover values take their own branch, so only non-null text
                // reaches positions 7 and 8.
                if (value.getBookName() == null) {
                    statement.J0(7);
                } else {
                    statement.y(7, value.getBookName());
                }
                if (value.getCover() == null) {
                    statement.J0(8);
                } else {
                    statement.y(8, value.getCover());
                }
                statement.f0(9, value.getTime());
                statement.f0(10, value.getBookType());
                statement.f0(11, value.getChapter());
                statement.f0(12, value.getComicLastChapterPages());
                statement.f0(13, value.getState());
                final int _tmp_1 = value.isOnBookshelf() ? 1 : 0;
                statement.f0(14, _tmp_1);
            }
        };
        this.__updateAdapterOfReadHistoryBean = new g_2(__db) {
            @Override
            public String e() {
                // There are fifteen placeholders: fourteen SET values in column order, then the
                // bookId for the WHERE clause.
                return "UPDATE OR REPLACE `read_history` SET `id` = ?,`mViewType` = ?,`progress` = ?,`percent` = ?,`mPinned` = ?,`bookId` = ?,`bookName` = ?,`cover` = ?,`time` = ?,`bookType` = ?,`chapter` = ?,`comicLastChapterPages` = ?,`state` = ?,`onBookshelf` = ? WHERE `bookId` = ?";
            }
        };
        this.__preparedStmtOfDeleteByBookId = new SharedSQLiteStatement(__db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM read_history WHERE bookId=?";
                return _query;
            }
        };
    }

    public static List getEmptyList() {
        return Collections.emptyList();
    }

    @Override
    public long[] insert(ReadHistoryBean... list) {
        // z() is reached only when the adapter call returns. i() runs in finally on every path.
        __db.d();
        __db.e();
        try {
            long[] _result = __insertAdapterOfReadHistoryBean.j(list);
            __db.z();
            return _result;
        } finally {
            __db.i();
        }
    }

    @Override
    public ReadHistoryBean getByBookId(final int bookId) {
        final String _sql = "SELECT * FROM read_history WHERE bookId=?";
        final v_2 _statement = v_2.c(_sql, 1);
        int _argIndex = 1;
        _statement.f0(_argIndex, bookId);
        __db.d();
        final Cursor _cursor = e3.b_2.b(__db, _statement, false, null);
        try {
            // Indices are looked up by name, so the column order of SELECT * does not matter.
            final int _cursorIndexOfId = e3.a_2.e(_cursor, "id");
            final int _cursorIndexOfViewType = e3.a_2.e(_cursor, "mViewType");
            final int _cursorIndexOfProgress = e3.a_2.e(_cursor, "progress");
            final int _cursorIndexOfPercent = e3.a_2.e(_cursor, "percent");
            final int _cursorIndexOfMPinned = e3.a_2.e(_cursor, "mPinned");
            final int _cursorIndexOfBookId = e3.a_2.e(_cursor, "bookId");
            final int _cursorIndexOfBookName = e3.a_2.e(_cursor, "bookName");
            final int _cursorIndexOfCover = e3.a_2.e(_cursor, "cover");
            final int _cursorIndexOfTime = e3.a_2.e(_cursor, "time");
            final int _cursorIndexOfBookType = e3.a_2.e(_cursor, "bookType");
            final int _cursorIndexOfChapter = e3.a_2.e(_cursor, "chapter");
            final int _cursorIndexOfComicLastChapterPages = e3.a_2.e(_cursor, "comicLastChapterPages");
            final int _cursorIndexOfState = e3.a_2.e(_cursor, "state");
            final int _cursorIndexOfOnBookshelf = e3.a_2.e(_cursor, "onBookshelf");
            final ReadHistoryBean _result;
            if (_cursor.moveToFirst()) {
                _result = new ReadHistoryBean();
                _result.setId(_cursor.getInt(_cursorIndexOfId));
                _result.setViewType(_cursor.getInt(_cursorIndexOfViewType));
                _result.setProgress(_cursor.getInt(_cursorIndexOfProgress));
                _result.setPercent(_cursor.getDouble(_cursorIndexOfPercent));
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfMPinned);
                _result.setPinned(_tmp != 0);
                _result.setBookId(_cursor.getInt(_cursorIndexOfBookId));
                // NULL text columns stay null rather than becoming strings.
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
                // time is read as a long, unlike the other whole-number columns.
                _result.setTime(_cursor.getLong(_cursorIndexOfTime));
                _result.setBookType(_cursor.getInt(_cursorIndexOfBookType));
                _result.setChapter(_cursor.getInt(_cursorIndexOfChapter));
                _result.setComicLastChapterPages(_cursor.getInt(_cursorIndexOfComicLastChapterPages));
                _result.setState(_cursor.getInt(_cursorIndexOfState));
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfOnBookshelf);
                _result.setOnBookshelf(_tmp_1 != 0);
            } else {
                // No row for bookId gives null.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and statement are released even if reading a column throws.
            _cursor.close();
            _statement.i();
        }
    }
}
