/*
 * Room's concrete database for the two entity tables. createOpenHelper hands RoomOpenHelper a
 * delegate that creates, drops and checks the read_history and catalogues_bean tables at schema
 * version 15. The delegate also relays lifecycle events to the callbacks registered on the
 * builder. The stored identity hash lets the helper notice when the schema no longer matches. The
 * invalidation tracker watches the same two tables. clearAllTables empties both tables in one
 * transaction, and each DAO is created lazily once per database object.
 */
package com.teltavik.chapters.base_chapters.db_chapters;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import app.database.CataloguesDao;
import app.database.CataloguesDaoImpl;
import app.database.ReadHistoryDao;
import app.database.ReadHistoryDaoImpl;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NovelsEDatabase_Impl extends NovelsEDatabase {
  // Null until the first readHistoryDao() call; volatile so the unlocked read in the fast path
  // sees a fully built instance.
  public volatile ReadHistoryDao readHistoryDao;

  public volatile CataloguesDao cataloguesDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 15 is compared with the version stored in the database file to decide between
    // create, migrate or open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key is bookId, not id, so the table holds at most one row per book; id is
        // only a non-null integer column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `read_history` (`id` INTEGER NOT NULL, `mViewType` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `percent` REAL NOT NULL, `mPinned` INTEGER NOT NULL, `bookId` INTEGER NOT NULL, `bookName` TEXT, `cover` TEXT, `time` INTEGER NOT NULL, `bookType` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `comicLastChapterPages` INTEGER NOT NULL, `state` INTEGER NOT NULL, `onBookshelf` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        // bookId alone is the primary key here too, so at most one row per bookId exists even
        // though each row carries a chapter number.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catalogues_bean` (`bookId` INTEGER NOT NULL, `chapter` INTEGER NOT NULL, `name` TEXT, `isFree` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `isFreeChapter` INTEGER NOT NULL, `needBonus` INTEGER NOT NULL, `needCoin` INTEGER NOT NULL, `needPassCard` INTEGER NOT NULL, `unlockType` INTEGER NOT NULL, `previewContent` TEXT, `onlyCoin` INTEGER NOT NULL, `discount` INTEGER NOT NULL, PRIMARY KEY(`bookId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity hash is kept under fixed row id 42; RoomOpenHelper reads it back on open
        // and compares it with the hash passed at the end of this constructor.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '94c8e9e02005efba654033f904366395')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped; registered callbacks are then told a destructive
        // migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `read_history`");
        _db.execSQL("DROP TABLE IF EXISTS `catalogues_bean`");
        // mCallbacks is null when no callback was added on the builder, so the loop is skipped.
        List _callbacks = NovelsEDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator _curr = _callbacks.iterator();
          while(_curr.hasNext()) {
            ((RoomDatabase.Callback) _curr.next()).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs once, after createAllTables, when the database file is first created.
        List _callbacks = NovelsEDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator _curr = _callbacks.iterator();
          while(_curr.hasNext()) {
            ((RoomDatabase.Callback) _curr.next()).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the invalidation tracker set up before user onOpen callbacks
        // run, so queries issued from those callbacks work against a ready tracker.
        NovelsEDatabase_Impl.this.mDatabase = _db;
        NovelsEDatabase_Impl.this.internalInitInvalidationTracker(_db);
        List _callbacks = NovelsEDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          Iterator _curr = _callbacks.iterator();
          while(_curr.hasNext()) {
            ((RoomDatabase.Callback) _curr.next()).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS sync triggers are removed before any migration step runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema, built column by column. The arguments are name, type, not-null,
        // primary-key position, default value and origin. For example, bookId has position 1 and
        // every other column 0. TEXT columns are the only nullable ones.
        final HashMap<String, TableInfo.Column> _columnsReadHistory = new HashMap<String, TableInfo.Column>(14);
        _columnsReadHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("mViewType", new TableInfo.Column("mViewType", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("percent", new TableInfo.Column("percent", "REAL", true, 0, null, 1));
        _columnsReadHistory.put("mPinned", new TableInfo.Column("mPinned", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
        _columnsReadHistory.put("bookName", new TableInfo.Column("bookName", "TEXT", false, 0, null, 1));
        _columnsReadHistory.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
        _columnsReadHistory.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("bookType", new TableInfo.Column("bookType", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("comicLastChapterPages", new TableInfo.Column("comicLastChapterPages", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsReadHistory.put("onBookshelf", new TableInfo.Column("onBookshelf", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysReadHistory = new HashSet(0);
        final HashSet _indicesReadHistory = new HashSet(0);
        final TableInfo _infoReadHistory = new TableInfo("read_history", _columnsReadHistory, _foreignKeysReadHistory, _indicesReadHistory);
        // The live schema is read from the file and compared with the expected one, columns plus
        // the empty foreign-key and index sets. On the first mismatch an invalid result is
        // returned with both descriptions, so the failing table is named.
        final TableInfo _existingReadHistory = TableInfo.read(_db, "read_history");
        if (! _infoReadHistory.equals(_existingReadHistory)) {
          return new RoomOpenHelper.ValidationResult(false, "read_history(com.teltavik.chapters.base_chapters.db_chapters.beans.ReadHistoryBean).\n"
                  + " Expected:\n" + _infoReadHistory + "\n"
                  + " Found:\n" + _existingReadHistory);
        }
        // Checked only if read_history already matched.
        final HashMap<String, TableInfo.Column> _columnsCataloguesBean = new HashMap<String, TableInfo.Column>(13);
        _columnsCataloguesBean.put("bookId", new TableInfo.Column("bookId", "INTEGER", true, 1, null, 1));
        _columnsCataloguesBean.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsCataloguesBean.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("isFreeChapter", new TableInfo.Column("isFreeChapter", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("needBonus", new TableInfo.Column("needBonus", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("needCoin", new TableInfo.Column("needCoin", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("needPassCard", new TableInfo.Column("needPassCard", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("unlockType", new TableInfo.Column("unlockType", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("previewContent", new TableInfo.Column("previewContent", "TEXT", false, 0, null, 1));
        _columnsCataloguesBean.put("onlyCoin", new TableInfo.Column("onlyCoin", "INTEGER", true, 0, null, 1));
        _columnsCataloguesBean.put("discount", new TableInfo.Column("discount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysCataloguesBean = new HashSet(0);
        final HashSet _indicesCataloguesBean = new HashSet(0);
        final TableInfo _infoCataloguesBean = new TableInfo("catalogues_bean", _columnsCataloguesBean, _foreignKeysCataloguesBean, _indicesCataloguesBean);
        final TableInfo _existingCataloguesBean = TableInfo.read(_db, "catalogues_bean");
        if (! _infoCataloguesBean.equals(_existingCataloguesBean)) {
          return new RoomOpenHelper.ValidationResult(false, "catalogues_bean(com.teltavik.chapters.page_chapters.book_chapters.bean.CataloguesBean).\n"
                  + " Expected:\n" + _infoCataloguesBean + "\n"
                  + " Found:\n" + _existingCataloguesBean);
        }
        // Both tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "94c8e9e02005efba654033f904366395", "aa1dd577f794def64a0e74761eeab903");
    // The file name comes from the builder configuration, so it is the name given in
    // NovelsEDatabase.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides the actual SQLite helper implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Room skips this check when main-thread queries are allowed, which the builder in
    // NovelsEDatabase enables.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction. If either throws, setTransactionSuccessful is never
      // reached, and endTransaction in finally rolls the work back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `read_history`");
      _db.execSQL("DELETE FROM `catalogues_bean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty and only the two named
    // tables are observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "read_history","catalogues_bean");
  }

  @Override
  public Map getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO interface is mapped to the converter classes its implementation reports.
    _typeConvertersMap.put(ReadHistoryDao.class, ReadHistoryDaoImpl.getEmptyList());
    _typeConvertersMap.put(CataloguesDao.class, CataloguesDaoImpl.getEmptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so a version change falls back to
    // the destructive recreation set on the builder.
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List getAutoMigrations(
      Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public ReadHistoryDao readHistoryDao() {
    // Double-checked locking. The unlocked read handles the common case, and the second null check
    // under the lock stops two racing threads from creating two implementations.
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

  @Override
  public CataloguesDao cataloguesDao() {
    // Same pattern as readHistoryDao(), using the same monitor (this), so the two accessors never
    // build their DAOs at the same time.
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
