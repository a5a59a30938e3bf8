package com.cyletec.model.domain.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.Instant;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Represents a user entering or exiting a place.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public final class UserPlaceEntryState implements Parcelable {
    /**
     * Builds user place entry state.
     */
    public static class Builder {
        private final UserPlace place;
        private boolean atPlaceState;
        private double score;
        private Instant creationTime;

        /**
         * @param place a place entry.
         */
        public Builder(UserPlace place) {
            this.place = place;
        }

        /**
         * Builds entry state.
         *
         * @return an entry state.
         */
        public UserPlaceEntryState build() {
            // The default is stored in the builder, so later build() calls reuse the first call's
            // time instead of taking a new one.
            if (creationTime == null) {
                creationTime = Instant.now();
            }
            return new UserPlaceEntryState(
                place,
                creationTime,
                score,
                atPlaceState
            );
        }

        /**
         * Sets creation time.
         *
         * @param creationTime a creation time.
         * @return a place builder.
         */
        public Builder createdAt(Instant creationTime) {
            this.creationTime = creationTime;

            return this;
        }

        /**
         * Sets present at place state.
         *
         * @param isEntered {@code true} if present at place.
         * @return a place builder.
         */
        public Builder presentAtPlace(boolean isEntered) {
            this.atPlaceState = isEntered;

            return this;
        }

        /**
         * Sets score.
         *
         * @param score a score, must be between 0 and 1.
         * @return a place builder.
         */
        public Builder withScore(@FloatRange(from = 0, to = 1) double score) {
            // The value is not checked or clamped here; out-of-range values are only clamped by
            // getScore.
            this.score = score;

            return this;
        }
    }

    @JsonProperty(value = "place")
    private final UserPlace userPlace;

    @JsonProperty(value = "timestamp")
    private final Instant createdAt;

    @JsonProperty(value = "score")
    private final double score;

    @JsonProperty(value = "atUserPlace")
    private final boolean atUserPlaceState;

    /**
     * @param userPlace       a place entry.
     * @param createdAt       a creation time.
     * @param score           a score.
     * @param placePresence a person is present state.
     */
    @JsonCreator
    private UserPlaceEntryState(
        @JsonProperty(value = "place", required = true) UserPlace userPlace,
        @JsonProperty(value = "timestamp", required = true) Instant createdAt,
        @JsonProperty(value = "score") double score,
        @JsonProperty(value = "atUserPlace") boolean placePresence
    ) {
        // Jackson rejects input that lacks place or timestamp. A missing score becomes 0.0 and a
        // missing atUserPlace becomes false.
        this.userPlace = userPlace;
        this.createdAt = createdAt;
        this.score = score;
        this.atUserPlaceState = placePresence;
    }

    /**
     * @param parcel a parcel.
     */
    private UserPlaceEntryState(Parcel parcel) {
        // The read order mirrors writeToParcel: place, timestamp, score, then the presence byte.
        this.userPlace = ParcelUtils.readCreatedParcelable(parcel, UserPlace.CREATOR);
        this.createdAt = ParcelUtils.readInstantValue(parcel);
        this.score = parcel.readDouble();
        this.atUserPlaceState = parcel.readByte() != 0;
    }

    /**
     * Returns atUserPlace state.
     * <p>{@code true} if at detected place {@code false} otherwise.</p>
     *
     * @return is place entered.
     */
    public boolean atUserPlace() {
        return atUserPlaceState;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns time the state was created.
     *
     * @return creation time.
     */
    public Instant getCreatedAt() {
        return createdAt;
    }

    /**
     * Returns the score, clamped between 0 and 1.
     *
     * @return score.
     */
    public double getScore() {
        // The stored score is kept as given and only clamped on read. For example, 1.3 reads as
        // 1.0 and -0.2 as 0.0, while NaN passes through unchanged. equals and hashCode use the raw
        // value, so scores of 1.3 and 1.0 read the same but do not compare equal.
        return Math.max(0.0, Math.min(score, 1.0));
    }

    /**
     * Returns user place.
     *
     * @return place.
     */
    public UserPlace getUserPlace() {
        return userPlace;
    }

    @Override
    public int hashCode() {
        return Objects.hash(
            userPlace,
            score,
            atUserPlaceState,
            createdAt
        );
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (UserPlaceEntryState.class != obj.getClass())
            return false;

        UserPlaceEntryState other = (UserPlaceEntryState)obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==.
        return atUserPlaceState == other.atUserPlaceState
            && Double.compare(score, other.score) == 0
            && createdAt.equals(other.createdAt)
            && userPlace.equals(other.userPlace);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeParcelable(dest, flags, userPlace);
        ParcelUtils.writeInstantValue(dest, createdAt);
        dest.writeDouble(score);
        // The presence flag is written as one byte, 1 or 0; on reading, any nonzero byte counts as
        // true.
        dest.writeByte((byte)(atUserPlaceState ? 1 : 0));
    }

    public static final Parcelable.Creator<UserPlaceEntryState> CREATOR = new Parcelable.Creator<UserPlaceEntryState>() {

        @Override
        public UserPlaceEntryState createFromParcel(Parcel parcel) {
            return new UserPlaceEntryState(parcel);
        }

        @Override
        public UserPlaceEntryState[] newArray(int size) {
            return new UserPlaceEntryState[size];
        }
    };
}
