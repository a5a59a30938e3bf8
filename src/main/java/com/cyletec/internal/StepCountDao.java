/*
 * Room access to raw step counts and step sessions; StepCountDaoImpl runs each call when its Rx
 * result is subscribed.
 */
package com.cyletec.internal;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Step-count sensor readings and the step sessions built from them, in the monitoring database.
 */
public interface StepCountDao {
    Completable insertStepCount(StepCountEntity stepCount);

    Single<Integer> deleteRecords(List<StepRecord> records);

    Completable deleteStepCounts(List<StepCountEntity> stepCounts);

    Single<Integer> countStepCounts();

    Single<Integer> countRecords();

    Completable insertRecords(List<StepRecord> records);

    Single<List<StepCountEntity>> getAllStepCounts();

    Completable deleteAllStepCounts();

    /**
     * Flags sessions ending at or before `before` as uploaded and returns the rows changed, which
     * can exceed limit.
     */
    Single<Integer> markUploaded(int limit, Instant before);

    Single<List<StepRecord>> getPendingUploads();

    Single<List<StepRecord>> getRecordsBefore(int limit, Instant before);

}
