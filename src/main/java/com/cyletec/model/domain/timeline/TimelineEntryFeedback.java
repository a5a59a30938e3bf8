/*
 * Immutable record of feedback on a timeline entry: an id, a correct flag, an optional description
 * and a creation timestamp. It is built through the public constructor, by Jackson through the
 * private no-arg constructor, or from a Parcel. Equality and hashing cover all four fields, and
 * the Parcel format is the fields in declaration order, with the flag stored as one byte.
 */
package com.cyletec.model.domain.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * <p>
 * Feedback bound to a specific {@link TimelineEntry Timeline Entry}.
 * </p>
 */
@Deprecated(forRemoval = true)
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
public class TimelineEntryFeedback implements Parcelable {

    @JsonProperty("id")
    @SerializedName("id")
    @SuppressWarnings("NullableProblems")
    @NonNull
    private final String id;

    @JsonProperty("correct")
    @SerializedName("correct")
    private final boolean correct;

    @JsonProperty("description")
    @SerializedName("description")
    @Nullable
    private final String description;

    @SuppressWarnings("unused")
    @JsonProperty("createdTimestamp")
    @SerializedName("createdTimestamp")
    private final long createdTimestamp;

    // For Jackson
    private TimelineEntryFeedback() {
        // Jackson creates the object here and then sets the fields from JSON. Under the
        // class-level NON_DEFAULT rule these values (empty id, false, null description, zero
        // timestamp) also serve as the defaults left out when serializing.
        this("", false, null, 0L);
    }

    public TimelineEntryFeedback(@NonNull final String id,
                                 final boolean correct,
                                 @Nullable final String description,
                                 final long createdTimestamp) {
        this.id = id;
        this.correct = correct;
        this.description = description;
        this.createdTimestamp = createdTimestamp;
    }

    public static final Parcelable.Creator<TimelineEntryFeedback> CREATOR = new Creator<TimelineEntryFeedback>() {
        @Override
        public TimelineEntryFeedback createFromParcel(final Parcel in) {
            return new TimelineEntryFeedback(in);
        }

        @Override
        public TimelineEntryFeedback[] newArray(final int size) {
            return new TimelineEntryFeedback[size];
        }
    };

    /**
     * The Parcel is read in the order writeToParcel wrote it: id, flag byte, description,
     * timestamp.
     */
    @SuppressWarnings("ConstantConditions") // We are ensuring the values
    private TimelineEntryFeedback(@NonNull final Parcel in) {
        // A null id in the Parcel fails here with a NullPointerException.
        this.id = Objects.requireNonNull(in.readString());
        // Any nonzero byte reads as true; writeToParcel writes 1 for true and 0 for false.
        this.correct = in.readByte() != 0;
        this.description = in.readString();
        this.createdTimestamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getCreatedTimestamp() {
        return this.createdTimestamp;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }

    @NonNull
    public String getId() {
        return this.id;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Uses getClass, so subclasses never compare equal to this class.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final TimelineEntryFeedback that = (TimelineEntryFeedback) other;
        // The primitive fields are compared first and cheaply; description may be null, so it goes
        // through Objects.equals.
        return this.correct == that.correct &&
               this.createdTimestamp == that.createdTimestamp &&
               this.id.equals(that.id) &&
               Objects.equals(this.description, that.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares.
        return Objects.hash(this.id, this.correct, this.description, this.createdTimestamp);
    }

    public boolean isCorrect() {
        return this.correct;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest,
                              final int flags) {
        dest.writeString(this.id);
        // Parcel has no boolean writer used here, so the flag is encoded as a single byte.
        dest.writeByte((byte) (this.correct ? 1 : 0));
        dest.writeString(this.description);
        dest.writeLong(this.createdTimestamp);
    }
}
