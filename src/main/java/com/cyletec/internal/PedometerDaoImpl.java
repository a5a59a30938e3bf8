/*
 * Implements PedometerDao over a Room database, keeping finished visits in table visit and an
 * in-progress visit in current_visit. Write methods return RxJava Completable or Single values
 * whose callable runs the statement inside a transaction, so nothing touches the database until
 * subscription. Read methods build a RoomSQLiteQuery when called and map cursor rows into Visit or
 * CurrentVisit objects on each run. Instants travel as strings through InstantConverter in both
 * directions, with null stored as SQL NULL. The adapters and the two shared statements are built
 * once in the constructor and reused by every call.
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

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PedometerDaoImpl implements PedometerDao {
  // Every adapter, shared statement and query in this class runs against this one database.
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a row that conflicts on a unique or primary key is replaced by the new one
  // rather than causing an error.
  private final EntityInsertionAdapter<Visit> __insertionAdapterOfVisit;

  // INSERT OR IGNORE: a row that conflicts with an existing key is skipped, leaving the stored row
  // unchanged and raising no error.
  private final EntityInsertionAdapter<CurrentVisit> __insertionAdapterOfCurrentVisit;

  // Deletes visits by their arrival column alone, so two visits with the same arrival string are
  // indistinguishable here.
  private final EntityDeletionOrUpdateAdapter<Visit> __deletionAdapterOfVisit;

  // Acquired and released around each use so the compiled statement can be reused instead of being
  // prepared again.
  private final SharedSQLiteStatement __preparedStmtOfClearCurrentVisit;

  // Same acquire and release pattern as the clear statement, but with two parameters bound on
  // every call.
  private final SharedSQLiteStatement __preparedStmtOfMarkUploaded;

  public PedometerDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisit = new EntityInsertionAdapter<Visit>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholder order must match the bind indexes below; the radius column holds the
        // horizontal accuracy and upload holds the synced flag.
        return "INSERT OR REPLACE INTO `visit` (`arrival`,`departure`,`latitude`,`longitude`,`radius`,`recordedAt`,`upload`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Visit entity) {
        // A null arrival time is bound as SQL NULL instead of a string.
        final String _tmp = InstantConverter.toString(entity.getArrivalTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getDepartureTime());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        statement.bindDouble(5, entity.getHorizontalAccuracy());
        final String _tmp_2 = InstantConverter.toString(entity.getRecordedTime());
        if (_tmp_2 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_2);
        }
        // The boolean is stored as 1 or 0; readers turn any non-zero value back into true.
        final int _tmp_3 = entity.isSynced() ? 1 : 0;
        statement.bindLong(7, _tmp_3);
      }
    };
    this.__insertionAdapterOfCurrentVisit = new EntityInsertionAdapter<CurrentVisit>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `current_visit` (`timestamp`,`radius`,`lat`,`lon`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final CurrentVisit entity) {
        final String _tmp = InstantConverter.toString(entity.getTimestamp());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        statement.bindDouble(2, entity.getRadius());
        // A null position throws NullPointerException on the next line, which aborts the insert
        // and its transaction.
        final GeoPosition _tmpPosition = entity.getPosition();
        statement.bindDouble(3, _tmpPosition.getLat());
        statement.bindDouble(4, _tmpPosition.getLon());
      }
    };
    this.__deletionAdapterOfVisit = new EntityDeletionOrUpdateAdapter<Visit>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Only arrival is bound, matching the single placeholder.
        return "DELETE FROM `visit` WHERE `arrival` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, final Visit entity) {
        final String _tmp = InstantConverter.toString(entity.getArrivalTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.__preparedStmtOfClearCurrentVisit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM current_visit";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Marks up to limit visits whose arrival is at or before the bound time; the comparison is
        // on the stored strings, so it follows their text order. With limit 50, at most 50 rows
        // change.
        final String _query = "UPDATE visit SET upload = 1 WHERE arrival IN (SELECT arrival FROM visit  WHERE arrival <= ? LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Completable insertVisit(final Visit visit) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // If insert throws, setTransactionSuccessful is skipped, endTransaction rolls back, and
        // the exception reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfVisit.insert(visit);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertCurrentVisit(final CurrentVisit currentVisit) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCurrentVisit.insert(currentVisit);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> deleteVisits(final Collection<Visit> visits) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() {
        __db.beginTransaction();
        try {
          // handleMultiple returns how many rows were deleted; a visit with no matching arrival
          // adds nothing, so passing three visits of which two exist yields 2.
          final int _result = __deletionAdapterOfVisit.handleMultiple(visits);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteCurrentVisit() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it goes back for reuse even when the delete or transaction fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCurrentVisit.acquire();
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
          __preparedStmtOfClearCurrentVisit.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> markVisitsUploaded(final int limit, final Instant before) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploaded.acquire();
        // Parameters are bound inside the callable, so every subscription binds the same before
        // and limit again before executing.
        final String _tmp = InstantConverter.toString(before);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        _stmt.bindLong(2, limit);
        try {
          __db.beginTransaction();
          try {
            // The count covers every row the UPDATE matched, including rows whose upload was
            // already 1.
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
  public Single<List<Visit>> getVisitsToUpload() {
    // Selects rows whose upload flag is 1, the ones markVisitsUploaded has marked; columns come
    // back in the listed order, so the cursor is read by positions 0 to 6.
    final String _sql = "SELECT `visit`.`arrival` AS `arrival`, `visit`.`departure` AS `departure`, `visit`.`latitude` AS `latitude`, `visit`.`longitude` AS `longitude`, `visit`.`radius` AS `radius`, `visit`.`recordedAt` AS `recordedAt`, `visit`.`upload` AS `upload` FROM visit WHERE upload = 1";
    // The query is acquired when the method is called rather than on subscription, and it stays
    // held until the callable's finalize releases it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Visit>>() {
      @Override
      @Nullable
      public List<Visit> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizes the list to the row count; an empty table yields an empty list rather than an
          // error.
          final List<Visit> _result = new ArrayList<Visit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _tmpArrivalTime;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // A NULL column passes null into InstantConverter.fromString.
            _tmpArrivalTime = InstantConverter.fromString(_tmp);
            final Instant _tmpDepartureTime;
            final String _tmp_1;
            if (_cursor.isNull(1)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(1);
            }
            _tmpDepartureTime = InstantConverter.fromString(_tmp_1);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(2);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(3);
            final float _tmpHorizontalAccuracy;
            _tmpHorizontalAccuracy = _cursor.getFloat(4);
            final Instant _tmpRecordedTime;
            final String _tmp_2;
            if (_cursor.isNull(5)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(5);
            }
            _tmpRecordedTime = InstantConverter.fromString(_tmp_2);
            // The constructor takes arrival, departure, recorded time, latitude, longitude and
            // accuracy, an order that differs from the column order.
            final Visit _item = new Visit(_tmpArrivalTime,_tmpDepartureTime,_tmpRecordedTime,_tmpLatitude,_tmpLongitude,_tmpHorizontalAccuracy);
            final boolean _tmpUploaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(6);
            _tmpUploaded = _tmp_3 != 0;
            _item.setSynced(_tmpUploaded);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Runs only when the callable is garbage-collected, so repeated subscriptions can reuse the
      // bound query until then.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Visit>> getVisitsBefore(final int limit, final Instant before) {
    // SELECT * gives no fixed column order, which is why the indexes below are looked up by name.
    final String _sql = "SELECT * FROM visit WHERE arrival <= ? LIMIT ?";
    // Two arguments are bound now, when the method is called, so every subscription to the
    // returned Single reads with the same before and limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(before);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<Visit>>() {
      @Override
      @Nullable
      public List<Visit> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if the table lacks any of these columns, failing the Single before any row is
          // read.
          final int _cursorIndexOfArrivalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival");
          final int _cursorIndexOfDepartureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "departure");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfRecordedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedAt");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<Visit> _result = new ArrayList<Visit>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _tmpArrivalTime;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfArrivalTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfArrivalTime);
            }
            _tmpArrivalTime = InstantConverter.fromString(_tmp_1);
            final Instant _tmpDepartureTime;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDepartureTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDepartureTime);
            }
            _tmpDepartureTime = InstantConverter.fromString(_tmp_2);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _tmpHorizontalAccuracy;
            _tmpHorizontalAccuracy = _cursor.getFloat(_cursorIndexOfHorizontalAccuracy);
            final Instant _tmpRecordedTime;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfRecordedTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfRecordedTime);
            }
            _tmpRecordedTime = InstantConverter.fromString(_tmp_3);
            final Visit _item = new Visit(_tmpArrivalTime,_tmpDepartureTime,_tmpRecordedTime,_tmpLatitude,_tmpLongitude,_tmpHorizontalAccuracy);
            final boolean _tmpUploaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfUploaded);
            _tmpUploaded = _tmp_4 != 0;
            _item.setSynced(_tmpUploaded);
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
  public Maybe<CurrentVisit> getCurrentVisit() {
    // At most one row is read; lat, lon, timestamp and radius land at cursor positions 0 to 3.
    final String _sql = "SELECT `lat`, `lon`, `current_visit`.`timestamp` AS `timestamp`, `current_visit`.`radius` AS `radius` from current_visit LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxJava's Maybe.fromCallable completes empty when the callable returns null, so an empty
    // table gives an empty Maybe instead of an error.
    return Maybe.fromCallable(new Callable<CurrentVisit>() {
      @Override
      @Nullable
      public CurrentVisit call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final CurrentVisit _result;
          if (_cursor.moveToFirst()) {
            final GeoPosition _tmpPosition;
            final Instant _tmpTimestamp;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            _tmpTimestamp = InstantConverter.fromString(_tmp);
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(0);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(1);
            // Latitude and longitude are rebuilt into one GeoPosition, mirroring how the insert
            // adapter splits them into lat and lon.
            _tmpPosition = new GeoPosition(_tmpLat, _tmpLon);
            final float _tmpRadius;
            _tmpRadius = _cursor.getFloat(3);
            _result = new CurrentVisit(_tmpTimestamp,_tmpPosition,_tmpRadius);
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
  public Single<Integer> count() {
    // COUNT(*) always yields one row, so an empty table produces 0 rather than the exception
    // below.
    final String _sql = "SELECT COUNT(*) FROM visit";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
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
          // A missing row or NULL value is turned into EmptyResultSetException, delivered to the
          // subscriber as an error.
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

  // Returns an empty list: InstantConverter is only called through static methods here, so no
  // converter instances need to be provided.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
