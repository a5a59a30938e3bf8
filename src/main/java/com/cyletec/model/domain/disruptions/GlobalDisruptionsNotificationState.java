package com.cyletec.model.domain.disruptions;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Represents global state of disruption notifications.
 * <p>
 * Immutable class.
 * </p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Deprecated(forRemoval = true)
@Immutable
public class GlobalDisruptionsNotificationState implements Parcelable {
    /**
     * Muted with no end timestamp: getMutedUntil returns 0 for this instance, not null.
     */
    public static final GlobalDisruptionsNotificationState MUTED = new GlobalDisruptionsNotificationState(true, 0L);

    public static final GlobalDisruptionsNotificationState NOT_MUTED = new GlobalDisruptionsNotificationState(false, 0L);

    public static final Creator<GlobalDisruptionsNotificationState> CREATOR = new Creator<>() {
        @Override
        public GlobalDisruptionsNotificationState createFromParcel(Parcel id) {
            return new GlobalDisruptionsNotificationState(id);
        }

        @Override
        public GlobalDisruptionsNotificationState[] newArray(int size) {
            return new GlobalDisruptionsNotificationState[size];
        }
    };

    /**
     * Serialized on its own, because it cannot always be derived from mutedUntil. MUTED is muted
     * while holding 0.
     */
    @SerializedName("notificationsMuted")
    @JsonProperty("notificationsMuted")
    private final boolean notificationsMuted;

    /**
     * A zero mutedUntil is left out of the JSON. On reading, a missing value stays 0 from the
     * no-arg constructor.
     */
    @SerializedName("mutedUntil")
    @JsonInclude(JsonInclude.Include.NON_DEFAULT)
    @JsonProperty("mutedUntil")
    private final long mutedUntil;

    /**
     * Delegates with 0, so a state built this way is not muted.
     */
    private GlobalDisruptionsNotificationState() {
        this(0L);
    }

    /**
     * Creates global disruptions notification state.
     *
     * @param mutedUntil timestamp until which notifications are muted; zero or less means not muted.
     */
    public GlobalDisruptionsNotificationState(long mutedUntil) {
        // The muted flag follows the sign. For example, 1000 gives muted, while 0 or -5 give not
        // muted.
        this.notificationsMuted = mutedUntil > 0L;
        this.mutedUntil = mutedUntil;
    }

    /**
     * Reads the flag byte, then the timestamp, in the same order as writeToParcel.
     */
    private GlobalDisruptionsNotificationState(Parcel parcel) {
        this.notificationsMuted = parcel.readByte() != 0;
        this.mutedUntil = parcel.readLong();
    }

    /**
     * Keeps the flag and timestamp independent, which lets constants like MUTED pair true with 0.
     */
    private GlobalDisruptionsNotificationState(boolean notificationsMuted, long mutedUntil) {
        this.notificationsMuted = notificationsMuted;
        this.mutedUntil = mutedUntil;
    }

    /**
     * Creates global disruptions notification state.
     *
     * @param notificationsMuted {@code true} if global disruptions notifications are muted
     * @param mutedUntil         timestamp until which disruptions notifications are muted, or {@code null}.
     */
    @Deprecated
    public GlobalDisruptionsNotificationState(boolean notificationsMuted, @Nullable Long mutedUntil) {
        // A null timestamp becomes 0, but the flag is kept as given. So (true, null) is muted with
        // no end time.
        this(notificationsMuted, mutedUntil == null ? 0L : mutedUntil);
    }

    public boolean areNotificationsMuted() {
        return notificationsMuted;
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
        GlobalDisruptionsNotificationState that = (GlobalDisruptionsNotificationState) o;
        // Compares the raw stored timestamp, not getMutedUntil. So (false, 5) differs from
        // NOT_MUTED even though both report null.
        return notificationsMuted == that.notificationsMuted &&
                Long.valueOf(mutedUntil).equals(that.mutedUntil);
    }

    /**
     * Timestamp until which global disruptions notifications are muted.
     *
     * @return mute end timestamp, or {@code null} if notifications are not muted.
     */
    @Nullable
    public Long getMutedUntil() {
        // Returns null whenever not muted, even if a non-zero timestamp is stored. Unboxing the
        // result without a null check throws.
        return notificationsMuted ? mutedUntil : null;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares.
        return Objects.hash(notificationsMuted, mutedUntil);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (notificationsMuted ? 1 : 0));
        dest.writeLong(mutedUntil);
    }
}
