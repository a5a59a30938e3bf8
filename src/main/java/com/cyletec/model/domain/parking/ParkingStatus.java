/*
 * Holds a parking place's availability, optional space counts, maximum stay, last update time and
 * a string map of extra attributes, filled from JSON or rebuilt from an Android parcel. UNKNOWN is
 * a shared instance with unknown availability, no values and no attributes. Each instance owns its
 * attribute map: constructors copy entries into it and getAttributes hands out only a read-only
 * view. writeToParcel and the Parcel constructor keep one field order, and equals and hashCode
 * cover all six fields.
 */
package com.cyletec.model.domain.parking;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Provides parking status details.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Immutable
public class ParkingStatus implements Parcelable {

    /**
     * Built by the private constructor: Availability.UNKNOWN, every optional value null,
     * attributes empty.
     */
    public static final ParkingStatus UNKNOWN = new ParkingStatus();

    public static final Creator<ParkingStatus> CREATOR = new Creator<>() {
        @Override
        public ParkingStatus createFromParcel(Parcel in) {
            return new ParkingStatus(in);
        }

        @Override
        public ParkingStatus[] newArray(int size) {
            return new ParkingStatus[size];
        }
    };

    /**
     * Gets parking status availability.
     *
     * @return the parking availability.
     */
    public Availability getAvailability() {
        return availability;
    }

    /**
     * Returns the duration limit allowed when parking.
     *
     * @return Maximum stay duration allowed; may be null if not available
     */
    public Integer getMaxDuration() {
        return maxDuration;
    }

    /**
     * Returns the number of parking spaces available.
     *
     * @return the number of parking spaces available; may be null if not available
     */
    public Integer getNumSpacesAvailable() {
        return numSpacesAvailable;
    }

    /**
     * Returns the total number of parking spaces.
     *
     * @return the total number of parking spaces; may be null if not available
     */
    public Integer getNumSpacesTotal() {
        return numSpacesTotal;
    }

    /**
     * Get last update timestamp.
     *
     * @return the last updated timestamp; may return null if unknown.
     */
    public Long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    /**
     * This returns a set of additional parking information.
     *
     * @return a read-only map with the parking attributes.
     */
    public Map<String, String> getAttributes() {
        // Wraps the live map instead of copying it, so callers get a view that rejects changes.
        return Collections.unmodifiableMap(attributes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        final ParkingStatus o = (ParkingStatus) other;
        // availability is an enum and compared with ==; the boxed numbers use Objects.equals
        // because any of them may be null.
        return availability == o.availability &&
                Objects.equals(numSpacesAvailable, o.numSpacesAvailable) &&
                Objects.equals(numSpacesTotal, o.numSpacesTotal) &&
                Objects.equals(lastUpdatedTimestamp, o.lastUpdatedTimestamp) &&
                Objects.equals(maxDuration, o.maxDuration) &&
                attributes.equals(o.attributes);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return Objects.hash(availability, numSpacesAvailable, numSpacesTotal, lastUpdatedTimestamp, maxDuration,
                attributes);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        ParcelUtils.writeEnumValue(dest, availability);
        // Each boxed value uses a ParcelUtils helper matched by readInteger or readLong in the
        // Parcel constructor, in exactly this order.
        ParcelUtils.writeInteger(dest, numSpacesAvailable);
        ParcelUtils.writeInteger(dest, numSpacesTotal);
        ParcelUtils.writeLong(dest, lastUpdatedTimestamp);
        ParcelUtils.writeInteger(dest, maxDuration);
        // Attributes go out as a count followed by key and value strings; for example {"zone":
        // "A"} writes 1, "zone", "A". Iteration order does not matter because reading puts the
        // pairs back into a map.
        dest.writeInt(attributes.size());
        attributes.forEach((k, v) -> {
            dest.writeString(k);
            dest.writeString(v);
        });
    }

    private ParkingStatus() {
        // Used for UNKNOWN and as the starting state for no-argument construction.
        this(Availability.UNKNOWN, null, null, null, null, null);
    }

    protected ParkingStatus(
            final Availability availability,
            final Integer numSpacesAvailable,
            final Integer numSpacesTotal,
            final Long lastUpdatedTimestamp,
            final Integer maxDuration,
            final Map<String, String> attributes) {
        this.availability = availability;
        this.numSpacesAvailable = numSpacesAvailable;
        this.numSpacesTotal = numSpacesTotal;
        this.lastUpdatedTimestamp = lastUpdatedTimestamp;
        this.maxDuration = maxDuration;

        // A null map leaves attributes empty; otherwise entries are copied, so later changes to
        // the caller's map do not reach this instance. ConcurrentHashMap rejects null keys and
        // values with a NullPointerException.
        if (attributes != null) {
            this.attributes.putAll(attributes);
        }
    }

    private ParkingStatus(final Parcel in) {
        // readEnumNonNull is given Availability.values() to turn the stored value back into a
        // constant.
        this.availability = ParcelUtils.readEnumNonNull(in, Availability.values());
        this.numSpacesAvailable = ParcelUtils.readInteger(in);
        this.numSpacesTotal = ParcelUtils.readInteger(in);
        this.lastUpdatedTimestamp = ParcelUtils.readLong(in);
        this.maxDuration = ParcelUtils.readInteger(in);

        // attributes
        IntStream.range(0, in.readInt()).forEach(i -> {
            // Key and value are read in the order writeToParcel wrote them, once per counted
            // entry; a count of zero leaves the map empty.
            final String key = in.readString();
            final String value = in.readString();
            attributes.put(key, value);
        });
    }

    @JsonProperty("availability")
    private final Availability availability;
    @JsonProperty("numSpacesAvailable")
    private final Integer numSpacesAvailable;
    @JsonProperty("numSpacesTotal")
    private final Integer numSpacesTotal;
    @JsonProperty("lastUpdatedTimestamp")
    private final Long lastUpdatedTimestamp;
    @JsonProperty("maxDuration")
    private final Integer maxDuration;
    /**
     * Initialized before any constructor body runs, so each constructor fills this instance's own
     * map instead of assigning one.
     */
    @JsonProperty("attributes")
    private final Map<String, String> attributes = new ConcurrentHashMap<>();
}
