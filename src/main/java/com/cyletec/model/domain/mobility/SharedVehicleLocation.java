/*
 * Models a place of type SHARED_VEHICLE_LOCATION that adds one SharedVehicle to the fields
 * inherited from MobilityServicePoint. Instances come from Jackson (through the private
 * no-argument constructor), from the Builder, or from a Parcel. In the parcel, the superclass
 * fields come first and the vehicle last, matching writeToParcel. equals and hashCode extend the
 * superclass versions with the vehicle.
 */
package com.cyletec.model.domain.mobility;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.OpenPeriod;
import com.cyletec.model.domain.place.ParentPoi;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.PoiCategory;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * JsonTypeName gives the name Jackson uses for this subtype when the base type carries type
 * information.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeName("SHARED_VEHICLE_LOCATION")
public final class SharedVehicleLocation extends MobilityServicePoint {

    public static final Parcelable.Creator<SharedVehicleLocation> CREATOR = new Parcelable.Creator<>() {
        @Override
        public SharedVehicleLocation createFromParcel(final Parcel in) {
            return new SharedVehicleLocation(in);
        }

        @Override
        public SharedVehicleLocation[] newArray(final int size) {
            return new SharedVehicleLocation[size];
        }
    };

    @JsonProperty("vehicle")
    private final SharedVehicle vehicle;

    @SuppressWarnings("unused")
    private SharedVehicleLocation() {
        // Passes non-null placeholders for id, position, name, sourceName and sourceId and leaves
        // everything else null, giving Jackson a starting instance.
        this("", GeoPosition.MISSING, "", null, "", "", null, null, null, null, null, null, null, null, null, null, null, null);
    }

    /**
     * Private, so callers outside this class go through the Builder; the place type is fixed in
     * the super call rather than taken as a parameter.
     */
    private SharedVehicleLocation(
            final String id,
            final GeoPosition position,
            final String name,
            final String shortName,
            final String sourceName,
            final String sourceId,
            final Address address,
            final List<OpenPeriod> openPeriods,
            final String description,
            final Uri icon,
            final Uri url,
            final List<PoiCategory> categories,
            final String phoneNumber,
            final ParentPoi parentPoi,
            final Map<String, String> attributes,
            final String externalId,
            final MobilityService mobilityService,
            final SharedVehicle vehicle
    ) {
        super(
                id,
                PlaceType.SHARED_VEHICLE_LOCATION,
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
                externalId,
                mobilityService
        );
        this.vehicle = vehicle;
    }

    @SuppressWarnings("ConstantConditions")
    private SharedVehicleLocation(final Parcel in) {
        // super(in) runs first and consumes the inherited part of the parcel, so the vehicle read
        // starts exactly where super.writeToParcel stopped.
        super(in);
        // The vehicle is read through a nullable helper, so a location written without a vehicle
        // comes back with null.
        this.vehicle = ParcelUtils.readNullableParcelable(in, SharedVehicle.CREATOR);
    }

    public SharedVehicle getVehicle() {
        return vehicle;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses instanceof and then delegates to super.equals, so inherited fields are compared
        // before the vehicle.
        if (!(o instanceof SharedVehicleLocation)) return false;
        if (!super.equals(o)) return false;
        final SharedVehicleLocation that = (SharedVehicleLocation) o;
        return Objects.equals(vehicle, that.vehicle);
    }

    @Override
    public int hashCode() {
        // Combines the superclass hash with the vehicle, mirroring equals.
        return Objects.hash(super.hashCode(), vehicle);
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // The superclass fields must be written before the vehicle, in the same order the Parcel
        // constructor reads them.
        super.writeToParcel(out, flags);
        ParcelUtils.writeNullableParcelable(out, flags, vehicle);
    }

    /**
     * getThis returns this as Builder, the type parameter of the generic base builder, so
     * inherited setters and withSharedVehicle can be chained together.
     */
    public static final class Builder extends BaseMobilityServicePointBuilder<Builder> {

        private SharedVehicle vehicle;

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder withSharedVehicle(final SharedVehicle vehicle) {
            this.vehicle = vehicle;
            return this;
        }

        @Override
        public SharedVehicleLocation build() {
            // Position is the only field checked here. A null position throws
            // IllegalArgumentException, while a null vehicle or any other null field is passed
            // through unchanged.
            if (this.position == null) {
                throw new IllegalArgumentException("Shared vehicle location must have a valid location");
            }

            return new SharedVehicleLocation(
                    this.id,
                    this.position,
                    this.name,
                    this.shortName,
                    this.sourceName,
                    this.sourceId,
                    this.address,
                    this.openPeriods,
                    this.description,
                    this.icon,
                    this.url,
                    this.categories,
                    this.phoneNumber,
                    this.parentPoi,
                    this.attributes,
                    this.externalId,
                    this.mobilityService,
                    vehicle
            );
        }
    }
}
