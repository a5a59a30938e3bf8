/*
 * Holds one nudge record and moves it between JSON (Jackson), Room columns and Android Parcels.
 * The record has an id, score, update timestamp, vibe type, template strings, required nudge
 * content, and optional notification content and data. Instances come from the public constructor,
 * the private no-argument defaults, or CREATOR reading a Parcel. writeToParcel and the Parcel
 * constructor must handle the fields in the same order. Only the template list is copied on the
 * way in and wrapped on the way out; the nested content objects are stored by reference as passed.
 */
package com.cyletec.model.domain.feed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.Embedded;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.feed.content.FeedItemNotificationContent;
import com.cyletec.model.domain.feed.content.FeedItemNudgeContent;
import com.cyletec.model.domain.feed.content.NudgeType;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Legacy nudge representation.
 */
@Deprecated(forRemoval = true)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class NudgeItem implements Parcelable {

    /**
     * Rebuilds instances from a Parcel by calling the private Parcel constructor; newArray only
     * allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<NudgeItem> CREATOR = new Parcelable.Creator<>() {
        @Override
        public NudgeItem createFromParcel(Parcel in) {
            return new NudgeItem(in);
        }

        @Override
        public NudgeItem[] newArray(int size) {
            return new NudgeItem[size];
        }
    };

    @NonNull
    @JsonProperty("id")
    private final String id;

    @JsonProperty("score")
    private final double score;

    @JsonProperty("lastUpdated")
    private final long lastUpdated;

    @NonNull
    @JsonProperty("vibeType")
    private final String vibeType;

    /**
     * The list is final and starts empty, and it is filled only by copying, so it is never null
     * and never aliases a caller's list.
     */
    @JsonProperty("contentTemplates")
    @NonNull
    private final List<String> contentTemplates = new ArrayList<>();

    /**
     * Room stores these fields in columns prefixed content_nudge_, distinct from the notification
     * prefix, so same-named fields in the two embedded types do not collide.
     */
    @Embedded(prefix = "content_nudge_")
    @NonNull
    @JsonProperty("nudgeContent")
    private final FeedItemNudgeContent nudgeContent;

    @Embedded(prefix = "content_notification_")
    @Nullable
    @JsonProperty("notificationContent")
    private final FeedItemNotificationContent notificationContent;

    @Nullable
    @JsonProperty("data")
    private final NudgeData data;

    /**
     * The defaults are an empty id and vibe type, zero score and timestamp, no templates, nudge
     * content of type UNKNOWN, and no notification or data.
     */
    private NudgeItem() {
        this("", 0.0, 0L, "", null, new FeedItemNudgeContent("", NudgeType.UNKNOWN), null, null);
    }

    @SuppressFBWarnings(
            value = "EI_EXPOSE_REP2",
            justification = "FeedItemNudgeContent currently mutable, but setter deprecated")
    public NudgeItem(@NonNull String id,
            double score,
            long lastUpdated,
            @NonNull String vibeType,
            @Nullable List<String> contentTemplates,
            @NonNull FeedItemNudgeContent nudgeContent,
            @Nullable FeedItemNotificationContent notificationContent,
            @Nullable NudgeData data) {

        this.id = id;
        this.score = score;
        this.lastUpdated = lastUpdated;
        this.vibeType = vibeType;

        // A null list leaves the templates empty instead of failing; a non-null list is copied, so
        // later edits to the caller's list are not seen here.
        if (contentTemplates != null) {
            this.contentTemplates.addAll(contentTemplates);
        }

        this.nudgeContent = nudgeContent;
        this.notificationContent = notificationContent;
        this.data = data;
    }

    private NudgeItem(@NonNull Parcel source) {
        // Reads fields in exactly the order writeToParcel writes them; a null id or vibe type in
        // the Parcel throws NullPointerException instead of yielding an object that breaks its
        // non-null contract.
        this.id = Objects.requireNonNull(source.readString());
        this.score = source.readDouble();
        this.lastUpdated = source.readLong();
        this.vibeType = Objects.requireNonNull(source.readString());
        // Fills the already-created final list in place, because a final field cannot be
        // reassigned to a list read from the Parcel.
        source.readStringList(contentTemplates);
        this.nudgeContent = ParcelUtils.readCreatedParcelable(source, FeedItemNudgeContent.CREATOR);
        this.notificationContent = ParcelUtils.readNullableParcelable(source, FeedItemNotificationContent.CREATOR);
        this.data = ParcelUtils.readNullableParcelable(source, NudgeData.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        NudgeItem that = (NudgeItem) o;

        // Double.compare treats two NaN scores as equal and 0.0 and -0.0 as different, which
        // matches the boxed Double that hashCode hashes; only the two nullable parts go through
        // Objects.equals.
        return Double.compare(that.score, score) == 0
                && lastUpdated == that.lastUpdated
                && id.equals(that.id)
                && vibeType.equals(that.vibeType)
                && contentTemplates.equals(that.contentTemplates)
                && nudgeContent.equals(that.nudgeContent)
                && Objects.equals(notificationContent, that.notificationContent)
                && Objects.equals(data, that.data);
    }

    @NonNull
    public List<String> getContentTemplates() {
        // Read-only view of the internal list: writes through it throw
        // UnsupportedOperationException, but later internal contents show through.
        return Collections.unmodifiableList(contentTemplates);
    }

    @Nullable
    public NudgeData getData() {
        return data;
    }

    /**
     * Returns the identifier of the nudge.
     *
     * @return The nudge identifier.
     */
    @NonNull
    public String getId() {
        return id;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    @Nullable
    public FeedItemNotificationContent getNotificationContent() {
        return notificationContent;
    }

    /**
     * Returns the nudge content.
     *
     * @return The object representing a nudge.
     */
    @NonNull
    @SuppressFBWarnings(
            value = "EI_EXPOSE_REP",
            justification = "FeedItemNudgeContent currently mutable, but setter deprecated")
    public FeedItemNudgeContent getNudgeContent() {
        return nudgeContent;
    }

    public double getScore() {
        return score;
    }

    @NonNull
    public String getVibeType() {
        return vibeType;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, so equal objects get equal hashes.
        return Objects.hash(id, score, lastUpdated, vibeType, contentTemplates,
                nudgeContent, notificationContent, data);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the Parcel layout; changing it or adding a field needs the same change in
        // the Parcel constructor, or every later value is read misaligned.
        dest.writeString(this.id);
        dest.writeDouble(this.score);
        dest.writeLong(this.lastUpdated);
        dest.writeString(this.vibeType);
        dest.writeStringList(this.contentTemplates);
        this.nudgeContent.writeToParcel(dest, flags);
        ParcelUtils.writeNullableParcelable(dest, flags, this.notificationContent);
        ParcelUtils.writeNullableParcelable(dest, flags, this.data);
    }
}
