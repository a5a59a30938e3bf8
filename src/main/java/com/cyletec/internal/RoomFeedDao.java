/*
 * Stores feed items, their info and offer nudges, vouchers and a cache-expiry timestamp in a Room
 * database, and implements FeedDao over them. The constructor builds one insertion or upsert
 * adapter per written entity and one reusable statement per fixed SQL update. Each write method
 * defers its work in an RxJava Completable or Single and runs it inside a database transaction
 * when subscribed. Read methods map cursor rows back into FeedItem, NudgeInfoEntity, OfferNudge3
 * and Voucher objects through private enum parsers and lazily fetched Room type converters. The
 * detail reads first collect feed ids and then bulk-load the three related tables keyed by that
 * same id. The feed table's sync column ties several methods together: markAllSynced sets it on
 * every row, updateFeedItem clears it on one row, and the two delete methods remove what still
 * carries it.
 */
package com.cyletec.internal;

import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyletec.model.domain.campaign.NudgeStyle;
import com.cyletec.model.domain.place.GeoPosition;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Holds no per-call state apart from the four lazily cached converters. Adapters and shared
 * statements are built once in the constructor and reused by every call, so a single instance can
 * serve all DAO calls for the database it was given.
 */
public final class RoomFeedDao implements FeedDao {
    /**
     * These four converter fields stay null until one of the synchronized getters near the end of
     * the class first asks the database for that converter type. Code inside this class should use
     * the getters, not the fields directly, so that a converter is always resolved before use.
     */
    private IntArrayConverter intArrayConverter;
    private ItemActionListConverter listConverter;
    private JsonMapConverter mapConverter;
    private ItemListConverter itemListConverter;
    /**
     * Unlike the other converters, this one is created here rather than fetched from the database.
     * It turns the link-type set into text when a feed row is written, and back into an EnumSet
     * when nudgeActionsOpened is read.
     */
    private final LinkTypeSetConverter linkTypeSetConverter = new LinkTypeSetConverter();
    private final RoomDatabase database;
    /**
     * Only the feed and voucher tables are written through plain insertion adapters; the two nudge
     * tables go through the upsert adapters declared below.
     */
    private final EntityInsertionAdapter<FeedItem> feedInsertAdapter;
    private final EntityInsertionAdapter<Voucher> voucherInsertAdapter;
    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands the compiled statement out
     * through acquire. Every method that acquires one releases it in a finally block, so the next
     * caller can reuse it.
     */
    private final SharedSQLiteStatement cacheExpiryStatement;
    private final SharedSQLiteStatement updateFeedStatement;
    private final SharedSQLiteStatement expireVouchersStatement;
    private final SharedSQLiteStatement redeemOfferStatement;
    private final SharedSQLiteStatement markFeedsSyncedStatement;
    private final SharedSQLiteStatement deleteGeofenceStatement;
    private final SharedSQLiteStatement deleteSyncedFeedsStatement;
    private final SharedSQLiteStatement markDetailsOpenedStatement;
    private final SharedSQLiteStatement nudgeActionsStatement;
    private final SharedSQLiteStatement nudgeShownStatement;
    private final SharedSQLiteStatement updateActivityStatement;
    /**
     * Upsert adapters pair an insertion adapter with an update adapter. Room first tries the
     * INSERT and, if it fails on a uniqueness conflict, runs the UPDATE for the same entity, so
     * repeated nudge ids overwrite the stored row instead of failing.
     */
    private final EntityUpsertionAdapter<NudgeInfoEntity> infoNudgeUpsertAdapter;
    private final EntityUpsertionAdapter<OfferNudge3> offerNudgeUpsertAdapter;

    /**
     * Only builds the adapters and statements; no SQL runs here. Each createQuery body is called
     * by Room when that statement is first needed, so a wrong column name in one of them shows up
     * only when that statement is first used.
     */
    public RoomFeedDao(@NonNull final RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.feedInsertAdapter = new EntityInsertionAdapter<FeedItem>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // INSERT OR IGNORE skips any row that would break a uniqueness constraint and
                // keeps going, so inserting an item whose key already exists leaves the stored row
                // as it was. The 17 placeholders must stay in the same order as the bind indices
                // below.
                return "INSERT OR IGNORE INTO `feed` (`id`,`type`,`vibeType`,`communityId`,`lastModified`,`expiration`,`sync`,`active`,`present`,`detailsOpened`,`nudgeShown`,`nudgeActionsOpened`,`constraint_time_from`,`constraint_time_to`,`constraint_location_radius`,`constraint_location_center_lat`,`constraint_location_center_lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, FeedItem feedItem) {
                // Each nullable text field follows the same pattern: a Java null is bound as SQL
                // NULL, any other value as text at the placeholder of its column.
                if (feedItem.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, feedItem.getId());
                }
                // The type column is never bound as NULL. serializeFeedType switches on the enum,
                // and in Java a switch on a null enum throws NullPointerException, so a FeedItem
                // without a type cannot be inserted.
                supportSQLiteStatement.bindString(2, RoomFeedDao.this.serializeFeedType(feedItem.getType()));
                if (feedItem.getVibeType() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, feedItem.getVibeType());
                }
                if (feedItem.getCommunityId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, feedItem.getCommunityId());
                }
                // Instants are stored as the text that InstantConverter produces. The SQL
                // comparisons elsewhere in this class, against expiration and the time
                // constraints, compare that text, so they depend on it sorting in the same order
                // as the instants do.
                String lastModified = InstantConverter.toString(feedItem.getLastModified());
                if (lastModified == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, lastModified);
                }
                String expiration = InstantConverter.toString(feedItem.getExpiration());
                if (expiration == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, expiration);
                }
                // Booleans are stored as 1 or 0, and every read path turns them back with
                // getInt(...) != 0.
                supportSQLiteStatement.bindLong(7, feedItem.isSync() ? 1L : 0L);
                supportSQLiteStatement.bindLong(8, feedItem.isActive() ? 1L : 0L);
                supportSQLiteStatement.bindLong(9, feedItem.isPresent() ? 1L : 0L);
                supportSQLiteStatement.bindLong(10, feedItem.isDetailsOpened() ? 1L : 0L);
                supportSQLiteStatement.bindLong(11, feedItem.isNudgeShown() ? 1L : 0L);
                // The item's tags are written into column 12, nudgeActionsOpened. That is the
                // column the read paths parse back into the EnumSet passed to FeedItem, and the
                // column markNudgeActionOpened later appends to.
                String nudgeActions = RoomFeedDao.this.linkTypeSetConverter.toString(feedItem.getTags());
                if (nudgeActions == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, nudgeActions);
                }
                // getConstraint() must not return null here, since its members are read without a
                // check. Its two parts, the time range and the location, are each flattened into
                // their own constraint_* columns.
                AccessRule constraint = feedItem.getConstraint();
                TimeRange timeRange = constraint.getTimeRange();
                // A missing time range writes NULL into both time columns. The read paths turn two
                // NULLs back into a null TimeRange, so a TimeRange with both ends null is read
                // back as a null range.
                if (timeRange != null) {
                    String start = InstantConverter.toString(timeRange.getStart());
                    if (start == null) {
                        supportSQLiteStatement.bindNull(13);
                    } else {
                        supportSQLiteStatement.bindString(13, start);
                    }
                    String end = InstantConverter.toString(timeRange.getEnd());
                    if (end == null) {
                        supportSQLiteStatement.bindNull(14);
                    } else {
                        supportSQLiteStatement.bindString(14, end);
                    }
                } else {
                    supportSQLiteStatement.bindNull(13);
                    supportSQLiteStatement.bindNull(14);
                }
                // The location fills columns 15 to 17. For example, a circle with radius 200 and
                // no center binds 200, NULL and NULL, and is read back as GeoCircle(null, 200).
                // The early returns skip the three NULL binds at the end, which apply only when
                // there is no location at all.
                GeoCircle location = constraint.getLocation();
                if (location != null) {
                    supportSQLiteStatement.bindLong(15, location.getRadius());
                    GeoPosition center = location.getCenter();
                    if (center != null) {
                        supportSQLiteStatement.bindDouble(16, center.getLat());
                        supportSQLiteStatement.bindDouble(17, center.getLon());
                        return;
                    } else {
                        supportSQLiteStatement.bindNull(16);
                        supportSQLiteStatement.bindNull(17);
                        return;
                    }
                }
                // Reached only when the constraint has no location. All three location columns are
                // then NULL, which the read paths turn back into a null GeoCircle.
                supportSQLiteStatement.bindNull(15);
                supportSQLiteStatement.bindNull(16);
                supportSQLiteStatement.bindNull(17);
            }
        };
        this.voucherInsertAdapter = new EntityInsertionAdapter<Voucher>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // OR ABORT makes a conflicting voucher fail its statement with an exception.
                // Because insertVouchers then never marks its transaction successful, the vouchers
                // already inserted in that batch are rolled back as well.
                return "INSERT OR ABORT INTO `voucher` (`id`,`image`,`validUntil`) VALUES (?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, Voucher voucher) {
                if (voucher.getVoucherId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, voucher.getVoucherId());
                }
                if (voucher.getData() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    // The voucher payload is stored as a BLOB, and getVoucherById and loadVouchers
                    // read it back with getBlob.
                    supportSQLiteStatement.bindBlob(2, voucher.getData());
                }
                String validUntil = InstantConverter.toString(voucher.getExpiresAt());
                if (validUntil == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, validUntil);
                }
            }
        };
        this.cacheExpiryStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // The synced table holds the cache expiry as a single row keyed by the fixed data
                // value. INSERT OR REPLACE replaces an existing row that conflicts on a uniqueness
                // constraint, which lets setCacheExpiration overwrite the earlier timestamp.
                // getCacheExpiration reads back the row with the same key.
                return "INSERT OR REPLACE INTO synced(data, timestamp) VALUES ('feed_cache_expiry', ?)";
            }
        };
        this.updateFeedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Overwrites the content and constraint columns of one item and sets sync back to
                // 0. active, present, detailsOpened, nudgeShown and nudgeActionsOpened are not
                // touched, so per-item user state survives an update. The eleven placeholders run
                // in the order type, vibeType, communityId, time from, time to, lat, lon, radius,
                // lastModified, expiration and id, which is not the insert column order.
                return "UPDATE feed SET type = ?, vibeType = ?, communityId = ?, constraint_time_from = ?, constraint_time_to = ?, constraint_location_center_lat = ?, constraint_location_center_lon = ?, constraint_location_radius = ?, lastModified = ?, expiration = ?, sync = 0 WHERE id = ?";
            }
        };
        this.expireVouchersStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Overwrites the image of every voucher whose validUntil is at or before the bound
                // instant, and keeps the row with its id and validUntil. A voucher whose
                // validUntil is NULL never matches, because comparing with NULL is never true.
                return "UPDATE voucher SET image = HEX('') WHERE validUntil <= ?";
            }
        };
        this.redeemOfferStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // An id with no matching offer_nudge row updates nothing, and no error is raised.
                return "UPDATE offer_nudge SET redeemedAt = ? WHERE id = ?";
            }
        };
        this.markFeedsSyncedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Has no WHERE clause, so every feed row gets sync = 1. It is the first step
                // before updateFeedItem clears the flag on selected rows.
                return "UPDATE feed SET sync = 1";
            }
        };
        this.deleteGeofenceStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Deletes the regions of the given type whose id belongs to a feed row still
                // flagged sync = 1. This must run before deleteSyncedFeedItems: once those feed
                // rows are gone, the subquery finds no ids and the regions are left in place.
                return "DELETE FROM geofence_region WHERE type = ? AND id IN (SELECT id FROM feed WHERE sync = 1)";
            }
        };
        this.deleteSyncedFeedsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Together with markAllSynced and updateFeedItem this removes rows that were not
                // updated since the mark. For example, mark rows a, b and c, update a and b so
                // their flag goes back to 0, and this delete then removes only c.
                return "DELETE FROM feed WHERE sync = 1";
            }
        };
        this.markDetailsOpenedStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Sets the flag and never clears it; nothing in this class writes detailsOpened
                // back to 0.
                return "UPDATE feed SET detailsOpened = 1 WHERE id = ?";
            }
        };
        this.nudgeActionsStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Builds a comma-separated list of link-type names in one column. The first
                // placeholder is used when the column is NULL, the second tests whether the name
                // is already a substring, and the third is appended after a comma. For example,
                // NULL plus GENERIC gives "GENERIC", then AFFILIATE gives "GENERIC,AFFILIATE", and
                // a second AFFILIATE leaves the value unchanged.
                return "UPDATE feed SET nudgeActionsOpened = (SELECT CASE WHEN nudgeActionsOpened IS NULL THEN ? WHEN nudgeActionsOpened LIKE '%' || ? || '%' THEN nudgeActionsOpened ELSE nudgeActionsOpened || ',' || ?  END) WHERE id = ?";
            }
        };
        this.nudgeShownStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Like detailsOpened, nudgeShown only ever moves from 0 to 1 in this class.
                return "UPDATE feed SET nudgeShown = 1 WHERE id = ?";
            }
        };
        this.updateActivityStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Recomputes active and present for every feed row in one pass. active is 1 when
                // now is before expiration and inside the optional time window. present is 1 for
                // rows without a location, and otherwise the inRegion value of the region row with
                // the same id and the bound type. The WHERE clause repeats both expressions so
                // only rows whose values change are written, which makes the update count equal
                // the number of changed rows. When no region row matches, the subquery is NULL and
                // the != test is NULL too, so such a row is written only when its active value
                // changes.
                return "UPDATE feed SET active = CASE WHEN ? < expiration AND (constraint_time_from IS NULL OR ? >= constraint_time_from) AND (constraint_time_to IS NULL OR ? <= constraint_time_to) THEN 1 ELSE 0 END, present = CASE WHEN constraint_location_center_lat IS NULL THEN 1 ELSE (SELECT inRegion FROM geofence_region WHERE geofence_region.type = ? AND geofence_region.id = feed.id) END WHERE active != CASE WHEN ? < expiration AND (constraint_time_from IS NULL OR ? >= constraint_time_from) AND (constraint_time_to IS NULL OR ? <= constraint_time_to) THEN 1 ELSE 0 END OR present != CASE WHEN constraint_location_center_lat IS NULL THEN 1 ELSE (SELECT inRegion FROM geofence_region WHERE geofence_region.type = ? AND geofence_region.id = feed.id) END";
            }
        };
        // Info nudges are written with a plain INSERT, which aborts on a conflict. That conflict
        // error is what makes EntityUpsertionAdapter fall back to the UPDATE adapter below.
        this.infoNudgeUpsertAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<NudgeInfoEntity>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // The bind methods below fill these thirteen columns purely by position, and
                // loadInfoNudges reads them back by the same positions in the same order. Any
                // column added or moved has to be changed in the INSERT, the UPDATE, both bind
                // methods and the loader together.
                return "INSERT INTO `info_nudge` (`id`,`style`,`title`,`text`,`detailUri`,`backgroundColor`,`backgroundColorGradient`,`backgroundImageUri`,`imageUri`,`imageDescription`,`animationOverlayUri`,`actions`,`detailContent`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, NudgeInfoEntity nudgeInfoEntity) {
                if (nudgeInfoEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, nudgeInfoEntity.getId());
                }
                // Style is required: serializeNudgeStyle throws on a null style, so it is never
                // stored as NULL, and parseNudgeStyle expects one of its four names when the row
                // is read back.
                supportSQLiteStatement.bindString(2, RoomFeedDao.this.serializeNudgeStyle(nudgeInfoEntity.getStyle()));
                if (nudgeInfoEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, nudgeInfoEntity.getTitle());
                }
                if (nudgeInfoEntity.getBody() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, nudgeInfoEntity.getBody());
                }
                // From here on the getters map to columns by position: column 5 from getImageUri,
                // 6 from getPriority as an integer, 7 from getIconIds through the int-array
                // converter, 8 from getPrimaryUri, 9 from getTertiaryUri, 10 from getSubtitle and
                // 11 from getSecondaryUri. loadInfoNudges reads the same positions back into the
                // NudgeInfoEntity constructor in this order.
                String detailUri = UriConverter.stringFromUri(nudgeInfoEntity.getImageUri());
                if (detailUri == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, detailUri);
                }
                supportSQLiteStatement.bindLong(6, nudgeInfoEntity.getPriority());
                String writeIntArray = RoomFeedDao.this.getIntArrayConverter().writeIntArray(nudgeInfoEntity.getIconIds());
                if (writeIntArray == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, writeIntArray);
                }
                String backgroundImageUri = UriConverter.stringFromUri(nudgeInfoEntity.getPrimaryUri());
                if (backgroundImageUri == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, backgroundImageUri);
                }
                String imageUri = UriConverter.stringFromUri(nudgeInfoEntity.getTertiaryUri());
                if (imageUri == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, imageUri);
                }
                if (nudgeInfoEntity.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, nudgeInfoEntity.getSubtitle());
                }
                String animationOverlayUri = UriConverter.stringFromUri(nudgeInfoEntity.getSecondaryUri());
                if (animationOverlayUri == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, animationOverlayUri);
                }
                // Actions and extras are each serialized to JSON text by converters fetched from
                // the database. If a converter returns null, the column becomes NULL, and the
                // loader hands that NULL back to the same converter's fromJson.
                String json = RoomFeedDao.this.getListConverter().toJson(nudgeInfoEntity.getActions());
                if (json == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, json);
                }
                String json2 = RoomFeedDao.this.getMapConverter().toJson(nudgeInfoEntity.getExtras());
                if (json2 == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, json2);
                }
            }
        }, new EntityDeletionOrUpdateAdapter<NudgeInfoEntity>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // The SET list also rewrites id with the value it already has, and the fourteenth
                // placeholder selects the row by that same id.
                return "UPDATE `info_nudge` SET `id` = ?,`style` = ?,`title` = ?,`text` = ?,`detailUri` = ?,`backgroundColor` = ?,`backgroundColorGradient` = ?,`backgroundImageUri` = ?,`imageUri` = ?,`imageDescription` = ?,`animationOverlayUri` = ?,`actions` = ?,`detailContent` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, NudgeInfoEntity nudgeInfoEntity) {
                // Binds placeholders 1 to 13 exactly as the insertion adapter does, so an upsert
                // stores the same values whether it ends up inserting or updating.
                if (nudgeInfoEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, nudgeInfoEntity.getId());
                }
                supportSQLiteStatement.bindString(2, RoomFeedDao.this.serializeNudgeStyle(nudgeInfoEntity.getStyle()));
                if (nudgeInfoEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, nudgeInfoEntity.getTitle());
                }
                if (nudgeInfoEntity.getBody() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, nudgeInfoEntity.getBody());
                }
                String detailUri = UriConverter.stringFromUri(nudgeInfoEntity.getImageUri());
                if (detailUri == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, detailUri);
                }
                supportSQLiteStatement.bindLong(6, nudgeInfoEntity.getPriority());
                String writeIntArray = RoomFeedDao.this.getIntArrayConverter().writeIntArray(nudgeInfoEntity.getIconIds());
                if (writeIntArray == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, writeIntArray);
                }
                String backgroundImageUri = UriConverter.stringFromUri(nudgeInfoEntity.getPrimaryUri());
                if (backgroundImageUri == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, backgroundImageUri);
                }
                String imageUri = UriConverter.stringFromUri(nudgeInfoEntity.getTertiaryUri());
                if (imageUri == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, imageUri);
                }
                if (nudgeInfoEntity.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, nudgeInfoEntity.getSubtitle());
                }
                String animationOverlayUri = UriConverter.stringFromUri(nudgeInfoEntity.getSecondaryUri());
                if (animationOverlayUri == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, animationOverlayUri);
                }
                String json = RoomFeedDao.this.getListConverter().toJson(nudgeInfoEntity.getActions());
                if (json == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, json);
                }
                String json2 = RoomFeedDao.this.getMapConverter().toJson(nudgeInfoEntity.getExtras());
                if (json2 == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, json2);
                }
                // Placeholder 14 is the WHERE id. A null id binds NULL, which matches no row, so
                // the update changes nothing.
                if (nudgeInfoEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, nudgeInfoEntity.getId());
                }
            }
        });
        // Offer nudges use the same insert-then-update upsert scheme as info nudges. Their row is
        // wider because it combines offer-specific columns with the shared nudge columns and an
        // expiration text that is flattened into three columns.
        this.offerNudgeUpsertAdapter = new EntityUpsertionAdapter<>(new EntityInsertionAdapter<OfferNudge3>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Positions 1 to 8 hold the offer-specific columns, 9 to 21 repeat the info_nudge
                // layout, and 22 to 24 hold the expiration text. loadOfferNudges selects the
                // columns in this same order and reads them by index.
                return "INSERT INTO `offer_nudge` (`offerIcon`,`offerTitle`,`offerText`,`offerCode`,`redeemText`,`redeemToken`,`expiration`,`redeemedAt`,`id`,`style`,`title`,`text`,`detailUri`,`backgroundColor`,`backgroundColorGradient`,`backgroundImageUri`,`imageUri`,`imageDescription`,`animationOverlayUri`,`actions`,`detailContent`,`expiration_defaultText`,`expiration_expiredText`,`expiration_replacements`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, OfferNudge3 offerNudge) {
                // Columns 1 to 6 take getUri (as text through UriConverter), getSubtitle2,
                // getTitle3, getDeepLink, getCtaLabel and getActionText, in that order.
                // loadOfferNudges reads them back as offerIcon, offerTitle, offerText, offerCode,
                // redeemText and redeemToken.
                String offerIcon = UriConverter.stringFromUri(offerNudge.getUri());
                if (offerIcon == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, offerIcon);
                }
                if (offerNudge.getSubtitle2() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, offerNudge.getSubtitle2());
                }
                if (offerNudge.getTitle3() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, offerNudge.getTitle3());
                }
                if (offerNudge.getDeepLink() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, offerNudge.getDeepLink());
                }
                if (offerNudge.getCtaLabel() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, offerNudge.getCtaLabel());
                }
                if (offerNudge.getActionText() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, offerNudge.getActionText());
                }
                // getUpdatedAt fills the expiration column and getValidUntil fills redeemedAt.
                // markOfferRedeemed later overwrites redeemedAt directly by id, and a following
                // upsert of the same nudge writes getValidUntil back into it.
                String expiration = InstantConverter.toString(offerNudge.getUpdatedAt());
                if (expiration == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, expiration);
                }
                String redeemedAt = InstantConverter.toString(offerNudge.getValidUntil());
                if (redeemedAt == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, redeemedAt);
                }
                // From id onward the binding follows the same positions as the info_nudge adapter,
                // shifted by eight.
                if (offerNudge.getId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, offerNudge.getId());
                }
                supportSQLiteStatement.bindString(10, RoomFeedDao.this.serializeNudgeStyle(offerNudge.getStyle()));
                if (offerNudge.getTitle() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, offerNudge.getTitle());
                }
                if (offerNudge.getBody() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, offerNudge.getBody());
                }
                String detailUri = UriConverter.stringFromUri(offerNudge.getImageUri());
                if (detailUri == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, detailUri);
                }
                supportSQLiteStatement.bindLong(14, offerNudge.getPriority());
                String writeIntArray = RoomFeedDao.this.getIntArrayConverter().writeIntArray(offerNudge.getIconIds());
                if (writeIntArray == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, writeIntArray);
                }
                String backgroundImageUri = UriConverter.stringFromUri(offerNudge.getPrimaryUri());
                if (backgroundImageUri == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, backgroundImageUri);
                }
                String imageUri = UriConverter.stringFromUri(offerNudge.getTertiaryUri());
                if (imageUri == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, imageUri);
                }
                if (offerNudge.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, offerNudge.getSubtitle());
                }
                String animationOverlayUri = UriConverter.stringFromUri(offerNudge.getSecondaryUri());
                if (animationOverlayUri == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, animationOverlayUri);
                }
                String json = RoomFeedDao.this.getListConverter().toJson(offerNudge.getActions());
                if (json == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, json);
                }
                String json2 = RoomFeedDao.this.getMapConverter().toJson(offerNudge.getExtras());
                if (json2 == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, json2);
                }
                // The TemplateText is stored flat in columns 22 to 24. A null TemplateText writes
                // three NULLs, and loadOfferNudges turns three NULLs back into a null
                // TemplateText, so a TemplateText whose fields are all null is read back as null.
                TemplateText expirationText = offerNudge.getExpiration();
                if (expirationText != null) {
                    if (expirationText.getDefaultText() == null) {
                        supportSQLiteStatement.bindNull(22);
                    } else {
                        supportSQLiteStatement.bindString(22, expirationText.getDefaultText());
                    }
                    if (expirationText.getExpiredText() == null) {
                        supportSQLiteStatement.bindNull(23);
                    } else {
                        supportSQLiteStatement.bindString(23, expirationText.getExpiredText());
                    }
                    // The replacement list is turned into JSON by the item-list converter. The
                    // early returns end the method here, so the three NULL binds below run only
                    // when there is no TemplateText.
                    String json3 = RoomFeedDao.this.getItemListConverter().toJson(expirationText.getReplacements());
                    if (json3 == null) {
                        supportSQLiteStatement.bindNull(24);
                        return;
                    }
                    supportSQLiteStatement.bindString(24, json3);
                    return;
                }
                supportSQLiteStatement.bindNull(22);
                supportSQLiteStatement.bindNull(23);
                supportSQLiteStatement.bindNull(24);
            }
        }, new EntityDeletionOrUpdateAdapter<OfferNudge3>(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            @NonNull
            public String createQuery() {
                // Rewrites all 24 columns, including id, and selects the row with a 25th
                // placeholder holding the same id.
                return "UPDATE `offer_nudge` SET `offerIcon` = ?,`offerTitle` = ?,`offerText` = ?,`offerCode` = ?,`redeemText` = ?,`redeemToken` = ?,`expiration` = ?,`redeemedAt` = ?,`id` = ?,`style` = ?,`title` = ?,`text` = ?,`detailUri` = ?,`backgroundColor` = ?,`backgroundColorGradient` = ?,`backgroundImageUri` = ?,`imageUri` = ?,`imageDescription` = ?,`animationOverlayUri` = ?,`actions` = ?,`detailContent` = ?,`expiration_defaultText` = ?,`expiration_expiredText` = ?,`expiration_replacements` = ? WHERE `id` = ?";
            }

            @Override // androidx.room.EntityDeletionOrUpdateAdapter
            public void bind(@NonNull SupportSQLiteStatement supportSQLiteStatement, OfferNudge3 offerNudge) {
                String offerIcon = UriConverter.stringFromUri(offerNudge.getUri());
                if (offerIcon == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, offerIcon);
                }
                if (offerNudge.getSubtitle2() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, offerNudge.getSubtitle2());
                }
                if (offerNudge.getTitle3() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, offerNudge.getTitle3());
                }
                if (offerNudge.getDeepLink() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, offerNudge.getDeepLink());
                }
                if (offerNudge.getCtaLabel() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, offerNudge.getCtaLabel());
                }
                if (offerNudge.getActionText() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, offerNudge.getActionText());
                }
                String expiration = InstantConverter.toString(offerNudge.getUpdatedAt());
                if (expiration == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindString(7, expiration);
                }
                String redeemedAt = InstantConverter.toString(offerNudge.getValidUntil());
                if (redeemedAt == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, redeemedAt);
                }
                if (offerNudge.getId() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, offerNudge.getId());
                }
                supportSQLiteStatement.bindString(10, RoomFeedDao.this.serializeNudgeStyle(offerNudge.getStyle()));
                if (offerNudge.getTitle() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, offerNudge.getTitle());
                }
                if (offerNudge.getBody() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, offerNudge.getBody());
                }
                String detailUri = UriConverter.stringFromUri(offerNudge.getImageUri());
                if (detailUri == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, detailUri);
                }
                supportSQLiteStatement.bindLong(14, offerNudge.getPriority());
                String writeIntArray = RoomFeedDao.this.getIntArrayConverter().writeIntArray(offerNudge.getIconIds());
                if (writeIntArray == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, writeIntArray);
                }
                String backgroundImageUri = UriConverter.stringFromUri(offerNudge.getPrimaryUri());
                if (backgroundImageUri == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, backgroundImageUri);
                }
                String imageUri = UriConverter.stringFromUri(offerNudge.getTertiaryUri());
                if (imageUri == null) {
                    supportSQLiteStatement.bindNull(17);
                } else {
                    supportSQLiteStatement.bindString(17, imageUri);
                }
                if (offerNudge.getSubtitle() == null) {
                    supportSQLiteStatement.bindNull(18);
                } else {
                    supportSQLiteStatement.bindString(18, offerNudge.getSubtitle());
                }
                String animationOverlayUri = UriConverter.stringFromUri(offerNudge.getSecondaryUri());
                if (animationOverlayUri == null) {
                    supportSQLiteStatement.bindNull(19);
                } else {
                    supportSQLiteStatement.bindString(19, animationOverlayUri);
                }
                String json = RoomFeedDao.this.getListConverter().toJson(offerNudge.getActions());
                if (json == null) {
                    supportSQLiteStatement.bindNull(20);
                } else {
                    supportSQLiteStatement.bindString(20, json);
                }
                String json2 = RoomFeedDao.this.getMapConverter().toJson(offerNudge.getExtras());
                if (json2 == null) {
                    supportSQLiteStatement.bindNull(21);
                } else {
                    supportSQLiteStatement.bindString(21, json2);
                }
                TemplateText expirationText = offerNudge.getExpiration();
                if (expirationText != null) {
                    if (expirationText.getDefaultText() == null) {
                        supportSQLiteStatement.bindNull(22);
                    } else {
                        supportSQLiteStatement.bindString(22, expirationText.getDefaultText());
                    }
                    if (expirationText.getExpiredText() == null) {
                        supportSQLiteStatement.bindNull(23);
                    } else {
                        supportSQLiteStatement.bindString(23, expirationText.getExpiredText());
                    }
                    String json3 = RoomFeedDao.this.getItemListConverter().toJson(expirationText.getReplacements());
                    if (json3 == null) {
                        supportSQLiteStatement.bindNull(24);
                    } else {
                        supportSQLiteStatement.bindString(24, json3);
                    }
                } else {
                    supportSQLiteStatement.bindNull(22);
                    supportSQLiteStatement.bindNull(23);
                    supportSQLiteStatement.bindNull(24);
                }
                // This binds the WHERE id after the expiration block, which uses if/else here
                // instead of the early returns of the insert bind, so this last bind is always
                // reached.
                if (offerNudge.getId() == null) {
                    supportSQLiteStatement.bindNull(25);
                } else {
                    supportSQLiteStatement.bindString(25, offerNudge.getId());
                }
            }
        });
    }

    /**
     * Lists the converter classes this DAO fetches through getTypeConverter. The database has to
     * supply an instance of each, or the lazy getters below cannot resolve them.
     */
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Arrays.asList(IntArrayConverter.class, ItemActionListConverter.class, JsonMapConverter.class, ItemListConverter.class);
    }

    /**
     * Turns stored type text back into ItemKind. The getClass call throws NullPointerException on
     * a null argument, and any text other than the three names throws IllegalArgumentException,
     * which fails the whole read that hit the row.
     */
    private ItemKind parseFeedType(@NonNull String str) {
        str.getClass();
        switch (str) {
            case "INFO":
                return ItemKind.INFO;
            case "OFFER":
                return ItemKind.OFFER;
            case "UNKNOWN":
                return ItemKind.UNKNOWN;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
        }
    }

    /**
     * Same rules as parseFeedType, for the four stored nudge style names. Both nudge loaders call
     * it on column text read without a null check.
     */
    private NudgeStyle parseNudgeStyle(@NonNull String str) {
        str.getClass();
        switch (str) {
            case "DEFAULT":
                return NudgeStyle.DEFAULT;
            case "MEDIUM":
                return NudgeStyle.MEDIUM;
            case "LARGE":
                return NudgeStyle.LARGE;
            case "SMALL":
                return NudgeStyle.SMALL;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(str));
        }
    }

    /**
     * Produces the text that markNudgeActionOpened binds into its substring check and append. Any
     * value not listed in the switch throws.
     */
    private String serializeLinkType(@NonNull LinkType linkType) {
        switch (linkType) {
            case AFFILIATE:
                return "AFFILIATE";
            case CONDITIONS:
                return "CONDITIONS";
            case GENERIC:
                return "GENERIC";
            case SUPPORT_FORM:
                return "SUPPORT_FORM";
            case UNKNOWN:
                return "UNKNOWN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + linkType);
        }
    }

    /**
     * The inverse of parseFeedType. It is used when inserting feed items and when binding the type
     * filter in getFeedItemsByType, so stored and queried type text match.
     */
    private String serializeFeedType(@NonNull ItemKind itemKind) {
        switch (itemKind) {
            case UNKNOWN:
                return "UNKNOWN";
            case INFO:
                return "INFO";
            case OFFER:
                return "OFFER";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + itemKind);
        }
    }

    /**
     * Shared by all four nudge bind methods. The order of the cases differs from parseNudgeStyle,
     * but each name maps to itself both ways.
     */
    private String serializeNudgeStyle(@NonNull NudgeStyle nudgeStyle) {
        switch (nudgeStyle) {
            case DEFAULT:
                return "DEFAULT";
            case SMALL:
                return "SMALL";
            case MEDIUM:
                return "MEDIUM";
            case LARGE:
                return "LARGE";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + nudgeStyle);
        }
    }

    /**
     * Blanks the images of vouchers at or before the given instant; see expireVouchersStatement
     * for what the SQL changes. Nothing runs until the Completable is subscribed, and the returned
     * Completable reports no row count.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable expireVouchers(final Instant instant) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                // The statement is acquired and bound before the transaction starts. The outer
                // finally releases it even if beginTransaction or the update throws, and the inner
                // finally ends the transaction, which commits only when setTransactionSuccessful
                // was reached.
                SupportSQLiteStatement acquire = RoomFeedDao.this.expireVouchersStatement.acquire();
                String validUntil = InstantConverter.toString(instant);
                if (validUntil == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, validUntil);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.expireVouchersStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * Removes every feed row still flagged sync = 1. Call deleteSyncedGeofenceRegions first,
     * because its subquery needs those rows to still exist.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable deleteSyncedFeedItems() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                SupportSQLiteStatement acquire = RoomFeedDao.this.deleteSyncedFeedsStatement.acquire();
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.deleteSyncedFeedsStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * type selects which geofence_region rows are considered. A null type binds NULL, and type =
     * NULL is never true in SQL, so nothing is deleted.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable deleteSyncedGeofenceRegions(final String type) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                SupportSQLiteStatement acquire = RoomFeedDao.this.deleteGeofenceStatement.acquire();
                if (type == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, type);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.deleteGeofenceStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * Reads every feed row with no filter and no ORDER BY, so the list follows SQLite's row order.
     * An empty table gives an empty list, not an error.
     */
    @Override // com.cyletec.internal.FeedDao
    public Single<List<FeedItem>> getAllFeedItems() {
        // The explicit column list fixes the cursor positions used below: 0 to 4 are the
        // constraint columns, and 5 to 16 are the item columns from id to nudgeActionsOpened.
        // Reordering this list means renumbering every getX call in call().
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT `constraint_time_from`, `constraint_time_to`, `constraint_location_radius`, `constraint_location_center_lat`, `constraint_location_center_lon`, `feed`.`id` AS `id`, `feed`.`type` AS `type`, `feed`.`vibeType` AS `vibeType`, `feed`.`communityId` AS `communityId`, `feed`.`lastModified` AS `lastModified`, `feed`.`expiration` AS `expiration`, `feed`.`sync` AS `sync`, `feed`.`active` AS `active`, `feed`.`present` AS `present`, `feed`.`detailsOpened` AS `detailsOpened`, `feed`.`nudgeShown` AS `nudgeShown`, `feed`.`nudgeActionsOpened` AS `nudgeActionsOpened` FROM feed", 0);
        // RxRoom.createSingle fails with an error only when the callable returns null. This
        // callable always returns a list, so the Single always emits one, possibly empty.
        return RxRoom.createSingle(new Callable<List<FeedItem>>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public List<FeedItem> call() throws Exception {
                Cursor query = DBUtil.query(RoomFeedDao.this.database, acquire, false, null);
                try {
                    // query.getCount() only sizes the list up front; rows are still read one at a
                    // time with moveToNext.
                    ArrayList<FeedItem> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.isNull(5) ? null : query.getString(5);
                        // type is read without an isNull check and handed straight to
                        // parseFeedType, so a row whose type text is not one of the known names
                        // fails the whole Single.
                        ItemKind type = RoomFeedDao.this.parseFeedType(query.getString(6));
                        String vibeType = query.isNull(7) ? null : query.getString(7);
                        String communityId = query.isNull(8) ? null : query.getString(8);
                        Instant lastModified = InstantConverter.fromString(query.isNull(9) ? null : query.getString(9));
                        Instant expiration = InstantConverter.fromString(query.isNull(10) ? null : query.getString(10));
                        boolean sync = query.getInt(11) != 0;
                        boolean active = query.getInt(12) != 0;
                        boolean present = query.getInt(13) != 0;
                        boolean detailsOpened = query.getInt(14) != 0;
                        boolean nudgeShown = query.getInt(15) != 0;
                        EnumSet<LinkType> nudgeActionsOpened = RoomFeedDao.this.linkTypeSetConverter.fromString(query.isNull(16) ? null : query.getString(16));
                        TimeRange timeRange;
                        // A time range exists only if at least one end is stored. For example,
                        // from stored and to NULL gives TimeRange(from, null), while both NULL
                        // gives a null range.
                        if (query.isNull(0) && query.isNull(1)) {
                            timeRange = null;
                        } else {
                            Instant start = InstantConverter.fromString(query.isNull(0) ? null : query.getString(0));
                            Instant end = InstantConverter.fromString(query.isNull(1) ? null : query.getString(1));
                            timeRange = new TimeRange(start, end);
                        }
                        GeoCircle geoCircle;
                        // A circle exists if any of radius, lat or lon is stored, and a center
                        // only if lat or lon is stored. For example, radius 200 with NULL lat and
                        // lon gives GeoCircle(null, 200). A row with lat set but lon NULL still
                        // builds a GeoPosition from both columns.
                        if (query.isNull(2) && query.isNull(3) && query.isNull(4)) {
                            geoCircle = null;
                        } else {
                            int radius = query.getInt(2);
                            GeoPosition center;
                            if (query.isNull(3) && query.isNull(4)) {
                                center = null;
                            } else {
                                center = new GeoPosition(query.getDouble(3), query.getDouble(4));
                            }
                            geoCircle = new GeoCircle(center, radius);
                        }
                        arrayList.add(new FeedItem(id, type, vibeType, communityId, new AccessRule(timeRange, geoCircle), lastModified, expiration, sync, active, present, detailsOpened, nudgeShown, nudgeActionsOpened));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            // Returns the pooled RoomSQLiteQuery only when the callable is garbage-collected.
            // Until then, each re-subscription runs the same acquired query again.
            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Completes empty when no cache-expiry row exists, because RxJava's Maybe.fromCallable treats
     * a null result as empty. A row whose timestamp is NULL is handed to InstantConverter as null.
     */
    @Override // com.cyletec.internal.FeedDao
    public Maybe<Instant> getCacheExpiration() {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT timestamp FROM synced WHERE data = 'feed_cache_expiry'", 0);
        return Maybe.fromCallable(new Callable<Instant>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Instant call() throws Exception {
                Instant fromString;
                Cursor query = DBUtil.query(RoomFeedDao.this.database, acquire, false, null);
                try {
                    // Only the first row is used; with the fixed key written by setCacheExpiration
                    // there is at most one such row unless the table allows duplicates.
                    if (query.moveToFirst()) {
                        fromString = InstantConverter.fromString(query.isNull(0) ? null : query.getString(0));
                    } else {
                        fromString = null;
                    }
                    return fromString;
                } finally {
                    query.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Loads one feed row together with the info nudge, offer nudge and voucher stored under the
     * same id. Completes empty if no feed row has that id.
     */
    @Override // com.cyletec.internal.FeedDao
    public Maybe<ItemWithRelations> getFeedItemDetails(final String id) {
        // LIMIT 1 keeps at most one row. The id is bound now, when the method is called, not at
        // subscription, and a null id binds NULL, which matches no row.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM feed WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        return Maybe.fromCallable(new Callable<ItemWithRelations>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public ItemWithRelations call() {
                ItemWithRelations itemWithRelations;
                // The feed query and the three relation loads run in one transaction, so they see
                // the same database state. The outer finally ends the transaction even when a load
                // throws, and it then rolls back.
                RoomFeedDao.this.database.beginTransaction();
                try {
                    // SELECT * means the columns are looked up by name below instead of by fixed
                    // position, so this method does not depend on the table's column order.
                    Cursor query = DBUtil.query(RoomFeedDao.this.database, acquire, true, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                        int vibeTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "vibeType");
                        int communityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "communityId");
                        int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "lastModified");
                        int expirationIndex = CursorUtil.getColumnIndexOrThrow(query, "expiration");
                        int syncIndex = CursorUtil.getColumnIndexOrThrow(query, "sync");
                        int activeIndex = CursorUtil.getColumnIndexOrThrow(query, "active");
                        int presentIndex = CursorUtil.getColumnIndexOrThrow(query, "present");
                        int detailsOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "detailsOpened");
                        int nudgeShownIndex = CursorUtil.getColumnIndexOrThrow(query, "nudgeShown");
                        int nudgeActionsOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "nudgeActionsOpened");
                        int timeFromIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_time_from");
                        int timeToIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_time_to");
                        int radiusIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_radius");
                        int latIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_center_lat");
                        int lonIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_center_lon");
                        // All three maps are keyed by the feed row's id, because each related
                        // table uses the same id as its key. The first pass over the cursor only
                        // collects keys, with null values that the load methods later fill in.
                        ArrayMap<String, NudgeInfoEntity> infoNudges = new ArrayMap<>();
                        ArrayMap<String, OfferNudge3> offerNudges = new ArrayMap<>();
                        ArrayMap<String, Voucher> vouchers = new ArrayMap<>();
                        while (query.moveToNext()) {
                            String infoKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            if (infoKey != null) {
                                infoNudges.put(infoKey, null);
                            }
                            String offerKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            if (offerKey != null) {
                                offerNudges.put(offerKey, null);
                            }
                            String voucherKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            if (voucherKey != null) {
                                vouchers.put(voucherKey, null);
                            }
                        }
                        // Rewinds the cursor before the second pass. Without this, moveToFirst
                        // would still work here, but the same step in getFeedItemDetailsByIds is
                        // needed because its while(moveToNext) loop would otherwise see no rows.
                        query.moveToPosition(-1);
                        // The order of the three loads does not matter; each fills only its own
                        // map and queries only its own table.
                        RoomFeedDao.this.loadInfoNudges(infoNudges);
                        RoomFeedDao.this.loadOfferNudges(offerNudges);
                        RoomFeedDao.this.loadVouchers(vouchers);
                        if (query.moveToFirst()) {
                            FeedItem feedItem;
                            // A FeedItem is built only when at least one feed column is non-NULL.
                            // Because the row was found by its id, that id column is non-NULL in
                            // practice, so this branch yields null only for a row with every
                            // column NULL.
                            if (query.isNull(idIndex) && query.isNull(typeIndex) && query.isNull(vibeTypeIndex) && query.isNull(communityIdIndex) && query.isNull(lastModifiedIndex) && query.isNull(expirationIndex) && query.isNull(syncIndex) && query.isNull(activeIndex) && query.isNull(presentIndex) && query.isNull(detailsOpenedIndex) && query.isNull(nudgeShownIndex) && query.isNull(nudgeActionsOpenedIndex) && query.isNull(timeFromIndex) && query.isNull(timeToIndex) && query.isNull(radiusIndex) && query.isNull(latIndex) && query.isNull(lonIndex)) {
                                feedItem = null;
                            } else {
                                String itemId = query.isNull(idIndex) ? null : query.getString(idIndex);
                                ItemKind type = RoomFeedDao.this.parseFeedType(query.getString(typeIndex));
                                String vibeType = query.isNull(vibeTypeIndex) ? null : query.getString(vibeTypeIndex);
                                String communityId = query.isNull(communityIdIndex) ? null : query.getString(communityIdIndex);
                                Instant lastModified = InstantConverter.fromString(query.isNull(lastModifiedIndex) ? null : query.getString(lastModifiedIndex));
                                Instant expiration = InstantConverter.fromString(query.isNull(expirationIndex) ? null : query.getString(expirationIndex));
                                boolean sync = query.getInt(syncIndex) != 0;
                                boolean active = query.getInt(activeIndex) != 0;
                                boolean present = query.getInt(presentIndex) != 0;
                                boolean detailsOpened = query.getInt(detailsOpenedIndex) != 0;
                                boolean nudgeShown = query.getInt(nudgeShownIndex) != 0;
                                EnumSet<LinkType> nudgeActionsOpened = RoomFeedDao.this.linkTypeSetConverter.fromString(query.isNull(nudgeActionsOpenedIndex) ? null : query.getString(nudgeActionsOpenedIndex));
                                TimeRange timeRange;
                                if (query.isNull(timeFromIndex) && query.isNull(timeToIndex)) {
                                    timeRange = null;
                                } else {
                                    Instant start = InstantConverter.fromString(query.isNull(timeFromIndex) ? null : query.getString(timeFromIndex));
                                    Instant end = InstantConverter.fromString(query.isNull(timeToIndex) ? null : query.getString(timeToIndex));
                                    timeRange = new TimeRange(start, end);
                                }
                                GeoCircle geoCircle;
                                if (query.isNull(radiusIndex) && query.isNull(latIndex) && query.isNull(lonIndex)) {
                                    geoCircle = null;
                                } else {
                                    int radius = query.getInt(radiusIndex);
                                    GeoPosition center;
                                    if (query.isNull(latIndex) && query.isNull(lonIndex)) {
                                        center = null;
                                    } else {
                                        center = new GeoPosition(query.getDouble(latIndex), query.getDouble(lonIndex));
                                    }
                                    geoCircle = new GeoCircle(center, radius);
                                }
                                feedItem = new FeedItem(itemId, type, vibeType, communityId, new AccessRule(timeRange, geoCircle), lastModified, expiration, sync, active, present, detailsOpened, nudgeShown, nudgeActionsOpened);
                            }
                            // A feed item with no matching nudge or voucher row keeps the null put
                            // into the map during the key pass, so the matching relation on
                            // ItemWithRelations is set to null.
                            String infoKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            NudgeInfoEntity nudgeInfoEntity = infoKey != null ? infoNudges.get(infoKey) : null;
                            String offerKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            OfferNudge3 offerNudge = offerKey != null ? offerNudges.get(offerKey) : null;
                            String voucherKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            Voucher voucher = voucherKey != null ? vouchers.get(voucherKey) : null;
                            itemWithRelations = new ItemWithRelations(feedItem);
                            itemWithRelations.setFirstRelation(nudgeInfoEntity);
                            itemWithRelations.setSecondRelation(offerNudge);
                            itemWithRelations.setThirdRelation(voucher);
                        } else {
                            itemWithRelations = null;
                        }
                        // Reached only after the result is fully built. If anything above throws,
                        // endTransaction rolls back and the Maybe fails with that exception.
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        query.close();
                    }
                } finally {
                    RoomFeedDao.this.database.endTransaction();
                }
                // A null result here makes the Maybe complete empty instead of emitting.
                return itemWithRelations;
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Finds the next moment at which some non-expired item may change state: its time window
     * opening, its window closing, or its expiration. This gives a caller the next time to
     * recompute visibility. Completes empty when every item has expired or the table is empty.
     */
    @Override // com.cyletec.internal.FeedDao
    public Maybe<Instant> getNextEventTime(final Instant instant) {
        // All three placeholders take the same now. Per row: the window start if now is before it,
        // otherwise the window end if now is before it, otherwise the expiration. For example,
        // with now=25, from=20, to=30 and exp=40 the row gives 30; with now=35 it gives 40; with
        // now=45 the row is excluded by the WHERE. The smallest value over all rows is returned.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT CASE WHEN constraint_time_from IS NOT NULL AND ? < constraint_time_from THEN constraint_time_from WHEN constraint_time_to IS NOT NULL AND ? < constraint_time_to THEN constraint_time_to ELSE expiration END AS timestamp FROM feed WHERE ? < expiration ORDER BY timestamp ASC LIMIT 1", 3);
        String first = InstantConverter.toString(instant);
        if (first == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, first);
        }
        String second = InstantConverter.toString(instant);
        if (second == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, second);
        }
        String third = InstantConverter.toString(instant);
        if (third == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, third);
        }
        return Maybe.fromCallable(new Callable<Instant>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Instant call() throws Exception {
                Instant fromString;
                Cursor query = DBUtil.query(RoomFeedDao.this.database, acquire, false, null);
                try {
                    if (query.moveToFirst()) {
                        fromString = InstantConverter.fromString(query.isNull(0) ? null : query.getString(0));
                    } else {
                        fromString = null;
                    }
                    return fromString;
                } finally {
                    query.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Loads several items with their relations in one transaction, newest lastModified first, and
     * uses the same two-pass relation scheme as getFeedItemDetails.
     */
    @Override // com.cyletec.internal.FeedDao
    public Single<List<ItemWithRelations>> getFeedItemDetailsByIds(final List<String> list) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM feed WHERE id IN (");
        int index = 1;
        // A null list still produces one placeholder, bound to NULL, so the SQL stays valid; id IN
        // (NULL) matches nothing and the result is an empty list. For example, ["a","b"] builds IN
        // (?,?) with "a" at index 1 and "b" at index 2.
        int size = list == null ? 1 : list.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // lastModified is stored as text, so DESC orders by that text, which matches time order
        // only if InstantConverter's text sorts the same way.
        newStringBuilder.append(") ORDER BY lastModified DESC");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size);
        if (list == null) {
            acquire.bindNull(1);
        } else {
            for (String id : list) {
                if (id == null) {
                    acquire.bindNull(index);
                } else {
                    acquire.bindString(index, id);
                }
                index++;
            }
        }
        return RxRoom.createSingle(new Callable<List<ItemWithRelations>>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public List<ItemWithRelations> call() {
                RoomFeedDao.this.database.beginTransaction();
                try {
                    Cursor query = DBUtil.query(RoomFeedDao.this.database, acquire, true, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                        int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                        int vibeTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "vibeType");
                        int communityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "communityId");
                        int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "lastModified");
                        int expirationIndex = CursorUtil.getColumnIndexOrThrow(query, "expiration");
                        int syncIndex = CursorUtil.getColumnIndexOrThrow(query, "sync");
                        int activeIndex = CursorUtil.getColumnIndexOrThrow(query, "active");
                        int presentIndex = CursorUtil.getColumnIndexOrThrow(query, "present");
                        int detailsOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "detailsOpened");
                        int nudgeShownIndex = CursorUtil.getColumnIndexOrThrow(query, "nudgeShown");
                        int nudgeActionsOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "nudgeActionsOpened");
                        int timeFromIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_time_from");
                        int timeToIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_time_to");
                        int radiusIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_radius");
                        int latIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_center_lat");
                        int lonIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_center_lon");
                        ArrayMap<String, NudgeInfoEntity> infoNudges = new ArrayMap<>();
                        ArrayMap<String, OfferNudge3> offerNudges = new ArrayMap<>();
                        ArrayMap<String, Voucher> vouchers = new ArrayMap<>();
                        while (query.moveToNext()) {
                            String infoKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            if (infoKey != null) {
                                infoNudges.put(infoKey, null);
                            }
                            String offerKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            if (offerKey != null) {
                                offerNudges.put(offerKey, null);
                            }
                            String voucherKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            if (voucherKey != null) {
                                vouchers.put(voucherKey, null);
                            }
                        }
                        query.moveToPosition(-1);
                        RoomFeedDao.this.loadInfoNudges(infoNudges);
                        RoomFeedDao.this.loadOfferNudges(offerNudges);
                        RoomFeedDao.this.loadVouchers(vouchers);
                        // Unlike getFeedItemDetails, this returns one entry per cursor row, and
                        // each entry looks up its own relations by its own id.
                        ArrayList<ItemWithRelations> result = new ArrayList<>(query.getCount());
                        while (query.moveToNext()) {
                            FeedItem feedItem;
                            if (query.isNull(idIndex) && query.isNull(typeIndex) && query.isNull(vibeTypeIndex) && query.isNull(communityIdIndex) && query.isNull(lastModifiedIndex) && query.isNull(expirationIndex) && query.isNull(syncIndex) && query.isNull(activeIndex) && query.isNull(presentIndex) && query.isNull(detailsOpenedIndex) && query.isNull(nudgeShownIndex) && query.isNull(nudgeActionsOpenedIndex) && query.isNull(timeFromIndex) && query.isNull(timeToIndex) && query.isNull(radiusIndex) && query.isNull(latIndex) && query.isNull(lonIndex)) {
                                feedItem = null;
                            } else {
                                String itemId = query.isNull(idIndex) ? null : query.getString(idIndex);
                                ItemKind type = RoomFeedDao.this.parseFeedType(query.getString(typeIndex));
                                String vibeType = query.isNull(vibeTypeIndex) ? null : query.getString(vibeTypeIndex);
                                String communityId = query.isNull(communityIdIndex) ? null : query.getString(communityIdIndex);
                                Instant lastModified = InstantConverter.fromString(query.isNull(lastModifiedIndex) ? null : query.getString(lastModifiedIndex));
                                Instant expiration = InstantConverter.fromString(query.isNull(expirationIndex) ? null : query.getString(expirationIndex));
                                boolean sync = query.getInt(syncIndex) != 0;
                                boolean active = query.getInt(activeIndex) != 0;
                                boolean present = query.getInt(presentIndex) != 0;
                                boolean detailsOpened = query.getInt(detailsOpenedIndex) != 0;
                                boolean nudgeShown = query.getInt(nudgeShownIndex) != 0;
                                EnumSet<LinkType> nudgeActionsOpened = RoomFeedDao.this.linkTypeSetConverter.fromString(query.isNull(nudgeActionsOpenedIndex) ? null : query.getString(nudgeActionsOpenedIndex));
                                TimeRange timeRange;
                                if (query.isNull(timeFromIndex) && query.isNull(timeToIndex)) {
                                    timeRange = null;
                                } else {
                                    Instant start = InstantConverter.fromString(query.isNull(timeFromIndex) ? null : query.getString(timeFromIndex));
                                    Instant end = InstantConverter.fromString(query.isNull(timeToIndex) ? null : query.getString(timeToIndex));
                                    timeRange = new TimeRange(start, end);
                                }
                                GeoCircle geoCircle;
                                if (query.isNull(radiusIndex) && query.isNull(latIndex) && query.isNull(lonIndex)) {
                                    geoCircle = null;
                                } else {
                                    int radius = query.getInt(radiusIndex);
                                    GeoPosition center;
                                    if (query.isNull(latIndex) && query.isNull(lonIndex)) {
                                        center = null;
                                    } else {
                                        center = new GeoPosition(query.getDouble(latIndex), query.getDouble(lonIndex));
                                    }
                                    geoCircle = new GeoCircle(center, radius);
                                }
                                feedItem = new FeedItem(itemId, type, vibeType, communityId, new AccessRule(timeRange, geoCircle), lastModified, expiration, sync, active, present, detailsOpened, nudgeShown, nudgeActionsOpened);
                            }
                            String infoKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            NudgeInfoEntity nudgeInfoEntity = infoKey != null ? infoNudges.get(infoKey) : null;
                            String offerKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            OfferNudge3 offerNudge = offerKey != null ? offerNudges.get(offerKey) : null;
                            String voucherKey = query.isNull(idIndex) ? null : query.getString(idIndex);
                            Voucher voucher = voucherKey != null ? vouchers.get(voucherKey) : null;
                            ItemWithRelations itemWithRelations = new ItemWithRelations(feedItem);
                            itemWithRelations.setFirstRelation(nudgeInfoEntity);
                            itemWithRelations.setSecondRelation(offerNudge);
                            itemWithRelations.setThirdRelation(voucher);
                            result.add(itemWithRelations);
                        }
                        // Committing here, before return, is what makes the read transaction end
                        // successfully. The finally blocks then close the cursor and end the
                        // transaction in that order.
                        RoomFeedDao.this.database.setTransactionSuccessful();
                        return result;
                    } finally {
                        query.close();
                    }
                } finally {
                    RoomFeedDao.this.database.endTransaction();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * communityId is bound before subscription. A null communityId matches nothing, since
     * communityId = NULL is never true, and gives an empty list. No relations are loaded.
     */
    @Override // com.cyletec.internal.FeedDao
    public Single<List<FeedItem>> getFeedItemsByCommunity(String communityId) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM feed WHERE communityId = ?", 1);
        if (communityId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, communityId);
        }
        return RxRoom.createSingle(new Callable<List<FeedItem>>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public List<FeedItem> call() throws Exception {
                Cursor query = DBUtil.query(RoomFeedDao.this.database, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int vibeTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "vibeType");
                    int communityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "communityId");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "lastModified");
                    int expirationIndex = CursorUtil.getColumnIndexOrThrow(query, "expiration");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(query, "sync");
                    int activeIndex = CursorUtil.getColumnIndexOrThrow(query, "active");
                    int presentIndex = CursorUtil.getColumnIndexOrThrow(query, "present");
                    int detailsOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "detailsOpened");
                    int nudgeShownIndex = CursorUtil.getColumnIndexOrThrow(query, "nudgeShown");
                    int nudgeActionsOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "nudgeActionsOpened");
                    int timeFromIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_time_from");
                    int timeToIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_time_to");
                    int radiusIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_radius");
                    int latIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_center_lat");
                    int lonIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_center_lon");
                    ArrayList<FeedItem> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                        ItemKind type = RoomFeedDao.this.parseFeedType(query.getString(typeIndex));
                        String vibeType = query.isNull(vibeTypeIndex) ? null : query.getString(vibeTypeIndex);
                        String community = query.isNull(communityIdIndex) ? null : query.getString(communityIdIndex);
                        Instant lastModified = InstantConverter.fromString(query.isNull(lastModifiedIndex) ? null : query.getString(lastModifiedIndex));
                        Instant expiration = InstantConverter.fromString(query.isNull(expirationIndex) ? null : query.getString(expirationIndex));
                        boolean sync = query.getInt(syncIndex) != 0;
                        boolean active = query.getInt(activeIndex) != 0;
                        boolean present = query.getInt(presentIndex) != 0;
                        boolean detailsOpened = query.getInt(detailsOpenedIndex) != 0;
                        boolean nudgeShown = query.getInt(nudgeShownIndex) != 0;
                        EnumSet<LinkType> nudgeActionsOpened = RoomFeedDao.this.linkTypeSetConverter.fromString(query.isNull(nudgeActionsOpenedIndex) ? null : query.getString(nudgeActionsOpenedIndex));
                        TimeRange timeRange;
                        if (query.isNull(timeFromIndex) && query.isNull(timeToIndex)) {
                            timeRange = null;
                        } else {
                            Instant start = InstantConverter.fromString(query.isNull(timeFromIndex) ? null : query.getString(timeFromIndex));
                            Instant end = InstantConverter.fromString(query.isNull(timeToIndex) ? null : query.getString(timeToIndex));
                            timeRange = new TimeRange(start, end);
                        }
                        GeoCircle geoCircle;
                        if (query.isNull(radiusIndex) && query.isNull(latIndex) && query.isNull(lonIndex)) {
                            geoCircle = null;
                        } else {
                            int radius = query.getInt(radiusIndex);
                            GeoPosition center;
                            if (query.isNull(latIndex) && query.isNull(lonIndex)) {
                                center = null;
                            } else {
                                center = new GeoPosition(query.getDouble(latIndex), query.getDouble(lonIndex));
                            }
                            geoCircle = new GeoCircle(center, radius);
                        }
                        arrayList.add(new FeedItem(id, type, vibeType, community, new AccessRule(timeRange, geoCircle), lastModified, expiration, sync, active, present, detailsOpened, nudgeShown, nudgeActionsOpened));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns the feed rows whose type is any of the given kinds, without relations. Each kind is
     * serialized with the same text that insertion stores, so the IN filter matches stored rows.
     */
    @Override // com.cyletec.internal.FeedDao
    public Single<List<FeedItem>> getFeedItemsByType(ItemKind... itemKindArr) {
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT * FROM feed WHERE type IN (");
        int index = 1;
        // As in getFeedItemDetailsByIds, a null array becomes a single NULL placeholder that
        // matches nothing. A null element inside the array binds NULL at its position and only
        // fails to match; it does not throw.
        int length = itemKindArr == null ? 1 : itemKindArr.length;
        StringUtil.appendPlaceholders(newStringBuilder, length);
        newStringBuilder.append(")");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), length);
        if (itemKindArr == null) {
            acquire.bindNull(1);
        } else {
            for (ItemKind itemKind : itemKindArr) {
                if (itemKind == null) {
                    acquire.bindNull(index);
                } else {
                    acquire.bindString(index, serializeFeedType(itemKind));
                }
                index++;
            }
        }
        return RxRoom.createSingle(new Callable<List<FeedItem>>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public List<FeedItem> call() throws Exception {
                Cursor query = DBUtil.query(RoomFeedDao.this.database, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
                    int vibeTypeIndex = CursorUtil.getColumnIndexOrThrow(query, "vibeType");
                    int communityIdIndex = CursorUtil.getColumnIndexOrThrow(query, "communityId");
                    int lastModifiedIndex = CursorUtil.getColumnIndexOrThrow(query, "lastModified");
                    int expirationIndex = CursorUtil.getColumnIndexOrThrow(query, "expiration");
                    int syncIndex = CursorUtil.getColumnIndexOrThrow(query, "sync");
                    int activeIndex = CursorUtil.getColumnIndexOrThrow(query, "active");
                    int presentIndex = CursorUtil.getColumnIndexOrThrow(query, "present");
                    int detailsOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "detailsOpened");
                    int nudgeShownIndex = CursorUtil.getColumnIndexOrThrow(query, "nudgeShown");
                    int nudgeActionsOpenedIndex = CursorUtil.getColumnIndexOrThrow(query, "nudgeActionsOpened");
                    int timeFromIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_time_from");
                    int timeToIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_time_to");
                    int radiusIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_radius");
                    int latIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_center_lat");
                    int lonIndex = CursorUtil.getColumnIndexOrThrow(query, "constraint_location_center_lon");
                    ArrayList<FeedItem> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String id = query.isNull(idIndex) ? null : query.getString(idIndex);
                        ItemKind type = RoomFeedDao.this.parseFeedType(query.getString(typeIndex));
                        String vibeType = query.isNull(vibeTypeIndex) ? null : query.getString(vibeTypeIndex);
                        String communityId = query.isNull(communityIdIndex) ? null : query.getString(communityIdIndex);
                        Instant lastModified = InstantConverter.fromString(query.isNull(lastModifiedIndex) ? null : query.getString(lastModifiedIndex));
                        Instant expiration = InstantConverter.fromString(query.isNull(expirationIndex) ? null : query.getString(expirationIndex));
                        boolean sync = query.getInt(syncIndex) != 0;
                        boolean active = query.getInt(activeIndex) != 0;
                        boolean present = query.getInt(presentIndex) != 0;
                        boolean detailsOpened = query.getInt(detailsOpenedIndex) != 0;
                        boolean nudgeShown = query.getInt(nudgeShownIndex) != 0;
                        EnumSet<LinkType> nudgeActionsOpened = RoomFeedDao.this.linkTypeSetConverter.fromString(query.isNull(nudgeActionsOpenedIndex) ? null : query.getString(nudgeActionsOpenedIndex));
                        TimeRange timeRange;
                        if (query.isNull(timeFromIndex) && query.isNull(timeToIndex)) {
                            timeRange = null;
                        } else {
                            Instant start = InstantConverter.fromString(query.isNull(timeFromIndex) ? null : query.getString(timeFromIndex));
                            Instant end = InstantConverter.fromString(query.isNull(timeToIndex) ? null : query.getString(timeToIndex));
                            timeRange = new TimeRange(start, end);
                        }
                        GeoCircle geoCircle;
                        if (query.isNull(radiusIndex) && query.isNull(latIndex) && query.isNull(lonIndex)) {
                            geoCircle = null;
                        } else {
                            int radius = query.getInt(radiusIndex);
                            GeoPosition center;
                            if (query.isNull(latIndex) && query.isNull(lonIndex)) {
                                center = null;
                            } else {
                                center = new GeoPosition(query.getDouble(latIndex), query.getDouble(lonIndex));
                            }
                            geoCircle = new GeoCircle(center, radius);
                        }
                        arrayList.add(new FeedItem(id, type, vibeType, communityId, new AccessRule(timeRange, geoCircle), lastModified, expiration, sync, active, present, detailsOpened, nudgeShown, nudgeActionsOpened));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Returns the image-related URI columns of the nudge with this id from whichever nudge table
     * holds it. The info half fills offerIcon with NULL so both halves have the same four columns,
     * and UNION drops identical rows.
     */
    @Override // com.cyletec.internal.FeedDao
    public Cursor getNudgeDisplayData(String id) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT imageUri AS image, backgroundImageUri AS backgroundImage, animationOverlayUri AS animationOverlay, NULL as offerIcon FROM info_nudge WHERE id = ? UNION SELECT imageUri AS image, backgroundImageUri AS backgroundImage, animationOverlayUri AS animationOverlay, offerIcon FROM offer_nudge WHERE id = ?", 2);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        if (id == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, id);
        }
        // Unlike the other reads, this runs the query synchronously on the calling thread and
        // returns the open Cursor, which the caller has to close.
        return this.database.query(acquire);
    }

    /**
     * The whole batch is one transaction, but with INSERT OR IGNORE a conflicting item is skipped
     * and the rest still commit. An empty array commits an empty transaction.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable insertFeedItems(final FeedItem... feedItemArr) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                RoomFeedDao.this.database.beginTransaction();
                try {
                    RoomFeedDao.this.feedInsertAdapter.insert(feedItemArr);
                    RoomFeedDao.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    RoomFeedDao.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * A single conflicting voucher aborts the statement and throws out of insert before
     * setTransactionSuccessful, so none of the vouchers in this call are kept.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable insertVouchers(final Voucher... voucherArr) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                RoomFeedDao.this.database.beginTransaction();
                try {
                    RoomFeedDao.this.voucherInsertAdapter.insert(voucherArr);
                    RoomFeedDao.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    RoomFeedDao.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Each entity is inserted, or updated in place when its id already exists; all of this happens
     * in one transaction, so a failure rolls back the whole batch.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable upsertInfoNudges(final NudgeInfoEntity... nudgeInfoEntities) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                RoomFeedDao.this.database.beginTransaction();
                try {
                    RoomFeedDao.this.infoNudgeUpsertAdapter.upsert(nudgeInfoEntities);
                    RoomFeedDao.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    RoomFeedDao.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * Same transaction and upsert behavior as upsertInfoNudges, applied to the offer_nudge table.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable upsertOfferNudges(final OfferNudge3... offerNudges) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                RoomFeedDao.this.database.beginTransaction();
                try {
                    RoomFeedDao.this.offerNudgeUpsertAdapter.upsert(offerNudges);
                    RoomFeedDao.this.database.setTransactionSuccessful();
                    return null;
                } finally {
                    RoomFeedDao.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * First step of the sync sequence. After this, every row counts as stale until updateFeedItem
     * clears its flag, so the delete methods should not run in between unless all rows are meant
     * to go.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable markAllSynced() {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                SupportSQLiteStatement acquire = RoomFeedDao.this.markFeedsSyncedStatement.acquire();
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.markFeedsSyncedStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * Does nothing if the id is absent. Repeating the call for an id already marked is harmless,
     * because the column is simply set to 1 again.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable markDetailsOpened(final String id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                SupportSQLiteStatement acquire = RoomFeedDao.this.markDetailsOpenedStatement.acquire();
                if (id == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, id);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.markDetailsOpenedStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * Records that a link of the given type was opened for the item, appending the type's name to
     * nudgeActionsOpened at most once.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable markNudgeActionOpened(final String id, final LinkType linkType) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                // The same serialized name is bound three times because the CASE expression uses
                // it in three places: as the first value, in the LIKE test and as the appended
                // value. The id goes last, to the WHERE clause.
                SupportSQLiteStatement acquire = RoomFeedDao.this.nudgeActionsStatement.acquire();
                if (linkType == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, RoomFeedDao.this.serializeLinkType(linkType));
                }
                if (linkType == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, RoomFeedDao.this.serializeLinkType(linkType));
                }
                if (linkType == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, RoomFeedDao.this.serializeLinkType(linkType));
                }
                if (id == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, id);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.nudgeActionsStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * Sets nudgeShown for one item; as with markDetailsOpened, an unknown id changes no row.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable markNudgeShown(final String id) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                SupportSQLiteStatement acquire = RoomFeedDao.this.nudgeShownStatement.acquire();
                if (id == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, id);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.nudgeShownStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * The bound instant overwrites redeemedAt even if it is already set, so calling this again
     * moves the redemption time.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable markOfferRedeemed(final String id, final Instant instant) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                SupportSQLiteStatement acquire = RoomFeedDao.this.redeemOfferStatement.acquire();
                String redeemedAt = InstantConverter.toString(instant);
                if (redeemedAt == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, redeemedAt);
                }
                if (id == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, id);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.redeemOfferStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * Writes or replaces the single cache-expiry row read by getCacheExpiration. A null instant is
     * bound only if InstantConverter returns null for it, and then stores a NULL timestamp.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable setCacheExpiration(final Instant instant) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                SupportSQLiteStatement acquire = RoomFeedDao.this.cacheExpiryStatement.acquire();
                String timestamp = InstantConverter.toString(instant);
                if (timestamp == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, timestamp);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        // executeInsert is used because the statement is an INSERT OR REPLACE; the
                        // returned row id is ignored.
                        acquire.executeInsert();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.cacheExpiryStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * type is raw text here, not ItemKind, so it must be one of the names parseFeedType accepts,
     * or later reads of this row will throw. The parameter order differs from the placeholder
     * order, but each value is bound by name to its own index.
     */
    @Override // com.cyletec.internal.FeedDao
    public Completable updateFeedItem(final String id, final String type, final String communityId, final String vibeType, final Instant timeFrom, final Instant timeTo, final Double lat, final Double lon, final Integer radius, final Instant lastModified, final Instant expiration) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Void call() {
                SupportSQLiteStatement acquire = RoomFeedDao.this.updateFeedStatement.acquire();
                if (type == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, type);
                }
                if (vibeType == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, vibeType);
                }
                if (communityId == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, communityId);
                }
                String from = InstantConverter.toString(timeFrom);
                if (from == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, from);
                }
                String to = InstantConverter.toString(timeTo);
                if (to == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindString(5, to);
                }
                if (lat == null) {
                    acquire.bindNull(6);
                } else {
                    acquire.bindDouble(6, lat.doubleValue());
                }
                if (lon == null) {
                    acquire.bindNull(7);
                } else {
                    acquire.bindDouble(7, lon.doubleValue());
                }
                if (radius == null) {
                    acquire.bindNull(8);
                } else {
                    acquire.bindLong(8, radius.intValue());
                }
                String modified = InstantConverter.toString(lastModified);
                if (modified == null) {
                    acquire.bindNull(9);
                } else {
                    acquire.bindString(9, modified);
                }
                String expires = InstantConverter.toString(expiration);
                if (expires == null) {
                    acquire.bindNull(10);
                } else {
                    acquire.bindString(10, expires);
                }
                if (id == null) {
                    acquire.bindNull(11);
                } else {
                    acquire.bindString(11, id);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        RoomFeedDao.this.database.setTransactionSuccessful();
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.updateFeedStatement.release(acquire);
                }
                return null;
            }
        });
    }

    /**
     * Reads a voucher by id, including its image blob. Completes empty when no row matches, and
     * with SELECT * the columns are found by name.
     */
    @Override // com.cyletec.internal.FeedDao
    public Maybe<Voucher> getVoucherById(String id) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM voucher WHERE id = ?", 1);
        if (id == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, id);
        }
        return Maybe.fromCallable(new Callable<Voucher>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Voucher call() throws Exception {
                Voucher voucher;
                Cursor query = DBUtil.query(RoomFeedDao.this.database, acquire, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int imageIndex = CursorUtil.getColumnIndexOrThrow(query, "image");
                    int validUntilIndex = CursorUtil.getColumnIndexOrThrow(query, "validUntil");
                    if (query.moveToFirst()) {
                        voucher = new Voucher(query.isNull(idIndex) ? null : query.getString(idIndex), query.isNull(imageIndex) ? null : query.getBlob(imageIndex), InstantConverter.fromString(query.isNull(validUntilIndex) ? null : query.getString(validUntilIndex)));
                    } else {
                        voucher = null;
                    }
                    return voucher;
                } finally {
                    query.close();
                }
            }

            public void finalize() {
                acquire.release();
            }
        });
    }

    /**
     * Recomputes active and present for all feed rows at the given instant and emits how many rows
     * changed. A result of 0 means every row was already up to date.
     */
    @Override // com.cyletec.internal.FeedDao
    public Single<Integer> updateVisibilityState(final Instant instant, final String geofenceType) {
        return Single.fromCallable(new Callable<Integer>() {
            @Override // java.util.concurrent.Callable
            @Nullable
            public Integer call() {
                // The eight placeholders run now, now, now, geofence type, then now, now, now,
                // geofence type again: the SET expressions come first and the WHERE clause repeats
                // them. Binding a different value into one copy would make the WHERE test disagree
                // with what is written.
                SupportSQLiteStatement acquire = RoomFeedDao.this.updateActivityStatement.acquire();
                String now1 = InstantConverter.toString(instant);
                if (now1 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, now1);
                }
                String now2 = InstantConverter.toString(instant);
                if (now2 == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, now2);
                }
                String now3 = InstantConverter.toString(instant);
                if (now3 == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, now3);
                }
                if (geofenceType == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindString(4, geofenceType);
                }
                String now5 = InstantConverter.toString(instant);
                if (now5 == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindString(5, now5);
                }
                String now6 = InstantConverter.toString(instant);
                if (now6 == null) {
                    acquire.bindNull(6);
                } else {
                    acquire.bindString(6, now6);
                }
                String now7 = InstantConverter.toString(instant);
                if (now7 == null) {
                    acquire.bindNull(7);
                } else {
                    acquire.bindString(7, now7);
                }
                if (geofenceType == null) {
                    acquire.bindNull(8);
                } else {
                    acquire.bindString(8, geofenceType);
                }
                try {
                    RoomFeedDao.this.database.beginTransaction();
                    try {
                        // executeUpdateDelete counts only the rows the WHERE clause selected,
                        // which are exactly the rows whose active or present value differs.
                        Integer valueOf = Integer.valueOf(acquire.executeUpdateDelete());
                        RoomFeedDao.this.database.setTransactionSuccessful();
                        return valueOf;
                    } finally {
                        RoomFeedDao.this.database.endTransaction();
                    }
                } finally {
                    RoomFeedDao.this.updateActivityStatement.release(acquire);
                }
            }
        });
    }

    /**
     * synchronized makes the null check and the caching happen together, so concurrent bind or
     * load calls all get the same converter instance.
     */
    private synchronized IntArrayConverter getIntArrayConverter() {
        if (this.intArrayConverter == null) {
            this.intArrayConverter = this.database.getTypeConverter(IntArrayConverter.class);
        }
        return this.intArrayConverter;
    }

    private synchronized ItemActionListConverter getListConverter() {
        if (this.listConverter == null) {
            this.listConverter = this.database.getTypeConverter(ItemActionListConverter.class);
        }
        return this.listConverter;
    }

    private synchronized JsonMapConverter getMapConverter() {
        if (this.mapConverter == null) {
            this.mapConverter = this.database.getTypeConverter(JsonMapConverter.class);
        }
        return this.mapConverter;
    }

    private synchronized ItemListConverter getItemListConverter() {
        if (this.itemListConverter == null) {
            this.itemListConverter = this.database.getTypeConverter(ItemListConverter.class);
        }
        return this.itemListConverter;
    }

    /**
     * Fills the given map in place: each key that has an info_nudge row gets its NudgeInfoEntity,
     * and keys without a row keep their existing value.
     */
    private void loadInfoNudges(@NonNull ArrayMap<String, NudgeInfoEntity> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in chunks
        if (map.size() > 999) {
            // recursiveFetchArrayMap splits the map into chunks, calls this method again on each
            // chunk, and copies the loaded values back into the passed map.
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> {
                loadInfoNudges(chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        // The column order of this SELECT fixes the indexes 0 to 12 read below, and it matches the
        // insertion order of the info_nudge adapter.
        builder.append("SELECT `id`,`style`,`title`,`text`,`detailUri`,`backgroundColor`,`backgroundColorGradient`,`backgroundImageUri`,`imageUri`,`imageDescription`,`animationOverlayUri`,`actions`,`detailContent` FROM `info_nudge` WHERE `id` IN (");
        int size = keys.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int index = 1;
        for (String key : keys) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // If the id column cannot be found, the method returns with the map untouched, so
            // every relation keeps its null. Because id is in the explicit column list, this
            // normally finds column 0.
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            if (idIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                // The containsKey check skips any row whose id is not one of the requested keys.
                if (key != null && map.containsKey(key)) {
                    String id = cursor.isNull(0) ? null : cursor.getString(0);
                    // Style is read without a null check and parsed strictly, so an unknown style
                    // name in any matching row throws and aborts the enclosing detail read.
                    NudgeStyle style = parseNudgeStyle(cursor.getString(1));
                    String title = cursor.isNull(2) ? null : cursor.getString(2);
                    String text = cursor.isNull(3) ? null : cursor.getString(3);
                    Uri detailUri = UriConverter.uriFromString(cursor.isNull(4) ? null : cursor.getString(4));
                    int backgroundColor = cursor.getInt(5);
                    String gradient = cursor.isNull(6) ? null : cursor.getString(6);
                    int[] backgroundColorGradient = getIntArrayConverter().parseIntArray(gradient);
                    Uri backgroundImageUri = UriConverter.uriFromString(cursor.isNull(7) ? null : cursor.getString(7));
                    Uri imageUri = UriConverter.uriFromString(cursor.isNull(8) ? null : cursor.getString(8));
                    String imageDescription = cursor.isNull(9) ? null : cursor.getString(9);
                    Uri animationOverlayUri = UriConverter.uriFromString(cursor.isNull(10) ? null : cursor.getString(10));
                    String actionsJson = cursor.isNull(11) ? null : cursor.getString(11);
                    List<ActionLink> actions = getListConverter().fromJson(actionsJson);
                    String detailContentJson = cursor.isNull(12) ? null : cursor.getString(12);
                    Map<String, String> detailContent = getMapConverter().fromJson(detailContentJson);
                    // Replaces the null placeholder for this key. If two rows carry the same id,
                    // the later row wins.
                    map.put(key, new NudgeInfoEntity(id, style, title, text, detailUri, backgroundColor, backgroundColorGradient, backgroundImageUri, imageUri, imageDescription, animationOverlayUri, actions, detailContent));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Same lookup-and-fill scheme as loadInfoNudges, for offer nudges. It reads 24 columns by
     * index, in the order of the offer_nudge insertion adapter.
     */
    private void loadOfferNudges(@NonNull ArrayMap<String, OfferNudge3> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in chunks
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> {
                loadOfferNudges(chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `offerIcon`,`offerTitle`,`offerText`,`offerCode`,`redeemText`,`redeemToken`,`expiration`,`redeemedAt`,`id`,`style`,`title`,`text`,`detailUri`,`backgroundColor`,`backgroundColorGradient`,`backgroundImageUri`,`imageUri`,`imageDescription`,`animationOverlayUri`,`actions`,`detailContent`,`expiration_defaultText`,`expiration_expiredText`,`expiration_replacements` FROM `offer_nudge` WHERE `id` IN (");
        int size = keys.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int index = 1;
        for (String key : keys) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            if (idIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                if (key != null && map.containsKey(key)) {
                    Uri offerIcon = UriConverter.uriFromString(cursor.isNull(0) ? null : cursor.getString(0));
                    String offerTitle = cursor.isNull(1) ? null : cursor.getString(1);
                    String offerText = cursor.isNull(2) ? null : cursor.getString(2);
                    String offerCode = cursor.isNull(3) ? null : cursor.getString(3);
                    String redeemText = cursor.isNull(4) ? null : cursor.getString(4);
                    String redeemToken = cursor.isNull(5) ? null : cursor.getString(5);
                    Instant expiration = InstantConverter.fromString(cursor.isNull(6) ? null : cursor.getString(6));
                    Instant redeemedAt = InstantConverter.fromString(cursor.isNull(7) ? null : cursor.getString(7));
                    String id = cursor.isNull(8) ? null : cursor.getString(8);
                    NudgeStyle style = parseNudgeStyle(cursor.getString(9));
                    String title = cursor.isNull(10) ? null : cursor.getString(10);
                    String text = cursor.isNull(11) ? null : cursor.getString(11);
                    Uri detailUri = UriConverter.uriFromString(cursor.isNull(12) ? null : cursor.getString(12));
                    int backgroundColor = cursor.getInt(13);
                    String gradient = cursor.isNull(14) ? null : cursor.getString(14);
                    int[] backgroundColorGradient = getIntArrayConverter().parseIntArray(gradient);
                    Uri backgroundImageUri = UriConverter.uriFromString(cursor.isNull(15) ? null : cursor.getString(15));
                    Uri imageUri = UriConverter.uriFromString(cursor.isNull(16) ? null : cursor.getString(16));
                    String imageDescription = cursor.isNull(17) ? null : cursor.getString(17);
                    Uri animationOverlayUri = UriConverter.uriFromString(cursor.isNull(18) ? null : cursor.getString(18));
                    String actionsJson = cursor.isNull(19) ? null : cursor.getString(19);
                    List<ActionLink> actions = getListConverter().fromJson(actionsJson);
                    String detailContentJson = cursor.isNull(20) ? null : cursor.getString(20);
                    Map<String, String> detailContent = getMapConverter().fromJson(detailContentJson);
                    TemplateText expirationText;
                    // Mirrors the flattening on write: only when all three expiration columns are
                    // NULL does the nudge get a null TemplateText. Otherwise missing parts become
                    // null fields, and a NULL replacements column is passed to the converter as
                    // null.
                    if (cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23)) {
                        expirationText = null;
                    } else {
                        String defaultText = cursor.isNull(21) ? null : cursor.getString(21);
                        String expiredText = cursor.isNull(22) ? null : cursor.getString(22);
                        String replacementsJson = cursor.isNull(23) ? null : cursor.getString(23);
                        List<TimedText> replacements = getItemListConverter().fromJson(replacementsJson);
                        expirationText = new TemplateText(defaultText, expiredText, replacements);
                    }
                    // The constructor takes the shared nudge fields first and the offer-specific
                    // ones after them, the reverse of the column order. Here expiration and
                    // redeemedAt come from columns 6 and 7.
                    map.put(key,
                            new OfferNudge3(id, style, title, text, detailUri, backgroundColor, backgroundColorGradient, backgroundImageUri, imageUri, imageDescription, animationOverlayUri, actions, detailContent, offerIcon, offerTitle, offerText, offerCode,
                            redeemText, redeemToken, expiration, expirationText, redeemedAt));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Fills vouchers by id for the detail reads. It has the same empty, chunking and missing-id
     * behavior as the two nudge loaders.
     */
    private void loadVouchers(@NonNull ArrayMap<String, Voucher> map) {
        Set<String> keys = map.keySet();
        if (keys.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in chunks
        if (map.size() > 999) {
            RelationUtil.recursiveFetchArrayMap(map, false, chunk -> {
                loadVouchers(chunk);
                return Unit.INSTANCE;
            });
            return;
        }
        StringBuilder builder = StringUtil.newStringBuilder();
        builder.append("SELECT `id`,`image`,`validUntil` FROM `voucher` WHERE `id` IN (");
        int size = keys.size();
        StringUtil.appendPlaceholders(builder, size);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(")").toString(), size);
        int index = 1;
        for (String key : keys) {
            if (key == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, key);
            }
            index++;
        }
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndex(cursor, "id");
            if (idIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                String key = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                if (key != null && map.containsKey(key)) {
                    String id = cursor.isNull(0) ? null : cursor.getString(0);
                    // The image blob is read as is, so a voucher whose image was overwritten by
                    // expireVouchers comes back with that stored value, not with null.
                    byte[] image = cursor.isNull(1) ? null : cursor.getBlob(1);
                    Instant validUntil = InstantConverter.fromString(cursor.isNull(2) ? null : cursor.getString(2));
                    map.put(key, new Voucher(id, image, validUntil));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
