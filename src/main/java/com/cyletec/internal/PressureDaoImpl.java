/*
 * Reads and writes rows of the pressure table through one shared RoomDatabase, keyed by the text
 * form of each reading's timestamp. The constructor builds three reusable statement objects: an
 * insert adapter, a delete adapter and a shared UPDATE. The write methods use these inside
 * transactions. The read methods bind a pooled query up front and run it each time the returned
 * Single is subscribed. Every timestamp passes through InstantConverter both when it is bound and
 * when it is read back. So the range filters, deletion and the upload marking all depend on how
 * those strings compare.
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
public final class PressureDaoImpl implements PressureDao {
    // All adapters, callables and transactions go through this one database, so every method here
    // shares its connection and transaction state.
    private final RoomDatabase __db;

    // Its bind fills placeholders 1 to 3 in the order of the INSERT column list: timestamp,
    // pressure, upload.
    private final EntityInsertionAdapter<PressureReading> __insertionAdapterOfSensorReading;

    // Only the timestamp is bound. Two readings with the same timestamp text therefore delete the
    // same rows.
    private final EntityDeletionOrUpdateAdapter<PressureReading> __deletionAdapterOfSensorReading;

    // One compiled UPDATE reused by markUploaded. Each acquire must be paired with a release so
    // the statement can be handed out again.
    private final SharedSQLiteStatement __preparedStmtOfMarkUploaded;

    // Only builds the adapters and statement objects; each one supplies its SQL through
    // createQuery and holds a reference to __db.
    public PressureDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSensorReading = new EntityInsertionAdapter<PressureReading>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // A row that breaks a uniqueness constraint is skipped without error, and insert4
                // still completes.
                return "INSERT OR IGNORE INTO `pressure` (`timestamp`,`pressure`,`upload`) VALUES (?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final PressureReading value) {
                final String _tmp;
                // Timestamps are stored as text from InstantConverter. A null conversion binds SQL
                // NULL.
                _tmp = InstantConverter.toString(value.getRecordedAt());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // The int pressure is widened by bindLong and read back later with getInt, so
                // values stay within int range.
                stmt.bindLong(2, value.getPressure());
                final int _tmp_1;
                // The boolean is stored as 0 or 1 and read back as non-zero means true.
                _tmp_1 = value.isSynced() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
            }
        };
        this.__deletionAdapterOfSensorReading = new EntityDeletionOrUpdateAdapter<PressureReading>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Rows are matched only by the text form of the timestamp.
                return "DELETE FROM `pressure` WHERE `timestamp` = ?";
            }

            // Unlike the insert bind, this fills only placeholder 1, matching the single ? in the
            // DELETE.
            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, final PressureReading value) {
                final String _tmp;
                _tmp = InstantConverter.toString(value.getRecordedAt());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
            }
        };
        // Placeholder 1 is the cutoff time and placeholder 2 the row limit. markUploaded binds
        // both on every acquire.
        this.__preparedStmtOfMarkUploaded = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The UPDATE has no LIMIT of its own, so the subquery picks the rows. Without
                // ORDER BY, SQLite decides which matching rows fall inside the limit.
                final String _query = "UPDATE pressure SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM pressure WHERE timestamp <= ? LIMIT ?)";
                return _query;
            }
        };
    }

    @Override
    public Single<Integer> count() {
        // COUNT(*) without GROUP BY always returns one row, so the empty-result branch is not
        // reached for this query.
        final String _sql = "SELECT COUNT(*) FROM pressure";
        // The pooled query is bound once here and reused by every subscription. finalize returns
        // it to the pool when the callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The callable runs on each subscription and emits its return value. A thrown exception
        // becomes the Single's error.
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // moveToFirst returns false only when the cursor has no rows, and that leaves
                    // _result null.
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
                    // A null result becomes an EmptyResultSetException, so subscribers receive an
                    // error instead of a null value.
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
    public Completable insert4(final PressureReading record) {
        // Nothing is written until the Completable is subscribed. Returning null from the callable
        // completes it.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                // The transaction makes the insert atomic with any other writes in the same
                // transaction scope.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSensorReading.insert(record);
                    // Marking success before endTransaction commits the insert. If insert throws,
                    // this line is skipped and endTransaction rolls back.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<PressureReading>> getBefore(final int limit,
                                                 @NonNull final Instant beforeInclusive) {
        // "<=" compares text, so the ordering holds only as far as InstantConverter's strings sort
        // by time. A negative limit, such as -1, means no limit in SQLite.
        final String _sql = "SELECT * FROM pressure WHERE timestamp <= ? LIMIT ?";
        // Both arguments are bound here, before any subscription, so every subscription to the
        // returned Single reuses the same cutoff and limit.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp;
        _tmp = InstantConverter.toString(beforeInclusive);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        // For example, limit 50 and a cutoff T return at most 50 rows whose timestamp text is at
        // or below the text for T.
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<PressureReading>>() {
            @Override
            @Nullable
            public List<PressureReading> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name because SELECT * fixes no column order.
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfPressure = CursorUtil.getColumnIndexOrThrow(_cursor, "pressure");
                    final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    // The cursor's row count sizes the list up front.
                    final List<PressureReading> _result = new ArrayList<PressureReading>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Instant _item_2;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        // A NULL timestamp column passes null to fromString, so the result depends
                        // on how the converter treats null.
                        _item_2 = InstantConverter.fromString(_tmp);
                        final int _item_1;
                        _item_1 = _cursor.getInt(_cursorIndexOfPressure);
                        // The constructor takes only time and pressure, so the upload flag is
                        // applied afterwards with setSynced.
                        final PressureReading _item = new PressureReading(_item_2, _item_1);
                        final boolean _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfUpload) != 0;
                        _item.setSynced(_tmp_1);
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
    public Single<Integer> delete(final Collection<PressureReading> records) {
        // The delete runs again on every subscription, inside its own transaction.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // All rows are deleted or none are. The result is the number of rows actually
                    // removed.
                    final Integer _result = __deletionAdapterOfSensorReading.handleMultiple(records);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Integer> markUploaded(final int amount, @NonNull final Instant before) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                // The shared statement is bound anew on each call. It is released in the outer
                // finally even when the transaction throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploaded.acquire();
                int _argIndex = 1;
                final String _tmp;
                _tmp = InstantConverter.toString(before);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                _argIndex = 2;
                // For example, amount 100 and cutoff T: the subquery picks up to 100 timestamps at
                // or before T, and every row with one of those timestamps gets upload = 1.
                _stmt.bindLong(_argIndex, amount);
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the number of rows the UPDATE changed, and
                        // that count is emitted as the Single's value.
                        final Integer _result = _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfMarkUploaded.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<PressureReading>> getUnuploaded() {
        // The aliases keep the result columns in a fixed order (timestamp, pressure, upload),
        // which the positional reads below rely on. Only rows whose upload flag is 1 are returned.
        final String _sql = "SELECT `pressure`.`timestamp` AS `timestamp`, `pressure`.`pressure` AS `pressure`, `pressure`.`upload` AS `upload` FROM pressure WHERE upload = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<PressureReading>>() {
            @Override
            @Nullable
            public List<PressureReading> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are read by position 0–2, which matches the order of the explicit
                    // SELECT list.
                    final List<PressureReading> _result = new ArrayList<PressureReading>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Instant _item_2;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        _item_2 = InstantConverter.fromString(_tmp);
                        final int _item_1;
                        _item_1 = _cursor.getInt(1);
                        final PressureReading _item = new PressureReading(_item_2, _item_1);
                        final boolean _tmp_1;
                        // Any non-zero value in the upload column reads as true, matching the 0 or
                        // 1 written by the insert adapter.
                        _tmp_1 = _cursor.getInt(2) != 0;
                        _item.setSynced(_tmp_1);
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

    // Returns an empty list, so this DAO reports no other classes it requires.
    @NonNull
    public static List<Class<?>> getDependencies() {
        return Collections.emptyList();
    }
}
