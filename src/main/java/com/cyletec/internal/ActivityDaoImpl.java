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
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalArgumentException;
import java.lang.Integer;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.lang.Void;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class ActivityDaoImpl implements MotionActivityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserMotionActivity> __insertionAdapterOfUserMotionActivity;

  private final EntityInsertionAdapter<SignificantMotion> __insertionAdapterOfSignificantMotion;

  private final EntityInsertionAdapter<UserActivity2> __insertionAdapterOfUserActivity2;

  private final EntityInsertionAdapter<UserActivityTransition2> __insertionAdapterOfUserActivityTransition2;

  private final EntityDeletionOrUpdateAdapter<UserMotionActivity> __deletionAdapterOfUserMotionActivity;

  private final EntityDeletionOrUpdateAdapter<SignificantMotion> __deletionAdapterOfSignificantMotion;

  private final EntityDeletionOrUpdateAdapter<UserActivity2> __deletionAdapterOfUserActivity2;

  private final EntityDeletionOrUpdateAdapter<UserActivityTransition2> __deletionAdapterOfUserActivityTransition2;

  private final SharedSQLiteStatement __preparedStmtOfMarkUserMotionUploaded;

  private final SharedSQLiteStatement __preparedStmtOfMarkUserActivityUploaded;

  private final SharedSQLiteStatement __preparedStmtOfMarkSignificantMotionUploaded;

  private final SharedSQLiteStatement __preparedStmtOfMarkUserActivityTransitionsUploaded;

  public ActivityDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserMotionActivity = new EntityInsertionAdapter<UserMotionActivity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `user_motion` (`timestamp`,`activityType`,`recordedAt`,`confidence`,`upload`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserMotionActivity entity) {
        final String _tmp = InstantConverter.toString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, __ActivityType_enumToString(entity.getActivityType()));
        final String _tmp_1 = InstantConverter.toString(entity.getRecordedTime());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getConfidence());
        final int _tmp_2 = entity.isSynced() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
      }
    };
    this.__insertionAdapterOfSignificantMotion = new EntityInsertionAdapter<SignificantMotion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `significant_motion` (`timestamp`,`upload`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final SignificantMotion entity) {
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(2, _tmp_1);
      }
    };
    this.__insertionAdapterOfUserActivity2 = new EntityInsertionAdapter<UserActivity2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `user_activity` (`confidence`,`recordedAt`,`timestamp`,`activityType`,`upload`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserActivity2 entity) {
        statement.bindLong(1, entity.getConfidence());
        final String _tmp = InstantConverter.toString(entity.getRecordedTime());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getTimestamp());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindString(4, __ActivityType_enumToString(entity.getActivityType()));
        final int _tmp_2 = entity.isConfirmed() ? 1 : 0;
        statement.bindLong(5, _tmp_2);
      }
    };
    this.__insertionAdapterOfUserActivityTransition2 = new EntityInsertionAdapter<UserActivityTransition2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `user_activity_transition` (`timestamp`,`activity`,`transition`,`upload`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserActivityTransition2 entity) {
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, __ActivityType_enumToString(entity.getActivity()));
        statement.bindString(3, __TransitionType_enumToString(entity.getTransition()));
        final int _tmp_1 = entity.isProcessed() ? 1 : 0;
        statement.bindLong(4, _tmp_1);
      }
    };
    this.__deletionAdapterOfUserMotionActivity = new EntityDeletionOrUpdateAdapter<UserMotionActivity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `user_motion` WHERE `timestamp` = ? AND `activityType` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserMotionActivity entity) {
        final String _tmp = InstantConverter.toString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, __ActivityType_enumToString(entity.getActivityType()));
      }
    };
    this.__deletionAdapterOfSignificantMotion = new EntityDeletionOrUpdateAdapter<SignificantMotion>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `significant_motion` WHERE `timestamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final SignificantMotion entity) {
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__deletionAdapterOfUserActivity2 = new EntityDeletionOrUpdateAdapter<UserActivity2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `user_activity` WHERE `timestamp` = ? AND `activityType` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserActivity2 entity) {
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, __ActivityType_enumToString(entity.getActivityType()));
      }
    };
    this.__deletionAdapterOfUserActivityTransition2 = new EntityDeletionOrUpdateAdapter<UserActivityTransition2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `user_activity_transition` WHERE `timestamp` = ? AND `activity` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final UserActivityTransition2 entity) {
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindString(2, __ActivityType_enumToString(entity.getActivity()));
      }
    };
    this.__preparedStmtOfMarkUserMotionUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_motion SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM user_motion WHERE timestamp <= ? LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUserActivityUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_activity SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM user_activity WHERE timestamp <= ? LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkSignificantMotionUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE significant_motion SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM significant_motion WHERE timestamp <= ? LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUserActivityTransitionsUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE user_activity_transition SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM user_activity_transition WHERE timestamp <= ? LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Completable insertUserMotion(final UserMotionActivity userMotionActivity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserMotionActivity.insert(userMotionActivity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertSignificantMotion(final SignificantMotion significantMotion) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSignificantMotion.insert(significantMotion);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertUserActivities(final Collection<UserActivity2> userActivity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserActivity2.insert(userActivity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertUserActivityTransition(final UserActivityTransition2 transition) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserActivityTransition2.insert(transition);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteUserMotion(final Collection<UserMotionActivity> userMotion) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfUserMotionActivity.handleMultiple(userMotion);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteSignificantMotion(
      final Collection<SignificantMotion> significantMotion) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfSignificantMotion.handleMultiple(significantMotion);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteUserActivities(final Collection<UserActivity2> userActivities) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfUserActivity2.handleMultiple(userActivities);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteUserActivityTransitions(
      final Collection<UserActivityTransition2> transitions) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          _total += __deletionAdapterOfUserActivityTransition2.handleMultiple(transitions);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> markUserMotionUploaded(final int limit, final Instant beforeTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUserMotionUploaded.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(beforeTime);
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
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkUserMotionUploaded.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> markUserActivityUploaded(final int limit, final Instant beforeTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUserActivityUploaded.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(beforeTime);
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
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkUserActivityUploaded.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> markSignificantMotionUploaded(final int limit, final Instant beforeTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSignificantMotionUploaded.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(beforeTime);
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
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkSignificantMotionUploaded.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> markUserActivityTransitionsUploaded(final int limit,
      final Instant beforeTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUserActivityTransitionsUploaded.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(beforeTime);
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
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfMarkUserActivityTransitionsUploaded.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<UserMotionActivity>> getUserMotionBefore(final int limit,
      final Instant beforeTime) {
    final String _sql = "SELECT * FROM user_motion WHERE timestamp <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(beforeTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<UserMotionActivity>>() {
      @Override
      @Nullable
      public List<UserMotionActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfRecordedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedAt");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<UserMotionActivity> _result = new ArrayList<UserMotionActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserMotionActivity _item;
            final Instant _tmpStartTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = InstantConverter.fromString(_tmp_1);
            final ActivityType _tmpActivityType;
            _tmpActivityType = __ActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
            final Instant _tmpRecordedTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRecordedTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfRecordedTime);
            }
            _tmpRecordedTime = InstantConverter.fromString(_tmp_2);
            final int _tmpConfidence;
            _tmpConfidence = _cursor.getInt(_cursorIndexOfConfidence);
            _item = new UserMotionActivity(_tmpStartTime,_tmpActivityType,_tmpRecordedTime,_tmpConfidence);
            final boolean _tmpSynced;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_3 != 0;
            _item.setSynced(_tmpSynced);
            _result.add(_item);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SignificantMotion>> getSignificantMotionBefore(final int limit,
      final Instant beforeTime) {
    final String _sql = "SELECT * FROM significant_motion WHERE timestamp <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(beforeTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<SignificantMotion>>() {
      @Override
      @Nullable
      public List<SignificantMotion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<SignificantMotion> _result = new ArrayList<SignificantMotion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SignificantMotion _item;
            final Instant _tmpTimestamp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp_1);
            _item = new SignificantMotion(_tmpTimestamp);
            final boolean _tmpActive;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_2 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<UserActivity2>> getUserActivitiesBefore(final int limit,
      final Instant beforeTime) {
    final String _sql = "SELECT * FROM user_activity WHERE timestamp <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(beforeTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<UserActivity2>>() {
      @Override
      @Nullable
      public List<UserActivity2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfRecordedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedAt");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<UserActivity2> _result = new ArrayList<UserActivity2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActivity2 _item;
            final int _tmpConfidence;
            _tmpConfidence = _cursor.getInt(_cursorIndexOfConfidence);
            final Instant _tmpRecordedTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecordedTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRecordedTime);
            }
            _tmpRecordedTime = InstantConverter.fromString(_tmp_1);
            final Instant _tmpTimestamp;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp_2);
            final ActivityType _tmpActivityType;
            _tmpActivityType = __ActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
            _item = new UserActivity2(_tmpTimestamp,_tmpActivityType,_tmpRecordedTime,_tmpConfidence);
            final boolean _tmpConfirmed;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfConfirmed);
            _tmpConfirmed = _tmp_3 != 0;
            _item.setConfirmed(_tmpConfirmed);
            _result.add(_item);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<UserActivityTransition2>> getActivityTransitionsBefore(final int limit,
      final Instant beforeTime) {
    final String _sql = "SELECT * FROM user_activity_transition WHERE timestamp <= ? LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(beforeTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<UserActivityTransition2>>() {
      @Override
      @Nullable
      public List<UserActivityTransition2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
          final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<UserActivityTransition2> _result = new ArrayList<UserActivityTransition2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActivityTransition2 _item;
            final Instant _tmpTimestamp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp_1);
            final ActivityType _tmpActivity;
            _tmpActivity = __ActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivity));
            final TransitionType _tmpTransition;
            _tmpTransition = __TransitionType_stringToEnum(_cursor.getString(_cursorIndexOfTransition));
            _item = new UserActivityTransition2(_tmpTimestamp,_tmpActivity,_tmpTransition);
            final boolean _tmpProcessed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfProcessed);
            _tmpProcessed = _tmp_2 != 0;
            _item.setProcessed(_tmpProcessed);
            _result.add(_item);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> countUserMotion() {
    final String _sql = "SELECT COUNT(*) FROM user_motion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> countSignificantMotion() {
    final String _sql = "SELECT COUNT(*) FROM significant_motion";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> countUserActivities() {
    final String _sql = "SELECT COUNT(*) FROM user_activity";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> countUserActivityTransitions() {
    final String _sql = "SELECT COUNT(*) FROM user_activity_transition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<UserMotionActivity>> getUnuploadedUserMotion() {
    final String _sql = "SELECT * FROM user_motion WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<UserMotionActivity>>() {
      @Override
      @Nullable
      public List<UserMotionActivity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfRecordedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedAt");
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<UserMotionActivity> _result = new ArrayList<UserMotionActivity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserMotionActivity _item;
            final Instant _tmpStartTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfStartTime);
            }
            _tmpStartTime = InstantConverter.fromString(_tmp);
            final ActivityType _tmpActivityType;
            _tmpActivityType = __ActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
            final Instant _tmpRecordedTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRecordedTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRecordedTime);
            }
            _tmpRecordedTime = InstantConverter.fromString(_tmp_1);
            final int _tmpConfidence;
            _tmpConfidence = _cursor.getInt(_cursorIndexOfConfidence);
            _item = new UserMotionActivity(_tmpStartTime,_tmpActivityType,_tmpRecordedTime,_tmpConfidence);
            final boolean _tmpSynced;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_2 != 0;
            _item.setSynced(_tmpSynced);
            _result.add(_item);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<UserActivity2>> getUnuploadedUserActivities() {
    final String _sql = "SELECT * FROM user_activity WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<UserActivity2>>() {
      @Override
      @Nullable
      public List<UserActivity2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfConfidence = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfRecordedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedAt");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activityType");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<UserActivity2> _result = new ArrayList<UserActivity2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActivity2 _item;
            final int _tmpConfidence;
            _tmpConfidence = _cursor.getInt(_cursorIndexOfConfidence);
            final Instant _tmpRecordedTime;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRecordedTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRecordedTime);
            }
            _tmpRecordedTime = InstantConverter.fromString(_tmp);
            final Instant _tmpTimestamp;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp_1);
            final ActivityType _tmpActivityType;
            _tmpActivityType = __ActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivityType));
            _item = new UserActivity2(_tmpTimestamp,_tmpActivityType,_tmpRecordedTime,_tmpConfidence);
            final boolean _tmpConfirmed;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfConfirmed);
            _tmpConfirmed = _tmp_2 != 0;
            _item.setConfirmed(_tmpConfirmed);
            _result.add(_item);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SignificantMotion>> getUnuploadedSignificantMotion() {
    final String _sql = "SELECT * FROM significant_motion WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SignificantMotion>>() {
      @Override
      @Nullable
      public List<SignificantMotion> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<SignificantMotion> _result = new ArrayList<SignificantMotion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SignificantMotion _item;
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            _item = new SignificantMotion(_tmpTimestamp);
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            _item.setActive(_tmpActive);
            _result.add(_item);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<UserActivityTransition2>> getUnuploadedActivityTransitions() {
    final String _sql = "SELECT * FROM user_activity_transition WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<UserActivityTransition2>>() {
      @Override
      @Nullable
      public List<UserActivityTransition2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
          final int _cursorIndexOfTransition = CursorUtil.getColumnIndexOrThrow(_cursor, "transition");
          final int _cursorIndexOfProcessed = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<UserActivityTransition2> _result = new ArrayList<UserActivityTransition2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserActivityTransition2 _item;
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            final ActivityType _tmpActivity;
            _tmpActivity = __ActivityType_stringToEnum(_cursor.getString(_cursorIndexOfActivity));
            final TransitionType _tmpTransition;
            _tmpTransition = __TransitionType_stringToEnum(_cursor.getString(_cursorIndexOfTransition));
            _item = new UserActivityTransition2(_tmpTimestamp,_tmpActivity,_tmpTransition);
            final boolean _tmpProcessed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfProcessed);
            _tmpProcessed = _tmp_1 != 0;
            _item.setProcessed(_tmpProcessed);
            _result.add(_item);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private String __ActivityType_enumToString(@NonNull final ActivityType _value) {
    switch (_value) {
      case IN_VEHICLE: return "IN_VEHICLE";
      case ON_BICYCLE: return "ON_BICYCLE";
      case ON_FOOT: return "ON_FOOT";
      case RUNNING: return "RUNNING";
      case STILL: return "STILL";
      case TILTING: return "TILTING";
      case WALKING: return "WALKING";
      case UNKNOWN: return "UNKNOWN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __TransitionType_enumToString(@NonNull final TransitionType _value) {
    switch (_value) {
      case TRANSITION_ENTER: return "TRANSITION_ENTER";
      case TRANSITION_EXIT: return "TRANSITION_EXIT";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private ActivityType __ActivityType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "IN_VEHICLE": return ActivityType.IN_VEHICLE;
      case "ON_BICYCLE": return ActivityType.ON_BICYCLE;
      case "ON_FOOT": return ActivityType.ON_FOOT;
      case "RUNNING": return ActivityType.RUNNING;
      case "STILL": return ActivityType.STILL;
      case "TILTING": return ActivityType.TILTING;
      case "WALKING": return ActivityType.WALKING;
      case "UNKNOWN": return ActivityType.UNKNOWN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private TransitionType __TransitionType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "TRANSITION_ENTER": return TransitionType.TRANSITION_ENTER;
      case "TRANSITION_EXIT": return TransitionType.TRANSITION_EXIT;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
