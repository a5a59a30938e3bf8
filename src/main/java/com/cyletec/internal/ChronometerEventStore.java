/*
 * Reads and writes rows of the chronometer_event table for a RoomDatabase. A row's tag column
 * holds the event id, elapsedNanos holds the nanosecond count, and instant holds the Instant as
 * text through InstantConverter. The constructor builds the insert, upsert and clear statement
 * helpers once. Each public method only wraps its work in an RxJava Completable or Maybe, so the
 * database is touched when the result is subscribed, and each write runs inside its own
 * transaction. Lookups and deletes select rows by the tag column.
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
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChronometerEventStore implements ChronometerDao {
  /**
   * Shared database handle; every statement helper below is bound to it, and every method opens
   * its transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so a row that hits a uniqueness conflict is skipped without error and
   * the stored row stays unchanged.
   */
  private final EntityInsertionAdapter<ChronometerEvent> __insertionAdapterOfChronometerEvent;

  /**
   * One DELETE statement reused across clear calls; each call must acquire it and release it
   * again.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Room's upsertion adapter tries the plain INSERT first and runs the UPDATE by tag only when the
   * insert fails on a unique constraint.
   */
  private final EntityUpsertionAdapter<ChronometerEvent> __upsertionAdapterOfChronometerEvent;

  public ChronometerEventStore(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChronometerEvent = new EntityInsertionAdapter<ChronometerEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT OR IGNORE INTO `chronometer_event` (`tag`,`elapsedNanos`,`instant`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ChronometerEvent entity) {
        // A null id is bound as SQL NULL in the tag column rather than throwing.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getNanos());
        // The Instant is stored as the converter's string form, and a null string becomes a NULL
        // column.
        final String _tmp = InstantConverter.toString(entity.getInstant());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM chronometer_event";
        return _query;
      }
    };
    this.__upsertionAdapterOfChronometerEvent = new EntityUpsertionAdapter<ChronometerEvent>(new EntityInsertionAdapter<ChronometerEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `chronometer_event` (`tag`,`elapsedNanos`,`instant`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ChronometerEvent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getNanos());
        final String _tmp = InstantConverter.toString(entity.getInstant());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    }, new EntityDeletionOrUpdateAdapter<ChronometerEvent>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The tag is set to its own value and also used as the match key, so parameter 4 repeats
        // the id bound at position 1.
        return "UPDATE `chronometer_event` SET `tag` = ?,`elapsedNanos` = ?,`instant` = ? WHERE `tag` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final ChronometerEvent entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        statement.bindLong(2, entity.getNanos());
        final String _tmp = InstantConverter.toString(entity.getInstant());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        // With a null id the clause becomes tag = NULL, which matches no row in SQL, so the update
        // changes nothing.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
      }
    });
  }

  @Override
  public Completable clear() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        // The statement is acquired outside the transaction, and the outer finally returns it to
        // the pool even if beginTransaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            // Marking success before endTransaction is what commits; if executeUpdateDelete
            // throws, endTransaction rolls the delete back.
            __db.setTransactionSuccessful();
            return null;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClear.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable upsert(final ChronometerEvent... values) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        __db.beginTransaction();
        try {
          // All values go through one transaction, so a failure on any element rolls back the
          // whole batch.
          __upsertionAdapterOfChronometerEvent.upsert(values);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insert(final ChronometerEvent... values) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        __db.beginTransaction();
        try {
          // Rows skipped by INSERT OR IGNORE don't abort the transaction; the other values are
          // still committed.
          __insertionAdapterOfChronometerEvent.insert(values);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<ChronometerEvent> findByTag(final String tag) {
    final String _sql = "SELECT * FROM chronometer_event WHERE tag = ?";
    // The query is acquired and bound when findByTag is called, not on subscription, and is
    // released only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null tag binds NULL, and tag = NULL never matches, so the Maybe completes empty.
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    return Maybe.fromCallable(new Callable<ChronometerEvent>() {
      @Override
      @Nullable
      public ChronometerEvent call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedNanos");
          final int _cursorIndexOfInstant = CursorUtil.getColumnIndexOrThrow(_cursor, "instant");
          final ChronometerEvent _result;
          // Only the first row is read. With no rows the result is null, which Maybe.fromCallable
          // turns into an empty completion.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpNanos;
            _tmpNanos = _cursor.getLong(_cursorIndexOfNanos);
            final Instant _tmpInstant;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfInstant)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfInstant);
            }
            // A NULL instant column passes null into the converter.
            _tmpInstant = InstantConverter.fromString(_tmp);
            _result = new ChronometerEvent(_tmpId,_tmpNanos,_tmpInstant);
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
  public Completable deleteByTags(final String... tags) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM chronometer_event WHERE tag IN (");
        // A null array still gets one placeholder, bound to NULL, which matches no row. For
        // example, tags {"a","b"} builds "DELETE FROM chronometer_event WHERE tag IN (?,?)".
        final int _inputSize = tags == null ? 1 : tags.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement is compiled on each call because its placeholder count depends on the
        // number of tags. It is compiled before the transaction begins.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        if (tags == null) {
          _stmt.bindNull(_argIndex);
        } else {
          for (String _item : tags) {
            if (_item == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _item);
            }
            _argIndex ++;
          }
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Reports no converter classes, because InstantConverter is called directly in the bind and
    // read code above.
    return Collections.emptyList();
  }
}
