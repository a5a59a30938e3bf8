package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;

import java.time.Instant;

/**
 * Room dao for DeviceActivityTransition.
 */
@Dao
public interface DeviceActivityTransitionDao {

	/**
	 * Retrieves the latest enter activity.
	 *
	 * @return a future {@link Maybe} with the latest enter activity. If no entry is available, an
	 *    empty maybe is returned.
	 */
	@Query("SELECT activity FROM device_activity_transition WHERE transition = 'TRANSITION_ENTER' "
			+ "ORDER BY timestamp DESC LIMIT 1")
	Maybe<ActivityType> getLatestEnterActivity();

	/**
	 * Retrieves the latest available {@link DeviceActivityTransition}.
	 *
	 * @return a future {@link Maybe} with the latest {@link DeviceActivityTransition}. If no entry
	 *    is available, an empty maybe is returned.
	 */
	@Query("SELECT * FROM device_activity_transition ORDER BY timestamp DESC LIMIT 1")
	Maybe<DeviceActivityTransition> getLatest();

	/**
	 * Inserts a new {@link DeviceActivityTransition} into the database.
	 *
	 * @param deviceActivityTransition The {@link DeviceActivityTransition} to be inserted.
	 * @return a future {@link Completable} that completes once the {@link DeviceActivityTransition}
	 *    has been inserted.
	 */
	@CheckResult
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	Completable insert(DeviceActivityTransition deviceActivityTransition);


  /**
   * Deletes all {@link DeviceActivityTransition}s recorded at or before the given instant.
   *
   * @param earlierThan The upper bound for the purge.
   * @return a future {@link Completable} that completes once the entries have been deleted.
   */
  @CheckResult
  @Query("DELETE FROM device_activity_transition WHERE timestamp <= :earlierThan")
  Completable deleteOlderThan(Instant earlierThan);
}
