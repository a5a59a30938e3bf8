/*
 * Immutable value holding two ids and planned departure and arrival timestamps, serialized both by
 * Jackson and as an Android Parcel. Jackson skips unknown JSON properties on input and leaves out
 * fields still at their default values on output. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them: fromId, toId, departure, then arrival. equals and
 * hashCode both use all four fields.
 */
package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import net.jcip.annotations.Immutable;

@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public class RoutingConstraints implements Parcelable {

    public static final Creator<RoutingConstraints> CREATOR = new Creator<RoutingConstraints>() {
        @NonNull
        @Override
        public RoutingConstraints createFromParcel(@NonNull Parcel in) {
            return new RoutingConstraints(in);
        }

        @NonNull
        @Override
        public RoutingConstraints[] newArray(int size) {
            return new RoutingConstraints[size];
        }
    };

    @JsonProperty("fromId")
    @NonNull
    private final String fromId;

    @JsonProperty("toId")
    @NonNull
    private final String toId;

    @JsonProperty("departureTimestampPlanned")
    private final long departureTimestampPlanned;

    @JsonProperty("arrivalTimestampPlanned")
    private final long arrivalTimestampPlanned;

    /**
     * Gives empty ids and zero timestamps as the defaults. Under NON_DEFAULT inclusion, a field
     * matching these, such as a zero timestamp, is omitted from JSON output.
     */
    private RoutingConstraints() {
        this("", "", 0L, 0L);
    }

    public RoutingConstraints(@NonNull String fromId,
                              @NonNull String toId,
                              long departureTimestampPlanned,
                              long arrivalTimestampPlanned) {
        this.fromId = fromId;
        this.toId = toId;
        this.departureTimestampPlanned = departureTimestampPlanned;
        this.arrivalTimestampPlanned = arrivalTimestampPlanned;
    }

    private RoutingConstraints(@NonNull Parcel in) {
        // Throws NullPointerException if the parcel held a null string, so fromId and toId stay
        // non-null.
        fromId = Objects.requireNonNull(in.readString());
        toId = Objects.requireNonNull(in.readString());
        departureTimestampPlanned = in.readLong();
        arrivalTimestampPlanned = in.readLong();
    }

    public long getArrivalTimestampPlanned() {
        return arrivalTimestampPlanned;
    }

    public long getDepartureTimestampPlanned() {
        return departureTimestampPlanned;
    }

    @NonNull
    public String getFromId() {
        return fromId;
    }

    @NonNull
    public String getToId() {
        return toId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor; swapping the two longs would
        // silently exchange departure and arrival on read.
        dest.writeString(fromId);
        dest.writeString(toId);
        dest.writeLong(departureTimestampPlanned);
        dest.writeLong(arrivalTimestampPlanned);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain RoutingConstraints,
        // even with the same four values.
        if (o == null || getClass() != o.getClass()) return false;
        RoutingConstraints that = (RoutingConstraints) o;

        return fromId.equals(that.fromId)
                && toId.equals(that.toId)
                && departureTimestampPlanned == that.departureTimestampPlanned
                && arrivalTimestampPlanned == that.arrivalTimestampPlanned;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal instances give equal hash codes.
        return Objects.hash(fromId, toId, departureTimestampPlanned, arrivalTimestampPlanned);
    }

}
