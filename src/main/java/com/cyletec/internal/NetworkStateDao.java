/*
 * Room access to network_state rows staged for upload: inserts ignore conflicting rows, rows at or
 * before a cutoff are flagged upload = 1 up to a limit, then flagged rows are read and deleted.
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
public interface NetworkStateDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    @CheckResult
    Completable insertNetworkState(NetworkStateEntity networkStateEntity);

    @Query("SELECT * FROM network_state WHERE upload = 1")
    Single<List<NetworkStateEntity>> getNetworkUploadPending();

    @Query("SELECT * FROM network_state WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<NetworkStateEntity>> getNetworkStatesBefore(final int limit, final Instant beforeTime);

    @Delete
    @CheckResult
    Single<Integer> deleteNetworkStates(final Collection<NetworkStateEntity> states);

    /**
     * Rows are matched by timestamp value, so all rows sharing a chosen timestamp are flagged and
     * the count returned can exceed limit.
     */
    @Query("UPDATE network_state SET upload = 1 WHERE timestamp IN " +
            "(SELECT timestamp FROM network_state WHERE timestamp <= :beforeTime LIMIT :limit)")
    @CheckResult
    Single<Integer> markNetworkStatesUploaded(final int limit, final Instant beforeTime);
}
