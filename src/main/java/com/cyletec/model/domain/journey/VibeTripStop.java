/*
 * Describes one stop on a trip: its position in the route, the place, planned and realtime arrival
 * and departure times and platforms, their time zones, first and second class occupancy, a
 * headsign and a realtime status. The index is a primitive and the stop is declared non-null;
 * every other value may be null when the source supplied none. Jackson and Gson read the fields by
 * their annotated JSON names. writeToParcel and the Parcel constructor share one fixed order for
 * all sixteen fields, and equals and hashCode cover all sixteen.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.GeoCoordinates;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.Stop;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
public class VibeTripStop implements Parcelable {
    /**
     * Position of this stop in the trip's route; it takes part in equals and hashCode like every
     * other field.
     */
    @JsonProperty("stopIndex")
    @SerializedName("stopIndex")
    private final int stopIndex;
    /**
     * Declared as Poi under the JSON name "stop", although the public constructor only accepts a
     * Stop; getStop casts it back.
     */
    @NonNull
    @JsonProperty("stop")
    @SerializedName("stop")
    private final Poi poi;
    /**
     * Planned and actual values come in pairs: the planned value is the initial schedule and the
     * actual value is the realtime update, and either one may be null independently of the other.
     */
    @Nullable
    @JsonProperty("arrivalTimestampPlanned")
    @SerializedName("arrivalTimestampPlanned")
    private final Long arrivalTimestampPlanned;
    @Nullable
    @JsonProperty("arrivalTimestampActual")
    @SerializedName("arrivalTimestampActual")
    private final Long arrivalTimestampActual;
    /**
     * Stored as given; nothing in this class interprets the time zone text.
     */
    @Nullable
    @JsonProperty("arrivalTimezone")
    @SerializedName("arrivalTimezone")
    private final String arrivalTimezone;
    @Nullable
    @JsonProperty("arrivalPlatformPlanned")
    @SerializedName("arrivalPlatformPlanned")
    private final String arrivalPlatformPlanned;
    @Nullable
    @JsonProperty("arrivalPlatformActual")
    @SerializedName("arrivalPlatformActual")
    private final String arrivalPlatformActual;
    /**
     * Departure counterpart of the arrival pair above, again planned schedule versus realtime
     * update.
     */
    @Nullable
    @JsonProperty("departureTimestampPlanned")
    @SerializedName("departureTimestampPlanned")
    private final Long departureTimestampPlanned;
    @Nullable
    @JsonProperty("departureTimestampActual")
    @SerializedName("departureTimestampActual")
    private final Long departureTimestampActual;
    @Nullable
    @JsonProperty("departureTimezone")
    @SerializedName("departureTimezone")
    private final String departureTimezone;
    @Nullable
    @JsonProperty("departurePlatformPlanned")
    @SerializedName("departurePlatformPlanned")
    private final String departurePlatformPlanned;
    @Nullable
    @JsonProperty("departurePlatformActual")
    @SerializedName("departurePlatformActual")
    private final String departurePlatformActual;
    /**
     * Occupancy is kept separately for first and second class, and either one may be null.
     */
    @Nullable
    @JsonProperty("firstClassOccupancy")
    @SerializedName("firstClassOccupancy")
    private final VibeTransitOccupancy firstClassOccupancy;
    @Nullable
    @JsonProperty("secondClassOccupancy")
    @SerializedName("secondClassOccupancy")
    private final VibeTransitOccupancy secondClassOccupancy;
    @Nullable
    @JsonProperty("headsign")
    @SerializedName("headsign")
    private final String headsign;
    /**
     * Realtime status of this stop; null means none was supplied, which is not the same as any
     * VibeTripStopStatus constant.
     */
    @Nullable
    @JsonProperty("status")
    @SerializedName("status")
    private final VibeTripStopStatus status;

    /**
     * Builds a placeholder at index 0 whose stop has only GeoCoordinates.MISSING as coordinates
     * and whose other fields are all null.
     */
    private VibeTripStop() {
        this(0, new Stop.Builder().withCoordinates(GeoCoordinates.MISSING).build(),
                null, null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * @param stopIndex                The position of this stop in the trip route
     * @param stop                     The stop
     * @param arrivalTimestampPlanned  Initial planned arrival time at this stop
     * @param arrivalTimestampActual   Arrival time at this stop as updated by realtime
     * @param arrivalTimezone          Time zone at the arrival stop location
     * @param arrivalPlatformPlanned   Initial planned arrival platform at this stop
     * @param arrivalPlatformActual    Arrival platform at this stop as updated by realtime
     * @param departureTimestampPlanned     Initial planned departure time at this stop
     * @param departureTimestampActual  Departure time at this stop as updated by realtime
     * @param departureTimezone         Time zone at the departure stop location
     * @param departurePlatformPlanned  Initial planned departure platform at this stop
     * @param departurePlatformActual   Departure platform at this stop as updated by realtime
     * @param firstClassOccupancy       First class occupancy at this stop
     * @param secondClassOccupancy      Second class occupancy at this stop
     * @param headsign                  Instructions how to board the transport
     * @param status                    Status of this stop as updated by realtime
     */
    public VibeTripStop(final int stopIndex,
                        @NonNull final Stop stop,
                        @Nullable final Long arrivalTimestampPlanned,
                        @Nullable final Long arrivalTimestampActual,
                        @Nullable final String arrivalTimezone,
                        @Nullable final String arrivalPlatformPlanned,
                        @Nullable final String arrivalPlatformActual,
                        @Nullable final Long departureTimestampPlanned,
                        @Nullable final Long departureTimestampActual,
                        @Nullable final String departureTimezone,
                        @Nullable final String departurePlatformPlanned,
                        @Nullable final String departurePlatformActual,
                        @Nullable final VibeTransitOccupancy firstClassOccupancy,
                        @Nullable final VibeTransitOccupancy secondClassOccupancy,
                        @Nullable final String headsign,
                        @Nullable final VibeTripStopStatus status) {
        // Values are stored as given, without checks; the stop must be non-null because equals
        // calls poi.equals directly.
        this.stopIndex = stopIndex;
        this.poi = stop;
        this.arrivalTimestampPlanned = arrivalTimestampPlanned;
        this.arrivalTimestampActual = arrivalTimestampActual;
        this.arrivalTimezone = arrivalTimezone;
        this.arrivalPlatformPlanned = arrivalPlatformPlanned;
        this.arrivalPlatformActual = arrivalPlatformActual;
        this.departureTimestampPlanned = departureTimestampPlanned;
        this.departureTimestampActual = departureTimestampActual;
        this.departureTimezone = departureTimezone;
        this.departurePlatformPlanned = departurePlatformPlanned;
        this.departurePlatformActual = departurePlatformActual;
        this.firstClassOccupancy = firstClassOccupancy;
        this.secondClassOccupancy = secondClassOccupancy;
        this.headsign = headsign;
        this.status = status;
    }

    private VibeTripStop(@NonNull final Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; moving a line on either
        // side shifts every later value into the wrong field.
        stopIndex = in.readInt();
        // The stop comes back as a Poi, and a null result throws NullPointerException here rather
        // than later in equals or getStop.
        poi = Objects.requireNonNull(ParcelUtils.readParcelable(in, Poi.class));
        // Nullable Longs are read through ParcelUtils, which pairs with the ParcelUtils.writeLong
        // call at the same position in writeToParcel.
        arrivalTimestampPlanned = ParcelUtils.readLong(in);
        arrivalTimestampActual = ParcelUtils.readLong(in);
        arrivalTimezone = in.readString();
        arrivalPlatformPlanned = in.readString();
        arrivalPlatformActual = in.readString();
        departureTimestampPlanned = ParcelUtils.readLong(in);
        departureTimestampActual = ParcelUtils.readLong(in);
        departureTimezone = in.readString();
        departurePlatformPlanned = in.readString();
        departurePlatformActual = in.readString();
        // Each nullable enum is read with its own values() array and must match the
        // ParcelUtils.writeEnum call at the same position in writeToParcel.
        firstClassOccupancy = ParcelUtils.readEnum(in, VibeTransitOccupancy.values());
        secondClassOccupancy = ParcelUtils.readEnum(in, VibeTransitOccupancy.values());
        headsign = in.readString();
        status = ParcelUtils.readEnum(in, VibeTripStopStatus.values());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(final Object obj) {
        boolean equal = false;
        if (this == obj) {
            equal = true;
        } else if (obj != null && getClass() == obj.getClass()) {
            // Enums are compared by identity, which also handles nulls; the other nullable fields
            // use Objects.equals, and poi is dereferenced directly because it is expected to be
            // non-null.
            equal = stopIndex == ((VibeTripStop) obj).stopIndex &&
                    poi.equals(((VibeTripStop) obj).poi) &&
                    Objects.equals(arrivalTimestampPlanned, ((VibeTripStop) obj).arrivalTimestampPlanned) &&
                    Objects.equals(arrivalTimestampActual, ((VibeTripStop) obj).arrivalTimestampActual) &&
                    Objects.equals(arrivalTimezone, ((VibeTripStop) obj).arrivalTimezone) &&
                    Objects.equals(arrivalPlatformPlanned, ((VibeTripStop) obj).arrivalPlatformPlanned) &&
                    Objects.equals(arrivalPlatformActual, ((VibeTripStop) obj).arrivalPlatformActual) &&
                    Objects.equals(departureTimestampPlanned, ((VibeTripStop) obj).departureTimestampPlanned) &&
                    Objects.equals(departureTimestampActual, ((VibeTripStop) obj).departureTimestampActual) &&
                    Objects.equals(departureTimezone, ((VibeTripStop) obj).departureTimezone) &&
                    Objects.equals(departurePlatformPlanned, ((VibeTripStop) obj).departurePlatformPlanned) &&
                    Objects.equals(departurePlatformActual, ((VibeTripStop) obj).departurePlatformActual) &&
                    firstClassOccupancy == ((VibeTripStop) obj).firstClassOccupancy &&
                    secondClassOccupancy == ((VibeTripStop) obj).secondClassOccupancy &&
                    Objects.equals(headsign, ((VibeTripStop) obj).headsign) &&
                    status == ((VibeTripStop) obj).status;
        }
        return equal;
    }

    /**
     * @return Arrival platform at this stop as updated by realtime
     */
    @Nullable
    public String getArrivalPlatformActual() {
        return arrivalPlatformActual;
    }

    /**
     * @return Initial planned arrival platform at this stop
     */
    @Nullable
    public String getArrivalPlatformPlanned() {
        return arrivalPlatformPlanned;
    }

    /**
     * @return Arrival time at this stop as updated by realtime
     */
    @Nullable
    public Long getArrivalTimestampActual() {
        // Null when no realtime arrival time was supplied, even if a planned one exists.
        return arrivalTimestampActual;
    }

    /**
     * @return Initial arrival time at this stop
     */
    @Nullable
    public Long getArrivalTimestampPlanned() {
        return arrivalTimestampPlanned;
    }

    /**
     * @return Time zone at the arrival stop location
     */
    @Nullable
    public String getArrivalTimezone() {
        return arrivalTimezone;
    }

    /**
     * @return Departure platform at this stop as updated by realtime
     */
    @Nullable
    public String getDeparturePlatformActual() {
        return departurePlatformActual;
    }

    /**
     * @return Initial planned departure platform at this stop
     */
    @Nullable
    public String getDeparturePlatformPlanned() {
        return departurePlatformPlanned;
    }

    /**
     * @return Departure time at this stop as updated by realtime
     */
    @Nullable
    public Long getDepartureTimestampActual() {
        return departureTimestampActual;
    }

    /**
     * @return Initial planned departure time at this stop
     */
    @Nullable
    public Long getDepartureTimestampPlanned() {
        return departureTimestampPlanned;
    }

    /**
     * @return Time zone at the departure stop location
     */
    @Nullable
    public String getDepartureTimezone() {
        return departureTimezone;
    }

    /**
     * Null when no first class occupancy was supplied.
     */
    @Nullable
    public VibeTransitOccupancy getFirstClassOccupancy() {
        return firstClassOccupancy;
    }

    /**
     * @return Instructions how to board the transport
     */
    @Nullable
    public String getHeadsign() {
        return headsign;
    }

    @Nullable
    public VibeTransitOccupancy getSecondClassOccupancy() {
        return secondClassOccupancy;
    }

    /**
     * @return Status of this stop as updated by realtime
     */
    @Nullable
    public VibeTripStopStatus getStatus() {
        return status;
    }

    /**
     * Returns the place as a Stop. If the stored Poi is null or of another class, instanceof is
     * false and this throws NullPointerException rather than ClassCastException.
     */
    @NonNull
    @SuppressFBWarnings(value = "BC_VACUOUS_INSTANCEOF",
            justification = "False positive, poi can be an instance of other classes that extends it")
    public Stop getStop() {
        if (!(poi instanceof Stop)) {
            throw new NullPointerException();
        }
        return (Stop) poi;
    }

    /**
     * Always present because it is a primitive; the no-argument instance has index 0.
     */
    public int getStopIndex() {
        return stopIndex;
    }


    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, and Objects.hash accepts the null
        // ones.
        return Objects.hash(stopIndex, poi, arrivalTimestampPlanned, arrivalTimestampActual,
                arrivalTimezone, arrivalPlatformPlanned, arrivalPlatformActual,
                departureTimestampPlanned, departureTimestampActual, departureTimezone,
                departurePlatformPlanned, departurePlatformActual, firstClassOccupancy,
                secondClassOccupancy, headsign, status);
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // Writes the stop index first and the status last; this order is the parcel format that
        // the Parcel constructor reads.
        dest.writeInt(stopIndex);
        // Parcel.writeParcelable records the poi's class name along with its data, so the matching
        // read can recreate the right Poi subclass.
        dest.writeParcelable(poi, flags);
        ParcelUtils.writeLong(dest, arrivalTimestampPlanned);
        ParcelUtils.writeLong(dest, arrivalTimestampActual);
        dest.writeString(arrivalTimezone);
        dest.writeString(arrivalPlatformPlanned);
        dest.writeString(arrivalPlatformActual);
        ParcelUtils.writeLong(dest, departureTimestampPlanned);
        ParcelUtils.writeLong(dest, departureTimestampActual);
        dest.writeString(departureTimezone);
        dest.writeString(departurePlatformPlanned);
        dest.writeString(departurePlatformActual);
        // Nullable enums go through ParcelUtils rather than a plain ordinal, matching the readEnum
        // calls at the same positions in the Parcel constructor.
        ParcelUtils.writeEnum(dest, firstClassOccupancy);
        ParcelUtils.writeEnum(dest, secondClassOccupancy);
        dest.writeString(headsign);
        ParcelUtils.writeEnum(dest, status);
    }

    /**
     * Lets Android rebuild a VibeTripStop from a parcel; VibeTransportTrip uses it to read its
     * stop list.
     */
    public static final Creator<VibeTripStop> CREATOR = new Creator<VibeTripStop>() {
        @Override
        public VibeTripStop createFromParcel(final Parcel source) {
            return new VibeTripStop(source);
        }

        @Override
        public VibeTripStop[] newArray(final int size) {
            return new VibeTripStop[size];
        }
    };
}
