/*
 * Reads and writes two Room tables: `pedometer_step_count`, holding sensor readings keyed by
 * timestamp, and `pedometer`, holding step records with start and end times, a step count and an
 * upload flag. Write methods run their statements in a database transaction inside a Completable
 * or Single, so nothing touches the database until subscription. Read methods build a
 * RoomSQLiteQuery when the method is called and run it through RxRoom.createSingle; the query is
 * released in the callable's finalize. InstantConverter turns each Instant into text and back, so
 * time filters and ordering compare that text. markUploaded takes the same endTime filter and
 * limit as getRecordsBefore, and getPendingUploads reads the rows whose upload flag it set.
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings(value = { "unchecked", "deprecation" })
public final class StepCountDaoImpl implements StepCountDao {
  // The one database that every adapter, shared statement and transaction below runs against.
  private final RoomDatabase database;

  // Uses INSERT OR IGNORE, and the timestamp is the table's primary key, so a reading whose
  // timestamp is already stored is dropped silently instead of replacing the stored one.
  private final EntityInsertionAdapter<StepCountEntity> stepCountInsertAdapter;

  // Also uses OR IGNORE, so a record that breaks a constraint of `pedometer` is skipped without an
  // error.
  private final EntityInsertionAdapter<StepRecord> sessionInsertAdapter;

  // Matches rows by their timestamp text alone, so the step value of the entity passed in plays no
  // part.
  private final EntityDeletionOrUpdateAdapter<StepCountEntity> stepCountDeleteAdapter;

  // Deletes by startTime only, so every stored record with the same start time goes, whatever its
  // end time or steps.
  private final EntityDeletionOrUpdateAdapter<StepRecord> sessionDeleteAdapter;

  // Shared statements are compiled once and reused through acquire and release, which is why each
  // use releases in a finally block.
  private final SharedSQLiteStatement deleteAllStepCountStatement;

  private final SharedSQLiteStatement markUploadedStatement;

  public StepCountDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.stepCountInsertAdapter = new EntityInsertionAdapter<StepCountEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `pedometer_step_count` (`timestamp`,`steps`) VALUES (?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final StepCountEntity entity) {
        // Bind positions follow the order of the `?` placeholders in createQuery; a null text
        // value binds SQL NULL.
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getStepCount());
      }
    };
    this.sessionInsertAdapter = new EntityInsertionAdapter<StepRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `pedometer` (`startTime`,`endTime`,`steps`,`upload`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final StepRecord entity) {
        final String _tmp = InstantConverter.toString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        statement.bindLong(3, entity.getSteps());
        // The boolean is stored as 1 or 0; the readers below turn any nonzero value back into
        // true.
        final int _tmp_2 = entity.isSynced() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
      }
    };
    this.stepCountDeleteAdapter = new EntityDeletionOrUpdateAdapter<StepCountEntity>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `pedometer_step_count` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final StepCountEntity entity) {
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.sessionDeleteAdapter = new EntityDeletionOrUpdateAdapter<StepRecord>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `pedometer` WHERE `startTime` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final StepRecord entity) {
        final String _tmp = InstantConverter.toString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.deleteAllStepCountStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM pedometer_step_count";
        return _query;
      }
    };
    this.markUploadedStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The inner SELECT takes at most `limit` end times at or before the bound instant, and the
        // outer IN then flags every row with one of those end times. With limit 2 and three rows
        // sharing one endTime, all three are flagged, so the count returned can exceed the limit.
        final String _query = "UPDATE pedometer SET upload = 1 WHERE endTime IN (SELECT endTime FROM pedometer WHERE endTime <= ? LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Completable insertStepCount(final StepCountEntity stepCount) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // A commit needs setTransactionSuccessful before endTransaction; if the insert throws,
        // that call is skipped and endTransaction rolls back, and the Completable ends with the
        // error.
        database.beginTransaction();
        try {
          stepCountInsertAdapter.insert(stepCount);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteRecords(final List<StepRecord> records) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        database.beginTransaction();
        try {
          // handleMultiple returns the total number of rows deleted across the list, and that
          // total becomes the Single's value; an empty list gives 0.
          final int _result = sessionDeleteAdapter.handleMultiple(records);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteStepCounts(final List<StepCountEntity> stepCounts) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // The deleted-row count is dropped because a Completable carries no value.
          stepCountDeleteAdapter.handleMultiple(stepCounts);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> countStepCounts() {
    final String _sql = "SELECT COUNT(*) FROM pedometer_step_count";
    // The query is acquired when the method is called rather than on subscription, so subscribing
    // again to the same Single reuses it. It is released only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // Runs without a cancellation signal and without copying the cursor, so the cursor must be
        // closed in the finally below.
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
          // COUNT(*) yields one non-null row even for an empty table, giving 0, so this throw
          // covers only a missing or null result; the exception becomes the Single's error.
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
  public Single<Integer> countRecords() {
    final String _sql = "SELECT COUNT(*) FROM pedometer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // Same pattern as countStepCounts, here counting the rows of `pedometer`.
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
  public Completable insertRecords(final List<StepRecord> records) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          // The whole list is inserted in one transaction, so an exception on any row rolls back
          // the rows already inserted.
          sessionInsertAdapter.insert(records);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<StepCountEntity>> getAllStepCounts() {
    // Ascending order here is the order of the stored timestamp text, not a numeric time
    // comparison.
    final String _sql = "SELECT `pedometer_step_count`.`timestamp` AS `timestamp`, `pedometer_step_count`.`steps` AS `steps` FROM pedometer_step_count ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StepCountEntity>>() {
      @Override
      @Nullable
      public List<StepCountEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The list is sized to the cursor's row count so it does not grow while rows are added.
          final List<StepCountEntity> _result = new ArrayList<StepCountEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // A NULL column gives a null string, and whatever InstantConverter makes of it becomes
            // the entity's timestamp.
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(1);
            final StepCountEntity _item;
            _item = new StepCountEntity(_tmpTimestamp,_tmpSteps);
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
  public Completable deleteAllStepCounts() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The statement is acquired before the transaction, and the outer finally releases it even
        // when beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStepCountStatement.acquire();
        try {
          database.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
          } finally {
            database.endTransaction();
          }
        } finally {
          deleteAllStepCountStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> markUploaded(final int limit, final Instant before) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = markUploadedStatement.acquire();
        // Parameters are bound before the try block: 1 is the end-time bound and 2 is the limit. A
        // null `before` binds NULL, and `endTime <= NULL` matches no row, so nothing is flagged
        // and the result is 0. In SQLite a negative limit means no limit.
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(before);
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
            // executeUpdateDelete returns the number of rows the UPDATE changed, which becomes the
            // Single's value.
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

  @Override
  public Single<List<StepRecord>> getPendingUploads() {
    // Selects only rows with upload = 1, meaning rows flagged by markUploaded. Columns are read by
    // fixed positions 0 to 3 that match this SELECT list.
    final String _sql = "SELECT `pedometer`.`startTime` AS `startTime`, `pedometer`.`endTime` AS `endTime`, `pedometer`.`steps` AS `steps`, `pedometer`.`upload` AS `upload` FROM pedometer WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StepRecord>>() {
      @Override
      @Nullable
      public List<StepRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<StepRecord> _result = new ArrayList<StepRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StepRecord _item;
            final Instant _tmpStartTime;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpStartTime = InstantConverter.fromString(_tmp);
            final Instant _tmpEndTime;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            _tmpEndTime = InstantConverter.fromString(_tmp_1);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(2);
            // The StepRecord constructor takes only times and steps, so the flag is set after
            // construction.
            _item = new StepRecord(_tmpStartTime,_tmpEndTime,_tmpSteps);
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(3);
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

  @Override
  public Single<List<StepRecord>> getRecordsBefore(final int limit, final Instant before) {
    // With SELECT * the column positions are not fixed, so they are looked up by name below, and
    // getColumnIndexOrThrow fails if a column is missing. There is no ORDER BY, so the rows
    // returned under the limit are whichever SQLite reads first.
    final String _sql = "SELECT * FROM pedometer WHERE endTime <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The arguments are bound when the method is called, so every subscription to the returned
    // Single reruns the query with this same `before` and `limit`.
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(before);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<StepRecord>>() {
      @Override
      @Nullable
      public List<StepRecord> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<StepRecord> _result = new ArrayList<StepRecord>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StepRecord _item;
            final Instant _tmpStartTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = InstantConverter.fromString(_tmp);
            final Instant _tmpEndTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfEndTime);
            }
            _tmpEndTime = InstantConverter.fromString(_tmp_1);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            _item = new StepRecord(_tmpStartTime,_tmpEndTime,_tmpSteps);
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfUpload);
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

  // Returns an empty list: this DAO reports no classes it depends on.
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
