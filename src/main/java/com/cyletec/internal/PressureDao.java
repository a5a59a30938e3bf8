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

/**
 * Room DAO for the pressure table.
 */
@Dao
public interface PressureDao {

    /**
     * Inserts an entity into the database, ignoring conflicts.
     *
     * @param entity the entity to be inserted.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insert4(PressureReading entity);

    /**
     * Lists all entities stored in this local database table whose upload flag is set.
     *
     * @return list of entities as wrapped as {@link Single}
     */
    @Query("SELECT * FROM pressure WHERE upload = 1")
    Single<List<PressureReading>> getUnuploaded();

    /**
     * Lists a limited number of entities up to the given instant stored in this local database table.
     *
     * @param limit      maximum number of entries to return.
     * @param beforeTime limit the returned entries by this instant (inclusive).
     * @return Single with list of pressure entries as wrapped as {@link Single}.
     */
    @Query("SELECT * FROM pressure WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<PressureReading>> getBefore(int limit, Instant beforeTime);

    /**
     * Sets the upload flag on a limited number of entries up to the given instant.
     *
     * @param limit      maximum number of entries to mark.
     * @param beforeTime limit the marked entries by this instant (inclusive).
     * @return Single with the number of updated entries
     */
    @CheckResult
    @Query("UPDATE pressure SET upload = 1 WHERE timestamp IN (SELECT timestamp FROM pressure WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markUploaded(int limit, Instant beforeTime);

    /**
     * Deletes the given list of collected pressure data from the local database.
     *
     * @param data entities to be deleted.
     * @return Single with the number of deleted entries
     */
    @CheckResult
    @Delete
    Single<Integer> delete(final Collection<PressureReading> data);

    /**
     * Counts every row, whether or not its upload flag is set.
     */
    @Query("SELECT COUNT(*) FROM pressure")
    Single<Integer> count();
}
