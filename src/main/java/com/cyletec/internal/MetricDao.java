package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.TypeConverters;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Data Access Object for the metric entities.
 */
@Dao
public interface MetricDao {
    /**
     * Inserts the metric passed as argument into the database.
     *
     * @param metric to be inserted
     * @return completion or error when insertion fails
     */
    @CheckResult
    @Query("INSERT INTO metric (value, upload) VALUES (:metric, 0) ")
    @TypeConverters(JsonTypeConverter.class)
    Completable insertMetric(Metric metric);

    /**
     * Inserts all metric into the database.
     *
     * @param metrics to be inserted
     * @return completion or error when insertion fails
     */
    @CheckResult
    @Insert
    Completable insertAll(MetricEntity... metrics);

    /**
     * Gets all metric with upload set 1.
     *
     * @return A Single holding the matched metrics.
     */
    @Query("SELECT value, createdAt FROM metric WHERE upload = 1")
    @TypeConverters(JsonTypeConverter.class)
    Single<List<Metric2>> getUnuploaded();

    /**
     * Sets the upload field to 1 for the oldest metrics created at or before the given timestamp.
     *
     * @param limit    the maximum number of metrics to mark.
     * @param beforeTime latest creation timestamp to consider (inclusive)
     * @return number of updated metrics
     */
    @CheckResult
    @Query("UPDATE metric"
            + " SET upload = 1"
            + " WHERE createdAt IN"
            + " (SELECT createdAt FROM metric"
            + " WHERE createdAt <= :beforeTime"
            + " ORDER BY createdAt ASC"
            + " LIMIT :limit)")
    Single<Integer> markUploaded(int limit, Instant beforeTime);

    /**
     * Counts all metric in the database.
     *
     * @return number Single holding the number of metrics
     */
    @Query("SELECT COUNT(*) FROM metric")
    Single<Integer> countAll();

    /**
     * Counts the metrics with upload set to 1.
     *
     * @return number Single holding the number of matched metrics
     */
    @Query("SELECT COUNT(*) FROM metric WHERE upload = 1")
    Single<Integer> countUnuploaded();

    /**
     * Deletes all metrics with upload set to 1.
     *
     * @return a Completable
     */
    @CheckResult
    @Query("DELETE FROM metric WHERE upload = 1")
    Completable deleteUploaded();

    /**
     * Gets all metrics.
     *
     * @return A Single holding the metrics.
     */
    @Query("SELECT * FROM metric")
    Single<List<MetricEntity>> getAll();
}
