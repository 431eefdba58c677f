package com.teltavik.chapters.base_chapters.db_chapters;

import androidx.room.e_2;
import androidx.room.m_2;
import androidx.room.u_2;

import app.database.CataloguesDao;
import app.database.CataloguesDaoImpl;
import app.database.ReadHistoryDao;
import app.database.ReadHistoryDaoImpl;

import g3.g_2;
import g3.h_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NovelsEDatabase_Impl extends NovelsEDatabase {
  public volatile ReadHistoryDao readHistoryDao;

  public volatile CataloguesDao cataloguesDao;

  @Override
  public h_2 h(e_2 config) {
    // This hash must stay equal to the one written into room_master_table below; change both
    // together whenever a table definition changes.
    final androidx.room.u_2 _openCallback = new androidx.room.u_2(config, new androidx.room.u_2.b_2(15) {
      @Override
      public void a(g_2 _db) {
        // IF NOT EXISTS lets this run against a file that already holds the table. bookId is the
        // only primary key, so each book has at most one row.
        _db.x("CREATE TABLE IF NOT EXISTS `read_history` (`id` INTEGER NOT NULL, `mViewType` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `percent` REAL NOT NULL, `mPinned` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT, `cover` TEXT, `time` INTEGER NOT NULL, `bookType` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `comicLastChapterPages` INTEGER NOT NULL, `state` INTEGER NOT NULL, `onBookshelf` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        // bookId alone is the key here too, so two catalogues_bean rows with the same bookId
        // cannot coexist.
        _db.x("CREATE TABLE IF NOT EXISTS `catalogues_bean` (`bookId` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `name` TEXT, `isFree` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isFreeChapter` INTEGER NOT NULL, `needBonus` INTEGER NOT NULL, `needCoin` INTEGER NOT NULL, `needPassCard` INTEGER NOT NULL, `unlockType` INTEGER NOT NULL, `previewContent` TEXT, `onlyCoin` INTEGER NOT NULL, `discount` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.x("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running this again still leaves one
        // stored hash.
        _db.x("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94c8e9e02005efba654033f904366395')");
      }

      @Override
      public void b(g_2 _db) {
        // No foreign keys are declared, so the two tables can be dropped in either order.
        _db.x("DROP TABLE IF EXISTS `read_history`");
        _db.x("DROP TABLE IF EXISTS `catalogues_bean`");
        List _callbacks = NovelsEDatabase_Impl.this.h;
        if (_callbacks != null) {
          Iterator _curr = _callbacks.iterator();
          if(_curr.hasNext()) {
            // Any registered callback ends in a NullPointerException.
            android.support.v4.media.a_2.a(_curr.next());
            throw null;
          }
        }
      }

      @Override
      public void c(g_2 _db) {
        List _callbacks = NovelsEDatabase_Impl.this.h;
        if (_callbacks != null) {
          Iterator _curr = _callbacks.iterator();
          if(_curr.hasNext()) {
            android.support.v4.media.a_2.a(_curr.next());
            throw null;
          }
        }
      }

      @Override
      public void d(g_2 _db) {
        NovelsEDatabase_Impl.this.a = _db;
        NovelsEDatabase_Impl.this.u(_db);
        List _callbacks = NovelsEDatabase_Impl.this.h;
        if (_callbacks != null) {
          Iterator _curr = _callbacks.iterator();
          if(_curr.hasNext()) {
            android.support.v4.media.a_2.a(_curr.next());
            throw null;
          }
        }
      }

      @Override
      public void e(g_2 _db) {
      }

      @Override
      public void f(g_2 _db) {
        e3.b_2.a(_db);
      }

      // Compares each table on disk with its expected layout. The first mismatch returns false
      // with both layouts in the message, and any later table is not checked.
      @Override
      public u_2.c_2 g(g_2 _db) {
        // Capacity 14 equals the read_history column count. Each entry mirrors the CREATE
        // statement: true for NOT NULL columns, false for the nullable TEXT ones, and 1 in the
        // fourth argument only for bookId, the primary key.
        final HashMap<String, e3.d_2.a_2> _columnsReadHistory = new HashMap<String, e3.d_2.a_2>(14);
        _columnsReadHistory.put("id", new e3.d_2.a_2("id", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("mViewType", new e3.d_2.a_2("mViewType", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("progress", new e3.d_2.a_2("progress", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("percent", new e3.d_2.a_2("percent", "REAL", true, 0, null, 1));
        _columnsReadHistory.put("mPinned", new e3.d_2.a_2("mPinned", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("bookId", new e3.d_2.a_2("bookId", "INTEGER", true, 1, null, 1));
        _columnsReadHistory.put("bookName", new e3.d_2.a_2("bookName", "TEXT", false, 0, null, 1));
        _columnsReadHistory.put("cover", new e3.d_2.a_2("cover", "TEXT", false, 0, null, 1));
        _columnsReadHistory.put("time", new e3.d_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("bookType", new e3.d_2.a_2("bookType", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("chapter", new e3.d_2.a_2("chapter", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("comicLastChapterPages", new e3.d_2.a_2("comicLastChapterPages", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("state", new e3.d_2.a_2("state", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("onBookshelf", new e3.d_2.a_2("onBookshelf", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysReadHistory = new HashSet(0);
        final HashSet _indicesReadHistory = new HashSet(0);
        final e3.d_2 _infoReadHistory = new e3.d_2("read_history", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
        final e3.d_2 _existingReadHistory = e3.d_2.a(_db, "read_history");
        if (! _infoReadHistory.equals(_existingReadHistory)) {
          return new u_2.c_2(false, "read_history(com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean).\n"
                  + " Expected:\n" + _infoReadHistory + "\n"
                  + " Found:\n" + _existingReadHistory);
        }
        // The 13 entries match catalogues_bean. Keep them in step with its CREATE statement, or
        // the comparison below reports a mismatch.
        final HashMap<String, e3.d_2.a_2> _columnsCataloguesBean = new HashMap<String, e3.d_2.a_2>(13);
        _columnsCataloguesBean.put("bookId", new e3.d_2.a_2("bookId", "INTEGER", true, 1, null, 1));
        _columnsCataloguesBean.put("chapter", new e3.d_2.a_2("chapter", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("name", new e3.d_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsCataloguesBean.put("isFree", new e3.d_2.a_2("isFree", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("isChecked", new e3.d_2.a_2("isChecked", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("isFreeChapter", new e3.d_2.a_2("isFreeChapter", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("needBonus", new e3.d_2.a_2("needBonus", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("needCoin", new e3.d_2.a_2("needCoin", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("needPassCard", new e3.d_2.a_2("needPassCard", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("unlockType", new e3.d_2.a_2("unlockType", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("previewContent", new e3.d_2.a_2("previewContent", "TEXT", false, 0, null, 1));
        _columnsCataloguesBean.put("onlyCoin", new e3.d_2.a_2("onlyCoin", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("discount", new e3.d_2.a_2("discount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCataloguesBean = new HashSet(0);
        final HashSet _indicesCataloguesBean = new HashSet(0);
        final e3.d_2 _infoCataloguesBean = new e3.d_2("catalogues_bean", _columnsCataloguesBean, _foreignKeysCataloguesBean, _indicesCataloguesBean);
        final e3.d_2 _existingCataloguesBean = e3.d_2.a(_db, "catalogues_bean");
        if (! _infoCataloguesBean.equals(_existingCataloguesBean)) {
          return new u_2.c_2(false, "catalogues_bean(com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean).\n"
                  + " Expected:\n" + _infoCataloguesBean + "\n"
                  + " Found:\n" + _existingCataloguesBean);
        }
        return new u_2.c_2(true, null);
      }
    }, "94c8e9e02005efba654033f904366395", "aa1dd577f794def64a0e74761eeab903");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public m_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both table names are passed; no shadow tables or views are declared.
    return new m_2(this, _shadowTablesMap, _viewTables, "read_history","catalogues_bean");
  }

  @Override
  public Map p() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ReadHistoryDao.class, ReadHistoryDaoImpl.emptyList());
    _typeConvertersMap.put(CataloguesDao.class, CataloguesDaoImpl.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set o() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List j(
      Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  // The volatile read skips the lock once the DAO exists. The second check inside the lock stops
  // two threads from each creating their own DAO.
  @Override
  public ReadHistoryDao readHistoryDao() {
    if (readHistoryDao != null) {
      return readHistoryDao;
    } else {
      synchronized(this) {
        if(readHistoryDao == null) {
          readHistoryDao = new ReadHistoryDaoImpl(this);
        }
        return readHistoryDao;
      }
    }
  }

  // Same lazy, locked creation as readHistoryDao().
  @Override
  public CataloguesDao cataloguesDao() {
    if (cataloguesDao != null) {
      return cataloguesDao;
    } else {
      synchronized(this) {
        if(cataloguesDao == null) {
          cataloguesDao = new CataloguesDaoImpl(this);
        }
        return cataloguesDao;
      }
    }
  }
}
