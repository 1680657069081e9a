/*
 * Builds and checks the SQLite schema behind the printer database and hands out its three DAOs.
 * createOpenHelper wraps a RoomOpenHelper delegate whose createAllTables, dropAllTables, onOpen
 * and onValidateSchema run as the file is created, upgraded or opened. Validation compares each
 * real table with the expected TableInfo before any DAO touches it. onOpen stores the open
 * connection and starts the invalidation tracker, which watches the same three table names that
 * createInvalidationTracker lists. The DAO getters share this instance as their database and as
 * their lock.
 */
package co.solvaza.printer.base_lib.data.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao;
import co.solvaza.printer.base_lib.data.local.dao.LocalPrintableDao_Impl;
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao;
import co.solvaza.printer.base_lib.data.local.dao.PrinterDao_Impl;
import co.solvaza.printer.base_lib.data.local.dao.SupportLanguageDao;
import co.solvaza.printer.base_lib.data.local.dao.SupportLanguageDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database of version 2 with three tables: LOCAL_PRINTABLE_TABLE (its columns as
 * LocalPrintableDao_Impl reads them, thumbPath and fullPath added by MIGRATION_1_2), PRINTER_TABLE
 * and SUPPORT_LANG_TABLE. Each DAO is made once, on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PrinterDatabase_Impl extends PrinterDatabase {
  // Each DAO field is volatile so that the unlocked read in its getter sees a fully built object;
  // all three stay null until their getter is first called.
  private volatile LocalPrintableDao _localPrintableDao;

  private volatile PrinterDao _printerDao;

  private volatile SupportLanguageDao _supportLanguageDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // A file at an older version is brought to version 2 through migrations or, where the builder
    // allows it, dropAllTables followed by createAllTables, and is then validated.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS turns each statement into a no-op for a table that is already present, so
        // running this on an existing file changes nothing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `LOCAL_PRINTABLE_TABLE` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `itemId` INTEGER, `itemName` TEXT, `printableName` TEXT, `localPath` TEXT, `thumbPath` TEXT, `fullPath` TEXT, `isLock` INTEGER, `isSale` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PRINTER_TABLE` (`id` TEXT NOT NULL, `name` TEXT, `ipAddress` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SUPPORT_LANG_TABLE` (`id` INTEGER, `langCode` TEXT, `langName` TEXT, `countryName` TEXT, `countryCode` TEXT, `supportBy` TEXT, PRIMARY KEY(`id`))");
        // room_master_table keeps a single row, id 42, holding the identity hash, and INSERT OR
        // REPLACE overwrites it. On open it is compared with the two hash arguments below, so all
        // three copies must stay equal.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd1bea813a23d41def4af2eb790f3de22')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // room_master_table is not dropped; createAllTables runs right after a destructive reset
        // and rewrites its row.
        db.execSQL("DROP TABLE IF EXISTS `LOCAL_PRINTABLE_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `PRINTER_TABLE`");
        db.execSQL("DROP TABLE IF EXISTS `SUPPORT_LANG_TABLE`");
        // Callbacks hear of the destructive migration only after all three tables are gone; a null
        // list means none were registered.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs after createAllTables on a new file, so callbacks can seed data into tables that
        // now exist.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Order matters here: mDatabase is set first because internalInitInvalidationTracker works
        // on this connection, and both happen before user callbacks see the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any full-text-search sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Column arguments are name, type, not-null flag and primary-key position, so id is the
        // only key (position 1) and every column may hold NULL.
        final HashMap<String, TableInfo.Column> _columnsLOCALPRINTABLETABLE = new HashMap<String, TableInfo.Column>(9);
        _columnsLOCALPRINTABLETABLE.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALPRINTABLETABLE.put("itemId", new TableInfo.Column("itemId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALPRINTABLETABLE.put("itemName", new TableInfo.Column("itemName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALPRINTABLETABLE.put("printableName", new TableInfo.Column("printableName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALPRINTABLETABLE.put("localPath", new TableInfo.Column("localPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALPRINTABLETABLE.put("thumbPath", new TableInfo.Column("thumbPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALPRINTABLETABLE.put("fullPath", new TableInfo.Column("fullPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALPRINTABLETABLE.put("isLock", new TableInfo.Column("isLock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALPRINTABLETABLE.put("isSale", new TableInfo.Column("isSale", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLOCALPRINTABLETABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLOCALPRINTABLETABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLOCALPRINTABLETABLE = new TableInfo("LOCAL_PRINTABLE_TABLE", _columnsLOCALPRINTABLETABLE, _foreignKeysLOCALPRINTABLETABLE, _indicesLOCALPRINTABLETABLE);
        // TableInfo.read takes the table's real shape from the file, and equals compares columns,
        // foreign keys and indices, so a column added by a migration but absent here, or the
        // reverse, fails the check.
        final TableInfo _existingLOCALPRINTABLETABLE = TableInfo.read(db, "LOCAL_PRINTABLE_TABLE");
        if (!_infoLOCALPRINTABLETABLE.equals(_existingLOCALPRINTABLETABLE)) {
          // The first mismatch returns at once and later tables go unchecked; RoomOpenHelper then
          // refuses to open the file and reports this text.
          return new RoomOpenHelper.ValidationResult(false, "LOCAL_PRINTABLE_TABLE(co.solvaza.printer.base_lib.data.local.entry.LocalPrintable).\n"
                  + " Expected:\n" + _infoLOCALPRINTABLETABLE + "\n"
                  + " Found:\n" + _existingLOCALPRINTABLETABLE);
        }
        // Here id is not-null (true), matching NOT NULL in the CREATE statement for PRINTER_TABLE.
        final HashMap<String, TableInfo.Column> _columnsPRINTERTABLE = new HashMap<String, TableInfo.Column>(3);
        _columnsPRINTERTABLE.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRINTERTABLE.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPRINTERTABLE.put("ipAddress", new TableInfo.Column("ipAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPRINTERTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPRINTERTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPRINTERTABLE = new TableInfo("PRINTER_TABLE", _columnsPRINTERTABLE, _foreignKeysPRINTERTABLE, _indicesPRINTERTABLE);
        final TableInfo _existingPRINTERTABLE = TableInfo.read(db, "PRINTER_TABLE");
        if (!_infoPRINTERTABLE.equals(_existingPRINTERTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "PRINTER_TABLE(co.solvaza.printer.base_lib.model.Printer).\n"
                  + " Expected:\n" + _infoPRINTERTABLE + "\n"
                  + " Found:\n" + _existingPRINTERTABLE);
        }
        final HashMap<String, TableInfo.Column> _columnsSUPPORTLANGTABLE = new HashMap<String, TableInfo.Column>(6);
        // This id is key position 1 yet allows NULL, just as its CREATE statement declares it.
        _columnsSUPPORTLANGTABLE.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUPPORTLANGTABLE.put("langCode", new TableInfo.Column("langCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUPPORTLANGTABLE.put("langName", new TableInfo.Column("langName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUPPORTLANGTABLE.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUPPORTLANGTABLE.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUPPORTLANGTABLE.put("supportBy", new TableInfo.Column("supportBy", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSUPPORTLANGTABLE = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSUPPORTLANGTABLE = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSUPPORTLANGTABLE = new TableInfo("SUPPORT_LANG_TABLE", _columnsSUPPORTLANGTABLE, _foreignKeysSUPPORTLANGTABLE, _indicesSUPPORTLANGTABLE);
        final TableInfo _existingSUPPORTLANGTABLE = TableInfo.read(db, "SUPPORT_LANG_TABLE");
        if (!_infoSUPPORTLANGTABLE.equals(_existingSUPPORTLANGTABLE)) {
          return new RoomOpenHelper.ValidationResult(false, "SUPPORT_LANG_TABLE(co.solvaza.printer.base_lib.data.local.entry.SupportLanguage).\n"
                  + " Expected:\n" + _infoSUPPORTLANGTABLE + "\n"
                  + " Found:\n" + _existingSUPPORTLANGTABLE);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "d1bea813a23d41def4af2eb790f3de22", "d1bea813a23d41def4af2eb790f3de22");
    // The helper opens the file named in the configuration with the callback above; a null name
    // gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views exist, so both maps are empty. A new table must be listed
    // here as well as in createAllTables before observers hear of its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LOCAL_PRINTABLE_TABLE","PRINTER_TABLE","SUPPORT_LANG_TABLE");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs share one transaction, so a failure leaves every table as it was. DELETE
      // does not reset the AUTOINCREMENT counter, so new LOCAL_PRINTABLE_TABLE ids continue after
      // the last one used.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `LOCAL_PRINTABLE_TABLE`");
      _db.execSQL("DELETE FROM `PRINTER_TABLE`");
      _db.execSQL("DELETE FROM `SUPPORT_LANG_TABLE`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run even when the delete fails. The checkpoint writes the write-ahead log back into
      // the main file, and VACUUM, which SQLite rejects inside a transaction, is skipped while a
      // caller's outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation asks for, so Room can
    // match them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(LocalPrintableDao.class, LocalPrintableDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PrinterDao.class, PrinterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SupportLanguageDao.class, SupportLanguageDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so the 1-to-2 upgrade depends on migrations such as
    // MIGRATION_1_2 given to the builder, or on a destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public LocalPrintableDao getLocalPrintableDao() {
    // Double-checked creation: later calls return without locking, and the second check under the
    // lock stops two threads racing on first use from building two DAOs.
    if (_localPrintableDao != null) {
      return _localPrintableDao;
    } else {
      synchronized(this) {
        if(_localPrintableDao == null) {
          _localPrintableDao = new LocalPrintableDao_Impl(this);
        }
        return _localPrintableDao;
      }
    }
  }

  @Override
  public PrinterDao getPrinterDao() {
    // Same double-checked creation as getLocalPrintableDao.
    if (_printerDao != null) {
      return _printerDao;
    } else {
      synchronized(this) {
        if(_printerDao == null) {
          _printerDao = new PrinterDao_Impl(this);
        }
        return _printerDao;
      }
    }
  }

  @Override
  public SupportLanguageDao getSupportLanguageDao() {
    // Same double-checked creation as getLocalPrintableDao.
    if (_supportLanguageDao != null) {
      return _supportLanguageDao;
    } else {
      synchronized(this) {
        if(_supportLanguageDao == null) {
          _supportLanguageDao = new SupportLanguageDao_Impl(this);
        }
        return _supportLanguageDao;
      }
    }
  }
}
