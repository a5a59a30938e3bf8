/*
 * Reads and writes beacon ranging events (table beacon_ranging_event) and the beacon readings
 * taken during them (table beacon_info) through Room, returning RxJava Completable, Single and
 * Maybe values whose SQL runs on subscription. An event counts as ongoing while its endTime is
 * NULL: endOngoingEvents closes it, markUploadedBefore flags closed ones, the snapshot queries
 * read events back and deleteByStartTimes removes them. Each snapshot pairs an event with the
 * beacon_info rows whose rangingStarted text equals the event's startTime, loaded by one IN query
 * per batch in the relation fetch helper. Instants are stored as InstantConverter text and
 * Proximity as its constant name.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BatteryStatusDaoImpl implements BeaconRangingEventDao {
  /**
   * Shared by every statement and query below; each write and each snapshot read opens its own
   * transaction on it, and the relation fetch runs inside the caller's transaction.
   */
  private final RoomDatabase database;
  /**
   * Inserts beacon readings; being a SharedSQLiteStatement, it compiles its INSERT once and reuses
   * it across calls.
   */
  private final EntityInsertionAdapter<BeaconInfo> beaconInfoInserter;
  /**
   * Reusable UPDATE that stamps an end time on open events; each acquire() must be paired with a
   * release().
   */
  private final SharedSQLiteStatement closeStatement;
  /**
   * Reusable UPDATE that flags up to a given number of finished events as uploaded.
   */
  private final SharedSQLiteStatement markUploadedStatement;
  /**
   * Inserts an event, or updates the row with the same startTime when the insert hits a unique
   * constraint.
   */
  private final EntityUpsertionAdapter<BeaconRangingEvent> eventUpserter;

  /**
   * Only builds the adapters and statements; nothing is compiled or executed here.
   */
  public BatteryStatusDaoImpl(@NonNull final RoomDatabase database) {
    this.database = database;
    this.beaconInfoInserter = new EntityInsertionAdapter<BeaconInfo>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // OR IGNORE makes a reading that would break a uniqueness or key constraint get skipped
        // without an error.
        return "INSERT OR IGNORE INTO `beacon_info` (`recordedAt`,`rangingStarted`,`beaconId1`,`beaconId2`,`beaconId3`,`rssi`,`txPower`,`distance`,`proximity`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final BeaconInfo entity) {
        // Parameter positions 1 to 9 follow the column list above; each nullable text field binds
        // NULL when its value, or its converted form, is null.
        final String _tmp = InstantConverter.toString(entity.recordedAt());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.rangingStarted());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        if (entity.beaconId1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.beaconId1());
        }
        if (entity.beaconId2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.beaconId2());
        }
        if (entity.beaconId3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.beaconId3());
        }
        // rssi, txPower and distance are primitives and are bound as they are, with no NULL case.
        statement.bindLong(6, entity.rssi());
        statement.bindLong(7, entity.txPower());
        statement.bindDouble(8, entity.distance());
        if (entity.proximity() == null) {
          statement.bindNull(9);
        } else {
          // Stored as the constant name, which __Proximity_fromStorageName reverses on read;
          // renaming a Proximity constant makes existing rows with the old name unreadable.
          statement.bindString(9, __Proximity_toStorageName(entity.proximity()));
        }
      }
    };
    this.closeStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // Sets the end time on every row whose endTime is still NULL, not just one, so all open
        // events close at the same moment.
        final String _query = "UPDATE beacon_ranging_event SET endTime = ? WHERE endTime IS NULL";
        return _query;
      }
    };
    this.markUploadedStatement = new SharedSQLiteStatement(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The subquery picks at most the second parameter's number of startTimes among events with
        // endTime <= the first parameter, and the outer UPDATE sets upload on those rows; e.g.
        // limit 50 with 80 matching events flags 50. Open events have a NULL endTime and never
        // satisfy <=.
        final String _query = "UPDATE beacon_ranging_event SET upload = 1 WHERE startTime IN (SELECT startTime FROM beacon_ranging_event WHERE endTime <= ? LIMIT ?)";
        return _query;
      }
    };
    // EntityUpsertionAdapter tries the insert first and, when SQLite reports a unique constraint
    // conflict, runs the UPDATE instead, so startTime acts as the matching key.
    this.eventUpserter = new EntityUpsertionAdapter<BeaconRangingEvent>(new EntityInsertionAdapter<BeaconRangingEvent>(database) {
      @Override
      @NonNull
      public String createQuery() {
        return "INSERT INTO `beacon_ranging_event` (`startTime`,`endTime`,`upload`) VALUES (?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final BeaconRangingEvent entity) {
        final String _tmp = InstantConverter.toString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // The upload column is filled from isActive(), stored as 1 or 0; the read paths turn it
        // back into the same flag with != 0.
        final int _tmp_2 = entity.isActive() ? 1 : 0;
        statement.bindLong(3, _tmp_2);
      }
    }, new EntityDeletionOrUpdateAdapter<BeaconRangingEvent>(database) {
      @Override
      @NonNull
      public String createQuery() {
        // The row is found by its startTime, which is also rewritten to the same value; the key is
        // therefore bound twice, at positions 1 and 4.
        return "UPDATE `beacon_ranging_event` SET `startTime` = ?,`endTime` = ?,`upload` = ? WHERE `startTime` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final BeaconRangingEvent entity) {
        final String _tmp = InstantConverter.toString(entity.getStartTime());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, _tmp);
        }
        final String _tmp_1 = InstantConverter.toString(entity.getEndTime());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final int _tmp_2 = entity.isActive() ? 1 : 0;
        statement.bindLong(3, _tmp_2);
        final String _tmp_3 = InstantConverter.toString(entity.getStartTime());
        if (_tmp_3 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_3);
        }
      }
    });
  }

  @Override
  public Single<Integer> count() {
    // Counts finished events only, that is, rows that already have an endTime.
    final String _sql = "SELECT COUNT(*) FROM beacon_ranging_event WHERE endTime IS NOT NULL";
    // The pooled query is taken at call time and handed back in finalize() below, once the
    // Callable is garbage collected; every subscription reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        // No transaction or copy is requested because the single result row is read once.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp_1;
            if (_cursor.isNull(0)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(0);
            }
            _result = _tmp_1;
          } else {
            _result = null;
          }
          // RxRoom.createSingle needs a value, so a missing or NULL count becomes an
          // EmptyResultSetException, which reaches the subscriber as an error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the query to Room's pool when this Callable is collected, not when a subscription
      // ends, so the Single can be subscribed many times.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the shared immutable empty list; adding to it throws UnsupportedOperationException.
   */
  @NonNull
  public static List<Class<?>> emptyClassList() {
    return Collections.emptyList();
  }

  @Override
  public Completable endOngoingEvents(final Instant time) {
    // Completable.fromCallable ignores the null return; the update runs again on each
    // subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // The shared statement is acquired and bound outside the transaction but must still reach
        // release() in the outer finally.
        final SupportSQLiteStatement _stmt = closeStatement.acquire();
        final String _tmp = InstantConverter.toString(time);
        // A time that converts to null binds NULL, which sets endTime to NULL on the open events
        // and so leaves them open.
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        try {
          database.beginTransaction();
          try {
            // The changed-row count is discarded; closing zero events is not an error.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return null;
          } finally {
            database.endTransaction();
          }
        } finally {
          // Releasing in the outer finally returns the statement even if beginTransaction or the
          // update throws; otherwise later acquire() calls would compile a new statement each
          // time.
          closeStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insertAll(final Collection<BeaconInfo> beaconInfos) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        // One transaction covers the whole collection: if any insert throws, endTransaction rolls
        // back without setTransactionSuccessful and none of the readings are kept.
        database.beginTransaction();
        try {
          // Binds and runs the INSERT OR IGNORE once per element; an empty collection commits with
          // no rows written.
          beaconInfoInserter.insert(beaconInfos);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Maybe<BeaconSnapshot> getOngoingEvent() {
    // Explicit aliases fix startTime, endTime and upload at positions 0 to 2, which the reads
    // below use directly; LIMIT 1 returns one open event even when several exist.
    final String _sql = "SELECT `beacon_ranging_event`.`startTime` AS `startTime`, `beacon_ranging_event`.`endTime` AS `endTime`, `beacon_ranging_event`.`upload` AS `upload` FROM beacon_ranging_event WHERE endTime IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<BeaconSnapshot>() {
      @Override
      @Nullable
      public BeaconSnapshot call() throws Exception {
        // The transaction makes the event query and the beacon_info query inside the relation
        // fetch see the same database state.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // Maps each distinct startTime text to the list that will hold its readings; ArrayMap
            // keeps one entry per key, so events with equal start times share one list.
            final ArrayMap<String, ArrayList<BeaconInfo>> _collectionBeaconInfo = new ArrayMap<String, ArrayList<BeaconInfo>>();
            // The cursor is walked twice: this first pass only collects keys, the second builds
            // the result.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(0)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(0);
              }
              // Rows with a NULL startTime get no key and later receive a fresh empty list.
              if (_tmpKey != null) {
                if (!_collectionBeaconInfo.containsKey(_tmpKey)) {
                  _collectionBeaconInfo.put(_tmpKey, new ArrayList<BeaconInfo>());
                }
              }
            }
            // Rewinds to before the first row so the second pass starts over after the key pass.
            _cursor.moveToPosition(-1);
            // Fills each list in the map from beacon_info before any snapshot is built.
            __fetchRelationshipbeaconInfoAsaxonvibeinternalBeaconInfo(_collectionBeaconInfo);
            final BeaconSnapshot _result;
            if (_cursor.moveToFirst()) {
              final BeaconRangingEvent _tmpBeaconRangingEvent;
              // All three columns NULL gives a null event, though a snapshot is still created with
              // its readings list.
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2)) {
                _tmpBeaconRangingEvent = null;
              } else {
                final Instant _tmpStartTime;
                final String _tmp;
                if (_cursor.isNull(0)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(0);
                }
                _tmpStartTime = InstantConverter.fromString(_tmp);
                final Instant _tmpEndTime;
                final String _tmp_1;
                if (_cursor.isNull(1)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(1);
                }
                _tmpEndTime = InstantConverter.fromString(_tmp_1);
                final boolean _tmpActive;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(2);
                // Any nonzero upload value reads as true.
                _tmpActive = _tmp_2 != 0;
                _tmpBeaconRangingEvent = new BeaconRangingEvent(_tmpStartTime, _tmpEndTime, _tmpActive);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(0)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(0);
              }
              final ArrayList<BeaconInfo> _tmpInfos;
              // E.g. an event whose startTime text is T gets the list that collected every
              // beacon_info row with rangingStarted = T, or an empty list if none matched.
              if (_tmpKey_1 != null) {
                _tmpInfos = _collectionBeaconInfo.get(_tmpKey_1);
              } else {
                _tmpInfos = new ArrayList<BeaconInfo>();
              }
              _result = new BeaconSnapshot(_tmpBeaconRangingEvent, _tmpInfos);
            } else {
              // No open event: null makes Maybe.fromCallable complete empty instead of emitting.
              _result = null;
            }
            // Marked successful even though nothing was written, so endTransaction commits rather
            // than rolls back.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> markUploadedBefore(final int limit, final Instant time) {
    // Single.fromCallable reruns the update on each subscription and emits the number of rows it
    // changed.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final SupportSQLiteStatement _stmt = markUploadedStatement.acquire();
        final String _tmp = InstantConverter.toString(time);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, _tmp);
        }
        // The limit feeds the subquery's LIMIT; in SQLite a negative limit means no upper bound,
        // so -1 flags every finished event up to the given time.
        _stmt.bindLong(2, limit);
        try {
          database.beginTransaction();
          try {
            // The count includes rows that were already flagged, because the WHERE clause does not
            // test upload.
            final Integer _result = _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
            return _result;
          } finally {
            database.endTransaction();
          }
        } finally {
          markUploadedStatement.release(_stmt);
        }
      }
    });
  }

  @Override
  public Maybe<Instant> getOngoingStartTime() {
    // Reads only the start time of one open event, with no transaction and no beacon readings.
    final String _sql = "SELECT `startTime` FROM beacon_ranging_event WHERE endTime IS NULL LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Maybe.fromCallable(new Callable<Instant>() {
      @Override
      @Nullable
      public Instant call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Instant _result;
          if (_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            // A NULL column is handed to the converter as null, and its result decides what is
            // emitted.
            _result = InstantConverter.fromString(_tmp);
          } else {
            _result = null;
          }
          // A null result, from no open row or from a null conversion, completes the Maybe empty.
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
  public Completable upsert7(final BeaconRangingEvent event) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      @Nullable
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          eventUpserter.upsert(event);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<BeaconSnapshot>> getUploadedEvents() {
    // Returns every event flagged upload = 1 with its readings; no matching rows gives an empty
    // list, not an error.
    final String _sql = "SELECT `beacon_ranging_event`.`startTime` AS `startTime`, `beacon_ranging_event`.`endTime` AS `endTime`, `beacon_ranging_event`.`upload` AS `upload` FROM beacon_ranging_event WHERE upload = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<BeaconSnapshot>>() {
      @Override
      @Nullable
      public List<BeaconSnapshot> call() throws Exception {
        // Uses the same transaction and two-pass cursor walk as getOngoingEvent, but keeps every
        // row.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final ArrayMap<String, ArrayList<BeaconInfo>> _collectionBeaconInfo = new ArrayMap<String, ArrayList<BeaconInfo>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(0)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(0);
              }
              if (_tmpKey != null) {
                if (!_collectionBeaconInfo.containsKey(_tmpKey)) {
                  _collectionBeaconInfo.put(_tmpKey, new ArrayList<BeaconInfo>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipbeaconInfoAsaxonvibeinternalBeaconInfo(_collectionBeaconInfo);
            // Sized to the row count so the list does not need to grow.
            final List<BeaconSnapshot> _result = new ArrayList<BeaconSnapshot>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BeaconSnapshot _item;
              final BeaconRangingEvent _tmpBeaconRangingEvent;
              if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2)) {
                _tmpBeaconRangingEvent = null;
              } else {
                final Instant _tmpStartTime;
                final String _tmp;
                if (_cursor.isNull(0)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(0);
                }
                _tmpStartTime = InstantConverter.fromString(_tmp);
                final Instant _tmpEndTime;
                final String _tmp_1;
                if (_cursor.isNull(1)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(1);
                }
                _tmpEndTime = InstantConverter.fromString(_tmp_1);
                final boolean _tmpActive;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(2);
                _tmpActive = _tmp_2 != 0;
                _tmpBeaconRangingEvent = new BeaconRangingEvent(_tmpStartTime, _tmpEndTime, _tmpActive);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(0)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(0);
              }
              final ArrayList<BeaconInfo> _tmpInfos;
              if (_tmpKey_1 != null) {
                _tmpInfos = _collectionBeaconInfo.get(_tmpKey_1);
              } else {
                _tmpInfos = new ArrayList<BeaconInfo>();
              }
              _item = new BeaconSnapshot(_tmpBeaconRangingEvent, _tmpInfos);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<BeaconSnapshot>> getEventsBefore(final int limit, final Instant time) {
    // SELECT * leaves column positions unfixed, so indices are looked up by name below; endTime <=
    // ? skips open events, whose endTime is NULL.
    final String _sql = "SELECT * FROM beacon_ranging_event WHERE endTime <= ? LIMIT ?";
    // Both parameters are bound here, at call time, so every subscription reruns the query with
    // this time and limit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    final String _tmp = InstantConverter.toString(time);
    if (_tmp == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, _tmp);
    }
    _statement.bindLong(2, limit);
    return RxRoom.createSingle(new Callable<List<BeaconSnapshot>>() {
      @Override
      @Nullable
      public List<BeaconSnapshot> call() throws Exception {
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            // Throws IllegalArgumentException if a column is missing, which fails the Single
            // instead of reading the wrong column.
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            // The upload column supplies the event's active flag.
            final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
            final ArrayMap<String, ArrayList<BeaconInfo>> _collectionBeaconInfo = new ArrayMap<String, ArrayList<BeaconInfo>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfStartTime);
              }
              if (_tmpKey != null) {
                if (!_collectionBeaconInfo.containsKey(_tmpKey)) {
                  _collectionBeaconInfo.put(_tmpKey, new ArrayList<BeaconInfo>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipbeaconInfoAsaxonvibeinternalBeaconInfo(_collectionBeaconInfo);
            final List<BeaconSnapshot> _result = new ArrayList<BeaconSnapshot>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final BeaconSnapshot _item;
              final BeaconRangingEvent _tmpBeaconRangingEvent;
              if (_cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfEndTime) && _cursor.isNull(_cursorIndexOfActive)) {
                _tmpBeaconRangingEvent = null;
              } else {
                final Instant _tmpStartTime;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStartTime)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfStartTime);
                }
                _tmpStartTime = InstantConverter.fromString(_tmp_1);
                final Instant _tmpEndTime;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfEndTime)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfEndTime);
                }
                _tmpEndTime = InstantConverter.fromString(_tmp_2);
                final boolean _tmpActive;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
                _tmpActive = _tmp_3 != 0;
                _tmpBeaconRangingEvent = new BeaconRangingEvent(_tmpStartTime, _tmpEndTime, _tmpActive);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfStartTime);
              }
              final ArrayList<BeaconInfo> _tmpInfos;
              if (_tmpKey_1 != null) {
                _tmpInfos = _collectionBeaconInfo.get(_tmpKey_1);
              } else {
                _tmpInfos = new ArrayList<BeaconInfo>();
              }
              _item = new BeaconSnapshot(_tmpBeaconRangingEvent, _tmpInfos);
              _result.add(_item);
            }
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          database.endTransaction();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> deleteByStartTimes(final List<Instant> startTimes) {
    // Builds the DELETE at subscription time with one placeholder per start time, because an IN
    // list can't take a whole list as a single parameter.
    return Single.fromCallable(new Callable<Integer>() {
      @Override
      @Nullable
      public Integer call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM beacon_ranging_event WHERE startTime IN (");
        // A null list still gets one placeholder, bound to NULL below; startTime IN (NULL) matches
        // no row, so nothing is deleted.
        final int _inputSize = startTimes == null ? 1 : startTimes.size();
        // E.g. three start times give IN (?,?,?); an empty list gives IN (), which SQLite accepts
        // and which matches nothing.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each subscription, since the placeholder count depends on the list
        // size.
        final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
        int _argIndex = 1;
        if (startTimes == null) {
          _stmt.bindNull(_argIndex);
        } else {
          // Placeholders are bound in list order starting at 1; an element that converts to null
          // binds NULL and matches no row.
          for (Instant _item : startTimes) {
            final String _tmp = InstantConverter.toString(_item);
            if (_tmp == null) {
              _stmt.bindNull(_argIndex);
            } else {
              _stmt.bindString(_argIndex, _tmp);
            }
            _argIndex ++;
          }
        }
        database.beginTransaction();
        try {
          // Emits how many rows were deleted; start times with no row add nothing.
          final Integer _result = _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

/**
 * Maps each Proximity constant to the text stored in beacon_info.proximity.
 */
private String __Proximity_toStorageName(@NonNull final Proximity _value) {
  switch (_value) {
    case UNKNOWN:     return "UNKNOWN";
    case IMMEDIATE:     return "IMMEDIATE";
    case NEAR:     return "NEAR";
    case FAR:     return "FAR";
    // Reached for any constant not listed above, so adding a Proximity constant without a case
    // here makes inserting a reading with it throw.
    default:     throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
  }
}

  /**
   * Fills each list in _map with the beacon_info rows whose rangingStarted equals that list's key;
   * it opens no transaction itself and runs within the caller's.
   */
  private void __fetchRelationshipbeaconInfoAsaxonvibeinternalBeaconInfo(
      @NonNull final ArrayMap<String, ArrayList<BeaconInfo>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so it returns without querying.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // Too many keys for one query's bind parameters: fetch in chunks.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // RelationUtil splits the keys into batches of at most MAX_BIND_PARAMETER_CNT and calls this
      // method on each, so the readings still land in the lists of _map; e.g. with a cap of 999,
      // 1500 keys run as two queries of 999 and 501.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipbeaconInfoAsaxonvibeinternalBeaconInfo(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects the nine BeaconInfo columns in a fixed order that the constant indices below rely
    // on.
    _stringBuilder.append("SELECT `recordedAt`,`rangingStarted`,`beaconId1`,`beaconId2`,`beaconId3`,`rssi`,`txPower`,`distance`,`proximity` FROM `beacon_info` WHERE `rangingStarted` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One bind argument per key.
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    // Keys are bound in key-set order; the order has no effect on an IN test.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Runs without copying or a cancellation signal, inside whatever transaction the caller
    // opened.
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "rangingStarted");
      // Without a rangingStarted column no row could be matched to a key, so the lists are left as
      // they are.
      if (_itemKeyIndex == -1) {
        return;
      }
      // Positions 0 to 8 match the SELECT list above; reordering either one requires changing the
      // other.
      final int _cursorIndexOfRecordedAt = 0;
      final int _cursorIndexOfRangingStarted = 1;
      final int _cursorIndexOfBeaconId1 = 2;
      final int _cursorIndexOfBeaconId2 = 3;
      final int _cursorIndexOfBeaconId3 = 4;
      final int _cursorIndexOfRssi = 5;
      final int _cursorIndexOfTxPower = 6;
      final int _cursorIndexOfDistance = 7;
      final int _cursorIndexOfProximity = 8;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Rows with a NULL rangingStarted, or with a key not in this batch, are skipped.
        if (_tmpKey != null) {
          final ArrayList<BeaconInfo> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final BeaconInfo _item_1;
            final Instant _tmpRecordedAt;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfRecordedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfRecordedAt);
            }
            _tmpRecordedAt = InstantConverter.fromString(_tmp);
            final Instant _tmpRangingStarted;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRangingStarted)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRangingStarted);
            }
            _tmpRangingStarted = InstantConverter.fromString(_tmp_1);
            final String _tmpBeaconId1;
            if (_cursor.isNull(_cursorIndexOfBeaconId1)) {
              _tmpBeaconId1 = null;
            } else {
              _tmpBeaconId1 = _cursor.getString(_cursorIndexOfBeaconId1);
            }
            final String _tmpBeaconId2;
            if (_cursor.isNull(_cursorIndexOfBeaconId2)) {
              _tmpBeaconId2 = null;
            } else {
              _tmpBeaconId2 = _cursor.getString(_cursorIndexOfBeaconId2);
            }
            final String _tmpBeaconId3;
            if (_cursor.isNull(_cursorIndexOfBeaconId3)) {
              _tmpBeaconId3 = null;
            } else {
              _tmpBeaconId3 = _cursor.getString(_cursorIndexOfBeaconId3);
            }
            final int _tmpRssi;
            _tmpRssi = _cursor.getInt(_cursorIndexOfRssi);
            final int _tmpTxPower;
            _tmpTxPower = _cursor.getInt(_cursorIndexOfTxPower);
            final double _tmpDistance;
            _tmpDistance = _cursor.getDouble(_cursorIndexOfDistance);
            final Proximity _tmpProximity;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfProximity)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfProximity);
            }
            // A NULL proximity stays null; any other text must be a known name or the conversion
            // throws.
            _tmpProximity = _tmp_2 == null ? null : __Proximity_fromStorageName(_tmp_2);
            _item_1 = new BeaconInfo(_tmpRecordedAt,_tmpRangingStarted,_tmpBeaconId1,_tmpBeaconId2,_tmpBeaconId3,_tmpRssi,_tmpTxPower,_tmpDistance,_tmpProximity);
            // Adding to the list held in _map is what makes the row visible to the caller.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

/**
 * Reverses __Proximity_toStorageName: the stored text must equal a constant name exactly, case
 * included.
 */
private Proximity __Proximity_fromStorageName(@NonNull final String _value) {
  switch (_value) {
    case "UNKNOWN": return Proximity.UNKNOWN;
    case "IMMEDIATE": return Proximity.IMMEDIATE;
    case "NEAR": return Proximity.NEAR;
    case "FAR": return Proximity.FAR;
    // Unknown text throws, which fails the whole snapshot query that is reading the row.
    default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value); 
  }
}
}
