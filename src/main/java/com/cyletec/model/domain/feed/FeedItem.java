package com.cyletec.model.domain.feed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.feed.content.ContentTemplate;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * An item to be described in the user's Feed.
 *
 * @deprecated Will be removed in the future.
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class FeedItem implements Parcelable {

    /**
     * ContentTemplate.MISSING keeps content non-null. Every other value is empty, zero or null.
     */
    private FeedItem() {
        this("", 0.0, 0, 0, 0, "", null, ContentTemplate.MISSING, null, null, null);
    }

    /**
     * The minimum required constructor.
     *
     * @param id the unique identifier for this {@link FeedItem}.
     * @param score a Feed item relevancy score.
     * @param lastUpdated the timestamp of the last update of this Feed Item.
     * @param focusStart the timestamp of the scheduled Feed Item's focused state start timestamp, 0
     *      if it should never be displayed in a focused state.
     * @param expiry a timestamp referencing one moment in time past which the {@link FeedItem}
     *     should be discarded.
     * @param vibeType the Feed Item's vibeType.
     * @param contentTemplates the content templates of this item (maybe null).
     * @param content the content template for that feed item.
     * @param itemActions the available actions associated with this FeedItem.
     * @param focusReference reference of the nudge to be displayed if this item is very relevant.
     * @param mobilityNudgeReference reference of the mobility nudge to be displayed if this item is
     *     very relevant.
     */
    @SuppressFBWarnings(value = "EI_EXPOSE_REP2",
            justification = "FeedItemNudgeContent ref from ContentTemplate currently mutable,"
                    + " but setter deprecated")
    public FeedItem(@NonNull final String id,
            final double score,
            final long lastUpdated,
            final long focusStart,
            final long expiry,
            @NonNull final String vibeType,
            @Nullable final List<String> contentTemplates,
            @NonNull final ContentTemplate content,
            @Nullable final List<ItemAction> itemActions,
            @Nullable final String focusReference,
            @Nullable final String mobilityNudgeReference) {
        this.id = id;
        this.score = score;
        this.lastUpdated = lastUpdated;
        this.focusStart = focusStart;
        this.expiry = expiry;
        this.vibeType = vibeType;
        // Null lists leave the fields empty. Non-null lists are copied, so later changes by the
        // caller do not show here, but the elements are shared.
        if (contentTemplates != null) {
            this.contentTemplates.addAll(contentTemplates);
        }
        // Stored by reference, not copied. The getter hands back this same instance, which is what
        // the SuppressFBWarnings on the constructor and getter cover.
        this.content = content;
        if (itemActions != null) {
            this.itemActions.addAll(itemActions);
        }
        this.focusReference = focusReference;
        this.mobilityNudgeReference = mobilityNudgeReference;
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
        final FeedItem feedItem = (FeedItem)o;
        // Compares every field that hashCode uses. Double.compare makes NaN scores equal to each
        // other and 0.0 different from -0.0. Only the two references can be null, so only they go
        // through Objects.equals; the other fields are non-null by contract.
        if (Double.compare(feedItem.score, score) == 0
                && (lastUpdated == feedItem.lastUpdated && focusStart == feedItem.focusStart)
                && (expiry == feedItem.expiry && id.equals(feedItem.id))
                && (vibeType.equals(feedItem.vibeType)
                        && (contentTemplates.equals(feedItem.contentTemplates)
                                && (content.equals(feedItem.content)
                                        && (itemActions.equals(feedItem.itemActions))
                                        && Objects.equals(focusReference, feedItem.focusReference)
                                        && Objects
                        .equals(mobilityNudgeReference, feedItem.mobilityNudgeReference))))) {
            return true;
        }
        return false;
    }

    /**
     * Retrieves the content of the item.
     *
     * @return the content of the item.
     */
    @NonNull
    @SuppressFBWarnings(value = "EI_EXPOSE_REP",
            justification = "FeedItemNudgeContent ref from ContentTemplate currently mutable,"
                    + " but setter deprecated")
    public ContentTemplate getContent() {
        // Returns the stored instance itself, so changes made through it are visible in this item
        // and in anything equal to or hashed from it.
        return content;
    }

    /**
     * Retrieves the content templates.
     *
     * @return the content templates, not null.
     */
    @NonNull
    public List<String> getContentTemplates() {
        return Collections.unmodifiableList(contentTemplates);
    }

    /**
     * Identifies the moment in time past which this FeedItem should be discarded.
     *
     * @return expiry date timestamp.
     */
    public long getExpiryTimestamp() {
        return expiry;
    }

    /**
     * Reference of the nudge to be displayed if this item is very relevant.
     *
     * @return focus reference. Nullable.
     */
    @Nullable
    public String getFocusReference() {
        return focusReference;
    }

    /**
     * Identifies the moment in time (specified in a timestamp) when the Feed Item should be put in a
     * focused state.
     *
     * @return the Feed Item's focused start date timestamp, 0 if it should never be displayed in a
     *     focused state.
     */
    public long getFocusStartTimestamp() {
        return focusStart;
    }

    /**
     * Retrieves the unique identifier for this {@link FeedItem}.
     *
     * @return the unique identifier for this {@link FeedItem}.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Provides a list of actions associated with this item.
     *
     * @return a list of actions associated with this item.
     */
    @NonNull
    public List<ItemAction> getItemActions() {
        return Collections.unmodifiableList(itemActions);
    }

    /**
     * Identifies the moment in time (specified in a timestamp) when the Feed Item was last updated.
     *
     * @return timestamp of when the Feed Item has been last updated.
     */
    public long getLastUpdated() {
        return lastUpdated;
    }

    /**
     * Reference of the mobility nudge to be displayed if this item is very relevant.
     *
     * @return mobility nudge reference. May be null.
     */
    @Nullable
    public String getMobilityNudgeReference() {
        return mobilityNudgeReference;
    }

    /**
     * Retrieves the Feed Item's relevancy score.
     *
     * @return the Feed Item's relevancy score.
     */
    public double getScore() {
        return score;
    }

    /**
     * Retrieves the Feed Item's vibeType, describing the category of the item.
     *
     * @return the Feed Item's vibeType
     */
    @NonNull
    public String getVibeType() {
        return vibeType;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, score, lastUpdated, focusStart, expiry, vibeType, contentTemplates,
                content, itemActions, focusReference, mobilityNudgeReference);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Eleven values in a fixed order that the parcel constructor reads back one for one. Add,
        // remove or move fields in both places together.
        dest.writeString(id);
        dest.writeDouble(score);
        dest.writeLong(lastUpdated);
        dest.writeLong(focusStart);
        dest.writeLong(expiry);
        dest.writeString(vibeType);
        dest.writeStringList(contentTemplates);
        // This is read back through ParcelUtils.readObject with ContentTemplate.class, so its
        // position must stay in step with that read.
        dest.writeParcelable(content, flags);
        dest.writeTypedList(itemActions);
        dest.writeString(focusReference);
        dest.writeString(mobilityNudgeReference);
    }

    private FeedItem(@NonNull final Parcel parcel) {
        // id, vibeType and content are required. A null read for any of them throws
        // NullPointerException and aborts unparceling.
        this.id = Objects.requireNonNull(parcel.readString());
        this.score = parcel.readDouble();
        this.lastUpdated = parcel.readLong();
        this.focusStart = parcel.readLong();
        this.expiry = parcel.readLong();
        this.vibeType = Objects.requireNonNull(parcel.readString());
        // The final list fields cannot be reassigned, so the parcel reads fill the existing lists
        // in place.
        parcel.readStringList(this.contentTemplates);
        this.content = Objects.requireNonNull(
                ParcelUtils.readParcelable(parcel, ContentTemplate.class));
        parcel.readTypedList(this.itemActions, ItemAction.CREATOR);
        this.focusReference = parcel.readString();
        this.mobilityNudgeReference = parcel.readString();
    }

    public static final Creator<FeedItem> CREATOR = new Creator<FeedItem>() {
        @Override
        public FeedItem createFromParcel(@NonNull final Parcel in) {
            return new FeedItem(in);
        }

        @Override
        public FeedItem[] newArray(final int size) {
            return new FeedItem[size];
        }
    };

    /**
     * Room stores the template's columns inline in the owning table, with each column name
     * prefixed by content_.
     */
    @NonNull
    @Embedded(prefix = "content_")
    @JsonProperty("content")
    private final ContentTemplate content;

    @NonNull
    @JsonProperty("itemActions")
    private final List<ItemAction> itemActions = new ArrayList<>();

    @JsonProperty("id")
    @NonNull
    private final String id;

    @NonNull
    @JsonProperty("contentTemplates")
    private final List<String> contentTemplates = new ArrayList<>();

    @NonNull
    @JsonProperty("vibeType")
    private final String vibeType;
    @JsonProperty("score")
    private final double score;
    @JsonProperty("lastUpdated")
    private final long lastUpdated;
    @JsonProperty("expiry")
    private final long expiry;
    /**
     * 0 means never focused. FeedGroup.getFocusedItemAt skips items with this value.
     */
    @JsonProperty("focusStart")
    private final long focusStart;

    @JsonProperty("focusReference")
    @Nullable
    private final String focusReference;

    @JsonProperty("mobilityNudgeReference")
    @Nullable
    private final String mobilityNudgeReference;
}
