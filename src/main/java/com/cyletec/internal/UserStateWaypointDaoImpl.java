/*
 * Reads and writes rows of the user_state_waypoint table in a Room database and exposes its
 * queries and updates as RxJava Completable, Maybe or Flowable values that do their work only when
 * subscribed. Writes go through a deletion adapter, an upsert adapter built from an insert and an
 * update adapter, and three reusable SQL statements. Reads build queries and turn cursor rows back
 * into UserStateWaypoint objects. Both directions share the enum-to-text helpers at the end and
 * three JSON converters that are fetched lazily from the database and cached. Several statements
 * find the CHECK_IN row by filtering on waypointType.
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
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.timeline.WaypointType;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Implements UserStateWaypointDao against the RoomDatabase passed to the constructor; every
 * adapter and shared statement is created once there and reused by the methods below.
 */
public final class UserStateWaypointDaoImpl implements UserStateWaypointDao {
  /**
   * Provides transactions, type converters and query execution for every method; the adapters and
   * shared statements are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Deletes by primary key only: just the waypoint's id is bound, so its other fields have no
   * effect on which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<UserStateWaypoint> __deletionAdapterOfUserStateWaypoint;

  /**
   * A SharedSQLiteStatement compiles its SQL once and lends that statement to one caller at a time
   * through acquire and release, so each method that uses one releases it in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLikelyBeOutAt;

  private final SharedSQLiteStatement __preparedStmtOfExpireCheckIn;

  /**
   * Wraps the insert adapter and the update adapter defined in the constructor. Both bind the same
   * 21 columns in the same order, so a column added to the table must be added to both bind
   * methods and to both readers.
   */
  private final EntityUpsertionAdapter<UserStateWaypoint> __upsertionAdapterOfUserStateWaypoint;

  /**
   * Set on first use by the synchronized getters below, so these three fields stay null until an
   * upsert or a read needs a converter.
   */
  private BeaconListConverter __beaconListConverter;

  private PoiTypeConverter __poiConverter;

  private JsonMapConverter __jsonMapConverter;

  public UserStateWaypointDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__deletionAdapterOfUserStateWaypoint = new EntityDeletionOrUpdateAdapter<UserStateWaypoint>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `user_state_waypoint` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final UserStateWaypoint entity) {
        // A null id binds NULL, and since `id = NULL` is never true in SQL, such a delete removes
        // no row.
        if (entity.getWaypointId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWaypointId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed, whatever its type.
        final String _query = "DELETE FROM user_state_waypoint";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLikelyBeOutAt = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks the id of a CHECK_IN row. With no CHECK_IN row it yields NULL, the
        // WHERE matches nothing, and the update changes zero rows without error. With several
        // CHECK_IN rows, LIMIT 1 without ORDER BY leaves the choice of row to SQLite.
        final String _query = "UPDATE user_state_waypoint SET likelyBeOutAt = ? WHERE id = (SELECT id FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1)";
        return _query;
      }
    };
    // Expires the current check-in by moving its validity back to the epoch.
    this.__preparedStmtOfExpireCheckIn = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // isExpiredAt reads the same validUntil column, so after this runs it reports expiry for
        // any instant whose converted text sorts after this epoch text. Like the statement above,
        // it changes nothing when there is no CHECK_IN row.
        final String _query = "UPDATE user_state_waypoint SET validUntil = '1970-01-01T00:00:00Z' WHERE id = (SELECT id FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1)";
        return _query;
      }
    };
    // Room's upsert adapter first tries the insert below. If that fails on a primary key or unique
    // conflict, it runs the update adapter for the same entity instead.
    this.__upsertionAdapterOfUserStateWaypoint = new EntityUpsertionAdapter<UserStateWaypoint>(new EntityInsertionAdapter<UserStateWaypoint>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // This column order fixes bind indices 1 to 21 in bind below. The UPDATE statement lists
        // the same columns in the same order, so the two bind methods stay parallel.
        return "INSERT INTO `user_state_waypoint` (`id`,`waypointType`,`checkOutReason`,`elapsedRealtime`,`createdAt`,`estimatedCreatedAt`,`validUntil`,`likelyBeOutAt`,`poi`,`beacons`,`attributes`,`device_createdAt`,`device_accuracy`,`device_provider`,`device_lat`,`device_lon`,`search_createdAt`,`search_accuracy`,`search_provider`,`search_lat`,`search_lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final UserStateWaypoint entity) {
        // Every index from 1 to 21 is bound on each call, NULLs included, so no value from an
        // earlier waypoint stays bound on the reused statement.
        if (entity.getWaypointId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWaypointId());
        }
        // The type is bound without a null check, so a waypoint must carry a non-null type.
        // writeWaypointType produces the exact text that readWaypointType and the CHECK_IN,
        // CHECK_OUT and BE_OUT filters in the queries match against.
        statement.bindString(2, writeWaypointType(entity.getType()));
        if (entity.getOrigin() == null) {
          statement.bindNull(3);
        } else {
          // The origin is stored in the checkOutReason column. NULL reads back as a null origin;
          // any other stored text must be one of the seven names readCheckOutReason accepts.
          statement.bindString(3, writeCheckOutReason(entity.getOrigin()));
        }
        // getSequence is stored in the elapsedRealtime column as a long, with no null case.
        statement.bindLong(4, entity.getSequence());
        // Timestamps pass through InstantConverter as text: getCreatedAt into createdAt,
        // getStartedAt into estimatedCreatedAt, getUpdatedAt into validUntil and getEndedAt into
        // likelyBeOutAt. Because of this mapping, expireCheckIn and updateLikelyBeOutAt change the
        // updatedAt and endedAt that findCheckIn returns.
        final String _tmp = InstantConverter.toString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getStartedAt());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = InstantConverter.toString(entity.getUpdatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = InstantConverter.toString(entity.getEndedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        // Poi, beacon entries and attributes are stored as JSON text from the lazily loaded
        // converters. When a converter returns null, NULL is stored.
        final String _tmp_4 = getPoiConverter().toJson(entity.getPoi());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = getBeaconListConverter().toJson(entity.getEntries());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        final String _tmp_6 = getAttributesConverter().toJson(entity.getAttributes());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        // A null device state writes NULL to all five device_ columns, the exact case the readers
        // test for when they restore a null LocationRecord. A non-null state always binds
        // accuracy, latitude and longitude as numbers.
        final LocationRecord _tmpDeviceState = entity.getDeviceState();
        if (_tmpDeviceState != null) {
          final String _tmp_7 = InstantConverter.toString(_tmpDeviceState.getTimestamp());
          if (_tmp_7 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_7);
          }
          statement.bindDouble(13, _tmpDeviceState.getAccuracy());
          if (_tmpDeviceState.getLabel() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpDeviceState.getLabel());
          }
          // getPosition is dereferenced without a check, so a non-null LocationRecord must hold a
          // non-null GeoPosition. The label goes into device_provider and the timestamp into
          // device_createdAt.
          final GeoPosition _tmpPosition = _tmpDeviceState.getPosition();
          statement.bindDouble(15, _tmpPosition.getLat());
          statement.bindDouble(16, _tmpPosition.getLon());
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
        // The search state uses the same five-column layout, shifted to indices 17 to 21 in the
        // search_ columns.
        final LocationRecord _tmpSearchState = entity.getSearchState();
        if (_tmpSearchState != null) {
          final String _tmp_8 = InstantConverter.toString(_tmpSearchState.getTimestamp());
          if (_tmp_8 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_8);
          }
          statement.bindDouble(18, _tmpSearchState.getAccuracy());
          if (_tmpSearchState.getLabel() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpSearchState.getLabel());
          }
          final GeoPosition _tmpPosition_1 = _tmpSearchState.getPosition();
          statement.bindDouble(20, _tmpPosition_1.getLat());
          statement.bindDouble(21, _tmpPosition_1.getLon());
        } else {
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<UserStateWaypoint>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Uses the same 21 columns as the insert plus a 22nd parameter for the WHERE clause, so
        // the row is found by the id it already has.
        return "UPDATE `user_state_waypoint` SET `id` = ?,`waypointType` = ?,`checkOutReason` = ?,`elapsedRealtime` = ?,`createdAt` = ?,`estimatedCreatedAt` = ?,`validUntil` = ?,`likelyBeOutAt` = ?,`poi` = ?,`beacons` = ?,`attributes` = ?,`device_createdAt` = ?,`device_accuracy` = ?,`device_provider` = ?,`device_lat` = ?,`device_lon` = ?,`search_createdAt` = ?,`search_accuracy` = ?,`search_provider` = ?,`search_lat` = ?,`search_lon` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final UserStateWaypoint entity) {
        if (entity.getWaypointId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getWaypointId());
        }
        statement.bindString(2, writeWaypointType(entity.getType()));
        if (entity.getOrigin() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, writeCheckOutReason(entity.getOrigin()));
        }
        statement.bindLong(4, entity.getSequence());
        final String _tmp = InstantConverter.toString(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getStartedAt());
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final String _tmp_2 = InstantConverter.toString(entity.getUpdatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final String _tmp_3 = InstantConverter.toString(entity.getEndedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        final String _tmp_4 = getPoiConverter().toJson(entity.getPoi());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = getBeaconListConverter().toJson(entity.getEntries());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        final String _tmp_6 = getAttributesConverter().toJson(entity.getAttributes());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        final LocationRecord _tmpDeviceState = entity.getDeviceState();
        if (_tmpDeviceState != null) {
          final String _tmp_7 = InstantConverter.toString(_tmpDeviceState.getTimestamp());
          if (_tmp_7 == null) {
            statement.bindNull(12);
          } else {
            statement.bindString(12, _tmp_7);
          }
          statement.bindDouble(13, _tmpDeviceState.getAccuracy());
          if (_tmpDeviceState.getLabel() == null) {
            statement.bindNull(14);
          } else {
            statement.bindString(14, _tmpDeviceState.getLabel());
          }
          final GeoPosition _tmpPosition = _tmpDeviceState.getPosition();
          statement.bindDouble(15, _tmpPosition.getLat());
          statement.bindDouble(16, _tmpPosition.getLon());
        } else {
          statement.bindNull(12);
          statement.bindNull(13);
          statement.bindNull(14);
          statement.bindNull(15);
          statement.bindNull(16);
        }
        final LocationRecord _tmpSearchState = entity.getSearchState();
        if (_tmpSearchState != null) {
          final String _tmp_8 = InstantConverter.toString(_tmpSearchState.getTimestamp());
          if (_tmp_8 == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmp_8);
          }
          statement.bindDouble(18, _tmpSearchState.getAccuracy());
          if (_tmpSearchState.getLabel() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmpSearchState.getLabel());
          }
          final GeoPosition _tmpPosition_1 = _tmpSearchState.getPosition();
          statement.bindDouble(20, _tmpPosition_1.getLat());
          statement.bindDouble(21, _tmpPosition_1.getLon());
        } else {
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // Index 22 repeats the id bound at index 1, so the update rewrites the row in place and
        // never changes its key. A null id matches no row.
        if (entity.getWaypointId() == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, entity.getWaypointId());
        }
      }
    });
  }

  /**
   * Synchronized so that threads binding or reading at the same time fetch the converter from the
   * database once and then share the cached instance. The other two getters work the same way.
   */
  private synchronized BeaconListConverter getBeaconListConverter() {
    if (__beaconListConverter == null) {
      __beaconListConverter = __db.getTypeConverter(BeaconListConverter.class);
    }
    return __beaconListConverter;
  }

  private synchronized PoiTypeConverter getPoiConverter() {
    if (__poiConverter == null) {
      __poiConverter = __db.getTypeConverter(PoiTypeConverter.class);
    }
    return __poiConverter;
  }

  private synchronized JsonMapConverter getAttributesConverter() {
    if (__jsonMapConverter == null) {
      __jsonMapConverter = __db.getTypeConverter(JsonMapConverter.class);
    }
    return __jsonMapConverter;
  }

  /**
   * Names the three converter classes that the getters above look up with getTypeConverter.
   */
  @NonNull
  public static List<Class<?>> requiredConverters() {
    return Arrays.asList(PoiTypeConverter.class, BeaconListConverter.class, JsonMapConverter.class);
  }

  /**
   * Each subscription runs the delete again; nothing happens until the returned Completable is
   * subscribed.
   */
  @Override
  public Completable delete(final UserStateWaypoint waypoint) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // The commit happens only if setTransactionSuccessful is reached. An exception from handle
        // skips it, so endTransaction rolls the delete back and the error reaches the subscriber
        // through the Completable.
        __db.beginTransaction();
        try {
          __deletionAdapterOfUserStateWaypoint.handle(waypoint);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // The shared statement is acquired before the transaction and released in the outer
        // finally, after the transaction has ended, so it goes back for reuse on both success and
        // failure.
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

  /**
   * Sets likelyBeOutAt on the CHECK_IN row to the instant's converted text, or to NULL when the
   * converter returns null. With no CHECK_IN row nothing changes, and the Completable still
   * completes.
   */
  @Override
  public Completable updateLikelyBeOutAt(final Instant likelyBeOutAt) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLikelyBeOutAt.acquire();
        // The SQL has a single placeholder, the SET value. The WHERE clause uses a subquery and
        // takes no argument.
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(likelyBeOutAt);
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
          __preparedStmtOfUpdateLikelyBeOutAt.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable expireCheckIn() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // Follows the same acquire, transaction and release order as deleteAll. The statement has
        // no placeholders, so nothing is bound before it runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfExpireCheckIn.acquire();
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
          __preparedStmtOfExpireCheckIn.release(_stmt);
        }
      }
    });
  }

  /**
   * In one transaction per subscription, inserts the waypoint or updates the existing row with the
   * same id.
   */
  @Override
  public Completable upsert(final UserStateWaypoint waypoint) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        __db.beginTransaction();
        try {
          // If the insert fails for a reason other than a key conflict, or the fallback update
          // fails, the exception ends the transaction without a commit and is delivered to the
          // subscriber.
          __upsertionAdapterOfUserStateWaypoint.upsert(waypoint);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Emits the number of CHECK_IN rows. Through RxRoom it runs the count again each time Room
   * reports a change to user_state_waypoint, so subscribers see a new value after inserts, upserts
   * and deletes.
   */
  @Override
  public Flowable<Integer> countCheckIns() {
    final String _sql = "SELECT COUNT(id) FROM user_state_waypoint WHERE waypointType = 'CHECK_IN'";
    // The query object is acquired once per call to this method and shared by every run of the
    // callable. It returns to Room's pool only in finalize, when the callable itself is garbage
    // collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"user_state_waypoint"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always returns exactly one non-null row, so the null branches are never taken
          // and an empty table emits 0.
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
   * Counts CHECK_OUT and BE_OUT rows together; a table holding one of each emits 2.
   */
  @Override
  public Flowable<Integer> countCheckOutOrBeOut() {
    final String _sql = "SELECT COUNT(id) FROM user_state_waypoint WHERE waypointType = 'CHECK_OUT' OR waypointType = 'BE_OUT'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"user_state_waypoint"}, new Callable<Integer>() {
      @Override
      public Integer call() {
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
   * Reports whether the given instant lies past the CHECK_IN row's validUntil. SQLite does the
   * comparison on the converted text values.
   */
  @Override
  public Maybe<Boolean> isExpiredAt(final Instant instant) {
    // The comparison yields 1 or 0. It yields NULL when there is no CHECK_IN row, when that row's
    // validUntil is NULL, or when the bound instant is NULL. Example: after expireCheckIn,
    // validUntil holds the epoch text, so an instant whose text sorts after it gives 1 and the
    // Maybe emits true.
    final String _sql = "SELECT ? > (SELECT validUntil FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The instant is bound once, when isExpiredAt is called, not at subscription time. Subscribing
    // again runs the query with the same bound value.
    final String _tmp = InstantConverter.toString(instant);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return Maybe.fromCallable(new Callable<Boolean>() {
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
            // A NULL comparison becomes a null result, and Maybe.fromCallable completes empty on
            // null, so subscribers get no value rather than false.
            if (_tmp_1 == null) {
              _result = null;
            } else {
              _result = _tmp_1 != 0;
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
        _statement.release();
      }
    });
  }

  /**
   * Rebuilds one CHECK_OUT or BE_OUT row into a UserStateWaypoint, or completes empty when the
   * table has neither. If several rows match, SQLite chooses which one is returned, because there
   * is no ORDER BY.
   */
  @Override
  public Maybe<UserStateWaypoint> findCheckOutOrBeOut() {
    // This column order sets the cursor indices used below: 0 to 4 are the device_ columns, 5 to 9
    // the search_ columns, and 10 to 20 the entity's own columns from id to attributes.
    final String _sql = "SELECT `device_createdAt`, `device_accuracy`, `device_provider`, `device_lat`, `device_lon`, `search_createdAt`, `search_accuracy`, `search_provider`, `search_lat`, `search_lon`, `user_state_waypoint`.`id` AS `id`, `user_state_waypoint`.`waypointType` AS `waypointType`, `user_state_waypoint`.`checkOutReason` AS `checkOutReason`, `user_state_waypoint`.`elapsedRealtime` AS `elapsedRealtime`, `user_state_waypoint`.`createdAt` AS `createdAt`, `user_state_waypoint`.`estimatedCreatedAt` AS `estimatedCreatedAt`, `user_state_waypoint`.`validUntil` AS `validUntil`, `user_state_waypoint`.`likelyBeOutAt` AS `likelyBeOutAt`, `user_state_waypoint`.`poi` AS `poi`, `user_state_waypoint`.`beacons` AS `beacons`, `user_state_waypoint`.`attributes` AS `attributes` FROM user_state_waypoint WHERE waypointType = 'CHECK_OUT' OR waypointType = 'BE_OUT' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<UserStateWaypoint>() {
      @Override
      @Nullable
      public UserStateWaypoint call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserStateWaypoint _result;
          if (_cursor.moveToFirst()) {
            final LocationRecord _tmpSnapshot;
            // A device state is rebuilt if any one of its five columns is non-null. All five NULL,
            // as written for a null device state, gives a null LocationRecord.
            if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4)) {
              _tmpSnapshot = null;
            } else {
              final Instant _tmpTimestamp;
              final String _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(0);
              }
              _tmpTimestamp = InstantConverter.fromString(_tmp);
              final float _tmpAccuracy;
              // Accuracy, latitude and longitude are read with no null check. A row with only some
              // of the five columns NULL still yields a LocationRecord, built from whatever
              // getFloat and getDouble return for those NULLs.
              _tmpAccuracy = _cursor.getFloat(1);
              final String _tmpLabel;
              if (_cursor.isNull(2)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(2);
              }
              final GeoPosition _tmpPosition;
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(3);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(4);
              _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
              _tmpSnapshot = new LocationRecord(_tmpTimestamp,_tmpPosition,_tmpLabel,_tmpAccuracy);
            }
            final LocationRecord _tmpSnapshot_1;
            if (_cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9)) {
              _tmpSnapshot_1 = null;
            } else {
              final Instant _tmpTimestamp_1;
              final String _tmp_1;
              if (_cursor.isNull(5)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(5);
              }
              _tmpTimestamp_1 = InstantConverter.fromString(_tmp_1);
              final float _tmpAccuracy_1;
              _tmpAccuracy_1 = _cursor.getFloat(6);
              final String _tmpLabel_1;
              if (_cursor.isNull(7)) {
                _tmpLabel_1 = null;
              } else {
                _tmpLabel_1 = _cursor.getString(7);
              }
              final GeoPosition _tmpPosition_1;
              final double _tmpLat_1;
              _tmpLat_1 = _cursor.getDouble(8);
              final double _tmpLon_1;
              _tmpLon_1 = _cursor.getDouble(9);
              _tmpPosition_1 = new GeoPosition(_tmpLat_1,_tmpLon_1);
              _tmpSnapshot_1 = new LocationRecord(_tmpTimestamp_1,_tmpPosition_1,_tmpLabel_1,_tmpAccuracy_1);
            }
            final String _tmpId;
            if (_cursor.isNull(10)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(10);
            }
            final WaypointType _tmpType;
            final String _tmp_2;
            // waypointType is read without a null check and passed straight to readWaypointType,
            // so any stored text other than its nine names fails the whole read with
            // IllegalArgumentException.
            _tmp_2 = _cursor.getString(11);
            _tmpType = readWaypointType(_tmp_2);
            final JourneyEndReason _tmpOrigin;
            if (_cursor.isNull(12)) {
              _tmpOrigin = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(12);
              // A NULL checkOutReason reads back as a null origin. Otherwise readCheckOutReason
              // must recognise the text, or the read fails.
              _tmpOrigin = readCheckOutReason(_tmp_3);
            }
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(13);
            final Instant _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(14)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(14);
            }
            _tmpCreatedAt = InstantConverter.fromString(_tmp_4);
            final Instant _tmpStartedAt;
            final String _tmp_5;
            if (_cursor.isNull(15)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(15);
            }
            _tmpStartedAt = InstantConverter.fromString(_tmp_5);
            final Instant _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(16)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(16);
            }
            _tmpUpdatedAt = InstantConverter.fromString(_tmp_6);
            final Instant _tmpEndedAt;
            final String _tmp_7;
            if (_cursor.isNull(17)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(17);
            }
            _tmpEndedAt = InstantConverter.fromString(_tmp_7);
            final Poi _tmpPoi;
            final String _tmp_8;
            if (_cursor.isNull(18)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(18);
            }
            // The three JSON columns go back through the same converters that wrote them; each
            // converter is handed null when its column is NULL.
            _tmpPoi = getPoiConverter().fromJson(_tmp_8);
            final List<BeaconRegion> _tmpEntries;
            final String _tmp_9;
            if (_cursor.isNull(19)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(19);
            }
            _tmpEntries = getBeaconListConverter().fromJson(_tmp_9);
            final Map<String, String> _tmpAttributes;
            final String _tmp_10;
            if (_cursor.isNull(20)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(20);
            }
            _tmpAttributes = getAttributesConverter().fromJson(_tmp_10);
            // The constructor arguments mirror the write mapping. elapsedRealtime becomes the
            // sequence; createdAt, estimatedCreatedAt, validUntil and likelyBeOutAt are the 5th to
            // 8th arguments. The device and search records come 9th and 10th, before poi, entries
            // and attributes.
            _result = new UserStateWaypoint(_tmpId,_tmpType,_tmpOrigin,_tmpSequence,_tmpCreatedAt,_tmpStartedAt,_tmpUpdatedAt,_tmpEndedAt,_tmpSnapshot,_tmpSnapshot_1,_tmpPoi,_tmpEntries,_tmpAttributes);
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

  /**
   * Uses the same cursor layout and row conversion as findCheckOutOrBeOut, restricted to type
   * CHECK_IN, the filter that updateLikelyBeOutAt, expireCheckIn, isExpiredAt and getLikelyBeOutAt
   * also use.
   */
  @Override
  public Maybe<UserStateWaypoint> findCheckIn() {
    final String _sql = "SELECT `device_createdAt`, `device_accuracy`, `device_provider`, `device_lat`, `device_lon`, `search_createdAt`, `search_accuracy`, `search_provider`, `search_lat`, `search_lon`, `user_state_waypoint`.`id` AS `id`, `user_state_waypoint`.`waypointType` AS `waypointType`, `user_state_waypoint`.`checkOutReason` AS `checkOutReason`, `user_state_waypoint`.`elapsedRealtime` AS `elapsedRealtime`, `user_state_waypoint`.`createdAt` AS `createdAt`, `user_state_waypoint`.`estimatedCreatedAt` AS `estimatedCreatedAt`, `user_state_waypoint`.`validUntil` AS `validUntil`, `user_state_waypoint`.`likelyBeOutAt` AS `likelyBeOutAt`, `user_state_waypoint`.`poi` AS `poi`, `user_state_waypoint`.`beacons` AS `beacons`, `user_state_waypoint`.`attributes` AS `attributes` FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<UserStateWaypoint>() {
      @Override
      @Nullable
      public UserStateWaypoint call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final UserStateWaypoint _result;
          // No row means there is no CHECK_IN waypoint, and the null result makes the Maybe
          // complete empty.
          if (_cursor.moveToFirst()) {
            final LocationRecord _tmpSnapshot;
            if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4)) {
              _tmpSnapshot = null;
            } else {
              final Instant _tmpTimestamp;
              final String _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getString(0);
              }
              _tmpTimestamp = InstantConverter.fromString(_tmp);
              final float _tmpAccuracy;
              _tmpAccuracy = _cursor.getFloat(1);
              final String _tmpLabel;
              if (_cursor.isNull(2)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(2);
              }
              final GeoPosition _tmpPosition;
              final double _tmpLat;
              _tmpLat = _cursor.getDouble(3);
              final double _tmpLon;
              _tmpLon = _cursor.getDouble(4);
              _tmpPosition = new GeoPosition(_tmpLat,_tmpLon);
              _tmpSnapshot = new LocationRecord(_tmpTimestamp,_tmpPosition,_tmpLabel,_tmpAccuracy);
            }
            final LocationRecord _tmpSnapshot_1;
            if (_cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9)) {
              _tmpSnapshot_1 = null;
            } else {
              final Instant _tmpTimestamp_1;
              final String _tmp_1;
              if (_cursor.isNull(5)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(5);
              }
              _tmpTimestamp_1 = InstantConverter.fromString(_tmp_1);
              final float _tmpAccuracy_1;
              _tmpAccuracy_1 = _cursor.getFloat(6);
              final String _tmpLabel_1;
              if (_cursor.isNull(7)) {
                _tmpLabel_1 = null;
              } else {
                _tmpLabel_1 = _cursor.getString(7);
              }
              final GeoPosition _tmpPosition_1;
              final double _tmpLat_1;
              _tmpLat_1 = _cursor.getDouble(8);
              final double _tmpLon_1;
              _tmpLon_1 = _cursor.getDouble(9);
              _tmpPosition_1 = new GeoPosition(_tmpLat_1,_tmpLon_1);
              _tmpSnapshot_1 = new LocationRecord(_tmpTimestamp_1,_tmpPosition_1,_tmpLabel_1,_tmpAccuracy_1);
            }
            final String _tmpId;
            if (_cursor.isNull(10)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(10);
            }
            final WaypointType _tmpType;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(11);
            // An unknown type name throws here, so an unreadable row makes the Maybe signal an
            // error instead of completing empty.
            _tmpType = readWaypointType(_tmp_2);
            final JourneyEndReason _tmpOrigin;
            if (_cursor.isNull(12)) {
              _tmpOrigin = null;
            } else {
              final String _tmp_3;
              _tmp_3 = _cursor.getString(12);
              _tmpOrigin = readCheckOutReason(_tmp_3);
            }
            final long _tmpSequence;
            _tmpSequence = _cursor.getLong(13);
            final Instant _tmpCreatedAt;
            final String _tmp_4;
            if (_cursor.isNull(14)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(14);
            }
            _tmpCreatedAt = InstantConverter.fromString(_tmp_4);
            final Instant _tmpStartedAt;
            final String _tmp_5;
            if (_cursor.isNull(15)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(15);
            }
            _tmpStartedAt = InstantConverter.fromString(_tmp_5);
            final Instant _tmpUpdatedAt;
            final String _tmp_6;
            if (_cursor.isNull(16)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(16);
            }
            _tmpUpdatedAt = InstantConverter.fromString(_tmp_6);
            final Instant _tmpEndedAt;
            final String _tmp_7;
            if (_cursor.isNull(17)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(17);
            }
            _tmpEndedAt = InstantConverter.fromString(_tmp_7);
            final Poi _tmpPoi;
            final String _tmp_8;
            if (_cursor.isNull(18)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(18);
            }
            _tmpPoi = getPoiConverter().fromJson(_tmp_8);
            final List<BeaconRegion> _tmpEntries;
            final String _tmp_9;
            if (_cursor.isNull(19)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(19);
            }
            _tmpEntries = getBeaconListConverter().fromJson(_tmp_9);
            final Map<String, String> _tmpAttributes;
            final String _tmp_10;
            if (_cursor.isNull(20)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(20);
            }
            _tmpAttributes = getAttributesConverter().fromJson(_tmp_10);
            _result = new UserStateWaypoint(_tmpId,_tmpType,_tmpOrigin,_tmpSequence,_tmpCreatedAt,_tmpStartedAt,_tmpUpdatedAt,_tmpEndedAt,_tmpSnapshot,_tmpSnapshot_1,_tmpPoi,_tmpEntries,_tmpAttributes);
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

  /**
   * Emits the CHECK_IN row's likelyBeOutAt, and emits again after each change to the table, like
   * the count queries.
   */
  @Override
  public Flowable<Instant> getLikelyBeOutAt() {
    // COALESCE turns both a missing CHECK_IN row and a NULL likelyBeOutAt into the epoch text. The
    // query therefore always returns one non-null string, and the isNull branch below is not
    // taken.
    final String _sql = "SELECT COALESCE((SELECT likelyBeOutAt FROM user_state_waypoint WHERE waypointType = 'CHECK_IN' LIMIT 1), '1970-01-01T00:00:00Z')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[] {"user_state_waypoint"}, new Callable<Instant>() {
      @Override
      public Instant call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Instant _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // The text is turned back into an Instant by the same InstantConverter used when
            // writing.
            _result = InstantConverter.fromString(_tmp);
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

  /**
   * Maps stored text back to a WaypointType by exact, case-sensitive match. For example, 'BE_OUT'
   * gives WaypointType.BE_OUT, while 'be_out' throws IllegalArgumentException.
   */
  private WaypointType readWaypointType(@NonNull final String value) {
    switch (value) {
      case "CHECK_IN":
        return WaypointType.CHECK_IN;
      case "REALTIME_LOCALISATION":
        return WaypointType.REALTIME_LOCALISATION;
      case "LOCATION":
        return WaypointType.LOCATION;
      case "CHECK_OUT":
        return WaypointType.CHECK_OUT;
      case "STATION_DEPARTURE":
        return WaypointType.STATION_DEPARTURE;
      case "STATION_ARRIVAL":
        return WaypointType.STATION_ARRIVAL;
      case "BE_IN":
        return WaypointType.BE_IN;
      case "UNKNOWN":
        return WaypointType.UNKNOWN;
      case "BE_OUT":
        return WaypointType.BE_OUT;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }

  /**
   * Stores each of the nine listed constants as its own name, the inverse of readWaypointType. Any
   * constant not listed falls to default and throws, so the two switches must change together.
   */
  private String writeWaypointType(@NonNull final WaypointType type) {
    switch (type) {
      case BE_IN:
        return "BE_IN";
      case BE_OUT:
        return "BE_OUT";
      case CHECK_IN:
        return "CHECK_IN";
      case CHECK_OUT:
        return "CHECK_OUT";
      case STATION_DEPARTURE:
        return "STATION_DEPARTURE";
      case STATION_ARRIVAL:
        return "STATION_ARRIVAL";
      case REALTIME_LOCALISATION:
        return "REALTIME_LOCALISATION";
      case LOCATION:
        return "LOCATION";
      case UNKNOWN:
        return "UNKNOWN";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
    }
  }

  /**
   * Stores each of the seven listed JourneyEndReason constants as its own name. Both binders check
   * for a null origin before calling this, so it only ever receives non-null reasons.
   */
  private String writeCheckOutReason(@NonNull final JourneyEndReason reason) {
    switch (reason) {
      case UNKNOWN:
        return "UNKNOWN";
      case SDK_USER_CHECKOUT:
        return "SDK_USER_CHECKOUT";
      case SDK_APP_CHECKOUT:
        return "SDK_APP_CHECKOUT";
      case SDK_CHECKIN_CANCELLED:
        return "SDK_CHECKIN_CANCELLED";
      case SDK_CHECKIN_EXPIRED:
        return "SDK_CHECKIN_EXPIRED";
      case BE_MAX_JOURNEY_DURATION:
        return "BE_MAX_JOURNEY_DURATION";
      case BE_DEVICE_CHANGE_DETECTED:
        return "BE_DEVICE_CHANGE_DETECTED";
      default:
        throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + reason);
    }
  }

  /**
   * Inverse of writeCheckOutReason for the same seven names. Any other text, including a name in
   * different case, throws IllegalArgumentException.
   */
  private JourneyEndReason readCheckOutReason(@NonNull final String value) {
    switch (value) {
      case "SDK_CHECKIN_CANCELLED":
        return JourneyEndReason.SDK_CHECKIN_CANCELLED;
      case "BE_DEVICE_CHANGE_DETECTED":
        return JourneyEndReason.BE_DEVICE_CHANGE_DETECTED;
      case "SDK_USER_CHECKOUT":
        return JourneyEndReason.SDK_USER_CHECKOUT;
      case "BE_MAX_JOURNEY_DURATION":
        return JourneyEndReason.BE_MAX_JOURNEY_DURATION;
      case "SDK_APP_CHECKOUT":
        return JourneyEndReason.SDK_APP_CHECKOUT;
      case "UNKNOWN":
        return JourneyEndReason.UNKNOWN;
      case "SDK_CHECKIN_EXPIRED":
        return JourneyEndReason.SDK_CHECKIN_EXPIRED;
      default:
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
    }
  }
}
