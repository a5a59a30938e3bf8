/*
 * Implements BeaconRegionDao on a Room database through RxJava 3 types, over three tables:
 * station_beacon holds beacons tied to stops, beacon_region holds sightings with signal readings,
 * and synced keeps one row, keyed by a fixed string, holding the beacon list's etag hash and save
 * time. Writes are Completables whose work runs inside a transaction each time they are
 * subscribed. Reads are Maybe, Single or Flowable queries whose statements are built and bound
 * when the method is called. Enum values are stored as their constant names, and Instants as
 * InstantConverter strings.
 */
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

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomBeaconDao implements BeaconRegionDao {
  /**
   * Every statement, query and transaction in this class goes through this database.
   */
  private final RoomDatabase __db;

  /**
   * Inserts station rows with INSERT OR IGNORE, binding columns in the order of the SQL text.
   */
  private final EntityInsertionAdapter<StationBeacon> __insertionAdapterOfStationBeacon;

  /**
   * Each shared statement is compiled once and reused. A call must acquire it and release it
   * afterwards so that later calls can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearRegions;

  private final SharedSQLiteStatement __preparedStmtOfClearStations;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  private final SharedSQLiteStatement __preparedStmtOfEtag;

  /**
   * Room's upsertion adapter first tries the plain INSERT. When that fails on a unique-constraint
   * conflict, it runs the UPDATE matched on id1, id2 and id3.
   */
  private final EntityUpsertionAdapter<BeaconRegion> __upsertionAdapterOfBeaconRegion;

  public RoomBeaconDao(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStationBeacon = new EntityInsertionAdapter<StationBeacon>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A row that violates a uniqueness constraint is skipped without error, so an existing
        // station row stays as it was.
        return "INSERT OR IGNORE INTO `station_beacon` (`id1`,`id2`,`id3`,`stopId`,`stopName`,`lat`,`lon`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt,
          final StationBeacon value) {
        // Each nullable string goes through bindNull, since bindString takes a non-null value.
        if (value.getId1() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId1());
        }
        if (value.getId2() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId2());
        }
        if (value.getId3() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId3());
        }
        if (value.getStopId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStopId());
        }
        if (value.getStopName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStopName());
        }
        // The position is not null-checked, so a StationBeacon without one fails here. Indexes 6
        // and 7 follow the lat, lon column order.
        final GeoPosition _tmpPosition = value.getPosition();
        stmt.bindDouble(6, _tmpPosition.getLat());
        stmt.bindDouble(7, _tmpPosition.getLon());
      }
    };
    this.__preparedStmtOfClearRegions = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM beacon_region";
        return _query;
      }
    };
    this.__preparedStmtOfClearStations = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM station_beacon";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The cut-off is bound as the string from InstantConverter, so which rows count as earlier
        // follows that string's ordering. The strict < keeps a row stamped exactly at the cut-off.
        final String _query = "DELETE FROM beacon_region WHERE timestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfEtag = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Replacing an earlier etag row relies on a uniqueness constraint that covers data. Only
        // hash and timestamp are bound, and the key is fixed in the SQL.
        final String _query = "INSERT OR REPLACE INTO synced (data, hash, timestamp) VALUES ('station_beacons_etag', ?, ?)";
        return _query;
      }
    };
    this.__upsertionAdapterOfBeaconRegion = new EntityUpsertionAdapter<BeaconRegion>(new EntityInsertionAdapter<BeaconRegion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no OR clause, so a key conflict raises an error, which is what lets the
        // upsertion adapter switch to the UPDATE.
        return "INSERT INTO `beacon_region` (`type`,`id1`,`id2`,`id3`,`timestamp`,`rssi`,`txPower`,`distance`,`proximity`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final BeaconRegion value) {
        // The type is bound without a null check, and a constant missing from the converter's
        // switch throws.
        stmt.bindString(1, RoomBeaconDao.this.__BeaconType_stringToString(value.getType()));
        if (value.getId1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId1());
        }
        if (value.getId2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId2());
        }
        if (value.getId3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId3());
        }
        final String _tmp = InstantConverter.toString(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // rssi, txPower and distance are primitives, so they need no null handling.
        stmt.bindLong(6, value.getRssi());
        stmt.bindLong(7, value.getTxPower());
        stmt.bindDouble(8, value.getDistance());
        if (value.getProximity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, RoomBeaconDao.this.__Proximity_stringToString(value.getProximity()));
        }
      }
    }, new EntityDeletionOrUpdateAdapter<BeaconRegion>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Because SQL = never matches NULL, a region whose id1, id2 or id3 is null is not found by
        // this WHERE clause.
        return "UPDATE `beacon_region` SET `type` = ?,`id1` = ?,`id2` = ?,`id3` = ?,`timestamp` = ?,`rssi` = ?,`txPower` = ?,`distance` = ?,`proximity` = ? WHERE `id1` = ? AND `id2` = ? AND `id3` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement stmt, final BeaconRegion value) {
        stmt.bindString(1, RoomBeaconDao.this.__BeaconType_stringToString(value.getType()));
        if (value.getId1() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId1());
        }
        if (value.getId2() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getId2());
        }
        if (value.getId3() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getId3());
        }
        final String _tmp = InstantConverter.toString(value.getTimestamp());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        stmt.bindLong(6, value.getRssi());
        stmt.bindLong(7, value.getTxPower());
        stmt.bindDouble(8, value.getDistance());
        if (value.getProximity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, RoomBeaconDao.this.__Proximity_stringToString(value.getProximity()));
        }
        // Parameters 1 to 9 carry the new values and 10 to 12 the keys, both taken from the same
        // object, so the matched row keeps its identifiers.
        if (value.getId1() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getId1());
        }
        if (value.getId2() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getId2());
        }
        if (value.getId3() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getId3());
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter classes are injected, because InstantConverter is called statically.
    return Collections.emptyList();
  }

  @Override
  public Completable saveBeaconsEtag(final String hash, final Instant timestamp) {
    // The statement is acquired and bound only when the Completable is subscribed, and every
    // subscription writes again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfEtag.acquire();
        if (hash == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, hash);
        }
        final String _tmp = InstantConverter.toString(timestamp);
        if (_tmp == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, _tmp);
        }
        // The release sits in the outer finally, so the shared statement is returned even when the
        // insert or the transaction fails. setTransactionSuccessful runs only after executeInsert
        // returns, so an exception makes endTransaction roll back.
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
          __preparedStmtOfEtag.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertStationBeacons(final List<StationBeacon> stations) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // The whole list is written in one transaction: an exception rolls back every row, while
        // an ignored duplicate does not stop the rest.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStationBeacon.insert(stations);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<String> getBeaconsEtag() {
    // The query is built once per call to this method and reused by each subscription of the
    // returned Maybe.
    final String _sql = "SELECT hash FROM synced WHERE data = 'station_beacons_etag' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      @Nullable
      public String call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          // Maybe.fromCallable treats a null return as empty, so a missing etag row and a NULL
          // hash both complete without a value.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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
        // The query is released only when the callable object is finalized, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public Completable deleteStationBeacons() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearStations.acquire();
        try {
          // Clears every station row inside a transaction, releasing the shared statement
          // afterwards whatever the outcome.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearStations.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable upsertBeaconRegions(final List<BeaconRegion> regions) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // Each region is inserted or updated in turn, and a failure on any of them rolls back the
        // whole list.
        __db.beginTransaction();
        try {
          __upsertionAdapterOfBeaconRegion.upsert(regions);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteBeaconRegions() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearRegions.acquire();
        try {
          // Removes all sightings, and the change reaches observers of getBeaconRegions through
          // Room's table invalidation.
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearRegions.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<List<BeaconRegion>> getBeaconRegions() {
    final String _sql = "SELECT `beacon_region`.`type` AS `type`, `beacon_region`.`id1` AS `id1`, `beacon_region`.`id2` AS `id2`, `beacon_region`.`id3` AS `id3`, `beacon_region`.`timestamp` AS `timestamp`, `beacon_region`.`rssi` AS `rssi`, `beacon_region`.`txPower` AS `txPower`, `beacon_region`.`distance` AS `distance`, `beacon_region`.`proximity` AS `proximity` FROM beacon_region";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom emits the current list when subscribed and runs the query again each time
    // beacon_region is invalidated by a write.
    return RxRoom.createFlowable(__db, false, new String[]{"beacon_region"}, new Callable<List<BeaconRegion>>() {
      @Override
      public List<BeaconRegion> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed indexes are valid because the SELECT names the nine columns in exactly this
          // order.
          final int _cursorIndexOfType = 0;
          final int _cursorIndexOfId1 = 1;
          final int _cursorIndexOfId2 = 2;
          final int _cursorIndexOfId3 = 3;
          final int _cursorIndexOfTimestamp = 4;
          final int _cursorIndexOfRssi = 5;
          final int _cursorIndexOfTxPower = 6;
          final int _cursorIndexOfDistance = 7;
          final int _cursorIndexOfProximity = 8;
          final List<BeaconRegion> _result = new ArrayList<BeaconRegion>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BeaconType _tmpType;
            // The type column must hold one of the six known names; NULL or any other text makes
            // the read throw.
            _tmpType = __BeaconType_toType(_cursor.getString(_cursorIndexOfType));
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
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final int _tmpTxPower;
            _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final Proximity _tmpProximity;
            if (_cursor.isNull(_cursorIndexOfProximity)) {
              _tmpProximity = null;
            } else {
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfProximity);
              _tmpProximity = __Proximity_toProximity(_tmp_1);
            }
            // BeaconRegion's constructor takes distance before rssi and txPower, unlike the column
            // order, so both sides must be changed together.
            _result.add(new BeaconRegion(_tmpType, _tmpId1, _tmpId2, _tmpId3, _tmpTimestamp, _tmpDistance, _tmpRssi, _tmpTxPower, _tmpProximity));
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
  public Completable deleteBeaconRegionsBefore(final Instant timestamp) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // The cut-off is converted and bound when the Completable is subscribed, not when this
        // method is called.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
        final String _tmp = InstantConverter.toString(timestamp);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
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
          __preparedStmtOfDeleteExpired.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Boolean> hasFreshBeaconsEtag(final Instant timestamp) {
    // EXISTS always yields exactly one row holding 0 or 1, so this is true only when the etag
    // row's timestamp string sorts after the bound one. Passing the stored timestamp itself gives
    // false.
    final String _sql = "SELECT EXISTS(SELECT * FROM synced WHERE data = 'station_beacons_etag' AND timestamp > ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The bound value is fixed at call time and shared by every subscription of the returned
    // Single.
    final String _tmp = InstantConverter.toString(timestamp);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() {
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
            if (_tmp_1 == null) {
              _result = null;
            } else {
              _result = _tmp_1 != 0;
            }
          } else {
            _result = null;
          }
          // With EXISTS this branch cannot be taken. It is how RxRoom's Single signals a query
          // that returned nothing.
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
  public Maybe<StationBeacon> findStationBeacon(final String id1, final String id2,
      final String id3) {
    // id1 must match exactly, while a stored empty id2 or id3 acts as a wildcard. Example: a
    // stored row (A, '', '') matches a query for (A, 5, 7), and (A, 5, '') matches (A, 5, 7) but
    // not (A, 6, 7). A null argument binds NULL and never matches. Without ORDER BY, which row
    // LIMIT 1 picks among several matches is not fixed.
    final String _sql = "SELECT * FROM station_beacon WHERE id1 = ? AND (id2 = ? OR id2 = '') AND (id3 = ? OR id3 = '') LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (id1 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id1);
    }
    if (id2 == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, id2);
    }
    if (id3 == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, id3);
    }
    return Maybe.fromCallable(new Callable<StationBeacon>() {
      @Override
      @Nullable
      public StationBeacon call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no guaranteed column order, so each index is looked up by name, and a
          // missing column throws.
          final int _cursorIndexOfId1 = CursorUtil.getColumnIndexOrThrow(_cursor, "id1");
          final int _cursorIndexOfId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "id2");
          final int _cursorIndexOfId3 = CursorUtil.getColumnIndexOrThrow(_cursor, "id3");
          final int _cursorIndexOfStopId = CursorUtil.getColumnIndexOrThrow(_cursor, "stopId");
          final int _cursorIndexOfStopName = CursorUtil.getColumnIndexOrThrow(_cursor, "stopName");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final StationBeacon _result;
          if (_cursor.moveToFirst()) {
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
            final String _tmpStopId;
            if (_cursor.isNull(_cursorIndexOfStopId)) {
              _tmpStopId = null;
            } else {
              _tmpStopId = _cursor.getString(_cursorIndexOfStopId);
            }
            final String _tmpStopName;
            if (_cursor.isNull(_cursorIndexOfStopName)) {
              _tmpStopName = null;
            } else {
              _tmpStopName = _cursor.getString(_cursorIndexOfStopName);
            }
            final double _tmp;
            _tmp = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmp_1;
            _tmp_1 = _cursor.getDouble(_cursorIndexOfLon);
            final GeoPosition _tmpPosition = new GeoPosition(_tmp,_tmp_1);
            _result = new StationBeacon(_tmpId1,_tmpId2,_tmpId3,_tmpStopId,_tmpStopName,_tmpPosition);
          } else {
            // A null result makes the Maybe complete empty when no station matches.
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

  /**
   * Stores each enum constant as its own name. Any constant not listed throws instead of writing
   * an unknown value.
   */
  private String __BeaconType_stringToString(@NonNull final BeaconType _value) {
    switch (_value) {
      case UNKNOWN: {
        return "UNKNOWN";
      }
      case IBEACON: {
        return "IBEACON";
      }
      case EDDYSTONE_EID: {
        return "EDDYSTONE_EID";
      }
      case EDDYSTONE_TLM: {
        return "EDDYSTONE_TLM";
      }
      case EDDYSTONE_URL: {
        return "EDDYSTONE_URL";
      }
      case EDDYSTONE_UID: {
        return "EDDYSTONE_UID";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  private String __Proximity_stringToString(@NonNull final Proximity _value) {
    switch (_value) {
      case UNKNOWN: {
        return "UNKNOWN";
      }
      case IMMEDIATE: {
        return "IMMEDIATE";
      }
      case NEAR: {
        return "NEAR";
      }
      case FAR: {
        return "FAR";
      }
      default: {
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  /**
   * Reverses the name mapping for rows read back. Text outside these six names makes the whole
   * query fail with an exception.
   */
  private BeaconType __BeaconType_toType(@NonNull final String _value) {
    switch (_value) {
      case "UNKNOWN": {
        return BeaconType.UNKNOWN;
      }
      case "IBEACON": {
        return BeaconType.IBEACON;
      }
      case "EDDYSTONE_EID": {
        return BeaconType.EDDYSTONE_EID;
      }
      case "EDDYSTONE_TLM": {
        return BeaconType.EDDYSTONE_TLM;
      }
      case "EDDYSTONE_URL": {
        return BeaconType.EDDYSTONE_URL;
      }
      case "EDDYSTONE_UID": {
        return BeaconType.EDDYSTONE_UID;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  /**
   * Accepts only the four names written by the Proximity conversion above; NULL is handled before
   * this method is called.
   */
  private Proximity __Proximity_toProximity(@NonNull final String _value) {
    switch (_value) {
      case "IMMEDIATE": {
        return Proximity.IMMEDIATE;
      }
      case "NEAR": {
        return Proximity.NEAR;
      }
      case "FAR": {
        return Proximity.FAR;
      }
      case "UNKNOWN": {
        return Proximity.UNKNOWN;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
