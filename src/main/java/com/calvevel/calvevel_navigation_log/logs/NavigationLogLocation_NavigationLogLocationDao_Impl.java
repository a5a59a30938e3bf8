package com.calvevel.calvevel_navigation_log.logs;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationLogLocation_NavigationLogLocationDao_Impl implements NavigationLogLocation.NavigationLogLocationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NavigationLogLocation> __insertionAdapterOfNavigationLogLocation;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  public NavigationLogLocation_NavigationLogLocationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNavigationLogLocation = new EntityInsertionAdapter<NavigationLogLocation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `locations` (`timestamp`,`lat`,`lon`,`alt`,`speed`,`course`,`horizontalAccuracy`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NavigationLogLocation entity) {
        statement.bindLong(1, entity.timestamp);
        statement.bindDouble(2, entity.getLatitude());
        statement.bindDouble(3, entity.getLongitude());
        statement.bindDouble(4, entity.getAltitude());
        statement.bindDouble(5, entity.getSpeed());
        statement.bindDouble(6, entity.getBearing());
        statement.bindDouble(7, entity.getHorizontalAccuracyMeters());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM locations";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM locations WHERE timestamp >= ? AND timestamp <= ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NavigationLogLocation... locations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNavigationLogLocation.insert(locations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteAll(final long start, final long end) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, start);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, end);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll_1.release(_stmt);
    }
  }

  @Override
  public NavigationLogLocation[] getAll() {
    final String _sql = "SELECT * FROM locations ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final NavigationLogLocation[] _tmpResult = new NavigationLogLocation[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final NavigationLogLocation _item;
        _item = new NavigationLogLocation();
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _item.setBearing(_tmpBearing);
        final float _tmpHorizontalAccuracyMeters;
        _tmpHorizontalAccuracyMeters = _cursor.getFloat(_cursorIndexOfHorizontalAccuracyMeters);
        _item.setHorizontalAccuracyMeters(_tmpHorizontalAccuracyMeters);
        _tmpResult[_index] = _item;
        _index++;
      }
      final NavigationLogLocation[] _result = _tmpResult;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavigationLogLocation[] getAll(final long start, final long end) {
    final String _sql = "SELECT * FROM locations WHERE timestamp >= ? AND timestamp <= ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final NavigationLogLocation[] _tmpResult = new NavigationLogLocation[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final NavigationLogLocation _item;
        _item = new NavigationLogLocation();
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _item.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _item.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _item.setBearing(_tmpBearing);
        final float _tmpHorizontalAccuracyMeters;
        _tmpHorizontalAccuracyMeters = _cursor.getFloat(_cursorIndexOfHorizontalAccuracyMeters);
        _item.setHorizontalAccuracyMeters(_tmpHorizontalAccuracyMeters);
        _tmpResult[_index] = _item;
        _index++;
      }
      final NavigationLogLocation[] _result = _tmpResult;
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavigationLogLocation getFirst() {
    final String _sql = "SELECT * FROM locations ORDER BY timestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final NavigationLogLocation _result;
      if (_cursor.moveToFirst()) {
        _result = new NavigationLogLocation();
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _result.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _result.setBearing(_tmpBearing);
        final float _tmpHorizontalAccuracyMeters;
        _tmpHorizontalAccuracyMeters = _cursor.getFloat(_cursorIndexOfHorizontalAccuracyMeters);
        _result.setHorizontalAccuracyMeters(_tmpHorizontalAccuracyMeters);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavigationLogLocation getByTimestamp(final long timestamp) {
    final String _sql = "SELECT * FROM locations WHERE timestamp <= ? ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final NavigationLogLocation _result;
      if (_cursor.moveToFirst()) {
        _result = new NavigationLogLocation();
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _result.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _result.setBearing(_tmpBearing);
        final float _tmpHorizontalAccuracyMeters;
        _tmpHorizontalAccuracyMeters = _cursor.getFloat(_cursorIndexOfHorizontalAccuracyMeters);
        _result.setHorizontalAccuracyMeters(_tmpHorizontalAccuracyMeters);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavigationLogLocation getNext(final long timestamp) {
    final String _sql = "SELECT * FROM locations WHERE timestamp > ? ORDER BY timestamp ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
      final int _cursorIndexOfHorizontalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
      final NavigationLogLocation _result;
      if (_cursor.moveToFirst()) {
        _result = new NavigationLogLocation();
        _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        _result.setAltitude(_tmpAltitude);
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        _result.setSpeed(_tmpSpeed);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _result.setBearing(_tmpBearing);
        final float _tmpHorizontalAccuracyMeters;
        _tmpHorizontalAccuracyMeters = _cursor.getFloat(_cursorIndexOfHorizontalAccuracyMeters);
        _result.setHorizontalAccuracyMeters(_tmpHorizontalAccuracyMeters);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
