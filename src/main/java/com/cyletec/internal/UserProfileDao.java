/*
 * Room DAO for the single stored user profile and its sync marker in the synced table. insert
 * replaces on conflict, and markSynced upserts the 'user_profile' row with a timestamp.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;

@Dao
public interface UserProfileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    @CheckResult
    Completable insert(UserProfile3 profile);

    /**
     * Emits true until markSynced has written a 'user_profile' row.
     */
    @Query("SELECT NOT EXISTS(SELECT * FROM synced WHERE data = 'user_profile')")
	Single<Boolean> isNotSynced();

	@Query("INSERT OR REPLACE INTO synced (data, timestamp) VALUES('user_profile', :timestamp)")
	@CheckResult
	Completable markSynced(Instant timestamp);

	/**
	 * Returns an arbitrary single row and completes empty when the table has no rows.
	 */
	@Query("SELECT * FROM user_profile LIMIT 1")
    Maybe<UserProfile3> getProfile();
}
