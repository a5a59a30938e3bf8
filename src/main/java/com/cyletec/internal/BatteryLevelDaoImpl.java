/*
 * Stores battery level readings and battery state readings in two Room tables, battery_level and
 * battery_status, and inserts, reads, counts, flags and deletes them through RxJava types. The
 * constructor compiles the insert and delete adapters and two shared UPDATE statements once, and
 * every later method reuses them against the same database. Write methods wrap their work in
 * Completable or Single callables that open a transaction only when subscribed. Read methods bind
 * a pooled query when called and map cursor rows back to entities when subscribed. Instants travel
 * as text through InstantConverter in both directions, and the upload flag is stored as 0 or 1.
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

public final class BatteryLevelDaoImpl implements BatteryDao {
    /**
     * Database that every adapter, shared statement and query in this class runs on; each write
     * brackets its statement in beginTransaction and endTransaction on it.
     */
    private final RoomDatabase database;

    /**
     * Inserts one BatteryLevel row; because the SQL is INSERT OR IGNORE, a row that breaks a table
     * constraint is skipped without an error reaching the caller.
     */
    private final EntityInsertionAdapter<BatteryLevel> levelInsertAdapter;

    /**
     * Status counterpart of levelInsertAdapter, also using INSERT OR IGNORE.
     */
    private final EntityInsertionAdapter<BatteryStatus> statusInsertAdapter;

    /**
     * Deletes battery_level rows matched only by the entity's converted timestamp, so the level
     * and upload values of the passed entity play no part.
     */
    private final EntityDeletionOrUpdateAdapter<BatteryLevel> levelDeleteAdapter;

    /**
     * Status counterpart of levelDeleteAdapter, matching battery_status rows by timestamp only.
     */
    private final EntityDeletionOrUpdateAdapter<BatteryStatus> statusDeleteAdapter;

    /**
     * Compiled UPDATE that flags level rows as uploaded; SharedSQLiteStatement reuses one
     * statement across calls, so every acquire needs a matching release.
     */
    private final SharedSQLiteStatement levelMarkUploadedStatement;

    /**
     * Status counterpart of levelMarkUploadedStatement, with the same acquire and release pairing.
     */
    private final SharedSQLiteStatement statusMarkUploadedStatement;

    public BatteryLevelDaoImpl(@NonNull final RoomDatabase db) {
        this.database = db;
        // Each adapter below pairs its SQL with a bind method that fills the ? placeholders by
        // 1-based position in the listed column order.
        this.levelInsertAdapter = new EntityInsertionAdapter<BatteryLevel>(db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR IGNORE INTO `battery_level` (`timestamp`,`level`,`upload`) VALUES (?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final BatteryLevel entity) {
                final String _tmp = InstantConverter.toString(entity.getRecordedAt());
                // A null converted timestamp is bound as SQL NULL instead of being passed to
                // bindString.
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // The float level is widened to double for binding, so 0.85f is stored as
                // 0.8500000238418579 and reads back through getFloat as 0.85f.
                statement.bindDouble(2, entity.getBatteryLevel());
                // Booleans are stored as integers: true binds 1 and false binds 0.
                final int _tmp_1 = entity.isSynced() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
            }
        };
        this.statusInsertAdapter = new EntityInsertionAdapter<BatteryStatus>(db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR IGNORE INTO `battery_status` (`timestamp`,`state`,`upload`) VALUES (?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final BatteryStatus entity) {
                final String _tmp = InstantConverter.toString(entity.getRecordedAt());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // The integer battery state binds as a long with no range check.
                statement.bindLong(2, entity.getBatteryState());
                final int _tmp_1 = entity.isSynced() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
            }
        };
        this.levelDeleteAdapter = new EntityDeletionOrUpdateAdapter<BatteryLevel>(db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `battery_level` WHERE `timestamp` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final BatteryLevel entity) {
                final String _tmp = InstantConverter.toString(entity.getRecordedAt());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
            }
        };
        this.statusDeleteAdapter = new EntityDeletionOrUpdateAdapter<BatteryStatus>(db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `battery_status` WHERE `timestamp` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final BatteryStatus entity) {
                final String _tmp = InstantConverter.toString(entity.getRecordedAt());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
            }
        };
        this.levelMarkUploadedStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                // The inner SELECT picks at most LIMIT timestamps at or before the bound, and the
                // outer UPDATE sets upload = 1 on every row whose timestamp is in that set; a
                // limit of 0 changes nothing, and SQLite treats a negative limit as no bound at
                // all.
                final String _query = "UPDATE battery_level SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM battery_level WHERE timestamp <= ? LIMIT ?)";
                return _query;
            }
        };
        this.statusMarkUploadedStatement = new SharedSQLiteStatement(db) {
            @Override
            @NonNull
            public String createQuery() {
                final String _query = "UPDATE battery_status SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM battery_status WHERE timestamp <= ? LIMIT ?)";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list because this DAO calls InstantConverter statically and needs no
     * converter instance supplied to the database.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Nothing touches the database until subscription; then the insert runs in its own
     * transaction, and if insert throws, setTransactionSuccessful is skipped so endTransaction
     * rolls back and the Completable signals the error. A row dropped by OR IGNORE still completes
     * normally.
     */
    @Override
    public Completable insertLevel(final BatteryLevel batteryLevel) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                database.beginTransaction();
                try {
                    levelInsertAdapter.insert(batteryLevel);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * handleMultiple binds and runs the delete once per entity and sums the rows each one removed,
     * all inside one transaction. Example: three entities where one timestamp no longer exists
     * returns 2; an empty collection returns 0.
     */
    @Override
    public Single<Integer> deleteLevels(final Collection<BatteryLevel> levels) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    int _total = levelDeleteAdapter.handleMultiple(levels);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Binding happens inside call, so each subscription rebinds the shared statement with these
     * arguments before executing it. The result is the row count executeUpdateDelete reports; rows
     * already flagged still count, because the UPDATE does not filter on upload.
     */
    @Override
    public Single<Integer> markStatusesUploaded(final int limit, final Instant beforeTime) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = statusMarkUploadedStatement.acquire();
                final String _tmp = InstantConverter.toString(beforeTime);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmp);
                }
                _stmt.bindLong(2, limit);
                try {
                    // The transaction opens only after binding; a failed update skips
                    // setTransactionSuccessful and is rolled back.
                    database.beginTransaction();
                    try {
                        final Integer _result = _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return _result;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Returns the statement to its shared slot once the transaction has ended,
                    // whether the update succeeded or threw.
                    statusMarkUploadedStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * Unlike the write methods, the query is taken from Room's pool and bound when this method is
     * called, not on subscription, so every subscription to the returned Single reruns the same
     * bound query and yields at most limit rows.
     */
    @Override
    public Single<List<BatteryLevel>> getLevelsBefore(final int limit, final Instant beforeTime) {
        final String _sql = "SELECT * FROM battery_level WHERE timestamp <= ? LIMIT ?";
        // The 2 tells the pool how many arguments the query takes: the timestamp bound and the
        // limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(beforeTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        // RxRoom.createSingle runs the callable on subscription and turns a null result into an
        // EmptyResultSetException; this callable always returns a list, empty when no rows match.
        return RxRoom.createSingle(new Callable<List<BatteryLevel>>() {
            @Override
            @Nullable
            public List<BatteryLevel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name because SELECT * returns them in table order
                    // rather than an order fixed here; a missing column makes the lookup throw.
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfBatteryLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    // Presizes the list to the cursor's row count.
                    final List<BatteryLevel> _result = new ArrayList<BatteryLevel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Instant _tmpRecordedAt;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        // A NULL timestamp column reaches InstantConverter.fromString as null.
                        _tmpRecordedAt = InstantConverter.fromString(_tmp_1);
                        final float _tmpBatteryLevel;
                        _tmpBatteryLevel = _cursor.getFloat(_cursorIndexOfBatteryLevel);
                        final BatteryLevel _item;
                        // The constructor takes only time and level; the upload flag is applied
                        // afterwards through setSynced.
                        _item = new BatteryLevel(_tmpRecordedAt, _tmpBatteryLevel);
                        final boolean _tmpSynced;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
                        // Any nonzero stored value reads as true, not only 1.
                        _tmpSynced = _tmp_2 != 0;
                        _item.setSynced(_tmpSynced);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even when a column lookup or
                    // conversion throws.
                    _cursor.close();
                }
            }

            // Returns the pooled query to Room's pool when the callable is garbage-collected, so
            // the bound statement stays usable for as long as the returned Single can still be
            // subscribed.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Completable insertStatus(final BatteryStatus batteryStatus) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                database.beginTransaction();
                try {
                    statusInsertAdapter.insert(batteryStatus);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    /**
     * Same shape as getLevelsBefore, but against battery_status, with the state column read as an
     * int instead of a float level.
     */
    @Override
    public Single<List<BatteryStatus>> getStatusesBefore(final int limit, final Instant beforeTime) {
        final String _sql = "SELECT * FROM battery_status WHERE timestamp <= ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp = InstantConverter.toString(beforeTime);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<BatteryStatus>>() {
            @Override
            @Nullable
            public List<BatteryStatus> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfBatteryState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    final List<BatteryStatus> _result = new ArrayList<BatteryStatus>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Instant _tmpRecordedAt;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        _tmpRecordedAt = InstantConverter.fromString(_tmp_1);
                        final int _tmpBatteryState;
                        _tmpBatteryState = _cursor.getInt(_cursorIndexOfBatteryState);
                        final BatteryStatus _item;
                        _item = new BatteryStatus(_tmpRecordedAt, _tmpBatteryState);
                        final boolean _tmpSynced;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfSynced);
                        _tmpSynced = _tmp_2 != 0;
                        _item.setSynced(_tmpSynced);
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
     * COUNT(*) returns one non-null row even for an empty table, so an empty battery_level yields
     * 0, not an error.
     */
    @Override
    public Single<Integer> countLevels() {
        final String _sql = "SELECT COUNT(*) FROM battery_level";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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
                        // A Single cannot emit null, so a missing row or NULL count becomes an
                        // error instead.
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

    /**
     * Mirrors deleteLevels for battery_status: one transaction, one delete per entity, summed
     * count.
     */
    @Override
    public Single<Integer> deleteStatuses(final Collection<BatteryStatus> statuses) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                database.beginTransaction();
                try {
                    int _total = statusDeleteAdapter.handleMultiple(statuses);
                    database.setTransactionSuccessful();
                    return _total;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * Same steps as markStatusesUploaded, but runs levelMarkUploadedStatement against
     * battery_level.
     */
    @Override
    public Single<Integer> markLevelsUploaded(final int limit, final Instant beforeTime) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final SupportSQLiteStatement _stmt = levelMarkUploadedStatement.acquire();
                final String _tmp = InstantConverter.toString(beforeTime);
                if (_tmp == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, _tmp);
                }
                _stmt.bindLong(2, limit);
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
                    levelMarkUploadedStatement.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<BatteryLevel>> getUnuploadedLevels() {
        // Columns are selected with explicit aliases in the order timestamp, level, upload, and
        // the loop reads them by positions 0, 1 and 2; reordering the SELECT list means changing
        // those indices too.
        final String _sql = "SELECT `battery_level`.`timestamp` AS `timestamp`, `battery_level`.`level` AS `level`, `battery_level`.`upload` AS `upload` FROM battery_level WHERE upload = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<BatteryLevel>>() {
            @Override
            @Nullable
            public List<BatteryLevel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<BatteryLevel> _result = new ArrayList<BatteryLevel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Instant _tmpRecordedAt;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _tmpRecordedAt = InstantConverter.fromString(_tmp);
                        final float _tmpBatteryLevel;
                        _tmpBatteryLevel = _cursor.getFloat(1);
                        final BatteryLevel _item;
                        _item = new BatteryLevel(_tmpRecordedAt, _tmpBatteryLevel);
                        final boolean _tmpSynced;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(2);
                        _tmpSynced = _tmp_1 != 0;
                        _item.setSynced(_tmpSynced);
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
    public Single<List<BatteryStatus>> getUnuploadedStatuses() {
        // Same positional reading as getUnuploadedLevels, with state at position 1 read as an int.
        final String _sql = "SELECT `battery_status`.`timestamp` AS `timestamp`, `battery_status`.`state` AS `state`, `battery_status`.`upload` AS `upload` FROM battery_status WHERE upload = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<BatteryStatus>>() {
            @Override
            @Nullable
            public List<BatteryStatus> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<BatteryStatus> _result = new ArrayList<BatteryStatus>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Instant _tmpRecordedAt;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _tmpRecordedAt = InstantConverter.fromString(_tmp);
                        final int _tmpBatteryState;
                        _tmpBatteryState = _cursor.getInt(1);
                        final BatteryStatus _item;
                        _item = new BatteryStatus(_tmpRecordedAt, _tmpBatteryState);
                        final boolean _tmpSynced;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(2);
                        _tmpSynced = _tmp_1 != 0;
                        _item.setSynced(_tmpSynced);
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
     * Mirrors countLevels for battery_status, with the same zero-for-empty-table result.
     */
    @Override
    public Single<Integer> countStatuses() {
        final String _sql = "SELECT COUNT(*) FROM battery_status";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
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

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
