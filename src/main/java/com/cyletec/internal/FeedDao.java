package com.cyletec.internal;

import android.database.Cursor;

import androidx.annotation.CheckResult;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Upsert;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Data access object (DAO) for accessing persisted feed items
 */
@Dao
public interface FeedDao {

    // --- Feed Item Insertion / Upsert Operations ---

    /**
     * Inserts feed items, ignoring entries that already exist
     */
    @CheckResult
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    Completable insertFeedItems(FeedItem... feedItems);

    /**
     * Traverses through {@code feedItems} list and upserts them in the database.
     */
    @CheckResult
    default Completable saveAll(FeedItem... feedItems) {
        // One write per item. An empty array gives an empty list, and merging an empty list
        // completes at once without touching the database.
        final List<Completable> inserts = Arrays.stream(feedItems)
                .map(this::saveItem)
                .collect(Collectors.toList());

        // merge subscribes to every item's write at once, so writes for different items have no
        // defined order. The first failing write ends the result with that error and disposes the
        // writes still running.
        return Completable.merge(inserts);
    }

    /**
     * The update runs first, then the IGNORE insert. For an existing row, the update rewrites the
     * server-owned columns and the insert is skipped, so local columns such as detailsOpened,
     * nudgeShown, nudgeActionsOpened, active and present keep their values. For a new row, the
     * update matches nothing and the insert adds it. Replacing the row instead would take those
     * local columns from the entity.
     */
    private Completable saveItem(final FeedItem item) {
        // getConstraint() must not return null. A missing time range writes null to both bounds,
        // which updateVisibilityState and getNextEventTime treat as unbounded.
        final TimeRange timeRange = item.getConstraint().getTimeRange();
        // A missing circle stores a null center and radius. A null latitude makes
        // updateVisibilityState mark the item present whatever the geofence state. When a circle
        // is set, getCenter() must not be null.
        final GeoCircle geoCircle = item.getConstraint().getLocation();
        // For an existing row the update also sets sync = 0, so deleteSyncedFeedItems and
        // deleteSyncedGeofenceRegions keep it until markAllSynced runs again. Arguments are
        // positional here: communityId comes before vibeType.
        return updateFeedItem(
                item.getId(),
                item.getType().name(),
                item.getCommunityId(),
                item.getVibeType(),
                timeRange == null ? null : timeRange.getStart(),
                timeRange == null ? null : timeRange.getEnd(),
                (geoCircle == null) ? null : geoCircle.getCenter().getLat(),
                (geoCircle == null) ? null : geoCircle.getCenter().getLon(),
                (geoCircle == null) ? null : geoCircle.getRadius(),
                item.getLastModified(),
                item.getExpiration()
        ).andThen(insertFeedItems(item));
    }

    /**
     * Inserts nudge info items, replacing existing entries on conflict
     */
    @CheckResult
    @Upsert
    Completable upsertInfoNudges(NudgeInfoEntity... nudges);

    /**
     * Inserts nudge offer items, replacing existing entries on conflict
     */
    @CheckResult
    @Upsert
    Completable upsertOfferNudges(OfferNudge3... nudges);

    // --- Voucher Operations ---

    /**
     * Inserts vouchers
     */
    @CheckResult
    @Insert
    Completable insertVouchers(Voucher... voucher);

    // --- Update Operations ---

    /**
     * Updates all basic fields of the specified feed item
     */
    @CheckResult
    @Query("UPDATE feed " +
            "SET type = :type, vibeType = :vibeType, communityId = :communityId, " +
            "constraint_time_from = :constraintTimeFrom, constraint_time_to = :constraintTimeTo, " +
            "constraint_location_center_lat = :constraintLocationCenterLat, " +
            "constraint_location_center_lon = :constraintLocationCenterLon, " +
            "constraint_location_radius = :constraintLocationRadius, " +
            "lastModified = :lastModified, expiration = :expiration, sync = 0 " +
            "WHERE id = :id")
    Completable updateFeedItem(
            String id,
            String type,
            String communityId,
            String vibeType,
            Instant constraintTimeFrom,
            Instant constraintTimeTo,
            Double constraintLocationCenterLat,
            Double constraintLocationCenterLon,
            Integer constraintLocationRadius,
            Instant lastModified,
            Instant expiration
    );

    /**
     * Marks all feed items as synced
     */
    @CheckResult
    @Query("UPDATE feed SET sync = 1")
    Completable markAllSynced();

    /**
     * Sets the cache expiration
     */
    @CheckResult
    @Query("INSERT OR REPLACE INTO synced(data, timestamp) VALUES ('feed_cache_expiry', :cacheExpiration)")
    Completable setCacheExpiration(Instant cacheExpiration);

    /**
     * Marks details for a feed item as opened.
     *
     * @param nudgeId unique feed item identifier
     */
    @CheckResult
    @Query("UPDATE feed SET detailsOpened = 1 WHERE id = :nudgeId")
    Completable markDetailsOpened(String nudgeId);

    /**
     * Marks an action about opening the link has been triggered.
     *
     * @param nudgeId unique feed item identifier
     * @param type    Action link type.
     */
    @CheckResult
    @Query(
            "UPDATE feed " +
            "SET nudgeActionsOpened = " +
            "(SELECT " +
                    "CASE " +
                        "WHEN nudgeActionsOpened IS NULL THEN :type " +
                        "WHEN nudgeActionsOpened LIKE '%' || :type || '%' THEN nudgeActionsOpened " +
                        "ELSE nudgeActionsOpened || ',' || :type  " +
                    "END) " +
            "WHERE id = :nudgeId"
    )
    Completable markNudgeActionOpened(String nudgeId, LinkType type);

    /**
     * Marks a redeemable offer as redeemed
     */
    @CheckResult
    @Query("UPDATE offer_nudge SET redeemedAt = :redeemedAt WHERE id = :offerId")
    Completable markOfferRedeemed(String offerId, Instant redeemedAt);

    /**
     * Clears the images of vouchers valid up to the specified time
     */
    @CheckResult
    @Query("UPDATE voucher SET image = HEX('') WHERE validUntil <= :validUntil")
    Completable expireVouchers(Instant validUntil);

    /**
     * Sets whether nudge was shown to the user
     *
     * @param nudgeId unique feed item identifier
     */
    @CheckResult
    @Query("UPDATE feed SET nudgeShown = 1 WHERE id = :nudgeId")
    Completable markNudgeShown(String nudgeId);

    /**
     * Updates all items currently visible state
     *
     * @param now  the time instant
     * @param type the geofence region type
     */
    @CheckResult
    @Query(
            "UPDATE feed " +
            "SET " +
                    "active = CASE WHEN :now < expiration " +
                    "AND (constraint_time_from IS NULL OR :now >= constraint_time_from) " +
                    "AND (constraint_time_to IS NULL OR :now <= constraint_time_to) " +
                    "THEN 1 ELSE 0 END, " +
                    "present = CASE WHEN constraint_location_center_lat IS NULL THEN 1 ELSE " +
                        "(SELECT inRegion FROM geofence_region WHERE geofence_region.type = :type AND geofence_region.id = feed.id) " +
                    "END " +
            "WHERE active != CASE WHEN :now < expiration " +
                    "AND (constraint_time_from IS NULL OR :now >= constraint_time_from) " +
                    "AND (constraint_time_to IS NULL OR :now <= constraint_time_to) " +
                    "THEN 1 ELSE 0 END " +
            "OR present != CASE WHEN constraint_location_center_lat IS NULL THEN 1 ELSE " +
                    "(SELECT inRegion FROM geofence_region WHERE geofence_region.type = :type AND geofence_region.id = feed.id) " +
                "END"
    )
    Single<Integer> updateVisibilityState(Instant now, String type);

    /**
     * Deletes all synced feed items from the database
     */
    @CheckResult
    @Query("DELETE FROM feed WHERE sync = 1")
    Completable deleteSyncedFeedItems();

    /**
     * Deletes geofence regions belonging to the given geofence type and feed items that have {@code sync} flag set
     */
    @CheckResult
    @Query("DELETE FROM geofence_region WHERE type = :type AND id IN (SELECT id FROM feed WHERE sync = 1)")
    Completable deleteSyncedGeofenceRegions(String type);

    // --- Feed Item Retrieval Operations ---

    /**
     * Retrieves all feed items
     */
    @Query("SELECT * FROM feed")
    Single<List<FeedItem>> getAllFeedItems();

    /**
     * Retrieves all feed items that have the specified community id
     */
    @Query("SELECT * FROM feed WHERE communityId = :communityId")
    Single<List<FeedItem>> getFeedItemsByCommunity(String communityId);

    /**
     * Gets the feed items by their types
     */
    @Query("SELECT * FROM feed WHERE type IN (:types)")
    Single<List<FeedItem>> getFeedItemsByType(ItemKind... types);

    /**
     * Retrieves feed item details by its ID
     */
    @Transaction
    @Query("SELECT * FROM feed WHERE id = :id LIMIT 1")
    Maybe<ItemWithRelations> getFeedItemDetails(String id);

    /**
     * Retrieves feed items details by their IDs
     */
    @Transaction
    @Query("SELECT * FROM feed WHERE id IN (:ids) ORDER BY lastModified DESC")
    Single<List<ItemWithRelations>> getFeedItemDetailsByIds(List<String> ids);

    /**
     * Retrieves voucher by its ID
     */
    @Query("SELECT * FROM voucher WHERE id = :id")
    Maybe<Voucher> getVoucherById(String id);

    // --- Cache Expiration Operations

    /**
     * Retrieves the cache expiration
     */
    @Query("SELECT timestamp FROM synced WHERE data = 'feed_cache_expiry'")
    Maybe<Instant> getCacheExpiration();

    // --- Upcoming Event Operations ---

    /**
     * Retrieves next event timestamp (when any of the items changes its state after a given point in time)
     *
     * @param now the {@link Instant} of the point in time
     * @return the instant of the next event relative to now
     */
    @Query("SELECT " +
            "CASE " +
                "WHEN constraint_time_from IS NOT NULL AND :now < constraint_time_from THEN constraint_time_from " +
                "WHEN constraint_time_to IS NOT NULL AND :now < constraint_time_to THEN constraint_time_to " +
                "ELSE expiration " +
            "END " +
            "AS timestamp " +
            "FROM feed " +
            "WHERE :now < expiration " +
            "ORDER BY timestamp ASC LIMIT 1")
    Maybe<Instant> getNextEventTime(final Instant now);

    /**
     * Retrieves all nudge info data for the specified nudge.
     *
     * @return Cursor containing the needed data
     */
    @Query("SELECT " +
            "imageUri AS image, backgroundImageUri AS backgroundImage, " +
            "animationOverlayUri AS animationOverlay, NULL as offerIcon " +
            "FROM info_nudge " +
            "WHERE id = :nudgeId " +
            "UNION " +
            "SELECT " +
            "imageUri AS image, backgroundImageUri AS backgroundImage, " +
            "animationOverlayUri AS animationOverlay, offerIcon " +
            "FROM offer_nudge " +
            "WHERE id = :nudgeId")
    Cursor getNudgeDisplayData(String nudgeId);
}
