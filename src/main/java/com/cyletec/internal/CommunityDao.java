package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Upsert;

import com.cyletec.model.domain.campaign.SubscriptionStatus;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.List;

/**
 * Upserts replace every column of a matching community, including a locally set status.
 * getLogoCursor returns a raw Cursor synchronously, so the caller owns it and must close it. Room
 * rejects such a call on the main thread unless the database allows it. The cache expiry lives in
 * the shared synced table under the fixed key community_cache_expiry. getActiveCommunities treats
 * a null activeFrom or activeTo as open-ended and includes both bounds. strftime renders both
 * sides in the same text format, so the string comparison orders them by time. updateStatus and
 * deleteAll complete even when no row is affected.
 */
@Dao
public interface CommunityDao {

    /**
     * Stores the specified communities. For any local records with the same ID all fields will be updated.
     * Otherwise, new records will be inserted.
     *
     * @param communities The communities to save.
     */
    @Upsert
    @CheckResult
    Completable upsertCommunities(List<Community2> communities);

    /**
     * Gets the specified community by id.
     *
     * @param communityId The ID of the community.
     * @return The community with the specified ID or an empty {@code Maybe} if no such community exists.
     */
    @Query("SELECT * FROM community WHERE id = :communityId LIMIT 1")
    Maybe<Community2> getCommunity(String communityId);

    /**
     * Gets all known communities, sorted by their display order.
     *
     * @return A list of communities sorted by their ancillary sort-order field.
     */
    @Query("SELECT * FROM community ORDER BY sortOrder ASC")
    Single<List<Community2>> getAllCommunities();

    /**
     * Gets a cursor over the logo and background image columns of the specified community.
     *
     * @param communityId The community ID whose images are to be retrieved.
     * @return The cursor, which is empty if no community record with the specified ID exists.
     */
    @CheckResult
    @Query("SELECT logo, logoAlternative, backgroundImage, backgroundImageAlternative FROM community WHERE id = :communityId LIMIT 1")
    Cursor getLogoCursor(String communityId);

    /**
     * Saves the specified cache expiry timestamp to the backing database. As there is only one timestamp
     * at any given time, this will overwrite any previous values.
     *
     * @param cacheExpiration The expiry time which indicates since when the data is no longer valid.
     */
    @Query("INSERT OR REPLACE " +
            "INTO synced(data, timestamp) " +
            "VALUES ('community_cache_expiry', :cacheExpiration)")
    @CheckResult
    Completable saveCacheExpiry(Instant cacheExpiration);

    /**
     * Retrieves the cache expiry timestamp from the backing database.
     *
     * @return The expiry time or an empty {@code Maybe} if it is not available.
     */
    @Query("SELECT timestamp FROM synced WHERE data = 'community_cache_expiry'")
    Maybe<Instant> getCacheExpiry();

    /**
     * Gets all currently active communities.
     *
     * @param activeAt The reference time at which the communities must be active.
     * @return A list of <b>active</b> communities sorted by their ancillary sort-order field.
     */
    @Query("SELECT * FROM community " +
            // Only return records where the beginning of the community is either not set
            // or at or before the specified date
            "WHERE (activeFrom IS NULL OR strftime('%Y-%m-%d %H:%M:%f', activeFrom) <= strftime('%Y-%m-%d %H:%M:%f', :activeAt)) " +
            // Only return records where the end of the community is either not set
            // or at or after the specified date
            "AND (activeTo IS NULL OR strftime('%Y-%m-%d %H:%M:%f', activeTo) >= strftime('%Y-%m-%d %H:%M:%f', :activeAt)) " +
            "ORDER BY sortOrder ASC")
    Single<List<Community2>> getActiveCommunities(Instant activeAt);

    /**
     * Updates the subscription state of the specified community.
     *
     * @param communityId The ID of the community to update.
     * @param status      The new subscription status for the community.
     * @return A completable which will be emitted upon completion.
     */
    @CheckResult
    @Query("UPDATE community SET status = :status WHERE id = :communityId")
    Completable updateStatus(final String communityId, final SubscriptionStatus status);

    /**
     * Deletes all persisted communities.
     *
     * @return A completable which will be emitted upon completion.
     */
    @Query("DELETE FROM community")
    @CheckResult
    Completable deleteAll();
}
