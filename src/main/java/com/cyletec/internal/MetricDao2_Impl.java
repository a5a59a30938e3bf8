/*
 * A Room-style DAO over the metric table that stores the Metric payload as JSON text through a
 * JsonTypeConverter fetched lazily from the database, and the creation time as text through
 * InstantConverter. Reads are RxJava Singles built with RxRoom over pooled RoomSQLiteQuery
 * objects. Writes are Completables or Singles that run their prepared statement inside a database
 * transaction only when subscribed. Rows come in through insertAll or insertMetric, get their
 * upload flag set to 1 by markUploaded, are read back by getUnuploaded or counted, and are removed
 * by deleteUploaded.
 */
package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.EmptyResultSetException;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public final class MetricDao2_Impl implements MetricDao {
    /**
     * Stays null until first use, when getMetricValueConverter fills it from the database's
     * registered converters.
     */
    private JsonTypeConverter metricValueConverter;
    private final RoomDatabase database;
    private final EntityInsertionAdapter<MetricEntity> insertionAdapterOfMetric;
    /**
     * Shared statements are compiled once and reused, and each caller must acquire one and later
     * release it, as the write methods do in finally blocks.
     */
    private final SharedSQLiteStatement insertMetricStatement;
    private final SharedSQLiteStatement markUploadedStatement;
    private final SharedSQLiteStatement deleteUploadedStatement;

    public MetricDao2_Impl(@NonNull RoomDatabase database) {
        this.database = database;
        this.insertionAdapterOfMetric = new EntityInsertionAdapter<MetricEntity>(database) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif turns a bound id of 0 into NULL, so an entity whose id is 0 is inserted
                // with NULL in the id column instead of 0.
                return "INSERT OR ABORT INTO `metric` (`id`,`value`,`upload`,`createdAt`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(@NonNull SupportSQLiteStatement statement, MetricEntity entity) {
                statement.bindLong(1, entity.getId());
                // A null JSON string from the converter is stored as SQL NULL, and createdAt below
                // follows the same null-to-bindNull pattern.
                String value = getMetricValueConverter().toJson(entity.getValue());
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
                // The upload column receives 1 or 0 from isEnabled().
                statement.bindLong(3, entity.isEnabled() ? 1 : 0);
                String createdAt = InstantConverter.toString(entity.getCreatedAt());
                if (createdAt == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, createdAt);
                }
            }
        };
        this.insertMetricStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // Only value is supplied and upload is fixed at 0, so the other columns take
                // whatever the table defines for omitted columns.
                return "INSERT INTO metric (value, upload) VALUES (?, 0) ";
            }
        };
        this.markUploadedStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                // The subquery picks at most limit createdAt values no later than the bound time,
                // oldest first, and every row whose createdAt equals one of them is updated. For
                // example, with createdAt values t1 < t2 < t3, all <= until, and limit 2, the rows
                // at t1 and t2 get upload = 1.
                return "UPDATE metric SET upload = 1 WHERE createdAt IN (SELECT createdAt FROM metric WHERE createdAt <= ? ORDER BY createdAt ASC LIMIT ?)";
            }
        };
        this.deleteUploadedStatement = new SharedSQLiteStatement(database) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM metric WHERE upload = 1";
            }
        };
    }

    @Override
    public Single<List<MetricEntity>> getAll() {
        // The query has no bind arguments, so the pooled query is acquired with 0 parameters.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT `metric`.`id` AS `id`, `metric`.`value` AS `value`, `metric`.`upload` AS `upload`, `metric`.`createdAt` AS `createdAt` FROM metric",
                0);
        return RxRoom.createSingle(new Callable<List<MetricEntity>>() {
            @Override
            @Nullable
            public List<MetricEntity> call() {
                // Cursor column order follows the SELECT list: 0 is id, 1 is value, 2 is upload
                // and 3 is createdAt.
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    List<MetricEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String value = cursor.isNull(1) ? null : cursor.getString(1);
                        Metric metric = getMetricValueConverter().fromJson(value);
                        boolean upload = cursor.getInt(2) != 0;
                        Instant createdAt = InstantConverter.fromString(cursor.isNull(3) ? null : cursor.getString(3));
                        MetricEntity entity = new MetricEntity(metric, createdAt, upload);
                        // The id is not a constructor argument, so it is set after construction
                        // from column 0.
                        entity.setId(cursor.getInt(0));
                        result.add(entity);
                    }
                    return result;
                } finally {
                    // The cursor is closed in finally, so a converter failure mid-loop still frees
                    // it.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * The method is synchronized so that concurrent first calls from different threads fetch and
     * store the converter once.
     */
    private synchronized JsonTypeConverter getMetricValueConverter() {
        if (metricValueConverter == null) {
            metricValueConverter = database.getTypeConverter(JsonTypeConverter.class);
        }
        return metricValueConverter;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The database must have a JsonTypeConverter registered before this DAO is used.
        return Arrays.asList(new Class<?>[]{JsonTypeConverter.class});
    }

    @Override
    public Completable insertAll(final MetricEntity... metrics) {
        // fromCallable defers the work until subscription, so nothing is written when insertAll is
        // only called.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                // One transaction covers all entities: if any insert aborts on a constraint, the
                // exception skips setTransactionSuccessful and endTransaction rolls back the
                // earlier rows too.
                database.beginTransaction();
                try {
                    insertionAdapterOfMetric.insert(metrics);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
        });
    }

    @Override
    public Single<Integer> countAll() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM metric", 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() {
                // COUNT(*) always yields one row, so an empty table returns 0, and the
                // EmptyResultSetException branch fires only if the cursor has no row or a NULL
                // value.
                Integer count = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                    }
                    if (count == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return count;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Single<Integer> countUnuploaded() {
        // Counts rows whose upload flag is 1, which is the same set that getUnuploaded reads and
        // deleteUploaded removes.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM metric WHERE upload = 1", 0);
        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() {
                Integer count = null;
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    if (cursor.moveToFirst() && !cursor.isNull(0)) {
                        count = cursor.getInt(0);
                    }
                    if (count == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
                    }
                } finally {
                    cursor.close();
                }
                return count;
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Completable deleteUploaded() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                // The statement is released in the outer finally, even when the transaction
                // throws.
                SupportSQLiteStatement statement = deleteUploadedStatement.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // Removes every row whose upload flag is 1, such as those marked by
                        // markUploaded.
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteUploadedStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Completable insertMetric(final Metric metric) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            @Nullable
            public Void call() {
                SupportSQLiteStatement statement = insertMetricStatement.acquire();
                // The Metric is converted to JSON before the transaction starts, and a null result
                // is stored as SQL NULL.
                String value = getMetricValueConverter().toJson(metric);
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    database.beginTransaction();
                    try {
                        statement.executeInsert();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    insertMetricStatement.release(statement);
                }
                return null;
            }
        });
    }

    @Override
    public Single<Integer> markUploaded(final int limit, final Instant until) {
        // Single.fromCallable makes the Single emit the number of rows updated, which can be 0.
        return Single.fromCallable(new Callable<Integer>() {
            @Override
            @Nullable
            public Integer call() {
                SupportSQLiteStatement statement = markUploadedStatement.acquire();
                String untilValue = InstantConverter.toString(until);
                // A null until is bound as NULL, and createdAt <= NULL is never true in SQL, so no
                // row is updated.
                if (untilValue == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, untilValue);
                }
                // limit bounds the number of distinct createdAt values chosen, not directly the
                // number of rows updated.
                statement.bindLong(2, limit);
                Integer updated;
                try {
                    database.beginTransaction();
                    try {
                        updated = statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    markUploadedStatement.release(statement);
                }
                return updated;
            }
        });
    }

    @Override
    public Single<List<Metric2>> getUnuploaded() {
        // Returns rows whose upload flag is 1, with column 0 as value and column 1 as createdAt.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT value, createdAt FROM metric WHERE upload = 1", 0);
        return RxRoom.createSingle(new Callable<List<Metric2>>() {
            @Override
            @Nullable
            public List<Metric2> call() {
                Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    List<Metric2> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String value = cursor.isNull(0) ? null : cursor.getString(0);
                        Metric metric = getMetricValueConverter().fromJson(value);
                        Instant createdAt = InstantConverter.fromString(cursor.isNull(1) ? null : cursor.getString(1));
                        // Metric2 pairs the decoded payload with its creation time, and the id and
                        // flag are not read.
                        result.add(new Metric2(metric, createdAt));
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
