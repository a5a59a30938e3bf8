/*
 * Data access for the device_activity_transition table. It inserts rows, reads the newest row or
 * the newest entered activity, and deletes rows whose timestamp is at or before a given instant.
 * Each operation is wrapped in an RxJava Completable or Maybe whose callable runs only on
 * subscription, so the database is touched only then. Instants go through InstantConverter as
 * text, and enums are stored as their constant names through the private mapping methods, which
 * throw IllegalArgumentException on any unknown value. Writes run inside a database transaction,
 * and reads go through DBUtil.query with the cursor closed in finally.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "CastCanBeRemovedNarrowingVariableType"})
public final class DeviceActivityTransitionDaoImpl implements
    DeviceActivityTransitionDao {
  private final RoomDatabase database;

  // INSERT OR REPLACE adapter, so a row that conflicts with an existing one under the table's
  // constraints overwrites it instead of failing.
  private final EntityInsertionAdapter<DeviceActivityTransition> insertAdapter;

  // Shared DELETE statement; every acquire must be paired with release so the compiled statement
  // can be reused by later calls.
  private final SharedSQLiteStatement deleteStatement;

  public DeviceActivityTransitionDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<DeviceActivityTransition>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO `device_activity_transition` (`timestamp`,`activity`,`transition`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final DeviceActivityTransition value) {
        // A null converted timestamp is bound as SQL NULL, because bindString cannot take null.
        final String _tmp = InstantConverter.toString(value.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, activityName(value.getTransition()));
        statement.bindString(3, transitionName(value.getActivity()));
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM device_activity_transition WHERE timestamp <= ?";
        return _query;
      }
    };
  }

  // Reports no dependency classes for this DAO.
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final DeviceActivityTransition transition) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // Each insert gets its own transaction; if insert throws, setTransactionSuccessful is
        // skipped and endTransaction in finally rolls it back.
        database.beginTransaction();
        try {
          insertAdapter.insert(transition);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<ActivityType> getLatestEnterActivity() {
    final String _sql = "SELECT activity FROM device_activity_transition WHERE transition = 'TRANSITION_ENTER' ORDER BY timestamp DESC LIMIT 1";
    // Takes no bind arguments; the acquired query is released in the callable's finalize, not
    // after each call, so the same Maybe can be subscribed repeatedly.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<ActivityType>() {
      @Override
      @Nullable
      public ActivityType call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final ActivityType _result;
          // An empty table or a NULL activity gives null, which Maybe.fromCallable turns into an
          // empty completion rather than an error.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = parseActivity(_cursor.getString(0));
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

  @Override
  public Completable deleteOlderThan(final Instant timestamp) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // The statement is acquired before the transaction and released in the outermost finally,
        // so it is returned even when the delete or the commit fails.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        final String _tmp = InstantConverter.toString(timestamp);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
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
          deleteStatement.release(_stmt);
        }
      }
    });
  }

  private ActivityType parseActivity(@NonNull final String value) {
    final String _tmp = value;
    // Exact, case-sensitive match on the stored constant name; any other text throws, which fails
    // the surrounding Maybe.
    switch (_tmp) {
      case "RUNNING" : {
        return ActivityType.RUNNING;
      }
      case "IN_VEHICLE" : {
        return ActivityType.IN_VEHICLE;
      }
      case "TILTING" : {
        return ActivityType.TILTING;
      }
      case "ON_FOOT" : {
        return ActivityType.ON_FOOT;
      }
      case "STILL" : {
        return ActivityType.STILL;
      }
      case "UNKNOWN" : {
        return ActivityType.UNKNOWN;
      }
      case "ON_BICYCLE" : {
        return ActivityType.ON_BICYCLE;
      }
      case "WALKING" : {
        return ActivityType.WALKING;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp);
      }
    }
  }

  @Override
  public Maybe<DeviceActivityTransition> getLatest() {
    final String _sql = "SELECT `device_activity_transition`.`timestamp` AS `timestamp`, `device_activity_transition`.`activity` AS `activity`, `device_activity_transition`.`transition` AS `transition` FROM device_activity_transition ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<DeviceActivityTransition>() {
      @Override
      @Nullable
      public DeviceActivityTransition call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final DeviceActivityTransition _result;
          // Only the first row of the newest-first ordering is read. The timestamp column is
          // null-checked before conversion, while activity and transition are read directly.
          if (_cursor.moveToFirst()) {
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            final ActivityType _tmpActivity;
            _tmpActivity = parseActivity(_cursor.getString(1));
            final TransitionType _tmpTransition;
            _tmpTransition = parseTransition(_cursor.getString(2));
            _result = new DeviceActivityTransition(_tmpTimestamp, _tmpActivity, _tmpTransition);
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

  // Inverse of parseActivity; the default branch only runs for an ActivityType constant that has
  // no case here.
  private String activityName(@NonNull final ActivityType value) {
    switch (value) {
      case IN_VEHICLE: {
        return "IN_VEHICLE";
      }
      case ON_BICYCLE: {
        return "ON_BICYCLE";
      }
      case ON_FOOT: {
        return "ON_FOOT";
      }
      case RUNNING: {
        return "RUNNING";
      }
      case STILL: {
        return "STILL";
      }
      case TILTING: {
        return "TILTING";
      }
      case WALKING: {
        return "WALKING";
      }
      case UNKNOWN: {
        return "UNKNOWN";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  private String transitionName(@NonNull final TransitionType value) {
    switch (value) {
      case TRANSITION_ENTER: {
        return "TRANSITION_ENTER";
      }
      case TRANSITION_EXIT: {
        return "TRANSITION_EXIT";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + value);
      }
    }
  }

  // Accepts only the two stored names; any other text, including a different case, throws
  // IllegalArgumentException.
  private TransitionType parseTransition(@NonNull final String value) {
    final String _tmp = value;
    switch (_tmp) {
      case "TRANSITION_EXIT" : {
        return TransitionType.TRANSITION_EXIT;
      }
      case "TRANSITION_ENTER" : {
        return TransitionType.TRANSITION_ENTER;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _tmp);
      }
    }
  }
}
