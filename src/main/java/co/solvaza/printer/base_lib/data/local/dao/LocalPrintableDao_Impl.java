/*
 * Implements LocalPrintableDao over a Room database, mapping LocalPrintable objects to rows of
 * LOCAL_PRINTABLE_TABLE and back. The constructor builds three statement adapters once, and they
 * bind an object's nine fields to SQL parameters for insert, delete and update. Each synchronous
 * write method runs one adapter inside its own transaction. The two read methods prepare their
 * query at call time but touch the database only when the returned Maybe is subscribed, turning
 * each cursor row into a new LocalPrintable. The table-wide delete and the sequence reset are
 * deferred the same way through Completable and share one private helper that runs a single
 * statement in a transaction.
 */
package co.solvaza.printer.base_lib.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.solvaza.printer.base_lib.data.local.entry.LocalPrintable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalPrintableDao_Impl implements LocalPrintableDao {
  // Database shared by every adapter and query; every transaction opened in this class begins and
  // ends on it.
  private final RoomDatabase __db;

  // Writes a whole object with INSERT OR REPLACE, so a row that clashes on a unique or primary key
  // is replaced rather than causing an error.
  private final EntityInsertionAdapter<LocalPrintable> __insertionAdapterOfLocalPrintable;

  // Matches rows by id only; the other fields of the passed object play no part in the delete.
  private final EntityDeletionOrUpdateAdapter<LocalPrintable> __deletionAdapterOfLocalPrintable;

  // Rewrites all nine columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<LocalPrintable> __updateAdapterOfLocalPrintable;

  // Only builds the adapters; nothing is sent to the database until a write method runs.
  public LocalPrintableDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalPrintable = new EntityInsertionAdapter<LocalPrintable>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `LOCAL_PRINTABLE_TABLE` (`id`,`itemId`,`itemName`,`printableName`,`localPath`,`thumbPath`,`fullPath`,`isLock`,`isSale`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPrintable value) {
        // Each nullable field binds SQL NULL when null, otherwise its value at the parameter whose
        // number matches the column's position in the column list above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getItemId());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemName());
        }
        if (value.getPrintableName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrintableName());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbPath());
        }
        if (value.getFullPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFullPath());
        }
        // Booleans are stored as 1 or 0 and a null Boolean stays NULL, so the column holds three
        // states: isLock true binds 1, false binds 0, null binds NULL.
        final Integer _tmp;
        if (value.isLock() == null) {
          _tmp = null;
        } else {
          _tmp = value.isLock() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSale() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSale() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfLocalPrintable = new EntityDeletionOrUpdateAdapter<LocalPrintable>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LOCAL_PRINTABLE_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPrintable value) {
        // A null id binds NULL, and since `id = NULL` is never true in SQL the delete then removes
        // no row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfLocalPrintable = new EntityDeletionOrUpdateAdapter<LocalPrintable>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop the statement and throw, undoing its changes;
        // the exception then propagates out of update().
        return "UPDATE OR ABORT `LOCAL_PRINTABLE_TABLE` SET `id` = ?,`itemId` = ?,`itemName` = ?,`printableName` = ?,`localPath` = ?,`thumbPath` = ?,`fullPath` = ?,`isLock` = ?,`isSale` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalPrintable value) {
        // Parameters 1 to 9 fill the SET list in the same order and with the same null and Boolean
        // rules as the insert adapter.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getItemId());
        }
        if (value.getItemName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getItemName());
        }
        if (value.getPrintableName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPrintableName());
        }
        if (value.getLocalPath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLocalPath());
        }
        if (value.getThumbPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbPath());
        }
        if (value.getFullPath() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFullPath());
        }
        final Integer _tmp;
        if (value.isLock() == null) {
          _tmp = null;
        } else {
          _tmp = value.isLock() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp);
        }
        final Integer _tmp_1;
        if (value.isSale() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isSale() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        // Parameter 10 feeds the WHERE clause from the same id as parameter 1, so the row keeps
        // its key; a null id matches no row and nothing changes.
        if (value.getId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getId());
        }
      }
    };
  }

  @Override
  public void insertLocalPrintable(final LocalPrintable local) {
    // Blocks the calling thread until the write is done; setTransactionSuccessful is reached only
    // if insert returns, so an exception leaves endTransaction in finally to roll the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalPrintable.insert(local);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLocalPrintable(final LocalPrintable local) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; when no row matches, the call changes nothing and
      // does not throw.
      __deletionAdapterOfLocalPrintable.handle(local);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalPrintable local) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An UPDATE that matches no row is not an error; the call simply changes nothing.
      __updateAdapterOfLocalPrintable.handle(local);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<LocalPrintable>> getLocalPrintableByName(final String printableName) {
    // The name is bound now, at call time, so a later subscription queries with the argument
    // passed here.
    final String _sql = "SELECT * FROM LOCAL_PRINTABLE_TABLE WHERE printableName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds NULL, and because `printableName = NULL` never matches in SQL, the result
    // is then an empty list.
    if (printableName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, printableName);
    }
    // The query runs only when the Maybe is subscribed, on the subscriber's thread; since call
    // never returns null, the Maybe emits a list, possibly empty, rather than completing empty.
    return Maybe.fromCallable(new Callable<List<LocalPrintable>>() {
      @Override
      public List<LocalPrintable> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once per query, so the loop does not depend on
          // the column order SELECT * returns; a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfPrintableName = CursorUtil.getColumnIndexOrThrow(_cursor, "printableName");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
          final int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPath");
          final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
          final int _cursorIndexOfIsSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isSale");
          // Capacity matches the row count, so adding each row never has to grow the list.
          final List<LocalPrintable> _result = new ArrayList<LocalPrintable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalPrintable _item;
            final Integer _tmpId;
            // Nullable integer columns are checked with isNull first, since getInt alone cannot
            // report NULL.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            }
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final String _tmpPrintableName;
            _tmpPrintableName = _cursor.getString(_cursorIndexOfPrintableName);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpFullPath;
            _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
            final Boolean _tmpIsLock;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsLock)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsLock);
            }
            // Any non-zero value reads as true and NULL as null, so a stored 2 becomes true, 0
            // becomes false.
            _tmpIsLock = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsSale;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSale)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSale);
            }
            _tmpIsSale = _tmp_1 == null ? null : _tmp_1 != 0;
            _item = new LocalPrintable(_tmpId,_tmpItemId,_tmpItemName,_tmpPrintableName,_tmpLocalPath,_tmpThumbPath,_tmpFullPath,_tmpIsLock,_tmpIsSale);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is released whether mapping finishes or throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query object is released when this callable is finalized, so it stays bound
        // for every subscription until then.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<List<LocalPrintable>> getAllLocalPrintable() {
    // No parameters and no ORDER BY, so each subscription reads the whole table in whatever order
    // SQLite returns.
    final String _sql = "SELECT * FROM LOCAL_PRINTABLE_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<LocalPrintable>>() {
      @Override
      public List<LocalPrintable> call() throws Exception {
        // Maps rows exactly as getLocalPrintableByName does, with the same null and Boolean
        // handling.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfItemName = CursorUtil.getColumnIndexOrThrow(_cursor, "itemName");
          final int _cursorIndexOfPrintableName = CursorUtil.getColumnIndexOrThrow(_cursor, "printableName");
          final int _cursorIndexOfLocalPath = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbPath");
          final int _cursorIndexOfFullPath = CursorUtil.getColumnIndexOrThrow(_cursor, "fullPath");
          final int _cursorIndexOfIsLock = CursorUtil.getColumnIndexOrThrow(_cursor, "isLock");
          final int _cursorIndexOfIsSale = CursorUtil.getColumnIndexOrThrow(_cursor, "isSale");
          final List<LocalPrintable> _result = new ArrayList<LocalPrintable>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LocalPrintable _item;
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final Integer _tmpItemId;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItemId = null;
            } else {
              _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            }
            final String _tmpItemName;
            _tmpItemName = _cursor.getString(_cursorIndexOfItemName);
            final String _tmpPrintableName;
            _tmpPrintableName = _cursor.getString(_cursorIndexOfPrintableName);
            final String _tmpLocalPath;
            _tmpLocalPath = _cursor.getString(_cursorIndexOfLocalPath);
            final String _tmpThumbPath;
            _tmpThumbPath = _cursor.getString(_cursorIndexOfThumbPath);
            final String _tmpFullPath;
            _tmpFullPath = _cursor.getString(_cursorIndexOfFullPath);
            final Boolean _tmpIsLock;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsLock)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsLock);
            }
            _tmpIsLock = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsSale;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsSale)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSale);
            }
            _tmpIsSale = _tmp_1 == null ? null : _tmp_1 != 0;
            _item = new LocalPrintable(_tmpId,_tmpItemId,_tmpItemName,_tmpPrintableName,_tmpLocalPath,_tmpThumbPath,_tmpFullPath,_tmpIsLock,_tmpIsSale);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteAll() {
    // Nothing is deleted until the Completable is subscribed, and each subscription runs the
    // delete again.
    return Completable.fromAction(() -> execute("DELETE FROM LOCAL_PRINTABLE_TABLE", null));
  }

  @Override
  public Completable resetSequence(final String tableName) {
    // Removing the table's row from SQLite's sqlite_sequence makes the next AUTOINCREMENT key
    // follow only the largest id still in the table, so after deleteAll it starts again from 1. A
    // null tableName leaves the parameter unbound, which SQLite treats as NULL, so no row matches
    // and nothing is reset.
    return Completable.fromAction(() -> execute("DELETE FROM sqlite_sequence WHERE name = ?", tableName));
  }

  /** Runs one write statement, with its one text argument where it has one, in a transaction. */
  private void execute(final String sql, final String argument) {
    // Compiled fresh on each call and closed in finally, so no statement is kept between calls.
    final SupportSQLiteStatement _stmt = __db.compileStatement(sql);
    // Only a non-null argument is bound; deleteAll passes null because its SQL has no parameter.
    if (argument != null) {
      _stmt.bindString(1, argument);
    }
    __db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so endTransaction in finally rolls the
      // change back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Nested finally blocks close the statement even if endTransaction throws; an IOException
      // from close is dropped so it cannot replace the result of the write.
      try {
        __db.endTransaction();
      } finally {
        try {
          _stmt.close();
        } catch (IOException ignored) {
        }
      }
    }
  }

  // Empty because Boolean columns are converted inline to 1, 0 or NULL rather than through type
  // converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
