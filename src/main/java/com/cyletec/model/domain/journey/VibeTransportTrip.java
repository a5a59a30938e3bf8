/*
 * Holds one public transport trip: its ordered stops, the services running it, service messages,
 * an optional polyline and a cancelled flag. The three lists belong to the instance. Each
 * constructor fills them once, either by copying the caller's lists or by reading the parcel, and
 * the getters expose them only as read-only views, so a trip cannot be changed through this class
 * after it is built. Parcelling writes the three lists, then the polyline, then the flag, and the
 * Parcel constructor depends on that exact order.
 */
package com.cyletec.model.domain.journey;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * Contains the stops, the service details and the service messages of a trip.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@Deprecated(forRemoval = true)
public class VibeTransportTrip implements Parcelable {

    @Nullable
    @JsonProperty("polyline")
    @SerializedName("polyline")
    private final String polyline;
    @JsonProperty("cancelled")
    @SerializedName("cancelled")
    private final boolean cancelled;

    /**
     * Created empty at declaration, so this list and the two below are non-null before any
     * constructor body runs; both constructors append into them instead of assigning new lists.
     */
    @NonNull
    @JsonProperty("stopList")
    @SerializedName("stopList")
    private final List<VibeTripStop> stopList = new ArrayList<>();
    @NonNull
    @JsonProperty("serviceDetails")
    @SerializedName("serviceDetails")
    private final List<VibeServiceDetails> serviceDetails = new ArrayList<>();
    @NonNull
    @JsonProperty("serviceMessages")
    @SerializedName("serviceMessages")
    private final List<VibeServiceMessage> serviceMessages = new ArrayList<>();

    /**
     * Produces a trip with three empty lists, no polyline and cancelled set to false.
     */
    private VibeTransportTrip() {
        this(null, null, null, null, false);
    }

    private VibeTransportTrip(@NonNull final Parcel in) {
        // Fills the pre-created lists in the order writeToParcel wrote them, with each element
        // type's CREATOR rebuilding the items.
        in.readTypedList(stopList, VibeTripStop.CREATOR);
        in.readTypedList(serviceDetails, VibeServiceDetails.CREATOR);
        in.readTypedList(serviceMessages, VibeServiceMessage.CREATOR);
        polyline = in.readString();
        // Any non-zero byte counts as cancelled, which matches the 1 or 0 that writeToParcel
        // writes.
        cancelled = in.readByte() != 0;
    }

    /**
     * @param stops           All stops of this trip
     * @param services        Services relevant for this trip
     * @param serviceMessages Informational messages for this trip
     * @param polyline        The polyline of this trip
     * @param cancelled       Whether the service for this trip is cancelled
     */
    public VibeTransportTrip(@Nullable final List<VibeTripStop> stops,
                             @Nullable final List<VibeServiceDetails> services,
                             @Nullable final List<VibeServiceMessage> serviceMessages,
                             @Nullable final String polyline,
                             final boolean cancelled) {
        // A null list is treated as empty; a non-null list is copied, so later changes to the
        // caller's list do not reach this trip.
        if (stops != null) {
            this.stopList.addAll(stops);
        }
        if (services != null) {
            this.serviceDetails.addAll(services);
        }
        if (serviceMessages != null) {
            this.serviceMessages.addAll(serviceMessages);
        }
        this.polyline = polyline;
        this.cancelled = cancelled;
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
            // List equality depends on order, so two trips with the same stops in a different
            // order are not equal; the polyline may be null and is compared null-safely.
            equal = cancelled == ((VibeTransportTrip) obj).cancelled &&
                    stopList.equals(((VibeTransportTrip) obj).stopList) &&
                    serviceDetails.equals(((VibeTransportTrip) obj).serviceDetails) &&
                    serviceMessages.equals(((VibeTransportTrip) obj).serviceMessages) &&
                    Objects.equals(polyline, ((VibeTransportTrip) obj).polyline);
        }
        return equal;
    }

    /**
     * @return The polyline of this trip
     */
    @Nullable
    public String getPolyline() {
        return polyline;
    }

    @NonNull
    public List<VibeServiceDetails> getServiceDetails() {
        // Returns a read-only view of the internal list, not a copy; any attempt to modify it
        // throws UnsupportedOperationException.
        return Collections.unmodifiableList(serviceDetails);
    }

    @NonNull
    public List<VibeServiceMessage> getServiceMessages() {
        return Collections.unmodifiableList(serviceMessages);
    }

    @NonNull
    public List<VibeTripStop> getStopList() {
        return Collections.unmodifiableList(stopList);
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, so equal trips always have equal hash codes.
        return Objects.hash(stopList, serviceDetails, serviceMessages, polyline, cancelled);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        dest.writeTypedList(stopList);
        dest.writeTypedList(serviceDetails);
        dest.writeTypedList(serviceMessages);
        dest.writeString(polyline);
        dest.writeByte((byte) (cancelled ? 1 : 0));
    }

    public static final Creator<VibeTransportTrip> CREATOR = new Creator<VibeTransportTrip>() {
        @Override
        public VibeTransportTrip createFromParcel(final Parcel source) {
            return new VibeTransportTrip(source);
        }

        @Override
        public VibeTransportTrip[] newArray(final int size) {
            return new VibeTransportTrip[size];
        }
    };
}
