/*
 * Room data access for the location table: it inserts, deletes, counts, loads and flags rows as
 * uploaded, each call returned as a lazy RxJava Completable or Single. Instants are stored as
 * strings through InstantConverter and booleans as 1 or 0. Every read rebuilds a LocationEntity
 * from its 13 constructor columns and then applies the upload flag through setSynced. Writes run
 * inside a database transaction. The insert and delete adapters and the shared update statement
 * are created once in the constructor and reused by every call on this instance.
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
public final class LocationDaoImpl implements LocationDao {
    // Database that all queries and transactions run against; the adapters below are bound to it.
    private final RoomDatabase __db;
    // Builds and binds an INSERT OR IGNORE statement, so a row that breaks a table constraint,
    // such as a duplicate key, is skipped rather than failing the insert.
    private final EntityInsertionAdapter<LocationEntity> __insertionAdapterOfLocationEntity;
    // Deletes one row per entity, matched only on the timestamp column.
    private final EntityDeletionOrUpdateAdapter<LocationEntity> __deletionAdapterOfLocationEntity;
    // One compiled UPDATE statement reused across markUploaded calls; each use must acquire it and
    // then release it.
    private final SharedSQLiteStatement __preparedStmtOfMarkUploaded;

    public LocationDaoImpl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLocationEntity = new EntityInsertionAdapter<LocationEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "INSERT OR IGNORE INTO `location` (`timestamp`,`latitude`,`longitude`,`horizontalAccuracy`,`altitude`,`verticalAccuracy`,`speed`,`speedAccuracy`,`bearing`,`bearingAccuracy`,`recordedAt`,`mocked`,`recordedInForeground`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                             final LocationEntity value) {
                final String _tmp;
                // Placeholder 1 is the timestamp column and takes getRecordedAt(); a null
                // converted string binds SQL NULL.
                _tmp = InstantConverter.toString(value.getRecordedAt());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // Placeholders 2 through 10 follow the column list order in createQuery, so
                // changing that list means moving these indexes with it.
                stmt.bindDouble(2, value.getLatitude());
                stmt.bindDouble(3, value.getLongitude());
                stmt.bindDouble(4, value.getHorizontalAccuracy());
                stmt.bindDouble(5, value.getAltitude());
                stmt.bindDouble(6, value.getVerticalAccuracy());
                stmt.bindDouble(7, value.getSpeed());
                stmt.bindDouble(8, value.getSpeedAccuracy());
                stmt.bindDouble(9, value.getBearing());
                stmt.bindDouble(10, value.getBearingAccuracy());
                final String _tmp_1;
                // Placeholder 11 is the recordedAt column and takes getRecordedTimestamp().
                _tmp_1 = InstantConverter.toString(value.getRecordedTimestamp());
                if (_tmp_1 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, _tmp_1);
                }
                final int _tmp_2;
                // Booleans are written as 1 or 0, which matches the != 0 checks used when rows are
                // read back.
                _tmp_2 = value.isMocked() ? 1 : 0;
                stmt.bindLong(12, _tmp_2);
                final int _tmp_3;
                _tmp_3 = value.isRecordedInForeground() ? 1 : 0;
                stmt.bindLong(13, _tmp_3);
                final int _tmp_4;
                // Placeholder 14 is the upload column, taken from isSynced().
                _tmp_4 = value.isSynced() ? 1 : 0;
                stmt.bindLong(14, _tmp_4);
            }
        };
        this.__deletionAdapterOfLocationEntity = new EntityDeletionOrUpdateAdapter<LocationEntity>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM `location` WHERE `timestamp` = ?";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                             final LocationEntity value) {
                final String _tmp;
                // Binds the same getRecordedAt() string that the insert writes to timestamp, so an
                // entity deletes the row it was stored as.
                _tmp = InstantConverter.toString(value.getRecordedAt());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
            }
        };
        this.__preparedStmtOfMarkUploaded = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
        // The subquery picks at most limit rows whose timestamp is at or before the bound value,
        // and only those get upload = 1. With no ORDER BY, SQLite leaves unspecified which rows it
        // picks when more than limit match. The comparison is made on the stored instant strings.
        final String _query = "UPDATE location SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM location WHERE timestamp <= ? LIMIT ?)";
                return _query;
            }
        };
    }

    @Override
    public Single<Integer> count() {
        final String _sql = "SELECT COUNT(*) FROM location";
        // The pooled statement is acquired when count() is called and released in the callable's
        // finalize override, not after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                // Runs on each subscription, so one returned Single queries again every time; the
                // cursor is closed in finally even if reading throws.
                final Cursor _cursor = DBUtil.query(LocationDaoImpl.this.__db, _statement, false, null);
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
                    // COUNT(*) yields exactly one row, so this fires only if the cursor has no row
                    // or the value is NULL, and the Single then fails with
                    // EmptyResultSetException.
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
    public Completable insert(final LocationEntity item) {
        // fromCallable defers the work until subscription, so calling insert without subscribing
        // writes nothing.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // A conflicting row is ignored by INSERT OR IGNORE, and the Completable still
                    // completes.
                    __insertionAdapterOfLocationEntity.insert(item);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable insertAll(final Collection<LocationEntity> items) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    // All items share one transaction: if an exception is thrown part-way,
                    // setTransactionSuccessful is never reached and endTransaction rolls back
                    // every row inserted so far.
                    __insertionAdapterOfLocationEntity.insert(items);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<Integer> deleteLocations(final Collection<LocationEntity> items) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the delete once per entity and sums the affected rows,
                    // so an entity with no matching timestamp adds 0 and an empty collection
                    // returns 0.
                    final int _total = __deletionAdapterOfLocationEntity.handleMultiple(items);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Single<List<LocationEntity>> loadBefore(final int limit, final Instant before) {
        // Uses the same WHERE and LIMIT as the markUploaded subquery.
        final String _sql = "SELECT * FROM location WHERE timestamp <= ? LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        final String _tmp;
        // Arguments are bound when loadBefore is called, not when the Single is subscribed. A null
        // before binds NULL, and comparing with NULL matches no rows.
        _tmp = InstantConverter.toString(before);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        return RxRoom.createSingle(new Callable<List<LocationEntity>>() {
            @Override
            @Nullable
            public List<LocationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(LocationDaoImpl.this.__db, _statement, false, null);
                try {
                    // Columns are found by name because SELECT * leaves their order to the table
                    // definition; a missing column throws.
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfHorizontalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "horizontalAccuracy");
                    final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
                    final int _cursorIndexOfVerticalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracy");
                    final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfSpeedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "speedAccuracy");
                    final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
                    final int _cursorIndexOfBearingAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "bearingAccuracy");
                    final int _cursorIndexOfRecordedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedAt");
                    final int _cursorIndexOfMocked = CursorUtil.getColumnIndexOrThrow(_cursor, "mocked");
                    final int _cursorIndexOfRecordedInForeground = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedInForeground");
                    final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
                    // getCount() only pre-sizes the list; a query with no rows returns an empty
                    // list rather than an error.
                    final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Instant _tmpTimestamp;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfTimestamp);
                        }
                        _tmpTimestamp = InstantConverter.fromString(_tmp_1);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        final float _tmpHorizontalAccuracy;
                        _tmpHorizontalAccuracy = _cursor.getFloat(_cursorIndexOfHorizontalAccuracy);
                        final double _tmpAltitude;
                        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
                        final float _tmpVerticalAccuracy;
                        _tmpVerticalAccuracy = _cursor.getFloat(_cursorIndexOfVerticalAccuracy);
                        final float _tmpSpeed;
                        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
                        final float _tmpSpeedAccuracy;
                        _tmpSpeedAccuracy = _cursor.getFloat(_cursorIndexOfSpeedAccuracy);
                        final float _tmpBearing;
                        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
                        final float _tmpBearingAccuracy;
                        _tmpBearingAccuracy = _cursor.getFloat(_cursorIndexOfBearingAccuracy);
                        final Instant _tmpRecordedAt;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfRecordedAt)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfRecordedAt);
                        }
                        _tmpRecordedAt = InstantConverter.fromString(_tmp_2);
                        final boolean _tmpMocked;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfMocked);
                        // Any non-zero integer reads as true.
                        _tmpMocked = _tmp_3 != 0;
                        final boolean _tmpRecordedInForeground;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfRecordedInForeground);
                        _tmpRecordedInForeground = _tmp_4 != 0;
                        final LocationEntity _item;
                        // The constructor takes 13 values; upload is not among them and is applied
                        // afterwards through setSynced.
                        _item = new LocationEntity(_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpHorizontalAccuracy,_tmpAltitude,_tmpVerticalAccuracy,_tmpSpeed,_tmpSpeedAccuracy,_tmpBearing,_tmpBearingAccuracy,_tmpRecordedAt,_tmpMocked,_tmpRecordedInForeground);
                        final boolean _tmpUpload;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfUpload);
                        _tmpUpload = _tmp_5 != 0;
                        _item.setSynced(_tmpUpload);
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
    public Single<Integer> markUploaded(final int limit, final Instant before) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() throws Exception {
                // Each call binds fresh values to the shared statement. The outer finally releases
                // it once the transaction block exits, whether the update succeeded or threw, so
                // the next caller can use it.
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
                _stmt.bindLong(_argIndex, limit);
                try {
                    __db.beginTransaction();
                    try {
                        // executeUpdateDelete returns the rows the UPDATE matched, at most limit,
                        // which includes rows whose upload was already 1.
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
    public Single<List<LocationEntity>> loadUnuploaded() {
        // Columns are aliased in a fixed order, so the cursor is read by positions 0 to 13 instead
        // of by name. Reordering this select list means changing every index below. Only rows
        // whose upload flag is 1 are returned.
        final String _sql = "SELECT `location`.`timestamp` AS `timestamp`, `location`.`latitude` AS `latitude`, `location`.`longitude` AS `longitude`, `location`.`horizontalAccuracy` AS `horizontalAccuracy`, `location`.`altitude` AS `altitude`, `location`.`verticalAccuracy` AS `verticalAccuracy`, `location`.`speed` AS `speed`, `location`.`speedAccuracy` AS `speedAccuracy`, `location`.`bearing` AS `bearing`, `location`.`bearingAccuracy` AS `bearingAccuracy`, `location`.`recordedAt` AS `recordedAt`, `location`.`mocked` AS `mocked`, `location`.`recordedInForeground` AS `recordedInForeground`, `location`.`upload` AS `upload` FROM location WHERE upload = 1";
        // Zero arguments, since the query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<LocationEntity>>() {
            @Override
            @Nullable
            public List<LocationEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(LocationDaoImpl.this.__db, _statement, false, null);
                try {
                    final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Instant _tmpTimestamp;
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        // Position 0 is timestamp; a NULL value reaches
                        // InstantConverter.fromString as null.
                        _tmpTimestamp = InstantConverter.fromString(_tmp);
                        final double _tmpLatitude;
                        _tmpLatitude = _cursor.getDouble(1);
                        final double _tmpLongitude;
                        _tmpLongitude = _cursor.getDouble(2);
                        final float _tmpHorizontalAccuracy;
                        _tmpHorizontalAccuracy = _cursor.getFloat(3);
                        final double _tmpAltitude;
                        _tmpAltitude = _cursor.getDouble(4);
                        final float _tmpVerticalAccuracy;
                        _tmpVerticalAccuracy = _cursor.getFloat(5);
                        final float _tmpSpeed;
                        _tmpSpeed = _cursor.getFloat(6);
                        final float _tmpSpeedAccuracy;
                        _tmpSpeedAccuracy = _cursor.getFloat(7);
                        final float _tmpBearing;
                        _tmpBearing = _cursor.getFloat(8);
                        final float _tmpBearingAccuracy;
                        _tmpBearingAccuracy = _cursor.getFloat(9);
                        final Instant _tmpRecordedAt;
                        final String _tmp_1;
                        if (_cursor.isNull(10)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(10);
                        }
                        _tmpRecordedAt = InstantConverter.fromString(_tmp_1);
                        final boolean _tmpMocked;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(11);
                        _tmpMocked = _tmp_2 != 0;
                        final boolean _tmpRecordedInForeground;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(12);
                        _tmpRecordedInForeground = _tmp_3 != 0;
                        final LocationEntity _item;
                        _item = new LocationEntity(_tmpTimestamp,_tmpLatitude,_tmpLongitude,_tmpHorizontalAccuracy,_tmpAltitude,_tmpVerticalAccuracy,_tmpSpeed,_tmpSpeedAccuracy,_tmpBearing,_tmpBearingAccuracy,_tmpRecordedAt,_tmpMocked,_tmpRecordedInForeground);
                        final boolean _tmpUpload;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(13);
                        _tmpUpload = _tmp_4 != 0;
                        // Position 13 is upload; 0 maps to false and any other value to true.
                        _item.setSynced(_tmpUpload);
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

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Returns the shared empty raw list, so this DAO lists no provided type converters.
        return Collections.EMPTY_LIST;
    }
}
