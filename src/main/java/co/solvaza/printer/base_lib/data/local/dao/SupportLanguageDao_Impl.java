/*
 * Maps SUPPORT_LANG_TABLE rows to SupportLanguage objects and back. Every read binds its arguments
 * into a pooled RoomSQLiteQuery, and __readList maps the rows. getLangById calls __readList on the
 * caller's thread and releases the statement at once, while the Rx methods hand it to a __reader
 * callable. insertAllLang writes a whole list through one insertion adapter inside a transaction.
 */
package co.solvaza.printer.base_lib.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.solvaza.printer.base_lib.data.local.entry.SupportLanguage;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for SUPPORT_LANG_TABLE. The insert runs in its own transaction; getLangById reads at
 * once, the other reads return a Maybe or Single that queries when subscribed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SupportLanguageDao_Impl implements SupportLanguageDao {
  private final RoomDatabase __db;

  // Keeps one compiled INSERT statement and binds each element of a list into it in turn.
  private final EntityInsertionAdapter<SupportLanguage> __insertionAdapterOfSupportLanguage;

  public SupportLanguageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSupportLanguage = new EntityInsertionAdapter<SupportLanguage>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips a row whose id already exists and keeps the stored row. A null id is
        // bound as NULL, and SQLite then picks the key itself.
        return "INSERT OR IGNORE INTO `SUPPORT_LANG_TABLE` (`id`,`langCode`,`langName`,`countryName`,`countryCode`,`supportBy`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SupportLanguage value) {
        // Indexes 1 to 6 follow the column order in createQuery. The null checks come first
        // because bindLong and bindString take no null, and unboxing a null id would throw.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getLangCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLangCode());
        }
        if (value.getLangName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLangName());
        }
        if (value.getCountryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCountryName());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryCode());
        }
        if (value.getSupportBy() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSupportBy());
        }
      }
    };
  }

  @Override
  public void insertAllLang(final List<SupportLanguage> list) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the rows already written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSupportLanguage.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<SupportLanguage>> getAllLang() {
    final String _sql = "SELECT * FROM SUPPORT_LANG_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // __readList never returns null, so this Maybe always emits a list, possibly an empty one, and
    // never completes empty.
    return Maybe.fromCallable(__reader(_statement));
  }

  @Override
  public SupportLanguage getLangById(final int id) {
    // limit 0 , 1 skips no rows and takes one; for an id with no row the list is empty and null is
    // returned.
    final String _sql = "SELECT * FROM SUPPORT_LANG_TABLE WHERE id = ? limit 0 , 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Unlike the Rx reads, this query runs at once on the calling thread.
    __db.assertNotSuspendingTransaction();
    try {
      final List<SupportLanguage> _result = __readList(_statement);
      return _result.isEmpty() ? null : _result.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public Single<List<SupportLanguage>> getLangSupportBy(final String supportBy) {
    final String _sql = "SELECT * FROM SUPPORT_LANG_TABLE WHERE supportBy = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null supportBy is bound as NULL, and because = NULL is never true in SQL, the result is an
    // empty list.
    if (supportBy == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, supportBy);
    }
    return Single.fromCallable(__reader(_statement));
  }

  @Override
  public Maybe<List<SupportLanguage>> getDefaultFromLang(final String langName,
      final String langCode, final String countryName) {
    // getDefaultFromLang and getDefaultToLang run the same query, so equal arguments give equal
    // lists.
    return __getByLang(langName, langCode, countryName);
  }

  @Override
  public Maybe<List<SupportLanguage>> getDefaultToLang(final String langName,
      final String langCode, final String countryName) {
    return __getByLang(langName, langCode, countryName);
  }

  private Maybe<List<SupportLanguage>> __getByLang(final String langName, final String langCode,
      final String countryName) {
    // All three columns must match exactly; as with supportBy, any null argument yields an empty
    // list.
    final String _sql = "SELECT * FROM SUPPORT_LANG_TABLE WHERE langName =? AND langCode=? AND countryName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (langName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langName);
    }
    _argIndex = 2;
    if (langCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, langCode);
    }
    _argIndex = 3;
    if (countryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryName);
    }
    return Maybe.fromCallable(__reader(_statement));
  }

  // The query runs on each subscription; the statement returns to the pool when the callable is
  // collected.
  private Callable<List<SupportLanguage>> __reader(final RoomSQLiteQuery _statement) {
    return new Callable<List<SupportLanguage>>() {
      @Override
      public List<SupportLanguage> call() throws Exception {
        // Uses the statement bound when the method was called, so every subscription repeats the
        // same query.
        return __readList(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    };
  }

  private List<SupportLanguage> __readList(final RoomSQLiteQuery _statement) {
    // Reads straight from the database cursor, with no copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column is looked up by name once per query, so the column order of SELECT * does not
      // matter; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
      final int _cursorIndexOfLangName = CursorUtil.getColumnIndexOrThrow(_cursor, "langName");
      final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "countryName");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfSupportBy = CursorUtil.getColumnIndexOrThrow(_cursor, "supportBy");
      // Sized from the row count so the list need not grow.
      final List<SupportLanguage> _result = new ArrayList<SupportLanguage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SupportLanguage _item;
        final Integer _tmpId;
        // getInt returns 0 for NULL, so this check keeps a missing id apart from id 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        final String _tmpLangCode;
        // getString already returns null for NULL, so the text columns need no check.
        _tmpLangCode = _cursor.getString(_cursorIndexOfLangCode);
        final String _tmpLangName;
        _tmpLangName = _cursor.getString(_cursorIndexOfLangName);
        final String _tmpCountryName;
        _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        final String _tmpSupportBy;
        _tmpSupportBy = _cursor.getString(_cursorIndexOfSupportBy);
        _item = new SupportLanguage(_tmpId,_tmpLangCode,_tmpLangName,_tmpCountryName,_tmpCountryCode,_tmpSupportBy);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed even when mapping throws.
      _cursor.close();
    }
  }

  // Empty because every column maps to Integer or String; PrinterDatabase_Impl puts this list in
  // its converter map.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
