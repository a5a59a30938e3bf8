package com.cyletec.model.domain.feed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.VibeJourney;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Describes a Feed group, that is a representation of a set of items that belong together.
 *
 * @deprecated Will be removed in the future.
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class FeedGroup implements Parcelable {
    /**
     * Placeholder values: an empty id, zero score and timestamp, no items and no journey.
     */
    private FeedGroup() {
        this("", 0.0d, 0, null, null);
    }

    /**
     * Minimal constructor.
     *
     * @param id the unique identifier for this {@link FeedGroup}.
     * @param score the group's relevancy score.
     * @param lastUpdated the group's last updated timestamp.
     * @param items the items contained by this group (maybe null).
     * @param journeyContent an eventual attached Journey describing the Feed Group.
     */
    public FeedGroup(@NonNull final String id,
            final double score,
            final long lastUpdated,
            @Nullable final List<FeedItem> items,
            @Nullable final VibeJourney journeyContent) {
        this.id = id;
        this.score = score;
        this.lastUpdated = lastUpdated;
        if (items != null) {
            this.items.addAll(items);
        }
        this.journeyContent = journeyContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final FeedGroup feedGroup = (FeedGroup)o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the boxed Double that hashCode hashes.
        return Double.compare(feedGroup.score, score) == 0 && (lastUpdated == feedGroup.lastUpdated
            && (id.equals(feedGroup.id) && (items.equals(feedGroup.items) && Objects.equals(
            journeyContent, feedGroup.journeyContent))));
    }

    /**
     * Retrieves the id of the current (focused) {@link FeedItem} displayed in the Feed Group at a
     * given point in time.
     *
     * <p>The items are scanned from last to first; if none is focused at that time, the id of the
     * first item is returned.
     *
     * @param startTimestamp the timestamp at which we want to find the focused {@link FeedItem} for
     *                       this Feed Group
     * @return the id of the focused {@link FeedItem}, or an empty string if the group has no items.
     */
    @NonNull
    public String getFocusedItemAt(final long startTimestamp) {
        // Scans backward and stops at the last item whose focus start is positive and not after
        // startTimestamp. With focus starts [0, 100, 200] and startTimestamp 150, the item at 100
        // is returned. With 50 nothing matches, the loop ends on the first item, and that item's
        // id is returned.
        final ListIterator<FeedItem> feedItemListIterator = items.listIterator(items.size());
        FeedItem currentFeedItem = null;
        while (feedItemListIterator.hasPrevious()) {
            currentFeedItem = feedItemListIterator.previous();
            // A focus start of 0 means the item is never focused, so it can never match here.
            if ((currentFeedItem.getFocusStartTimestamp() > 0)
                && (currentFeedItem.getFocusStartTimestamp() <= startTimestamp)) {
                break;
            }
        }
        // This is null only when the list is empty.
        return currentFeedItem == null ? "" : currentFeedItem.getId();
    }

    /**
     * Retrieves the unique identifier for this {@link FeedGroup}.
     *
     * @return the unique identifier for this {@link FeedGroup}.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Retrieves the list of {@link FeedItem} as the items contained by this {@link FeedGroup}.
     *
     * @return the list of {@link FeedItem} as the items contained by this {@link FeedGroup}.
     */
    @NonNull
    public List<FeedItem> getItems() {
        return Collections.unmodifiableList(items);
    }

    /**
     * Retrieves the attached Journey describing this Feed group, if any.
     *
     * @return the attached Journey describing this Feed group, or null.
     */
    @Nullable
    public VibeJourney getJourneyContent() {
        return journeyContent;
    }

    /**
     * Retrieves the timestamp at which this Feed group was last updated.
     *
     * @return FeedGroup's last updated timestamp.
     */
    public long getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Retrieves the Feed group's relevancy score.
     *
     * @return the Feed group's relevancy score.
     */
    public double getScore() {
        return score;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal groups hash alike.
        return Objects.hash(id, score, lastUpdated, items, journeyContent);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The field order must match the parcel constructor exactly. Any reorder corrupts every
        // field read after it.
        dest.writeString(id);
        dest.writeDouble(score);
        dest.writeLong(lastUpdated);
        dest.writeTypedList(items);
        dest.writeParcelable(journeyContent, flags);
    }

    private FeedGroup(@NonNull final Parcel parcel) {
        // A null id in the parcel throws NullPointerException instead of producing a group without
        // an id.
        this.id = Objects.requireNonNull(parcel.readString());
        this.score = parcel.readDouble();
        this.lastUpdated = parcel.readLong();
        parcel.readTypedList(items, FeedItem.CREATOR);
        this.journeyContent = ParcelUtils.readParcelable(parcel, VibeJourney.class);
    }

    public static final Creator<FeedGroup> CREATOR = new Creator<FeedGroup>() {
        @Override
        public FeedGroup createFromParcel(@NonNull final Parcel in) {
            return new FeedGroup(in);
        }

        @Override
        public FeedGroup[] newArray(final int size) {
            return new FeedGroup[size];
        }
    };

    @NonNull
    @JsonProperty("id")
    private final String id;

    @NonNull
    @JsonProperty("items")
    private final List<FeedItem> items = new ArrayList<>();

    @JsonProperty("score")
    private final double score;

    @JsonProperty("lastUpdated")
    private final long lastUpdated;

    @JsonProperty("journeyContent")
    @Nullable
    private final VibeJourney journeyContent;
}
