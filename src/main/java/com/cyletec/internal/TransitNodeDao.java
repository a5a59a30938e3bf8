/*
 * Room data-access interface for the transit_node table. upsert inserts new rows or replaces rows
 * with matching keys, and the queries read all rows, rows by id or rows by region.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.util.Collection;
import java.util.List;

@Dao
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public interface TransitNodeDao {

    @CheckResult
    @Upsert
    @NonNull
    Completable upsert5(@NonNull TransitNode... nodes);

    @CheckResult
    @Query("DELETE FROM transit_node")
    @NonNull
    Completable clear();

    @Query("SELECT * FROM transit_node")
    @NonNull
    Single<List<TransitNode>> getAll();

    /**
     * An empty collection matches nothing. getById below instead completes empty when no row has
     * the id.
     */
    @Query("SELECT * FROM transit_node WHERE id IN (:nodeIds)")
    @NonNull
    Single<List<TransitNode>> getByIds(@NonNull Collection<String> nodeIds);

    @Query("SELECT * FROM transit_node WHERE id = :nodeId")
    @NonNull
    Maybe<TransitNode> getById(@NonNull String nodeId);

    /**
     * Matches the region column exactly, so a shorter geohash prefix finds no nodes.
     */
    @Query("SELECT * FROM transit_node WHERE region = :geohash")
    @NonNull
    Single<List<TransitNode>> getByRegion(String geohash);
}
