/*
 * Room-backed data access for the historical_app_termination_event table, with each operation
 * returned as an RxJava type whose SQL runs only on subscription. InstantConverter turns instants
 * into text on the way in and back on the way out, so the bind and read paths must stay symmetric.
 * Inserts and deletes run inside a transaction on the shared RoomDatabase. The two queries map
 * cursor columns to TerminationEvent by fixed position. Deletion always keeps the newest row, so
 * getLatest still returns an event after pruning unless the table was empty.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppTerminationEventDao_Impl implements HistoricalTerminationDao {
  // Database used for every query and for the transactions around inserts and deletes.
  private final RoomDatabase __db;

  // Builds and binds the insert statement for each TerminationEvent passed to insert2.
  private final EntityInsertionAdapter<TerminationEvent> __insertionAdapterOfTerminationEvent;

  // Reusable delete statement; deleteOlderThan must acquire it and release it after each use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  public AppTerminationEventDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTerminationEvent = new EntityInsertionAdapter<TerminationEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE skips a row that hits a constraint conflict instead of failing the whole
        // batch.
        return "INSERT OR IGNORE INTO `historical_app_termination_event` (`terminatedAt`,`reason`,`reasonDescription`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final TerminationEvent value) {
        // Bind positions 1 to 3 follow the column list in the query; a null converted instant is
        // stored as NULL.
        final String _tmp = InstantConverter.toString(value.getTerminatedAt());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // reason is a primitive int, so it is never bound as NULL.
        stmt.bindLong(2, value.getReason());
        if (value.getReasonDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getReasonDescription());
        }
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes rows at or before the bound instant, but never the row holding the current
        // maximum terminatedAt. Example: with rows at t1 < t2 < t3 and t3 bound, t1 and t2 are
        // deleted and t3 is kept. A NULL bound value matches no row, because a comparison with
        // NULL is never true.
        final String _query = "DELETE FROM historical_app_termination_event WHERE terminatedAt <= ? AND terminatedAt <> (SELECT MAX(terminatedAt) FROM historical_app_termination_event)";
        return _query;
      }
    };
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes that the database has to supply.
    return Collections.emptyList();
  }

  @Override
  public Completable insert2(final TerminationEvent... events) {
    // Nothing runs until subscription, and each subscription repeats the insert.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // All events go in one transaction. If any bind or insert throws, endTransaction runs
        // without setTransactionSuccessful, the whole batch rolls back and the Completable signals
        // the error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTerminationEvent.insert(events);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteOlderThan(final Instant instant) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The shared statement is acquired for each call and must be released in the outer
        // finally, even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
        int _argIndex = 1;
        // Uses the same converter as the insert, so the bound value is compared against stored
        // values of the same text form.
        final String _tmp = InstantConverter.toString(instant);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          // The transaction begins after binding. If executeUpdateDelete throws, endTransaction
          // rolls it back before the statement is released.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOlderThan.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<TerminationEvent>> getAll() {
    final String _sql = "SELECT `historical_app_termination_event`.`terminatedAt` AS `terminatedAt`, `historical_app_termination_event`.`reason` AS `reason`, `historical_app_termination_event`.`reasonDescription` AS `reasonDescription` FROM historical_app_termination_event ORDER BY terminatedAt ASC";
    // The query takes no arguments. The statement is released in finalize rather than after each
    // call, so repeated subscriptions reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<TerminationEvent>>() {
      @Override
      @Nullable
      public List<TerminationEvent> call() throws Exception {
        // Runs on subscription; the cursor is closed in finally even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed positions that match the SELECT column order; reordering the SELECT requires
          // changing these.
          final int _cursorIndexOfTerminatedAt = 0;
          final int _cursorIndexOfReason = 1;
          final int _cursorIndexOfReasonDescription = 2;
          // Rows arrive oldest first; an empty table yields an empty list, not an error.
          final List<TerminationEvent> _result = new ArrayList<TerminationEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TerminationEvent _item;
            final Instant _tmpTerminatedAt;
            final String _tmp;
            // A NULL column reaches InstantConverter.fromString as null instead of being read as
            // text.
            if (_cursor.isNull(_cursorIndexOfTerminatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTerminatedAt);
            }
            _tmpTerminatedAt = InstantConverter.fromString(_tmp);
            final int _tmpReason;
            _tmpReason = _cursor.getInt(_cursorIndexOfReason);
            final String _tmpReasonDescription;
            if (_cursor.isNull(_cursorIndexOfReasonDescription)) {
              _tmpReasonDescription = null;
            } else {
              _tmpReasonDescription = _cursor.getString(_cursorIndexOfReasonDescription);
            }
            _item = new TerminationEvent(_tmpTerminatedAt,_tmpReason,_tmpReasonDescription);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<TerminationEvent> getLatest() {
    // DESC with LIMIT 1 picks the row with the greatest terminatedAt.
    final String _sql = "SELECT `historical_app_termination_event`.`terminatedAt` AS `terminatedAt`, `historical_app_termination_event`.`reason` AS `reason`, `historical_app_termination_event`.`reasonDescription` AS `reasonDescription` FROM historical_app_termination_event ORDER BY terminatedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // When the callable returns null, the Maybe completes without a value.
    return Maybe.fromCallable(new Callable<TerminationEvent>() {
      @Override
      @Nullable
      public TerminationEvent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTerminatedAt = 0;
          final int _cursorIndexOfReason = 1;
          final int _cursorIndexOfReasonDescription = 2;
          final TerminationEvent _result;
          // moveToFirst is false on an empty result, which leads to the null result below.
          if(_cursor.moveToFirst()) {
            final Instant _tmpTerminatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTerminatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTerminatedAt);
            }
            _tmpTerminatedAt = InstantConverter.fromString(_tmp);
            final int _tmpReason;
            _tmpReason = _cursor.getInt(_cursorIndexOfReason);
            final String _tmpReasonDescription;
            if (_cursor.isNull(_cursorIndexOfReasonDescription)) {
              _tmpReasonDescription = null;
            } else {
              _tmpReasonDescription = _cursor.getString(_cursorIndexOfReasonDescription);
            }
            _result = new TerminationEvent(_tmpTerminatedAt,_tmpReason,_tmpReasonDescription);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
