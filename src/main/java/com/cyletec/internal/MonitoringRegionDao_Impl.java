/*
 * Room data-access object over two tables: monitoring_region holds geohash strings, and synced
 * holds a timestamp row under the key 'monitoring_region'. Writes return Completables and reads
 * return Singles, and nothing touches the database until they are subscribed. Each write acquires
 * a shared precompiled statement, binds its arguments, runs inside a transaction and releases the
 * statement. Each read acquires its query when the method is called and releases it only when the
 * callable is finalized.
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

/**
 * Room implementation of {@link MonitoringRegionDao}.
 */
public final class MonitoringRegionDao_Impl implements MonitoringRegionDao {

  /**
   * Shared by all statements and queries below, so they all run against the same connection pool
   * and transaction state.
   */
  private final RoomDatabase database;
  private final SharedSQLiteStatement insertGeohashStatement;
  private final SharedSQLiteStatement clearStatement;
  private final SharedSQLiteStatement insertSyncTimestampStatement;

  public MonitoringRegionDao_Impl(@NonNull RoomDatabase database) {
    this.database = database;
    // OR IGNORE: an insert that breaks a table constraint is skipped silently instead of failing
    // the Completable.
    insertGeohashStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO monitoring_region VALUES (?)";
      }
    };
    clearStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM monitoring_region";
      }
    };
    // OR REPLACE: a constraint conflict deletes the existing row and inserts the new timestamp in
    // its place, instead of failing.
    insertSyncTimestampStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR REPLACE INTO synced(data, timestamp) VALUES ('monitoring_region', ?)";
      }
    };
  }

  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // Acquired inside call(), so the delete runs on the subscribing thread. The finally blocks
        // release the statement even if execution throws, and endTransaction without
        // setTransactionSuccessful rolls the delete back.
        final SupportSQLiteStatement statement = clearStatement.acquire();
        try {
          database.beginTransaction();
          try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } finally {
          clearStatement.release(statement);
        }
        return null;
      }
    });
  }

  @Override
  public Single<Integer> count() {
    // Acquired and bound when count() is called, not on subscribe, so the same query object serves
    // every subscription until finalize releases it.
    final RoomSQLiteQuery query =
        RoomSQLiteQuery.acquire("SELECT COUNT(geohash) FROM monitoring_region", 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() {
        Integer result = null;
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          // COUNT always yields one row, so an empty table gives 0. The exception path is reached
          // only if the cursor has no row or a NULL value.
          if (cursor.moveToFirst() && !cursor.isNull(0)) {
            result = cursor.getInt(0);
          }
          if (result == null) {
            throw new EmptyResultSetException(
                "Query returned empty result set: " + query.getSql());
          }
        } finally {
          cursor.close();
        }
        return result;
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Single<List<String>> get() {
    final RoomSQLiteQuery query =
        RoomSQLiteQuery.acquire("SELECT geohash FROM monitoring_region", 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      @Nullable
      public List<String> call() {
        final Cursor cursor = DBUtil.query(database, query, false, null);
        final List<String> result;
        try {
          // Presized from the row count. A NULL geohash is kept as a null element, and an empty
          // table gives an empty list, not an error.
          result = new ArrayList<>(cursor.getCount());
          while (cursor.moveToNext()) {
            result.add(cursor.isNull(0) ? null : cursor.getString(0));
          }
        } finally {
          cursor.close();
        }
        return result;
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Completable insertGeohash(String geohash) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        final SupportSQLiteStatement statement = insertGeohashStatement.acquire();
        // A null geohash is bound as SQL NULL rather than skipped.
        if (geohash == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, geohash);
        }
        try {
          database.beginTransaction();
          try {
            statement.executeInsert();
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } finally {
          insertGeohashStatement.release(statement);
        }
        return null;
      }
    });
  }

  @Override
  public Single<Boolean> isSyncedSince(Instant instant) {
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
        "SELECT EXISTS(SELECT * FROM synced WHERE data = 'monitoring_region' AND timestamp >= ?)",
        1);
    // The instant is converted and bound when isSyncedSince is called. If the conversion gives
    // null, NULL is bound; a comparison with NULL is never true, so EXISTS returns 0 and the
    // Single emits false.
    final String value = InstantConverter.toString(instant);
    if (value == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, value);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() {
        Boolean result = null;
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          // EXISTS returns 0 or 1; for example, 1 maps to true and 0 to false.
          if (cursor.moveToFirst()) {
            final Integer existing = cursor.isNull(0) ? null : cursor.getInt(0);
            if (existing != null) {
              result = existing != 0;
            }
          }
          if (result == null) {
            throw new EmptyResultSetException(
                "Query returned empty result set: " + query.getSql());
          }
        } finally {
          cursor.close();
        }
        return result;
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  @Override
  public Completable insertSyncTimestamp(Instant instant) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        final SupportSQLiteStatement statement = insertSyncTimestampStatement.acquire();
        // Unlike the read path, the conversion happens on subscription, inside call().
        final String value = InstantConverter.toString(instant);
        if (value == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value);
        }
        try {
          database.beginTransaction();
          try {
            statement.executeInsert();
            database.setTransactionSuccessful();
          } finally {
            database.endTransaction();
          }
        } finally {
          insertSyncTimestampStatement.release(statement);
        }
        return null;
      }
    });
  }

  @Override
  public Single<Boolean> isSynced() {
    // True once any synced row for 'monitoring_region' exists, whatever its timestamp.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
        "SELECT EXISTS(SELECT data FROM synced WHERE data = 'monitoring_region')", 0);
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      @Nullable
      public Boolean call() {
        Boolean result = null;
        final Cursor cursor = DBUtil.query(database, query, false, null);
        try {
          if (cursor.moveToFirst()) {
            final Integer existing = cursor.isNull(0) ? null : cursor.getInt(0);
            if (existing != null) {
              result = existing != 0;
            }
          }
          if (result == null) {
            throw new EmptyResultSetException(
                "Query returned empty result set: " + query.getSql());
          }
        } finally {
          cursor.close();
        }
        return result;
      }

      @Override
      protected void finalize() {
        query.release();
      }
    });
  }

  /**
   * Reports no type-converter classes; Instant values here are converted by direct
   * InstantConverter calls instead.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
