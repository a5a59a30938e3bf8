package com.cyletec.model.domain.routing;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.model.domain.journey.VibeServiceMessage;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.jcip.annotations.Immutable;

/**
 * A concrete transport trip along many stops.
 * <p>
 * Instances are immutable and the details of the transport trip can be retrieved via getters.
 * <p>
 * To create instances of this class use the {@link Builder}
 * <p>
 * JSON serialization: All information of this class is serialized in a JSON file. This class is
 * deserializable from JSON via the {@link JsonProperty}.
 *
 * @see Builder
 */
@Immutable
@JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public final class TransportTrip implements Parcelable {

    /** The stops on the transport trip. */
    @JsonProperty(value = "stopList")
    private final List<TripStop> stops = new ArrayList<>();

    /** The transit service details associated to the transport trip. */
    @JsonProperty(value = "serviceDetails")
    private final List<ServiceDetails> serviceDetails = new ArrayList<>();

    /** The service messages of the transport trip. */
    @JsonProperty(value = "serviceMessages")
    private final List<VibeServiceMessage> serviceMessages = new ArrayList<>();

    /** The polyline of the transit trip shape. */
    @JsonProperty(value = "polyline")
    private final String polyline;

    /** Defines if the trip has been canceled. */
    @JsonProperty(value = "cancelled")
    private final boolean cancelled;

    /**
     * Android looks up this public static field by the name CREATOR when rebuilding a trip from a
     * parcel, so its name and visibility must stay as they are.
     */
    public static final Creator<TransportTrip> CREATOR = new Creator<>() {
        @NonNull
        @Override
        public TransportTrip createFromParcel(@NonNull final Parcel in) {
            return new TransportTrip(in);
        }

        @NonNull
        @Override
        public TransportTrip[] newArray(final int size) {
            return new TransportTrip[size];
        }
    };

    /**
     * Used when an instance is created without arguments. It leaves all three lists empty, the
     * polyline null and cancelled false.
     */
    private TransportTrip() {
        this(null, null, null, null, false);
    }

    /**
     * Constructor.
     *
     * @param stops          the stops
     * @param serviceDetails the service details
     * @param messages       the service messages
     * @param polyline       the polyline
     * @param cancelled      defines if the transport trip is cancelled
     */
    private TransportTrip(final List<TripStop> stops, final List<ServiceDetails> serviceDetails,
                          final List<VibeServiceMessage> messages, @Nullable final String polyline,
                          final boolean cancelled) {
        // make defensive copy
        if (stops != null) {
            // The elements are copied into this instance's own list, so later changes to the
            // caller's list do not reach the trip. A null argument gives an empty list.
            this.stops.addAll(stops);
        }
        if (serviceDetails != null) {
            this.serviceDetails.addAll(serviceDetails);
        }
        if (messages != null) {
            this.serviceMessages.addAll(messages);
        }

        // Null is kept as null here. Only the Builder defaults the polyline to an empty string, so
        // a built trip and a no-argument trip differ in equals.
        this.polyline = polyline;
        this.cancelled = cancelled;
    }

    /**
     * Reads must follow exactly the order and types written in writeToParcel. Any added or moved
     * field has to change on both sides together.
     */
    private TransportTrip(@NonNull final Parcel source) {
        source.readTypedList(stops, TripStop.CREATOR);
        source.readTypedList(this.serviceDetails, ServiceDetails.CREATOR);
        source.readTypedList(this.serviceMessages, VibeServiceMessage.CREATOR);
        this.polyline = source.readString();
        // Any non-zero byte counts as cancelled, while writeToParcel only ever writes 1 or 0.
        this.cancelled = source.readByte() != 0;
    }

    /**
     * Returns the used service details.
     *
     * @return the service details or empty (never {@code null})
     */
    @NonNull
    public List<ServiceDetails> getServiceDetails() {
        // the copy is done in the constructor.
        return Collections.unmodifiableList(this.serviceDetails);
    }

    /**
     * Returns the stops on the transport trip.
     *
     * @return the stops on the transport trip
     */
    @NonNull
    public List<TripStop> getStops() {
        // the copy is done in the constructor.
        return Collections.unmodifiableList(this.stops);
    }

    /**
     * Returns the polyline of the transport trip.
     *
     * @return the polyline or {@code null} if not set
     */
    @Nullable
    public String getPolyline() {
        return this.polyline;
    }

    /**
     * Returns the service messages.
     *
     * @return the service messages
     */
    @NonNull
    public List<VibeServiceMessage> getServiceMessages() {
        // the copy is done in the constructor.
        return Collections.unmodifiableList(this.serviceMessages);
    }

    /**
     * Returns if the trip is cancelled.
     *
     * @return {@code true} if the trip is cancelled {@code false} otherwise.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TransportTrip other = (TransportTrip) o;
        // List equality depends on order, so the same stops in a different order make a different
        // trip.
        return cancelled == other.cancelled && stops.equals(other.stops)
            && serviceDetails.equals(other.serviceDetails)
            && serviceMessages.equals(other.serviceMessages)
            && Objects.equals(polyline, other.polyline);
    }

    @Override
    public int hashCode() {
        // This hashes the same five fields that equals compares, so equal trips always get equal
        // hash codes.
        return Objects.hash(stops, serviceDetails, serviceMessages, polyline, cancelled);
    }

    @Override
    public int describeContents() {
        // Zero states that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel dest, final int flags) {
        // The writing order here defines the parcel layout that the Parcel constructor reads back.
        dest.writeTypedList(this.stops);
        dest.writeTypedList(this.serviceDetails);
        dest.writeTypedList(this.serviceMessages);
        dest.writeString(this.polyline);
        dest.writeByte((byte) (this.cancelled ? 1 : 0));
    }

    /**
     * Builder of {@link TransportTrip} instances.
     *
     * @see TransportTrip
     */
    @SuppressWarnings("PMD.TooManyMethods")
    public static class Builder {
        private List<TripStop> stops;
        private List<ServiceDetails> serviceDetails;
        private List<VibeServiceMessage> serviceMessages;
        /**
         * This starts as an empty string rather than null, so a trip built without withShape
         * carries "" as its polyline. Only withShape(null) produces a null polyline.
         */
        private String polyline = "";
        private boolean cancelled;

        /**
         * Mark the trip as cancelled.
         *
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder markCancelled() {
            this.cancelled = true;
            return this;
        }

        /**
         * Builds a {@link TransportTrip} instance.
         *
         * @return {@link TransportTrip} instance.
         */
        @NonNull
        public TransportTrip build() {
            // Lists left unset reach the constructor as null and become empty lists. Each build
            // copies the current lists, so one builder can produce several independent trips.
            return new TransportTrip(stops, serviceDetails, serviceMessages, polyline, cancelled);
        }

        /**
         * Defines the stops.
         *
         * @param stops the stops
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder withStops(@NonNull final TripStop... stops) {
            // The array is collected into a new list before delegating. A null array throws
            // NullPointerException from Arrays.stream.
            return withStops(Arrays.stream(stops).collect(Collectors.toList()));
        }

        /**
         * Defines the stops.
         *
         * @param stops the stops.
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder withStops(@NonNull final List<TripStop> stops) {
            // Whatever is stored here is copied again into the trip's own list when build runs.
            this.stops = List.copyOf(stops);
            return this;
        }

        /**
         * Defines the service details.
         *
         * @param serviceDetails the service details
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder withServiceDetails(@NonNull final List<ServiceDetails> serviceDetails) {
            this.serviceDetails = List.copyOf(serviceDetails);
            return this;
        }

        /**
         * Defines the service messages that affect the transit trip.
         *
         * @param serviceMessages the service messages
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder withServiceMessages(
            @NonNull final List<VibeServiceMessage> serviceMessages) {

            this.serviceMessages = List.copyOf(serviceMessages);
            return this;
        }

        /**
         * Defines the shape (usually polyline).
         *
         * @param polyline the shape
         * @return this builder to allow for fluent chaining
         */
        @NonNull
        public Builder withShape(@Nullable final String polyline) {
            // Null is accepted here and replaces the empty-string default.
            this.polyline = polyline;
            return this;
        }
    }
}
