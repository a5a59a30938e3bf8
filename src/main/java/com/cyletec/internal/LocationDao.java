/*
 * Room DAO for the location table: inserts rows, deletes batches, counts rows, pages them by
 * timestamp, and reads or sets their upload flag.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Collection;
import java.util.List;

@Dao
public interface LocationDao {

    /**
     * IGNORE skips a row that conflicts with an existing key instead of failing the Completable.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @CheckResult
    Completable insert(LocationEntity locationEntity);

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @CheckResult
    Completable insertAll(Collection<LocationEntity> locationEntities);

    @Delete
    @CheckResult
    Single<Integer> deleteLocations(Collection<LocationEntity> locationEntities);

    @Query("SELECT * FROM location WHERE upload = 1")
    Single<List<LocationEntity>> loadUnuploaded();

    /**
     * There is no ORDER BY, so SQLite decides which matching rows fill the limit.
     */
    @Query("SELECT * FROM location WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<LocationEntity>> loadBefore(int limit, Instant beforeTime);

    @Query("SELECT COUNT(*) FROM location")
    Single<Integer> count();

    /**
     * The LIMIT sits in a subquery because default SQLite builds accept no LIMIT on UPDATE; the
     * Single yields the number of rows changed.
     */
    @Query(
            "UPDATE location SET upload = 1 WHERE timestamp IN "
                    + "(SELECT timestamp FROM location WHERE timestamp <= :beforeTime LIMIT "
                    + ":limit)"
    )
    @CheckResult
    Single<Integer> markUploaded(int limit, Instant beforeTime);
}
