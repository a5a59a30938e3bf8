/*
 * Implements TransitRegionDao with Room over a transit_region table of geohash strings, plus a
 * synced table shared under a data name. Each write reuses its own SharedSQLiteStatement, acquires
 * it and runs it in a transaction inside Completable.fromCallable, so nothing touches the database
 * until subscription. Each read binds its arguments when the method is called into a pooled
 * RoomSQLiteQuery, runs it through RxRoom.createSingle, and releases the query in the callable's
 * finalize. insertSynced and existsSynced store and check sync timestamps under the fixed key
 * 'transit_region', using InstantConverter to turn the Instant into text.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class TransitRegionDaoImpl implements TransitRegionDao {
  private final RoomDatabase __db;

  /**
   * A shared statement is compiled once and handed out by acquire. Each acquire must be matched by
   * a release so the statement can be reused, and every write method releases it in a finally
   * block.
   */
  private final SharedSQLiteStatement __insertStatement;

  private final SharedSQLiteStatement __deleteAllStatement;

  private final SharedSQLiteStatement __deleteStatement;

  private final SharedSQLiteStatement __upsertSyncedStatement;

  public TransitRegionDaoImpl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The positional VALUES form fills the table's columns in order, with a single value.
        final String _query = "INSERT INTO transit_region VALUES (?)";
        return _query;
      }
    };
    this.__deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM transit_region";
        return _query;
      }
    };
    this.__deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM transit_region WHERE geohash = ?";
        return _query;
      }
    };
    this.__upsertSyncedStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint of synced is replaced instead
        // of aborting the insert. The data column is always set to 'transit_region'.
        final String _query = "INSERT OR REPLACE INTO synced(data, timestamp) VALUES ('transit_region', ?)";
        return _query;
      }
    };
  }

  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // Acquired before the transaction and released in the outer finally, so the statement goes
        // back to the shared slot even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __deleteAllStatement.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Marks the transaction for commit. If this line is not reached, endTransaction in the
            // finally block rolls the work back.
            __db.setTransactionSuccessful();
            // fromCallable ignores the returned value, so null simply satisfies the Void return
            // type.
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __deleteAllStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<String>> getAll() {
    final String _sql = "SELECT geohash FROM transit_region";
    // Acquired when getAll is called, not on subscription, and the query has no bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized to the row count up front. An empty table gives an empty list instead of the
          // EmptyResultSetException thrown by the single-value queries below.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // NULL geohash cells become null entries in the list instead of being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query is returned only when the callable is garbage-collected, so every
      // subscription to the same Single reuses the query as it was bound.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Completable insertRegion(final String geohash) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __insertStatement.acquire();
        int _argIndex = 1;
        // A null geohash is bound as SQL NULL rather than throwing.
        if (geohash == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, geohash);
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
          __insertStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Boolean> existsRegion(final String geohash) {
    // EXISTS yields one row holding 0 or 1. With a null geohash, "geohash = NULL" matches no row,
    // so the Single emits false.
    final String _sql = "SELECT EXISTS(SELECT 1 FROM transit_region WHERE geohash = ? LIMIT 1);";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound when existsRegion is called, so every subscription to the returned Single checks the
    // geohash from that call.
    if (geohash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, geohash);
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
            if (_tmp == null) {
              _result = null;
            } else {
              // Any nonzero value maps to true: 1 gives true and 0 gives false.
              _result = _tmp != 0;
            }
          } else {
            _result = null;
          }
          // A missing row or a NULL value reaches subscribers as EmptyResultSetException on the
          // error path, never as a null success.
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
  public Completable deleteRegion(final String geohash) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __deleteStatement.acquire();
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
          __deleteStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertSynced(final Instant timestamp) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __upsertSyncedStatement.acquire();
        int _argIndex = 1;
        // The Instant is stored as InstantConverter's string form, and existsSynced converts the
        // same way before comparing. A null string is bound as NULL.
        final String _tmp = InstantConverter.toString(timestamp);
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
          __upsertSyncedStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<Integer> countRegions() {
    // COUNT skips rows whose geohash is NULL, so the count can be lower than getAll's size. For
    // example, rows 'a' and NULL give a count of 1 but a list of 2.
    final String _sql = "SELECT COUNT(geohash) FROM transit_region";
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
            // COUNT returns 0 for an empty table, so this Single emits 0 instead of failing.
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
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Boolean> existsSynced(final Instant timestamp) {
    // Compares the stored timestamp text for exact equality. A timestamp that converts to NULL
    // matches nothing, because "= NULL" is never true in SQL, so the result is false.
    final String _sql = "SELECT EXISTS(SELECT * FROM synced WHERE data = 'transit_region' AND timestamp = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Converted and bound when existsSynced is called, not on subscription.
    final String _tmp = InstantConverter.toString(timestamp);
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
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            if (_tmp == null) {
              _result = null;
            } else {
              _result = _tmp != 0;
            }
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
      public void finalize() {
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
