package com.cyletec.model.domain.bookmark;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.VibeJourney;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.time.Instant;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Represents a bookmark to a {@link VibeJourney}.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
public final class VibeJourneyBookmark implements Parcelable {
    /**
     * Rebuilds through the private parcel constructor, which reads fields in the order
     * writeToParcel writes them.
     */
    public static final Creator<VibeJourneyBookmark> CREATOR = new Creator<VibeJourneyBookmark>() {
        @Override
        public VibeJourneyBookmark createFromParcel(Parcel in) {
            return new VibeJourneyBookmark(in);
        }

        @Override
        public VibeJourneyBookmark[] newArray(int size) {
            return new VibeJourneyBookmark[size];
        }
    };

    /**
     * An empty id is left out of the written JSON, and a missing id is read back as empty.
     */
    @JsonProperty("id")
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private final String id;

    /**
     * Input that names the journey "intent" is read into the same field.
     */
    @JsonProperty("journey")
    @JsonAlias("intent")
    private final VibeJourney journey;

    /**
     * This property is optional on read; when it is missing the primitive gets 0.
     */
    @JsonProperty("createdTimestamp")
    private final long createdTimestamp;

    /**
     * Creates a new Vibe Journey bookmark.
     *
     * @see Builder
     */
    @JsonCreator
    private VibeJourneyBookmark(
            @JsonProperty("id") String id,
            @JsonProperty(value = "journey", required = true) VibeJourney journey,
            @JsonProperty("createdTimestamp") long createdTimestamp
    ) {
        // JSON input skips the build() rule that replaces a non-positive timestamp with the
        // current time, so 0 or a negative value is kept.
        this.id = id == null ? "" : id;
        this.journey = journey;
        this.createdTimestamp = createdTimestamp;
    }

    /**
     * Recreates bookmark from parcel.
     */
    private VibeJourneyBookmark(Parcel parcel) {
        // Parcel order is id, journey, timestamp. A null id in the parcel throws
        // NullPointerException here.
        id = Objects.requireNonNull(parcel.readString());
        journey = ParcelUtils.readCreatedParcelable(parcel, VibeJourney.CREATOR);
        createdTimestamp = parcel.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the parcel constructor: id, journey, createdTimestamp.
        dest.writeString(id);
        ParcelUtils.writeParcelable2(dest, flags, journey);
        dest.writeLong(createdTimestamp);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || VibeJourneyBookmark.class != obj.getClass()) {
            return false;
        } else {
            // Equality is by id alone, so two bookmarks with the same id and different journeys or
            // timestamps compare equal.
            return id.equals(((VibeJourneyBookmark) obj).id);
        }
    }

    /**
     * @return Unique ID of bookmark
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * @return journey the bookmark is referring to
     */
    @NonNull
    public VibeJourney getJourney() {
        return journey;
    }

    /**
     * @return timestamp when bookmark was created in ms
     */
    public long getCreatedTimestamp() {
        return createdTimestamp;
    }

    /**
     * @return date when bookmark was created
     */
    @NonNull
    public Instant getCreatedAt() {
        // Milliseconds since the epoch, so 1500 becomes 1970-01-01T00:00:01.500Z.
        return Instant.ofEpochMilli(createdTimestamp);
    }

    @Override
    public int hashCode() {
        // Hashes only the id, which keeps it consistent with equals.
        return id.hashCode();
    }

    /**
     * Helper class for {@link VibeJourneyBookmark} construction with optional parameters and
     * defaults.
     *
     * @see VibeJourneyBookmark
     */
    public static class Builder {
        @NonNull private final VibeJourney journey;
        /**
         * Left unset, the id stays empty and the built bookmark carries an empty id.
         */
        @NonNull private String id = "";
        private long createdTimestamp;

        /**
         * Instantiates the builder with required parameters.
         *
         * @param journey to book
         * @see VibeJourneyBookmark
         */
        public Builder(@NonNull VibeJourney journey) {
            this.journey = journey;
        }

        /**
         * Sets ID of bookmark.
         *
         * @param id of bookmark
         * @return this builder instance for chaining
         * @see #build()
         * @see VibeJourneyBookmark#getId()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder withId(@NonNull String id) {
            this.id = id;
            return this;
        }

        /**
         * Sets created timestamp of bookmark.
         *
         * @param timestamp set created time in ms
         * @return this builder instance for chaining
         * @see #build()
         * @see VibeJourneyBookmark#getCreatedTimestamp()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder createdAt(long timestamp) {
            this.createdTimestamp = timestamp;
            return this;
        }

        /**
         * Sets created date of bookmark.
         *
         * @param date when bookmark was created
         * @return this builder instance for chaining
         * @see #build()
         * @see VibeJourneyBookmark#getCreatedAt()
         */
        @CanIgnoreReturnValue
        @NonNull
        public Builder createdAt(@NonNull Instant date) {
            this.createdTimestamp = date.toEpochMilli();
            return this;
        }

        /**
         * Builds an instance of {@link VibeJourneyBookmark} from via {@link Builder}.
         *
         * @return {@link VibeJourneyBookmark} instance
         * @see VibeJourneyBookmark
         */
        @NonNull
        public VibeJourneyBookmark build() {
            // Both an unset timestamp and a zero or negative one become the current time. The
            // value is stored back in the builder, so later build() calls reuse the same stamp.
            if (createdTimestamp <= 0) {
                createdTimestamp = System.currentTimeMillis();
            }
            return new VibeJourneyBookmark(id, journey, createdTimestamp);
        }
    }
}
