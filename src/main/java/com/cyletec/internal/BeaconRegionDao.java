/*
 * Room data access for beacon regions, station beacons and a cached ETag for the station beacon
 * list. The ETag is kept in the synced table under a fixed data key with a validity time, so a
 * sync can check hasFreshBeaconsEtag against its own now before refetching.
 */
package com.cyletec.internal;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

@Dao
public interface BeaconRegionDao {

    /**
     * Rows that conflict with existing station beacons are skipped, not replaced.
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertStationBeacons(List<StationBeacon> stationBeacons);

    @Query("SELECT hash FROM synced WHERE data = 'station_beacons_etag' LIMIT 1")
    Maybe<String> getBeaconsEtag();

    @CheckResult
    @Query("INSERT OR REPLACE INTO synced (data, hash, timestamp) VALUES" +
        " ('station_beacons_etag', :etag, :validUntil)")
    Completable saveBeaconsEtag(String etag, Instant validUntil);

    /**
     * The comparison is strict, so a stored time equal to now counts as stale.
     */
    @Query("SELECT EXISTS(SELECT * FROM synced WHERE data = 'station_beacons_etag' AND " +
        "timestamp > :now)")
    Single<Boolean> hasFreshBeaconsEtag(Instant now);

    @CheckResult
    @Upsert
    Completable upsertBeaconRegions(List<BeaconRegion> beaconRegions);

    @Query("SELECT * FROM beacon_region")
    Flowable<List<BeaconRegion>> getBeaconRegions();

    /**
     * An empty id2 or id3 in a row acts as a wildcard: (A,5,7) matches rows (A,5,7), (A,5,'') and
     * (A,'',''); with no ORDER BY, which of them LIMIT 1 returns is unspecified.
     */
    @Query(
        "SELECT * FROM station_beacon WHERE id1 = :id1 AND (id2 = :id2 OR id2 = '') AND " +
            "(id3 = :id3 OR id3" +
            " = '') LIMIT 1")
    Maybe<StationBeacon> findStationBeacon(String id1,
        String id2,
        String id3);

    default Maybe<StationBeacon> findBeacon(BeaconIdentifier id) {
        return findStationBeacon(id.getPrimaryId(), id.getSecondaryId(),
            id.getTertiaryId());
    }

    @CheckResult
    @Query("DELETE FROM station_beacon")
    Completable deleteStationBeacons();

    /**
     * Only strictly older rows go; a region whose timestamp equals instant stays.
     */
    @CheckResult
    @Query("DELETE FROM beacon_region WHERE timestamp < :instant")
    Completable deleteBeaconRegionsBefore(Instant instant);

    @CheckResult
    @Query("DELETE FROM beacon_region")
    Completable deleteBeaconRegions();
}
