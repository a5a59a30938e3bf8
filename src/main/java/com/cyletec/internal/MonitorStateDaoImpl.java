/*
 * Implements the monitor_state DAO on a Room database. Each method builds or reuses its SQL
 * statement, binds arguments, and wraps the work in an RxJava Single or Completable that runs only
 * when subscribed. Rows map to MonitorState with the timestamp stored as text through
 * InstantConverter, the state enum stored by constant name, and the upload flag stored as 0 or 1.
 * Writes run inside a database transaction, and reads go through DBUtil.query and close their
 * cursor in finally. The insertion and deletion adapters and the shared update statement are built
 * once in the constructor and reused by every call.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class MonitorStateDaoImpl implements MonitorStateDao {
    // Database that every adapter, statement and query here runs against.
    private final RoomDatabase __db;

    // Its query uses INSERT OR IGNORE, so a row that would violate a key or uniqueness constraint
    // is skipped without error.
    private final EntityInsertionAdapter<MonitorState> __insertionAdapterOfMonitorState;

    private final EntityDeletionOrUpdateAdapter<MonitorState> __deletionAdapterOfMonitorState;

    // Compiled update reused across markMonitorStatesUploaded calls through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfMarkMonitorStatesUploaded;

    public MonitorStateDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMonitorState = new EntityInsertionAdapter<MonitorState>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR IGNORE INTO `monitor_state` (`timestamp`,`monitor`,`state`,`reason`,`upload`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final MonitorState entity) {
                // Binding order must match the column list: 1 timestamp, 2 monitor, 3 state, 4
                // reason, 5 upload. If the converter returns null, NULL is bound instead of a
                // string.
                final String _tmp = InstantConverter.toString(entity.getRecordedAt());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (entity.getSensor() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSensor());
                }
                // State has no null branch. A null state makes the switch in
                // __ServiceState_statusToString throw NullPointerException, and the insert fails.
                statement.bindString(3, __ServiceState_statusToString(entity.getState()));
                if (entity.getReason() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getReason());
                }
                // The boolean is stored as an integer; for example, synced true binds 1.
                final int _tmp_1 = entity.isSynced() ? 1 : 0;
                statement.bindLong(5, _tmp_1);
            }
        };
        this.__deletionAdapterOfMonitorState = new EntityDeletionOrUpdateAdapter<MonitorState>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched only by timestamp and monitor, so the entity's state, reason
                // and upload values do not affect which row is removed.
                return "DELETE FROM `monitor_state` WHERE `timestamp` = ? AND `monitor` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                    final MonitorState entity) {
                final String _tmp = InstantConverter.toString(entity.getRecordedAt());
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                if (entity.getSensor() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getSensor());
                }
            }
        };
        this.__preparedStmtOfMarkMonitorStatesUploaded = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The first placeholder is the upper timestamp bound and the second is the row
                // limit for the subquery. The outer update matches by timestamp value, so every
                // row sharing a selected timestamp is updated, not only the rows the subquery
                // returned.
                final String _query = "UPDATE monitor_state SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM monitor_state WHERE timestamp <= ? LIMIT ?)";
                return _query;
            }
        };
    }

    @Override
    public Single<Integer> count() {
        final String _sql = "SELECT COUNT(*) FROM monitor_state";
        // Acquired once per count() call and released from the Callable's finalize, so every
        // subscription to the returned Single reuses the same statement.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) always yields one row. The empty-result path and its
                    // EmptyResultSetException are reached only if the cursor is empty, and RxRoom
                    // reports that exception as an error on the Single.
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

    @Override
    public Completable insertMonitorState(final MonitorState monitorState) {
        // fromCallable runs the insert on whichever thread subscribes, because no scheduler is
        // applied here. Because of OR IGNORE, a skipped duplicate still completes normally.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMonitorState.insert(monitorState);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<MonitorState>> getOldestMonitorStates(final int limit,
            final Instant untilTimestamp) {
        final String _sql = "SELECT * FROM monitor_state WHERE timestamp <= ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // If the converter yields null, NULL is bound. timestamp <= NULL is never true in SQL, so
        // the query then returns an empty list.
        final String _tmp = InstantConverter.toString(untilTimestamp);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        int _argIndex = 2;
        // limit binds to the second placeholder; SQLite treats a negative LIMIT as no limit.
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<MonitorState>>() {
            @Override
            @Nullable
            public List<MonitorState> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // SELECT * gives no fixed column order, so indices are resolved by name. A
                    // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                    final int _cursorIndexOfRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfSensor = CursorUtil.getColumnIndexOrThrow(_cursor, "monitor");
                    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
                    final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "reason");
                    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    // With no matching rows the loop never runs and an empty list is returned, not
                    // an error as in count().
                    final List<MonitorState> _result = new ArrayList<MonitorState>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MonitorState _item;
                        final Instant _tmpRecordedAt;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfRecordedAt)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfRecordedAt);
                        }
                        _tmpRecordedAt = InstantConverter.fromString(_tmp_1);
                        final String _tmpSensor;
                        if (_cursor.isNull(_cursorIndexOfSensor)) {
                            _tmpSensor = null;
                        } else {
                            _tmpSensor = _cursor.getString(_cursorIndexOfSensor);
                        }
                        final ServiceState _tmpState;
                        final String _tmp_2;
                        // State is read without a null check. A stored value that is not one of
                        // the three enum names throws IllegalArgumentException and fails the whole
                        // read.
                        _tmp_2 = _cursor.getString(_cursorIndexOfState);
                        _tmpState = __ServiceState_stringToStatus(_tmp_2);
                        final String _tmpReason;
                        if (_cursor.isNull(_cursorIndexOfReason)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(_cursorIndexOfReason);
                        }
                        // Synced is not a constructor argument, so it is set afterwards from the
                        // upload column, where any nonzero value means true.
                        _item = new MonitorState(_tmpRecordedAt,_tmpSensor,_tmpState,_tmpReason);
                        final boolean _tmpSynced;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfSynced);
                        _tmpSynced = _tmp_3 != 0;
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
    public Single<Integer> deleteMonitorStates(final Collection<MonitorState> monitorStates) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() {
                __db.beginTransaction();
                try {
                    // Deletes each entity by its key and returns the total rows removed. Entities
                    // with no matching row add 0; for example, three entities of which one is
                    // stored yield 1, and an empty collection yields 0.
                    final int _tmpResult = __deletionAdapterOfMonitorState.handleMultiple(monitorStates);
                    __db.setTransactionSuccessful();
                    return _tmpResult;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Integer> markMonitorStatesUploaded(final int count, final Instant untilTime) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() {
                // The shared statement is rebound on every call and released in the outer finally
                // even when the update throws, which keeps it reusable for the next call.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkMonitorStatesUploaded.acquire();
                int _argIndex = 1;
                final String _tmp = InstantConverter.toString(untilTime);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                _argIndex = 2;
                // count binds to the subquery's LIMIT; as in any SQLite LIMIT, a negative value
                // removes the bound.
                _stmt.bindLong(_argIndex, count);
                try {
                    __db.beginTransaction();
                    try {
                        // Counts every row the update matched, including rows whose upload was
                        // already 1.
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfMarkMonitorStatesUploaded.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<MonitorState>> getUploadPending() {
        // Columns are aliased in a fixed order, so the cursor below is read by positions 0 to 4
        // without name lookups; the SELECT order and those positions must stay in step.
        final String _sql = "SELECT `monitor_state`.`timestamp` AS `timestamp`, `monitor_state`.`monitor` AS `monitor`, `monitor_state`.`state` AS `state`, `monitor_state`.`reason` AS `reason`, `monitor_state`.`upload` AS `upload` FROM monitor_state WHERE upload = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<MonitorState>>() {
            @Override
            @Nullable
            public List<MonitorState> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Only rows whose upload flag is 1 are returned, and an empty list if there
                    // are none.
                    final List<MonitorState> _result = new ArrayList<MonitorState>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MonitorState _item;
                        final Instant _tmpRecordedAt;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _tmpRecordedAt = InstantConverter.fromString(_tmp);
                        final String _tmpSensor;
                        if (_cursor.isNull(1)) {
                            _tmpSensor = null;
                        } else {
                            _tmpSensor = _cursor.getString(1);
                        }
                        final ServiceState _tmpState;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(2);
                        _tmpState = __ServiceState_stringToStatus(_tmp_1);
                        final String _tmpReason;
                        if (_cursor.isNull(3)) {
                            _tmpReason = null;
                        } else {
                            _tmpReason = _cursor.getString(3);
                        }
                        _item = new MonitorState(_tmpRecordedAt,_tmpSensor,_tmpState,_tmpReason);
                        final boolean _tmpSynced;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(4);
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

    // The enum is stored by constant name. This switch and __ServiceState_stringToStatus must stay
    // in step; for example, ENABLED is written as the text ENABLED and read back as ENABLED. A
    // constant added to ServiceState falls to default and throws until both switches handle it.
    private String __ServiceState_statusToString(@NonNull final ServiceState _value) {
        switch (_value) {
            case ENABLED: return "ENABLED";            case DISABLED: return "DISABLED";            case ERROR: return "ERROR";            default: throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    // Matching is exact and case-sensitive, so lowercase text stored in the column throws
    // IllegalArgumentException.
    private ServiceState __ServiceState_stringToStatus(@NonNull final String _value) {
        switch (_value) {
            case "ENABLED": return ServiceState.ENABLED;            case "DISABLED": return ServiceState.DISABLED;            case "ERROR": return ServiceState.ERROR;            default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
