/*
 * Room access to monitor_state rows staged for upload: rows are inserted with conflicting ones
 * dropped, up to a limit of those at or before a cutoff are flagged upload = 1, and flagged rows
 * are read and later deleted.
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
public interface MonitorStateDao {

    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertMonitorState(MonitorState monitorState);

    @Query("SELECT * FROM monitor_state WHERE upload = 1")
    Single<List<MonitorState>> getUploadPending();

    /**
     * The subquery limits the timestamps picked, but every row sharing a picked timestamp is
     * flagged, so the returned count can exceed limit.
     */
    @CheckResult
    @Query("UPDATE monitor_state SET upload = 1 WHERE timestamp IN " +
            "(SELECT timestamp FROM monitor_state WHERE timestamp <= :beforeTime LIMIT :limit)")
    Single<Integer> markMonitorStatesUploaded(int limit, Instant beforeTime);

    @Query("SELECT COUNT(*) FROM monitor_state")
    Single<Integer> count();

    @CheckResult
    @Delete
    Single<Integer> deleteMonitorStates(Collection<MonitorState> monitorStates);

    @Query("SELECT * FROM monitor_state WHERE timestamp <= :beforeTime LIMIT :limit")
    Single<List<MonitorState>> getOldestMonitorStates(int limit, Instant beforeTime);
}
