/*
 * Room data access for the network_state table, which holds one row per network reading: its time,
 * connection type, internet flag and upload flag. Each method returns an RxJava Completable or
 * Single, so the database is touched only on subscription, and every write runs in its own
 * transaction. Timestamps are stored as InstantConverter text, network types as their constant
 * names and booleans as 1 or 0. The read, mark, pending and delete methods share that timestamp
 * and flag. A caller can select rows up to a cut-off, flag them with upload = 1, read the flagged
 * rows back and delete them by timestamp.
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

public final class NetworkStateDaoImpl implements NetworkStateDao {
  private final RoomDatabase database;

  /**
   * Writes whole entities with INSERT OR IGNORE.
   */
  private final EntityInsertionAdapter<NetworkStateEntity> insertionAdapter;

  /**
   * Deletes entities matched only by their timestamp text.
   */
  private final EntityDeletionOrUpdateAdapter<NetworkStateEntity> deletionAdapter;

  /**
   * A single compiled UPDATE shared across calls through acquire and release, so each call must
   * bind its own arguments before executing.
   */
  private final SharedSQLiteStatement markUploadedStatement;

  public NetworkStateDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<NetworkStateEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE makes a row that breaks a key or uniqueness constraint get skipped silently
        // instead of failing the Completable.
        return "INSERT OR IGNORE INTO `network_state` (`timestamp`,`networkType`,`internetAvailable`,`upload`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final NetworkStateEntity entity) {
        // A null converter result is bound as SQL NULL, because bindString cannot take null.
        final String _tmp = InstantConverter.toString(entity.getRecordedAt());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        // networkTypeToString throws for any value outside its four cases, which aborts the insert
        // inside the transaction.
        statement.bindString(2, networkTypeToString(entity.getNetworkType()));
        // Booleans are written as 1 or 0. The readers treat any nonzero value as true.
        final int _tmp_1 = entity.isInternetAvailable() ? 1 : 0;
        statement.bindLong(3, _tmp_1);
        final int _tmp_2 = entity.isSynced() ? 1 : 0;
        statement.bindLong(4, _tmp_2);
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<NetworkStateEntity>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Every row whose timestamp text equals the entity's is removed, including rows with other
        // field values.
        return "DELETE FROM `network_state` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final NetworkStateEntity entity) {
        final String _tmp = InstantConverter.toString(entity.getRecordedAt());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
      }
    };
    this.markUploadedStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite accepts LIMIT on UPDATE only in special builds, so the limit sits in the
        // subquery. With no ORDER BY, SQLite picks which matching rows fall inside the limit. The
        // timestamp comparison runs on the stored text.
        final String _query = "UPDATE network_state SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM network_state WHERE timestamp <= ? LIMIT ?)";
        return _query;
      }
    };
  }

  @Override
  public Completable insertNetworkState(final NetworkStateEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // The insert commits only if setTransactionSuccessful runs first. If the adapter throws,
        // endTransaction rolls it back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Integer> markNetworkStatesUploaded(final int max, final Instant before) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() {
        // The shared statement is taken here and bound on each call, because arguments from an
        // earlier call must not carry over.
        final SupportSQLiteStatement _stmt = markUploadedStatement.acquire();
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(before);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // For example, max 100 and a cut-off T flag at most 100 rows with timestamp at or before
        // T, and the result is the number of rows changed. In SQLite a negative limit means no
        // limit.
        _stmt.bindLong(_argIndex, max);
        try {
          database.beginTransaction();
          try {
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          // The outer finally returns the statement to the pool even when the update or the
          // transaction throws.
          markUploadedStatement.release(_stmt);
        }
      }
    });
  }

  /**
   * No extra Room type converters are needed by this DAO.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Single<Integer> deleteNetworkStates(final Collection<NetworkStateEntity> items) {
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() {
        database.beginTransaction();
        try {
          // handleMultiple adds up the rows deleted for each entity. An empty collection gives 0.
          final int _total = deletionAdapter.handleMultiple(items);
          database.setTransactionSuccessful();
          return _total;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<NetworkStateEntity>> getNetworkStatesBefore(final int max,
      final Instant before) {
    final String _sql = "SELECT * FROM network_state WHERE timestamp <= ? LIMIT ?";
    // The query is acquired and bound when this method is called, not on subscription, so every
    // subscription to the returned Single runs with the same arguments. It is released only in the
    // callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final String _tmp = InstantConverter.toString(before);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, max);
    final Callable<List<NetworkStateEntity>> _callable = new Callable<List<NetworkStateEntity>>() {
      @Override
      @Nullable
      public List<NetworkStateEntity> call() {
        // The cursor is read directly, without being copied first and without a cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails the Single if the result set lacks a column, instead of
          // reading a wrong index.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfNetworkType = CursorUtil.getColumnIndexOrThrow(_cursor, "networkType");
          final int _cursorIndexOfInternetAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "internetAvailable");
          final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
          // The list is sized up front from the row count.
          final List<NetworkStateEntity> _result = new ArrayList<NetworkStateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _tmpRecordedAt;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
            }
            _tmpRecordedAt = InstantConverter.fromString(_tmp_1);
            final NetworkType2 _tmpNetworkType;
            // An unknown network type string throws and fails the whole Single.
            _tmpNetworkType = parseNetworkType(_cursor.getString(_cursorIndexOfNetworkType));
            final boolean _tmpInternetAvailable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfInternetAvailable);
            _tmpInternetAvailable = _tmp_2 != 0;
            // The constructor takes only three fields, so the upload flag is set afterwards
            // through setSynced.
            final NetworkStateEntity _item = new NetworkStateEntity(_tmpRecordedAt,_tmpNetworkType,_tmpInternetAvailable);
            final boolean _tmpIsUploaded;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfUpload);
            _tmpIsUploaded = _tmp_3 != 0;
            _item.setSynced(_tmpIsUploaded);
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
    };
    return RxRoom.createSingle(_callable);
  }

  @Override
  public Single<List<NetworkStateEntity>> getNetworkUploadPending() {
    // The columns are aliased in a fixed order, so the rows below are read by position 0 to 3
    // instead of by looking up names.
    final String _sql = "SELECT `network_state`.`timestamp` AS `timestamp`, `network_state`.`networkType` AS `networkType`, `network_state`.`internetAvailable` AS `internetAvailable`, `network_state`.`upload` AS `upload` FROM network_state WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Callable<List<NetworkStateEntity>> _callable = new Callable<List<NetworkStateEntity>>() {
      @Override
      @Nullable
      public List<NetworkStateEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<NetworkStateEntity> _result = new ArrayList<NetworkStateEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Instant _tmpRecordedAt;
            final String _tmp;
            // Position 0 is the timestamp column from the aliased SELECT above.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _tmpRecordedAt = InstantConverter.fromString(_tmp);
            final NetworkType2 _tmpNetworkType;
            _tmpNetworkType = parseNetworkType(_cursor.getString(1));
            final boolean _tmpInternetAvailable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(2);
            _tmpInternetAvailable = _tmp_1 != 0;
            final NetworkStateEntity _item = new NetworkStateEntity(_tmpRecordedAt,_tmpNetworkType,_tmpInternetAvailable);
            final boolean _tmpIsUploaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(3);
            _tmpIsUploaded = _tmp_2 != 0;
            _item.setSynced(_tmpIsUploaded);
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
    };
    return RxRoom.createSingle(_callable);
  }

  private String networkTypeToString(@NonNull final NetworkType2 _value) {
    // The switch maps each constant to its own name. This keeps stored text fixed even if the
    // enum's declaration order changes.
    switch (_value) {
      case OTHER:
      return "OTHER";
      case NONE:
      return "NONE";
      case WIFI:
      return "WIFI";
      case MOBILE_DATA:
      return "MOBILE_DATA";
      default:
      throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
    }
  }

  private NetworkType2 parseNetworkType(@NonNull final String _value) {
    // The match is exact and case-sensitive, so "wifi" throws. A null value makes the String
    // switch throw NullPointerException.
    switch (_value) {
      case "OTHER": {
        return NetworkType2.OTHER;
      }
      case "NONE": {
        return NetworkType2.NONE;
      }
      case "WIFI": {
        return NetworkType2.WIFI;
      }
      case "MOBILE_DATA": {
        return NetworkType2.MOBILE_DATA;
      }
      default: {
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }
}
