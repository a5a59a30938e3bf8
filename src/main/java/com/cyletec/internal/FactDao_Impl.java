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
import com.cyletec.model.domain.place.GeoPosition;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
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
public final class FactDao_Impl implements FactDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByLabel;

  private final SharedSQLiteStatement __preparedStmtOfInsertExpiry;

  private final SharedSQLiteStatement __preparedStmtOfInsertReady;

  private final EntityUpsertionAdapter<FactEntity> __upsertionAdapterOfFactEntity;

  public FactDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteByLabel = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM fact WHERE label = ?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertExpiry = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO synced(data, timestamp) VALUES (? || '_fact_cache_expiry', ?)";
        return _query;
      }
    };
    this.__preparedStmtOfInsertReady = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "INSERT OR IGNORE INTO synced(data, timestamp) VALUES (? || '_fact_ready', (STRFTIME('%s','NOW') || SUBSTR(STRFTIME('%f','NOW'),4)))";
        return _query;
      }
    };
    this.__upsertionAdapterOfFactEntity = new EntityUpsertionAdapter<FactEntity>(new EntityInsertionAdapter<FactEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `fact` (`id`,`childId`,`label`,`type`,`confidence`,`expiration`,`constraint_time_from`,`constraint_time_to`,`constraint_location_radius`,`constraint_location_center_lon`,`constraint_location_center_lat`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FactEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        statement.bindString(5, __Likelihood_enumToString(entity.getSource()));
        final String _tmp = InstantConverter.toString(entity.getExpiresAt());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final AccessRule _tmpConstraint = entity.getConstraint();
        if (_tmpConstraint != null) {
          final TimeRange _tmpTimeRange = _tmpConstraint.getTimeRange();
          if (_tmpTimeRange != null) {
            final String _tmp_1 = InstantConverter.toString(_tmpTimeRange.getStart());
            if (_tmp_1 == null) {
              statement.bindNull(7);
            } else {
              statement.bindString(7, _tmp_1);
            }
            final String _tmp_2 = InstantConverter.toString(_tmpTimeRange.getEnd());
            if (_tmp_2 == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, _tmp_2);
            }
          } else {
            statement.bindNull(7);
            statement.bindNull(8);
          }
          final GeoCircle _tmpLocation = _tmpConstraint.getLocation();
          if (_tmpLocation != null) {
            statement.bindLong(9, _tmpLocation.getRadius());
            final GeoPosition _tmpCenter = _tmpLocation.getCenter();
            if (_tmpCenter != null) {
              statement.bindDouble(10, _tmpCenter.getLon());
              statement.bindDouble(11, _tmpCenter.getLat());
            } else {
              statement.bindNull(10);
              statement.bindNull(11);
            }
          } else {
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<FactEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `fact` SET `id` = ?,`childId` = ?,`label` = ?,`type` = ?,`confidence` = ?,`expiration` = ?,`constraint_time_from` = ?,`constraint_time_to` = ?,`constraint_location_radius` = ?,`constraint_location_center_lon` = ?,`constraint_location_center_lat` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final FactEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getLabel());
        }
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
        statement.bindString(5, __Likelihood_enumToString(entity.getSource()));
        final String _tmp = InstantConverter.toString(entity.getExpiresAt());
        if (_tmp == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp);
        }
        final AccessRule _tmpConstraint = entity.getConstraint();
        if (_tmpConstraint != null) {
          final TimeRange _tmpTimeRange = _tmpConstraint.getTimeRange();
          if (_tmpTimeRange != null) {
            final String _tmp_1 = InstantConverter.toString(_tmpTimeRange.getStart());
            if (_tmp_1 == null) {
              statement.bindNull(7);
            } else {
              statement.bindString(7, _tmp_1);
            }
            final String _tmp_2 = InstantConverter.toString(_tmpTimeRange.getEnd());
            if (_tmp_2 == null) {
              statement.bindNull(8);
            } else {
              statement.bindString(8, _tmp_2);
            }
          } else {
            statement.bindNull(7);
            statement.bindNull(8);
          }
          final GeoCircle _tmpLocation = _tmpConstraint.getLocation();
          if (_tmpLocation != null) {
            statement.bindLong(9, _tmpLocation.getRadius());
            final GeoPosition _tmpCenter = _tmpLocation.getCenter();
            if (_tmpCenter != null) {
              statement.bindDouble(10, _tmpCenter.getLon());
              statement.bindDouble(11, _tmpCenter.getLat());
            } else {
              statement.bindNull(10);
              statement.bindNull(11);
            }
          } else {
            statement.bindNull(9);
            statement.bindNull(10);
            statement.bindNull(11);
          }
        } else {
          statement.bindNull(7);
          statement.bindNull(8);
          statement.bindNull(9);
          statement.bindNull(10);
          statement.bindNull(11);
        }
        if (entity.getId() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getId());
        }
      }
    });
  }

  @Override
  public Completable deleteByLabel(final String label) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByLabel.acquire();
        int _argIndex = 1;
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, label);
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
          __preparedStmtOfDeleteByLabel.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertExpiry(final String label, final Instant expirationTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertExpiry.acquire();
        int _argIndex = 1;
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, label);
        }
        _argIndex = 2;
        final String _tmp = InstantConverter.toString(expirationTime);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfInsertExpiry.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertReady(final String label) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertReady.acquire();
        int _argIndex = 1;
        if (label == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, label);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeInsert();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfInsertReady.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable upsert(final FactEntity... facts) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfFactEntity.upsert(facts);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<FactEntity>> getByLabel(final String label) {
    final String _sql = "SELECT * FROM fact WHERE label = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    return RxRoom.createSingle(new Callable<List<FactEntity>>() {
      @Override
      @Nullable
      public List<FactEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "childId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_time_from");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_time_to");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_location_radius");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_location_center_lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_location_center_lat");
          final List<FactEntity> _result = new ArrayList<FactEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FactEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final Likelihood _tmpSource;
            _tmpSource = __Likelihood_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final Instant _tmpExpiresAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = InstantConverter.fromString(_tmp);
            final AccessRule _tmpConstraint;
            if (!(_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat))) {
              final TimeRange _tmpTimeRange;
              if (!(_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd))) {
                final Instant _tmpStart;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStart)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfStart);
                }
                _tmpStart = InstantConverter.fromString(_tmp_1);
                final Instant _tmpEnd;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfEnd)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfEnd);
                }
                _tmpEnd = InstantConverter.fromString(_tmp_2);
                _tmpTimeRange = new TimeRange(_tmpStart,_tmpEnd);
              } else {
                _tmpTimeRange = null;
              }
              final GeoCircle _tmpLocation;
              if (!(_cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat))) {
                final int _tmpRadius;
                _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
                final GeoPosition _tmpCenter;
                if (!(_cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat))) {
                  final double _tmpLon;
                  _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                  final double _tmpLat;
                  _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                  _tmpCenter = new GeoPosition(_tmpLat,_tmpLon);
                } else {
                  _tmpCenter = null;
                }
                _tmpLocation = new GeoCircle(_tmpCenter,_tmpRadius);
              } else {
                _tmpLocation = null;
              }
              _tmpConstraint = new AccessRule(_tmpTimeRange,_tmpLocation);
            } else {
              _tmpConstraint = null;
            }
            _item = new FactEntity(_tmpId,_tmpLabel,_tmpType,_tmpValue,_tmpSource,_tmpConstraint,_tmpExpiresAt);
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
  public Maybe<FactEntity> getById(final String id) {
    final String _sql = "SELECT * FROM fact WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return Maybe.fromCallable(new Callable<FactEntity>() {
      @Override
      @Nullable
      public FactEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "childId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "confidence");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
          final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_time_from");
          final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_time_to");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_location_radius");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_location_center_lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "constraint_location_center_lat");
          final FactEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final Likelihood _tmpSource;
            _tmpSource = __Likelihood_stringToEnum(_cursor.getString(_cursorIndexOfSource));
            final Instant _tmpExpiresAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfExpiresAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfExpiresAt);
            }
            _tmpExpiresAt = InstantConverter.fromString(_tmp);
            final AccessRule _tmpConstraint;
            if (!(_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd) && _cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat))) {
              final TimeRange _tmpTimeRange;
              if (!(_cursor.isNull(_cursorIndexOfStart) && _cursor.isNull(_cursorIndexOfEnd))) {
                final Instant _tmpStart;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStart)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfStart);
                }
                _tmpStart = InstantConverter.fromString(_tmp_1);
                final Instant _tmpEnd;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfEnd)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfEnd);
                }
                _tmpEnd = InstantConverter.fromString(_tmp_2);
                _tmpTimeRange = new TimeRange(_tmpStart,_tmpEnd);
              } else {
                _tmpTimeRange = null;
              }
              final GeoCircle _tmpLocation;
              if (!(_cursor.isNull(_cursorIndexOfRadius) && _cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat))) {
                final int _tmpRadius;
                _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
                final GeoPosition _tmpCenter;
                if (!(_cursor.isNull(_cursorIndexOfLon) && _cursor.isNull(_cursorIndexOfLat))) {
                  final double _tmpLon;
                  _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                  final double _tmpLat;
                  _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                  _tmpCenter = new GeoPosition(_tmpLat,_tmpLon);
                } else {
                  _tmpCenter = null;
                }
                _tmpLocation = new GeoCircle(_tmpCenter,_tmpRadius);
              } else {
                _tmpLocation = null;
              }
              _tmpConstraint = new AccessRule(_tmpTimeRange,_tmpLocation);
            } else {
              _tmpConstraint = null;
            }
            _result = new FactEntity(_tmpId,_tmpLabel,_tmpType,_tmpValue,_tmpSource,_tmpConstraint,_tmpExpiresAt);
          } else {
            _result = null;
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
  public Single<Boolean> isExpiryValid(final String label, final Instant now) {
    final String _sql = "SELECT EXISTS(SELECT * FROM synced WHERE data = ? || '_fact_cache_expiry' AND timestamp > ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    _argIndex = 2;
    final String _tmp = InstantConverter.toString(now);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1 == null ? null : _tmp_1 != 0;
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
  public Flowable<Boolean> observeReady(final String label) {
    final String _sql = "SELECT EXISTS(SELECT data FROM synced WHERE data = ? || '_fact_ready')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (label == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, label);
    }
    return RxRoom.createFlowable(__db, false, new String[] {"synced"}, new Callable<Boolean>() {
      @Override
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

  private String __Likelihood_enumToString(@NonNull final Likelihood _value) {
    switch (_value) {
      case UNKNOWN: return "UNKNOWN";
      case UNLIKELY: return "UNLIKELY";
      case LIKELY: return "LIKELY";
      case CERTAIN: return "CERTAIN";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private Likelihood __Likelihood_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": return Likelihood.UNKNOWN;
      case "UNLIKELY": return Likelihood.UNLIKELY;
      case "LIKELY": return Likelihood.LIKELY;
      case "CERTAIN": return Likelihood.CERTAIN;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
