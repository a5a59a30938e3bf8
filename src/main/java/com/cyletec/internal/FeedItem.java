/*
 * Represents one row of the feed table for Room: an item with a kind, a community, an access
 * constraint, timestamps, several boolean status flags and an optional tag set. Room builds rows
 * through the full constructor, while new items start from the shorter one with every flag false
 * and no tags. All fields are final, so a changed item must be a new instance.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.time.Instant;
import java.util.Set;

/**
 * Room names these indexes index_feed_type and index_feed_communityId, the same names that
 * Migration87To88 recreates.
 */
@Entity(tableName = "feed",
        indices = {@Index(value = "type"), @Index(value = "communityId")})
public class FeedItem {

    @NonNull
    @PrimaryKey
    private final String id;

    @NonNull
    private final ItemKind type;

    @NonNull
    private final String communityId;

    private final String vibeType;

    // The embedded fields become columns prefixed with constraint_, such as the
    // constraint_time_from and constraint_location_radius columns in the feed migration.
    @NonNull
    @Embedded(prefix = "constraint_")
    private final AccessRule constraint;

    @NonNull
    private final Instant lastModified;

    @NonNull
    private final Instant expiration;

    private final boolean sync;
    private final boolean active;
    private final boolean present;
    private final boolean detailsOpened;
    private final boolean nudgeShown;

    // The whole set is stored in one column through LinkTypeSetConverter.
    @TypeConverters(LinkTypeSetConverter.class)
    private final Set<LinkType> tags;

    // Room ignores this constructor; it passes false for sync, active, present, detailsOpened and
    // nudgeShown and null for tags.
    @Ignore
    public FeedItem(@NonNull final String id, @NonNull final ItemKind type, @NonNull String communityId, final String vibeType,
                    @NonNull final AccessRule constraint, @NonNull final Instant lastModified,
                    @NonNull final Instant expiration) {
        this(id, type, communityId, vibeType, constraint, lastModified, expiration, false, false, false, false, false, null);
    }

    public String getVibeType() {
        return vibeType;
    }

    @NonNull
    public AccessRule getConstraint() {
        return constraint;
    }

    @NonNull
    public Instant getExpiration() {
        return expiration;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public Instant getLastModified() {
        return lastModified;
    }

    @Nullable
    public Set<LinkType> getTags() {
        return tags;
    }

    @NonNull
    public ItemKind getType() {
        return type;
    }

    @NonNull
    public String getCommunityId() {
        return communityId;
    }

    public boolean isDetailsOpened() {
        return detailsOpened;
    }

    public boolean isNudgeShown() {
        return nudgeShown;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isInactive() {
        return !isDetailsOpened();
    }

    public boolean isNudgeHidden() {
        return !isNudgeShown();
    }

    public boolean isPresent() {
        return present;
    }

    public boolean isSync() {
        return sync;
    }

    // Room uses this constructor when reading rows, matching each parameter to the column of the
    // same name.
    public FeedItem(@NonNull String id, @NonNull ItemKind type, @NonNull String communityId, String vibeType,
                    @NonNull AccessRule constraint, @NonNull Instant lastModified, @NonNull Instant expiration, boolean sync,
                    boolean active, boolean present, boolean detailsOpened, boolean nudgeShown, @Nullable Set<LinkType> tags) {
        this.id = id;
        this.type = type;
        this.communityId = communityId;
        this.vibeType = vibeType;
        this.constraint = constraint;
        this.lastModified = lastModified;
        this.expiration = expiration;
        this.sync = sync;
        this.active = active;
        this.present = present;
        this.detailsOpened = detailsOpened;
        this.nudgeShown = nudgeShown;

        // A null set is kept as null instead of being passed to b.a, which makes hasTag false and
        // lacksTag true for every tag.
        if (tags == null) {
            this.tags = null;
        } else {
            this.tags = androidx.camera.featurecombinationquery.b.a(tags);
        }
    }

    public boolean hasTag(@NonNull LinkType search) {
        return tags != null && tags.contains(search);
    }

    public boolean lacksTag(@NonNull LinkType search) {
        return !hasTag(search);
    }
}
