/*
 * Implements TerminationEventDao over the app_termination_event table of a RoomDatabase. Each
 * AppTerminationEvent maps to one row: both Instants are stored as strings through
 * InstantConverter, the reason as its constant name, and the synced flag as 0 or 1 in the upload
 * column. Writes run inside database transactions through three helpers built once in the
 * constructor: an insert adapter, a delete adapter keyed on terminatedAt, and a shared update
 * statement. Reads bind their query once and return RxJava Singles that run it through RxRoom,
 * rebuilding events from the cursor by column name or by position.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TerminationEventDaoImpl implements TerminationEventDao {
  // Shared by every adapter, statement and query below; all transactions begin and end on it.
  private final RoomDatabase database;

  // Uses the INSERT OR IGNORE statement below, so an event that clashes with a stored row under a
  // table constraint is skipped without error.
  private final EntityInsertionAdapter<AppTerminationEvent> insertAdapter;

  // Deletes by terminatedAt alone; the other fields of a passed entity play no part in matching.
  private final EntityDeletionOrUpdateAdapter<AppTerminationEvent> deleteAdapter;

  // One compiled UPDATE reused across calls; each use must acquire it, bind both arguments and
  // then release it.
  private final SharedSQLiteStatement markUploadedStatement;

  public TerminationEventDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<AppTerminationEvent>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The column order fixes the bind indexes used in bind: 1 terminatedAt, 2 recordedAt, 3
        // reason, 4 reasonDescription, 5 upload.
        return "INSERT OR IGNORE INTO `app_termination_event` (`terminatedAt`,`recordedAt`,`reason`,`reasonDescription`,`upload`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AppTerminationEvent entity) {
        final String _tmp;
        // A null converted string binds SQL NULL instead of text.
        _tmp = InstantConverter.toString(entity.getTerminatedAt());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = InstantConverter.toString(entity.getRecordedAt());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // The reason has no null branch: it must be one of the constants the converter lists, or
        // the switch throws.
        statement.bindString(3, __TerminationEventDaoImpl_TerminationReason_enumToString(entity.getReason()));
        if (entity.getReasonDescription() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getReasonDescription());
        }
        final int _tmp_2;
        // Synced is stored as 1 and unsynced as 0 in the upload column.
        _tmp_2 = entity.isSynced() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AppTerminationEvent>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `app_termination_event` WHERE `terminatedAt` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final AppTerminationEvent entity) {
        final String _tmp;
        _tmp = InstantConverter.toString(entity.getTerminatedAt());
        // An entity whose converted time is null binds NULL, and = NULL matches no row, so nothing
        // is deleted for it.
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.markUploadedStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks at most limit rows whose stored terminatedAt string is <= the bound,
        // and only those rows get upload = 1. With no ORDER BY, SQLite chooses which matching rows
        // fall inside the limit, and a negative limit means no bound.
        final String _query = "UPDATE app_termination_event SET upload = 1 WHERE terminatedAt IN (SELECT terminatedAt FROM app_termination_event WHERE terminatedAt <= ? LIMIT ?)";
        return _query;
      }
    };
  }

  // COUNT(*) always yields exactly one row, so an empty table emits 0 rather than reaching the
  // EmptyResultSetException branch.
  @Override
  public Single<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM app_termination_event";
    // Acquired and bound here once; the callable's finalize returns it to Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // The cursor is closed in finally even when reading from it throws.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Completable insertEvent(final AppTerminationEvent event) {
    // fromCallable defers the write until subscription and repeats it on each subscription. If
    // insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert back.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          insertAdapter.insert(event);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  // Returns up to limit events whose terminatedAt string is <= the string for before. The
  // arguments are bound once when the Single is built, so every subscription reruns the query with
  // the same values.
  @Override
  public Single<List<AppTerminationEvent>> eventsBefore(final int limit, final Instant before) {
    final String _sql = "SELECT * FROM app_termination_event WHERE terminatedAt <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp;
    _tmp = InstantConverter.toString(before);
    // A null bound binds NULL; terminatedAt <= NULL is never true, so the list comes back empty.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<AppTerminationEvent>>() {
      @Override
      @Nullable
      public List<AppTerminationEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each index is looked up by name; a missing
          // column throws IllegalArgumentException.
          final int _cursorIndexOfTerminatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "terminatedAt");
          final int _cursorIndexOfRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedAt");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
          final int _cursorIndexOfReasonDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "reasonDescription");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          // Sized to the row count up front; an empty result yields an empty list, never null.
          final List<AppTerminationEvent> _result = new ArrayList<AppTerminationEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Instant _tmpTerminatedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTerminatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTerminatedAt);
            }
            _tmpTerminatedAt = InstantConverter.fromString(_tmp);
            final Instant _tmpRecordedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecordedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRecordedAt);
            }
            _tmpRecordedAt = InstantConverter.fromString(_tmp_1);
            final TerminationReason2 _tmpReason;
            // Read without a null check, so the column must hold one of the names that
            // stringToEnum accepts.
            _tmpReason = __TerminationEventDaoImpl_TerminationReason_stringToEnum(_cursor.getString(_cursorIndexOfReason));
            final String _tmpReasonDescription;
            if (_cursor.isNull(_cursorIndexOfReasonDescription)) {
              _tmpReasonDescription = null;
            } else {
              _tmpReasonDescription = _cursor.getString(_cursorIndexOfReasonDescription);
            }
            final AppTerminationEvent _item;
            // The constructor takes four values; the synced flag is set afterwards from the upload
            // column, where any non-zero value means true.
            _item = new AppTerminationEvent(_tmpTerminatedAt,_tmpRecordedAt,_tmpReason,_tmpReasonDescription);
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_2 != 0;
            _item.setSynced(_tmpSynced);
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

  // Deletes the given events in one transaction and emits how many rows were removed. An event
  // with no matching row adds 0, so three events of which two exist emit 2, and an empty
  // collection emits 0.
  @Override
  public Single<Integer> deleteEvents(final Collection<AppTerminationEvent> events) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          final int _total = deleteAdapter.handleMultiple(events);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> markEventsUploaded(final int limit, final Instant before) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // Both arguments are bound on every run because the statement is shared. It is released in
        // the outer finally, after endTransaction, even when the update or the transaction fails.
        final SupportSQLiteStatement _stmt = markUploadedStatement.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = InstantConverter.toString(before);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        try {
          database.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows the UPDATE touched, boxed into the
            // Single's Integer.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          markUploadedStatement.release(_stmt);
        }
      }
    });
  }

  // Returns events whose upload column is 1, which is the value bind writes for a synced entity
  // and the value markEventsUploaded sets.
  @Override
  public Single<List<AppTerminationEvent>> unuploadedEvents() {
    final String _sql = "SELECT `app_termination_event`.`terminatedAt` AS `terminatedAt`, `app_termination_event`.`recordedAt` AS `recordedAt`, `app_termination_event`.`reason` AS `reason`, `app_termination_event`.`reasonDescription` AS `reasonDescription`, `app_termination_event`.`upload` AS `upload` FROM app_termination_event WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<AppTerminationEvent>>() {
      @Override
      @Nullable
      public List<AppTerminationEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<AppTerminationEvent> _result = new ArrayList<AppTerminationEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Instant _tmpTerminatedAt;
            final String _tmp;
            // Columns are read by position 0 to 4 to match the explicit SELECT list, so that list
            // and these indexes must change together.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpTerminatedAt = InstantConverter.fromString(_tmp);
            final Instant _tmpRecordedAt;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            _tmpRecordedAt = InstantConverter.fromString(_tmp_1);
            final TerminationReason2 _tmpReason;
            _tmpReason = __TerminationEventDaoImpl_TerminationReason_stringToEnum(_cursor.getString(2));
            final String _tmpReasonDescription;
            if (_cursor.isNull(3)) {
              _tmpReasonDescription = null;
            } else {
              _tmpReasonDescription = _cursor.getString(3);
            }
            final AppTerminationEvent _item;
            _item = new AppTerminationEvent(_tmpTerminatedAt,_tmpRecordedAt,_tmpReason,_tmpReasonDescription);
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(4);
            _tmpSynced = _tmp_2 != 0;
            _item.setSynced(_tmpSynced);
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

  /**
   * Converts {@link TerminationReason2} to a {@link String}.
   */
  private String __TerminationEventDaoImpl_TerminationReason_enumToString(
      @NonNull final TerminationReason2 value) {
    // Stores each listed constant under its own name; any other value throws
    // IllegalArgumentException.
    switch (value) {
      case UNKNOWN: return "UNKNOWN";
      case DEVICE_SHUTDOWN: return "DEVICE_SHUTDOWN";
      case USER_TERMINATION: return "USER_TERMINATION";
      case SYSTEM_TERMINATION: return "SYSTEM_TERMINATION";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
    }
  }

  // Returns an immutable empty list, so no converter classes are reported as required.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Converts a {@link String} to {@link TerminationReason2}.
   */
  @NonNull
  private TerminationReason2 __TerminationEventDaoImpl_TerminationReason_stringToEnum(
      @NonNull final String value) {
    // Inverse of enumToString. Matching is exact and case-sensitive, so "unknown" or any name not
    // listed throws IllegalArgumentException.
    switch (value) {
      case "UNKNOWN": return TerminationReason2.UNKNOWN;
      case "DEVICE_SHUTDOWN": return TerminationReason2.DEVICE_SHUTDOWN;
      case "USER_TERMINATION": return TerminationReason2.USER_TERMINATION;
      case "SYSTEM_TERMINATION": return TerminationReason2.SYSTEM_TERMINATION;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }
}
