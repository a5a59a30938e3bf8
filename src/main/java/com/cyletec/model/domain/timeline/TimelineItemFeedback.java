/*
 * Stores one user verdict on a timeline item: an id, a creation instant, whether the activity was
 * confirmed correct, and an optional free-text description. It is created through the public
 * constructor, through Jackson using the private no-arg constructor together with the field
 * annotations, or from a Parcel, whose read order must match writeToParcel.
 */
package com.cyletec.model.domain.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.InstantDeserializer;
import com.cyletec.internal.InstantEpochMillisSerializer;
import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.time.Instant;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Data class for timeline item feedback. Within this class members no setters
 * are allowed and hence, they are immutable.
 */

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@Immutable
public class TimelineItemFeedback implements Parcelable {

    @JsonProperty("correct")
    private final boolean correct;

    @JsonProperty("createdTimestamp")
    @JsonSerialize(using = InstantEpochMillisSerializer.class)
    @JsonDeserialize(using = InstantDeserializer.class)
    private final Instant createdAt;

    @JsonProperty("description")
    private final String description;

    @JsonProperty("id")
    private final String id;

    public static final Creator<TimelineItemFeedback> CREATOR = new Creator<>() {
        public TimelineItemFeedback createFromParcel(Parcel in) {
            return new TimelineItemFeedback(in);
        }

        public TimelineItemFeedback[] newArray(int size) {
            return new TimelineItemFeedback[size];
        }
    };

    /**
     * With no annotated creator, Jackson instantiates through this constructor and then fills the
     * final fields by reflection. Under class-level NON_DEFAULT these values also act as the
     * defaults that serialization leaves out; for example, a feedback with correct false omits
     * "correct".
     */
    @SuppressWarnings("unused")
    private TimelineItemFeedback() {
        this("", Instant.EPOCH, false, null);
    }

    /**
     * Arguments are stored as given; id and createdAt must be non-null for equals to work, while
     * description may be null.
     */
    public TimelineItemFeedback(String id, Instant createdAt, boolean correct, String description) {
        this.id = id;
        this.createdAt = createdAt;
        this.correct = correct;
        this.description = description;
    }

    private TimelineItemFeedback(Parcel in) {
        // Reads in the same order writeToParcel writes; a null id throws NullPointerException.
        id = Objects.requireNonNull(in.readString());
        createdAt = ParcelUtils.readInstantValue(in);
        // The boolean travels as one byte, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        correct = in.readByte() != 0;
        description = in.readString();
    }

    /**
     * @return the time of feedback
     */
    public Instant getCreatedAt() {
        return createdAt;
    }

    /**
     * @return user description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the ID of the feedback
     */
    public String getId() {
        return id;
    }

    /**
     * @return true if the activity was confirmed as correct, false otherwise
     */
    public boolean isCorrect() {
        return correct;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, so equal feedback objects share a hash
        // code.
        return Objects.hash(id, createdAt, correct, description);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass() means an instance of a subclass never equals a plain
        // TimelineItemFeedback, which keeps equals symmetric.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TimelineItemFeedback that = (TimelineItemFeedback) obj;
        return id.equals(that.id) && createdAt.equals(that.createdAt) && correct == that.correct
                && Objects.equals(description, that.description);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        ParcelUtils.writeInstantValue(dest, createdAt);
        dest.writeByte((byte) (correct ? 1 : 0));
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
