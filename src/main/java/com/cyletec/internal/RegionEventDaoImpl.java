/*
 * Implements the RegionEventDao operations on the region_event table, where each row records one
 * region transition with its time, region id, coordinates, radius, transition kind, a type string
 * and an upload flag. Writes use an insert adapter, a delete adapter and a shared update statement
 * that are built once in the constructor and reused. Reads build their query when the method is
 * called. Each DAO method returns an RxJava Single or Completable whose database work runs only on
 * subscription. Every write runs inside one transaction, so a failing batch leaves the table
 * unchanged. Timestamps are stored as strings through InstantConverter, and the transition kind is
 * stored as its enum name.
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

@SuppressWarnings("unchecked")
public final class RegionEventDaoImpl implements RegionEventDao {
  /**
   * All statements, cursors and transactions in this class run against this database.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every row of an insert batch. INSERT OR IGNORE makes a row that would break a
   * uniqueness constraint get skipped silently instead of failing the batch.
   */
  private final EntityInsertionAdapter<RegionEvent> __insertionAdapterOfRegionEvent;

  /**
   * Matches rows on timestamp plus regionId only, so a row with the same pair is removed whatever
   * its other columns hold.
   */
  private final EntityDeletionOrUpdateAdapter<RegionEvent> __deleteAdapterOfRegionEvent;

  /**
   * Holds the compiled markUploaded update, which must be released after each acquire so later
   * calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarkUploaded;

  public RegionEventDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRegionEvent = new EntityInsertionAdapter<RegionEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `region_event` (`timestamp`,`regionId`,`latitude`,`longitude`,`radius`,`eventType`,`type`,`upload`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final RegionEvent entity) {
        // Parameter numbers follow the column list in the INSERT text: 1 timestamp, 2 regionId, 3
        // to 5 coordinates and radius, 6 eventType, 7 type, 8 upload. Changing one means changing
        // the other.
        final String _tmp = InstantConverter.toString(entity.getRecordedAt());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getPlaceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaceId());
        }
        statement.bindDouble(3, entity.getLatitude());
        statement.bindDouble(4, entity.getLongitude());
        statement.bindDouble(5, entity.getRadius());
        // The transition has no null branch. A null value makes the switch in the enum mapper
        // throw NullPointerException, which aborts the whole insert transaction.
        statement.bindString(6, __RegionTransitionType_enumToString(entity.getEventType()));
        if (entity.getType() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getType());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and readers treat any
        // nonzero value as true.
        final int _tmp_1 = entity.isSynced() ? 1 : 0;
        statement.bindLong(8, _tmp_1);
      }
    };
    this.__deleteAdapterOfRegionEvent = new EntityDeletionOrUpdateAdapter<RegionEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `region_event` WHERE `timestamp` = ? AND `regionId` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final RegionEvent entity) {
        // Uses the same string conversion as the insert, so a row is found only when
        // InstantConverter yields exactly the stored text for this instant.
        final String _tmp = InstantConverter.toString(entity.getRecordedAt());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        if (entity.getPlaceId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getPlaceId());
        }
      }
    };
    this.__preparedStmtOfMarkUploaded = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks at most limit timestamps at or before the cutoff, and every row whose
        // timestamp is among them is then flagged. Example: with limit 2 and rows t1, t1, t2 all
        // before the cutoff, the update changes two rows if the subquery returns t1 twice, but all
        // three rows if it returns t1 and t2.
        final String _query = "UPDATE region_event SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM region_event WHERE timestamp <= ? LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Single<Integer> count() {
    final String _sql = "SELECT COUNT(*) FROM region_event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // COUNT(*) always yields exactly one non-null row. The empty-result path therefore only
        // guards the cursor: it would signal EmptyResultSetException rather than emit null.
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

      // The query is acquired once, outside call, and reused by every subscription, so it can't be
      // released after a single run. It goes back to the pool only when this callable is
      // finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> deleteEvents(final Collection<RegionEvent> events) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        int _total = 0;
        __db.beginTransaction();
        try {
          // handleMultiple returns the number of rows actually removed. Events already absent add
          // 0, so the result can be below events.size(), and an empty collection gives 0.
          _total +=__deleteAdapterOfRegionEvent.handleMultiple(events);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insertEvents(final Collection<RegionEvent> events) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All events go in one transaction. Ignored duplicates do not throw, but any exception
          // thrown while binding skips setTransactionSuccessful, so no event from the batch is
          // kept.
          __insertionAdapterOfRegionEvent.insert(events);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> markUploaded(final int limit, final Instant before) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploaded.acquire();
        int _argIndex = 1;
        // If the converter yields null for the cutoff, NULL is bound, timestamp <= NULL is never
        // true in SQL, and the update changes 0 rows.
        final String _tmp = InstantConverter.toString(before);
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
            // The count includes rows whose flag was already 1, because the update does not filter
            // on the current flag value.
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
  public Single<List<RegionEvent>> getEventsBefore(final int limit, final Instant before) {
    // No ORDER BY is given, so SQLite decides which matching rows fill the limit. In SQLite a
    // negative limit means no upper bound.
    final String _sql = "SELECT * FROM region_event WHERE timestamp <= ? LIMIT ?";
    // Arguments are bound once here, so every subscription re-runs the query with the same cutoff
    // and limit.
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
    return RxRoom.createSingle(new Callable<List<RegionEvent>>() {
      @Override
      @Nullable
      public List<RegionEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * returns columns in table-definition order, so each column's index is looked
          // up by name instead of being assumed.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfPlaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          final List<RegionEvent> _result = new ArrayList<RegionEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _timestamp;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _timestamp = InstantConverter.fromString(_tmp);
            final String _item_1;
            if (_cursor.isNull(_cursorIndexOfPlaceId)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(_cursorIndexOfPlaceId);
            }
            final double _item_2;
            _item_2 = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _item_3;
            _item_3 = _cursor.getDouble(_cursorIndexOfLongitude);
            final float _item_4;
            _item_4 = _cursor.getFloat(_cursorIndexOfRadius);
            final GeofenceTransition2 _item_5;
            final String _tmp_1;
            // eventType is read without a null check. A NULL in that column reaches the enum
            // switch and throws NullPointerException, which fails the whole list.
            _tmp_1 = _cursor.getString(_cursorIndexOfEventType);
            _item_5 = __RegionTransitionType_stringToEnum(_tmp_1);
            final String _item_6;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _item_6 = null;
            } else {
              _item_6 = _cursor.getString(_cursorIndexOfType);
            }
            // The constructor takes the type string before the transition and the coordinates
            // last, unlike the column order. The upload flag is not a constructor argument, so it
            // is set on the next lines.
            final RegionEvent _item = new RegionEvent(_timestamp, _item_1,_item_6,_item_5,_item_2,_item_3,_item_4);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSynced) != 0;
            _item.setSynced(_tmp_2);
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
  public Single<List<RegionEvent>> getPendingUploads() {
    // Returns only rows whose upload flag is 1, the value markUploaded sets. The explicit aliases
    // fix the column order, which lets the loop read by positions 0 to 7 without name lookups.
    final String _sql = "SELECT `region_event`.`timestamp` AS `timestamp`, `region_event`.`regionId` AS `regionId`, `region_event`.`latitude` AS `latitude`, `region_event`.`longitude` AS `longitude`, `region_event`.`radius` AS `radius`, `region_event`.`eventType` AS `eventType`, `region_event`.`type` AS `type`, `region_event`.`upload` AS `upload` FROM region_event WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<RegionEvent>>() {
      @Override
      @Nullable
      public List<RegionEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RegionEvent> _result = new ArrayList<RegionEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _timestamp;
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _timestamp = InstantConverter.fromString(_tmp);
            final String _item_1;
            if (_cursor.isNull(1)) {
              _item_1 = null;
            } else {
              _item_1 = _cursor.getString(1);
            }
            final double _item_2;
            _item_2 = _cursor.getDouble(2);
            final double _item_3;
            _item_3 = _cursor.getDouble(3);
            final float _item_4;
            _item_4 = _cursor.getFloat(4);
            final GeofenceTransition2 _item_5;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(5);
            _item_5 = __RegionTransitionType_stringToEnum(_tmp_1);
            final String _item_6;
            if (_cursor.isNull(6)) {
              _item_6 = null;
            } else {
              _item_6 = _cursor.getString(6);
            }
            final RegionEvent _item = new RegionEvent(_timestamp, _item_1,_item_6,_item_5,_item_2,_item_3,_item_4);
            final boolean _tmp_2;
            _tmp_2 = _cursor.getInt(7) != 0;
            _item.setSynced(_tmp_2);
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

  /**
   * Stores each transition as its constant name. stringToEnum below must stay its exact inverse: a
   * new constant needs a case in both, or reading a row that holds it throws
   * IllegalArgumentException.
   */
  private String __RegionTransitionType_enumToString(@NonNull final GeofenceTransition2 _value) {
    switch (_value) {
      case ENTRY: return "ENTRY";
      case EXIT: return "EXIT";
      case DWELL: return "DWELL";
      default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private GeofenceTransition2 __RegionTransitionType_stringToEnum(@NonNull final String _value) {
    switch (_value) {
      case "ENTRY": return GeofenceTransition2.ENTRY;
      case "EXIT": return GeofenceTransition2.EXIT;
      case "DWELL": return GeofenceTransition2.DWELL;
      default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }
  }

  /**
   * Empty because InstantConverter is called statically, and no converter instance has to be
   * registered for this DAO.
   */
  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
