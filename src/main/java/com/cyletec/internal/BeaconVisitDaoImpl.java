package com.cyletec.internal;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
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
import java.lang.Boolean;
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
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class BeaconVisitDaoImpl implements BeaconVisitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BeaconVisitState> __insertionAdapterOfBeaconVisitState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastSeen;

  private final SharedSQLiteStatement __preparedStmtOfRecordSighting;

  private final SharedSQLiteStatement __preparedStmtOfResetVisit;

  private final SharedSQLiteStatement __preparedStmtOfMarkUploaded;

  private final SharedSQLiteStatement __preparedStmtOfDeleteVisit;

  private final SharedSQLiteStatement __preparedStmtOfDeleteState;

  private final EntityUpsertionAdapter<BeaconVisit> __upsertionAdapterOfBeaconVisit;

  public BeaconVisitDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBeaconVisitState = new EntityInsertionAdapter<BeaconVisitState>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `beacon_visit_state` (`type`,`id1`,`id2`,`id3`,`startTime`,`lastSeenTime`,`visitCount`,`distanceSum`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BeaconVisitState entity) {
        statement.bindString(1, __BeaconType_enumToString(entity.getType()));
        if (entity.getUuid() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getUuid());
        }
        if (entity.getMajor() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getMajor());
        }
        if (entity.getMinor() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getMinor());
        }
        final String _tmp = InstantConverter.toString(entity.getFirstSeen());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getLastSeen());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindLong(7, entity.getVisitCount());
        statement.bindDouble(8, entity.getScore());
      }
    };
    this.__preparedStmtOfUpdateLastSeen = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE beacon_visit_state SET lastSeenTime = ? WHERE id1 = ? AND id2 = ? AND id3 = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRecordSighting = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE beacon_visit_state SET visitCount = visitCount + 1, distanceSum = (distanceSum + ?), lastSeenTime = ? WHERE id1 = ? AND id2 = ? AND id3 = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetVisit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE beacon_visit_state SET visitCount = 0, distanceSum = 0, startTime = ? WHERE id1 = ? AND id2 = ? AND id3 = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE beacon_visit SET upload = 1 WHERE rowid IN (SELECT rowid FROM beacon_visit WHERE endTime <= ? LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteVisit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM beacon_visit WHERE type = ? AND id1 = ? AND id2 = ? AND id3 = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteState = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM beacon_visit_state WHERE id1 = ? AND id2 = ? AND id3 = ?";
        return _query;
      }
    };
    this.__upsertionAdapterOfBeaconVisit = new EntityUpsertionAdapter<BeaconVisit>(new EntityInsertionAdapter<BeaconVisit>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `beacon_visit` (`type`,`id1`,`id2`,`id3`,`startTime`,`endTime`,`averageDistance`,`upload`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BeaconVisit entity) {
        statement.bindString(1, __BeaconType_enumToString(entity.getType()));
        if (entity.getId1() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId1());
        }
        if (entity.getId2() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId2());
        }
        if (entity.getId3() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId3());
        }
        final String _tmp = InstantConverter.toString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindDouble(7, entity.getAverageDistance());
        final int _tmp_2 = entity.isFinished() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
      }
    }, new EntityDeletionOrUpdateAdapter<BeaconVisit>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `beacon_visit` SET `type` = ?,`id1` = ?,`id2` = ?,`id3` = ?,`startTime` = ?,`endTime` = ?,`averageDistance` = ?,`upload` = ? WHERE `startTime` = ? AND `id1` = ? AND `id2` = ? AND `id3` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final BeaconVisit entity) {
        statement.bindString(1, __BeaconType_enumToString(entity.getType()));
        if (entity.getId1() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getId1());
        }
        if (entity.getId2() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getId2());
        }
        if (entity.getId3() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId3());
        }
        final String _tmp = InstantConverter.toString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        statement.bindDouble(7, entity.getAverageDistance());
        final int _tmp_2 = entity.isFinished() ? 1 : 0;
        statement.bindLong(8, _tmp_2);
        final String _tmp_3 = InstantConverter.toString(entity.getStartTime());
        if (_tmp_3 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_3);
        }
        if (entity.getId1() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getId1());
        }
        if (entity.getId2() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getId2());
        }
        if (entity.getId3() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getId3());
        }
      }
    });
  }

  @Override
  public Completable insertState(final BeaconVisitState state) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBeaconVisitState.insert(state);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertStates(final List<BeaconVisitState> states) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBeaconVisitState.insert(states);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateLastSeen(final String id1, final String id2, final String id3,
      final Instant lastSeenTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastSeen.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(lastSeenTime);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id1);
        }
        _argIndex = 3;
        if (id2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id2);
        }
        _argIndex = 4;
        if (id3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id3);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdateLastSeen.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable recordSighting(final String id1, final String id2, final String id3,
      final double distance, final Instant lastSeenTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRecordSighting.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, distance);
        _argIndex = 2;
        final String _tmp = InstantConverter.toString(lastSeenTime);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (id1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id1);
        }
        _argIndex = 4;
        if (id2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id2);
        }
        _argIndex = 5;
        if (id3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id3);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfRecordSighting.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable resetVisit(final String id1, final String id2, final String id3,
      final Instant startTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetVisit.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(startTime);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (id1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id1);
        }
        _argIndex = 3;
        if (id2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id2);
        }
        _argIndex = 4;
        if (id3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id3);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfResetVisit.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> markUploaded(final int limit, final Instant beforeTime) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploaded.acquire();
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
          __preparedStmtOfMarkUploaded.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteVisit(final BeaconType type, final String id1, final String id2,
      final String id3) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVisit.acquire();
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, __BeaconType_enumToString(type));
        }
        _argIndex = 2;
        if (id1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id1);
        }
        _argIndex = 3;
        if (id2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id2);
        }
        _argIndex = 4;
        if (id3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id3);
        }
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
          __preparedStmtOfDeleteVisit.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteState(final String id1, final String id2, final String id3) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteState.acquire();
        int _argIndex = 1;
        if (id1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id1);
        }
        _argIndex = 2;
        if (id2 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id2);
        }
        _argIndex = 3;
        if (id3 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id3);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteState.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable upsertVisit(final BeaconVisit visit) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBeaconVisit.upsert(visit);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<BeaconVisit>> getPendingVisits() {
    final String _sql = "SELECT * FROM beacon_visit WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BeaconVisit>>() {
      @Override
      @Nullable
      public List<BeaconVisit> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id1");
            final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
            final int _cursorIndexOfId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "id3");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfAverageDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "averageDistance");
            final int _cursorIndexOfFinished = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final List<BeaconVisit> _result = new ArrayList<BeaconVisit>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BeaconVisit _item;
              final BeaconType _tmpType;
              _tmpType = __BeaconType_stringToEnum(_cursor.getString(_cursorIndexOfType));
              final String _tmpId1;
              if (_cursor.isNull(_cursorIndexOfId1)) {
                _tmpId1 = null;
              } else {
                _tmpId1 = _cursor.getString(_cursorIndexOfId1);
              }
              final String _tmpId2;
              if (_cursor.isNull(_cursorIndexOfId2)) {
                _tmpId2 = null;
              } else {
                _tmpId2 = _cursor.getString(_cursorIndexOfId2);
              }
              final String _tmpId3;
              if (_cursor.isNull(_cursorIndexOfId3)) {
                _tmpId3 = null;
              } else {
                _tmpId3 = _cursor.getString(_cursorIndexOfId3);
              }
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
              final double _tmpAverageDistance;
              _tmpAverageDistance = _cursor.getDouble(_cursorIndexOfAverageDistance);
              final boolean _tmpFinished;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfFinished);
              _tmpFinished = _tmp_2 != 0;
              _item = new BeaconVisit(_tmpType,_tmpId1,_tmpId2,_tmpId3,_tmpStartTime,_tmpEndTime,_tmpAverageDistance,_tmpFinished);
              _result.add(_item);
            }
            if (_result == null) {
              throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BeaconVisitState>> getAllStates() {
    final String _sql = "SELECT * FROM beacon_visit_state";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BeaconVisitState>>() {
      @Override
      @Nullable
      public List<BeaconVisitState> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "id1");
          final int _cursorIndexOfMajor = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
          final int _cursorIndexOfMinor = CursorUtil.getColumnIndexOrThrow(_cursor, "id3");
          final int _cursorIndexOfFirstSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeenTime");
          final int _cursorIndexOfVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "visitCount");
          final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceSum");
          final List<BeaconVisitState> _result = new ArrayList<BeaconVisitState>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BeaconVisitState _item;
            final BeaconType _tmpType;
            _tmpType = __BeaconType_stringToEnum(_cursor.getString(_cursorIndexOfType));
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final String _tmpMajor;
            if (_cursor.isNull(_cursorIndexOfMajor)) {
              _tmpMajor = null;
            } else {
              _tmpMajor = _cursor.getString(_cursorIndexOfMajor);
            }
            final String _tmpMinor;
            if (_cursor.isNull(_cursorIndexOfMinor)) {
              _tmpMinor = null;
            } else {
              _tmpMinor = _cursor.getString(_cursorIndexOfMinor);
            }
            final Instant _tmpFirstSeen;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFirstSeen)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFirstSeen);
            }
            _tmpFirstSeen = InstantConverter.fromString(_tmp);
            final Instant _tmpLastSeen;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfLastSeen);
            }
            _tmpLastSeen = InstantConverter.fromString(_tmp_1);
            final int _tmpVisitCount;
            _tmpVisitCount = _cursor.getInt(_cursorIndexOfVisitCount);
            final double _tmpScore;
            _tmpScore = _cursor.getDouble(_cursorIndexOfScore);
            _item = new BeaconVisitState(_tmpType,_tmpUuid,_tmpMajor,_tmpMinor,_tmpFirstSeen,_tmpLastSeen,_tmpVisitCount,_tmpScore);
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
  public Single<Boolean> stateExists(final String id1, final String id2, final String id3) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM beacon_visit_state WHERE id1 = ? AND id2 = ? AND id3 = ? LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (id1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id1);
    }
    _argIndex = 2;
    if (id2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id2);
    }
    _argIndex = 3;
    if (id3 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id3);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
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
  public Single<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM beacon_visit";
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

  @NonNull
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  private String __BeaconType_enumToString(@NonNull final BeaconType _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case IBEACON: return "IBEACON";
      case EDDYSTONE_EID: return "EDDYSTONE_EID";
      case EDDYSTONE_TLM: return "EDDYSTONE_TLM";
      case EDDYSTONE_URL: return "EDDYSTONE_URL";
      case EDDYSTONE_UID: return "EDDYSTONE_UID";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private BeaconType __BeaconType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return BeaconType.UNKNOWN;
      case "IBEACON": return BeaconType.IBEACON;
      case "EDDYSTONE_EID": return BeaconType.EDDYSTONE_EID;
      case "EDDYSTONE_TLM": return BeaconType.EDDYSTONE_TLM;
      case "EDDYSTONE_URL": return BeaconType.EDDYSTONE_URL;
      case "EDDYSTONE_UID": return BeaconType.EDDYSTONE_UID;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
