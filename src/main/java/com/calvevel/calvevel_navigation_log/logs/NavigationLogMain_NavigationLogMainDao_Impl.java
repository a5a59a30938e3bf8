/*
 * Stores and reads NavigationLogMain objects as rows of the SQLite table main through Room, using
 * sessionStartTimestamp as the key, which is written from getId() and read back through setId().
 * Each write method (insert, update, delete by entity, delete everything) runs in its own
 * transaction that is marked successful only after its statements finish without throwing. Each
 * read method binds a query, copies cursor rows into new NavigationLogMain objects, and closes the
 * cursor and releases the query in a finally block. The adapters and the shared delete statement
 * are built once in the constructor and reused against the same RoomDatabase.
 */
package com.calvevel.calvevel_navigation_log.logs;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

/**
 * Implements the NavigationLogMainDao interface nested in NavigationLogMain. Every public method
 * makes a blocking call on the caller's thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationLogMain_NavigationLogMainDao_Impl implements NavigationLogMain.NavigationLogMainDao {
  // Database that every adapter, statement and query in this class runs against. Transactions are
  // opened and closed on it directly.
  private final RoomDatabase __db;

  // Inserts whole rows, taking the key from getId(). Its SQL and bind order must stay in step with
  // the column list in createQuery.
  private final EntityInsertionAdapter<NavigationLogMain> __insertionAdapterOfNavigationLogMain;

  // Deletes rows by key alone. The other fields of the passed object play no part in matching.
  private final EntityDeletionOrUpdateAdapter<NavigationLogMain> __deletionAdapterOfNavigationLogMain;

  // Rewrites every column of the row whose key equals the object's getId().
  private final EntityDeletionOrUpdateAdapter<NavigationLogMain> __updateAdapterOfNavigationLogMain;

  // Holds a reusable DELETE statement with no arguments. It must be acquired before each use and
  // released afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public NavigationLogMain_NavigationLogMainDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With INSERT OR IGNORE, SQLite skips a row that would violate a constraint instead of
    // throwing, so insert() can return without having written every object.
    this.__insertionAdapterOfNavigationLogMain = new EntityInsertionAdapter<NavigationLogMain>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `main` (`sessionStartTimestamp`,`sessionEndTimestamp`,`calvevelGPSDumpVersion`,`userAgent`,`routeRequestId`,`transportRequestId`,`gpsRequestId`,`lastSpokenInstruction`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationLogMain value) {
        // Bind indexes are 1-based and follow the column order in the query above: position 1 is
        // sessionStartTimestamp, filled from getId().
        stmt.bindLong(1, value.getId());
        // sessionEndTimestamp and calvevelGPSDumpVersion are primitives, so they are always bound
        // as values and can never be stored as NULL through this path.
        stmt.bindLong(2, value.sessionEndTimestamp);
        stmt.bindDouble(3, value.calvevelGPSDumpVersion);
        // Boxed and String fields may be null. Each is bound as SQL NULL explicitly, which keeps
        // positions 4 to 8 filled in every case.
        if (value.userAgent == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userAgent);
        }
        if (value.routeRequestId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.routeRequestId);
        }
        if (value.transportRequestId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.transportRequestId);
        }
        if (value.gpsRequestId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.gpsRequestId);
        }
        if (value.lastSpokenInstruction == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastSpokenInstruction);
        }
      }
    };
    this.__deletionAdapterOfNavigationLogMain = new EntityDeletionOrUpdateAdapter<NavigationLogMain>(__db) {
      @Override
      public String createQuery() {
        // A row matches only when its sessionStartTimestamp equals the object's getId(). If no row
        // has that key, nothing is deleted and no error is raised.
        return "DELETE FROM `main` WHERE `sessionStartTimestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationLogMain value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNavigationLogMain = new EntityDeletionOrUpdateAdapter<NavigationLogMain>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint violation makes this statement throw. That exception escapes
        // update() before setTransactionSuccessful, so the whole batch is rolled back.
        return "UPDATE OR ABORT `main` SET `sessionStartTimestamp` = ?,`sessionEndTimestamp` = ?,`calvevelGPSDumpVersion` = ?,`userAgent` = ?,`routeRequestId` = ?,`transportRequestId` = ?,`gpsRequestId` = ?,`lastSpokenInstruction` = ? WHERE `sessionStartTimestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NavigationLogMain value) {
        // Positions 1 to 8 give the new column values and position 9 gives the WHERE key. Both use
        // getId(), so an update can never move a row to a different sessionStartTimestamp.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.sessionEndTimestamp);
        stmt.bindDouble(3, value.calvevelGPSDumpVersion);
        if (value.userAgent == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.userAgent);
        }
        if (value.routeRequestId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.routeRequestId);
        }
        if (value.transportRequestId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.transportRequestId);
        }
        if (value.gpsRequestId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.gpsRequestId);
        }
        if (value.lastSpokenInstruction == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastSpokenInstruction);
        }
        // The WHERE key. An object whose id matches no row changes nothing.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so every row in main is removed.
        final String _query = "DELETE FROM main";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NavigationLogMain... logs) {
    // Room's guard against running this blocking call while a suspending transaction is open. It
    // throws in that case.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All objects are inserted inside one transaction. An exception from any of them leaves the
      // transaction unmarked, so endTransaction rolls back the rows already written. An empty
      // varargs array commits an empty transaction.
      __insertionAdapterOfNavigationLogMain.insert(logs);
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed. It commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final NavigationLogMain... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE once per object, all in this one transaction. For example, objects with
      // ids 100 and 200 remove at most those two rows.
      __deletionAdapterOfNavigationLogMain.handleMultiple(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NavigationLogMain... logs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once per object. A conflict in any one rolls back all of them, because the
      // exception skips setTransactionSuccessful.
      __updateAdapterOfNavigationLogMain.handleMultiple(logs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement before the transaction starts. The finally block hands it back
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releases the statement only after endTransaction, so the next caller gets it in a reusable
      // state.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public NavigationLogMain getById(final long id) {
    // Looks up a single row by its key. LIMIT 1 caps the result at one row even if the key were
    // repeated.
    final String _sql = "SELECT * FROM main WHERE sessionStartTimestamp=? LIMIT 1";
    // Borrows a pooled query with room for one argument. It is returned to the pool in the finally
    // block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Passing false returns the cursor without copying it into memory first. The null means there
    // is no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name, so the order of SELECT * does not matter. A missing
      // column throws here, before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTimestamp");
      final int _cursorIndexOfSessionEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTimestamp");
      final int _cursorIndexOfSessionVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "calvevelGPSDumpVersion");
      final int _cursorIndexOfSessionUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final int _cursorIndexOfRouteRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeRequestId");
      final int _cursorIndexOfTransportRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "transportRequestId");
      final int _cursorIndexOfGpsRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRequestId");
      final int _cursorIndexOfLastSpokenInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpokenInstruction");
      final NavigationLogMain _result;
      // moveToFirst is false when no row matched. In that case the method returns null rather than
      // an empty object.
      if(_cursor.moveToFirst()) {
        _result = new NavigationLogMain();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpSessionEndTimestamp;
        _tmpSessionEndTimestamp = _cursor.getLong(_cursorIndexOfSessionEndTimestamp);
        _result.sessionEndTimestamp = _tmpSessionEndTimestamp;
        final double _tmpCalvevelGPSDumpVersion;
        _tmpCalvevelGPSDumpVersion = _cursor.getDouble(_cursorIndexOfSessionVersion);
        _result.calvevelGPSDumpVersion = _tmpCalvevelGPSDumpVersion;
        // isNull is checked first so that a NULL column becomes Java null instead of being read
        // through getString or getLong.
        if (_cursor.isNull(_cursorIndexOfSessionUserAgent)) {
          _result.userAgent = null;
        } else {
          _result.userAgent = _cursor.getString(_cursorIndexOfSessionUserAgent);
        }
        if (_cursor.isNull(_cursorIndexOfRouteRequestId)) {
          _result.routeRequestId = null;
        } else {
          _result.routeRequestId = _cursor.getLong(_cursorIndexOfRouteRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfTransportRequestId)) {
          _result.transportRequestId = null;
        } else {
          _result.transportRequestId = _cursor.getLong(_cursorIndexOfTransportRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfGpsRequestId)) {
          _result.gpsRequestId = null;
        } else {
          _result.gpsRequestId = _cursor.getLong(_cursorIndexOfGpsRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfLastSpokenInstruction)) {
          _result.lastSpokenInstruction = null;
        } else {
          _result.lastSpokenInstruction = _cursor.getString(_cursorIndexOfLastSpokenInstruction);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and releases the pooled query on both the return path and the exception
      // path.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavigationLogMain getLast() {
    // Sorting by start timestamp in descending order picks the newest session. With rows keyed
    // 100, 200 and 300, the result is the row with key 300.
    final String _sql = "SELECT * FROM main ORDER BY sessionStartTimestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTimestamp");
      final int _cursorIndexOfSessionEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTimestamp");
      final int _cursorIndexOfSessionVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "calvevelGPSDumpVersion");
      final int _cursorIndexOfSessionUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final int _cursorIndexOfRouteRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeRequestId");
      final int _cursorIndexOfTransportRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "transportRequestId");
      final int _cursorIndexOfGpsRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRequestId");
      final int _cursorIndexOfLastSpokenInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpokenInstruction");
      final NavigationLogMain _result;
      // Returns null when the table is empty. Otherwise it returns a fresh object whose fields all
      // come from the top row.
      if(_cursor.moveToFirst()) {
        _result = new NavigationLogMain();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpSessionEndTimestamp;
        _tmpSessionEndTimestamp = _cursor.getLong(_cursorIndexOfSessionEndTimestamp);
        _result.sessionEndTimestamp = _tmpSessionEndTimestamp;
        final double _tmpCalvevelGPSDumpVersion;
        _tmpCalvevelGPSDumpVersion = _cursor.getDouble(_cursorIndexOfSessionVersion);
        _result.calvevelGPSDumpVersion = _tmpCalvevelGPSDumpVersion;
        // Repeats the null-preserving mapping used in getById for each nullable column.
        if (_cursor.isNull(_cursorIndexOfSessionUserAgent)) {
          _result.userAgent = null;
        } else {
          _result.userAgent = _cursor.getString(_cursorIndexOfSessionUserAgent);
        }
        if (_cursor.isNull(_cursorIndexOfRouteRequestId)) {
          _result.routeRequestId = null;
        } else {
          _result.routeRequestId = _cursor.getLong(_cursorIndexOfRouteRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfTransportRequestId)) {
          _result.transportRequestId = null;
        } else {
          _result.transportRequestId = _cursor.getLong(_cursorIndexOfTransportRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfGpsRequestId)) {
          _result.gpsRequestId = null;
        } else {
          _result.gpsRequestId = _cursor.getLong(_cursorIndexOfGpsRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfLastSpokenInstruction)) {
          _result.lastSpokenInstruction = null;
        } else {
          _result.lastSpokenInstruction = _cursor.getString(_cursorIndexOfLastSpokenInstruction);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup matches getById, so the cursor and pooled query are released however the method
      // exits.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavigationLogMain getFirst() {
    // Ascending order picks the oldest session. With rows keyed 100, 200 and 300, the result is
    // the row with key 100.
    final String _sql = "SELECT * FROM main ORDER BY sessionStartTimestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTimestamp");
      final int _cursorIndexOfSessionEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTimestamp");
      final int _cursorIndexOfSessionVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "calvevelGPSDumpVersion");
      final int _cursorIndexOfSessionUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final int _cursorIndexOfRouteRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeRequestId");
      final int _cursorIndexOfTransportRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "transportRequestId");
      final int _cursorIndexOfGpsRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRequestId");
      final int _cursorIndexOfLastSpokenInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpokenInstruction");
      final NavigationLogMain _result;
      // Returns null on an empty table, which is the same rule as getLast.
      if(_cursor.moveToFirst()) {
        _result = new NavigationLogMain();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpSessionEndTimestamp;
        _tmpSessionEndTimestamp = _cursor.getLong(_cursorIndexOfSessionEndTimestamp);
        _result.sessionEndTimestamp = _tmpSessionEndTimestamp;
        final double _tmpCalvevelGPSDumpVersion;
        _tmpCalvevelGPSDumpVersion = _cursor.getDouble(_cursorIndexOfSessionVersion);
        _result.calvevelGPSDumpVersion = _tmpCalvevelGPSDumpVersion;
        // Nullable columns are mapped the same way as in getById, so SQL NULL stays null.
        if (_cursor.isNull(_cursorIndexOfSessionUserAgent)) {
          _result.userAgent = null;
        } else {
          _result.userAgent = _cursor.getString(_cursorIndexOfSessionUserAgent);
        }
        if (_cursor.isNull(_cursorIndexOfRouteRequestId)) {
          _result.routeRequestId = null;
        } else {
          _result.routeRequestId = _cursor.getLong(_cursorIndexOfRouteRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfTransportRequestId)) {
          _result.transportRequestId = null;
        } else {
          _result.transportRequestId = _cursor.getLong(_cursorIndexOfTransportRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfGpsRequestId)) {
          _result.gpsRequestId = null;
        } else {
          _result.gpsRequestId = _cursor.getLong(_cursorIndexOfGpsRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfLastSpokenInstruction)) {
          _result.lastSpokenInstruction = null;
        } else {
          _result.lastSpokenInstruction = _cursor.getString(_cursorIndexOfLastSpokenInstruction);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Releases the cursor and query exactly as the other single-row reads do.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavigationLogMain[] getAll() {
    // Reads every row with no limit, sorted by start timestamp oldest first.
    final String _sql = "SELECT * FROM main ORDER BY sessionStartTimestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionStartTimestamp");
      final int _cursorIndexOfSessionEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionEndTimestamp");
      final int _cursorIndexOfSessionVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "calvevelGPSDumpVersion");
      final int _cursorIndexOfSessionUserAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final int _cursorIndexOfRouteRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "routeRequestId");
      final int _cursorIndexOfTransportRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "transportRequestId");
      final int _cursorIndexOfGpsRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "gpsRequestId");
      final int _cursorIndexOfLastSpokenInstruction = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSpokenInstruction");
      // The array is sized from the cursor's row count before the loop runs. An empty table
      // therefore yields a zero-length array, not null.
      final NavigationLogMain[] _result = new NavigationLogMain[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so moveToNext visits each row once. With keys 100,
      // 200 and 300, the array is filled at indexes 0, 1 and 2 in that order.
      while(_cursor.moveToNext()) {
        final NavigationLogMain _item;
        _item = new NavigationLogMain();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpSessionEndTimestamp;
        _tmpSessionEndTimestamp = _cursor.getLong(_cursorIndexOfSessionEndTimestamp);
        _item.sessionEndTimestamp = _tmpSessionEndTimestamp;
        final double _tmpCalvevelGPSDumpVersion;
        _tmpCalvevelGPSDumpVersion = _cursor.getDouble(_cursorIndexOfSessionVersion);
        _item.calvevelGPSDumpVersion = _tmpCalvevelGPSDumpVersion;
        // Each nullable column goes through the same isNull check, so SQL NULL stays Java null in
        // every array element.
        if (_cursor.isNull(_cursorIndexOfSessionUserAgent)) {
          _item.userAgent = null;
        } else {
          _item.userAgent = _cursor.getString(_cursorIndexOfSessionUserAgent);
        }
        if (_cursor.isNull(_cursorIndexOfRouteRequestId)) {
          _item.routeRequestId = null;
        } else {
          _item.routeRequestId = _cursor.getLong(_cursorIndexOfRouteRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfTransportRequestId)) {
          _item.transportRequestId = null;
        } else {
          _item.transportRequestId = _cursor.getLong(_cursorIndexOfTransportRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfGpsRequestId)) {
          _item.gpsRequestId = null;
        } else {
          _item.gpsRequestId = _cursor.getLong(_cursorIndexOfGpsRequestId);
        }
        if (_cursor.isNull(_cursorIndexOfLastSpokenInstruction)) {
          _item.lastSpokenInstruction = null;
        } else {
          _item.lastSpokenInstruction = _cursor.getString(_cursorIndexOfLastSpokenInstruction);
        }
        // _index tracks the next free slot and advances only after a row has been fully copied.
        _result[_index] = _item;
        _index ++;
      }
      return _result;
    } finally {
      // Runs even if mapping a row throws, so a partly filled array never leaves the cursor open.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so Room is given no type converters for this DAO. Every field maps to a
  // plain SQLite long, double or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
