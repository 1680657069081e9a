/*
 * Implements PrinterDao over a Room database, storing Printer objects in PRINTER_TABLE as three
 * text columns. The constructor builds two adapters that bind a printer's id, name and IP address
 * to SQL parameters. The insert and delete methods each run one of them synchronously inside a
 * transaction. getAllPrinter defers its query until the returned Maybe is subscribed and maps each
 * row to a new Printer.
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

import co.solvaza.printer.base_lib.model.Printer;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PrinterDao_Impl implements PrinterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Printer> __insertionAdapterOfPrinter;

  private final EntityDeletionOrUpdateAdapter<Printer> __deletionAdapterOfPrinter;

  public PrinterDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrinter = new EntityInsertionAdapter<Printer>(__db) {
      @Override
      public String createQuery() {
        // A row that clashes on a unique or primary key is replaced, so saving a printer twice
        // with the same key overwrites its name and address rather than throwing.
        return "INSERT OR REPLACE INTO `PRINTER_TABLE` (`id`,`name`,`ipAddress`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Printer value) {
        // The id is bound as text here, unlike the numeric ids of local printables; each field
        // binds NULL when null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getIpAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIpAddress());
        }
      }
    };
    this.__deletionAdapterOfPrinter = new EntityDeletionOrUpdateAdapter<Printer>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PRINTER_TABLE` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Printer value) {
        // Rows are matched on id alone; a null id binds NULL, which matches no row, so nothing is
        // deleted.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
  }

  @Override
  public void insertPrinter(final Printer printer) {
    // Blocks the calling thread; an exception from the insert skips setTransactionSuccessful, so
    // endTransaction in finally rolls it back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrinter.insert(printer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deletePrinter(final Printer printer) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deleting a printer that is not stored changes nothing and does not throw.
      __deletionAdapterOfPrinter.handle(printer);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<List<Printer>> getAllPrinter() {
    final String _sql = "SELECT * FROM PRINTER_TABLE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<List<Printer>>() {
      @Override
      public List<Printer> call() throws Exception {
        // Runs only on subscription; an empty table yields an empty list, not an empty Maybe,
        // because call never returns null.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop, so the mapping does not
          // depend on the order SELECT * returns; a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIpAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ipAddress");
          final List<Printer> _result = new ArrayList<Printer>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Printer _item;
            final String _tmpId;
            // Text columns are read directly, and a NULL column comes back from getString as null.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIpAddress;
            _tmpIpAddress = _cursor.getString(_cursorIndexOfIpAddress);
            _item = new Printer(_tmpId,_tmpName,_tmpIpAddress);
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

  // No type converters are needed, since every column is plain text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
