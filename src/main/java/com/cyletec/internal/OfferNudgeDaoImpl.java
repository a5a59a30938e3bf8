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
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.place.Accessibility;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.StopType;
import io.reactivex.rxjava3.core.Completable;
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
import java.util.Set;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfferNudgeDaoImpl implements PoiRegionDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfInsertOrIgnore;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRegion;

  private final SharedSQLiteStatement __preparedStmtOfInsertOrReplace;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByGeohash;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final EntityUpsertionAdapter<PoiEntity> __upsertionAdapterOfPoiEntity;

  private final TransitModeConverter __transitModeConverter = new TransitModeConverter();

  public OfferNudgeDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertOrIgnore = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "INSERT OR IGNORE INTO poi_region (geohash, etag, validUntil) VALUES (?, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRegion = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE poi_region SET etag = ?, validUntil = ? WHERE geohash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertOrReplace = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "INSERT OR REPLACE INTO poi_region (geohash, etag, validUntil) VALUES (?, ?, ?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByGeohash = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM poi_region WHERE geohash = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM poi_region";
        return _query;
      }
    };
    this.__upsertionAdapterOfPoiEntity = new EntityUpsertionAdapter<PoiEntity>(new EntityInsertionAdapter<PoiEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT INTO `poi` (`id`,`geohash`,`name`,`sourceId`,`sourceName`,`stopRank`,`stopType`,`transitModes`,`type`,`accessibility`,`lon`,`lat`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PoiEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getGeohash() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGeohash());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        statement.bindDouble(6, entity.getStopRank());
        statement.bindString(7, __StopType_enumToString(entity.getStopType()));
        final String _tmp = __transitModeConverter.toString(entity.getTransitModes());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        statement.bindString(9, __PlaceType_enumToString(entity.getPlaceType()));
        statement.bindString(10, __Accessibility_enumToString(entity.getAccessibility()));
        final GeoPosition _tmpPosition = entity.getPosition();
        statement.bindDouble(11, _tmpPosition.getLon());
        statement.bindDouble(12, _tmpPosition.getLat());
      }
    }, new EntityDeletionOrUpdateAdapter<PoiEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE `poi` SET `id` = ?,`geohash` = ?,`name` = ?,`sourceId` = ?,`sourceName` = ?,`stopRank` = ?,`stopType` = ?,`transitModes` = ?,`type` = ?,`accessibility` = ?,`lon` = ?,`lat` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final PoiEntity entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getGeohash() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getGeohash());
        }
        if (entity.getLabel() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getLabel());
        }
        if (entity.getCode() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getCode());
        }
        if (entity.getName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getName());
        }
        statement.bindDouble(6, entity.getStopRank());
        statement.bindString(7, __StopType_enumToString(entity.getStopType()));
        final String _tmp = __transitModeConverter.toString(entity.getTransitModes());
        if (_tmp == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp);
        }
        statement.bindString(9, __PlaceType_enumToString(entity.getPlaceType()));
        statement.bindString(10, __Accessibility_enumToString(entity.getAccessibility()));
        final GeoPosition _tmpPosition = entity.getPosition();
        statement.bindDouble(11, _tmpPosition.getLon());
        statement.bindDouble(12, _tmpPosition.getLat());
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getId());
        }
      }
    });
  }

  @Override
  public Completable insertOrIgnore(final String geohash, final String etag,
      final Instant validUntil) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertOrIgnore.acquire();
        int _argIndex = 1;
        if (geohash == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, geohash);
        }
        _argIndex = 2;
        if (etag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, etag);
        }
        _argIndex = 3;
        final String _tmp = InstantConverter.toString(validUntil);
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
          __preparedStmtOfInsertOrIgnore.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable updateRegion(final String geohash, final String etag,
      final Instant validUntil) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRegion.acquire();
        int _argIndex = 1;
        if (etag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, etag);
        }
        _argIndex = 2;
        final String _tmp = InstantConverter.toString(validUntil);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 3;
        if (geohash == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, geohash);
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
          __preparedStmtOfUpdateRegion.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertOrReplace(final String geohash, final String etag,
      final Instant validUntil) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertOrReplace.acquire();
        int _argIndex = 1;
        if (geohash == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, geohash);
        }
        _argIndex = 2;
        if (etag == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, etag);
        }
        _argIndex = 3;
        final String _tmp = InstantConverter.toString(validUntil);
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
          __preparedStmtOfInsertOrReplace.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteByGeohash(final String geohash) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByGeohash.acquire();
        int _argIndex = 1;
        if (geohash == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, geohash);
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
          __preparedStmtOfDeleteByGeohash.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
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
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable upsertAll(final List<PoiEntity> pois) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __upsertionAdapterOfPoiEntity.upsert(pois);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<PoiRegionEntity> findByGeohash(final String geohash) {
    final String _sql = "SELECT * FROM poi_region WHERE geohash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (geohash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, geohash);
    }
    return Maybe.fromCallable(new Callable<PoiRegionEntity>() {
      @Override
      @Nullable
      public PoiRegionEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPoiId = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "etag");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
          final PoiRegionEntity _result;
          if (_cursor.moveToFirst()) {
            final String _tmpPoiId;
            if (_cursor.isNull(_cursorIndexOfPoiId)) {
              _tmpPoiId = null;
            } else {
              _tmpPoiId = _cursor.getString(_cursorIndexOfPoiId);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            _result = new PoiRegionEntity(_tmpPoiId,_tmpLabel,_tmpTimestamp);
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
  public Single<Boolean> hasRegionCovering(final String maxPressionGeohash) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM poi_region WHERE ? like geohash || '%' LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (maxPressionGeohash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, maxPressionGeohash);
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
  public Single<List<PoiEntity>> findPoisByGeohash(final String geohash) {
    final String _sql = "SELECT * FROM poi WHERE geohash = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (geohash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, geohash);
    }
    return RxRoom.createSingle(new Callable<List<PoiEntity>>() {
      @Override
      @Nullable
      public List<PoiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
          final int _cursorIndexOfStopRank = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRank");
          final int _cursorIndexOfStopType = CursorUtil.getColumnIndexOrThrow(_cursor, "stopType");
          final int _cursorIndexOfTransitModes = CursorUtil.getColumnIndexOrThrow(_cursor, "transitModes");
          final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final List<PoiEntity> _result = new ArrayList<PoiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PoiEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGeohash;
            if (_cursor.isNull(_cursorIndexOfGeohash)) {
              _tmpGeohash = null;
            } else {
              _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpStopRank;
            _tmpStopRank = _cursor.getDouble(_cursorIndexOfStopRank);
            final StopType _tmpStopType;
            _tmpStopType = __StopType_stringToEnum(_cursor.getString(_cursorIndexOfStopType));
            final Set<TransitMode> _tmpTransitModes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTransitModes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTransitModes);
            }
            _tmpTransitModes = __transitModeConverter.fromString(_tmp);
            final PlaceType _tmpPlaceType;
            _tmpPlaceType = __PlaceType_stringToEnum(_cursor.getString(_cursorIndexOfPlaceType));
            final Accessibility _tmpAccessibility;
            _tmpAccessibility = __Accessibility_stringToEnum(_cursor.getString(_cursorIndexOfAccessibility));
            final GeoPosition _tmpPosition;
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
            _item = new PoiEntity(_tmpGeohash,_tmpId,_tmpName,_tmpCode,_tmpPosition,_tmpStopRank,_tmpLabel,_tmpPlaceType,_tmpStopType,_tmpAccessibility,_tmpTransitModes);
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
  public Single<List<PoiEntity>> findNearby(final double centerLat, final double centerLon,
      final double deltaLatitude, final double deltaLongitude, final double cosLat,
      final int limit) {
    final String _sql = "SELECT * FROM poi  WHERE ( lat > ? - ? AND lat < ? + ? AND lon > ? - ? AND lon < ? + ?) ORDER BY (stopRank * stopRank * stopRank * 300) - ((ABS(? - lat) * 111320) + (ABS(? - lon) * ? * 111320)) DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 12);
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
    _statement.bindDouble(_argIndex, centerLon);
    _argIndex = 11;
    _statement.bindDouble(_argIndex, cosLat);
    _argIndex = 12;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<PoiEntity>>() {
      @Override
      @Nullable
      public List<PoiEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "geohash");
          final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceName");
          final int _cursorIndexOfStopRank = CursorUtil.getColumnIndexOrThrow(_cursor, "stopRank");
          final int _cursorIndexOfStopType = CursorUtil.getColumnIndexOrThrow(_cursor, "stopType");
          final int _cursorIndexOfTransitModes = CursorUtil.getColumnIndexOrThrow(_cursor, "transitModes");
          final int _cursorIndexOfPlaceType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfAccessibility = CursorUtil.getColumnIndexOrThrow(_cursor, "accessibility");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final List<PoiEntity> _result = new ArrayList<PoiEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PoiEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpGeohash;
            if (_cursor.isNull(_cursorIndexOfGeohash)) {
              _tmpGeohash = null;
            } else {
              _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
            }
            final String _tmpLabel;
            if (_cursor.isNull(_cursorIndexOfLabel)) {
              _tmpLabel = null;
            } else {
              _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
            }
            final String _tmpCode;
            if (_cursor.isNull(_cursorIndexOfCode)) {
              _tmpCode = null;
            } else {
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpStopRank;
            _tmpStopRank = _cursor.getDouble(_cursorIndexOfStopRank);
            final StopType _tmpStopType;
            _tmpStopType = __StopType_stringToEnum(_cursor.getString(_cursorIndexOfStopType));
            final Set<TransitMode> _tmpTransitModes;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTransitModes)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTransitModes);
            }
            _tmpTransitModes = __transitModeConverter.fromString(_tmp);
            final PlaceType _tmpPlaceType;
            _tmpPlaceType = __PlaceType_stringToEnum(_cursor.getString(_cursorIndexOfPlaceType));
            final Accessibility _tmpAccessibility;
            _tmpAccessibility = __Accessibility_stringToEnum(_cursor.getString(_cursorIndexOfAccessibility));
            final GeoPosition _tmpPosition;
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
            _item = new PoiEntity(_tmpGeohash,_tmpId,_tmpName,_tmpCode,_tmpPosition,_tmpStopRank,_tmpLabel,_tmpPlaceType,_tmpStopType,_tmpAccessibility,_tmpTransitModes);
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

  private String __StopType_enumToString(@NonNull final StopType _value) {
    switch (_value) {
      case GENERIC: return "GENERIC";
      case PARENT: return "PARENT";
      case STANDALONE: return "STANDALONE";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __PlaceType_enumToString(@NonNull final PlaceType _value) {
    switch (_value) {
      case PLACE: return "PLACE";
      case USER_PLACE: return "USER_PLACE";
      case POI: return "POI";
      case BUSINESS_LOCATION: return "BUSINESS_LOCATION";
      case MOBILITY_SERVICE_POINT: return "MOBILITY_SERVICE_POINT";
      case MOBILITY_STATION: return "MOBILITY_STATION";
      case PUBLIC_SPACE: return "PUBLIC_SPACE";
      case SHARED_VEHICLE_LOCATION: return "SHARED_VEHICLE_LOCATION";
      case CAR_PARK: return "CAR_PARK";
      case STOP: return "STOP";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private String __Accessibility_enumToString(@NonNull final Accessibility _value) {
    switch (_value) {
      case NO_INFORMATION: return "NO_INFORMATION";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private StopType __StopType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "GENERIC": return StopType.GENERIC;
      case "PARENT": return StopType.PARENT;
      case "STANDALONE": return StopType.STANDALONE;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private PlaceType __PlaceType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "PLACE": return PlaceType.PLACE;
      case "USER_PLACE": return PlaceType.USER_PLACE;
      case "POI": return PlaceType.POI;
      case "BUSINESS_LOCATION": return PlaceType.BUSINESS_LOCATION;
      case "MOBILITY_SERVICE_POINT": return PlaceType.MOBILITY_SERVICE_POINT;
      case "MOBILITY_STATION": return PlaceType.MOBILITY_STATION;
      case "PUBLIC_SPACE": return PlaceType.PUBLIC_SPACE;
      case "SHARED_VEHICLE_LOCATION": return PlaceType.SHARED_VEHICLE_LOCATION;
      case "CAR_PARK": return PlaceType.CAR_PARK;
      case "STOP": return PlaceType.STOP;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  private Accessibility __Accessibility_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "NO_INFORMATION": return Accessibility.NO_INFORMATION;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }
}
