/*
 * Implements VisitDao on a Room database over the step_count table, whose rows hold a timestamp, a
 * step count and an upload flag. The write methods insert10, deleteSteps and markForUpload each
 * run in their own transaction when their Completable or Single is subscribed. The read methods
 * count, getStepsBefore and getPendingUploads bind their arguments when called and run their query
 * on subscription through RxRoom. Timestamps pass through InstantConverter as text in both
 * directions, and the upload column maps to StepCount's synced flag. The constructor builds the
 * insert, delete and update statements once, and these are shared by every call.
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
public final class UserMotionDaoImpl implements VisitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StepCount> __insertionAdapterOfStepCount;

  private final EntityDeletionOrUpdateAdapter<StepCount> __deletionAdapterOfStepCount;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUpload;

  public UserMotionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStepCount = new EntityInsertionAdapter<StepCount>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // INSERT OR IGNORE makes SQLite skip a row that breaks a uniqueness constraint instead of
        // failing, so insert10 still completes but adds nothing.
        return "INSERT OR IGNORE INTO `step_count` (`timestamp`,`steps`,`upload`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final StepCount entity) {
        // A null converted timestamp is bound as SQL NULL. The same conversion is used for the
        // until arguments below, so stored and compared values share one text format.
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindLong(2, entity.getSteps());
        // synced is stored as 1 or 0, and the read methods treat any nonzero upload value as
        // synced.
        final int _tmp_1 = entity.isSynced() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
      }
    };
    this.__deletionAdapterOfStepCount = new EntityDeletionOrUpdateAdapter<StepCount>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched only by timestamp, so the entity's steps and upload values play no part
        // in the delete.
        return "DELETE FROM `step_count` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final StepCount entity) {
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__preparedStmtOfUpdateUpload = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Flags at most the given limit of rows whose timestamp is at or before the bound value.
        // Rows already flagged still count toward the limit. The subquery has no ORDER BY, so when
        // more rows qualify, SQLite picks which ones are flagged.
        final String _query = "UPDATE step_count SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM step_count WHERE timestamp <= ? LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Single<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM step_count";
    // The query object is acquired once per call to count and is released in finalize when the
    // callable is collected, so the returned Single can be subscribed repeatedly.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // COUNT(*) always yields one non-null row, so an empty table gives 0; the exception
          // covers only a missing or NULL row.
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
  public Completable insert10(StepCount stepCount) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStepCount.insert(stepCount);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<StepCount>> getStepsBefore(int limit, Instant until) {
    final String _sql = "SELECT * FROM step_count WHERE timestamp <= ? LIMIT ?";
    // until and limit are bound here, so they stay fixed for every later subscription of the
    // returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(until);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // In SQLite a negative LIMIT means no upper bound, so a limit of -1 returns every matching
    // row.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<StepCount>>() {
      @Override
      @Nullable
      public List<StepCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * leaves their order to the table
          // definition.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSteps = CursorUtil.getColumnIndexOrThrow(_cursor, "steps");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<StepCount> _result = new ArrayList<StepCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _tmpTimestamp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp_1);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(_cursorIndexOfSteps);
            final StepCount _item;
            // Only timestamp and steps go through the constructor; synced is set afterwards from
            // the upload column.
            _item = new StepCount(_tmpTimestamp,_tmpSteps);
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

  @Override
  public Single<Integer> deleteSteps(Collection<StepCount> stepsWithin) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          int _total = 0;
          // handleMultiple deletes each entity in turn and sums the affected rows. Entities with
          // no stored row add 0, and an empty collection returns 0, all within one transaction.
          _total +=__deletionAdapterOfStepCount.handleMultiple(stepsWithin);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> markForUpload(int limit, Instant until) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // The shared statement is acquired on each subscription. The outer finally returns it even
        // when the update or the transaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUpload.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(until);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, limit);
        try {
          __db.beginTransaction();
          try {
            // The result is the number of rows the UPDATE touched, including rows whose upload
            // value was already 1.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateUpload.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<StepCount>> getPendingUploads() {
    // The columns are aliased in a fixed order and read below by position 0, 1 and 2, so
    // reordering this SELECT would mismatch those reads.
    final String _sql = "SELECT `step_count`.`timestamp` AS `timestamp`, `step_count`.`steps` AS `steps`, `step_count`.`upload` AS `upload` FROM step_count WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StepCount>>() {
      @Override
      @Nullable
      public List<StepCount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StepCount> _result = new ArrayList<StepCount>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            final int _tmpSteps;
            _tmpSteps = _cursor.getInt(1);
            final StepCount _item;
            _item = new StepCount(_tmpTimestamp,_tmpSteps);
            final boolean _tmpSynced;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpSynced = _tmp_1 != 0;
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
