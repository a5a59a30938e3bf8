/*
 * Maps one row of the "transit_node" Room table: a node keyed by id, tied by foreign keys to a
 * TransitRegion through its region column and to a GeofenceRegion2 row sharing the same id, with
 * both parents deleting the node on cascade. Category and tag sets are copied in at construction
 * and exposed read-only, and equality depends on the id alone. TransitNodeBuilder collects sets
 * across several calls before producing the node.
 */
package com.cyletec.internal;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.cyletec.internal.campaign.impl.Defaults;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Room entity for a transit node, stored in the "transit_node" table.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
@Entity(
        tableName = "transit_node",
        foreignKeys = {@ForeignKey(
                entity = TransitRegion.class,
                parentColumns = "geohash",
                childColumns = "region",
                onDelete = ForeignKey.CASCADE), @ForeignKey(
                entity = GeofenceRegion2.class,
                parentColumns = "id",
                childColumns = "id",
                onDelete = ForeignKey.CASCADE)},
        indices = {
                @Index(value = "region")
        })
public class TransitNode {
    // Stored as a single column through StringSetConverter; the field is never null, since a null
    // constructor argument leaves it empty.
    @TypeConverters(StringSetConverter.class)
    @NonNull
    private final Set<String> categories = new HashSet<>();
    @TypeConverters(StringSetConverter.class)
    @NonNull
    private final Set<String> tags = new HashSet<>();
    // Also a foreign key to GeofenceRegion2.id, so deleting that row removes this node too.
    @PrimaryKey
    @NonNull
    private final String id;
    // Must match an existing TransitRegion geohash; the column is indexed for lookups by region.
    @NonNull
    private final String region;

    /**
     * Creates TransitNode instance.
     */
    public TransitNode(@NonNull String id, @NonNull String region,
                       Set<String> categories, Set<String> tags) {
        this.id = id;
        this.region = region;
        // Elements are copied, so later changes to the caller's set do not reach this node.
        if (categories != null) {
            this.categories.addAll(categories);
        }
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    @NonNull
    public Set<String> getCategories() {
        // Callers get a view they cannot modify.
        return Collections.unmodifiableSet(categories);
    }

    @NonNull
    public Set<String> getTags() {
        return Collections.unmodifiableSet(tags);
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getRegion() {
        return region;
    }

    @Override
    public boolean equals(Object o) {
        // Only the id takes part in equality, so two nodes with the same id but different regions
        // or sets are equal and collapse in a HashSet.
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        TransitNode that = (TransitNode) o;
        return id.equals(that.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    public static class TransitNodeBuilder {
        private final Set<String> categories = new HashSet<>();
        private final Set<String> tags = new HashSet<>();
        private final String nodeId;
        private final String region;

        public TransitNodeBuilder(@NonNull String nodeId, String region) {
            this.nodeId = nodeId;
            // A null region is replaced through Defaults.orDefault before it reaches the non-null
            // constructor parameter.
            this.region = Defaults.orDefault(region, "");
        }

        /**
         * Null input is ignored and repeated calls accumulate, with duplicates merged by the set.
         */
        public TransitNodeBuilder addCategories(Collection<String> categories) {
            if (categories != null) {
                this.categories.addAll(categories);
            }
            return this;
        }

        public TransitNodeBuilder addTags(Collection<String> tags) {
            if (tags != null) {
                this.tags.addAll(tags);
            }
            return this;
        }

        public TransitNode build() {
            // The constructor copies these sets, so adding to the builder after build() does not
            // change nodes already built.
            return new TransitNode(nodeId, region, this.categories, tags);
        }
    }
}
