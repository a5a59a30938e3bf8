/*
 * Models a car park as a Poi whose place type is fixed to CAR_PARK, adding an operator name and
 * optional parking details. Jackson fills it through the annotated fields, starting from the
 * private no-argument constructor's defaults. Android parcelling writes the Poi state first and
 * then the two extra fields, and the Parcel constructor reads them back in that same order. equals
 * and hashCode combine the Poi result with both extra fields.
 */
package com.cyletec.model.domain.parking;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.cyletec.model.domain.place.Address;
import com.cyletec.model.domain.place.GeoPosition;
import com.cyletec.model.domain.place.OpenPeriod;
import com.cyletec.model.domain.place.ParentPoi;
import com.cyletec.model.domain.place.PlaceType;
import com.cyletec.model.domain.place.Poi;
import com.cyletec.model.domain.place.PoiCategory;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import net.jcip.annotations.Immutable;

import org.jetbrains.annotations.VisibleForTesting;

/**
 * A car park point of interest.
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonTypeName("CAR_PARK")
@Immutable
public final class CarPark extends Poi {

    /**
     * Rebuilds a car park through the private Parcel constructor, so reading follows the field
     * order that writeToParcel uses.
     */
    public static final Parcelable.Creator<CarPark> CREATOR = new Parcelable.Creator<>() {
        @Override
        public CarPark createFromParcel(Parcel in) {
            return new CarPark(in);
        }

        @Override
        public CarPark[] newArray(int size) {
            return new CarPark[size];
        }
    };

    /**
     * The car park's operator name.
     *
     * @return the operator's name, or {@code null} in case it is unknown.
     */
    public String getOperatorName() {
        return operatorName;
    }

    /**
     * Provides parking details.
     *
     * @return the {@link ParkingDetails} for this car park, or {@code null} in case they are unknown.
     */
    public ParkingDetails getParkingDetails() {
        return parkingDetails;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CarPark)) {
            return false;
        }
        final CarPark o = (CarPark) other;
        // super.equals gets the original object so the Poi fields are compared too; the cast above
        // cannot fail because instanceof already rejected null and other types.
        return super.equals(other) &&
                Objects.equals(operatorName, o.operatorName) &&
                Objects.equals(parkingDetails, o.parkingDetails);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        // Mixes the Poi hash with the same two fields equals compares, so equal car parks hash
        // alike.
        return Objects.hash(super.hashCode(), operatorName, parkingDetails);
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Poi state goes first because the Parcel constructor calls super(in) before reading the
        // extra fields; the two orders must stay aligned.
        super.writeToParcel(dest, flags);
        dest.writeString(operatorName);
        // Parking details may be null, so they use the nullable writer that readNullableParcelable
        // reads back.
        ParcelUtils.writeNullableParcelable(dest, flags, parkingDetails);
    }

    /**
     * Default state for no-argument construction: empty id, name, description and phone number,
     * GeoPosition.MISSING, and null for every optional value; Jackson can then set the annotated
     * fields.
     */
    private CarPark() {
        this("", GeoPosition.MISSING, "", null, "", "", null, null,
                null, null, null, null, null, null, null, null, null);
    }

    /**
     * Parameters run extendedAttributes, operatorName, parentPoi, but the super call passes
     * parentPoi before extendedAttributes, so callers must follow this list rather than Poi's.
     */
    @VisibleForTesting
    CarPark(
            final String id,
            final GeoPosition position,
            final String name,
            final String shortName,
            final String description,
            final String phoneNumber,
            final Address address,
            final List<OpenPeriod> openPeriods,
            final String emailAddress,
            final Uri webpageUrl,
            final Uri imageUri,
            final List<PoiCategory> poiCategories,
            final String bookingId,
            final Map<String, String> extendedAttributes,
            final String operatorName,
            final ParentPoi parentPoi,
            final ParkingDetails parkingDetails) {
        // The place type is always CAR_PARK; it is not a parameter.
        super(id, PlaceType.CAR_PARK, position, name, shortName, description, phoneNumber, address, openPeriods,
                emailAddress, webpageUrl, imageUri, poiCategories, bookingId, parentPoi, extendedAttributes);
        this.operatorName = operatorName;
        this.parkingDetails = parkingDetails;
    }

    private CarPark(final Parcel in) {
        super(in);
        this.operatorName = in.readString();
        // Gives null back when writeToParcel stored no details, keeping getParkingDetails nullable
        // across parcelling.
        this.parkingDetails = ParcelUtils.readNullableParcelable(in, ParkingDetails.CREATOR);
    }

    /**
     * Serialized under the JSON key operator, not the field name.
     */
    @JsonProperty("operator")
    private final String operatorName;
    @JsonProperty("parkingDetails")
    private final ParkingDetails parkingDetails;
}
