/*
 * Represents a scheduling fixed to one long timestamp plus a zone that is kept by the Scheduling
 * base class, named TIMESTAMP for JSON and passed between Android components as a Parcelable. Both
 * public constructors end in the two-argument one, which hands SchedulingType.TIMESTAMP and the
 * zone to the base and keeps the timestamp here. Parcel writing, Parcel reading and equality all
 * handle the base state first and then add the timestamp.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.time.ZoneId;
import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@JsonTypeName("TIMESTAMP")
public class VibeTimestampScheduling extends Scheduling {

    /**
     * Android looks up this static CREATOR field to rebuild instances, and it delegates to the
     * private Parcel constructor.
     */
    public static final Parcelable.Creator<VibeTimestampScheduling> CREATOR = new Parcelable.Creator<VibeTimestampScheduling>() {
        @Override
        @NonNull
        public VibeTimestampScheduling createFromParcel(@NonNull Parcel in) {
            return new VibeTimestampScheduling(in);
        }

        @Override
        @NonNull
        public VibeTimestampScheduling[] newArray(int size) {
            return new VibeTimestampScheduling[size];
        }
    };

    @SuppressWarnings("unused")
    private VibeTimestampScheduling() {
        // With no arguments the instance gets timestamp 0 in the system default zone.
        this(0);
    }

    private VibeTimestampScheduling(@NonNull Parcel in) {
        // The base state must be read before the long because writeToParcel writes it first; any
        // other order would shift every value read.
        super(in);
        this.timestamp = in.readLong();
    }

    /**
     * Scheduling with a defined timestamp, interpreted in the system default zone.
     *
     * @param timestamp the timestamp
     */
    public VibeTimestampScheduling(long timestamp) {
        this(timestamp, ZoneId.systemDefault());
    }

    /**
     * Scheduling with a defined timestamp.
     *
     * @param timestamp the timestamp
     * @param zoneId the zone of the scheduling
     */
    public VibeTimestampScheduling(long timestamp, @NonNull ZoneId zoneId) {
        super(SchedulingType.TIMESTAMP, zoneId);
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @JsonProperty("timestamp")
    private final long timestamp;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        VibeTimestampScheduling that = (VibeTimestampScheduling) other;
        // Comparing getClass means an instance of a subclass never equals this one, even with the
        // same timestamp and base fields.
        return super.equals(other) && timestamp == that.timestamp;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), timestamp);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base data so the Parcel constructor can read it last.
        dest.writeLong(timestamp);

    }
}
