package com.cyletec.model.domain.context;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.UserPlace;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * User place state.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
@Immutable
public class UserPlaceEntryState implements Parcelable {

    public static final Creator<UserPlaceEntryState> CREATOR = new Creator<>() {
        @Override
        public UserPlaceEntryState createFromParcel(Parcel id) {
            return new UserPlaceEntryState(id);
        }

        @Override
        public UserPlaceEntryState[] newArray(int size) {
            return new UserPlaceEntryState[size];
        }
    };

    /**
     * Defined user place.
     */
    @NonNull
    @JsonProperty("place")
    private final UserPlace userPlace;

    /**
     * Score inside place.
     */
    @JsonProperty("score")
    private final double score;

    /**
     * Determines whether user is currently inside defined user place.
     */
    @JsonProperty("atUserPlace")
    private final boolean atUserPlace;

    /**
     * Timestamp of latest place state update.
     */
    @JsonProperty("timestamp")
    private final long timestamp;

    /**
     * The read order must mirror writeToParcel: place, score, at-place byte, then timestamp. Any
     * change on one side must be made on the other.
     */
    private UserPlaceEntryState(Parcel parcel) {
        userPlace = ParcelUtils.readParcelable(parcel, UserPlace.CREATOR);
        score = parcel.readDouble();
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        atUserPlace = parcel.readByte() != 0;
        timestamp = parcel.readLong();
    }

    /**
     * Only "place" is required. When score, atUserPlace or timestamp are absent, they take the
     * primitive defaults 0.0, false and 0.
     */
    @JsonCreator
    public UserPlaceEntryState(@JsonProperty(required = true, value = "place") @NonNull UserPlace userPlace,
                               @JsonProperty("score") double score,
                               @JsonProperty("atUserPlace") boolean atUserPlace,
                               @JsonProperty("timestamp") long timestamp) {
        this.userPlace = userPlace;
        this.score = score;
        this.atUserPlace = atUserPlace;
        this.timestamp = timestamp;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserPlaceEntryState state = (UserPlaceEntryState) o;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0. This matches the boxed
        // Double hashing in hashCode, so equal states always hash alike.
        return atUserPlace == state.atUserPlace &&
                Double.compare(state.score, score) == 0 &&
                timestamp == state.timestamp &&
                userPlace.equals(state.userPlace);
    }

    /**
     * Returns score value for user location inside defined place.
     * <p>
     * The greater value is, user is more likely to be inside defined place.
     * </p>
     *
     * @return score value
     */
    public double getScore() {
        return score;
    }

    /**
     * Returns timestamp of latest state update.
     *
     * @return state update timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    @NonNull
    public UserPlace getUserPlace() {
        return userPlace;
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields that equals compares; keep the two in step.
        return Objects.hash(userPlace, score, atUserPlace, timestamp);
    }

    /**
     * Returns whether user is currently inside defined place.
     *
     * @return {@code true} if user is inside defined place
     */
    public boolean isAtUserPlace() {
        return atUserPlace;
    }

    @Override
    public void writeToParcel(@NonNull Parcel id, int flags) {
        // The place is written inline with no null marker, so userPlace must be non-null when
        // parceling.
        userPlace.writeToParcel(id, flags);
        id.writeDouble(score);
        id.writeByte((byte) (atUserPlace ? 1 : 0));
        id.writeLong(timestamp);
    }
}
