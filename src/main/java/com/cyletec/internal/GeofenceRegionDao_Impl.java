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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyletec.model.domain.place.GeoPosition;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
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
public final class GeofenceRegionDao_Impl implements GeofenceRegionDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeofenceRegion2> __insertionAdapterOfGeofenceRegion2;

  private final SharedSQLiteStatement __preparedStmtOfClearDwellAt;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByType;

  private final SharedSQLiteStatement __preparedStmtOfResetMonitoredRegions;

  private final EntityUpsertionAdapter<GeofenceRegion2> __upsertionAdapterOfGeofenceRegion2;

  public GeofenceRegionDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeofenceRegion2 = new EntityInsertionAdapter<GeofenceRegion2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `geofence_region` (`id`,`type`,`radius`,`monitored`,`inRegion`,`lastModified`,`dwellAt`,`lon`,`lat`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final GeofenceRegion2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        statement.bindDouble(3, entity.getRadius());
        final int _tmp = entity.isMonitored() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final String _tmp_2 = InstantConverter.toString(entity.getLastModified());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = InstantConverter.toString(entity.getExpiration());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        final GeoPosition _tmpPosition = entity.getPosition();
        statement.bindDouble(8, _tmpPosition.getLon());
        statement.bindDouble(9, _tmpPosition.getLat());
      }
    };
    this.__preparedStmtOfClearDwellAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE geofence_region SET dwellAt = (CASE WHEN inRegion = 1 THEN ? ELSE NULL END)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByType = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM geofence_region WHERE type = ?";
        return _query;
      }
    };
    this.__preparedStmtOfResetMonitoredRegions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE geofence_region SET monitored = 0, lastModified = ? WHERE monitored = 1";
        return _query;
      }
    };
    this.__upsertionAdapterOfGeofenceRegion2 = new EntityUpsertionAdapter<GeofenceRegion2>(new EntityInsertionAdapter<GeofenceRegion2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `geofence_region` (`id`,`type`,`radius`,`monitored`,`inRegion`,`lastModified`,`dwellAt`,`lon`,`lat`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final GeofenceRegion2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        statement.bindDouble(3, entity.getRadius());
        final int _tmp = entity.isMonitored() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final String _tmp_2 = InstantConverter.toString(entity.getLastModified());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = InstantConverter.toString(entity.getExpiration());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        final GeoPosition _tmpPosition = entity.getPosition();
        statement.bindDouble(8, _tmpPosition.getLon());
        statement.bindDouble(9, _tmpPosition.getLat());
      }
    }, new EntityDeletionOrUpdateAdapter<GeofenceRegion2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `geofence_region` SET `id` = ?,`type` = ?,`radius` = ?,`monitored` = ?,`inRegion` = ?,`lastModified` = ?,`dwellAt` = ?,`lon` = ?,`lat` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final GeofenceRegion2 entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getType() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getType());
        }
        statement.bindDouble(3, entity.getRadius());
        final int _tmp = entity.isMonitored() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isActive() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        final String _tmp_2 = InstantConverter.toString(entity.getLastModified());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        final String _tmp_3 = InstantConverter.toString(entity.getExpiration());
        if (_tmp_3 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_3);
        }
        final GeoPosition _tmpPosition = entity.getPosition();
        statement.bindDouble(8, _tmpPosition.getLon());
        statement.bindDouble(9, _tmpPosition.getLat());
        if (entity.getId() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getId());
        }
      }
    });
  }

  @Override
  public Completable insertAll(final Collection<GeofenceRegion2> upToDateRegions) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfGeofenceRegion2.insert(upToDateRegions);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable clearDwellAt(final Instant dwellAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearDwellAt.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(dwellAt);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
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
          __preparedStmtOfClearDwellAt.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteByType(final String type) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByType.acquire();
        int _argIndex = 1;
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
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
          __preparedStmtOfDeleteByType.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable resetMonitoredRegions(final Instant now) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfResetMonitoredRegions.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(now);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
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
          __preparedStmtOfResetMonitoredRegions.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable upsertAll(final Collection<GeofenceRegion2> upToDateRegions) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfGeofenceRegion2.upsert(upToDateRegions);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<String>> getInRegionIds() {
    final String _sql = "SELECT id FROM geofence_region WHERE inRegion = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public Single<List<String>> getAllIds() {
    final String _sql = "SELECT id FROM geofence_region";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public Single<List<GeofenceRegion2>> getAll() {
    final String _sql = "SELECT * FROM geofence_region";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<GeofenceRegion2>>() {
      @Override
      @Nullable
      public List<GeofenceRegion2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfMonitored = CursorUtil.getColumnIndexOrThrow(_cursor, "monitored");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "inRegion");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "dwellAt");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final List<GeofenceRegion2> _result = new ArrayList<GeofenceRegion2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceRegion2 _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
            final boolean _tmpMonitored;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMonitored);
            _tmpMonitored = _tmp != 0;
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final Instant _tmpLastModified;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastModified);
            }
            _tmpLastModified = InstantConverter.fromString(_tmp_2);
            final Instant _tmpExpiration;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpiration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfExpiration);
            }
            _tmpExpiration = InstantConverter.fromString(_tmp_3);
            final GeoPosition _tmpPosition;
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
            _item = new GeofenceRegion2(_tmpId,_tmpType,_tmpPosition,_tmpRadius,_tmpMonitored,_tmpActive,_tmpLastModified,_tmpExpiration);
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
  public Single<List<GeofenceRegion2>> getMonitoredRegions() {
    final String _sql = "SELECT * FROM geofence_region WHERE monitored = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<GeofenceRegion2>>() {
      @Override
      @Nullable
      public List<GeofenceRegion2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfMonitored = CursorUtil.getColumnIndexOrThrow(_cursor, "monitored");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "inRegion");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "dwellAt");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final List<GeofenceRegion2> _result = new ArrayList<GeofenceRegion2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceRegion2 _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
            final boolean _tmpMonitored;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMonitored);
            _tmpMonitored = _tmp != 0;
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final Instant _tmpLastModified;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastModified);
            }
            _tmpLastModified = InstantConverter.fromString(_tmp_2);
            final Instant _tmpExpiration;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpiration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfExpiration);
            }
            _tmpExpiration = InstantConverter.fromString(_tmp_3);
            final GeoPosition _tmpPosition;
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
            _item = new GeofenceRegion2(_tmpId,_tmpType,_tmpPosition,_tmpRadius,_tmpMonitored,_tmpActive,_tmpLastModified,_tmpExpiration);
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
  public Single<List<GeofenceRegion2>> getByIds(final String... regionIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM geofence_region WHERE id IN (");
    final int _inputSize = regionIds == null ? 1 : regionIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (regionIds == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : regionIds) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    return RxRoom.createSingle(new Callable<List<GeofenceRegion2>>() {
      @Override
      @Nullable
      public List<GeofenceRegion2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfMonitored = CursorUtil.getColumnIndexOrThrow(_cursor, "monitored");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "inRegion");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "dwellAt");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final List<GeofenceRegion2> _result = new ArrayList<GeofenceRegion2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceRegion2 _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
            final boolean _tmpMonitored;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMonitored);
            _tmpMonitored = _tmp != 0;
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final Instant _tmpLastModified;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastModified);
            }
            _tmpLastModified = InstantConverter.fromString(_tmp_2);
            final Instant _tmpExpiration;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpiration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfExpiration);
            }
            _tmpExpiration = InstantConverter.fromString(_tmp_3);
            final GeoPosition _tmpPosition;
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
            _item_1 = new GeofenceRegion2(_tmpId,_tmpType,_tmpPosition,_tmpRadius,_tmpMonitored,_tmpActive,_tmpLastModified,_tmpExpiration);
            _result.add(_item_1);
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
  public Single<List<GeofenceRegion2>> getByTypes(final String... types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM geofence_region WHERE type IN (");
    final int _inputSize = types == null ? 1 : types.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (types == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (String _item : types) {
        if (_item == null) {
          _statement.bindNull(_argIndex);
        } else {
          _statement.bindString(_argIndex, _item);
        }
        _argIndex++;
      }
    }
    return RxRoom.createSingle(new Callable<List<GeofenceRegion2>>() {
      @Override
      @Nullable
      public List<GeofenceRegion2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfMonitored = CursorUtil.getColumnIndexOrThrow(_cursor, "monitored");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "inRegion");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "dwellAt");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final List<GeofenceRegion2> _result = new ArrayList<GeofenceRegion2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceRegion2 _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
            final boolean _tmpMonitored;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMonitored);
            _tmpMonitored = _tmp != 0;
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final Instant _tmpLastModified;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastModified);
            }
            _tmpLastModified = InstantConverter.fromString(_tmp_2);
            final Instant _tmpExpiration;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpiration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfExpiration);
            }
            _tmpExpiration = InstantConverter.fromString(_tmp_3);
            final GeoPosition _tmpPosition;
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
            _item_1 = new GeofenceRegion2(_tmpId,_tmpType,_tmpPosition,_tmpRadius,_tmpMonitored,_tmpActive,_tmpLastModified,_tmpExpiration);
            _result.add(_item_1);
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
  public Single<List<String>> findNearestIds(final double centerLat, final double deltaLatitude,
      final double centerLon, final double deltaLongitude, final double cosLastSqr,
      final int limit) {
    final String _sql = "SELECT id FROM geofence_region  WHERE ( lat > ? - ? AND lat < ? + ? AND lon > ? - ? AND lon < ? + ?) ORDER BY ((? - lat) * (? - lat)) + ((? - lon) * (? - lon) * ?) ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 14);
    int _argIndex = 1;
    _statement.bindDouble(_argIndex, centerLat);
    _argIndex = 2;
    _statement.bindDouble(_argIndex, deltaLatitude);
    _argIndex = 3;
    _statement.bindDouble(_argIndex, centerLat);
    _argIndex = 4;
    _statement.bindDouble(_argIndex, deltaLatitude);
    _argIndex = 5;
    _statement.bindDouble(_argIndex, centerLon);
    _argIndex = 6;
    _statement.bindDouble(_argIndex, deltaLongitude);
    _argIndex = 7;
    _statement.bindDouble(_argIndex, centerLon);
    _argIndex = 8;
    _statement.bindDouble(_argIndex, deltaLongitude);
    _argIndex = 9;
    _statement.bindDouble(_argIndex, centerLat);
    _argIndex = 10;
    _statement.bindDouble(_argIndex, centerLat);
    _argIndex = 11;
    _statement.bindDouble(_argIndex, centerLon);
    _argIndex = 12;
    _statement.bindDouble(_argIndex, centerLon);
    _argIndex = 13;
    _statement.bindDouble(_argIndex, cosLastSqr);
    _argIndex = 14;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public Flowable<List<GeofenceRegion2>> getMonitoredFlow() {
    final String _sql = "SELECT * FROM geofence_region WHERE monitored = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"geofence_region"}, new Callable<List<GeofenceRegion2>>() {
      @Override
      public List<GeofenceRegion2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfMonitored = CursorUtil.getColumnIndexOrThrow(_cursor, "monitored");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "inRegion");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "dwellAt");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final List<GeofenceRegion2> _result = new ArrayList<GeofenceRegion2>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GeofenceRegion2 _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(_cursorIndexOfRadius);
            final boolean _tmpMonitored;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfMonitored);
            _tmpMonitored = _tmp != 0;
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final Instant _tmpLastModified;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastModified);
            }
            _tmpLastModified = InstantConverter.fromString(_tmp_2);
            final Instant _tmpExpiration;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfExpiration)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfExpiration);
            }
            _tmpExpiration = InstantConverter.fromString(_tmp_3);
            final GeoPosition _tmpPosition;
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
            _item = new GeofenceRegion2(_tmpId,_tmpType,_tmpPosition,_tmpRadius,_tmpMonitored,_tmpActive,_tmpLastModified,_tmpExpiration);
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

  @Override
  public Completable updateMonitored(final Collection<String> regionIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE geofence_region SET monitored = id IN (");
        final int _inputSize = regionIds == null ? 1 : regionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (regionIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (String _item : regionIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateLastModified(final Instant resetTime,
      final Collection<String> regionIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE geofence_region SET lastModified = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" WHERE id IN (");
        final int _inputSize = regionIds == null ? 1 : regionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(resetTime);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        if (regionIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (String _item : regionIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteByIds(final Collection<String> regionIds) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM geofence_region WHERE id IN (");
        final int _inputSize = regionIds == null ? 1 : regionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (regionIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (String _item : regionIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable updateInRegion(final Collection<String> regionIds, final boolean inRegion,
      final Instant lastModified) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("UPDATE geofence_region SET inRegion = ");
        _stringBuilder.append("?");
        _stringBuilder.append(", lastModified = ");
        _stringBuilder.append("?");
        _stringBuilder.append("  WHERE id IN (");
        final int _inputSize = regionIds == null ? 1 : regionIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        final int _tmp = inRegion ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final String _tmp_1 = InstantConverter.toString(lastModified);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp_1);
        }
        _argIndex = 3;
        if (regionIds == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (String _item : regionIds) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
          }
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
