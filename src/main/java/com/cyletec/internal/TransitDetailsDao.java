package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.util.List;

/**
 * Provides access to {@link TransitDetailsEntity}.
 */
@Dao
public interface TransitDetailsDao {
    /**
     * Returns the {@link TransitDetailsEntity} of the provided leg or empty {@link Maybe} otherwise.
     *
     * @param legId transit leg identifier
     */
    @Query("SELECT * FROM transit_details WHERE legId = :legId LIMIT 1")
    Maybe<TransitDetailsEntity> findByLegId(String legId);

    /**
     * Inserts the entity, or overwrites the existing row with the same primary key.
     */
    @CheckResult
    @Upsert
    Completable upsert(TransitDetailsEntity entity);

    /**
     * Applies the same insert-or-overwrite rule to each entity in the list.
     */
    @CheckResult
    @Upsert
    Completable upsertAll(List<TransitDetailsEntity> entities);
}
