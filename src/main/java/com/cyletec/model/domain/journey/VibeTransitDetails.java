/*
 * Holds the details of one transit service in a journey: line names, operator, planned and actual
 * platforms, colors, icon, occupancy, two flags and lists of sections, messages and seat
 * reservations. It is an immutable value that Jackson reads from JSON, that is copied through an
 * Android Parcel, or that the nested Builder assembles. Jackson starts from the private
 * no-argument constructor, and the Builder calls the 25-argument constructor. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. The three lists start
 * as empty ArrayLists owned by the instance and are handed out only as unmodifiable views.
 */
package com.cyletec.model.domain.journey;

import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyletec.internal.ColorDeserializer;
import com.cyletec.internal.IntegerSerializer;
import com.cyletec.internal.UriDeserializer;
import com.cyletec.internal.UriSerializer;
import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.jcip.annotations.Immutable;

/**
 * Details about a transit service.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(value = JsonInclude.Include.NON_EMPTY)
public final class VibeTransitDetails implements Parcelable {
    // The transport id.
    @Nullable
    @JsonProperty("transportId")
    private final String transportId;

    // Set if the transport mode is traveling in the direction of {@code headsign}.
    // i.e. "Bern via Burgdorf".
    @Nullable
    @JsonProperty("headsign")
    private final String headsign;

    // Describes the entire stop pattern applied to this scheduled trip.
    @Nullable
    @JsonProperty("tripHeadsign")
    private final String tripHeadsign;

    // The type of the transport service.
    @Nullable
    @JsonProperty("serviceType")
    private final String serviceType;

    // The name of the transport service, i.e. "S 20", "Bus 334".
    @Nullable
    @JsonProperty("serviceName")
    private final String serviceName;

    // The short name of the transport service, i.e. "S20".
    @Nullable
    @JsonProperty("serviceShortName")
    private final String serviceShortName;

    // Code of the transport operator.
    @Nullable
    @JsonProperty("operatorCode")
    private final String operatorCode;

    /**
     * Display name of the operator, set together with operatorCode by Builder.withOperator.
     */
    @Nullable
    @JsonProperty("operatorName")
    private final String operatorName;

    // The planned platform label of the journey departure.
    @Nullable
    @JsonProperty("departurePlatformPlanned")
    private final String departurePlatformPlanned;

    // The actual platform label of the journey departure.
    @Nullable
    @JsonProperty("departurePlatformActual")
    private final String departurePlatformActual;

    // The planned platform label of the journey arrival.
    @Nullable
    @JsonProperty("arrivalPlatformPlanned")
    private final String arrivalPlatformPlanned;

    // The actual platform label of the journey arrival.
    @Nullable
    @JsonProperty("arrivalPlatformActual")
    private final String arrivalPlatformActual;

    /**
     * The brand color of the specified operator.
     */
    @JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
    @ColorInt
    @JsonProperty("color")
    @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = IntegerSerializer.class)
    private final int color;

    /**
     * Text color for readability on top of the brand color of the specified operator.
     */
    @JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
    @ColorInt
    @JsonProperty("textColor")
    @JsonDeserialize(using = ColorDeserializer.class)
    @JsonSerialize(using = IntegerSerializer.class)
    private final int textColor;

    /**
     * The icon URI for the specified operator.
     */
    @JsonInclude(value = JsonInclude.Include.NON_DEFAULT)
    @NonNull
    @JsonProperty("icon")
    @JsonDeserialize(using = UriDeserializer.class)
    @JsonSerialize(using = UriSerializer.class)
    private final Uri icon;
    /**
     * The hint about the shape of the {@link #icon}.
     */
    @Nullable
    @JsonProperty("iconShape")
    private final String iconShape;

    /**
     * Boxed so an unset frequency stays null, which the class-level NON_EMPTY rule leaves out of
     * JSON; the Builder fills it only when withFrequency is called.
     */
    @Nullable
    @JsonProperty("frequency")
    private final Integer frequency;

    /**
     * Both the no-argument constructor and the Builder start this at VibeTransitOccupancy.UNKNOWN
     * rather than null.
     */
    @NonNull
    @JsonProperty("firstClassOccupancy")
    private final VibeTransitOccupancy firstClassOccupancy;

    /**
     * Defaults like firstClassOccupancy, and Builder.withOccupancy sets the two together.
     */
    @NonNull
    @JsonProperty("secondClassOccupancy")
    private final VibeTransitOccupancy secondClassOccupancy;

    /**
     * A field to indicate that the service might be not reachable because of the connection that is too short.
     */
    @JsonProperty("connectionWarning")
    private final boolean connectionWarning;

    /**
     * A field to indicate if the transport service is cancelled.
     */
    @JsonProperty("cancelled")
    private final boolean cancelled;

    /**
     * Filled by the Builder from its field named gtfsRoutingId.
     */
    @JsonProperty("gtfsRouteId")
    private final String gtfsRouteId;

    /**
     * The constructors add elements to this list rather than replacing it, so the field can stay
     * final and the instance never holds a caller's list object.
     */
    @JsonProperty("sections")
    private final List<VibeSection> sections = new ArrayList<>();

    /**
     * Filled like sections, either copied from the constructor argument or read by readTypedList
     * in the Parcel constructor.
     */
    @JsonProperty("serviceMessages")
    private final List<VibeServiceMessage> serviceMessages = new ArrayList<>();

    /**
     * Filled like sections and serviceMessages; the Builder field for it is named setReservations.
     */
    @JsonProperty("seatReservations")
    private final List<VibeSeatReservation> seatReservations = new ArrayList<>();

    /**
     * Prefers the actual label and falls back to the planned one: planned "7" with actual "7A"
     * gives "7A", and planned "7" with actual null gives "7". The result is null only when both
     * are null.
     */
    @Nullable
    public String getArrivalPlatform() {
        return arrivalPlatformActual != null ? arrivalPlatformActual : arrivalPlatformPlanned;
    }

    @Nullable
    public String getArrivalPlatformActual() {
        return arrivalPlatformActual;
    }

    @Nullable
    public String getArrivalPlatformPlanned() {
        return arrivalPlatformPlanned;
    }

    @SuppressWarnings("unused")
    @ColorInt
    public int getColorInt() {
        return color;
    }

    /**
     * Applies the same actual-over-planned rule as getArrivalPlatform to the departure labels.
     */
    @Nullable
    public String getDeparturePlatform() {
        return departurePlatformActual != null ? departurePlatformActual : departurePlatformPlanned;
    }

    @Nullable
    public String getDeparturePlatformActual() {
        return departurePlatformActual;
    }

    @Nullable
    public String getDeparturePlatformPlanned() {
        return departurePlatformPlanned;
    }

    @NonNull
    public VibeTransitOccupancy getFirstClassOccupancy() {
        return firstClassOccupancy;
    }

    @Nullable
    public Integer getFrequency() {
        return frequency;
    }

    @Nullable
    public String getGtfsRouteId() {
        return gtfsRouteId;
    }

    @Nullable
    public String getHeadsign() {
        return headsign;
    }

    /**
     * Returns the string form of the same Uri that getIconUri returns.
     */
    @Nullable
    public String getIcon() {
        return icon.toString();
    }

    @Nullable
    public String getIconShape() {
        return iconShape;
    }

    @NonNull
    public Uri getIconUri() {
        return icon;
    }

    @Nullable
    public String getOperatorCode() {
        return operatorCode;
    }

    @Nullable
    public String getOperatorName() {
        return operatorName;
    }

    /**
     * Callers get a read-only view of the internal list, so add or remove on it throws
     * UnsupportedOperationException.
     */
    @NonNull
    public List<VibeSeatReservation> getSeatReservations() {
        return Collections.unmodifiableList(seatReservations);
    }

    @NonNull
    public VibeTransitOccupancy getSecondClassOccupancy() {
        return secondClassOccupancy;
    }

    @NonNull
    public List<VibeSection> getSections() {
        // Read-only view, as in getSeatReservations.
        return Collections.unmodifiableList(sections);
    }

    @NonNull
    public List<VibeServiceMessage> getServiceMessages() {
        // Read-only view, as in getSeatReservations.
        return Collections.unmodifiableList(serviceMessages);
    }

    @Nullable
    public String getServiceName() {
        return serviceName;
    }

    @Nullable
    public String getServiceShortName() {
        return serviceShortName;
    }

    @Nullable
    public String getServiceType() {
        return serviceType;
    }

    @SuppressWarnings("unused")
    @ColorInt
    public int getTextColorInt() {
        return textColor;
    }

    @Nullable
    public String getTransportId() {
        return transportId;
    }

    @Nullable
    public String getTripHeadsign() {
        return tripHeadsign;
    }

    public boolean hasConnectionWarning() {
        return connectionWarning;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }

        // An instanceof check is enough because the class is final, so no subclass can make the
        // comparison asymmetric.
        if (!(other instanceof VibeTransitDetails)) {
            return false;
        }

        VibeTransitDetails that = (VibeTransitDetails)other;
        // Compares all 25 fields, the same set that hashCode hashes. Lists are compared element by
        // element in order, and the int colors are boxed before comparing.
        return Objects.equals(headsign, that.headsign)
               && Objects.equals(tripHeadsign, that.tripHeadsign)
               && Objects.equals(serviceType, that.serviceType)
               && Objects.equals(serviceName, that.serviceName)
               && Objects.equals(serviceShortName, that.serviceShortName)
               && Objects.equals(transportId, that.transportId)
               && Objects.equals(operatorCode, that.operatorCode)
               && Objects.equals(operatorName, that.operatorName)
               && Objects.equals(departurePlatformPlanned, that.departurePlatformPlanned)
               && Objects.equals(departurePlatformActual, that.departurePlatformActual)
               && Objects.equals(arrivalPlatformPlanned, that.arrivalPlatformPlanned)
               && Objects.equals(arrivalPlatformActual, that.arrivalPlatformActual)
               && sections.equals(that.sections)
               && Integer.valueOf(color).equals(that.color)
               && Integer.valueOf(textColor).equals(that.textColor)
               && Objects.equals(icon, that.icon)
               && Objects.equals(iconShape, that.iconShape)
               && Objects.equals(frequency, that.frequency)
               && Objects.equals(firstClassOccupancy, that.firstClassOccupancy)
               && Objects.equals(secondClassOccupancy, that.secondClassOccupancy)
               && Objects.equals(gtfsRouteId, that.gtfsRouteId)
               && serviceMessages.equals(that.serviceMessages)
               && connectionWarning == that.connectionWarning
               && cancelled == that.cancelled
               && seatReservations.equals(that.seatReservations);
    }

    @Override
    public int hashCode() {
        // Any field added here must also be compared in equals, or two equal objects could get
        // different hash codes.
        return Objects.hash(headsign,
                            tripHeadsign,
                            serviceType,
                            serviceName,
                            serviceShortName,
                            transportId,
                            operatorCode,
                            operatorName,
                            departurePlatformPlanned,
                            departurePlatformActual,
                            arrivalPlatformPlanned,
                            arrivalPlatformActual,
                            sections,
                            color,
                            textColor,
                            icon,
                            iconShape,
                            frequency,
                            firstClassOccupancy,
                            secondClassOccupancy,
                            serviceMessages,
                            connectionWarning,
                            cancelled,
                            gtfsRouteId,
                            seatReservations);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @SuppressWarnings("unused") // used for JSON deserialization
    private VibeTransitDetails() {
        // Gives Jackson an instance to start from. Strings, frequency and route id are null, both
        // colors are 0, the icon is Uri.EMPTY, both occupancies are UNKNOWN, both flags are false
        // and the lists are left empty. These are the same values that a Builder with no calls
        // produces.
        this(null,
             null,
             null,
             null,
             null,
             null,
             null,
             null,
             null,
             null,
             null,
             null,
             0,
             0,
             Uri.EMPTY,
             null,
             null,
             VibeTransitOccupancy.UNKNOWN,
             VibeTransitOccupancy.UNKNOWN,
             false,
             false,
             null,
             null,
             null,
             null);
    }

    /**
     * Takes 25 positional arguments, many of them adjacent Strings, so swapping two in a call
     * still compiles; for each platform pair the planned label comes before the actual one.
     */
    private VibeTransitDetails(@Nullable String transportId,
                               @Nullable String headsign,
                               @Nullable String tripHeadsign,
                               @Nullable String serviceType,
                               @Nullable String serviceName,
                               @Nullable String serviceShortName,
                               @Nullable String operatorCode,
                               @Nullable String operatorName,
                               @Nullable String departurePlatformPlanned,
                               @Nullable String departurePlatformActual,
                               @Nullable String arrivalPlatformPlanned,
                               @Nullable String arrivalPlatformActual,
                               @ColorInt int color,
                               @ColorInt int textColor,
                               @NonNull Uri icon,
                               @Nullable String iconShape,
                               @Nullable Integer frequency,
                               @NonNull VibeTransitOccupancy firstClassOccupancy,
                               @NonNull VibeTransitOccupancy secondClassOccupancy,
                               boolean connectionWarning,
                               boolean cancelled,
                               @Nullable String gtfsRouteId,
                               List<VibeSection> sections,
                               List<VibeServiceMessage> serviceMessages,
                               List<VibeSeatReservation> seatReservations) {
        this.headsign = headsign;
        this.tripHeadsign = tripHeadsign;
        this.serviceType = serviceType;
        this.serviceName = serviceName;
        this.serviceShortName = serviceShortName;
        this.transportId = transportId;
        this.operatorCode = operatorCode;
        this.operatorName = operatorName;
        this.departurePlatformPlanned = departurePlatformPlanned;
        this.departurePlatformActual = departurePlatformActual;
        this.arrivalPlatformPlanned = arrivalPlatformPlanned;
        this.arrivalPlatformActual = arrivalPlatformActual;
        this.color = color;
        this.textColor = textColor;
        this.icon = icon;
        this.iconShape = iconShape;
        this.frequency = frequency;
        this.firstClassOccupancy = firstClassOccupancy;
        this.secondClassOccupancy = secondClassOccupancy;
        this.connectionWarning = connectionWarning;
        this.cancelled = cancelled;
        this.gtfsRouteId = gtfsRouteId;
        // A null list, as passed by the no-argument constructor or by a Builder whose list was
        // never set, leaves the field empty. Otherwise the elements are copied, so later adds or
        // removes on the argument list do not reach this instance.
        if (sections != null) {
            this.sections.addAll(sections);
        }
        if (serviceMessages != null) {
            this.serviceMessages.addAll(serviceMessages);
        }
        if (seatReservations != null) {
            this.seatReservations.addAll(seatReservations);
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: twelve strings, two color ints, the icon
     * string, iconShape, frequency, two occupancies, two flag bytes, the route id, then the three
     * typed lists. A change to either method must be mirrored in the other.
     */
    private VibeTransitDetails(@NonNull Parcel in) {
        transportId = in.readString();
        headsign = in.readString();
        tripHeadsign = in.readString();
        serviceType = in.readString();
        serviceName = in.readString();
        serviceShortName = in.readString();
        operatorCode = in.readString();
        operatorName = in.readString();
        departurePlatformPlanned = in.readString();
        departurePlatformActual = in.readString();
        arrivalPlatformPlanned = in.readString();
        arrivalPlatformActual = in.readString();
        color = in.readInt();
        textColor = in.readInt();
        // The icon travels as its string form and is parsed back into a Uri here.
        icon = Uri.parse(in.readString());
        iconShape = in.readString();
        // Frequency and both occupancies go through ParcelUtils helpers that must stay paired with
        // the ones used in writeToParcel.
        frequency = ParcelUtils.readInteger(in);
        firstClassOccupancy = ParcelUtils.readEnumNonNull(in, VibeTransitOccupancy.values());
        secondClassOccupancy = ParcelUtils.readEnumNonNull(in, VibeTransitOccupancy.values());
        // Each flag is one byte, and any nonzero byte reads as true.
        connectionWarning = in.readByte() != 0;
        cancelled = in.readByte() != 0;
        gtfsRouteId = in.readString();
        // readTypedList fills the lists already created by the field initializers, using each
        // element type's CREATOR.
        in.readTypedList(sections, VibeSection.CREATOR);
        in.readTypedList(serviceMessages, VibeServiceMessage.CREATOR);
        in.readTypedList(seatReservations, VibeSeatReservation.CREATOR);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances through the private
     * Parcel constructor.
     */
    public static final Creator<VibeTransitDetails> CREATOR = new Creator<VibeTransitDetails>() {
        @Override
        @NonNull
        public VibeTransitDetails createFromParcel(@NonNull Parcel in) {
            return new VibeTransitDetails(in);
        }

        @Override
        @NonNull
        public VibeTransitDetails[] newArray(int size) {
            return new VibeTransitDetails[size];
        }
    };


    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // The order of writes here is the layout that the Parcel constructor reads back, so
        // reorder both together or not at all.
        dest.writeString(transportId);
        dest.writeString(headsign);
        dest.writeString(tripHeadsign);
        dest.writeString(serviceType);
        dest.writeString(serviceName);
        dest.writeString(serviceShortName);
        dest.writeString(operatorCode);
        dest.writeString(operatorName);
        dest.writeString(departurePlatformPlanned);
        dest.writeString(departurePlatformActual);
        dest.writeString(arrivalPlatformPlanned);
        dest.writeString(arrivalPlatformActual);
        dest.writeInt(color);
        dest.writeInt(textColor);
        // Stores the icon as text, which the Parcel constructor turns back into a Uri with
        // Uri.parse.
        dest.writeString(icon.toString());
        dest.writeString(iconShape);
        ParcelUtils.writeInteger(dest, frequency);
        ParcelUtils.writeEnumValue(dest, firstClassOccupancy);
        ParcelUtils.writeEnumValue(dest, secondClassOccupancy);
        // true becomes byte 1 and false becomes byte 0.
        dest.writeByte((byte)(connectionWarning ? 1 : 0));
        dest.writeByte((byte)(cancelled ? 1 : 0));
        dest.writeString(gtfsRouteId);
        // writeTypedList flattens each element through its own writeToParcel, matching the
        // readTypedList calls on the reading side.
        dest.writeTypedList(sections);
        dest.writeTypedList(serviceMessages);
        dest.writeTypedList(seatReservations);
    }

    /**
     * Collects values in mutable fields and passes them to the private constructor in build. Its
     * defaults match the no-argument constructor, so new Builder().build() equals an instance made
     * by that constructor.
     */
    public static class Builder {
        private String actualArrivalPlatform;
        private String plannedArrivalPlatform;
        private String actualDeparturePlatform;
        private String plannedDeparturePlatform;
        private String headSign;
        private String tripHeadSign;
        private String transportId;
        private String operatorCode;
        private String operatorName;
        private String serviceType;
        private String serviceName;
        private String serviceShortName;
        private String iconShapeHint;
        private boolean connectionWarning;
        private boolean cancelled;

        /**
         * Stays null until withSections is called, and the constructor treats null as an empty
         * list.
         */
        private List<VibeSection> sections;

        /**
         * Color.TRANSPARENT is 0, the same value the no-argument constructor uses, and the
         * NON_DEFAULT rule on the color fields leaves a 0 out of JSON.
         */
        @ColorInt
        private int color = Color.TRANSPARENT;

        @ColorInt
        private int textColor = Color.TRANSPARENT;
        private Integer frequency;
        private VibeTransitOccupancy firstClassOccupancy = VibeTransitOccupancy.UNKNOWN;
        private VibeTransitOccupancy secondClassOccupancy = VibeTransitOccupancy.UNKNOWN;
        /**
         * Passed to build as the gtfsRouteId argument.
         */
        private String gtfsRoutingId;

        @NonNull
        private Uri icon = Uri.EMPTY;
        private List<VibeServiceMessage> serviceMessages;
        /**
         * Null until withSeatReservations is called, and then passed to build for the
         * seatReservations parameter.
         */
        private List<VibeSeatReservation> setReservations;

        public Builder() {
        }

        /**
         * Defines the planned arrival platform, without an actual one.
         *
         * @param plannedArrivalPlatform the planned platform label of the arrival.
         * @return {@code this}
         */
        @NonNull
        public Builder arrivingTo(@NonNull String plannedArrivalPlatform) {
            // Passes a null actual platform, so getArrivalPlatform on the built instance resolves
            // to the planned label.
            return arrivingTo(plannedArrivalPlatform, null);
        }

        @NonNull
        public VibeTransitDetails build() {
            // Each call makes a new instance with its own copies of the lists, so the Builder can
            // be changed or reused afterwards without touching instances already built.
            return new VibeTransitDetails(transportId,
                                          headSign,
                                          tripHeadSign,
                                          serviceType,
                                          serviceName,
                                          serviceShortName,
                                          operatorCode,
                                          operatorName,
                                          plannedDeparturePlatform,
                                          actualDeparturePlatform,
                                          plannedArrivalPlatform,
                                          actualArrivalPlatform,
                                          color,
                                          textColor,
                                          icon,
                                          iconShapeHint,
                                          frequency,
                                          firstClassOccupancy,
                                          secondClassOccupancy,
                                          connectionWarning,
                                          cancelled,
                                          gtfsRoutingId,
                                          sections,
                                          serviceMessages,
                                          setReservations);
        }

        /**
         * Defines the planned departure platform, without an actual one.
         *
         * @param plannedDeparturePlatform the planned platform label of the departure.
         * @return {@code this}
         */
        @NonNull
        public Builder departingFrom(@NonNull String plannedDeparturePlatform) {
            return departingFrom(plannedDeparturePlatform, null);
        }

        /**
         * Declares a trip cancelled.
         *
         * @return {@code this}
         */
        @NonNull
        public Builder markCancelled() {
            // No method resets this, so once set the flag stays true for every later build from
            // this Builder.
            cancelled = true;
            return this;
        }

        /**
         * Declares a potential connection problem.
         *
         * @return {@code this}
         */
        @NonNull
        public Builder withConnectionWarning() {
            // Like markCancelled, this can only turn the flag on.
            connectionWarning = true;
            return this;
        }

        /**
         * Defines the frequency for the given service.
         *
         * @param frequency the frequency
         * @return {@code this}
         */
        @NonNull
        public Builder withFrequency(int frequency) {
            // The int is boxed into the nullable field; without this call frequency stays null.
            this.frequency = frequency;
            return this;
        }

        @NonNull
        public Builder withGtfsRoutingId(@Nullable String gtfsRoutingId) {
            // Stored under a different name and passed to build as gtfsRouteId.
            this.gtfsRoutingId = gtfsRoutingId;
            return this;
        }

        /**
         * Defines the headsign, without a trip headsign.
         *
         * @param headSign The headsign, i.e. "Bern via Burgdorf".
         * @return {@code this}
         */
        @NonNull
        public Builder withHeadSign(@NonNull String headSign) {
            return withHeadSign(headSign, null);
        }

        /**
         * Defines the icon, without a shape hint.
         *
         * @param icon the icon uri. See
         *             {@link #withIcon(Uri, String)} for further details
         * @return {@code this}
         */
        @NonNull
        public Builder withIcon(@NonNull Uri icon) {
            return withIcon(icon, null);
        }

        @NonNull
        public Builder withOccupancy(@NonNull VibeTransitOccupancy firstClassOccupancy,
                                     @NonNull VibeTransitOccupancy secondClassOccupancy) {
            // Both classes are replaced together, and there is no method that sets only one of
            // them.
            this.firstClassOccupancy = firstClassOccupancy;
            this.secondClassOccupancy = secondClassOccupancy;
            return this;
        }

        @NonNull
        public Builder withOperator(@Nullable String operatorCode,
                                    @Nullable String operatorName) {
            // Both values are replaced on each call, so a null clears a value set earlier.
            this.operatorCode = operatorCode;
            this.operatorName = operatorName;
            return this;
        }

        @NonNull
        public Builder withSeatReservations(@NonNull final VibeSeatReservation... seatReservation) {
            // Copies the varargs into a new list and delegates to the List overload; a call with
            // no arguments gives an empty list.
            return withSeatReservations(Arrays.stream(seatReservation).collect(Collectors.toList()));
        }

        @NonNull
        public Builder withSections(@NonNull final VibeSection... sections) {
            // Copies the varargs into a new list and delegates to the List overload.
            return withSections(Arrays.stream(sections).collect(Collectors.toList()));
        }

        @NonNull
        public Builder withService(@Nullable String serviceType,
                                   @Nullable String serviceName,
                                   @Nullable String serviceShortName) {
            // All three are replaced on each call, so passing null clears a value set earlier.
            this.serviceType = serviceType;
            this.serviceName = serviceName;
            this.serviceShortName = serviceShortName;
            return this;
        }

        @NonNull
        public Builder withServiceMessages(@NonNull final VibeServiceMessage... serviceMessage) {
            // Copies the varargs into a new list and delegates to the List overload.
            return withServiceMessages(Arrays.stream(serviceMessage).collect(Collectors.toList()));
        }

        /**
         * Defines the color coding for the indicated service.
         *
         * @param color the color, i.e.:
         *              <pre>{@code
         *              @ColorInt
         *              int color = Color.rgb(0xFF, 0x0, 0x0);
         *              builder.withStyling(color);
         *              }</pre>
         * @return {@code this}
         */
        @NonNull
        public Builder withStyling(@ColorInt int color) {
            // Only the brand color changes here, and textColor keeps its previous value, which is
            // TRANSPARENT by default.
            this.color = color;
            return this;
        }

        /**
         * Defines the styling for the indicated service.
         *
         * @param color     the color, i.e.:
         *                  <pre>{@code
         *                  @ColorInt
         *                  int color = Color.rgb(0xFF, 0x0, 0x0);
         *                  builder.withStyling(color, Color.TRANSPARENT);
         *                  }</pre>
         * @param textColor Text color for readability on top of the color.
         * @return {@code this}
         */
        @NonNull
        public Builder withStyling(@ColorInt int color,
                                   @ColorInt int textColor) {
            // Sets textColor first and then delegates to the one-argument form for the brand
            // color, which leaves textColor as set here.
            this.textColor = textColor;
            return withStyling(color);
        }

        /**
         * Defines the transport id.
         *
         * @param transportId the transport id
         * @return {@code this}
         */
        @NonNull
        public Builder withTransportId(@NonNull String transportId) {
            this.transportId = transportId;
            return this;
        }

        /**
         * Defines the planned and the actual arrival platform.
         *
         * @param plannedArrivalPlatform the planned platform label of the arrival.
         * @param actualArrivalPlatform  the actual platform label of the arrival.
         * @return {@code this}
         */
        @NonNull
        public Builder arrivingTo(@NonNull String plannedArrivalPlatform,
                                  @Nullable String actualArrivalPlatform) {
            // A later call replaces both labels, so passing null as the actual label clears one
            // set before.
            this.plannedArrivalPlatform = plannedArrivalPlatform;
            this.actualArrivalPlatform = actualArrivalPlatform;
            return this;
        }

        /**
         * Defines the planned and the actual departure platform.
         *
         * @param plannedDeparturePlatform the planned platform label of the departure.
         * @param actualDeparturePlatform  the actual platform label of the departure.
         * @return {@code this}
         */
        @NonNull
        public Builder departingFrom(@NonNull String plannedDeparturePlatform,
                                     @Nullable String actualDeparturePlatform) {
            this.plannedDeparturePlatform = plannedDeparturePlatform;
            // A later call replaces both labels, so passing null as the actual label clears one
            // set before.
            this.actualDeparturePlatform = actualDeparturePlatform;
            return this;
        }

        /**
         * Defines the headsign and the trip headsign. The trip headsign describes the entire stop
         * pattern used by the scheduled trip.
         *
         * @param headSign     The headsign, i.e. "Bern via Burgdorf".
         * @param tripHeadSign The stop pattern describing the scheduled trip
         * @return {@code this}
         */
        @NonNull
        public Builder withHeadSign(@NonNull String headSign, @Nullable String tripHeadSign) {
            this.headSign = headSign;
            // Passing null as the trip headsign clears one set by an earlier call.
            this.tripHeadSign = tripHeadSign;
            return this;
        }

        /**
         * Defines the icon and a hint about its shape.
         *
         * @param icon the icon uri
         * @param iconShape a hint about the shape of the icon
         * @return {@code this}
         */
        @NonNull
        public Builder withIcon(@NonNull Uri icon, @Nullable String iconShape) {
            this.icon = icon;
            // Passing null as the shape clears a hint set by an earlier call.
            this.iconShapeHint = iconShape;
            return this;
        }

        /**
         * Defines seat reservations for the indicated service.
         *
         * @param seatReservations list of reservations
         * @return {@code this}
         */
        @NonNull
        public Builder withSeatReservations(@NonNull List<VibeSeatReservation> seatReservations) {
            // The stored value reaches the constructor in build, which copies its elements or
            // treats null as empty.
            setReservations = androidx.camera.featurecombinationquery.a_2.a(seatReservations);
            return this;
        }

        @NonNull
        public Builder withSections(@NonNull List<VibeSection> sections) {
            // The stored value is copied element by element when build runs.
            this.sections = androidx.camera.featurecombinationquery.a_2.a(sections);
            return this;
        }

        /**
         * Defines service messages for the indicated service.
         *
         * @param serviceMessages list of messages
         * @return {@code this}
         */
        @NonNull
        public Builder withServiceMessages(@NonNull List<VibeServiceMessage> serviceMessages) {
            // As with sections and seat reservations, the constructor copies the stored list when
            // build runs.
            this.serviceMessages = androidx.camera.featurecombinationquery.a_2.a(serviceMessages);
            return this;
        }
    }
}
