/*
 * Groups shared vehicles under one tariff, with a name, an icon string, counts of available and
 * total vehicles, pricing and rental and return instructions. Instances are filled by Jackson, by
 * the public constructor or from a Parcel. The Parcel constructor reads fields in the order
 * writeToParcel writes them. The vehicle list is copied in and exposed only as a read-only view.
 */
package com.cyletec.model.domain.mobility;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyletec.internal.ParcelUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.jcip.annotations.Immutable;

/**
 * With NON_DEFAULT, serialization omits null strings and pricing, zero counts and an empty vehicle
 * list.
 */
@Immutable
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
@JsonIgnoreProperties(ignoreUnknown = true)
public class TariffCategory implements Parcelable {

    /**
     * Recreates instances through the private Parcel constructor.
     */
    public static final Creator<TariffCategory> CREATOR = new Creator<>() {
        @Override
        public TariffCategory createFromParcel(final Parcel in) {
            return new TariffCategory(in);
        }

        @Override
        public TariffCategory[] newArray(final int size) {
            return new TariffCategory[size];
        }
    };

    @JsonProperty("name")
    private final String name;

    @JsonProperty("icon")
    private final String icon;

    /**
     * Nothing in this class checks that the available count is no greater than the total, or that
     * either count matches the size of the vehicles list.
     */
    @JsonProperty("numVehiclesAvailable")
    private final int numVehiclesAvailable;

    @JsonProperty("numVehiclesTotal")
    private final int numVehiclesTotal;

    @JsonProperty("pricing")
    private final Pricing pricing;

    @JsonProperty("rentalInstructions")
    private final String rentalInstructions;

    @JsonProperty("returnInstructions")
    private final String returnInstructions;

    /**
     * Starts empty and is only appended to by the constructors, so it is never null.
     */
    @JsonProperty("vehicles")
    private final List<SharedVehicle> vehicles = new ArrayList<>();

    @SuppressWarnings("unused")
    private TariffCategory() {
        // Nothing in this file calls this constructor; it gives Jackson an instance with null
        // fields, zero counts and no vehicles.
        this(null, null, 0, 0, null, null, null, null);
    }

    public TariffCategory(
            final String name,
            final String icon,
            final int numVehiclesAvailable,
            final int numVehiclesTotal,
            final Pricing pricing,
            final String rentalInstructions,
            final String returnInstructions,
            final List<SharedVehicle> vehicles
    ) {
        this.name = name;
        this.icon = icon;
        this.numVehiclesAvailable = numVehiclesAvailable;
        this.numVehiclesTotal = numVehiclesTotal;
        this.pricing = pricing;
        this.rentalInstructions = rentalInstructions;
        this.returnInstructions = returnInstructions;
        // Copies the caller's vehicles, so later changes to that list do not reach this object; a
        // null list leaves the field empty.
        if (vehicles != null) this.vehicles.addAll(vehicles);
    }

    private TariffCategory(final Parcel in) {
        this.name = in.readString();
        this.icon = in.readString();
        // Counts are written as plain ints, so zero and a missing value look the same after a
        // round trip.
        this.numVehiclesAvailable = in.readInt();
        this.numVehiclesTotal = in.readInt();
        this.pricing = ParcelUtils.readNullableParcelable(in, Pricing.CREATOR);
        this.rentalInstructions = in.readString();
        this.returnInstructions = in.readString();
        // readTypedList fills the still-empty field list, building each vehicle with
        // SharedVehicle.CREATOR in the order writeTypedList wrote them.
        in.readTypedList(this.vehicles, SharedVehicle.CREATOR);
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getNumVehiclesAvailable() {
        return numVehiclesAvailable;
    }

    public int getNumVehiclesTotal() {
        return numVehiclesTotal;
    }

    public Pricing getPricing() {
        return pricing;
    }

    public String getRentalInstructions() {
        return rentalInstructions;
    }

    public String getReturnInstructions() {
        return returnInstructions;
    }

    /**
     * Returns a read-only view, so callers cannot add or remove vehicles.
     */
    public List<SharedVehicle> getVehicles() {
        return Collections.unmodifiableList(vehicles);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses getClass instead of instanceof, so an instance of a subclass never equals a
        // TariffCategory, unlike the check in SharedVehicle.
        if (o == null || getClass() != o.getClass()) return false;
        final TariffCategory that = (TariffCategory) o;
        // Vehicle lists are compared element by element in order, relying on SharedVehicle.equals.
        return Objects.equals(name, that.name)
                && Objects.equals(icon, that.icon)
                && numVehiclesAvailable == that.numVehiclesAvailable
                && numVehiclesTotal == that.numVehiclesTotal
                && Objects.equals(pricing, that.pricing)
                && Objects.equals(rentalInstructions, that.rentalInstructions)
                && Objects.equals(returnInstructions, that.returnInstructions)
                && Objects.equals(vehicles, that.vehicles);
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields equals compares.
        return Objects.hash(
                name,
                icon,
                numVehiclesAvailable,
                numVehiclesTotal,
                pricing,
                rentalInstructions,
                returnInstructions,
                vehicles
        );
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeString(name);
        out.writeString(icon);
        out.writeInt(numVehiclesAvailable);
        out.writeInt(numVehiclesTotal);
        ParcelUtils.writeNullableParcelable(out, flags, pricing);
        out.writeString(rentalInstructions);
        out.writeString(returnInstructions);
        // Writes the vehicle count and then each vehicle through SharedVehicle.writeToParcel; this
        // must stay last to match the read order.
        out.writeTypedList(vehicles);
    }
}
