package com.calvevel.calvevel_navigation_log.logs;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.lang.Class;
import java.lang.Float;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class NavigationLogRequest_NavigationLogRequestDao_Impl implements NavigationLogRequest.NavigationLogRequestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NavigationLogRequest> __insertionAdapterOfNavigationLogRequest;

  private final EntityDeletionOrUpdateAdapter<NavigationLogRequest> __updateAdapterOfNavigationLogRequest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll_1;

  public NavigationLogRequest_NavigationLogRequestDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNavigationLogRequest = new EntityInsertionAdapter<NavigationLogRequest>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `requests` (`timestamp`,`url`,`responseTimestamp`,`response`,`responseStatus`,`requestBody`,`httpMethod`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NavigationLogRequest entity) {
        statement.bindLong(1, entity.getId());
        if (entity.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.url);
        }
        if (entity.getResponseTimestamp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getResponseTimestamp());
        }
        if (entity.response == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.response);
        }
        if (entity.getResponseStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getResponseStatus());
        }
        if (entity.getRequestBody() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRequestBody());
        }
        if (entity.getHttpMethod() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHttpMethod());
        }
      }
    };
    this.__updateAdapterOfNavigationLogRequest = new EntityDeletionOrUpdateAdapter<NavigationLogRequest>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `requests` SET `timestamp` = ?,`url` = ?,`responseTimestamp` = ?,`response` = ?,`responseStatus` = ?,`requestBody` = ?,`httpMethod` = ? WHERE `timestamp` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final NavigationLogRequest entity) {
        statement.bindLong(1, entity.getId());
        if (entity.url == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.url);
        }
        if (entity.getResponseTimestamp() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getResponseTimestamp());
        }
        if (entity.response == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.response);
        }
        if (entity.getResponseStatus() == null) {
          statement.bindNull(5);
        } else {
          statement.bindDouble(5, entity.getResponseStatus());
        }
        if (entity.getRequestBody() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRequestBody());
        }
        if (entity.getHttpMethod() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getHttpMethod());
        }
        statement.bindLong(8, entity.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM requests WHERE timestamp >= ? AND timestamp <= ? AND timestamp <> ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll_1 = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM requests";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NavigationLogRequest... requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNavigationLogRequest.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<NavigationLogRequest> requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNavigationLogRequest.insert(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final NavigationLogRequest... requests) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfNavigationLogRequest.handleMultiple(requests);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final long start, final long end, final long requestId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, start);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, end);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, requestId);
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
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll_1.acquire();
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
  public List<NavigationLogRequest> getAll() {
    final String _sql = "SELECT * FROM requests ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseStatus");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final List<NavigationLogRequest> _result = new ArrayList<NavigationLogRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NavigationLogRequest _item;
        _item = new NavigationLogRequest();
        _item.setId(_cursor.getLong(_cursorIndexOfTimestamp));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpResponseTimestamp;
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _tmpResponseTimestamp = null;
        } else {
          _tmpResponseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        _item.setResponseTimestamp(_tmpResponseTimestamp);
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.response = null;
        } else {
          _item.response = _cursor.getString(_cursorIndexOfResponse);
        }
        final Float _tmpResponseStatus;
        if (_cursor.isNull(_cursorIndexOfResponseStatus)) {
          _tmpResponseStatus = null;
        } else {
          _tmpResponseStatus = _cursor.getFloat(_cursorIndexOfResponseStatus);
        }
        _item.setResponseStatus(_tmpResponseStatus);
        final String _tmpRequestBody;
        if (_cursor.isNull(_cursorIndexOfRequestBody)) {
          _tmpRequestBody = null;
        } else {
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        }
        _item.setRequestBody(_tmpRequestBody);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _item.setHttpMethod(_tmpHttpMethod);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<NavigationLogRequest> getAll(final long start, final long end) {
    final String _sql = "SELECT * FROM requests WHERE timestamp >= ? AND timestamp <= ? ORDER BY timestamp ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, start);
    _argIndex = 2;
    _statement.bindLong(_argIndex, end);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseStatus");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final List<NavigationLogRequest> _result = new ArrayList<NavigationLogRequest>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final NavigationLogRequest _item;
        _item = new NavigationLogRequest();
        _item.setId(_cursor.getLong(_cursorIndexOfTimestamp));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpResponseTimestamp;
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _tmpResponseTimestamp = null;
        } else {
          _tmpResponseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        _item.setResponseTimestamp(_tmpResponseTimestamp);
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.response = null;
        } else {
          _item.response = _cursor.getString(_cursorIndexOfResponse);
        }
        final Float _tmpResponseStatus;
        if (_cursor.isNull(_cursorIndexOfResponseStatus)) {
          _tmpResponseStatus = null;
        } else {
          _tmpResponseStatus = _cursor.getFloat(_cursorIndexOfResponseStatus);
        }
        _item.setResponseStatus(_tmpResponseStatus);
        final String _tmpRequestBody;
        if (_cursor.isNull(_cursorIndexOfRequestBody)) {
          _tmpRequestBody = null;
        } else {
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        }
        _item.setRequestBody(_tmpRequestBody);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _item.setHttpMethod(_tmpHttpMethod);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public NavigationLogRequest getById(final long id) {
    final String _sql = "SELECT * FROM requests WHERE timestamp=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseStatus");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final NavigationLogRequest _result;
      if (_cursor.moveToFirst()) {
        _result = new NavigationLogRequest();
        _result.setId(_cursor.getLong(_cursorIndexOfTimestamp));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpResponseTimestamp;
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _tmpResponseTimestamp = null;
        } else {
          _tmpResponseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        _result.setResponseTimestamp(_tmpResponseTimestamp);
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _result.response = null;
        } else {
          _result.response = _cursor.getString(_cursorIndexOfResponse);
        }
        final Float _tmpResponseStatus;
        if (_cursor.isNull(_cursorIndexOfResponseStatus)) {
          _tmpResponseStatus = null;
        } else {
          _tmpResponseStatus = _cursor.getFloat(_cursorIndexOfResponseStatus);
        }
        _result.setResponseStatus(_tmpResponseStatus);
        final String _tmpRequestBody;
        if (_cursor.isNull(_cursorIndexOfRequestBody)) {
          _tmpRequestBody = null;
        } else {
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        }
        _result.setRequestBody(_tmpRequestBody);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _result.setHttpMethod(_tmpHttpMethod);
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
  public NavigationLogRequest getByTimestamp(final long timestamp) {
    final String _sql = "SELECT * FROM requests WHERE responseTimestamp <= ? AND responseStatus=200 AND url NOT LIKE \"%multipath%\" ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfResponseTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "responseTimestamp");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfResponseStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "responseStatus");
      final int _cursorIndexOfRequestBody = CursorUtil.getColumnIndexOrThrow(_cursor, "requestBody");
      final int _cursorIndexOfHttpMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "httpMethod");
      final NavigationLogRequest _result;
      if (_cursor.moveToFirst()) {
        _result = new NavigationLogRequest();
        _result.setId(_cursor.getLong(_cursorIndexOfTimestamp));
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _result.url = null;
        } else {
          _result.url = _cursor.getString(_cursorIndexOfUrl);
        }
        final Long _tmpResponseTimestamp;
        if (_cursor.isNull(_cursorIndexOfResponseTimestamp)) {
          _tmpResponseTimestamp = null;
        } else {
          _tmpResponseTimestamp = _cursor.getLong(_cursorIndexOfResponseTimestamp);
        }
        _result.setResponseTimestamp(_tmpResponseTimestamp);
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _result.response = null;
        } else {
          _result.response = _cursor.getString(_cursorIndexOfResponse);
        }
        final Float _tmpResponseStatus;
        if (_cursor.isNull(_cursorIndexOfResponseStatus)) {
          _tmpResponseStatus = null;
        } else {
          _tmpResponseStatus = _cursor.getFloat(_cursorIndexOfResponseStatus);
        }
        _result.setResponseStatus(_tmpResponseStatus);
        final String _tmpRequestBody;
        if (_cursor.isNull(_cursorIndexOfRequestBody)) {
          _tmpRequestBody = null;
        } else {
          _tmpRequestBody = _cursor.getString(_cursorIndexOfRequestBody);
        }
        _result.setRequestBody(_tmpRequestBody);
        final String _tmpHttpMethod;
        if (_cursor.isNull(_cursorIndexOfHttpMethod)) {
          _tmpHttpMethod = null;
        } else {
          _tmpHttpMethod = _cursor.getString(_cursorIndexOfHttpMethod);
        }
        _result.setHttpMethod(_tmpHttpMethod);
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
