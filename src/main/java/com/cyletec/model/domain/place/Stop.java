package com.cyletec.model.domain.place;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.journey.TransitMode;
import com.cyletec.model.domain.routing.ServiceDetails;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.IntStream;

import net.jcip.annotations.Immutable;

/**
 * Stop defines a physical location where you can get on to a public transit.
 */
@Immutable
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonTypeName("STOP")
public final class Stop extends Poi {
    /**
     * Creator instance for {@link Parcelable}.
     */
    public static final Parcelable.Creator<Stop> CREATOR = new Parcelable.Creator<Stop>() {
        @Override
        public Stop createFromParcel(Parcel in) {
            return new Stop(in);
        }

        @Override
        public Stop[] newArray(int size) {
            return new Stop[size];
        }
    };

    /**
     * Accessibility defaults to NO_INFORMATION, the same default Stop.Builder uses, so the parcel
     * reader receives a non-null value.
     */
    private Stop() {
        this("", GeoPosition.MISSING, "", null, "", "", null, null, null, null, null, null, null, null, null, null, null, null, null,
             Accessibility.NO_INFORMATION, null, null, null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Stop)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        Stop stop = (Stop) o;
        // This compares the stop-specific fields after Poi's checks. The stop rank is a boxed
        // Double compared with Objects.equals, so two null ranks are equal.
        return stopType == stop.stopType &&
                Objects.equals(parentId, stop.parentId) &&
                Objects.equals(platformCode, stop.platformCode) &&
                Objects.equals(stopRank, stop.stopRank) &&
                accessibility == stop.accessibility &&
                Objects.equals(uicId, stop.uicId) &&
                transitModes.equals(stop.transitModes) &&
                supportedServices.equals(stop.supportedServices);
    }

    /**
     * @return wheelchair accessibility information for the stop.
     */
    public Accessibility getAccessibility() {
        return accessibility;
    }

    /**
     * @return list of services offered at the stop.
     * @deprecated use {@link #getSupportedServices()} instead.
     */
    @Deprecated(forRemoval = true)
    public List<ServiceDetails> getAllSupportedServices() {
        // This is a deprecated alias that returns the same read-only view as getSupportedServices.
        return Collections.unmodifiableList(supportedServices);
    }

    /**
     * @return identifier of the parent station, if any.
     */
    public String getParentId() {
        return parentId;
    }

    /**
     * @return platform code associated with the stop, if any.
     */
    public String getPlatformCode() {
        return platformCode;
    }

    /**
     * @return non-unique stop ordering value relative to the transit network. Stops with a lesser value are before others.
     */
    public Double getStopRank() {
        return stopRank;
    }

    /**
     * @return list of transit modes that are available at the stop.
     * @deprecated use {@link #getTransitModes()} instead.
     */
    @Deprecated(forRemoval = true)
    public List<TransitMode> getStopTransitModes() {
        // This is a deprecated alias that returns the same read-only view as getTransitModes.
        return Collections.unmodifiableList(transitModes);
    }

    /**
     * @return type of the transit stop.
     */
    public StopType getStopType() {
        return stopType;
    }

    /**
     * @return list of services offered at the stop.
     */
    public List<ServiceDetails> getSupportedServices() {
        return Collections.unmodifiableList(supportedServices);
    }

    /**
     * @return list of transit modes that are available at the stop.
     */
    public List<TransitMode> getTransitModes() {
        return Collections.unmodifiableList(transitModes);
    }

    /**
     * @return international identification code associated with the stop, if any.
     */
    public String getUicId() {
        return uicId;
    }

    @Override
    public int hashCode() {
        // This hashes the same fields as equals, on top of Poi's hash.
        return Objects.hash(super.hashCode(), stopType, parentId, platformCode, stopRank, accessibility, uicId, transitModes,
                            supportedServices);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match Stop(Parcel). Poi's fields come first because Stop(Parcel)
        // calls super(in) before reading its own fields.
        super.writeToParcel(dest, flags);
        ParcelUtils.writeEnum(dest, stopType);
        dest.writeString(parentId);
        dest.writeString(platformCode);
        // This is paired with readEnumNonNull in the reader, so accessibility is expected to be
        // non-null when parcelling.
        ParcelUtils.writeEnumValue(dest, accessibility);
        dest.writeString(uicId);
        // writeValue keeps a null stop rank distinct from any number, and readValue restores
        // either null or a Double.
        dest.writeValue(stopRank);
        dest.writeTypedList(supportedServices);
        dest.writeInt(transitModes.size());
        // Transit modes are written as a count followed by ordinals, so both ends must share the
        // same TransitMode constant order.
        transitModes.forEach(t -> dest.writeInt(t.ordinal()));
    }

    private Stop(String id,
                 GeoPosition position,
                 String name,
                 String shortName,
                 String sourceName,
                 String sourceId,
                 Address address,
                 List<OpenPeriod> openPeriods,
                 String description,
                 Uri icon,
                 Uri url,
                 List<PoiCategory> categories,
                 String phone,
                 ParentPoi parentPoi,
                 Map<String, String> attributes,
                 StopType stopType,
                 String parentId,
                 String platformCode,
                 Double stopRank,
                 Accessibility accessibility,
                 String uicId,
                 List<TransitMode> transitModes,
                 List<? extends ServiceDetails> services) {
        // The type is fixed to PlaceType.STOP, which matches @JsonTypeName("STOP") used when Poi
        // picks a subtype from "type".
        super(id, PlaceType.STOP, position, name, shortName, sourceName, sourceId, address, openPeriods, description, icon, url,
              categories, phone, parentPoi, attributes);
        this.stopType = stopType;
        this.parentId = parentId;
        this.platformCode = platformCode;
        this.stopRank = stopRank;
        this.accessibility = accessibility;
        this.uicId = uicId;
        if (transitModes != null) {
            this.transitModes.addAll(transitModes);
        }
        if (services != null) {
            supportedServices.addAll(services);
        }
    }

    private Stop(Parcel in) {
        super(in);
        stopType = ParcelUtils.readEnum(in, StopType.values());
        parentId = in.readString();
        platformCode = in.readString();
        accessibility = ParcelUtils.readEnumNonNull(in, Accessibility.values());
        uicId = in.readString();
        // The stop rank is read back as a Double or null, mirroring writeValue.
        stopRank = (Double) in.readValue(Double.class.getClassLoader());
        in.readTypedList(supportedServices, ServiceDetails.CREATOR);
        // An ordinal outside TransitMode.values() throws ArrayIndexOutOfBoundsException.
        IntStream.range(0, in.readInt()).forEach(__ -> transitModes.add(TransitMode.values()[in.readInt()]));
    }

    @JsonProperty("accessibility")
    private final Accessibility accessibility;
    @JsonProperty("parentId")
    private final String parentId;
    @JsonProperty("platformCode")
    private final String platformCode;
    @JsonProperty("stopRank")
    private final Double stopRank;
    @JsonProperty("stopType")
    private final StopType stopType;
    /**
     * The value is written as "uic", while reading accepts either "uic" or "uicId".
     */
    @JsonAlias("uicId")
    @JsonProperty("uic")
    private final String uicId;
    @JsonProperty("supportedServices")
    private final List<ServiceDetails> supportedServices = new ArrayList<>();
    /**
     * This list is read from and written to "supportedTransitModes".
     */
    @JsonProperty("supportedTransitModes")
    private final List<TransitMode> transitModes = new ArrayList<>();

    /**
     * Fluent stop builder. Produces instances of {@link Stop} class given a {@link GeoPosition}.
     */
    public static final class Builder extends BasePoiBuilder<Builder> {
        /**
         * Creates an empty {@link Stop.Builder}.
         */
        public Builder() {
        }

        /**
         * @return current {@link Stop.Builder}. Used internally to allow for method chaining in subclasses.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Sets the wheelchair accessibility information for the stop.
         *
         * @param accessibility valid {@link Accessibility}. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public Builder withAccessibility(Accessibility accessibility) {
            this.accessibility = accessibility;
            return this;
        }

        /**
         * Sets the identifier of the parent station, if any.
         *
         * @param parentId identifier of the parent station. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public Builder withParentId(String parentId) {
            this.parentId = parentId;
            return this;
        }

        /**
         * Sets the platform code associated with the stop, if any.
         *
         * @param platformCode platform code of the stop. May be {@code null}.
         * @return current {@link BasePoiBuilder}.
         */
        public Builder withPlatformCode(String platformCode) {
            this.platformCode = platformCode;
            return this;
        }

        /**
         * Sets the non-unique stop ordering value relative to the transit network. Stops with a lesser value are before others.
         *
         * @param stopRank stop ordering value relative to other stops in the transit network.
         * @return current {@link BasePoiBuilder}.
         */
        public Builder withStopRank(double stopRank) {
            // The primitive is boxed on assignment. Once set, the builder offers no way to return
            // the rank to null.
            this.stopRank = stopRank;
            return this;
        }

        /**
         * Sets the {@link StopType} of the transit stop.
         *
         * @param stopType valid {@link StopType}.
         * @return current {@link Builder}.
         */
        public Builder withStopType(StopType stopType) {
            this.stopType = stopType;
            return this;
        }

        /**
         * Sets the international identification code.
         *
         * @param uicId international identification code. May be {@code null}.
         * @return current {@link Builder}.
         */
        public Builder withUicId(String uicId) {
            this.uicId = uicId;
            return this;
        }

        /**
         * Adds services offered at the stop.
         *
         * @param services {@link ServiceDetails} instances to add to previous values.
         * @return current {@link Builder}.
         */
        public Builder addSupportedServices(ServiceDetails... services) {
            // This appends rather than replaces. List.of throws NullPointerException for a null
            // array or a null element.
            supportedServices.addAll(List.of(services));
            return this;
        }

        /**
         * Adds {@link TransitMode transport modes} that may be available at this stop.
         *
         * @param transitModes {@link TransitMode} instances to add to previous values.
         * @return current {@link Builder}.
         */
        public Builder addTransitModes(TransitMode... transitModes) {
            // List.of throws NullPointerException for a null array or a null element.
            return addTransitModes(List.of(transitModes));
        }

        /**
         * Adds {@link TransitMode transport modes} that may be available at this stop.
         *
         * @param transitModes collection of {@link TransitMode} to add to previous values. Must not be {@code null}.
         * @return current {@link Builder}.
         */
        public Builder addTransitModes(Collection<TransitMode> transitModes) {
            // This appends to earlier values; a null collection throws NullPointerException.
            this.transitModes.addAll(transitModes);
            return this;
        }

        /**
         * Creates a new {@link Stop} instance with current attributes.
         *
         * @return newly created {@link Stop}.
         */
        @Override
        public Stop build() {
            // This overrides Poi's build so the result is a Stop with PlaceType.STOP, keeping the
            // same position check.
            if (position == null) {
                throw new IllegalArgumentException("Stop must have a valid location");
            }
            return new Stop(id,
                            position,
                            name,
                            shortName,
                            sourceName,
                            sourceId,
                            address,
                            openPeriods,
                            description,
                            icon,
                            url,
                            categories,
                            phoneNumber,
                            parentPoi,
                            attributes,
                            stopType,
                            parentId,
                            platformCode,
                            stopRank,
                            accessibility,
                            uicId,
                            transitModes,
                            supportedServices);
        }

        /**
         * Accessibility defaults to NO_INFORMATION so a built Stop can be parcelled without
         * setting it.
         */
        private Accessibility accessibility = Accessibility.NO_INFORMATION;
        private String parentId;
        private String platformCode;
        private Double stopRank;
        private StopType stopType;
        private String uicId;
        private final List<ServiceDetails> supportedServices = new ArrayList<>();
        private final List<TransitMode> transitModes = new ArrayList<>();
    }
}
