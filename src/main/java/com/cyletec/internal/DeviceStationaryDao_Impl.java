/*
 * Data access for the device_stationary table, which holds stationary periods as start, end,
 * radius and a latitude/longitude pair. Each method returns an Rx type whose SQL runs at
 * subscription. Writes run inside a database transaction. insert opens a period,
 * closeOpenStationary sets the end time on the newest row only, and deleteBefore removes closed
 * periods up to a time. getAll and getLatest turn cursor rows back into DeviceStationary objects
 * through InstantConverter. The two shared update statements are acquired and released around each
 * use, so one compiled statement is reused.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceStationaryDao_Impl implements DeviceStationaryDao {
    private final RoomDatabase database;
    private final EntityInsertionAdapter<DeviceStationary> insertAdapter;
    private final SharedSQLiteStatement updateEndStatement;
    private final SharedSQLiteStatement deleteStatement;

    public DeviceStationaryDao_Impl(@NonNull RoomDatabase database) {
        this.database = database;
        insertAdapter = new EntityInsertionAdapter<DeviceStationary>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR REPLACE, a row whose key clashes with an existing one replaces that row
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `device_stationary` (`start`,`end`,`radius`,`coordinate_lat`,`coordinate_lon`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, DeviceStationary deviceStationary) {
                String tmp;
                // The object's timestamp goes into `start` and its stationarySince into `end`. A
                // null Instant binds SQL NULL, which marks an open period.
                tmp = InstantConverter.toString(deviceStationary.getTimestamp());
                if (tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tmp);
                }

                tmp = InstantConverter.toString(deviceStationary.getStationarySince());
                if (tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmp);
                }

                // The accuracy is stored in the `radius` column and read back later as a float.
                statement.bindDouble(3, deviceStationary.getAccuracy());

                // The coordinate is read without a null check, so every inserted object needs one.
                GeoPosition coordinate = deviceStationary.getCoordinate();
                statement.bindDouble(4, coordinate.getLat());
                statement.bindDouble(5, coordinate.getLon());
            }
        };
        updateEndStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Only the row with the greatest start is updated, and only if its end is NULL.
                // Example: if the row started at t2 (the newest) is open, it gets the end time. If
                // that row is already closed, nothing changes, even when an older row is still
                // open.
                return "UPDATE device_stationary SET `end` = ? WHERE `end` IS NULL AND start = (SELECT start FROM device_stationary"
                        + " ORDER BY start DESC LIMIT 1)";
            }
        };
        deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The comparison is between stored text values, so it only follows time order if
                // InstantConverter's strings sort chronologically. Rows with a NULL end never
                // match, so open periods are kept.
                return "DELETE FROM device_stationary WHERE `end` <= ?";
            }
        };
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The DAO needs no Room type converters; Instants are converted by hand through
        // InstantConverter.
        return Collections.emptyList();
    }

    @Override
    public Single<List<DeviceStationary>> getAll() {
        // Column order is lat 0, lon 1, start 2, end 3, radius 4. The reading code below uses
        // these fixed indices, so changing the SELECT means changing the indices too.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT `coordinate_lat`, `coordinate_lon`, `device_stationary`.`start` AS `start`, `device_stationary`.`end` AS `end`, `device_stationary`.`radius` AS `radius` FROM device_stationary",
                0);
        // The query runs on each subscription. The acquired query object is released only in
        // finalize, once the callable is garbage collected, so it stays valid for repeated
        // subscriptions.
        return RxRoom.createSingle(new Callable<List<DeviceStationary>>() {
            @Override
            @Nullable
            public List<DeviceStationary> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    int count = cursor.getCount();
                    // The list is presized to the row count; an empty table gives an empty list.
                    List<DeviceStationary> result = new ArrayList<DeviceStationary>(count);
                    while (cursor.moveToNext()) {
                        Instant timestamp1;
                        String tmp;
                        // The NULL check comes first so that an open period passes null to the
                        // converter instead of a string.
                        if (cursor.isNull(2)) {
                            tmp = null;
                        } else {
                            tmp = cursor.getString(2);
                        }
                        timestamp1 = InstantConverter.fromString(tmp);

                        Instant stationarySince1;
                        if (cursor.isNull(3)) {
                            tmp = null;
                        } else {
                            tmp = cursor.getString(3);
                        }
                        stationarySince1 = InstantConverter.fromString(tmp);

                        float radius = cursor.getFloat(4);

                        double coordinate_lat = cursor.getDouble(0);
                        double coordinate_lon = cursor.getDouble(1);
                        GeoPosition coordinate = new GeoPosition(coordinate_lat, coordinate_lon);

                        DeviceStationary item = new DeviceStationary(timestamp1, stationarySince1, coordinate, radius);

                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            // Releases the pooled query when the callable object is collected. It does not run
            // after each subscription.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Completable insert(final DeviceStationary stationary) {
        // The work is deferred until subscription, so subscribing twice inserts twice.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                database.beginTransaction();
                try {
                    insertAdapter.insert(stationary);
                    // The transaction commits only when it is marked successful. If insert throws,
                    // endTransaction rolls it back and the Completable reports the error.
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable closeOpenStationary(Instant timestamp) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                // The statement is bound before the transaction starts. The outer finally hands it
                // back to the pool even when the update or the transaction fails.
                final SupportSQLiteStatement statement = updateEndStatement.acquire();
                final String tmp = InstantConverter.toString(timestamp);
                if (tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tmp);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    updateEndStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Completable deleteBefore(Instant timestamp) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                final SupportSQLiteStatement statement = deleteStatement.acquire();
                // A null timestamp binds NULL; `end` <= NULL is never true, so nothing is deleted.
                final String tmp = InstantConverter.toString(timestamp);
                if (tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, tmp);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Maybe<DeviceStationary> getLatest() {
        // Same column layout as getAll, ordered by start descending and limited to one row, so
        // only the most recently started period is read.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT `coordinate_lat`, `coordinate_lon`, `device_stationary`.`start` AS `start`, `device_stationary`.`end` AS `end`, `device_stationary`.`radius` AS `radius` FROM device_stationary ORDER BY start DESC LIMIT 1",
                0);
        // Returning null from the callable makes the Maybe complete without a value, which is how
        // an empty table is reported.
        return Maybe.fromCallable(new Callable<DeviceStationary>() {
            @Override
            @Nullable
            public DeviceStationary call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    final DeviceStationary result;
                    // moveToFirst is false when no row exists, so the result becomes null.
                    if (cursor.moveToFirst()) {
                        Instant timestamp1;
                        String tmp;
                        if (cursor.isNull(2)) {
                            tmp = null;
                        } else {
                            tmp = cursor.getString(2);
                        }
                        timestamp1 = InstantConverter.fromString(tmp);

                        Instant stationarySince1;
                        if (cursor.isNull(3)) {
                            tmp = null;
                        } else {
                            tmp = cursor.getString(3);
                        }
                        stationarySince1 = InstantConverter.fromString(tmp);

                        float radius = cursor.getFloat(4);

                        double coordinate_lat = cursor.getDouble(0);
                        double coordinate_lon = cursor.getDouble(1);
                        GeoPosition coordinate = new GeoPosition(coordinate_lat, coordinate_lon);

                        result = new DeviceStationary(timestamp1, stationarySince1, coordinate, radius);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
