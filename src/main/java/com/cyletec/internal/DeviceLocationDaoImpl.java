/*
 * Stores and reads cached device locations in the device_location table through Room's low-level
 * APIs. Writes go through a shared insertion adapter or one of two shared precompiled DELETE
 * statements, each run inside a database transaction. Reads build a pooled query and map each
 * cursor row back to a DeviceLocation2 by fixed column index. Timestamps pass through
 * InstantConverter as strings both ways, so ordering and the cut-off comparison work on that
 * stored string form. Every operation returns a Completable, Single or Maybe whose callable
 * touches the database only when subscribed.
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

/**
 * Data access object for dealing with the local device location {@link DeviceLocation2}
 * cache.
 */
public final class DeviceLocationDaoImpl implements DeviceLocationDao {
    /**
     * Used for every transaction and query; each callable below runs against it only on
     * subscription.
     */
    private final RoomDatabase database;
    /**
     * Binds one DeviceLocation2 to the ten placeholders of its INSERT statement.
     */
    private final EntityInsertionAdapter<DeviceLocation2> insertionAdapter;
    /**
     * Shared statements are compiled once and reused, so each acquire must be paired with a
     * release in a finally block.
     */
    private final SharedSQLiteStatement deleteOlderThanStatement;
    private final SharedSQLiteStatement clearStatement;

    public DeviceLocationDaoImpl(@NonNull RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<DeviceLocation2>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE means a row that conflicts on a key or unique constraint replaces the
                // stored row instead of failing the insert.
                return "INSERT OR REPLACE INTO `device_location` (`timestamp`,`horizontalAccuracy`,`altitude`,`verticalAccuracy`,`speed`,`speedAccuracy`,`bearing`,`bearingAccuracy`,`coordinate_lat`,`coordinate_lon`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, DeviceLocation2 location) {
                // Placeholder indexes are 1-based and follow the column list in createQuery; a
                // null timestamp is stored as SQL NULL.
                String timestamp = InstantConverter.toString(location.getTimestamp());
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, timestamp);
                }
                // Indexes 2 to 8 must stay in the same order as the INSERT columns, or values land
                // in the wrong columns.
                statement.bindDouble(2, location.getHorizontalAccuracy());
                statement.bindDouble(3, location.getAltitude());
                statement.bindDouble(4, location.getVerticalAccuracy());
                statement.bindDouble(5, location.getSpeed());
                statement.bindDouble(6, location.getSpeedAccuracy());
                statement.bindDouble(7, location.getBearing());
                statement.bindDouble(8, location.getBearingAccuracy());
                // The coordinate is flattened into coordinate_lat and coordinate_lon, so
                // getCoordinate must not return null here.
                GeoPosition position = location.getCoordinate();
                statement.bindDouble(9, position.getLat());
                statement.bindDouble(10, position.getLon());
            }
        };
        this.deleteOlderThanStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The bound is inclusive: a row whose timestamp string equals the bound is deleted
                // too.
                return "DELETE FROM device_location WHERE timestamp <= ?";
            }
        };
        this.clearStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM device_location";
            }
        };
    }

    @Override
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                // Release sits in the outer finally, so the statement is handed back even if the
                // transaction fails.
                SupportSQLiteStatement statement = clearStatement.acquire();
                try {
                    // Without setTransactionSuccessful, endTransaction rolls the delete back; an
                    // exception from executeUpdateDelete therefore leaves the table unchanged.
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
    public Single<List<DeviceLocation2>> getAll() {
        // Column indexes used below come from this SELECT order: lat is 0, lon is 1, timestamp is
        // 2, then the accuracy, altitude, speed and bearing fields are 3 to 9. The trailing 0 is
        // the number of bind arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `coordinate_lat`, `coordinate_lon`, `device_location`.`timestamp` AS `timestamp`, `device_location`.`horizontalAccuracy` AS `horizontalAccuracy`, `device_location`.`altitude` AS `altitude`, `device_location`.`verticalAccuracy` AS `verticalAccuracy`, `device_location`.`speed` AS `speed`, `device_location`.`speedAccuracy` AS `speedAccuracy`, `device_location`.`bearing` AS `bearing`, `device_location`.`bearingAccuracy` AS `bearingAccuracy` FROM device_location ORDER BY timestamp ASC",
                0);
        return RxRoom.createSingle(new Callable<List<DeviceLocation2>>() {
            @Override
            @Nullable
            public List<DeviceLocation2> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                ArrayList<DeviceLocation2> list;
                try {
                    // Pre-sizing to the row count avoids growing the list while rows are read.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL timestamp column is passed to the converter as null instead of
                        // being read as a string.
                        Instant timestamp = InstantConverter.fromString(cursor.isNull(2) ? null : cursor.getString(2));
                        float horizontalAccuracy = cursor.getFloat(3);
                        double altitude = cursor.getDouble(4);
                        float verticalAccuracy = cursor.getFloat(5);
                        float speed = cursor.getFloat(6);
                        float speedAccuracy = cursor.getFloat(7);
                        float bearing = cursor.getFloat(8);
                        float bearingAccuracy = cursor.getFloat(9);
                        double lat = cursor.getDouble(0);
                        double lon = cursor.getDouble(1);
                        GeoPosition position = new GeoPosition(lat, lon);
                        // The constructor takes the position second, unlike the column order, so
                        // the values are placed by name rather than by index.
                        list.add(new DeviceLocation2(timestamp, position, horizontalAccuracy, altitude,
                                verticalAccuracy, speed, speedAccuracy, bearing, bearingAccuracy));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            // The pooled query is returned only when this callable is finalized, so repeated
            // subscriptions to the same Single reuse one query object.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * No type converters are declared because InstantConverter is called directly in bind and read
     * code.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable insert(DeviceLocation2 location) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                // Even a single-row insert runs in a transaction, so a failed bind or insert
                // leaves no partial row.
                database.beginTransaction();
                try {
                    insertionAdapter.insert(location);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Completable deleteOlderThan(final Instant earliest) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                SupportSQLiteStatement statement = deleteOlderThanStatement.acquire();
                // Uses the same string form as insert, so the comparison matches how timestamps
                // are stored.
                String timestamp = InstantConverter.toString(earliest);
                if (timestamp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, timestamp);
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
                    deleteOlderThanStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Maybe<DeviceLocation2> getLatest() {
        // DESC with LIMIT 1 picks the greatest timestamp string, i.e. the newest row by stored
        // text.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT `coordinate_lat`, `coordinate_lon`, `device_location`.`timestamp` AS `timestamp`, `device_location`.`horizontalAccuracy` AS `horizontalAccuracy`, `device_location`.`altitude` AS `altitude`, `device_location`.`verticalAccuracy` AS `verticalAccuracy`, `device_location`.`speed` AS `speed`, `device_location`.`speedAccuracy` AS `speedAccuracy`, `device_location`.`bearing` AS `bearing`, `device_location`.`bearingAccuracy` AS `bearingAccuracy` FROM device_location ORDER BY timestamp DESC LIMIT 1",
                0);
        // A null return from the callable makes the Maybe complete empty, which is the result for
        // an empty table.
        return Maybe.fromCallable(new Callable<DeviceLocation2>() {
            @Override
            @Nullable
            public DeviceLocation2 call() {
                DeviceLocation2 location = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // With no rows moveToFirst returns false and location stays null.
                    if (cursor.moveToFirst()) {
                        Instant timestamp = InstantConverter.fromString(cursor.isNull(2) ? null : cursor.getString(2));
                        float horizontalAccuracy = cursor.getFloat(3);
                        double altitude = cursor.getDouble(4);
                        float verticalAccuracy = cursor.getFloat(5);
                        float speed = cursor.getFloat(6);
                        float speedAccuracy = cursor.getFloat(7);
                        float bearing = cursor.getFloat(8);
                        float bearingAccuracy = cursor.getFloat(9);
                        double lat = cursor.getDouble(0);
                        double lon = cursor.getDouble(1);
                        GeoPosition position = new GeoPosition(lat, lon);
                        location = new DeviceLocation2(timestamp, position, horizontalAccuracy, altitude,
                                verticalAccuracy, speed, speedAccuracy, bearing, bearingAccuracy);
                    }
                } finally {
                    cursor.close();
                }
                return location;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }
}
