/*
 * Stores transit bookmarks in the transit_bookmark table through Room, with each row carrying a
 * transit id, a sync status and an optional sync id. Removal is soft: removeTransitBookmark marks
 * a row DELETED, reads such as count, getAll and stream skip those rows, and physical deletes
 * (deletePhysically, deleteNotSyncedAndDeleted, clear) drop rows for good. The sync lookups pick
 * rows by whether sync_id is set. Writes reuse shared prepared statements, acquired and released
 * around a transaction. Queries close their cursor and release their statement in finally blocks,
 * except in stream, whose statement lives as long as its callable.
 */
package fr.galrotec.library.database.user.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import fr.galrotec.app.android.common.persistence.db.Converters;
import fr.galrotec.library.database.user.entity.TransitBookmarkEntity;
import fr.galrotec.library.database.user.model.SyncStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

public final class TransitBookmarkDao_Impl implements TransitBookmarkDao {
  /**
   * Database that every statement, query and transaction in this class runs against.
   */
  private final RoomDatabase db;

  /**
   * Binds one entity into an INSERT OR REPLACE, so a row that clashes with a uniqueness constraint
   * is replaced instead of raising an error.
   */
  private final EntityInsertionAdapter<TransitBookmarkEntity> __insertionAdapterOfTransitBookmarkEntity;

  /**
   * The shared statements below are created once and handed out by acquire(). Each use must call
   * release() so the same compiled statement can be reused.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveTransitBookmark;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotSyncedAndDeleted;

  private final SharedSQLiteStatement __preparedStmtOfDeletePhysically;

  public TransitBookmarkDao_Impl(@NonNull final RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfTransitBookmarkEntity = new EntityInsertionAdapter<TransitBookmarkEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Column order here fixes the bind indexes used below: 1 is transit_id, 2 is sync_status,
        // 3 is sync_id.
        return "INSERT OR REPLACE INTO `transit_bookmark` (`transit_id`,`sync_status`,`sync_id`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TransitBookmarkEntity entity) {
        // Null fields are bound as SQL NULL explicitly, because bindString would not take a null
        // value.
        if (entity.getTransitId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTransitId());
        }
        // The enum is stored as text through Converters. If the converter returns null, the column
        // gets NULL.
        final String _tmp = Converters.fromSyncStatus(entity.getSyncStatus());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getSyncId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSyncId());
        }
      }
    };
    this.__preparedStmtOfRemoveTransitBookmark = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Soft delete: the row stays in the table with status DELETED, and sync_id is left as it
        // was.
        final String _query = "UPDATE transit_bookmark SET sync_status = 'DELETED' WHERE transit_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM transit_bookmark";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotSyncedAndDeleted = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Drops rows that have no sync_id and are marked DELETED. Deleted rows that do have a
        // sync_id are kept.
        final String _query = "DELETE FROM transit_bookmark WHERE sync_id IS NULL AND sync_status = 'DELETED'";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePhysically = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM transit_bookmark WHERE transit_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void clear() {
    // Room throws here if the call happens inside a suspending (coroutine) transaction, where a
    // blocking transaction is not allowed.
    this.db.assertNotSuspendingTransaction();
    // The statement is released in the outer finally, so it returns to the pool even if the delete
    // or the transaction throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Marking success before endTransaction commits the work. If an exception skips this line,
        // endTransaction rolls it back.
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int count() {
    // Rows whose sync_status is NULL are also left out, because NOT (NULL = 'DELETED') evaluates
    // to NULL, not true. For example, two UPDATED rows, one DELETED row and one NULL-status row
    // give 2.
    final String _sql = "SELECT COUNT(1) FROM transit_bookmark WHERE NOT sync_status = 'DELETED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _result;
      // COUNT always yields one row, so the 0 fallback only covers a cursor that returns no row at
      // all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteNotSyncedAndDeleted() {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteNotSyncedAndDeleted.acquire();
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteNotSyncedAndDeleted.release(_stmt);
    }
  }

  @Override
  public void deletePhysically(final String transitId) {
    this.db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeletePhysically.acquire();
    int _argIndex = 1;
    // With a null id the WHERE clause becomes transit_id = NULL. That never matches in SQL, so
    // nothing is deleted.
    if (transitId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, transitId);
    }
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeletePhysically.release(_stmt);
    }
  }

  @Override
  public List<TransitBookmarkEntity> findNotSynced() {
    // Only rows with no sync_id and status UPDATED are returned. Rows with no sync_id that are
    // DELETED are not, and deleteNotSyncedAndDeleted removes those instead.
    final String _sql = "SELECT * FROM transit_bookmark WHERE sync_id IS NULL AND sync_status = 'UPDATED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      // Column indexes are looked up once per query. getColumnIndexOrThrow fails fast if the table
      // lacks a column the entity needs.
      final int _cursorIndexOfTransitId = CursorUtil.getColumnIndexOrThrow(_cursor, "transit_id");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      // Pre-sizes the list to the cursor's row count, so adding rows does not trigger a resize.
      final List<TransitBookmarkEntity> _result = new ArrayList<TransitBookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransitBookmarkEntity _item;
        final String _tmpTransitId;
        if (_cursor.isNull(_cursorIndexOfTransitId)) {
          _tmpTransitId = null;
        } else {
          _tmpTransitId = _cursor.getString(_cursorIndexOfTransitId);
        }
        final SyncStatus _tmpSyncStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
        }
        // The stored text, or null, is turned back into a SyncStatus by the shared converter, the
        // reverse of the mapping used in bind.
        _tmpSyncStatus = Converters.toSyncStatus(_tmp);
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item = new TransitBookmarkEntity(_tmpTransitId,_tmpSyncStatus,_tmpSyncId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<TransitBookmarkEntity> findSyncedTransitBookmarks() {
    // The status is not filtered here, so synced rows that are marked DELETED are returned along
    // with the others.
    final String _sql = "SELECT * FROM transit_bookmark WHERE sync_id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfTransitId = CursorUtil.getColumnIndexOrThrow(_cursor, "transit_id");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      final List<TransitBookmarkEntity> _result = new ArrayList<TransitBookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransitBookmarkEntity _item;
        final String _tmpTransitId;
        if (_cursor.isNull(_cursorIndexOfTransitId)) {
          _tmpTransitId = null;
        } else {
          _tmpTransitId = _cursor.getString(_cursorIndexOfTransitId);
        }
        final SyncStatus _tmpSyncStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
        }
        _tmpSyncStatus = Converters.toSyncStatus(_tmp);
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item = new TransitBookmarkEntity(_tmpTransitId,_tmpSyncStatus,_tmpSyncId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public TransitBookmarkEntity findTransitBookmark(final String transitId) {
    final String _sql = "SELECT * FROM transit_bookmark WHERE transit_id = ?";
    // The second argument is the number of bind parameters, which matches the single ? in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (transitId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transitId);
    }
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfTransitId = CursorUtil.getColumnIndexOrThrow(_cursor, "transit_id");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      final TransitBookmarkEntity _result;
      // Only the first matching row is read. The method returns null when no row matches, which
      // includes a null transitId, since = NULL never matches.
      if (_cursor.moveToFirst()) {
        final String _tmpTransitId;
        if (_cursor.isNull(_cursorIndexOfTransitId)) {
          _tmpTransitId = null;
        } else {
          _tmpTransitId = _cursor.getString(_cursorIndexOfTransitId);
        }
        final SyncStatus _tmpSyncStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
        }
        _tmpSyncStatus = Converters.toSyncStatus(_tmp);
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _result = new TransitBookmarkEntity(_tmpTransitId,_tmpSyncStatus,_tmpSyncId);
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
  public List<TransitBookmarkEntity> getAll() {
    // Same filter as count, so the list size matches count() when both run against the same data.
    final String _sql = "SELECT * FROM transit_bookmark WHERE NOT sync_status = 'DELETED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
    try {
      final int _cursorIndexOfTransitId = CursorUtil.getColumnIndexOrThrow(_cursor, "transit_id");
      final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
      final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
      final List<TransitBookmarkEntity> _result = new ArrayList<TransitBookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final TransitBookmarkEntity _item;
        final String _tmpTransitId;
        if (_cursor.isNull(_cursorIndexOfTransitId)) {
          _tmpTransitId = null;
        } else {
          _tmpTransitId = _cursor.getString(_cursorIndexOfTransitId);
        }
        final SyncStatus _tmpSyncStatus;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
        }
        _tmpSyncStatus = Converters.toSyncStatus(_tmp);
        final String _tmpSyncId;
        if (_cursor.isNull(_cursorIndexOfSyncId)) {
          _tmpSyncId = null;
        } else {
          _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
        }
        _item = new TransitBookmarkEntity(_tmpTransitId,_tmpSyncStatus,_tmpSyncId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeTransitBookmark(final String transitId) {
    this.db.assertNotSuspendingTransaction();
    // Marks the row DELETED instead of removing it. A null id binds NULL, which updates no row.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfRemoveTransitBookmark.acquire();
    int _argIndex = 1;
    if (transitId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, transitId);
    }
    try {
      this.db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.db.setTransactionSuccessful();
      } finally {
        this.db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfRemoveTransitBookmark.release(_stmt);
    }
  }

  @Override
  public void save(final TransitBookmarkEntity transitBookmarkEntity) {
    // As with the other blocking writes, calling this from a suspending transaction fails here.
    this.db.assertNotSuspendingTransaction();
    this.db.beginTransaction();
    try {
      // The insert runs inside its own transaction. Through INSERT OR REPLACE, saving a bookmark
      // that clashes on a unique key overwrites that row, including its sync status and sync id.
      this.__insertionAdapterOfTransitBookmarkEntity.insert(transitBookmarkEntity);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public Flow<List<TransitBookmarkEntity>> stream() {
    final String _sql = "SELECT * FROM transit_bookmark WHERE NOT sync_status = 'DELETED'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable and emits a fresh list each time the transit_bookmark table is
    // reported changed. The false flag means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(this.db, false, new String[] {"transit_bookmark"}, new Callable<List<TransitBookmarkEntity>>() {
      @Override
      @NonNull
      public List<TransitBookmarkEntity> call() throws Exception {
        // The same _statement is queried on every re-run, which is why this finally block closes
        // only the cursor and does not release the statement.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfTransitId = CursorUtil.getColumnIndexOrThrow(_cursor, "transit_id");
          final int _cursorIndexOfSyncStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_status");
          final int _cursorIndexOfSyncId = CursorUtil.getColumnIndexOrThrow(_cursor, "sync_id");
          // The same filter as getAll means soft-deleted bookmarks disappear from the stream as
          // soon as removeTransitBookmark marks them.
          final List<TransitBookmarkEntity> _result = new ArrayList<TransitBookmarkEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TransitBookmarkEntity _item;
            final String _tmpTransitId;
            if (_cursor.isNull(_cursorIndexOfTransitId)) {
              _tmpTransitId = null;
            } else {
              _tmpTransitId = _cursor.getString(_cursorIndexOfTransitId);
            }
            final SyncStatus _tmpSyncStatus;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncStatus)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSyncStatus);
            }
            _tmpSyncStatus = Converters.toSyncStatus(_tmp);
            final String _tmpSyncId;
            if (_cursor.isNull(_cursorIndexOfSyncId)) {
              _tmpSyncId = null;
            } else {
              _tmpSyncId = _cursor.getString(_cursorIndexOfSyncId);
            }
            _item = new TransitBookmarkEntity(_tmpTransitId,_tmpSyncStatus,_tmpSyncId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query statement to Room's pool only when the callable is garbage-collected,
        // because the flow may run it many times before then.
        _statement.release();
      }
    });
  }

  @Override
  public void updateIfNotDeleted(final TransitBookmarkEntity transitBookmarkEntity) {
    // Runs the interface's default implementation inside one transaction. All of its database work
    // commits only if it returns normally, and an exception rolls everything back.
    this.db.beginTransaction();
    try {
      TransitBookmarkDao.super.updateIfNotDeleted(transitBookmarkEntity);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Returns an empty list, so this class declares no converter classes for Room to supply.
    // Converters is used here only through its static methods.
    return Collections.emptyList();
  }
}
